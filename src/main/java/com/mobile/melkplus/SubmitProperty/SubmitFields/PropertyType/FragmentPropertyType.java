/*
 * Shows a picker of property-type tiles for a property submission form and writes the chosen type
 * back into the form model through PropertyFieldsCallback. onCreateView binds the tiles, reads the
 * field position and AssignmentType from the arguments, hides some tiles for rentals and fetches
 * the TypeModel from the callback. A tile click updates and rescores that TypeModel, then reports
 * completion and section visibility to the callback for the same position. It then closes the
 * screen with a back press.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyType;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.items.ItemViewPropertyType;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;

/**
 * Each of the eight tile fields is filled by ButterKnife.bind in onCreateView and sends its clicks
 * to onClick below.
 */
public class FragmentPropertyType extends Fragment implements ItemViewPropertyType.ClickListener {
    @BindView(R.id.apartment)
    ItemViewPropertyType apartment;
    @BindView(R.id.shop)
    ItemViewPropertyType shop;
    @BindView(R.id.stockyards)
    ItemViewPropertyType stockyards;
    @BindView(R.id.earth)
    ItemViewPropertyType earth;
    @BindView(R.id.villa)
    ItemViewPropertyType villa;
    @BindView(R.id.commercial)
    ItemViewPropertyType commercial;
    @BindView(R.id.farm)
    ItemViewPropertyType farm;
    @BindView(R.id.factory)
    ItemViewPropertyType factory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The fragment is created without arguments here, so the caller must still supply a Bundle
     * with "position" and "AssignmentType" before the view is created, since onCreateView reads
     * both.
     */
    public static FragmentPropertyType getInstance(PropertyFieldsCallback callback) {
        return new FragmentPropertyType(callback);
    }

    /**
     * Null when the fragment is built through the public no-argument constructor, as the platform
     * does when it re-creates a fragment; the callback calls below each check for null first.
     */
    private PropertyFieldsCallback callback;
    /**
     * Index of this field in the callback's field list, passed back unchanged with each completion
     * and visibility report.
     */
    private int position;
    private AssignmentType assignmentType;
    /**
     * Taken from the callback's form model in onCreateView and left null when there is no
     * callback.
     */
    private TypeModel typeModel;

    private FragmentPropertyType(PropertyFieldsCallback callback) {
        this.callback = callback;
    }

    public FragmentPropertyType() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_type, container, false);
        // Binding must come before the toolbar and tile calls below, which read the bound fields.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        if (callback != null)
            typeModel = callback.getSubmitFieldsModel().getTypeModel();
        apartment.setOnClickListener(this);
        shop.setOnClickListener(this);
        stockyards.setOnClickListener(this);
        earth.setOnClickListener(this);
        villa.setOnClickListener(this);
        commercial.setOnClickListener(this);
        farm.setOnClickListener(this);
        factory.setOnClickListener(this);
        // Runs after the arguments are read, since it switches on assignmentType.
        applyRentVisibility();
        return view;
    }

    /**
     * Hides the earth and farm tiles when assignmentType is Rent, and every other type keeps all
     * eight tiles. assignmentType must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    private void applyRentVisibility() {
        switch (assignmentType) {
            case Rent:
                earth.setVisibility(View.GONE);
                farm.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(ItemViewPropertyType view) {
        // The old type is compared before setPropertyType overwrites it, so related fields are
        // cleared only when the choice changes; picking the same tile again keeps them.
        if (callback != null) {
            if (typeModel.getPropertyType() != view.getPropertyType())
                callback.clearFieldsRelatedPropertyType();
        }
        if (typeModel != null) {
            typeModel.setPropertyType(view.getPropertyType());
            // Rescoring right after the type change keeps the stored score matched to the new
            // type.
            typeModel.calculateScore();
        }
        if (callback != null)
            callback.setComplete(true, position, view.getPropertyType().toString());
        if (callback != null) {
            // Apartment, Shop, Vila and Office report true, while Animal, Land, Farm and Factory
            // report false for this position; any other type sends no visibility report.
            switch (view.getPropertyType()) {
                case Apartment:
                    callback.setVisibility(true, position);
                    break;
                case Shop:
                    callback.setVisibility(true, position);
                    break;
                case Animal:
                    callback.setVisibility(false, position);
                    break;
                case Land:
                    callback.setVisibility(false, position);
                    break;
                case Vila:
                    callback.setVisibility(true, position);
                    break;
                case Office:
                    callback.setVisibility(true, position);
                    break;
                case Farm:
                    callback.setVisibility(false, position);
                    break;
                case Factory:
                    callback.setVisibility(false, position);
                    break;
            }
        }
        // Closes the picker once the choice is recorded and returns to the previous screen.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard if some view still has focus, so it does not stay open after
        // this view is gone.
        if (Utils.hasValue(getActivity().getCurrentFocus()))
            ((InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroyView();
    }
}
