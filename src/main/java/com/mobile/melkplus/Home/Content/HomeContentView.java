/*
 * Home content view contract: supplies the current list filters as a Bundle.
 */
package com.mobile.melkplus.Home.Content;

import android.os.Bundle;

public interface HomeContentView<T> {
    Bundle getFilters();
}
