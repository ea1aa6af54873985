/*
 * Shows the favorite properties in the list that SmartFragmentRecyclerView provides. onCreateView
 * creates a FavoritePresenter, which fetches the pages. From onStart on, the fragment listens on
 * EventBus. A province change reloads the page, and a posted Property updates the favorite flag of
 * the matching row in place. onDestroy unregisters, then tells the optional dashboard callback and
 * the presenter to finish. Most of the other overrides turn off toolbar, FAB, refresh, header,
 * horizontal row and decorations.
 */
package com.mobile.melkplus.Favorites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Favorite Controller
 */
public class FragmentFavorite extends SmartFragmentRecyclerView<Property> {

    /**
     * Created in onCreateView and handed to the base class through getPresenter. It stays null
     * until the view has been created, which is why onDestroy checks it.
     */
    private SmartPresenterRecyclerView presenter;
    /**
     * Set only by the one-argument constructor. A fragment built with the no-argument constructor
     * has none, and onDestroy skips it.
     */
    @Nullable
    private FragmentDashboard.Callback callback;

    /**
     * Delivered on the main thread. The whole list is reloaded rather than patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event) {
        reloadPage();
    }

    /**
     * Only the first row with a matching id is updated, and only that row is redrawn. Null rows
     * are skipped. If no row matches, the event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property event) {
        for (Property property : getList()) {
            // Ids are compared with equals, so boxed Integer ids match by value, not by identity.
            if (property != null && property.getId().equals(event.getId())) {
                property.setFavorated(event.getFavorated());
                // The list position is looked up again with indexOf, so the right row gets the
                // change notification.
                notifyItemChanged(getList().indexOf(property));
                break;
            }
        }
    }

    public FragmentFavorite(@Nullable FragmentDashboard.Callback callback) {
        this.callback = callback;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor. A fragment made this
     * way has no callback.
     */
    public FragmentFavorite() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A new presenter is made each time the view is created, before the base class builds its
        // list.
        presenter = new FavoritePresenter();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, but only onDestroy unregisters. This check stops a second
        // registration from throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The fragment unregisters first, so no event reaches it while the callback and presenter
        // are shutting down.
        EventBus.getDefault().unregister(this);
        if (callback != null)
            callback.finish();
        if (presenter != null)
            presenter.finish();
        super.onDestroy();
    }

    @Override
    protected Mod getMod() {
        // With a stored local token the list loads lazily. Without one it uses STATIC_LOAD.
        return Repository.getInstance().getLocalToken() != null
                ? Mod.LAZY_LOAD
                : Mod.STATIC_LOAD;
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
    protected int getStartPage() {
        // Paging starts at page 1.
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
        return false;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }

    @Override
    protected FactorySmartItemView getViewFactory() {
        // Each row is an ItemViewProperty that gets the current search phrase. A tap on the row
        // opens the property's detail screen.
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                ItemViewProperty itemBase = new ItemViewProperty(getContext());
                itemBase.setSearchPhrase(searchPhrase);
                itemBase.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object item, View view, int position) {
                        // The cast assumes every item in this list is a Property, which holds
                        // because the fragment is typed on Property.
                        openDetails((Property) item, view, position);
                    }

                    public void openDetails(Property item, View view, int position) {
                        ActivityHelper.openDetails(getContext(), item);
                    }
                });
                return itemBase;
            }
        };
    }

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
        return R.color.main_background;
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
    protected FloatingActionButton getFAB() {
        return null;
    }
}
