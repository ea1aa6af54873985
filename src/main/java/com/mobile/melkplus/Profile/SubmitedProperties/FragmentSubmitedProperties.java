/*
 * Shows the properties returned by Repository.getMyProperties in a lazily loaded, non-refreshable
 * list fed by SubmitedPropertiesPresenter, and keeps rows in step with EventBus messages. The
 * fragment registers on the bus in onStart and unregisters only in onDestroy, so it keeps
 * receiving events while stopped. A Property event copies just the favorite flag onto the matching
 * row, while a PropertyUpdate event swaps in the whole new object. The view factory gives each row
 * handlers for opening details, editing, upgrading and deleting; the delete callback only removes
 * the row from the local list and tells the adapter.
 */
package com.mobile.melkplus.Profile.SubmitedProperties;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.callback.GetActivityCallback;
import com.mobile.melkplus.Base.eventmodels.PropertyUpdate;
import com.mobile.melkplus.Base.items.Property.ItemViewMyProperty;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSubmitedProperties extends SmartFragmentRecyclerView<Property> implements GetActivityCallback {

    //region Fields
    private SmartPresenterRecyclerView presenter;
    //endregion

    //region Override Methods
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property event) {
        // The loop stops at the first row whose id equals the event's. item.getId() is
        // dereferenced, so every non-null row must carry a non-null id. Events for properties not
        // in the list are ignored.
        for (Property item : getList()) {
            if (item != null && item.getId().equals(event.getId())) {
                item.setFavorated(event.getFavorated());
                // indexOf recomputes the adapter position of the matched row so that only that row
                // is redrawn.
                notifyItemChanged(getList().indexOf(item));
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PropertyUpdate event) {
        for (Property item : getList()) {
            // Unlike the favorite event, this replaces the stored object itself, so later clicks
            // hand the updated Property to details, edit and upgrade.
            if (item != null && item.getId().equals(event.getProperty().getId())) {
                int position = getList().indexOf(item);
                getList().set(position, event.getProperty());
                notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreateView runs, so any call to getPresenter from there already
        // sees it. Each new view gets a fresh presenter.
        presenter = new SubmitedPropertiesPresenter();
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onStop pairs with the isRegistered guard in onStart.
        // Restarting after a stop finds the fragment still registered and skips register, which
        // EventBus would otherwise reject for a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed before onCreateView ever created a presenter.
        if (presenter != null) {
            presenter.finish();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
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
    protected int getStartPage() {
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
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String searchPhrase) {
                // The fragment itself is passed as the GetActivityCallback the row view needs.
                ItemViewMyProperty view = new ItemViewMyProperty(FragmentSubmitedProperties.this.getContext(), FragmentSubmitedProperties.this);
                view.setSearchPhrase(searchPhrase);


                view.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(final Object data, View view, int position) {
                        // Row data is cast to Property, so the list must hold only Property
                        // objects.
                        openPropertyDetails((Property) data, view, position);
                    }


                    public void openPropertyDetails(Property property, View view, final int recyclerPosition) {
                        ActivityHelper.openDetails(FragmentSubmitedProperties.this.getActivity(), property);
                    }

                });

                // The delete handler also receives the activity. Removal is by object, but the
                // adapter is told about the clicked position, so that position must still match
                // the object's index in getList().
                view.setOnDeleteClickListener(FragmentSubmitedProperties.this.getActivity(), new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object data, View view, int position) {
                        FragmentSubmitedProperties.this.getList().remove(data);
                        FragmentSubmitedProperties.this.notifyItemRemoved(position);

                    }
                });

                view.setOnEditClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object data, View view, int position) {
                        // Editing reopens the submit screen with the existing Property, and the
                        // same screen that creates listings is used.
                        ActivityHelper.openSubmitProperty(FragmentSubmitedProperties.this.getActivity(), (Property) data);
                    }
                });

                view.setOnExtendClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object data, View view, int position) {

                    }
                });

                view.setOnUpgradeClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object data, View view, int position) {
                        // Upgrade opens the package purchase screen for this property, using the
                        // context rather than the activity.
                        ActivityHelper.openBuyPackage(FragmentSubmitedProperties.this.getContext(), (Property) data);
                    }
                });

                return view;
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
    //endregion

}
