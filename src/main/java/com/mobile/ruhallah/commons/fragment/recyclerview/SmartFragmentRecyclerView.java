/*
 * Shows a paged list of items in an UltimateRecyclerView wrapped in a SmartLoadingView, and
 * fetches pages through a presenter. onCreateView wires the presenter, adapter, decorations, FAB,
 * load-more and swipe-refresh, then asks for the first page if the list is empty. The presenter
 * answers through setData, setNewData, showError and showLoading. The items list is the same
 * instance the adapter holds, so every change to it must be followed by an adapter notify call.
 * Paging uses the last item as its anchor and refresh uses the first. A null entry is kept in
 * items at the horizontal-list position as a placeholder row.
 */
package com.mobile.ruhallah.commons.fragment.recyclerview;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A SmartFragmentRecyclerView shows its items in a {@link SmartUltimateAdapter}.
 * It also implements {@link IFragmentRecyclerView} to act as the view of a presenter.
 */
public abstract class SmartFragmentRecyclerView<T> extends Fragment implements IFragmentRecyclerView<T> {

    /**
     * Argument key that onCreate reads into searchPhrase.
     */
    public static final String PARAM_SEARCH_PHRASE = "search_phrase";

    public enum Mod {
        STATIC_LOAD,
        LAZY_LOAD
    }

    public enum CardViewMode {
        SIMPLE,
        FULL,
        GRID;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    public enum ColumnMode {
        AUTO_BY_IMAGE,
        FROM_ABSTRACT_METHOD
    }

    /**
     * The adapter is built with this same list, so the adapter reads these entries directly. It
     * may hold one null placeholder at the horizontal-list position.
     */
    private List<T> items = new ArrayList<>(0);
    private UltimateRecyclerView recyclerView;
    private SmartUltimateAdapter<T> adapter;
    private SmartLoadingView loadingView;
    private String searchPhrase = "";

    /**
     * Both decorations are kept in fields so resetView can remove them before adding the one the
     * current card mode needs.
     */
    private ItemOffsetDecoration fullItemDecoration;
    private ItemOffsetDecoration gridItemDecoration;

    private int page = 1;

    protected abstract Mod getMod();

    protected abstract boolean isRefreshable();

    protected abstract boolean haveToolbar();

    protected abstract boolean haveFAB();

    protected abstract FloatingActionButton getFAB();

    protected abstract CardViewMode getCardViewMode();

    protected abstract ColumnMode getColumnMode();

    protected abstract Integer getColumnCount();

    protected abstract ItemOffsetDecoration getFullItemDecoration();

    protected abstract ItemOffsetDecoration getGridItemDecoration();

    protected abstract FactorySmartItemView getViewFactory();

    protected abstract SmartItemView getHorizontalItemView();

    protected abstract Integer getHorizontalListRow();

    @ColorRes
    protected abstract Integer getBackgroundColorRes();

    protected abstract View getHeaderView();

    protected abstract int getStartPage();

    protected abstract SmartPresenterRecyclerView getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but the key is absent, Bundle.getString returns null and searchPhrase
        // becomes null.
        if (getArguments() != null)
            searchPhrase = getArguments().getString(PARAM_SEARCH_PHRASE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is attached before any load is started, so the presenter's callbacks reach this
        // fragment.
        if (getPresenter() != null)
            getPresenter().setView(this);

        loadingView = new SmartLoadingView(getActivity());
        loadingView.setContentView(R.layout.ultimate_recycler_view);
        // Retrying from the loading view's failure screen requests the page after the current last
        // item, or the first page when the list is empty.
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadNextPage();
            }
        });

        adapter = new SmartUltimateAdapter<>(getContext(), items, getViewFactory());

        // The horizontal row number becomes a data index through the column count. For example,
        // row 3 with 2 columns gives index 4.
        if (getHorizontalListPosition() != null) {
            adapter.setHorizontalListPosition(getHorizontalListPosition());
            adapter.setHorizontalItemView(getHorizontalItemView());
        }

        adapter.setSearchPhrase(searchPhrase);

        recyclerView = (UltimateRecyclerView) loadingView.findViewById(R.id.ultimate_recyclerview);
        recyclerView.setHasFixedSize(false);

        if (getHeaderView() != null)
            recyclerView.setNormalHeader(getHeaderView());
        recyclerView.setLoadMoreView(R.layout.layout_loading_more);

        // The FAB is shown or hidden by scroll direction, and only if a subclass supplies one.
        if (haveFAB() && getFAB() != null) {
            recyclerView.setDefaultFloatingActionButton(getFAB());
            recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

                private int previousScrollY = 0;

                @Override
                public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                    // The FAB reacts only after the scroll has moved more than 100 from the last
                    // recorded value, and previousScrollY is updated only then. For example, going
                    // from 0 to 150 hides the FAB and records 150; going back to 40 gives a
                    // difference of 110 and shows it again.
                    if (Math.abs(previousScrollY - scrollY) > 100) {
                        if (previousScrollY - scrollY > 0)
                            recyclerView.showDefaultFloatingActionButton();
                        else
                            recyclerView.hideDefaultFloatingActionButton();
                        previousScrollY = scrollY;
                    }
                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ObservableScrollState scrollState) {

                }
            });
        }

        // The default full-mode decoration uses the medium border width on all four sides.
        if (getFullItemDecoration() == null)
            fullItemDecoration = new ItemOffsetDecoration(getContext(),
                    R.dimen.border_width_medium,
                    R.dimen.border_width_medium,
                    R.dimen.border_width_medium,
                    R.dimen.border_width_medium);
        else
            fullItemDecoration = getFullItemDecoration();


        // The default grid decoration uses horizontal spacing left and right and vertical spacing
        // top and bottom.
        if (getGridItemDecoration() == null)
            gridItemDecoration = new ItemOffsetDecoration(getContext(),
                    R.dimen.grid_item_horizontal_spacing,
                    R.dimen.grid_item_vertical_spacing,
                    R.dimen.grid_item_horizontal_spacing,
                    R.dimen.grid_item_vertical_spacing);
        else
            gridItemDecoration = getGridItemDecoration();

        recyclerView.setAdapter(adapter);

        if (getBackgroundColorRes() != null)
            loadingView.setBackgroundResource(getBackgroundColorRes());

        // resetView runs after setAdapter and after both decorations are set. setColumnCount
        // notifies the adapter and reads it in the span lookup, and the decorations are removed
        // and added by reference.
        resetView();

        // In lazy mode, reaching the end of the list asks for the next page. Static mode turns the
        // load-more footer off.
        if (getMod() == Mod.LAZY_LOAD) {
            setLoadMoreEnabled(true);
            recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                    loadNextPage();
                }
            });
        } else {
            setLoadMoreEnabled(false);
        }

        if (isRefreshable()) {
            setupRefresh();
        }

        // A first load is requested only while the list is empty. If the view is recreated and
        // items remain, no new request is sent.
        if (items.size() == 0)
            loadNextPage();


        return loadingView;
    }

    /**
     * Keeps the adapter's custom load-more flag and the recycler's load-more state in step, so the
     * footer span logic and the footer view agree.
     */
    private void setLoadMoreEnabled(boolean b) {
        adapter.enableCustomLoadMore(b);
        if (b)
            recyclerView.reenableLoadmore();
        else
            recyclerView.disableLoadmore();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets up swipe to refresh.
     */
    private void setupRefresh() {

        recyclerView = (UltimateRecyclerView) loadingView.findViewById(R.id.ultimate_recyclerview);
        recyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Colours of the refresh spinner are taken from the progress_colors array resource.
        recyclerView.setDefaultSwipeToRefreshColorScheme(getResources().getIntArray(R.array.progress_colors));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter's finish cancels its running task, so no callback arrives after the
        // fragment is destroyed.
        if (getPresenter() != null)
            getPresenter().finish();
    }

    /**
     * Does nothing before onCreateView has set recyclerView. SIMPLE mode gets no decoration.
     */
    public void resetView() {
        if (recyclerView != null) {
            updateHorizontalListPosition();
            setColumnCount(calculateColumnCount(getCardViewMode()));
            // Both decorations are removed first, so switching card mode never stacks two
            // decorations.
            recyclerView.removeItemDecoration(fullItemDecoration);
            recyclerView.removeItemDecoration(gridItemDecoration);
            switch (getCardViewMode()) {
                case FULL:
                    recyclerView.addItemDecoration(fullItemDecoration);
                    break;
                case GRID:
                    recyclerView.addItemDecoration(gridItemDecoration);
                    break;
            }
        }
    }

    /**
     * Set column count of RecyclerView.
     *
     * @param columns number of columns.
     */
    public void setColumnCount(int columns) {
        if (columns < 1) columns = 1;
        int scrollPosition = 0;

        // The existing manager is cast to GridLayoutManager, which is the only kind this class
        // sets. The first visible position is kept so the list doesn't jump back to the top when
        // the column count changes.
        if (recyclerView.getLayoutManager() != null) {
            scrollPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        // The header, the load-more footer and the horizontal row span the whole width, and every
        // other cell spans one column. For example, with a header, 10 items and load-more on,
        // positions 0 and 11 span the full width.
        layoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0 && adapter.hasHeaderView())
                            return calculateColumnCount(getCardViewMode());
                        else if (position == items.size() && !adapter.hasHeaderView() && recyclerView.isLoadMoreEnabled())
                            return calculateColumnCount(getCardViewMode());
                        else if (position == items.size() + 1 && adapter.hasHeaderView() && recyclerView.isLoadMoreEnabled())
                            return calculateColumnCount(getCardViewMode());
                        else {
                            // Maps the adapter position to a data index. Out-of-range positions
                            // map to 0.
                            int newpos = adapter.getItemDataPosFromInternalPos(position);
                            if (getHorizontalListPosition() != null && newpos == getHorizontalListPosition())
                                return calculateColumnCount(getCardViewMode());
                            else
                                return 1;
                        }
                    }
                });
        recyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and then no scroll is
        // done.
        if (scrollPosition != -1)
            manager.scrollToPosition(scrollPosition);

    }

    /**
     * In AUTO_BY_IMAGE mode the screen width is divided by the width one card needs, with a floor
     * of 1. For example, a 1080 px screen, a 200 px cover and an 8 px border give FULL:
     * ceil(2.2*200)+16 = 456, so 1080/456 = 2 columns. With 12 px spacing, GRID gives 200+24 =
     * 224, so 4 columns. SIMPLE mode always gives 1.
     */
    private int calculateColumnCount(CardViewMode mode) {

        int columnCount = 1;

        if (getColumnMode() == ColumnMode.AUTO_BY_IMAGE) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            columnCount = 1;
            switch (mode) {
                case FULL:
                    int desiredWidth = (int) Math.ceil(2.2f * getResources().getDimensionPixelSize(R.dimen.cover_image_width)) +
                            getResources().getDimensionPixelSize(R.dimen.border_width_medium) * 2;
                    columnCount = size.x / desiredWidth;
                    break;
                case SIMPLE:
                    columnCount = 1;
                    break;
                case GRID:
                    desiredWidth = getResources().getDimensionPixelSize(R.dimen.cover_image_width) +
                            getResources().getDimensionPixelSize(R.dimen.grid_item_horizontal_spacing) * 2;
                    columnCount = size.x / desiredWidth;
                    break;
            }
            columnCount = Math.max(columnCount, 1);
        } else if (getColumnMode() == ColumnMode.FROM_ABSTRACT_METHOD)
            columnCount = getColumnCount();

        return columnCount;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the screen width, so the columns, the placeholder position and the
        // decorations are all recomputed.
        resetView();
    }


    public Integer getHorizontalListPosition() {
        // Returns the data index of the first cell in the horizontal row, (row-1)*columns, so row
        // 1 gives 0. Returns null when the subclass gives no row.
        return getHorizontalListRow() != null ? (getHorizontalListRow() - 1) * calculateColumnCount(getCardViewMode()) : null;
    }

    public void updateHorizontalListPosition() {
        if (getHorizontalListPosition() != null) {
            // The placeholder is moved only when the target entry exists and is not already null.
            // All nulls are removed first, then one is inserted at the new index. For example,
            // with row 3, going from 2 to 3 columns moves the null from index 4 to index 6.
            if (items.size() > getHorizontalListPosition() && items.get(getHorizontalListPosition()) != null) {
                items.removeAll(Collections.singleton(null));
                items.add(getHorizontalListPosition(), null);
            }
            adapter.setHorizontalListPosition(getHorizontalListPosition());
        }
    }

    /**
     * Load the next page of data after the last item
     */
    private void loadNextPage() {
        // Responsive.ON makes the presenter report a failure with its message through
        // showError(String).
        if (getPresenter() != null)
            getPresenter().loadData(items.size() > 0 ? items.get(items.size() - 1) : null, searchPhrase, IPresenterRecyclerView.Responsive.ON);
    }

    /**
     * Retry load data without showing an error message in UI
     */
    private void retryLoad() {
        // Responsive.OFF makes the presenter call showError() with no message, which schedules
        // this load again. A failing source is therefore retried every 2 seconds until a load
        // succeeds.
        if (getPresenter() != null)
            getPresenter().loadData(items.size() > 0 ? items.get(items.size() - 1) : null, searchPhrase, IPresenterRecyclerView.Responsive.OFF);
    }

    /**
     * Load data when user swipes down to refresh items in recyclerView
     */
    private void refreshData() {
        // The anchor is the first entry. If the placeholder sits at index 0, that entry is null.
        if (getPresenter() != null)
            getPresenter().loadNewData(items.size() > 0 ? items.get(0) : null, searchPhrase);
    }

    /**
     * Add loaded items to recyclerView
     *
     * @param items items
     */
    @Override
    public void setData(List<T> items) {
        // An empty page is taken as the end of the data and turns load-more off. The remaining
        // steps still run, so the loading view and the empty view are updated.
        if (items.size() == 0) {
            setLoadMoreEnabled(false);
        }
        this.items.addAll(items);

        // The placeholder is inserted once the list grows past the horizontal index. For example,
        // with row 2 and 3 columns the index is 3, so after a first page of 10 items a null goes
        // in at 3 and the list holds 11.
        if (getHorizontalListPosition() != null && this.items.size() > getHorizontalListPosition() && this.items.get(getHorizontalListPosition()) != null)
            this.items.add(getHorizontalListPosition(), null);

        if (loadingView.isLoading())
            loadingView.loadingEnd();

        // The empty view appears only when there are no items and no header.
        if (this.items.size() == 0 && getHeaderView() == null)
            recyclerView.showEmptyView();
        else
            recyclerView.hideEmptyView();

        adapter.notifyDataSetChanged();
        page++;
    }

    /**
     * Add new refreshed items to top of the recyclerView
     *
     * @param items refreshed items
     */
    @Override
    public void setNewData(List<T> items) {
        // Prepending shifts the placeholder down, so updateHorizontalListPosition moves it back to
        // its row.
        this.items.addAll(0, items);

        updateHorizontalListPosition();

        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String message) {
        // With an empty list the error is shown in the loading view, which offers a manual retry.
        // Otherwise a toast is shown and a silent retry is scheduled.
        if (items.size() == 0) {
            loadingView.loadingFailed(false);
            loadingView.setFailedMessage(message);
        } else {
            SmartToast.error(getContext(), message, 1).show();
            scheduleRetry();
        }
    }

    @Override
    public void showError() {
        scheduleRetry();
    }

    /**
     * When an error happens, schedule for retry after 2 seconds
     */
    private void scheduleRetry() {
        // Waits 2000 ms before retrying silently.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryLoad();
            }
        }, 2000);
    }


    @Override
    public void showRefreshError(String message) {

        // Refresh failures are only logged, and the list is left as it was.
        Log.e("showRefreshError", message);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Affects only the full-screen loading view while the list is empty. Later pages rely on
        // the load-more footer instead.
        if (items.size() == 0) {
            if (isLoading)
                loadingView.loadingStart();
            else
                loadingView.loadingEnd();
        }
    }

    /**
     * position is a data index into items and can land on the null placeholder.
     */
    protected T getItem(int position) {
        return items.get(position);
    }

    protected int getItemCount() {
        return items.size();
    }

    protected void updateItem(T item, int position) {
        items.set(position, item);
        // Converts the data index to an adapter position by adding the header offset.
        adapter.notifyItemChanged(adapter.getInternalPosFromItemDataPos(position));
    }

    protected List<T> getList() {
        return items;
    }

    protected void notifyItemChanged(int position) {
        adapter.notifyItemChanged(adapter.getInternalPosFromItemDataPos(position));
    }

    /**
     * Expects the caller to have already removed the entry from items. Rows from the removed one
     * onward are rebound so they get their new positions.
     */
    protected void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(adapter.getInternalPosFromItemDataPos(position));
        adapter.notifyItemRangeChanged(adapter.getInternalPosFromItemDataPos(position), getItemCount());

    }

    /**
     * Clearing first makes the anchor null, so loading restarts from the first page, with
     * load-more on again for a lazy list that had reached its end.
     */
    public void reloadPage() {
        items.clear();
        // Notifying before the load lets the cleared list show right away.
        adapter.notifyDataSetChanged();
        if (getMod() == Mod.LAZY_LOAD)
            setLoadMoreEnabled(true);
        loadNextPage();
    }

    /**
     * Needs onCreateView to have run, because the adapter is used. The new phrase reaches views
     * when they are created and on every bind, and the list is then reloaded.
     */
    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
        adapter.setSearchPhrase(searchPhrase);
        reloadPage();
    }
}
