/*
 * Callback pair reporting a tapped or long-pressed item with its list position.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

public interface OnItemListClickListener <T> {
    public void OnItemClickListener(T item, int position);
    public void OnItemLongClickListener(T item, int position);
}
