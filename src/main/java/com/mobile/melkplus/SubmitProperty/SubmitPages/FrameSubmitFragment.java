/*
 * Hosts the property submission form as a child FragmentSubmit and sends it through one of two
 * presenters when the Enter button is pressed. A null Property argument marks a new listing, sent
 * by SubmitPropertyPresenter, and a given Property marks an edit, sent by UpdatePropertyPresenter.
 * The SubmitPropertyView methods here supply the form flattened into PropertyOutput or
 * PropertyUpdateOutput and drive the loading dialog. They also take either the creation response,
 * which opens the package screen, or the updated property, which is posted on the EventBus before
 * leaving. showEnter gates the button and works only after the view exists.
 */
package com.mobile.melkplus.SubmitProperty.SubmitPages;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.eventmodels.PropertyUpdate;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.FileName;
import com.mobile.melkplus.Base.models.ImageBase64;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyOutput;
import com.mobile.melkplus.Base.models.PropertyUpdateOutput;
import com.mobile.melkplus.BuyPackage.ShowPackages.ShowPackagesFragment;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.SubmitFieldsModel;
import com.mobile.melkplus.SubmitProperty.SubmitPages.Submit.FragmentSubmit;
import com.mobile.melkplus.SubmitProperty.SubmitPropertyPresenter;
import com.mobile.melkplus.SubmitProperty.SubmitPropertyView;
import com.mobile.melkplus.SubmitProperty.UpdatePropertyPresenter;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrameSubmitFragment extends Fragment implements SubmitPropertyView {
    /**
     * Bound in onCreateView. Its background shows whether it is enabled, but the click handler
     * checks enterDisabled rather than any view state.
     */
    @BindView(R.id.enter)
    protected Button enter;

    /**
     * Created in onCreate or found among restored child fragments, then placed into
     * R.id.frame_fields in onCreateView; setData and both output builders read the form through
     * it.
     */
    private FragmentSubmit submitFragment = null;
    private SubmitPropertyPresenter submitPresenter;
    private UpdatePropertyPresenter updatePresenter;
    private Dialog loadingDialog;
    /**
     * Passed unchanged to FragmentSubmit.newInstance, and null when the no-argument constructor is
     * used.
     */
    private FragmentSubmit.Callback callback;
    private AssignmentType assignmentType;
    /**
     * Starts true, so Enter does nothing until showEnter(true) is called.
     */
    private boolean enterDisabled = true;
    private Property property;

    public FrameSubmitFragment() {

    }

    /**
     * Keeps the callback in a field rather than in the arguments Bundle, which newInstance adds
     * afterwards.
     */
    public FrameSubmitFragment(FragmentSubmit.Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores assignmentType and property in the arguments, which onCreate reads back. property may
     * be null for a new listing, and then getPropertyId returns -1.
     */
    public static FrameSubmitFragment newInstance(AssignmentType assignmentType, Property property, FragmentSubmit.Callback callback) {
        FrameSubmitFragment frameSubmitFragment = new FrameSubmitFragment(callback);
        Bundle args = new Bundle();
        args.putSerializable("AssignmentType", assignmentType);
        args.putSerializable("Property", property);
        frameSubmitFragment.setArguments(args);
        return frameSubmitFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        property = (Property) getArguments().getSerializable("Property");
        // The child fragment is built once here, or taken back from restored state, so the same
        // instance is reused when the view is recreated. Before this runs, getSubmitFields returns null.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.frame_fields);
        submitFragment = restored instanceof FragmentSubmit ? (FragmentSubmit) restored
                : FragmentSubmit.newInstance(assignmentType, property, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_submit, container, false);
        ButterKnife.bind(this, view);
        // A new pair of presenters is made each time the view is created, and each receives this
        // fragment as its SubmitPropertyView.
        submitPresenter = new SubmitPropertyPresenter(this);
        updatePresenter = new UpdatePropertyPresenter(this);
        // setupEnterClick needs enter already bound, so it must follow ButterKnife.bind.
        setupEnterClick();
        // replace puts the submitFragment instance from onCreate into the frame, so the form built
        // there is reused rather than rebuilt when this view is recreated.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_fields, submitFragment).commit();
        return view;
    }

    public FragmentSubmit getFragment() {
        return submitFragment;
    }

    /**
     * Records the state in enterDisabled and swaps the background. enter must already be bound, so
     * this must not be called before onCreateView.
     */
    public void showEnter(boolean enabled) {
        enterDisabled = !enabled;
        if (enabled)
            enter.setBackgroundResource(R.drawable.button_large_dark_blue);
        else enter.setBackgroundResource(R.drawable.button_large_dark_grey);
    }

    private void setupEnterClick() {
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enterDisabled) {
                    // An id of -1 selects the create path and any other id the update path; while
                    // disabled the click is ignored.
                    if (getPropertyId() == -1)
                        submitPresenter.loadData();
                    else updatePresenter.loadData();
                }
            }
        });
    }

    @Override
    public void showLoading(boolean show) {
        // A new dialog is made when there is none or the stored one is not showing. If one is
        // already showing, it is shown again rather than replaced.
        if (show) {
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else
            loadingDialog.dismiss();
    }

    @Override
    public void setData(CreatePropertyResponseViewModel data) {
        // The packages screen gets the creation response, the total price, the assignment type and
        // whether at least one image was chosen; an empty image list passes false.
        ShowPackagesFragment newFragment = ShowPackagesFragment.getInstance(data,
                submitFragment.getSubmitFieldsModel().getSpecificationsModel().getTotalPrice(),
                submitFragment.getSubmitFieldsModel().getAssignmentType(),
                submitFragment.getSubmitFieldsModel().getPictureAndPlanModel().getImageList().size() > 0);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces the whole activity content rather than this fragment's frame, and the named
        // back-stack entry lets Back return to the form.
        transaction.replace(android.R.id.content, newFragment, "ShowPackagesFragment");
        transaction.addToBackStack("ShowPackagesFragment");
        transaction.commit();
    }

    @Override
    public int getPropertyId() {
        // Converts the Property's boxed id to int, so getId must not be null when a property is
        // present.
        return property != null ? property.getId().intValue() : -1;
    }

    @Override
    public void setUpdateResult(Property property) {
        // Subscribers on the default EventBus receive the updated property before the screens are
        // closed.
        EventBus.getDefault().post(new PropertyUpdate(property));
        // The immediate pop removes the top back-stack entry synchronously, and onBackPressed then
        // backs out once more.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        getActivity().onBackPressed();
    }

    @Override
    public void showErrorMassage(String message) {
        SmartToast.error(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRetry(String message) {

    }

    /**
     * Unlike getSubmitFieldsModel, this returns the form model itself instead of a flattened
     * output object.
     */
    public SubmitFieldsModel getSubmitFields() {
        return submitFragment == null ? null : submitFragment.getSubmitFieldsModel();
    }

    @Override
    public PropertyOutput getSubmitFieldsModel() {
        SubmitFieldsModel submitFieldsModel = submitFragment.getSubmitFieldsModel();
        PropertyOutput output = new PropertyOutput();
        if (submitFieldsModel != null) {
            // Each image URI is converted to a string by UIUtils.urlToString, and entries that
            // convert to null are dropped; three URIs with one unreadable give a list of two.
            List<String> images = new ArrayList<>();
            for (String uri : submitFieldsModel.getPictureAndPlanModel().getImageList()) {
                String strImage = UIUtils.urlToString(getContext(), Uri.parse(uri));
                if (strImage != null)
                    images.add(strImage);
            }
            output.setImageList(images);
        }
        // After the score, assignment type and property type, the values are copied one to one
        // from the location, specifications, details and features sub-models, in that order.
        output.setScore(submitFieldsModel.getScore());
        output.setAssignmentType(submitFieldsModel.getAssignmentType());
        output.setPropertyType(submitFieldsModel.getPropertyType());
        // The location model must hold a non-null province, city and region, since each id is read
        // through them.
        output.setProvinceId(submitFieldsModel.getLocationModel().getProvince().getId());
        output.setCityId(submitFieldsModel.getLocationModel().getCity().getId());
        output.setRegionId(submitFieldsModel.getLocationModel().getRegion().getId());
        output.setPropertyAddress(submitFieldsModel.getLocationModel().getPropertyAddress());
        output.setLatitude(submitFieldsModel.getLocationModel().getLatitude());
        output.setLongitude(submitFieldsModel.getLocationModel().getLongitude());
        output.setPropertyTitle(submitFieldsModel.getSpecificationsModel().getPropertyTitle());
        output.setTotalPrice(submitFieldsModel.getSpecificationsModel().getTotalPrice());
        output.setAdaptive(submitFieldsModel.getSpecificationsModel().getAdaptive());
        output.setHasDebt(submitFieldsModel.getSpecificationsModel().getHasDebt());
        output.setDebtPrice(submitFieldsModel.getSpecificationsModel().getDebtPrice());
        output.setMonthlyInstallmentPrice(submitFieldsModel.getSpecificationsModel().getMonthlyInstallmentPrice());
        output.setDepositPrice(submitFieldsModel.getSpecificationsModel().getDepositPrice());
        output.setMonthlyRentPrice(submitFieldsModel.getSpecificationsModel().getMonthlyRentPrice());
        output.setRentConvertable(submitFieldsModel.getSpecificationsModel().getRentConvertable());
        output.setDocumentType(submitFieldsModel.getSpecificationsModel().getDocumentType());
        output.setAnimalType(submitFieldsModel.getDetailsModel().getAnimalType());
        output.setDocumentUsageType(submitFieldsModel.getDetailsModel().getDocumentUsageType());
        output.setResidenceState(submitFieldsModel.getDetailsModel().getResidenceState());
        output.setGeographicalState(submitFieldsModel.getDetailsModel().getGeographicalState());
        output.setBuildingMainArea(submitFieldsModel.getDetailsModel().getBuildingMainArea());
        output.setGroundArea(submitFieldsModel.getDetailsModel().getGroundArea());
        output.setWidthPassage(submitFieldsModel.getDetailsModel().getWidthPassage());
        output.setBuildingAge(submitFieldsModel.getDetailsModel().getBuildingAge());
        output.setReformM(submitFieldsModel.getDetailsModel().getReformM());
        output.setOverviewMainArea(submitFieldsModel.getDetailsModel().getOverviewMainArea());
        output.setRoomCount(submitFieldsModel.getDetailsModel().getRoomCount());
        output.setFloorCount(submitFieldsModel.getDetailsModel().getFloorCount());
        output.setFloorNum(submitFieldsModel.getDetailsModel().getFloorNum());
        output.setFloorUnitCount(submitFieldsModel.getDetailsModel().getFloorUnitCount());
        output.setFloorCountLicense(submitFieldsModel.getDetailsModel().getFloorCountLicense());
        output.setJobHistory(submitFieldsModel.getDetailsModel().getJobHistory());
        output.setHasLicense(submitFieldsModel.getDetailsModel().getHasLicense());
        output.setLicenseDescription(submitFieldsModel.getDetailsModel().getLicenseDescription());
        output.setStudentHouse(submitFieldsModel.getDetailsModel().getStudentHouse());
        output.setFacilities(submitFieldsModel.getFeaturesModel().getFacilities());
        output.setDescription(submitFieldsModel.getFeaturesModel().getDescription());
        return output;
    }

    @Override
    public PropertyUpdateOutput getSubmitUpdateFieldsModel() {
        // Same flattening as getSubmitFieldsModel, except that the images are split into a list of
        // unchanged file names and a list of newly added encoded images.
        SubmitFieldsModel submitFieldsModel = submitFragment.getSubmitFieldsModel();
        PropertyUpdateOutput output = new PropertyUpdateOutput();
        if (submitFieldsModel != null) {
            List<FileName> fileNames = new ArrayList<>();
            List<ImageBase64> images = new ArrayList<>();
            for (String uri : submitFieldsModel.getPictureAndPlanModel().getImageList()) {
                // URIs containing "http" count as unchanged and are cut to the text after the last
                // slash, so an entry ending in /photos/p1.jpg yields p1.jpg. All other entries are
                // converted as added images, with null results dropped.
                if (uri.contains("http")) {
                    String fileName = uri.substring(uri.lastIndexOf('/') + 1);
                    fileNames.add(new FileName(fileName));
                } else {
                    String strImage = UIUtils.urlToString(getContext(), Uri.parse(uri));
                    if (strImage != null)
                        images.add(new ImageBase64(strImage));
                }
            }
            // Both lists are set whenever the form model exists, so an edit with no pictures sends
            // two empty lists.
            output.setAddedImageList(images);
            output.setUnchangedImageList(fileNames);
        }
        // The field copying below matches getSubmitFieldsModel line for line, so a field added to
        // one method must be added to the other.
        output.setScore(submitFieldsModel.getScore());
        output.setAssignmentType(submitFieldsModel.getAssignmentType());
        output.setPropertyType(submitFieldsModel.getPropertyType());
        output.setProvinceId(submitFieldsModel.getLocationModel().getProvince().getId());
        output.setCityId(submitFieldsModel.getLocationModel().getCity().getId());
        output.setRegionId(submitFieldsModel.getLocationModel().getRegion().getId());
        output.setPropertyAddress(submitFieldsModel.getLocationModel().getPropertyAddress());
        output.setLatitude(submitFieldsModel.getLocationModel().getLatitude());
        output.setLongitude(submitFieldsModel.getLocationModel().getLongitude());
        output.setPropertyTitle(submitFieldsModel.getSpecificationsModel().getPropertyTitle());
        output.setTotalPrice(submitFieldsModel.getSpecificationsModel().getTotalPrice());
        output.setAdaptive(submitFieldsModel.getSpecificationsModel().getAdaptive());
        output.setHasDebt(submitFieldsModel.getSpecificationsModel().getHasDebt());
        output.setDebtPrice(submitFieldsModel.getSpecificationsModel().getDebtPrice());
        output.setMonthlyInstallmentPrice(submitFieldsModel.getSpecificationsModel().getMonthlyInstallmentPrice());
        output.setDepositPrice(submitFieldsModel.getSpecificationsModel().getDepositPrice());
        output.setMonthlyRentPrice(submitFieldsModel.getSpecificationsModel().getMonthlyRentPrice());
        output.setRentConvertable(submitFieldsModel.getSpecificationsModel().getRentConvertable());
        output.setDocumentType(submitFieldsModel.getSpecificationsModel().getDocumentType());
        output.setAnimalType(submitFieldsModel.getDetailsModel().getAnimalType());
        output.setDocumentUsageType(submitFieldsModel.getDetailsModel().getDocumentUsageType());
        output.setResidenceState(submitFieldsModel.getDetailsModel().getResidenceState());
        output.setGeographicalState(submitFieldsModel.getDetailsModel().getGeographicalState());
        output.setBuildingMainArea(submitFieldsModel.getDetailsModel().getBuildingMainArea());
        output.setGroundArea(submitFieldsModel.getDetailsModel().getGroundArea());
        output.setWidthPassage(submitFieldsModel.getDetailsModel().getWidthPassage());
        output.setBuildingAge(submitFieldsModel.getDetailsModel().getBuildingAge());
        output.setReformM(submitFieldsModel.getDetailsModel().getReformM());
        output.setOverviewMainArea(submitFieldsModel.getDetailsModel().getOverviewMainArea());
        output.setRoomCount(submitFieldsModel.getDetailsModel().getRoomCount());
        output.setFloorCount(submitFieldsModel.getDetailsModel().getFloorCount());
        output.setFloorNum(submitFieldsModel.getDetailsModel().getFloorNum());
        output.setFloorUnitCount(submitFieldsModel.getDetailsModel().getFloorUnitCount());
        output.setFloorCountLicense(submitFieldsModel.getDetailsModel().getFloorCountLicense());
        output.setJobHistory(submitFieldsModel.getDetailsModel().getJobHistory());
        output.setHasLicense(submitFieldsModel.getDetailsModel().getHasLicense());
        output.setLicenseDescription(submitFieldsModel.getDetailsModel().getLicenseDescription());
        output.setStudentHouse(submitFieldsModel.getDetailsModel().getStudentHouse());
        output.setFacilities(submitFieldsModel.getFeaturesModel().getFacilities());
        output.setDescription(submitFieldsModel.getFeaturesModel().getDescription());
        return output;
    }
}
