/*
 * View side of a list screen: loading state, errors, and replacing or setting list data.
 */
package com.mobile.ruhallah.commons.fragment.recyclerview;

import java.util.List;

public interface IFragmentRecyclerView<T> {

    void showLoading(boolean show);

    void showRefreshError(String message);

    void showError();

    void showError(String message);

    void setNewData(List<T> list);

    void setData(List<T> list);
}
