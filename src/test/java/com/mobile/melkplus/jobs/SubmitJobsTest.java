/*
 * Robolectric tests that drive the property submission pages (sale and rent, six steps each) and
 * then the profile's list of my properties with its edit and delete menu, mostly by tapping views
 * found by their shown text. Each test signs in, starts MainActivity and opens a page through
 * openSubmit. It walks the steps with step, which taps a row of the page's step list, and with
 * field, which returns the view of the fragment tagged "FragmentSubmitFields". Properties made by
 * myNewProperty are sent straight through Repository, and results are read back through Repository
 * (mine, getPropertyDetails). ShadowPlaces answers Geocoder name lookups from a static map that a
 * test fills before it types a search.
 */
package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mobile.melkplus.App;
import com.mobile.melkplus.Gallery;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.DocumentType;
import com.mobile.melkplus.Base.enums.OrderByStatus;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.items.Property.ItemViewMyProperty;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.PropertyFilters;
import com.mobile.melkplus.Base.models.PropertyOutput;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Profile.ActivityProfile;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.melkplus.SubmitProperty.FragmentSubmitProperty;
import com.mobile.melkplus.SubmitProperty.SubmitFields.Location.GeocodeAddressIntentService;
import com.mobile.melkplus.SubmitProperty.SubmitPages.FrameSubmitFragment;
import com.mobile.ruhallah.commons.widgets.SmartEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering ShadowPlaces here means every Geocoder name lookup in this class is answered from
 * ShadowPlaces.places.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = SubmitJobsTest.ShadowPlaces.class)
public class SubmitJobsTest {

    // Job 32, sale: the six steps (type; city, region, address, my location, address search and map
    // pin; specifications; two picked and cropped pictures; details; features from the server), then
    // Enter sends it, and it shows in my submitted properties. Drawn as the start command draws.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void submitForSale() throws Exception {
        // The address search later resolves "Tajrish" to this point, and the sent property must
        // carry 35.8040, 51.4330. That checks that the searched and pinned place wins over the
        // device fix of 35.7500 used for My location.
        ShadowPlaces.places.put("Tajrish", place(35.8040, 51.4330));
        // The picture picker is later tapped at the text "house.png", so the name given here must
        // match that tap.
        Gallery.install("house.png", 146, 100, Color.rgb(30, 136, 229));
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // The random suffix gives each run its own title, so row and mine find this test's
        // property and not one left by an earlier test with the same words.
        String title = "آپارتمان فروشی " + System.nanoTime() % 1000000;
        MainActivity main = (MainActivity) App.start();
        // Only the network provider's last known location is set; no updates are sent. A second
        // fix replaces it before My location is tapped.
        deviceAt(main, 35.7000, 51.4000);
        FrameSubmitFragment sale = openSubmit(main, R.id.sale_bt).getFragmentSell();

        // Step 0 is the property type and must be done first; stepsOpenInOrderAndEnterWaitsForAll
        // shows that later rows do not open before it.
        step(sale, 0);
        tap(field(main), "Apartment");
        step(sale, 1);
        chooseCityAndRegion(main);
        ((EditText) field(main).findViewById(R.id.address)).setText("تهران، تجریش، کوچه ۳");
        deviceAt(main, 35.7500, 51.4100);
        tap(field(main), "My location");
        // My location moves the map camera to the last known fix, here 35.7500 from the second
        // deviceAt.
        assertEquals(35.7500, mapCentre(main).latitude, 1e-6);
        EditText query = App.find(field(main).findViewById(R.id.searchBar), EditText.class);
        query.requestFocus();
        query.setText("Tajrish");
        // The search key starts GeocodeAddressIntentService instead of looking the place up on the
        // spot, so the next lines must run that service by hand.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent geocode = shadowOf(main).getNextStartedService();
        // Robolectric does not run a started IntentService by itself; handleIntent runs it here
        // with the captured intent, and its lookup of "Tajrish" is answered by ShadowPlaces.
        Robolectric.buildIntentService(GeocodeAddressIntentService.class, geocode).handleIntent();
        App.idle();
        // Pinning sets the chosen point from the map. Enter then saves the step, which needs the
        // city and region chosen above (see submitStepWithEmptyFieldsSaysSo).
        field(main).findViewById(R.id.pin_on_map).performClick();
        field(main).findViewById(R.id.enter).performClick();
        App.idle();
        step(sale, 2);
        ((EditText) field(main).findViewById(R.id.advertisement_title)).setText(title);
        ((EditText) field(main).findViewById(R.id.price)).setText("5000000000");
        // Taps the first Button inside the documents view, which is enough to choose a document
        // type.
        App.find(field(main).findViewById(R.id.documents), Button.class).performClick();
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        step(sale, 3);
        // Each picture frame goes through the same path: the picker dialog, then a crop activity
        // started for a result. The two passes give the two images asserted at the end.
        for (int frame : new int[]{R.id.frame_pic_1, R.id.frame_pic_2}) {
            field(main).findViewById(frame).performClick();
            App.idle();
            tap(App.dialog(main, "stub_ted_bottom_picker"), "house.png");
            ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
            Activity cropper = App.open(crop.intent);
            tap(cropper.getWindow().getDecorView(), "Done");
            // Robolectric does not pass one activity's result back to another, so the cropper's
            // result code and intent are handed to main here. Without this the frame would get no
            // picture.
            shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            App.idle();
        }
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        // Steps 4 and 5 are shared with the rent test; the facility tapped here is expected to be
        // sent as id 11.
        detailsAndFeatures(main, sale, "پارکینگ");
        sale.getView().findViewById(R.id.enter).performClick();
        // The packages screen appearing is the sign that Enter sent the property.
        App.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShowPackagesFragment") != null);

        // Turns down the package offer, then confirms the dialog that follows with its done
        // action, so the profile can be opened from main.
        tap(main.getWindow().getDecorView(), "Not now");
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.action_done).performClick();
        App.idle();
        ActivityProfile profile = openProfile(main);
        // The row found by title gives the id, and the details are fetched again from the server,
        // so the asserts check what was stored and not what the form shows.
        Property sent = Repository.getInstance().getPropertyDetails(row(profile, title).getProperty().getId()).getData();
        assertEquals(AssignmentType.Sell, sent.getAssignmentType());
        assertEquals(35.8040, sent.getLatitude(), 1e-6);
        assertEquals(51.4330, sent.getLongitude(), 1e-6);
        assertEquals(2, sent.getImageList().size());
        // Only the one facility tapped in detailsAndFeatures is sent.
        assertEquals(Arrays.asList(11), sent.getFacilities());
    }

    // Job 32, rent: the rent button opens the rent page, whose specifications ask for the deposit and
    // the monthly rent; Enter sends a rent.
    @Test
    public void submitForRent() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "آپارتمان اجاره‌ای " + System.nanoTime() % 1000000;
        MainActivity main = (MainActivity) App.start();
        // The mortgage-and-rent button opens the same FragmentSubmitProperty; its rent page is a
        // separate FrameSubmitFragment from the sale page.
        FrameSubmitFragment rent = openSubmit(main, R.id.mortgage_and_rent_bt).getFragmentRent();

        step(rent, 0);
        // The rent page's type list has no "Land", unlike the sale list.
        assertNull(App.withText(field(main), "Land"));
        tap(field(main), "Apartment");
        step(rent, 1);
        chooseCityAndRegion(main);
        // The rent location step is saved without the address search or a map pin, so those are
        // not needed to save it.
        field(main).findViewById(R.id.enter).performClick();
        App.idle();
        step(rent, 2);
        ((EditText) field(main).findViewById(R.id.advertisement_title)).setText(title);
        ((EditText) field(main).findViewById(R.id.deposit)).setText("200000000");
        ((EditText) field(main).findViewById(R.id.rent)).setText("15000000");
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        step(rent, 3);
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        detailsAndFeatures(main, rent, "آسانسور");
        rent.getView().findViewById(R.id.enter).performClick();
        App.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShowPackagesFragment") != null);

        // Read back through the server's list of my properties, which is searched by title.
        Property sent = mine(title);
        assertEquals(AssignmentType.Rent, sent.getAssignmentType());
        // The deposit comes back as a double and the monthly rent as a Long, so they are compared
        // in those types.
        assertEquals(200000000d, sent.getDepositPrice(), 0);
        assertEquals(Long.valueOf(15000000), sent.getMonthlyRentPrice());
    }

    // Job 32, a step's check: the location's Save with no city and region says so and stays.
    @Test
    public void submitStepWithEmptyFieldsSaysSo() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        MainActivity main = (MainActivity) App.start();
        FrameSubmitFragment sale = openSubmit(main, R.id.sale_bt).getFragmentSell();
        step(sale, 0);
        // Any type is enough to open the next step; Shop is used here.
        tap(field(main), "Shop");
        step(sale, 1);
        field(main).findViewById(R.id.enter).performClick();
        App.idle();
        // Saving with no city or region shows the fields error as a toast.
        assertEquals(main.getString(R.string.error_complete_fields), App.toast());
        // The region button is still found, so the location step is still in place after the
        // failed save.
        assertNotNull(field(main).findViewById(R.id.location_button_regions));
    }

    // Job 32, the order of the steps: a step opens only after the one before it, and Enter sends
    // nothing before all six are complete.
    @Test
    public void stepsOpenInOrderAndEnterWaitsForAll() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        MainActivity main = (MainActivity) App.start();
        FrameSubmitFragment sale = openSubmit(main, R.id.sale_bt).getFragmentSell();
        // Tapping step 1 before step 0 is done opens no fields fragment. findFragmentByTag is used
        // here because field would fail when the fragment is missing.
        step(sale, 1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields"));
        step(sale, 0);
        tap(field(main), "Apartment");
        step(sale, 1);
        assertNotNull(field(main).findViewById(R.id.location_button_city));
        // Back closes the location step without saving it, so steps 1 to 5 stay incomplete.
        main.onBackPressed();
        App.idle();
        // Keeps the latest dialog, so the check below can tell whether Enter opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        sale.getView().findViewById(R.id.enter).performClick();
        App.idle();
        // No new dialog and no packages screen means Enter sent nothing while steps were missing.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShowPackagesFragment"));
    }

    // Job 35: the profile's first tab lists my properties; a long press opens a row's menu.
    @Test
    public void mySubmittedProperties() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "ملک من " + System.nanoTime() % 1000000;
        // The property is made through the repository, so this test depends only on the profile
        // list and not on the submit pages.
        myNewProperty(title);
        ActivityProfile profile = openProfile((MainActivity) App.start());
        View row = row(profile, title);
        // The row's menu stays hidden until a long press on its frame.
        assertFalse(row.findViewById(R.id.menu).isShown());
        row.findViewById(R.id.frame).performLongClick();
        App.idle();
        assertTrue(App.texts(row).containsAll(Arrays.asList("Edit", "Delete", "Upgrade")));
    }

    // Job 36: Edit loads the property into the form, a changed title goes out as an update and
    // shows in my properties.
    @Test
    public void editProperty() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "آپارتمان ویرایشی " + System.nanoTime() % 1000000;
        myNewProperty(title);
        ActivityProfile profile = openProfile((MainActivity) App.start());
        AppCompatActivity edit = openEdit(profile, title);
        FragmentSubmitProperty submit = (FragmentSubmitProperty) edit.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty");
        FrameSubmitFragment page = submit.getFragmentSell();
        // The up arrow asks first, as the back key does, and leaves the form in place.
        edit.onSupportNavigateUp();
        App.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertSame(submit, edit.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty"));
        step(page, 2);
        EditText titleField = field(edit).findViewById(R.id.advertisement_title);
        assertEquals(title, titleField.getText().toString());
        // The price field shows the raw digits of the 7000000000 total price that myNewProperty
        // sent.
        assertEquals("7000000000", ((SmartEditText) field(edit).findViewById(R.id.price)).toString());
        titleField.setText(title + " نو");
        field(edit).findViewById(R.id.done).performClick();
        App.idle();
        page.getView().findViewById(R.id.enter).performClick();
        // After Enter the edit activity finishes on its own, and the profile list then shows the
        // new title.
        App.waitFor(edit::isFinishing);
        assertNotNull(App.withText(profile.getWindow().getDecorView(), title + " نو"));
        // The new title is also checked on the server, so the send was an update of the property
        // and not only a change in the list.
        assertEquals(title + " نو", mine(title + " نو").getPropertyTitle());
    }

    // Job 36: turning the device on the pictures step recreates it without its form; it shows, and
    // its Done can be tapped (both used to throw).
    @Test
    public void picturesStepAfterTurningTheDevice() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "آپارتمان چرخشی " + System.nanoTime() % 1000000;
        myNewProperty(title);
        AppCompatActivity edit = openEdit(openProfile((MainActivity) App.start()), title);
        // The form is left open at the pictures step (3) before the device is turned.
        step(((FragmentSubmitProperty) edit.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty")).getFragmentSell(), 3);
        AppCompatActivity turned = (AppCompatActivity) App.recreate(edit);
        // After recreation the step is found again by its tag, and tapping its Done must not
        // throw; the test has no assert beyond that.
        field(turned).findViewById(R.id.done).performClick();
        App.idle();
    }

    // Job 37: Delete with a reason removes the property from my list and from the server.
    @Test
    public void deleteProperty() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "ملک حذفی " + System.nanoTime() % 1000000;
        int id = myNewProperty(title);
        ActivityProfile profile = openProfile((MainActivity) App.start());
        View dialog = openDeleteDialog(profile, title);
        // A reason is chosen and a description is written before Done; deleteWithoutReasonSaysSo
        // covers Done with no reason.
        tap(dialog, "Sold or rented elsewhere");
        ((EditText) dialog.findViewById(R.id.description)).setText("فروختم");
        dialog.findViewById(R.id.action_done).performClick();
        // The row disappears from the profile list, then the server is asked for the property by
        // id and must answer NotFound.
        App.waitFor(() -> App.withText(profile.getWindow().getDecorView(), title) == null);
        assertEquals(StateEnum.NotFound, Repository.getInstance().getPropertyDetails(id).getState());
    }

    // Job 37, the reason check: Done with no reason says so and deletes nothing.
    @Test
    public void deleteWithoutReasonSaysSo() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String title = "ملک ماندنی " + System.nanoTime() % 1000000;
        int id = myNewProperty(title);
        ActivityProfile profile = openProfile((MainActivity) App.start());
        View dialog = openDeleteDialog(profile, title);
        // Done with no reason shows a toast, keeps the dialog open, and the property still loads
        // from the server.
        dialog.findViewById(R.id.action_done).performClick();
        App.idle();
        assertEquals(profile.getString(R.string.error_choose_case), App.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StateEnum.Successful, Repository.getInstance().getPropertyDetails(id).getState());
    }

    /** Opens the dashboard's submit menu and the page of one of its buttons. */
    private static FragmentSubmitProperty openSubmit(MainActivity main, int button) {
        // The section circle opens the dashboard's submit menu, and button picks the sale or the
        // rent entry in it.
        main.findViewById(R.id.section_circle).performClick();
        App.idle();
        main.findViewById(button).performClick();
        App.idle();
        return (FragmentSubmitProperty) main.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty");
    }

    /** On the location step: Tehran, Tehran, region 2. */
    private static void chooseCityAndRegion(AppCompatActivity main) {
        field(main).findViewById(R.id.location_button_city).performClick();
        App.idle();
        ((EditText) App.dialog(main, "fragment_selection").findViewById(R.id.search_box)).setText("تهران");
        App.waitFor(() -> App.withText(App.dialog(main, "fragment_selection"), "تهران") != null);
        tap(App.dialog(main, "fragment_selection"), "تهران");
        // The same text "تهران" names both the province and its city. Waiting for "ری", one of the
        // province's cities, makes sure the list has moved to cities before the second tap;
        // otherwise that tap would hit the province row again.
        App.waitFor(() -> App.withText(App.dialog(main, "fragment_selection"), "ری") != null);
        tap(App.dialog(main, "fragment_selection"), "تهران");
        field(main).findViewById(R.id.location_button_regions).performClick();
        App.idle();
        // The regions load in a second opening of the selection dialog, reached through the region
        // button.
        App.waitFor(() -> App.withText(App.dialog(main, "fragment_selection"), "منطقه ۲") != null);
        tap(App.dialog(main, "fragment_selection"), "منطقه ۲");
    }

    /** The details (120 m², 2 rooms) and features (one facility, a description) steps. */
    private static void detailsAndFeatures(AppCompatActivity main, FrameSubmitFragment page, String facility) {
        // Step 4: area and room count; "2" is tapped inside the room count view.
        step(page, 4);
        ((EditText) field(main).findViewById(R.id.building_area)).setText("120");
        tap(field(main).findViewById(R.id.room_count), "2");
        field(main).findViewById(R.id.done).performClick();
        App.idle();
        step(page, 5);
        // The features list comes from the server, so the test waits for the facility's text
        // before tapping it.
        App.waitFor(() -> App.withText(field(main), facility) != null);
        tap(field(main), facility);
        ((EditText) field(main).findViewById(R.id.description)).setText("نورگیر و دنج");
        field(main).findViewById(R.id.done).performClick();
        App.idle();
    }

    private static ActivityProfile openProfile(MainActivity main) {
        // The profile opens from the drawer, and App.next returns the activity that the drawer
        // started.
        App.clickDrawerItem(main, main.getString(R.string.menu_profile));
        return (ActivityProfile) App.next(main);
    }

    /** Opens the edit form of my property from its row's menu, once its sale page shows. */
    private static AppCompatActivity openEdit(ActivityProfile profile, String title) {
        View row = row(profile, title);
        row.findViewById(R.id.frame).performLongClick();
        App.idle();
        row.findViewById(R.id.edit).performClick();
        AppCompatActivity edit = (AppCompatActivity) App.next(profile);
        FragmentSubmitProperty submit = (FragmentSubmitProperty) edit.getSupportFragmentManager().findFragmentByTag("FragmentSubmitProperty");
        // The edit form loads the property before the sale page has a view, so the caller waits
        // for that view before it uses the page.
        App.waitFor(() -> submit.getFragmentSell() != null && submit.getFragmentSell().getView() != null);
        return edit;
    }

    private static View openDeleteDialog(ActivityProfile profile, String title) {
        View row = row(profile, title);
        row.findViewById(R.id.frame).performLongClick();
        App.idle();
        row.findViewById(R.id.delete).performClick();
        App.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** My property with this title, as the server lists it. */
    private static Property mine(String title) {
        // Asks for my properties across all package types, newest first. Only the first result
        // list (first) is searched, so a title not on that page fails the test.
        PropertyFilters filters = new PropertyFilters(null, new ArrayList<>(), new ArrayList<>(), PackageType.getAll(),
                OrderByStatus.Newest, 20, null);
        for (Property property : Repository.getInstance().getMyProperties(filters).first)
            if (title.equals(property.getPropertyTitle()))
                return property;
        throw new AssertionError("not among my properties: " + title);
    }

    /** Where the location step's map is centred. */
    private static LatLng mapCentre(AppCompatActivity main) {
        SupportMapFragment map = (SupportMapFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields")
                .getChildFragmentManager().findFragmentById(R.id.map);
        LatLng[] centre = new LatLng[1];
        // The map callback fills the array during App.idle; if it has not run by then, null is
        // returned.
        map.getMapAsync(googleMap -> centre[0] = googleMap.getCameraPosition().target);
        App.idle();
        return centre[0];
    }

    private static void deviceAt(Activity activity, double latitude, double longitude) {
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Sets only the last known location, so any code that reads it sees the new point.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** A fresh sale of mine, sent through the app's repository as the submit page's Enter sends it. */
    private static int myNewProperty(String title) {
        // Builds the same output object that the submit page sends: a sale of an apartment with a
        // fixed price, area and room count, and no images or facilities.
        PropertyOutput output = new PropertyOutput();
        output.setAssignmentType(AssignmentType.Sell);
        output.setPropertyType(PropertyType.Apartment);
        output.setProvinceId(8);
        output.setCityId(11);
        output.setRegionId(111);
        output.setPropertyTitle(title);
        output.setTotalPrice(7000000000L);
        output.setAdaptive(false);
        output.setDocumentType(DocumentType.values()[1]);
        output.setBuildingMainArea(90);
        output.setRoomCount(2);
        output.setImageList(new ArrayList<>());
        output.setFacilities(new ArrayList<>());
        // The returned id lets the delete tests ask the server for this exact property.
        return Repository.getInstance().sendProperty(output).getData().getPropertyId();
    }

    /** The row of my properties' list that shows title, once it shows. */
    private static ItemViewMyProperty row(Activity activity, String title) {
        // Waits for the title to show, then climbs from the text view up to the row that holds it.
        App.waitFor(() -> App.withText(activity.getWindow().getDecorView(), title) != null);
        View view = App.withText(activity.getWindow().getDecorView(), title);
        while (!(view instanceof ItemViewMyProperty))
            view = (View) view.getParent();
        return (ItemViewMyProperty) view;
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
        /**
         * Static, so places put by one test stay for the later tests of the run. A name not in the
         * map gives an empty list; maxResults is ignored.
         */
        static final Map<String, Address> places = new LinkedHashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (places.containsKey(name))
                found.add(places.get(name));
            return found;
        }
    }

    /** The view of the step page that shows. */
    private static View field(AppCompatActivity activity) {
        // Returns the view of whichever step is open, because every step's fields use the same
        // fragment tag.
        return activity.getSupportFragmentManager().findFragmentByTag("FragmentSubmitFields").getView();
    }

    /** Taps row position of a submit page's step list. */
    private static void step(FrameSubmitFragment page, int position) {
        RecyclerView list = App.find(page.getFragment().getView(), RecyclerView.class);
        // A holder exists only for rows that are laid out, so the list is scrolled and then idled
        // before the row is looked up.
        list.scrollToPosition(position);
        App.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        holder.itemView.performClick();
        App.idle();
    }

    /** Taps the shown view that shows text (its first clickable ancestor). */
    private static void tap(View root, String text) {
        View view = App.withText(root, text);
        assertNotNull(text, view);
        // Climbs to the first ancestor that takes clicks. A CompoundButton handles its own click,
        // and a row of an AdapterView takes clicks only through its list.
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton) && !(view.getParent() instanceof AdapterView))
            view = (View) view.getParent();
        if (!(view.getParent() instanceof AdapterView)) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            // Rows of an AdapterView have no click listener of their own, so the list's item click
            // is fired with the row's position and id.
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        App.idle();
    }
}
