/*
 * Shows the six-step property submission form for a rent listing as a one-column, non-refreshable
 * list whose rows come from SubmitMortgageAndRendPresenter. Tapping a row opens the matching field
 * page on top of R.id.body under one fixed tag, and passes it the row position and the model's
 * assignment type. Field pages report back through PropertyFieldsCallback to mark rows complete,
 * show or hide rows, or reset dependent rows. They read the shared SubmitFieldsModel through
 * getSubmitFieldsModel. Marking a row complete unlocks the row after it, so the steps open one
 * after another.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages.SubmitMortgageAndRent;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.items.ItemViewSubmitProperty;
import com.mobile.melkplus.Base.models.SubmitPropertyField;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.Location.FragmentPropertyLocation;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyDetails.FragmentPropertyDetails;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFeatures.FragmentPropertyFeatures;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyPictureAndPlan.FragmentPropertyPictureAndPlan;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertySpecifications.FragmentPropertySpecifications;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyType.FragmentPropertyType;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsModel;
import com.mobile.ruhallah.commons.fragment.list.FactorySmartItemView;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.fragment.recyclerview.ItemOffsetDecoration;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartFragmentRecyclerView;
import com.mobile.ruhallah.commons.fragment.recyclerview.SmartPresenterRecyclerView;

public class FragmentSubmitMortgageAndRend extends SmartFragmentRecyclerView<SubmitPropertyField> implements PropertyFieldsCallback {


    /**
     * Holds the location page most recently opened from row 1, so getFragmentPropertyLocation can
     * hand it out; stays null until that row has been tapped.
     */
    private FragmentPropertyLocation propertyLocation;
    /**
     * One model instance lives as long as this fragment and is shared by every field page through
     * getSubmitFieldsModel.
     */
    private  SubmitFieldsModel fieldsModel = new SubmitFieldsModel();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is created on every onCreateView, so a recreated view gets a fresh one;
        // presenters are only finished in onDestroy.
        presenter =new SubmitMortgageAndRendPresenter();

        // Fixes the assignment type to Rent; each field page receives this value through its
        // arguments when it is opened.
        fieldsModel.setAssignmentType(AssignmentType.Rent);
        return  super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view, and so its presenter, was
        // ever created.
        if (presenter!=null){presenter.finish();}
    }

    @Override
    protected Mod getMod() {
        // Static loading matches a presenter that builds its fixed list locally instead of
        // fetching pages.
        return Mod.STATIC_LOAD ;
    }

    @Override
    protected boolean haveToolbar() {
        return false  ;
    }

    @Override
    protected boolean haveFAB() {
        return false ;
    }

    @Override
    protected FloatingActionButton getFAB() {
        return null;
    }

    @Override
    protected int getStartPage() {
        return 1 ;
    }

    /**
     * Assigned in onCreateView and handed to the base class through getPresenter.
     */
    SubmitMortgageAndRendPresenter presenter;
    @Override
    protected SmartPresenterRecyclerView  getPresenter() {
        return  presenter;
    }


    @Override
    protected View getHeaderView() {
        return null ;
    }




    @Override
    protected boolean isRefreshable() {
        return  false;
    }

    @Override
    protected CardViewMode getCardViewMode() {
        return CardViewMode.FULL;
    }


    @Override
    protected FactorySmartItemView getViewFactory() {
        return new FactorySmartItemView() {
            @Override
            public SmartItemView makeView(String search) {


                // One row view per call; its click listener turns the tapped model and position
                // into a call to onFieldSelected.
                ItemViewSubmitProperty viewSubmitMortgageAndRend = new ItemViewSubmitProperty(getContext());
                viewSubmitMortgageAndRend.setSearchPhrase(search);
                viewSubmitMortgageAndRend.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object o, View view, int position) {
                        onFieldSelected(((SubmitPropertyField) o), view, position);
                    }

                    // Opens the field page for the tapped position, but only while no page with
                    // the shared tag is already in the activity's fragment manager.
                    public synchronized void onFieldSelected(SubmitPropertyField field, @Nullable View shouredView, int position) {

                        Fragment myFragment = null;
                        // Only one field page may be open at a time
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields") == null) {

                            // The position alone picks the page: 0 type, 1 location (also kept in
                            // propertyLocation), 2 specifications, 3 picture and plan, 4 details,
                            // 5 features.
                            switch (position) {
                                case 0:
                                    myFragment = FragmentPropertyType.getInstance(FragmentSubmitMortgageAndRend.this);
                                    break;
                                case 1:
                                    propertyLocation = FragmentPropertyLocation.getInstance(FragmentSubmitMortgageAndRend.this);
                                    myFragment =propertyLocation;
                                    break;
                                case 2:
                                    myFragment = FragmentPropertySpecifications.getInstance(FragmentSubmitMortgageAndRend.this);
                                    break;
                                case 3:
                                    myFragment = FragmentPropertyPictureAndPlan.getInstance(FragmentSubmitMortgageAndRend.this);
                                    break;
                                case 4:
                                    myFragment = FragmentPropertyDetails.getInstance(FragmentSubmitMortgageAndRend.this);
                                    break;
                                case 5:
                                    myFragment = FragmentPropertyFeatures.getInstance(FragmentSubmitMortgageAndRend.this);
                                    break;
                            }

                            // The position lets the page report back to setComplete or
                            // setVisibility for the right row; the assignment type tells it which
                            // kind of listing it is filling in.
                            Bundle args = new Bundle();
                            args.putInt("position", position);
                            args.putSerializable("AssignmentType",fieldsModel.getAssignmentType());
                            myFragment.setArguments(args);

                            // The slide-from-bottom enter transition is set only on Lollipop and
                            // above, where the android.transition classes exist.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Transition enterTransition = TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_bottom);
                                myFragment.setEnterTransition(enterTransition);
                            }

                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            // Adding instead of replacing keeps this list underneath, and the
                            // fixed tag is what the check at the top of onFieldSelected looks for.
                            fragmentTransaction.add(R.id.body, myFragment, "FragmentSubmitFields");
                            // Pressing back pops the field page and returns to the list.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();

                        }

                    }
                });

                return viewSubmitMortgageAndRend;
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
        return ColumnMode.FROM_ABSTRACT_METHOD;
    }

    @Override
    protected Integer getColumnCount() {
        return 1;
    }

    @Override
    protected Integer getBackgroundColorRes() {
        return null;
    }

    @Override
    protected ItemOffsetDecoration getFullItemDecoration() {
        // Puts the same width and height margins on all four sides of every row.
        return new ItemOffsetDecoration(getContext(),  R.dimen.margin_width_property_field, R.dimen.margin_height_property_field, R.dimen.margin_width_property_field, R.dimen.margin_height_property_field);
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    /**
     * Returns null before row 1 has been tapped, and otherwise the last location page created.
     */
    public FragmentPropertyLocation getFragmentPropertyLocation (){
        return propertyLocation;
    }

    @Override
    public SubmitFieldsModel getSubmitFieldsModel() {
        return this.fieldsModel;
    }

    @Override
    public void setComplete(boolean complete, int position,   @Nullable String subtitle) {
        // Marks the row complete or not, replaces its subtitle only when one is given, and redraws
        // that row.
        SubmitPropertyField field = getItem(position);
        field.setComplete(complete);

        if (subtitle != null){
            field.setSubTitle(subtitle);
        }


        updateItem(field,position);

        // Completing a field unlocks the next one
        if (position < getItemCount()-1 & complete) {
            // For example, with six rows, completing row 2 unlocks row 3, while completing row 5
            // unlocks nothing because 5 < 5 fails; passing false never locks the next row again.
            field = getItem(position+1);
            field.setLock(false);
            updateItem(field,position+1);
        }

    }

    @Override
    public void setVisibility(boolean visible, int position) {
        // Changes only the row's visibility flag and redraws it, leaving its lock and completion
        // state as they were.
        SubmitPropertyField field = getItem(position);
        field.setVisible(visible);
        updateItem(field,position);
    }


    @Override
    public void clearFieldsRelatedPropertyType() {
        fieldsModel.clearFieldsRelatedPropertyType();

        SubmitPropertyField field = getItem(4);
        field.setComplete(false);
        field.setLock(true);
        updateItem(field,4);

        field = getItem(5);
        field.setComplete(false);
        field.setLock(true);
        updateItem(field,5);

    }





}
