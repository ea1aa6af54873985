/*
 * Wraps a SearchFilterPropertyV2 together with paging and saved-search settings into one
 * Gson-mapped request. The fields are package-private with no accessors, so they are set through
 * the six-argument constructor and read back only by reflection or by code in the same package.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.MoveDirection;

public class SearchRequest {
    @SerializedName("FilterProperty")
    SearchFilterPropertyV2 filterProperty;
    @SerializedName("MoveDirection")
    MoveDirection moveDirection;
    @SerializedName("PageSize")
    Integer pageSize;
    @SerializedName("IsSearchSave")
    Boolean searchSave;
    @SerializedName("SearchSaveName")
    String searchSaveName;
    @SerializedName("LastVisitedId")
    Integer lastVisitedId;

    public SearchRequest() {
    }

    /**
     * Stores the filter by reference, so later setter calls on that filter also change this
     * request.
     */
    public SearchRequest(SearchFilterPropertyV2 filterProperty, MoveDirection moveDirection
            , Integer pageSize, Boolean searchSave, String searchSaveName, Integer lastVisitedId) {
        this.filterProperty = filterProperty;
        this.moveDirection = moveDirection;
        this.pageSize = pageSize;
        this.searchSave = searchSave;
        this.searchSaveName = searchSaveName;
        this.lastVisitedId = lastVisitedId;
    }
}
