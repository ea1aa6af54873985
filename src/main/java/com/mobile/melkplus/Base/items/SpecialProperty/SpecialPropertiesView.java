/*
 * View contract for Property recycler lists, extending IFragmentRecyclerView;
 * ItemViewSpecialProperties implements it.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.ruhallah.commons.fragment.recyclerview.IFragmentRecyclerView;

public interface SpecialPropertiesView extends IFragmentRecyclerView<Property> {
}
