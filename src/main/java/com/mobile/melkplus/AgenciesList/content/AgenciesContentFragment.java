/*
 * Shows agencies as a lazily loaded, refreshable list of User items starting at page 1, built on
 * the shared recycler-view base class. The base class takes its layout choices and presenter from
 * these overrides. The presenter fetches pages and reads the filter through getFilter, which
 * forwards to the hosting callback. Tapping an item passes the User and its avatar view to
 * ActivityHelper.openAgency. The presenter is created in onCreateView and finished in onDestroy.
 */
package com.mobile.melkplus.AgenciesList.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.AgencyItemView;
import com.mobile.melkplus.Base.models.AgencyFilter;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

public class AgenciesContentFragment extends SmartFragmentRecyclerView<User> implements AgenciesContentView {

    private AgenciesContentPresenter presenter;
    /**
     * Null when built with the no-argument constructor; getFilter then returns null and the
     * presenter falls back to an empty filter.
     */
    private AgenciesContentCallback callback;

    public static AgenciesContentFragment newInstance(AgenciesContentCallback callback){
        AgenciesContentFragment fragment = new AgenciesContentFragment(callback);
        // The arguments bundle is empty; the callback reaches the fragment only through the
        // constructor.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AgenciesContentFragment(AgenciesContentCallback callback) {
        this.callback = callback;
    }

    public AgenciesContentFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before the base onCreateView runs, so getPresenter already has an instance when
        // the base class builds the list.
        presenter = new AgenciesContentPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips finishing when onCreateView never ran and no presenter exists.
        if (presenter != null) {
            presenter.finish();
        }
    }

    @Override
    protected Mod getMod() {
        return Mod.LAZY_LOAD;
    }

    @Override
    protected boolean haveToolbar() {
        return false;
    }

    @Override
    protected boolean haveFAB() {
        return false;
    }

    @Override
    protected FloatingActionButton getFAB() {
        return null;
    }

    @Override
    protected int getStartPage() {
        // Paging begins at page 1 rather than 0.
        return 1;
    }


    @Override
    protected SmartPresenterRecyclerView getPresenter() {
        return presenter;
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        // Each item view gets the current search phrase and a click listener that opens the tapped
        // agency.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                AgencyItemView view = new AgencyItemView(getContext());
                view.setSearchPhrase(searchPhrase);
                view.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object o, View view, int position) {
                        // The clicked object is cast to User, matching the list's item type.
                        onAgencyClick((User) o, view, position);
                    }

                    private void onAgencyClick(User user, View view, int position) {
                        // The avatar is found by id inside the tapped item view and passed along
                        // with the user.
                        ActivityHelper.openAgency(getActivity(), user, view.findViewById(R.id.user_avatar));
                    }
                });

                return view;
            }
        };
    }

    /**
     * The null returns from here on leave these options unset, so the base class uses its own
     * handling for them.
     */
    @Override
    protected Integer getHorizontalListRow() {
        return null;
    }

    @Override
    protected SmartItemView getHorizontalItemView() {
        return null;
    }

    @Override
    protected ColumnMode getColumnMode() {
        return ColumnMode.AUTO_BY_IMAGE;
    }

    @Override
    protected Integer getColumnCount() {
        return null;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return null;
    }

    @Override
    protected ItemOffsetDecoration getFullItemDecoration() {
        return null;
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    @Override
    public AgencyFilter.Filter getFilter() {
        // Null when there is no callback or no filter yet; the presenter then substitutes a new
        // empty AgencyFilter.Filter.
        return callback != null ? callback.getFilter() : null;
    }

    public interface AgenciesContentCallback{
        AgencyFilter.Filter getFilter();
    }
}
