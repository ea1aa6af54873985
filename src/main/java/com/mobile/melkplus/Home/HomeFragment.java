/*
 * The home screen. It inflates its layout, binds the filter button, and puts a FragmentHomeContent
 * into content_home, handing it that button through a callback. Tapping the button opens the
 * HomeFiltersView dialog. Pressing Done there, or a posted ChangeProvinceEvent, rebuilds the
 * content with a new child fragment. EventBus registration runs from onStart until onDestroy.
 */
package com.mobile.melkplus.Home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Home.Content.FragmentHomeContent;
import com.mobile.melkplus.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home fragment  controller
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.filter)
    FloatingActionButton filter;

    /**
     * Delivered on the main thread. The content fragment is rebuilt whenever the province changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeProvinceEvent event) {
        prepareContent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, rootView);

        // Needs the binding above, because the content callback returns the bound filter button.
        prepareContent();
        setupFilterButton();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can repeat before onDestroy unregisters, so this check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each call puts a new FragmentHomeContent in place of the old one, through the activity's
     * fragment manager. commitAllowingStateLoss lets the swap go ahead even after the state has
     * been saved. That can happen because events still arrive between onStop and onDestroy.
     */
    public void prepareContent() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_home, FragmentHomeContent.newInstance(new FragmentHomeContent.Callback() {
                    @Override
                    public com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton getFAB() {
                        return filter;
                    }
                }))
                .commitAllowingStateLoss();
    }

    private void setupFilterButton() {
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilters();
            }
        });
    }

    /**
     * Any dialog already open under the tag is closed first, so only one filter dialog shows at a
     * time.
     */
    private void showFilters() {
        dismissFilters();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        HomeFiltersView.getInstance(new HomeFiltersView.Callback() {
            @Override
            public void done() {
                prepareContent();
            }
        })
                .show(fragmentManager, "fragment_filter");
    }

    private void dismissFilters() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The cast relies on "fragment_filter" being used only for HomeFiltersView.
        HomeFiltersView fragment = (HomeFiltersView) fragmentManager.findFragmentByTag("fragment_filter");
        if( fragment != null )
        {
            fragment.dismiss();
        }
    }
}
