/*
 * Static helpers for building screens: a titled message dialog with an image and an optional
 * confirm action, conversion of an image file to a Base64 data URI for upload, span-styled menu
 * titles, tinted drawables, keyboard hiding, opening profiles in social apps with a web fallback,
 * and a blocking loading spinner. The methods hold no shared state, and each one works on the
 * Context or Activity it is given. urlToString passes its compressed bitmap to
 * Utils.GetBase64StringFromBitmap, and getLoading builds on getLoadingFlower.
 */
package com.mobile.melkplus.Management;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.mobile.melkplus.Base.callback.DoneCallback;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.R;
import com.mobile.melkplus.R.id;
import com.mobile.ruhallah.commons.utils.text.span.CustomSpannableStringConstructor;
import com.mobile.ruhallah.commons.widgets.SmartToolbar;

import id.zelory.compressor.Compressor;

import java.io.File;

public class UIUtils {
    /**
     * @param activity Activity
     * @param title    String
     * @param message  String
     * @param resId    image resource
     */
    public static void showAlarm(Activity activity, String title, String message, int resId, final DoneCallback callback) {
        // The dialog uses a toolbar as its custom title. The toolbar's back arrow always closes
        // the dialog, and a done action appears only when callback is non-null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Setting Toolbar
        SmartToolbar toolbar = new SmartToolbar(activity);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setBackgroundColor(activity.getResources().getColor(R.color.grey_400));
        builder.setCustomTitle(toolbar);

        //Setting Content
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated into a new FrameLayout so the msg and img views can be looked up
        // before the frame becomes the dialog body.
        FrameLayout content = new FrameLayout(activity);
        inflater.inflate(R.layout.layout_dialog_msg_img, content);
        TextView textView = ((TextView) content.findViewById(R.id.msg));
        textView.setText(message);

        ImageView imageView = ((ImageView) content.findViewById(R.id.img));
        imageView.setImageResource(resId);

        builder.setView(content);

        // The listeners below are attached after create because they close over this dialog
        // instance. The toolbar is already the title view, so the listeners still take effect even
        // though show has already run.
        final AlertDialog dialog = builder.create();
        dialog.show();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (callback != null) {
            // The done menu is inflated only when there is a callback, so without one the dialog
            // offers no confirm action.
            toolbar.inflateMenu(R.menu.only_done);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // True is returned for every item, so the toolbar treats any click as handled.
                    // On done, the callback runs before the dialog is dismissed.
                    switch (item.getItemId()) {
                        case R.id.action_done:
                            callback.done();
                            dialog.dismiss();
                            break;
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Reads the URI's path as a local file, downscales it to the configured maximum download width
     * and height with JPEG quality 75, and returns it as a Base64 data URI. Returns null when
     * either argument is null, or when loading or compression throws (the error is logged), so
     * callers must handle null.
     */
    public static String urlToString(Context context, Uri imageUri) {
        String result = null;
        if (imageUri != null && context != null) {
            try {
                result = Utils.GetBase64StringFromBitmap(new Compressor(context)
                        .setQuality(75)
                        .setMaxHeight(context.getResources().getInteger(R.integer.image_original_height_download))
                        .setMaxWidth(context.getResources().getInteger(R.integer.image_original_width_download))
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .compressToBitmap(new File(imageUri.getPath())));
            } catch (Exception e) {
                Log.e("urlToString", e.toString());
            }
        }
        return result;
    }


    /**
     * Replaces the item's title with a span-styled copy. applyFont and setTypefaceSpan only pass
     * the text on to CustomSpannableStringConstructor, and the item must already have a title.
     */
    public static void applyFontToMenuItem(MenuItem mi) {
        mi.setTitle(applyFont(mi.getTitle().toString()));
    }

    public static Spannable applyFont(String title) {
        return setTypefaceSpan(title);
    }

    public static Spannable setTypefaceSpan(String title) {
        return new CustomSpannableStringConstructor().setText(title).build();
    }

    /**
     * Size selector passed to getDefaultImage.
     */
    public static enum ImageDefaultType {SMALL, LARGE}

    public static int getDefaultImage(PropertyType propertyType, ImageDefaultType imageDefaultType) {
        int res = R.drawable.default_image;

        // Every property type currently uses the same default image
        switch (imageDefaultType) {
            case SMALL:
                switch (propertyType) {
                }
                break;
            case LARGE:
                switch (propertyType) {
                }
                break;
        }
        return res;
    }

    /**
     * Resolves colorResId to a colour int with ContextCompat, wraps the bitmap in a BitmapDrawable
     * tied to the context's resources, and delegates to the Drawable overload.
     */
    public static Drawable getTintedDrawableOfColorResId(@NonNull Context context, @NonNull Bitmap bitmap, @ColorRes int colorResId) {
        return getTintedDrawable(context, new BitmapDrawable(context.getResources(), bitmap), ContextCompat.getColor(context, colorResId));
    }

    public static Drawable getTintedDrawable(@NonNull Context context, @NonNull Bitmap bitmap, @ColorInt int color) {
        return getTintedDrawable(context, new BitmapDrawable(context.getResources(), bitmap), color);
    }

    /**
     * SRC_IN keeps the tint colour only where the source has pixels, so the shape and alpha
     * survive but every original colour is replaced. Callers must use the returned drawable,
     * because the tint is set on what DrawableCompat.wrap returns.
     */
    public static Drawable getTintedDrawable(@NonNull Context context, @NonNull Drawable originalDrawable, @ColorInt int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTint(wrapDrawable, color);
        DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
        return wrapDrawable;
    }


    /**
     * Hides the soft keyboard for the window that editText belongs to, passing no flags.
     */
    public static void closeKeyboad(Context context, EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * First tries the profile link restricted to the Instagram package, so only that app can open
     * it. If startActivity throws, for example when the app is absent, it opens the plain web
     * profile URL with no package set so any browser can handle it.
     */
    public static void openInstagramIntent(String userName, Context context) {
        Uri uri = Uri.parse("http://instagram.com/_u/" + userName);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            context.startActivity(instagramIntent);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + userName)));
        }
    }

    /**
     * Same two-step pattern as openInstagramIntent, using a t.me link for the Telegram package and
     * a telegram.me web link as the fallback.
     */
    public static void openTelegramIntent(String userName, Context context) {
        Uri uri = Uri.parse("http://t.me/" + userName);
        Intent telegram = new Intent(Intent.ACTION_VIEW, uri);

        telegram.setPackage("org.telegram.messenger");

        try {
            context.startActivity(telegram);
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://telegram.me/" + userName)));
        }
    }


    /**
     * Made non-cancelable so back presses and outside touches don't close it; the caller must
     * dismiss it when the work ends.
     */
    public static Dialog getLoading(Context context) {
        Dialog loadind = getLoadingFlower(context);
        loadind.setCancelable(false);
        return loadind;
    }


    /**
     * Builds a flower-style progress dialog with white petals fading to dark grey.
     */
    public static ACProgressFlower getLoadingFlower(Context context) {
        return new ACProgressFlower.Builder(context)
                .direction(100)
                .themeColor(Color.WHITE)
                .fadeColor(Color.DKGRAY).build();
    }


}
