/*
 * Request filter that adds a nested "FilterProperty" object, made of a filter number and a user
 * id, to the ordering and paging fields inherited from BasePropertyFilers.
 */
package com.mobile.melkplus.Base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.melkplus.Base.enums.OrderByStatus;

public class AgencyContentFilter extends BasePropertyFilers {
    @SerializedName("FilterProperty")
    Filter filterProperty;

    /**
     * Paging and ordering go to the superclass constructor. The nested filter is stored as given;
     * if it is null, Gson's default leaves the key out.
     */
    public AgencyContentFilter(OrderByStatus orderByStatus, Integer recordCount, Integer lastVisitedId, Filter filterProperty) {
        super(orderByStatus, recordCount, lastVisitedId);
        this.filterProperty = filterProperty;
    }

    public static class Filter {
        @SerializedName("Filter")
        private Integer filter;

        @SerializedName("UserId")
        private Integer userId;

        public Filter(Integer filter, Integer userId) {
            this.filter = filter;
            this.userId = userId;
        }
    }
}
