/*
 * Loads finance records for FinanceContentFragment from the shared Repository, bounded by the
 * dates the callback supplies.
 */
package com.mobile.melkplus.Profile.Finance.content;

import android.util.Pair;

import com.mobile.melkplus.Base.models.Finance;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import java.util.List;

public class FinanceContentPresenter extends SmartPresenterRecyclerView<Finance> {
    private FinanceContentCallback callback;

    public FinanceContentPresenter(FinanceContentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Pair<List<Finance>, String> getData(final Object lastRowIdentifier, String searchPhrase) {
        return callback != null
                ? Repository.getInstance().getFinance(callback.getFrom(), callback.getTo())
                : Repository.getInstance().getFinance(null, null);
    }

    @Override
    protected Pair<List<Finance>, String> getNewData(final Object lastRowIdentifier, String searchPhrase) {
        return null;
    }
}
