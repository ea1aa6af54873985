/*
 * Lets the user edit a profile passed in as a serialized "User" extra. onCreate binds the views,
 * wires the agency checkbox, avatar picker and location buttons, then fills the form from that
 * User. An avatar is picked in a bottom-sheet picker and cropped 1:1, and the crop result reaches
 * onActivityResult, which keeps it in avatarUrl. Tapping enter runs validateForm; only if it
 * passes does the presenter load, reading the form back through getProfileUser and answering
 * through showLoading, setData or showErrorMassage. The agency checkbox decides both whether the
 * agency fields are visible and whether location and agency name are required.
 */
package com.mobile.melkplus.Account.UpdateProfile;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.models.ApiUpdateUserProfileViewModel;
import com.mobile.melkplus.Base.models.AvatarModel;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.ProfileEvent;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;
import com.theartofdev.edmodo.cropper.CropImage;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateProfileActivity extends ActivityConfigAware implements View.OnClickListener, UpdateProfileView {
    /**
     * Created in onCreate with this activity as its view; onDestroy calls finish on it before the
     * activity is torn down.
     */
    private UpdateProfilePresenter presenter;

    //<editor-fold desc="Binding">
    @BindView(R.id.is_agency)
    CheckBox isAgency;
    @BindView(R.id.full_name)
    TextInputEditText fullName;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.agent_name)
    TextInputEditText agencyName;
    @BindView(R.id.email)
    TextInputEditText email;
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
    //</editor-fold>

    private Dialog dialog;
    private String avatarUrl;
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        ButterKnife.bind(this, this);

        presenter = new UpdateProfilePresenter(this);
        // The intent must carry extras holding a serializable "User"; if getExtras() returns null,
        // this line throws and the screen never finishes creating.
        user = (User) getIntent().getExtras().getSerializable("User");


        enter.setOnClickListener(this);

        // The listeners are wired before loadProfile fills the form, so the regions button is
        // already locked when the saved city and neighborhoods are applied.
        setupAgencyToggle();
        setupAvatarPicker();
        setupLocationCallback();
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    //<editor-fold desc="Load Profile">

    private void loadProfile() {
        // Only non-null User fields overwrite a widget; a missing value leaves the widget as the
        // layout defines it.
        if (user.getAvatarImg() != null) {
            avatarUrl = user.getAvatarImg();
            loadAvatar(Uri.parse(user.getAvatarImg()));
        }

        if (user.getFullName() != null) {
            fullName.setText(user.getFullName());
        }

        // A null agency flag counts as false. Visibility is set directly as well because
        // setChecked(false) on a box that is already unchecked fires no listener, so the toggle
        // alone would not hide the agency fields.
        isAgency.setChecked(user.getAgency() != null ? user.getAgency() : false);
        setAgencyFieldsVisible(user.getAgency() != null ? user.getAgency() : false);
        if (user.getAgency() != null && user.getAgency()) {
            if (user.getAgencyName() != null) {
                agencyName.setText(user.getAgencyName());
            }

            // Province and city are rebuilt as Location objects only when both the id and the
            // title are present; otherwise any Location the User already holds is used, or none.
            if (user.getProvinceId() != null && user.getProvinceTitle() != null) {
                user.setProvince(new Location(user.getProvinceId(), user.getProvinceTitle()));
            }

            if (user.getProvince() != null) {
                locationButtonCity.setProvince(user.getProvince());
            }

            if (user.getCityId() != null && user.getCityTitle() != null) {
                user.setCity(new Location(user.getCityId(), user.getCityTitle()));
            }

            if (user.getCity() != null) {
                locationButtonCity.setCity(user.getCity());
            }

            if (user.getActivityAreas() != null) {
                // The cast expects getActivityAreas to hold an ArrayList at runtime; any other
                // List implementation throws ClassCastException here.
                locationButtonRegions.setNeighborhoodsList((ArrayList<Location>) user.getActivityAreas());
            }
        }

        if (user.getEmail() != null) {
            email.setText(user.getEmail());
        }


        if (user.getPhone1() != null) {
            phone1.setText(user.getPhone1());
        }

        if (user.getPhone2() != null) {
            phone2.setText(user.getPhone2());
        }

        if (user.getUserAddress() != null) {
            address.setText(user.getUserAddress());
        }

    }

    /**
     * Asks Fresco for an image decoded to the width and height in the integer resources, and
     * passes the view's current controller so the new one can reuse it when the avatar changes.
     */
    private void loadAvatar(Uri uri) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(
                        new ResizeOptions(
                                getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
                                getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)
                        )
                )
                .build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(userIcon.getController());
        controller.setImageRequest(imageRequest);
        userIcon.setController(controller.build());
    }

    //</editor-fold>

    //<editor-fold desc="Activitt Result">
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result intent, whatever the request code, including a picker or crop closed
        // without data, the choose-images error toast is shown.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // RESULT_OK stores and shows the crop; the crop error code shows a toast; any
                // other result code with data changes nothing.
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    // A cropped image is a local URI, so getProfileUser() converts it to a path and marks
                    // it as local.
                    avatarUrl = resultUri.toString();
                    loadAvatar(resultUri);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
                }
            }
        } else {
            SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Setup">
    private void setupAgencyToggle() {
        isAgency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCeked) {
                setAgencyFieldsVisible(isCeked);
            }
        });
    }

    /**
     * The cast expects agencyName to sit two levels inside a TextInputLayout, which also holds the
     * hint and the error text; another nesting in the layout throws ClassCastException here and in
     * validateForm.
     */
    private void setAgencyFieldsVisible(boolean isVisible) {
        if (!isVisible) {
            ((TextInputLayout) agencyName.getParent().getParent()).setVisibility(View.GONE);
            locationButtonCity.setVisibility(View.GONE);
            locationButtonRegions.setVisibility(View.GONE);
        } else {
            ((TextInputLayout) agencyName.getParent().getParent()).setVisibility(View.VISIBLE);
            locationButtonCity.setVisibility(View.VISIBLE);
            locationButtonRegions.setVisibility(View.VISIBLE);
        }
    }

    private void setupLocationCallback() {
        // Regions stay locked until a city is chosen, since the neighborhoods the button offers
        // depend on the city it is given.
        locationButtonRegions.setLock(true);
        // After each pick on the city button, a non-empty city list hands its first city to the
        // regions button and unlocks it; an empty list locks it again. For example, switching from
        // city 5 to city 9 clears the neighborhoods chosen for 5, then sets 9 and unlocks.
        locationButtonCity.setCallback(new LocationButton.Callback() {
            @Override
            public void finish() {
                if (locationButtonCity.getCitiesList().size() > 0) {
                    if (locationButtonRegions.getCitiesList().size() > 0) {
                        // If the regions button holds another city, its neighborhood list is
                        // cleared before the new city is set.
                        if (locationButtonRegions.getCitiesList().get(0).getId() != locationButtonCity.getCitiesList().get(0).getId()) {
                            locationButtonRegions.setNeighborhoodsList(new ArrayList<>());
                        }
                    }
                    locationButtonRegions.setCity(locationButtonCity.getCitiesList().get(0));
                    locationButtonRegions.setLock(false);
                } else {
                    locationButtonRegions.setLock(true);
                }
            }
        });
    }

    private void setupAvatarPicker() {
        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop activity is started from this activity, so its result comes back to
                // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                new TedBottomPicker.Builder(getApplicationContext())
                        .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                if (uri != null) {
                                    CropImage.activity(uri)
                                            .setAspectRatio(1, 1)
                                            .start(UpdateProfileActivity.this);
                                } else {
                                    SmartToast.error(getApplicationContext(), getString(R.string.error_choose_images)).show();
                                }
                            }
                        })
                        .create().show(getSupportFragmentManager());
            }
        });
    }
    //</editor-fold>

    @Override
    public void showLoading(boolean isShow) {
        // A new loading dialog is built only when none is currently showing, so repeated true
        // calls reuse the visible one instead of stacking dialogs.
        if (isShow) {
            if (dialog == null || !dialog.isShowing())
                dialog = UIUtils.getLoading(this);
            dialog.show();
        } else
            dialog.dismiss();
    }

    @Override
    public void setData(Boolean results) {
        // Only a true result posts the event, toasts and closes; false leaves the screen open with
        // no message.
        if (results) {
            // Posted on the default EventBus so subscribers elsewhere learn that the profile
            // changed.
            EventBus.getDefault().post(new ProfileEvent(true));
            SmartToast.success(getApplicationContext(), getString(R.string.success_update_changes)).show();
            finish();
        }
    }

    @Override
    public void showErrorMassage(String message) {
        SmartToast.error(getApplicationContext(), message, 0).show();
    }

    @Override
    public void showRetry(String retryMassage) {

    }

    @Override
    public ApiUpdateUserProfileViewModel getProfileUser() {
        // Builds the request from the current widgets, not from the User extra; text fields that
        // Utils.hasValue rejects stay unset instead of being sent as empty strings.
        ApiUpdateUserProfileViewModel apiUpdateUserProfileViewModel = new ApiUpdateUserProfileViewModel();
        //<editor-fold desc="Setup Object">
        if (Utils.hasValue(fullName.getText().toString())) {
            apiUpdateUserProfileViewModel.setFullName(fullName.getText().toString());
        }

        if (Utils.hasValue(avatarUrl)) {
            if (avatarUrl.contains("http://") || avatarUrl.contains("https://")) {
                apiUpdateUserProfileViewModel.setAvatarModel(new AvatarModel(avatarUrl, false));
            } else {
                String path = UIUtils.urlToString(getApplicationContext(), Uri.parse(avatarUrl));
                apiUpdateUserProfileViewModel.setAvatarModel(new AvatarModel(path, true));
            }
        }

        // The agency flag is always sent, but the agency name, province and city are sent whenever
        // they have values, even with the box unchecked.
        apiUpdateUserProfileViewModel.setAgency(isAgency.isChecked());
        if (Utils.hasValue(agencyName.getText().toString())) {
            apiUpdateUserProfileViewModel.setAgencyName(agencyName.getText().toString());
        }


        if (Utils.hasValue(email.getText().toString())) {
            apiUpdateUserProfileViewModel.setEmail(email.getText().toString());
        }

        if (Utils.hasValue(phone1.getText().toString())) {
            apiUpdateUserProfileViewModel.setPhone1(phone1.getText().toString());
        }

        if (Utils.hasValue(phone2.getText().toString())) {
            apiUpdateUserProfileViewModel.setPhone2(phone2.getText().toString());
        }

        if (Utils.hasValue(address.getText().toString())) {
            apiUpdateUserProfileViewModel.setUserAddress(address.getText().toString());
        }


        // Only the first province and the first city in each list are sent.
        if (Utils.hasValue(locationButtonCity.getProvincesList())) {
            apiUpdateUserProfileViewModel.setProvinceId(locationButtonCity.getProvincesList().get(0).getId());
        }

        if (Utils.hasValue(locationButtonCity.getCitiesList())) {
            apiUpdateUserProfileViewModel.setCityId(locationButtonCity.getCitiesList().get(0).getId());
        }

        // The region id list is always set, as an empty list when no neighborhoods are chosen.
        List<Integer> activitie = new ArrayList<>();
        for (Location item : locationButtonRegions.getNeighborhoodsList()) {
            activitie.add(item.getId());
        }
        apiUpdateUserProfileViewModel.setActivitieAreaRegionIdLists(activitie);
        //</editor-fold>

        return apiUpdateUserProfileViewModel;
    }


    //<editor-fold desc="ClickHandler">
    @Override
    public void onClick(View view) {
        // Only the enter button is registered with this listener, so other ids fall through.
        switch (view.getId()) {
            case R.id.enter:
                // A failed validation sends no request; the field errors and toast from
                // validateForm are all the user sees.
                if (validateForm()) {
                    presenter.loadData();
                }
                break;
        }
    }

    //</editor-fold>

    //<editor-fold desc="Validte">
    private boolean validateForm() {
        // Every rule applies only while the agency box is checked. Each check runs even after an
        // earlier one fails, so every missing field gets its own error, and a passing check clears
        // that field's old error.
        boolean isValid = true;


        //Validate Provinces
        if (!Utils.hasValue(locationButtonCity.getProvincesList()) && isAgency.isChecked()) {
            locationButtonCity.setError(getString(R.string.error_there_not_province));
            isValid = false;
        } else
            locationButtonCity.setError(null);

        //Validate Cities
        if (!Utils.hasValue(locationButtonCity.getCitiesList()) && isAgency.isChecked()) {
            locationButtonCity.setError(getString(R.string.error_there_not_city));
            isValid = false;
        } else
            locationButtonCity.setError(null);


        if (!Utils.hasValue(locationButtonRegions.getNeighborhoodsList()) && isAgency.isChecked()) {
            locationButtonRegions.setError(getString(R.string.error_there_not_region));
            isValid = false;
        } else
            locationButtonRegions.setError(null);

        //Agency Names
        if (!Utils.hasValue(agencyName.getText().toString()) && isAgency.isChecked()) {
            ((TextInputLayout) agencyName.getParent().getParent()).setError(getString(R.string.error_fiel_empty));
            isValid = false;
        } else
            ((TextInputLayout) agencyName.getParent().getParent()).setError(null);


        // One summary toast is added on top of the per-field errors.
        if (!isValid) {
            SmartToast.error(this.getApplicationContext(), getResources().getString(R.string.error_complete_fields)).show();
        }
        return isValid;
    }
    //</editor-fold>

}
