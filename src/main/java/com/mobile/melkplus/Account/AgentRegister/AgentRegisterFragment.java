/*
 * Collects an agency's registration details on top of sign-up data passed in, validates them and
 * sends them through AgentRegisterPresenter. newInstance puts the SignUp in the arguments, and
 * onCreate reads it back. The form offers a cropped square avatar, a province and city, regions of
 * that city, a name, two phones and an address. When enter is pressed and validateFields passes,
 * presenter.loadData calls getSignUpAgency to build the request and wraps the call in showLoading.
 * On success setData opens the confirm-code screen; otherwise showErrorMassage is called.
 */
package com.mobile.melkplus.Account.AgentRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.SignUpAgency;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;
import com.theartofdev.edmodo.cropper.CropImage;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class AgentRegisterFragment extends Fragment implements AgentRegisterView {

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.agent_name)
    TextInputEditText agencyName;
    @BindView(R.id.phone1)
    TextInputEditText phone1;
    @BindView(R.id.phone2)
    TextInputEditText phone2;
    @BindView(R.id.location_button_city)
    LocationButton locationButtonCity;
    @BindView(R.id.location_button_regions)
    LocationButton locationButtonRegions;
    @BindView(R.id.address)
    TextInputEditText address;
    @BindView(R.id.enter)
    Button enter;

    /**
     * Sign-up data from the arguments. Its full name, user name and password are copied into the
     * agency request, and its id is set from the server result.
     */
    private SignUp signUp;
    private AgentRegisterPresenter presenter;
    /**
     * Created by showLoading when needed and reused while it is still showing.
     */
    private Dialog loadingDialog;
    /**
     * The cropped image's Uri as a string, null until a crop succeeds; getSignUpAgency converts it
     * into the avatar value.
     */
    private String avatarUri;

    /**
     * This Method create new fragment and put variable in it
     * @param signUp signUp data
     * @return AgentRegisterFragment
     */
    public static AgentRegisterFragment newInstance(SignUp signUp) {
        AgentRegisterFragment agentRegisterFragment = new AgentRegisterFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads. Arguments are kept when the fragment is
        // recreated.
        args.putSerializable("SIGN_UP", signUp);
        agentRegisterFragment.setArguments(args);

        return agentRegisterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, and this line
        // would then throw.
        signUp = (SignUp) getArguments().getSerializable("SIGN_UP");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agent_register, container, false);
        ButterKnife.bind(this, view);

        // Created before the listeners that use it are attached.
        presenter = new AgentRegisterPresenter(this);

        setupIconPicker();
        setupLocationButtons();
        setupEnterButton();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the result of the image cropper and shows the cropped image
     *
     * @param requestCode   requestCode value
     * @param resultCode    resultCode value
     * @param data          data value
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result without an intent shows the choose-image error and is not passed on to super.
        if (data == null) {
            SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
                // On success the crop Uri is stored for the request and displayed; result codes
                // other than success and the cropper error are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = cropResult.getUri();
                    avatarUri = resultUri.toString();

                    // Decoding is resized to the list image width and height from integer
                    // resources, so a large crop is not decoded at full size.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(resultUri)
                            .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download),
                                    getContext().getResources().getInteger(R.integer.image_list_height_download)))
                            .build();

                    // Passing the old controller lets Fresco reuse it when the new image is
                    // swapped in.
                    userIcon.setController(Fresco.newDraweeControllerBuilder().setOldController(userIcon.getController()).setImageRequest(imageRequest).build());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    cropResult.getError();
                    SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
                }

                break;
        }
    }

    /**
     * This method setup userIcon
     */
    private void setupIconPicker() {
        // Tapping the icon opens a bottom image picker. A chosen image goes to the cropper with a
        // 1:1 aspect ratio, and the crop returns to this fragment's onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TedBottomPicker.Builder builder = new TedBottomPicker.Builder(getContext())
                        .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri imageUri) {
                                if (imageUri != null) {
                                    CropImage.activity(imageUri)
                                            .setAspectRatio(1, 1)
                                            .start(getContext(), AgentRegisterFragment.this);
                                } else {
                                    SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
                                }
                            }
                        });

                builder.create().show(getActivity().getSupportFragmentManager());
            } // onClick()
        }); // OnClickListener()
    }

    /**
     * This method call presenter method when user click on enter button
     */
    private void setupEnterButton() {
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the form is invalid, only the field errors are shown and no request is
                // sent.
                if (validateFields()) {
                    presenter.loadData();
                }
            }
        });
    }

    /**
     * This method setup locations button like initializing and assigning callbacks to them
     */
    private void setupLocationButtons() {
        // Regions stay locked until a city is chosen, because the region picker lists the regions
        // of a city.
        locationButtonRegions.setLock(true);
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                // When a city is chosen, the region picker gets that city and unlocks; when the
                // city list is empty, the region picker is locked again.
                if (locationButtonCity.getCitiesList().size() > 0) {
                    // Compares the cities by id. When the region picker's first city is another
                    // city, chosen regions are cleared before setCity.
                    if (locationButtonRegions.getCitiesList().size() > 0 &&
                            locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId())
                        locationButtonRegions.setNeighborhoodsList(new ArrayList<>());
                    // Only the first city in the list is used.
                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else {
                    locationButtonRegions.setLock(true);
                }
            }
        });
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            // A new dialog is made when none exists or the last one is no longer showing, so
            // repeated calls while one is showing reuse it.
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * This method set data
     * @param data Integer Value
     */
    @Override
    public void setData(Integer data) {
        // The server's integer result becomes signUp's id before signUp is handed to the
        // confirm-code screen in agent sign-up mode.
        signUp.setId(data);
        WaitingConfirmCodeFragment waitingConfirmCodeFragment = WaitingConfirmCodeFragment.newInstance(signUp, WaitingConfirmCodeFragment.Mode.FROM_AGENT_SIGN_UP);

        // Enter transitions need API 21, so older devices get no slide animation.
        if (Build.VERSION.SDK_INT >= 21) {
            waitingConfirmCodeFragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_left));
        }

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The screen is added over the whole activity content and put on the back stack, so back
        // returns to this form.
        fragmentTransaction.add(android.R.id.content, waitingConfirmCodeFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void showErrorMassage(String messageError) {
        SmartToast.error(getContext(), messageError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String messageError) {

    }

    /**
     * This method return signUpAgency
     * @return SignUpAgency
     */
    @Override
    public SignUpAgency getSignUpAgency() {
        // Builds the request from the form's current state on each call. Optional text fields are
        // set only when Utils.hasValue accepts them, and province and city take the first entry of
        // their lists.
        SignUpAgency signUpAgency = new SignUpAgency();

        signUpAgency.setFullName(signUp.getFullName());
        signUpAgency.setUserName(signUp.getUserName());
        signUpAgency.setPassword(signUp.getPassword());
        if (Utils.hasValue(avatarUri)) {
            signUpAgency.setAvatar(UIUtils.urlToString(getContext(), Uri.parse(avatarUri)));
        }
        if (Utils.hasValue(agencyName.getText().toString())) {
            signUpAgency.setAgencyName(agencyName.getText().toString());
        }
        if (Utils.hasValue(phone1.getText().toString())) {
            signUpAgency.setPhone1(phone1.getText().toString());
        }
        if (Utils.hasValue(phone2.getText().toString())) {
            signUpAgency.setPhone2(phone2.getText().toString());
        }
        if (Utils.hasValue(address.getText().toString())) {
            signUpAgency.setUserAddress(address.getText().toString());
        }
        if (Utils.hasValue(locationButtonCity.getProvincesList())) {
            signUpAgency.setProvinceId(locationButtonCity.getProvincesList().get(0).getId());
        }
        if (Utils.hasValue(locationButtonCity.getCitiesList())) {
            signUpAgency.setCityId(locationButtonCity.getCitiesList().get(0).getId());
        }

        // Every chosen region's id is sent; an empty region list gives an empty id list.
        List<Integer> activitieAreaRegionIdList = new ArrayList<>();
        for (Location l : locationButtonRegions.getNeighborhoodsList()) {
            activitieAreaRegionIdList.add(l.getId());
        }
        signUpAgency.setActivitieAreaRegionIdList(activitieAreaRegionIdList);

        return signUpAgency;
    }

    /**
     * Validate All Fields and show error if it not right
     *
     * @return is valid
     */
    private boolean validateFields() {
        // Every check runs, so all invalid fields show their errors at once instead of stopping at
        // the first.
        boolean isValid = true;

        if (!Utils.hasValue(locationButtonCity.getProvincesList())) {
            isValid = false;
            locationButtonCity.setError(getString(R.string.error_there_not_province));
        } else locationButtonCity.setError(null);

        if (!Utils.hasValue(locationButtonCity.getCitiesList())) {
            locationButtonCity.setError(getString(R.string.error_there_not_city));
            isValid = false;
        } else locationButtonCity.setError(null);

        // At least one region is required.
        if (!Utils.hasValue(locationButtonRegions.getNeighborhoodsList())) {
            locationButtonRegions.setError(getString(R.string.error_there_not_region));
            isValid = false;
        } else locationButtonRegions.setError(null);

        // The agency name is the only required text field. The error goes on the TextInputLayout
        // two parents up, which the cast expects the layout nesting to provide.
        if (!Utils.hasValue(agencyName.getText().toString())) {
            isValid = false;
            ((TextInputLayout) agencyName.getParent().getParent()).setError(getString(R.string.error_fiel_empty));
        } else {
            ((TextInputLayout) agencyName.getParent().getParent()).setError(null);
        }

        // One summary toast is shown for all failed checks.
        if (!isValid) {
            SmartToast.error(this.getContext(), getResources().getString(R.string.error_complete_fields)).show();
        }

        return isValid;
    }
}
