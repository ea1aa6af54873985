/*
 * Lists the device's pictures in a plain dialog with one row per picture, unlike the library,
 * which opens a bottom sheet with a grid of pictures. Builder here takes only the selection
 * listener, and its other setup options are absent.
 */
package gun0912.tedbottompicker;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TedBottomPicker of the gun0912 image picker library, which is not served.
 * Written from its callers (FragmentPropertyPictureAndPlan, AgentRegisterFragment,
 * UpdateProfileActivity): a support DialogFragment listing the device's pictures from MediaStore
 * (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newest first), each with a small preview and its
 * name; a tap closes it and hands the picture's content Uri to the OnImageSelectedListener.
 */
public class TedBottomPicker extends DialogFragment {
    private OnImageSelectedListener onImageSelectedListener;

    public TedBottomPicker() {
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "stub_ted_bottom_picker");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        final List<Uri> uris = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }

        Dialog dialog = new Dialog(context);
        dialog.setTitle("Choose a picture");
        if (uris.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("No pictures on this device");
            int pad = dp(context, 24);
            empty.setPadding(pad, pad, pad, pad);
            dialog.setContentView(empty);
            return dialog;
        }

        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<Uri>(context, 0, uris) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int pad = dp(context, 8);
                row.setPadding(pad, pad, pad, pad);
                ImageView preview = new ImageView(context);
                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                preview.setImageBitmap(loadPreview(context, uris.get(position), dp(context, 64)));
                row.addView(preview, new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64)));
                TextView name = new TextView(context);
                name.setText(names.get(position));
                name.setPadding(pad, 0, pad, 0);
                row.addView(name);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onImageSelectedListener != null)
                    onImageSelectedListener.onImageSelected(uris.get(position));
            }
        });
        dialog.setContentView(list);
        return dialog;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Decodes the picture shrunk by powers of two to about size pixels; null when it cannot be
     * read.
     */
    private static Bitmap loadPreview(Context context, Uri uri, int size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public static class Builder {

        private OnImageSelectedListener onImageSelectedListener;

        /**
         * The dialog takes its context from the activity it is shown in, not from here.
         */
        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            onImageSelectedListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.onImageSelectedListener = onImageSelectedListener;
            return picker;
        }
    }
}
