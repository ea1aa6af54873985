/*
 * A text view that opens a single-choice, province-only LocationSelectionFrame dialog and forwards
 * the picked province to a listener. showSelection and closeSelection both find the host activity
 * through the root view's context. When that context is a DecorContext, they reach the activity by
 * reflection through its window. A province pick is stored as the only entry of the list, shown as
 * text, and then passed on. Multi-pick and check events are ignored.
 */
package com.mobile.melkplus.Base.widgets.LocationButtons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.locationselector.CallbackLocationSelection;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame.ChooseType;
import com.mobile.melkplus.Base.widgets.locationselector.LocationSelectionFrame.SelectionType;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LocationSimpleTextView extends SmartTextView implements View.OnClickListener, CallbackLocationSelection {

    private ArrayList<Location> provinces = new ArrayList<>();
    /**
     * Passed to the dialog on the next showSelection, so it must be set before the tap.
     */
    private boolean cancelable = true;

    /**
     * Receives each province pick. It is called without a null check.
     */
    private CallbackLocationSelection listener;

    public LocationSimpleTextView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public LocationSimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public LocationSimpleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        setOnClickListener(this);
    }

    public void setCallbackLocationSelection (CallbackLocationSelection listener) {
        this.listener = listener;
    }

    public void showSelection() {
        closeSelection();

        AppCompatActivity activity;

        View rootView = this.getRootView();
        // A root view whose context is a DecorContext does not carry the activity itself. The
        // activity is taken from the context's private mPhoneWindow field, by calling getContext
        // on that window. Any reflection failure leaves activity null, and the method returns
        // without showing anything. In the other case, the root view's context must be an
        // AppCompatActivity for the cast.
        if (rootView.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            try {
                @SuppressLint("PrivateApi") Field field = rootView.getContext().getClass().getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                Object window = field.get(rootView.getContext());
                activity = (AppCompatActivity) window.getClass().getMethod("getContext").invoke(window);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity = null;
            }
        } else
            activity = (AppCompatActivity) (rootView.getContext());

        if (activity == null)
            return;
        FragmentManager fManager = activity.getSupportFragmentManager();
        // Always a province-level, single-choice dialog. Only ESTATE picks are expected back.
        LocationSelectionFrame fragment = new LocationSelectionFrame(SelectionType.STATE, ChooseType.MONO, cancelable, this);

        fragment.setRetainInstance(true);
        fragment.show(fManager, "fragment_selection");
    }

    public void closeSelection() {
        FragmentManager fManager;
        AppCompatActivity activity;

        View rootView = this.getRootView();
        if (rootView.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
            try {
                @SuppressLint("PrivateApi") Field field = rootView.getContext().getClass().getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                Object window = field.get(rootView.getContext());
                activity = (AppCompatActivity) window.getClass().getMethod("getContext").invoke(window);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity = null;
            }
        } else
            activity = (AppCompatActivity) (rootView.getContext());

        if (activity == null)
            return;
        fManager = activity.getSupportFragmentManager();
        // The tag matches the one used in showSelection.
        LocationSelectionFrame fragment = (LocationSelectionFrame) fManager.findFragmentByTag("fragment_selection");
        if (fragment != null)
            fragment.dismiss();
    }

    @Override
    public void onClick(View view) {
        showSelection();
    }

    public List<Location> getProvincesList() {
        return provinces;
    }

    /**
     * The province must not be null, because its title is read. The old entry and text are cleared
     * first, so the list holds exactly one province.
     */
    public void setProvinces (Location province) {
        clearProvinces();
        provinces.add(province);

        setText(province.getTitle() + "");
    }

    private void clearProvinces () {
        provinces.clear();
        setText("");
    }

    /**
     * ESTATE picks are stored and shown before the listener is told. setCallbackLocationSelection
     * must run before the dialog reports a pick. Other levels are ignored.
     */
    @Override
    public void click(Type type, Location location) {
        switch (type) {
            case ESTATE:
                setProvinces(location);
                listener.click(type, location);
                break;
            default:
                break;
        }
    }

    /**
     * Multi-selection results are ignored, matching the MONO dialog this view opens.
     */
    @Override
    public void click(Type type, List<Location> locations) {
        switch (type) {
            default:
                return;
        }
    }

    /**
     * Check events are not used by this view.
     */
    @Override
    public void check(Type type, Location location, boolean checked) {}

    @Override
    public void checkAll(boolean checked) {

    }

    /**
     * Affects only dialogs opened after this call.
     */
    public void setCancelable (boolean cancelble){
        cancelable = cancelble;
    }

}
