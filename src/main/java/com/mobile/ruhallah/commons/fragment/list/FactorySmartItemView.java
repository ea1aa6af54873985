/*
 * Creates the row view for a list, given the current search phrase.
 */
package com.mobile.ruhallah.commons.fragment.list;

public interface FactorySmartItemView {
    SmartItemView makeView(String searchPhrase);
}
