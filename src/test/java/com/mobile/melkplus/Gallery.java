/*
 * Stands in for the device's media store. install registers this provider under MediaStore's
 * authority and sets the one picture's name. query answers every request with that single row, id
 * 1. The bytes for that id's image URI come from a supplier on Robolectric's shadow resolver,
 * which encodes a solid-colour PNG. install must run before the app reads the gallery.
 */
package com.mobile.melkplus;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The device's picture gallery (MediaStore): lists one plain picture. */
public class Gallery extends ContentProvider {

    /**
     * Static because Robolectric creates the provider instance itself. install writes it and query
     * reads it, and it stays null until install runs.
     */
    private static String pictureName;

    /** Puts one plain picture of a solid colour, under a name, in the device's gallery. */
    public static void install(String name, int width, int height, int color) {
        pictureName = name;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(color);
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect on the bytes.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    return new ByteArrayInputStream(png.toByteArray());
                });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Ignores the uri, projection, selection and sort order. Every query returns these two
        // columns and one row.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
        cursor.addRow(new Object[]{1L, pictureName});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports image/png, matching what the supplier encodes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not stored. insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
