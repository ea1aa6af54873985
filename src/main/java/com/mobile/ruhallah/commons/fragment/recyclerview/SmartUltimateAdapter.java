/*
 * Binds entries of the fragment's list into SmartItemView rows built by a factory, on top of
 * UltimateViewAdapter. It uses view type 0 for items, 1 for the header, 2 for the footer and 5 for
 * the horizontal row, the one that holds the null placeholder. Adapter positions are data indexes
 * shifted by one when a header exists, and the two helper methods at the end convert between them.
 * The search phrase is pushed into each item view whenever it is bound.
 */
package com.mobile.ruhallah.commons.fragment.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;

import java.util.List;

public class SmartUltimateAdapter<T> extends UltimateViewAdapter<SmartUltimateAdapter.ViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * Passed to the factory when a view is created and to each item view on every bind.
     */
    protected String searchPhrase = "";
    protected FactorySmartItemView factoryItemView;
    /**
     * Data index of the horizontal row. It stays null while no row has been set.
     */
    private Integer horizontalListPosition;
    private SmartItemView horizontalItemView;

    public SmartUltimateAdapter(Context context, List<T> list, FactorySmartItemView factoryItemView) {
        this.context = context;
        this.list = list;
        this.factoryItemView = factoryItemView;
        // Library field that makes the adapter use a custom load-more view.
        this.enabled_custom_load_more_view = true;
    }

    public void setHorizontalListPosition(int horizontalListPosition) {
        this.horizontalListPosition = horizontalListPosition;
    }

    public Integer getHorizontalListPosition() {
        return horizontalListPosition;
    }

    public void setHorizontalItemView(SmartItemView horizontalItemView) {
        this.horizontalItemView = horizontalItemView;
    }

    public void enableCustomLoadMore(boolean b) {
        this.enabled_custom_load_more_view = b;
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, 2);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is not used. Each holder gets a new view from the factory.
        return new ViewHolder(factoryItemView.makeView(searchPhrase), 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type 5 is the horizontal list row
        if (viewType == 5) {
            // Every holder of type 5 wraps the same horizontalItemView instance.
            return new ViewHolder(horizontalItemView, viewType);
        } else
            return (ViewHolder) super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // The horizontal index is converted to an adapter position before it is compared.
        // Positions that match neither case fall back to the library's types, such as the footer.
        if (horizontalListPosition != null && getInternalPosFromItemDataPos(horizontalListPosition) == position)
            viewType = 5;
        else if (hasHeaderView() && position == 0)
            viewType = 1;
        else
            viewType = super.getItemViewType(position);

        return viewType;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(SmartUltimateAdapter.ViewHolder holder, int position) {

        // Type 4 goes to the overridable ad hook, which is empty here.
        if (getItemViewType(position) == 4) {
            onBindAdViewHolder(holder, position);
        } else if (getItemViewType(position) == 5) {
            // The horizontal row is bound with a null item and receives only its position and the
            // search phrase.
            holder.setItem(null, position);
        } else if (getItemViewType(position) == 1) {
            onBindHeaderViewHolder(holder, position);
        } else if (getItemViewType(position) == 2) {
            onBindFooterViewHolder(holder, position);
        } else if (getItemViewType(position) == 0) {
            T item;
            // Reads the list under the library's lock.
            synchronized (mLock) {
                item = list.get(getItemDataPosFromInternalPos(position));
            }
            holder.setItem(item, position);
        }
    }

    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected void onBindAdViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    protected int getItemDataPosFromInternalPos(int pos) {

        // With a header, position 3 gives data index 2, and position 0 gives -1, which falls back
        // to 0. Any out-of-range result also becomes 0.
        pos = hasHeaderView() ? pos - 1 : pos;

        if (pos < getAdapterItemCount() && pos >= 0)
            return pos;
        else
            return 0;
    }

    protected int getInternalPosFromItemDataPos(int pos) {
        // Adds the header offset without any range check.
        return hasHeaderView() ? pos + 1 : pos;
    }

    /**
     * smartItemView stays null for header and footer holders, so setItem does nothing for them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private T item;
        private SmartItemView<T> smartItemView;

        public ViewHolder(View v, int viewType) {
            super(v);

            // only the horizontal list row (5) and normal items (0) are item views
            if (viewType == 5) {
                // The view must be a SmartItemView, or this cast throws.
                this.smartItemView = (SmartItemView<T>) v;
            } else if (viewType == 0) {
                this.smartItemView = (SmartItemView<T>) v;
            }
        }

        public void setItem(T item, int position) {
            // A null item keeps the previously stored item, but null is still passed on to the
            // view.
            if (item != null) this.item = item;

            if (smartItemView != null) {
                smartItemView.setSearchPhrase(searchPhrase);
                smartItemView.setItem(item, position);
            }
        }
    }
}
