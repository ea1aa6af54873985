/*
 * Renders one list row: a titled, horizontally scrolling strip of properties with a "more" button.
 * Subclasses supply the presenter that loads the data, the title text and the accent color used
 * for the title, the button and its chevron. Loaded lists reach setData and go into a
 * HorizontalAdapter. A card tap calls the OpenMore listener's openDetail, and the button calls
 * openMore. showLoading swaps between the spinner and the list.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.IPresenterRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;

import java.util.List;

public abstract class ItemViewSpecialProperties extends SmartItemView<Property> implements SpecialPropertiesView {
    /**
     * Assigned in the constructor before initViews; the click handlers created there read it.
     */
    private OpenMore listener;
    private SmartPresenterRecyclerView presenter;
    private HorizontalAdapter adapter;
    //region Bind View Fields
    @BindView(R.id.horizontal_list)
    RecyclerView horizontalList;
    @BindView(R.id.circleProgressBar)
    SmartCircularProgressBar waiting;
    @BindView(R.id.more)
    Button more;
    @BindView(R.id.title)
    TextView title;
    //endregion
    //region Constructor
    public ItemViewSpecialProperties(Context context, OpenMore listener) {
        super(context);
        this.listener = listener;
        initViews();
    }
    //endregion

    //region Init View
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.item_special_properties, this);
        // Binding has to come first, since every bound field below is used right after.
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
        title.setText(getTitle());
        title.setTextColor(getTitleColor());
        more.setTextColor(getTitleColor());
        Drawable resultDrawable = getResources().getDrawable(R.drawable.ic_chevron_left_blue);
        // mutate gives this view its own drawable state, so the tint does not change the shared
        // chevron drawable elsewhere.
        resultDrawable = DrawableCompat.wrap(resultDrawable).mutate();
        DrawableCompat.setTint(resultDrawable, getTitleColor());
        more.setCompoundDrawablesWithIntrinsicBounds(resultDrawable, null, null, null);
        horizontalList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // getPresenter is called once here and the result is kept. setView is called before any
        // load so that results reach this view.
        presenter = getPresenter();
        presenter.setView(this);
        // The listener is raw-typed, so the item arrives as Object and is cast back to Property.
        adapter = new HorizontalAdapter(getContext(), new OnItemListClickListener() {
            @Override
            public void OnItemClickListener(Object item, int position) {
                listener.openDetail((Property) item);
            }

            @Override
            public void OnItemLongClickListener(Object item, int position) {

            }
        });
        horizontalList.setAdapter(adapter);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openMore();
            }
        });
    }



    @Override
    public void setItem(Property item, int position) {
        super.setItem(item, position);
        // Loads only while the strip is empty, so rebinding a row that already has cards does not
        // fetch again. The bound item itself plays no part in the load.
        if (adapter.getItemCount() == 0) {
            presenter.loadData(null, "", IPresenterRecyclerView.Responsive.OFF);
        }
    }
    //endregion

    //region Override Methods
    @Override
    public void setNewData(List<Property> data) {

    }

    @Override
    public void setData(List<Property> data) {
        adapter.setData(data);
    }

    @Override
    public void showRefreshError(String massage) {

    }

    @Override
    public void showError(String massage) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // true shows the spinner and hides the list with INVISIBLE, which keeps its space. false
        // removes the spinner entirely and shows the list.
        if (pullToRefresh) {
            waiting.setVisibility(VISIBLE);
            horizontalList.setVisibility(INVISIBLE);
        } else {
            waiting.setVisibility(GONE);
            horizontalList.setVisibility(VISIBLE);
        }
    }
    //endregion

    public void startLoading() {
        // Loads unconditionally, unlike setItem, which skips the load once cards exist.
        presenter.loadData(null, "", IPresenterRecyclerView.Responsive.OFF);
    }

    //region Abstract Methods
    public abstract SmartPresenterRecyclerView getPresenter();

    public abstract String getTitle();

    public abstract int getTitleColor();
    //endregion

    //region Interface
    public interface OpenMore {
        void openMore();

        void openDetail(Property property);
    }
    //endregion
}
