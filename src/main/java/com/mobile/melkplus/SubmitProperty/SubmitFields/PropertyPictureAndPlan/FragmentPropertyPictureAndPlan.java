/*
 * Lets the user attach up to eight pictures to a property being submitted. Each slot is made of a
 * picture view, a tappable empty frame and a delete button. When the screen opens, the image URLs
 * already held in the shared picture model are loaded into the slots in order. Tapping an empty
 * frame records the slot in selectedIndex, opens a bottom image picker and then a cropper, and the
 * cropped result lands in that slot. Each filled view carries its image URI string as its tag, and
 * a null tag marks an empty slot. Pressing done gathers the tags in slot order into the model,
 * rescores it, reports completion to the callback and leaves the screen.
 */
package com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyPictureAndPlan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitFields.PropertyFieldsCallback;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;
import com.theartofdev.edmodo.cropper.CropImage;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class FragmentPropertyPictureAndPlan extends Fragment implements View.OnClickListener {

    @BindView(R.id.pic1)
    SimpleDraweeView pic1;
    @BindView(R.id.pic2)
    SimpleDraweeView pic2;
    @BindView(R.id.pic3)
    SimpleDraweeView pic3;
    @BindView(R.id.pic4)
    SimpleDraweeView pic4;
    @BindView(R.id.pic5)
    SimpleDraweeView pic5;
    @BindView(R.id.pic6)
    SimpleDraweeView pic6;
    @BindView(R.id.pic7)
    SimpleDraweeView pic7;
    @BindView(R.id.pic8)
    SimpleDraweeView pic8;
    @BindView(R.id.pic1_deleter)
    ImageButton pic1Deleter;
    @BindView(R.id.pic2_deleter)
    ImageButton pic2Deleter;
    @BindView(R.id.pic3_deleter)
    ImageButton pic3Deleter;
    @BindView(R.id.pic4_deleter)
    ImageButton pic4Deleter;
    @BindView(R.id.pic5_deleter)
    ImageButton pic5Deleter;
    @BindView(R.id.pic6_deleter)
    ImageButton pic6Deleter;
    @BindView(R.id.pic7_deleter)
    ImageButton pic7Deleter;
    @BindView(R.id.pic8_deleter)
    ImageButton pic8Deleter;
    @BindView(R.id.frame_pic_1)
    LinearLayout framePic1;
    @BindView(R.id.frame_pic_2)
    LinearLayout framePic2;
    @BindView(R.id.frame_pic_3)
    LinearLayout framePic3;
    @BindView(R.id.frame_pic_4)
    LinearLayout framePic4;
    @BindView(R.id.frame_pic_5)
    LinearLayout framePic5;
    @BindView(R.id.frame_pic_6)
    LinearLayout framePic6;
    @BindView(R.id.frame_pic_7)
    LinearLayout framePic7;
    @BindView(R.id.frame_pic_8)
    LinearLayout framePic8;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Supplies the shared submit-fields model and receives the completion report. It is null when
     * the fragment is built through the public no-argument constructor, and then no model is
     * loaded, no title is set and submit skips the report.
     */
    private PropertyFieldsCallback callback;
    /**
     * Read from the "position" argument and passed back unchanged in setComplete, so the caller
     * can tell which field finished.
     */
    private int position;
    /**
     * The same object the callback's submit-fields model holds, so submit writes the collected
     * list straight into the shared state.
     */
    private PictureAndPlanModel model;
    private AssignmentType assignmentType;


    /**
     * The caller must still set "position" and "AssignmentType" as arguments on the result before
     * it is shown, since onCreateView reads both from getArguments().
     */
    public static FragmentPropertyPictureAndPlan getInstance(PropertyFieldsCallback callback) {
        return new FragmentPropertyPictureAndPlan(callback);
    }

    private FragmentPropertyPictureAndPlan(PropertyFieldsCallback callback) {
        this.callback = callback;
    }

    /**
     * Used when the framework recreates the fragment; it leaves callback null.
     */
    public FragmentPropertyPictureAndPlan() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_picture_and_plan, container, false);
        position = getArguments().getInt("position");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        if (callback != null) {
            model = callback.getSubmitFieldsModel().getPictureAndPlanModel();
        }
        // Binding must come before any use of the view fields below. The toolbar is then installed
        // as the activity's action bar with an up arrow, which needs the host to be an
        // AppCompatActivity.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        bindClickListeners();
        setupDoneButton();
        // Fills slots 1 to 8 in list order. The model list must hold at most eight entries,
        // because the slot arrays have exactly eight elements. There is no model to show without a
        // callback.
        if (model != null)
            loadImages();
        if (callback != null) {
            toolbar.setTitle(getString(R.string.upload_pictures) + " / " + callback.getSubmitFieldsModel().getPropertyType().toString());
        }
        return view;
    }

    /**
     * All eight frames and all eight delete buttons share this fragment as their listener, so
     * onClick tells them apart by view id.
     */
    private void bindClickListeners() {
        framePic1.setOnClickListener(this);
        framePic2.setOnClickListener(this);
        framePic3.setOnClickListener(this);
        framePic4.setOnClickListener(this);
        framePic5.setOnClickListener(this);
        framePic6.setOnClickListener(this);
        framePic7.setOnClickListener(this);
        framePic8.setOnClickListener(this);
        pic1Deleter.setOnClickListener(this);
        pic2Deleter.setOnClickListener(this);
        pic3Deleter.setOnClickListener(this);
        pic4Deleter.setOnClickListener(this);
        pic5Deleter.setOnClickListener(this);
        pic6Deleter.setOnClickListener(this);
        pic7Deleter.setOnClickListener(this);
        pic8Deleter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delete buttons empty their own slot, while frames choose which slot a later crop result
        // fills.
        switch (v.getId()) {
            case R.id.pic1_deleter:
                // Clearing the tag is what drops the picture from collectImageTags, since the
                // bitmap reset only blanks the view. The frame is shown again so the slot can be
                // tapped to pick anew.
                pic1.setImageBitmap(null);
                pic1.setTag(null);
                pic1Deleter.setVisibility(View.GONE);
                framePic1.setVisibility(View.VISIBLE);
                break;
            case R.id.pic2_deleter:
                pic2.setImageBitmap(null);
                pic2.setTag(null);
                pic2Deleter.setVisibility(View.GONE);
                framePic2.setVisibility(View.VISIBLE);
                break;
            case R.id.pic3_deleter:
                pic3.setImageBitmap(null);
                pic3.setTag(null);
                pic3Deleter.setVisibility(View.GONE);
                framePic3.setVisibility(View.VISIBLE);
                break;
            case R.id.pic4_deleter:
                pic4.setImageBitmap(null);
                pic4.setTag(null);
                pic4Deleter.setVisibility(View.GONE);
                framePic4.setVisibility(View.VISIBLE);
                break;
            case R.id.pic5_deleter:
                pic5.setImageBitmap(null);
                pic5.setTag(null);
                pic5Deleter.setVisibility(View.GONE);
                framePic5.setVisibility(View.VISIBLE);
                break;
            case R.id.pic6_deleter:
                pic6.setImageBitmap(null);
                pic6.setTag(null);
                pic6Deleter.setVisibility(View.GONE);
                framePic6.setVisibility(View.VISIBLE);
                break;
            case R.id.pic7_deleter:
                pic7.setImageBitmap(null);
                pic7.setTag(null);
                pic7Deleter.setVisibility(View.GONE);
                framePic7.setVisibility(View.VISIBLE);
                break;
            case R.id.pic8_deleter:
                pic8.setImageBitmap(null);
                pic8.setTag(null);
                pic8Deleter.setVisibility(View.GONE);
                framePic8.setVisibility(View.VISIBLE);
                break;
            case R.id.frame_pic_1:
                // The index, 0 to 7, must be set before pickImage. The crop result arrives later
                // in onActivityResult, which finds the target slot only through selectedIndex.
                selectedIndex = 0;
                pickImage();
                break;
            case R.id.frame_pic_2:
                selectedIndex = 1;
                pickImage();
                break;
            case R.id.frame_pic_3:
                selectedIndex = 2;
                pickImage();
                break;
            case R.id.frame_pic_4:
                selectedIndex = 3;
                pickImage();
                break;
            case R.id.frame_pic_5:
                selectedIndex = 4;
                pickImage();
                break;
            case R.id.frame_pic_6:
                selectedIndex = 5;
                pickImage();
                break;
            case R.id.frame_pic_7:
                selectedIndex = 6;
                pickImage();
                break;
            case R.id.frame_pic_8:
                selectedIndex = 7;
                pickImage();
                break;
        }
    }

    /**
     * Shows a single-image bottom picker and hands a chosen URI to the cropper. The cropper is
     * started for this fragment, so its result comes back to this fragment's onActivityResult.
     */
    private void pickImage() {
        TedBottomPicker bottomPicker = new TedBottomPicker.Builder(getContext())
                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        if (uri != null) {
                            // Crops to a fixed 73:41 aspect ratio.
                            CropImage.activity(uri)
                                    .setAspectRatio(73, 41)
                                    .start(getContext(), FragmentPropertyPictureAndPlan.this);
                        } else {
                            // No URI was returned, so an error toast is shown and the slot stays
                            // empty.
                            SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
                        }
                    }
                })
                .create();
        bottomPicker.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Maps list entry i to slot i+1; for example, three URLs fill slots 1 to 3 and leave slots 4
     * to 8 empty with their frames visible. Each URL is parsed as a URI, decoded at the download
     * size set in resources, and also kept as the view's tag, so a slot left untouched is
     * submitted again unchanged.
     */
    private void loadImages() {
        SimpleDraweeView[] picViews = new SimpleDraweeView[]{pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8};
        LinearLayout[] framePics = new LinearLayout[]{framePic1, framePic2, framePic3, framePic4, framePic5, framePic6, framePic7, framePic8};
        ImageButton[] deleters = new ImageButton[]{pic1Deleter, pic2Deleter, pic3Deleter, pic4Deleter, pic5Deleter, pic6Deleter, pic7Deleter, pic8Deleter};
        int index = 0;
        for (String url : model.getImageList()) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download)
                            , getContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();
            // Passing the old controller lets Fresco reuse it for this view instead of allocating
            // a new one.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(picViews[index].getController())
                    .setImageRequest(request)
                    .build();
            picViews[index].setController(controller);
            picViews[index].setTag(url);
            deleters[index].setVisibility(View.VISIBLE);
            // A filled slot hides its frame, so it cannot be picked again until its picture is
            // deleted.
            framePics[index].setVisibility(View.GONE);
            index++;
        }
    }

    /**
     * Slot index, 0 to 7, of the pending pick, read by currentPicView, currentDeleter and
     * currentFrame. It is saved and restored with the instance state, so a crop result that
     * arrives after the fragment was recreated still targets the slot the user tapped.
     */
    private int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
    }

    private LinearLayout currentFrame() {
        // Builds a new array on every call; an index outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return new LinearLayout[]{framePic1, framePic2, framePic3, framePic4, framePic5, framePic6, framePic7, framePic8}[selectedIndex];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent shows the error toast without calling super.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the cropper's request code is handled here; other results go only to super.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    SimpleDraweeView view = currentPicView();
                    // The tag stores the cropped file's URI string, which is what collectImageTags
                    // later submits.
                    view.setTag(resultUri.toString());
                    currentDeleter().setVisibility(View.VISIBLE);
                    currentFrame().setVisibility(View.GONE);
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(resultUri)
                            .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download)
                                    , getContext().getResources().getInteger(R.integer.image_list_height_download)))
                            .build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(view.getController())
                            .setImageRequest(request)
                            .build();
                    view.setController(controller);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                    SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
                }
            }
        } else {
            SmartToast.error(getContext(), getString(R.string.error_choose_images)).show();
        }
    }

    /**
     * Maps selectedIndex to that slot's picture view. Any other value yields a new view that is
     * not attached to the layout, so updating it changes nothing on screen.
     */
    private SimpleDraweeView currentPicView() {
        SimpleDraweeView currentView = null;
        switch (selectedIndex) {
            case 0:
                currentView = pic1;
                break;
            case 1:
                currentView = pic2;
                break;
            case 2:
                currentView = pic3;
                break;
            case 3:
                currentView = pic4;
                break;
            case 4:
                currentView = pic5;
                break;
            case 5:
                currentView = pic6;
                break;
            case 6:
                currentView = pic7;
                break;
            case 7:
                currentView = pic8;
                break;
            default:
                currentView = new SimpleDraweeView(getContext());
        }
        return currentView;
    }

    /**
     * Same mapping as currentPicView, but for the slot's delete button.
     */
    private ImageButton currentDeleter() {
        ImageButton button = null;
        switch (selectedIndex) {
            case 0:
                button = pic1Deleter;
                break;
            case 1:
                button = pic2Deleter;
                break;
            case 2:
                button = pic3Deleter;
                break;
            case 3:
                button = pic4Deleter;
                break;
            case 4:
                button = pic5Deleter;
                break;
            case 5:
                button = pic6Deleter;
                break;
            case 6:
                button = pic7Deleter;
                break;
            case 7:
                button = pic8Deleter;
                break;
            default:
                button = new ImageButton(getContext());
        }
        return button;
    }

    private void setupDoneButton() {
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    submit();
                }
            }
        });
    }

    /**
     * Order matters here. The list is replaced before calculateScore so the score counts the
     * current slots, and the model is updated before the callback reads its size. The subtitle
     * formats the image count with the same pattern as PictureAndPlanModel.getSubTitle, and the
     * screen is then closed through a back press.
     */
    private void submit() {
        if (model != null) {
            model.setImageList(collectImageTags());
            model.calculateScore();
        }
        if (callback != null) {
            callback.setComplete(true, position, String.format("%d \u0639\u06a9\u0640\u0633", model.getImageList().size()));
        }
        getActivity().onBackPressed();
    }

    private boolean isValid() {
        return true;
    }

    /**
     * Walks slots 1 to 8 in order and keeps each non-null tag, so empty slots collapse. With slots
     * 2 and 5 filled, the result is [tag of slot 2, tag of slot 5], and on the next visit
     * loadImages places them in slots 1 and 2.
     */
    private List<String> collectImageTags() {
        List<String> tags = new ArrayList<>();
        if (pic1.getTag() != null) {
            tags.add((String) pic1.getTag());
        }
        if (pic2.getTag() != null) {
            tags.add((String) pic2.getTag());
        }
        if (pic3.getTag() != null) {
            tags.add((String) pic3.getTag());
        }
        if (pic4.getTag() != null) {
            tags.add((String) pic4.getTag());
        }
        if (pic5.getTag() != null) {
            tags.add((String) pic5.getTag());
        }
        if (pic6.getTag() != null) {
            tags.add((String) pic6.getTag());
        }
        if (pic7.getTag() != null) {
            tags.add((String) pic7.getTag());
        }
        if (pic8.getTag() != null) {
            tags.add((String) pic8.getTag());
        }
        return tags;
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard if a view in the activity still has focus, before the view
        // hierarchy is torn down.
        if (Utils.hasValue(getActivity().getCurrentFocus())) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
        }
        super.onDestroyView();
    }
}
