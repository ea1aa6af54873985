/*
 * Builds the property-submission screen as a one-column list of six field rows and opens the
 * matching field editor when a row is tapped. A SubmitFieldsModel is created with the fragment and
 * shared with the SubmitPresenter, which builds the rows, and with each editor through
 * getSubmitFieldsModel. Editors report back through setComplete, setVisibility and
 * clearFieldsRelatedPropertyType, which update rows by position, unlock the next row and push the
 * score and completion state to the outer Callback. When an existing Property is passed in,
 * onCreateView copies it into the model in update mode before the list is set up.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages.Submit;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.ui.floatingactionbutton.FloatingActionButton;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.items.ItemViewSubmitProperty;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.SubmitPropertyField;
import com.mobile.melkplus.Management.Utils;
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

public class FragmentSubmit extends SmartFragmentRecyclerView<SubmitPropertyField> implements PropertyFieldsCallback {

    //Variables
    private SubmitPresenter presenter;
    /**
     * Single model shared by the presenter, the opened field editors and the score and completion
     * reports; it is created in both constructors so it is never null.
     */
    private SubmitFieldsModel fieldsModel;
    /**
     * Set only through newInstance; the public no-argument constructor leaves it null, so every
     * use is null-checked.
     */
    private Callback callback;
    private AssignmentType assignmentType;
    /**
     * Null when submitting a new property; when non-null the screen edits that property and the
     * type row cannot be opened.
     */
    private Property property;

    public FragmentSubmit() {
        fieldsModel = new SubmitFieldsModel();
    }

    private FragmentSubmit(Callback callback) {
        fieldsModel = new SubmitFieldsModel();
        this.callback = callback;
    }


    /**
     * Passes the assignment type and property through the arguments Bundle, which onCreate reads
     * back; the callback is held only in the field.
     */
    public static FragmentSubmit newInstance(AssignmentType assignmentType, Property property, Callback callback) {
        FragmentSubmit fragment = new FragmentSubmit(callback);
        Bundle bundle = new Bundle();
        bundle.putSerializable("AssignmentType", assignmentType);
        bundle.putSerializable("Property", property);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        property = (Property) getArguments().getSerializable("Property");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All three listed assignment types build the same presenter on the shared fieldsModel.
        switch (assignmentType) {
            case Sell: {
                presenter = new SubmitPresenter(fieldsModel);
                break;
            }
            case Rent: {
                presenter = new SubmitPresenter(fieldsModel);
                break;
            }
            case Presell: {
                presenter = new SubmitPresenter(fieldsModel);
                break;
            }

        }
        // The arguments' type is stored first; setSubmitFieldsModel below then replaces it with
        // the property's own assignment type when a property is given.
        fieldsModel.setAssignmentType((AssignmentType) getArguments().getSerializable("AssignmentType"));

        // The model is filled before the call to the base class's view creation, so section scores
        // are already calculated at that point.
        if (property != null)
            setSubmitFieldsModel(property);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter stays null if onCreateView never ran, hence the check.
        if (presenter != null)
            presenter.finish();
    }

    /**
     * Rows come from a single static load; there is no toolbar, FAB, header, refresh or grid
     * decoration, and the list has one full-width column.
     */
    @Override
    protected Mod getMod() {
        return Mod.STATIC_LOAD;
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
    protected FloatingActionButton getFAB() {
        return null;
    }

    @Override
    protected int getStartPage() {
        return 0;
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
                ItemViewSubmitProperty item = new ItemViewSubmitProperty(getContext());
                item.setSearchPhrase(searchPhrase);
                item.setOnItemClickListener(new SmartItemView.OnItemClickListener() {
                    @Override
                    public void click(Object obj, View v, final int position) {
                        SubmitPropertyField item = (SubmitPropertyField) obj;
                        openField(item, v, position);
                    }

                    // Opens the editor for the tapped row as an added fragment tagged
                    // "FragmentSubmitFields"; the row position selects the editor.
                    synchronized public void openField(SubmitPropertyField item, View v, final int position) {
                        // Only one editor may be open: while a fragment with this tag exists,
                        // further taps are ignored; popping the back stack removes it and reopens
                        // the way.
                        if (null != getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields")) {
                            return;
                        }
                        // Locked rows stay closed until the row before them is completed (see
                        // setComplete).
                        if (item.isLock()) {
                            return;
                        }

                        Fragment fragment = null;
                        switch (position) {
                            // The property type can be chosen only for a new property; when
                            // editing, fragment stays null and the method returns below.
                            case 0: //type Property
                                if(property == null)
                                    fragment = FragmentPropertyType.getInstance(FragmentSubmit.this);
                                break;
                            case 1: //location Property
                                // The location editor is also kept in a field so other code can
                                // reach it through getFragmentPropertyLocation.
                                locationFragment = FragmentPropertyLocation.getInstance(FragmentSubmit.this);
                                fragment = locationFragment;
                                break;
                            case 2: //Specifications
                                fragment = FragmentPropertySpecifications.getInstance(FragmentSubmit.this);
                                break;
                            case 3: //Picture and plan
                                fragment = FragmentPropertyPictureAndPlan.getInstance(FragmentSubmit.this);
                                break;
                            case 4: //Details
                                fragment = FragmentPropertyDetails.getInstance(FragmentSubmit.this);
                                break;
                            case 5: //Features
                                fragment = FragmentPropertyFeatures.getInstance(FragmentSubmit.this);
                                break;
                        }

                        if (fragment == null)
                            return;

                        // The editor receives its row position and the model's assignment type in
                        // its arguments.
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putSerializable("AssignmentType", fieldsModel.getAssignmentType());

                        fragment.setArguments(bundle);
                        // The slide-in enter transition is set only on Lollipop and later, because
                        // framework transitions need API 21.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_bottom));

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.content_submit_property, fragment, "FragmentSubmitFields");
                        // Added to the back stack so Back removes the editor and returns to the
                        // list.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
                return item;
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
        // Zero offsets on all four sides, so rows sit edge to edge.
        return new ItemOffsetDecoration(getContext(), 0, 0, 0, 0);
    }

    @Override
    protected ItemOffsetDecoration getGridItemDecoration() {
        return null;
    }

    /**
     * setPercent receives fieldsModel.getScore() and setCompelete receives isCompeleted(); both
     * are sent after each completion change and after a property is loaded.
     */
    public interface Callback {

        void setPercent(float p);

        void setCompelete(boolean isCompeleted);
    }

    @Override
    public void setComplete(boolean isComplete, int position, String subTitle) {
        SubmitPropertyField field = getItem(position);
        field.setComplete(isComplete);
        if (subTitle != null)
            field.setSubTitle(subTitle);
        updateItem(field, position);

        // Completing a row unlocks the next one; for six rows, completing position 2 unlocks row
        // 3, while the last row (5 < 5 is false) unlocks nothing. Un-completing a row does not
        // relock the next.
        if ((position < getItemCount() - 1) & isComplete) {
            SubmitPropertyField field1 = getItem(position + 1);
            field1.setLock(false);
            updateItem(field1, position + 1);
        }
        if (callback != null)
            callback.setPercent(fieldsModel.getScore());
        if (callback != null)
            callback.setCompelete(isCompeleted());
    }


    @Override
    public void setVisibility(boolean visible, int position) {
        // Shows or hides the row at position; other rows and the callback are left untouched.
        SubmitPropertyField field = getItem(position);
        field.setVisible(visible);
        updateItem(field, position);
    }

    //Location
    private FragmentPropertyLocation locationFragment;

    public FragmentPropertyLocation getFragmentPropertyLocation() {
        return locationFragment;
    }

    @Override
    public void clearFieldsRelatedPropertyType() {
        fieldsModel.clearFieldsRelatedPropertyType();

        // Indices follow the row order built by SubmitPresenter: 3 picture and plan, 4 details, 5
        // features.
        SubmitPropertyField picture = getItem(3);

        SubmitPropertyField details = getItem(4);
        details.setComplete(false);
        // Details stays open only if picture and plan is already complete; its subtitle is
        // refreshed from the cleared details model.
        details.setLock(!picture.isComplete());
        details.setSubTitle(fieldsModel.getDetailsModel().getSubTitle());
        updateItem(details, 4);

        SubmitPropertyField features = getItem(5);
        features.setComplete(false);
        // Features is always relocked because details, the row before it, is now incomplete.
        features.setLock(true);
        updateItem(features, 5);
    }

    /**
     * Copies an existing property into each section of the model in update mode and recalculates
     * each section's score right after its values are set.
     */
    public void setSubmitFieldsModel(Property property) {
        fieldsModel.setSubmitMod(SubmitFieldsModel.SubmitMod.UPDATE);

        fieldsModel.setAssignmentType(property.getAssignmentType());

        fieldsModel.getTypeModel().setPropertyType(property.getPropertyType());
        fieldsModel.getTypeModel().calculateScore();

        fieldsModel.getLocationModel().setProvince(property.getAddressModel().getProvince());
        fieldsModel.getLocationModel().setCity(property.getAddressModel().getCity());
        fieldsModel.getLocationModel().setRegion(property.getAddressModel().getRegion());
        fieldsModel.getLocationModel().setPropertyAddress(property.getPropertyAddress());
        fieldsModel.getLocationModel().setLatitude(property.getLatitude());
        fieldsModel.getLocationModel().setLongitude(property.getLongitude());
        fieldsModel.getLocationModel().calculateScore();

        fieldsModel.getSpecificationsModel().setPropertyTitle(property.getPropertyTitle());
        fieldsModel.getSpecificationsModel().setTotalPrice(property.getTotalPrice());
        fieldsModel.getSpecificationsModel().setAdaptive(property.getAdaptive());
        // The debt flag is derived: it is set whenever the property's debt price has a value.
        fieldsModel.getSpecificationsModel().setHasDebt(Utils.hasValue(property.getDebtPrice()));
        fieldsModel.getSpecificationsModel().setDebtPrice(property.getDebtPrice());
        fieldsModel.getSpecificationsModel().setMonthlyInstallmentPrice(property.getMonthlyInstallmentPrice());
        fieldsModel.getSpecificationsModel().setDepositPrice(property.getDepositPrice());
        fieldsModel.getSpecificationsModel().setMonthlyRentPrice(property.getMonthlyRentPrice());
        fieldsModel.getSpecificationsModel().setRentConvertable(property.getRentConvertable());
        fieldsModel.getSpecificationsModel().setDocumentType(property.getDocumentType());
        fieldsModel.getSpecificationsModel().calculateScore();

        fieldsModel.getPictureAndPlanModel().setImageList(property.getImageList());
        fieldsModel.getPictureAndPlanModel().calculateScore();

        fieldsModel.getDetailsModel().setAnimalType(property.getAnimalTypeId());
        fieldsModel.getDetailsModel().setDocumentUsageType(property.getDocumentUsageType());
        fieldsModel.getDetailsModel().setResidenceState(property.getResidenceState());
        fieldsModel.getDetailsModel().setGeographicalState(property.getGeographicalState());

        fieldsModel.getDetailsModel().setBuildingMainArea(property.getBuildingMainArea());
        fieldsModel.getDetailsModel().setGroundArea(property.getGroundArea());
        fieldsModel.getDetailsModel().setWidthPassage(property.getWidthPassage());
        fieldsModel.getDetailsModel().setBuildingAge(property.getBuildingAge());
        fieldsModel.getDetailsModel().setReformM(property.getReformM());

        fieldsModel.getDetailsModel().setOverviewMainArea(property.getOverviewMainArea());
        fieldsModel.getDetailsModel().setRoomCount(property.getRoomCount());
        fieldsModel.getDetailsModel().setFloorCount(property.getFloorCount());
        fieldsModel.getDetailsModel().setFloorNum(property.getFloorNum());

        fieldsModel.getDetailsModel().setFloorUnitCount(property.getFloorUnitCount());
        fieldsModel.getDetailsModel().setFloorCountLicense(property.getFloorCountLicense());

        fieldsModel.getDetailsModel().setJobHistory(property.getJobHistory());
        fieldsModel.getDetailsModel().setHasLicense(property.getHasLicense());
        fieldsModel.getDetailsModel().setLicenseDescription(property.getLicenseDescription());
        fieldsModel.getDetailsModel().setStudentHouse(property.getStudentHouse());
        fieldsModel.getDetailsModel().calculateScore();

        fieldsModel.getFeaturesModel().setFacilities(property.getFacilities());
        fieldsModel.getFeaturesModel().setDescription(property.getDescription());
        fieldsModel.getFeaturesModel().calculateScore();
        // If the list has no rows yet, isCompeleted reports false here.
        if (callback != null)
            callback.setPercent(fieldsModel.getScore());
        if (callback != null)
            callback.setCompelete(isCompeleted());
    }

    @Override
    public SubmitFieldsModel getSubmitFieldsModel() {
        return fieldsModel;
    }

    /**
     * Returns false for an empty list; otherwise true only when every row is complete, so one
     * incomplete row of six gives false.
     */
    public boolean isCompeleted() {
        if (getItemCount() == 0)
            return false;
        for (SubmitPropertyField item : getList())
            if (!item.isComplete())
                return false;
        return true;
    }
}
