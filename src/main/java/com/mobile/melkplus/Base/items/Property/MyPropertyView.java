/*
 * A PropertyView that also receives remove-progress and remove-result callbacks.
 */
package com.mobile.melkplus.Base.items.Property;

public interface MyPropertyView extends PropertyView {

    void showRemoveLoading(boolean isVisible);

    void setRemove(Boolean result);
}
