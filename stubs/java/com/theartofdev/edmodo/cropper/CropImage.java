/*
 * Cuts a fixed centred rectangle of the set aspect ratio, which the user can only accept or back
 * out of. The library's crop screen instead lets the user move and resize the crop window.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the CropImage entry point of the edmodo image cropper library, which is not served.
 * Written from its callers (FragmentPropertyPictureAndPlan, AgentRegisterFragment,
 * UpdateProfileActivity): activity(uri).setAspectRatio(x, y).start(...) opens CropImageActivity
 * for CROP_IMAGE_ACTIVITY_REQUEST_CODE; its result comes back through onActivityResult as
 * Activity.RESULT_OK with the cropped file's Uri, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with
 * the error, both read with getActivityResult(data).
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7301;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7302;

    static final String EXTRA_SOURCE = "stub_crop_source";
    static final String EXTRA_ASPECT_X = "stub_crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "stub_crop_aspect_y";
    static final String EXTRA_RESULT_URI = "stub_crop_result_uri";
    static final String EXTRA_ERROR = "stub_crop_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(
                (Uri) data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX = 1;
        private int aspectY = 1;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            aspectX = aspectRatioX;
            aspectY = aspectRatioY;
            return this;
        }

        private Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT_X, aspectX)
                    .putExtra(EXTRA_ASPECT_Y, aspectY);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
