package com.mobile.melkplus.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Search.FragmentSearchOptions;
import com.mobile.melkplus.Search.SearchResult.FragmentSearchResult;
import com.mobile.melkplus.Search.SearchResult.FragmentSearchResultFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import me.bendik.simplerangeview.SimpleRangeView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchJobsTest {

    private static final String SALE_APARTMENT = "آپارتمان ۱۲۰ متری نوساز";
    private static final String RENT_APARTMENT = "آپارتمان ۸۵ متری برای اجاره";

    // Job 8: an apartment for sale in Tehran, region 1, is found through the dashboard's search.
    @Test
    public void searchForSaleFindsApartment() {
        AppCompatActivity main = startInTehran();
        View sale = searchPage(main, 0);
        click(sale, main.getString(R.string.property_type_apatrment));
        SimpleRangeView price = (SimpleRangeView) ((ViewGroup) sale.findViewById(R.id.frame_price)).getChildAt(0);
        dragEndTo(price, 120);
        assertEquals(String.format(main.getString(R.string.price_mt_less_from), "10,000"),
                ((TextView) sale.findViewById(R.id.title_price)).getText().toString());
        chooseCity(main, sale);
        sale.findViewById(R.id.location_button_regions).performClick();
        pick(main, "منطقه ۱");
        done(App.dialog(main, "fragment_selection"));
        sale.findViewById(R.id.search_bt).performClick();
        List<String> results = results(main, SALE_APARTMENT);
        assertFalse(results.contains(RENT_APARTMENT));
    }

    // Job 9: the rent tab finds the apartment for rent and not the one for sale.
    @Test
    public void searchForRentFindsApartment() {
        AppCompatActivity main = startInTehran();
        View rent = searchPage(main, 1);
        click(rent, main.getString(R.string.property_type_apatrment));
        assertTrue(rent.findViewById(R.id.card_trust).isShown());
        assertTrue(rent.findViewById(R.id.card_rent).isShown());
        chooseCity(main, rent);
        rent.findViewById(R.id.search_bt).performClick();
        List<String> results = results(main, RENT_APARTMENT);
        assertFalse(results.contains(SALE_APARTMENT));
        // Turning the device recreates the results inside their frame (it used to crash).
        assertNotNull(App.recreate(main).findViewById(R.id.search_menu));
    }

    // Jobs 2 and 8: the location dialog of a location button.
    @Test
    public void locationDialogWithoutCityAndAfterRestore() {
        AppCompatActivity main = startInTehran();
        // A button of the default kind (province, city, region) opens at the provinces while no
        // city is set (it used to throw).
        new LocationButton(main, null).performClick();
        pick(main, "تهران");
        pick(main, "تهران");
        // The dialog, left open at the regions when Android ends the process, comes back without
        // its levels and closes (it used to throw).
        AppCompatActivity restored = (AppCompatActivity) App.restore(main);
        assertNull(restored.getSupportFragmentManager().findFragmentByTag("fragment_selection"));
    }

    // Jobs 8 and 9: searching without a property type, then without a city, is refused with the checks' messages.
    @Test
    public void searchChecksPropertyTypeAndCity() {
        AppCompatActivity main = startInTehran();
        View sale = searchPage(main, 0);
        sale.findViewById(R.id.search_bt).performClick();
        App.idle();
        assertEquals(main.getString(R.string.pls_choose_property), App.toast());
        click(sale, main.getString(R.string.property_type_apatrment));
        sale.findViewById(R.id.search_bt).performClick();
        App.idle();
        assertEquals(main.getString(R.string.pls_choose_city), App.toast());
        assertTrue(fragments(main, FragmentSearchResultFrame.class).isEmpty());
    }

    // Job 10: the filter view re-runs the search; asking for a property with a loan drops the apartment.
    @Test
    public void refiningResultsRerunsSearch() {
        AppCompatActivity main = startInTehran();
        View sale = searchPage(main, 0);
        click(sale, main.getString(R.string.property_type_apatrment));
        chooseCity(main, sale);
        sale.findViewById(R.id.search_bt).performClick();
        results(main, SALE_APARTMENT);
        fragments(main, FragmentSearchResultFrame.class).get(0).getView().findViewById(R.id.filter).performClick();
        App.idle();
        View filters = App.dialog(main, "fragment_filter");
        filters.findViewById(R.id.check_have_loan).performClick();
        done(filters);
        String nothing = main.getString(R.string.nothings_result);
        App.waitFor(() -> resultTexts(main).contains(nothing));
        assertFalse(resultTexts(main).contains(SALE_APARTMENT));
    }

    // Job 11: from the location service's fix the map gets the 2 km circle and the cards of the
    // nearest properties; its filter (rent, office) leaves one card and its marker.
    @Test
    @SuppressWarnings("unchecked")
    public void propertiesAroundMe() {
        AppCompatActivity main = startInTehran();
        LocationManager locations = locationService();
        openAroundMe(main, locations);
        locate(locations, 35.7000, 51.4000);
        Fragment around = main.getSupportFragmentManager().findFragmentByTag("FragmentMyAroundProperties");
        ViewPager cards = around.getView().findViewById(R.id.viewPager);
        until(() -> cards.getAdapter().getCount() == 5);
        assertTrue(App.texts(cards).contains("تهران، منطقه ۱، کوچه یاس"));
        Object map = map(around);
        List<?> circles = (List<?>) field(map, "circles");
        assertEquals(1, circles.size());
        Circle circle = (Circle) circles.get(0);
        assertEquals(2000.0, circle.getRadius(), 0.0);
        assertEquals(35.7, circle.getCenter().latitude, 1e-9);
        assertEquals(51.4, circle.getCenter().longitude, 1e-9);
        // Each card highlights its own property's marker; the free pre-sale (property 10) has no
        // marker, and its card highlights none.
        List<Property> nearby = (List<Property>) field(around, "properties");
        for (int card = 0; card < nearby.size(); card++) {
            cards.setCurrentItem(card);
            later(50);
            Property property = nearby.get(card);
            assertEquals(property.getId() == 10 ? Collections.emptyList()
                    : Collections.singletonList(property.getPropertyTitle()), highlighted(map));
        }

        around.getView().findViewById(R.id.filter_btn).performClick();
        later(100);
        View filter = App.dialog(main, "fragment_filter");
        click(filter, main.getString(R.string.mortgage_and_rent));
        click(filter, main.getString(R.string.property_type_office));
        done(filter);
        until(() -> cards.getAdapter().getCount() == 1);
        assertTrue(App.texts(cards).contains("تهران، منطقه ۱، خیابان گاندی"));
        List<?> markers = (List<?>) field(map, "markers");
        assertEquals(1, markers.size());
        assertEquals("دفتر کار اداری ۶۰ متری", ((Marker) markers.get(0)).getTitle());
    }

    // Job 11: with no property within 2 km the screen says that nothing was found.
    @Test
    public void aroundMeWithNothingNearSaysSo() {
        AppCompatActivity main = startInTehran();
        LocationManager locations = locationService();
        openAroundMe(main, locations);
        locate(locations, 30.0, 50.0);
        String nothing = main.getString(R.string.nothings_result);
        until(() -> nothing.equals(App.toast()));
    }

    // ------------------------------------------------------------------ helpers

    /** Drags a range bar's end thumb with the finger, leftwards from the bar's end, to a position. */
    private static void dragEndTo(SimpleRangeView bar, int position) {
        long time = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float x = bar.getWidth() - bar.getPaddingRight();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        while (bar.getEnd() > position && x > 0) {
            x -= 1;
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        App.idle();
        assertEquals(position, bar.getEnd());
    }

    /** Starts the app and, as on a first run, chooses the province Tehran. */
    private static AppCompatActivity startInTehran() {
        AppCompatActivity main = (AppCompatActivity) App.start();
        later(5000);
        if (main.getSupportFragmentManager().findFragmentByTag("fragment_selection") == null)
            main.findViewById(R.id.provinces).performClick();
        pick(main, "تهران");
        return main;
    }

    /** Opens the dashboard's search and returns the form of tab 0 (sale) or 1 (rent). */
    private static View searchPage(AppCompatActivity main, int tab) {
        main.findViewById(R.id.search_menu).performClick();
        App.idle();
        Fragment options = fragments(main, FragmentSearchOptions.class).get(0);
        ViewPager pager = options.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(tab);
        App.idle();
        return options.getChildFragmentManager().getFragments().get(tab).getView();
    }

    private static void chooseCity(AppCompatActivity main, View form) {
        form.findViewById(R.id.location_button_city).performClick();
        pick(main, "تهران");
    }

    /** Waits for the search results to show a title and returns the texts of the list. */
    private static List<String> results(AppCompatActivity main, String title) {
        App.waitFor(() -> resultTexts(main).contains(title));
        return resultTexts(main);
    }

    private static List<String> resultTexts(AppCompatActivity main) {
        FragmentSearchResult list = App.fragmentOrNull(main, FragmentSearchResult.class);
        return list == null ? java.util.Collections.<String>emptyList() : App.texts(list.getView());
    }

    private static <T extends Fragment> List<T> fragments(AppCompatActivity main, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                found.add(type.cast(fragment));
        return found;
    }

    private static LocationManager locationService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return locations;
    }

    /** Opens "around me"; its progress arc never stops, so from here on the clock runs by frames. */
    private static void openAroundMe(AppCompatActivity main, LocationManager locations) {
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.my_around_property).performClick();
        until(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    private static void locate(LocationManager locations, double latitude, double longitude) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    /** The map of the screen (the maps stand-in keeps its circles and markers in fields). */
    private static Object map(Fragment around) {
        final Object[] map = new Object[1];
        ((SupportMapFragment) around.getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        until(() -> map[0] != null);
        return map[0];
    }

    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The titles of the markers drawn with a selected (larger) icon. */
    private static List<String> highlighted(Object map) {
        int selected = Utils.getBitmap(RuntimeEnvironment.getApplication(), R.drawable.ic_place_rent_selected).getWidth();
        List<String> titles = new ArrayList<>();
        for (Object marker : (List<?>) field(map, "markers"))
            if (((Marker) marker).getIcon().getBitmap().getWidth() == selected)
                titles.add(((Marker) marker).getTitle());
        return titles;
    }

    /** Taps the toolbar's done item of a dialog. */
    private static void done(View dialog) {
        ((Toolbar) dialog.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        later(100);
    }

    /** Picks a row in the location list, typing its name in the search box when it is not in view. */
    private static void pick(AppCompatActivity main, String title) {
        App.idle();
        View dialog = App.dialog(main, "fragment_selection");
        until(() -> App.texts(dialog).size() > 1);
        if (App.withText(dialog, title) == null)
            ((EditText) dialog.findViewById(R.id.search_box)).setText(title);
        until(() -> App.withText(dialog, title) != null);
        click(dialog, title);
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (!ShadowChoreographer.isPaused())
            App.idle();
    }

    /** Like App.waitFor, but lets the clock run as well. */
    private static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("timed out waiting");
                later(50);
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the nearest view around a shown text that takes clicks. */
    private static void click(View root, String text) {
        View view = App.withText(root, text);
        if (view == null)
            throw new AssertionError("no " + text + " in " + App.texts(root));
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        later(50);
    }
}
