/*
 * Supplies the property, and receives favorite loading, error and favorite-state updates from
 * presenters.
 */
package com.mobile.melkplus.Base.items.Property;

import com.mobile.melkplus.Base.models.Property;

public interface PropertyView {

    Property getProperty();

    void showFavoriteLoading(boolean isVisible);

    void showErrorMassage(String message);

    void setFavorite(Boolean result);
}
