package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.mobile.melkplus.Account.AccountingActivity;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.items.Property.ItemViewProperty;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.PropertyOutput;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.Home.HomeFiltersView;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Populars.PopularsActivity;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.melkplus.SpecialProperties.SpecialPropertiesActivity;
import com.mobile.melkplus.Splash.SplashFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-7, 39 and 40: start, province, home feed and filter, special, urgent, popular, contact us, rules. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h4000dp")
public class HomeJobsTest {

    @After
    public void clearHomeFilters() throws Exception {
        // The filter dialog keeps its preferences in a static field, which outlives one test's app.
        Field field = HomeFiltersView.class.getDeclaredField("preferences");
        field.setAccessible(true);
        ((SharedPreferences) field.get(null)).edit().clear().commit();
    }

    // Job 1: guest drawer items, then the dashboard with its home feed.
    @Test
    public void startShowsDashboardAndGuestDrawer() {
        MainActivity main = (MainActivity) App.start();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.body) instanceof FragmentDashboard);
        waitForCards(main);
        App.openDrawer(main);
        List<String> drawer = App.texts(main.getDrawer().getSlider());
        assertTrue(drawer.toString(), drawer.contains(main.getString(R.string.menu_special_properties)));
        assertTrue(drawer.contains(main.getString(R.string.menu_call_us)));
        assertFalse(drawer.contains(main.getString(R.string.menu_profile)));
        assertFalse(drawer.contains(main.getString(R.string.menu_exit)));
        assertTrue(drawer.contains(main.getString(R.string.log_in)));
    }

    // Job 1: a guest who taps "invite friends" is told to sign in and sent to the account screen.
    @Test
    public void guestInviteAsksToSignIn() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        click(main.getDrawer().getSlider(), main.getString(R.string.menu_invite_friends));
        assertEquals(main.getString(R.string.need_login), App.toast());
        assertTrue(App.next(main) instanceof AccountingActivity);
    }

    // Job 1: signed in, the drawer has the account items and its header shows the profile.
    @Test
    public void signedInDrawerShowsProfileHeader() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        App.waitFor(() -> App.texts(main.getDrawer().getSlider()).contains(StubServer.ACTIVE_USER));
        List<String> drawer = App.texts(main.getDrawer().getSlider());
        assertTrue(drawer.toString(), drawer.contains("کاربر نمونه"));
        assertTrue(drawer.contains(main.getString(R.string.menu_profile)));
        assertTrue(drawer.contains(main.getString(R.string.menu_exit)));
        assertFalse(drawer.contains(main.getString(R.string.log_in)));
    }

    // Jobs 1 and 2: on the first run the splash gives way to the province list; searching and picking
    // a province saves it and reloads the home feed for that province.
    @Test
    public void firstRunChoosesProvinceAndReloadsFeed() {
        Configuration.showSplash = false;
        MainActivity main = (MainActivity) App.start();
        waitForCards(main);
        assertTrue(main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SplashFragment);
        App.later(4500);
        assertFalse(main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SplashFragment);
        DialogFragment selection = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_selection");
        assertFalse(selection.isCancelable());
        chooseProvince(main, "فار", "فارس");
        assertEquals(17, MelkPlusApp.getSharedPreferences().getInt("Province", -1));
        assertEquals("فارس", MelkPlusApp.getSharedPreferences().getString("ProvinceName", null));
        App.waitFor(() -> App.screen(main).contains("باغ ۲ هکتاری"));
        assertFalse(App.screen(main).contains("دامداری ۱۰۰۰ متری"));
        assertTrue(App.screen(main).contains("فارس"));
    }

    // Jobs 3 and 5: the feed shows the slider, the cards and the special strip, whose "more" opens
    // the special properties.
    @Test
    public void homeFeedShowsSliderCardsAndSpecialStrip() {
        MainActivity main = (MainActivity) App.start();
        waitForCards(main);
        App.waitFor(() -> App.screen(main).contains("بهترین املاک هر استان"));
        App.waitFor(() -> main.findViewById(R.id.more) != null && main.findViewById(R.id.more).isShown());
        assertTrue(App.screen(main).contains(main.getString(R.string.special_sell_properties)));
        main.findViewById(R.id.more).performClick();
        Activity special = App.next(main);
        assertTrue(special instanceof SpecialPropertiesActivity);
    }

    // Job 3: the feed loads 20 cards a page, the next page on scrolling to its end, and newer
    // listings on pull-to-refresh.
    @Test
    public void homeFeedPagesAndRefreshes() throws Exception {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String mark = "Paging " + System.nanoTime() + " #";
        List<Integer> listed = new ArrayList<>();
        try {
            for (int i = 1; i <= 21; i++) {
                listed.add(listInYazd(mark + i));
            }
            MainActivity main = (MainActivity) App.start();
            waitForCards(main);
            main.findViewById(R.id.provinces).performClick();
            App.idle();
            // The app's province list spells Yazd with the Arabic yeh.
            chooseProvince(main, "\u064a\u0632", "\u064a\u0632\u062f");
            App.waitFor(() -> App.screen(main).contains(mark + 21));
            UltimateRecyclerView feed = main.findViewById(R.id.ultimate_recyclerview);
            App.waitFor(() -> {
                feed.mRecyclerView.scrollBy(0, 2000);
                return App.screen(main).contains(mark + 1);
            });
            assertFalse(App.screen(main).contains("دامداری ۱۰۰۰ متری"));

            listed.add(listInYazd(mark + 22));
            feed.mRecyclerView.scrollToPosition(0);
            App.idle();
            pullDown(feed.mSwipeRefreshLayout);
            App.waitFor(() -> App.screen(main).contains(mark + 22));
            String screen = App.screen(main);
            assertTrue(screen.indexOf(mark + 22) < screen.indexOf(mark + 21));
        } finally {
            // The listings leave the shared store, so other tests' feeds stay as seeded.
            for (Integer id : listed) {
                Repository.getInstance().deleteProperty(id, 0, "");
            }
        }
    }

    // Job 4: the filter keeps villas for sale only, saves the choice and reloads the feed.
    @Test
    public void homeFilterNarrowsFeed() {
        MainActivity main = (MainActivity) App.start();
        waitForCards(main);
        main.findViewById(R.id.filter).performClick();
        App.idle();
        HomeFiltersView filters = (HomeFiltersView) main.getSupportFragmentManager().findFragmentByTag("fragment_filter");
        View dialog = filters.getView();
        tap(dialog.findViewById(R.id.villa));
        tap(dialog.findViewById(R.id.sale_and_buy));
        View done = dialog.findViewById(R.id.action_done);
        done.performClick();
        App.idle();
        assertEquals(1, HomeFiltersView.getPropertyTypes().size());
        App.waitFor(() -> App.screen(main).contains("ویلای دوبلکس با حیاط"));
        assertFalse(App.screen(main).contains("دامداری ۱۰۰۰ متری"));
        assertFalse(App.screen(main).contains("ویلای اجاره‌ای با استخر"));
    }

    // Job 5: drawer item 1 opens the special properties.
    @Test
    public void drawerOpensSpecialProperties() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        click(main.getDrawer().getSlider(), main.getString(R.string.menu_special_properties));
        Activity special = App.next(main);
        assertTrue(special instanceof SpecialPropertiesActivity);
        App.waitFor(() -> App.screen(special).contains("ویلای اجاره‌ای با استخر"));
        assertFalse(App.screen(special).contains("دامداری ۱۰۰۰ متری"));
    }

    // Job 6: the dashboard's urgent button lists the quick-sell properties.
    @Test
    public void dashboardOpensUrgentSales() {
        MainActivity main = (MainActivity) App.start();
        waitForCards(main);
        main.findViewById(R.id.urgent_sale_menu).performClick();
        App.idle();
        Fragment urgent = main.getSupportFragmentManager().findFragmentByTag("FragmentUrgentSale");
        assertNotNull(urgent);
        App.waitFor(() -> App.texts(urgent.getView()).contains("مغازه ۳۰ متری بر خیابان"));
        assertFalse(App.texts(urgent.getView()).contains("دامداری ۱۰۰۰ متری"));
    }

    // Job 7: drawer item 2 opens the popular properties, most favoured first.
    @Test
    public void drawerOpensPopulars() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        click(main.getDrawer().getSlider(), main.getString(R.string.menu_favorites));
        Activity populars = App.next(main);
        assertTrue(populars instanceof PopularsActivity);
        App.waitFor(() -> App.screen(populars).contains("ویلای دوبلکس با حیاط"));
        String screen = App.screen(populars);
        assertTrue(screen.indexOf("ویلای دوبلکس با حیاط") < screen.indexOf("آپارتمان ۱۲۰ متری نوساز"));
    }

    // Job 39: contact us from the drawer; its buttons open the Instagram and Telegram pages.
    @Test
    public void drawerContactUsOpensLinks() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        click(main.getDrawer().getSlider(), main.getString(R.string.menu_call_us));
        App.idle();
        DialogFragment contact = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_ConnectUs");
        contact.getView().findViewById(R.id.instagram).performClick();
        Intent instagram = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertTrue(instagram.getDataString().contains("instagram.com/"));
        contact.getView().findViewById(R.id.telegram).performClick();
        Intent telegram = shadowOf(main).getNextStartedActivity();
        assertTrue(telegram.getDataString().contains("t.me/"));
    }

    // Job 40: the rules from the drawer.
    @Test
    public void drawerShowsRules() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        click(main.getDrawer().getSlider(), main.getString(R.string.menu_laws));
        App.idle();
        DialogFragment rules = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_RulesFragment");
        assertTrue(rules.getDialog().isShowing());
        assertTrue(App.texts(rules.getView()).contains(main.getString(R.string.menu_laws)));
    }

    /** A new apartment for sale in Yazd (province 31), listed by the signed-in user. */
    private static int listInYazd(String title) {
        PropertyOutput property = new PropertyOutput();
        property.setAssignmentType(AssignmentType.Sell);
        property.setPropertyType(PropertyType.Apartment);
        property.setProvinceId(31);
        property.setCityId(3101);
        property.setPropertyTitle(title);
        property.setTotalPrice(1000000000L);
        ServiceResult<CreatePropertyResponseViewModel> result = Repository.getInstance().sendProperty(property);
        assertEquals(StateEnum.Successful, result.getState());
        return result.getData().getPropertyId();
    }

    /** Picks a province in the open province list after typing part of its name in the search box. */
    private static void chooseProvince(MainActivity main, String search, String name) {
        DialogFragment selection = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_selection");
        assertNotNull(selection);
        View dialog = selection.getDialog().getWindow().getDecorView();
        App.waitFor(() -> App.texts(dialog).contains("اصفهان"));
        ((EditText) dialog.findViewById(R.id.search_box)).setText(search);
        App.waitFor(() -> App.texts(dialog).contains(name) && !App.texts(dialog).contains("اصفهان"));
        click(dialog, name);
        App.idle();
    }

    /**
     * A finger drags down the list and lets go. The spinner then runs an animation that ends in the
     * refresh call; the host never draws that animation, so its end is played here.
     */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1500, 0));
        for (int y = 1510; y <= 2500; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 2600, MotionEvent.ACTION_UP, x, 2500, 0));
        assertTrue(swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static void waitForCards(Activity activity) {
        App.waitFor(() -> !App.findShown(activity.getWindow().getDecorView(), ItemViewProperty.class).isEmpty());
    }

    /** Taps a view where it takes clicks: itself or its first clickable child. */
    private static void tap(View view) {
        View target = firstClickable(view);
        assertNotNull(target);
        target.performClick();
    }

    private static View firstClickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = firstClickable(group.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Clicks the innermost clickable view around a shown text. */
    private static void click(View root, String text) {
        View target = clickableWith(root, text);
        if (target == null) {
            throw new AssertionError("no clickable view shows " + text + ": " + App.texts(root));
        }
        target.performClick();
    }

    private static View clickableWith(View view, String text) {
        if (!view.isShown() || !App.texts(view).contains(text)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = clickableWith(group.getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
