package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.FragmentSubmitProperty;
import com.mobile.melkplus.SubmitProperty.SubmitFields.Location.GeocodeAddressIntentService;
import com.mobile.melkplus.SubmitProperty.SubmitPages.FrameSubmitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@Config(shadows = SubmitJobsTest.ShadowPlaces.class)
public class SubmitJobsTest {

    @Test
    public void explore() throws Exception {
        ShadowPlaces.places.put("Tajrish", place(35.8040, 51.4330));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.7000);
        here.setLongitude(51.4000);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        AppCompatActivity main = (AppCompatActivity) App.start();
        main.findViewById(R.id.section_circle).performClick();
        App.idle();
        main.findViewById(R.id.sale_bt).performClick();
        App.idle();
        FragmentSubmitProperty submit = (FragmentSubmitProperty) main.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty");
        FrameSubmitFragment sale = submit.getFragmentSell();
        View root = main.getWindow().getDecorView();

        step(sale, 0);
        tap(root, "Apartment");

        step(sale, 1);
        field(main).findViewById(R.id.location_button_city).performClick();
        App.idle();
        ((EditText) dialog(main, "fragment_selection").findViewById(R.id.search_box)).setText("تهران");
        App.waitFor(() -> withText(dialog(main, "fragment_selection"), "تهران") != null);
        tap(dialog(main, "fragment_selection"), "تهران");
        App.waitFor(() -> withText(dialog(main, "fragment_selection"), "ری") != null);
        tap(dialog(main, "fragment_selection"), "تهران");
        field(main).findViewById(R.id.location_button_regions).performClick();
        App.idle();
        App.waitFor(() -> withText(dialog(main, "fragment_selection"), "منطقه ۲") != null);
        tap(dialog(main, "fragment_selection"), "منطقه ۲");
        ((EditText) field(main).findViewById(R.id.address)).setText("تهران، تجریش، کوچه ۳");
        tap(root, "My location");
        EditText query = find(field(main).findViewById(R.id.searchBar), EditText.class);
        query.requestFocus();
        query.setText("Tajrish");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent geocode = shadowOf(main).getNextStartedService();
        assertEquals(GeocodeAddressIntentService.class.getName(), geocode.getComponent().getClassName());
        Robolectric.buildIntentService(GeocodeAddressIntentService.class, geocode).handleIntent();
        App.idle();
        field(main).findViewById(R.id.pin_on_map).performClick();
        field(main).findViewById(R.id.enter).performClick();
        App.idle();
        System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast());

        step(sale, 2);
        ((EditText) field(main).findViewById(R.id.advertisement_title)).setText("آپارتمان تست فروش");
        ((EditText) field(main).findViewById(R.id.price)).setText("5000000000");
        find(field(main).findViewById(R.id.documents), android.widget.Button.class).performClick();
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());

        step(sale, 3);
        field(main).findViewById(R.id.frame_pic_1).performClick();
        App.idle();
        tap(dialog(main, "stub_ted_bottom_picker"), "house.png");
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        Activity cropper = App.open(crop.intent);
        tap(cropper.getWindow().getDecorView(), "Done");
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        App.idle();
        field(main).findViewById(R.id.done).performClick();
        App.idle();

        step(sale, 4);
        ((EditText) field(main).findViewById(R.id.building_area)).setText("120");
        tap(field(main).findViewById(R.id.room_count), "2");
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        System.out.println("TOAST4 " + ShadowToast.getTextOfLatestToast());

        step(sale, 5);
        App.waitFor(() -> withText(root, "پارکینگ") != null);
        tap(root, "پارکینگ");
        ((EditText) field(main).findViewById(R.id.description)).setText("نورگیر و دنج");
        field(main).findViewById(R.id.done).performClick();
        App.idle();

        System.out.println("SCREEN:\n" + App.screen(main));
        sale.getView().findViewById(R.id.enter).performClick();
        App.idle();
        App.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShowPackagesFragment") != null);
        System.out.println("SCREEN2:\n" + App.screen(main));
    }

    private static Address place(double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** The device's geocoder: knows the places a test names. */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        static final Map<String, Address> places = new LinkedHashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (places.containsKey(name))
                found.add(places.get(name));
            return found;
        }
    }

    /** The device's picture gallery (MediaStore): one plain picture. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{1L, "house.png"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "house.png");
            try (OutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = Bitmap.createBitmap(146, 100, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(30, 136, 229));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    /** The view of the step page that shows. */
    private static View field(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields").getView();
    }

    private static View dialog(AppCompatActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Taps row position of a submit page's step list. */
    private static void step(FrameSubmitFragment page, int position) {
        RecyclerView list = find(page.getFragment().getView(), RecyclerView.class);
        list.scrollToPosition(position);
        App.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
        App.idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the shown view that shows text (its first clickable ancestor). */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        App.idle();
    }

    private static View withText(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString().trim()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
