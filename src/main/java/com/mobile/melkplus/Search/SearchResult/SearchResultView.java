/*
 * Supplies the presenter with the current search filter and the property and assignment types for
 * each request.
 */
package com.mobile.melkplus.Search.SearchResult;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.SearchFilterPropertyV2;

public interface SearchResultView {

    SearchFilterPropertyV2 getFilterProperty();

    PropertyType getPropertyType();

    AssignmentType getAssignmentType();

}
