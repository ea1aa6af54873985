/*
 * RecyclerView adapter that delegates row creation to a factory and row binding to the
 * SmartItemView the factory returns. The search phrase is passed to the factory when a view is
 * created and pushed into the item view on every bind, so highlighting follows the latest phrase.
 * Changing the phrase triggers no refresh by itself.
 */
package com.mobile.ruhallah.commons.fragment.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@SuppressWarnings("unused")
public class SmartAdapter<T> extends RecyclerView.Adapter<SmartAdapter<T>.ViewHolder> {

    protected Context context;
    protected List<T> list;
    protected FactorySmartItemView factoryItemView;

    /**
     * Starts as the empty string, which SmartItemView treats as no highlighting.
     */
    protected String searchPhrase = "";

    public SmartAdapter(Context context, List<T> list, FactorySmartItemView factoryItemView) {
        this.context = context;
        this.list = list;
        this.factoryItemView = factoryItemView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(factoryItemView.makeView(searchPhrase));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Requires a non-null list whenever getItemCount reports items.
        holder.setItem(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return list != null ? list.size() : 0;
    }

    public String getSearchPhrase() {
        return searchPhrase;
    }

    public void setSearchPhrase(String searchPhrase) {
        this.searchPhrase = searchPhrase;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SmartItemView<T> smartItemView;

        private T item;

        public ViewHolder(View view) {
            super(view);
            // The factory's view type is SmartItemView, so this cast holds for views it makes.
            this.smartItemView = (SmartItemView<T>) view;
        }

        public void setItem(T item, int position) {
            this.item = item;
            this.smartItemView.setSearchPhrase(searchPhrase);
            this.smartItemView.setItem(item, position);
        }
    }
}
