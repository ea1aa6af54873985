package com.mobile.melkplus.Base.fragments;

import com.mobile.melkplus.Base.models.Property;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A list of properties. A Property posted on the bus carries a new favourite state, which is
 * copied onto the matching row.
 */
public abstract class PropertyListFragment extends SmartFragmentRecyclerView<Property> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Property property) {
        for (Property item : getList()) {
            // Null rows mark the horizontal list and are skipped.
            if (item != null && item.getId().equals(property.getId())) {
                item.setFavorated(property.getFavorated());
                notifyItemChanged(getList().indexOf(item));
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can repeat, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
