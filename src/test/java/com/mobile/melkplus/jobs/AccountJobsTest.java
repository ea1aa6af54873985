package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.Account.SignUp.SignUpFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    // Jobs 17 and 18: the drawer's agencies item lists the agencies; the filter (city, regions, name)
    // narrows the list; an agency opens its page with its profile and its sale and rent tabs.
    @Test
    public void agenciesFilterAndAgencyPage() {
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.agencies));
        AppCompatActivity agencies = (AppCompatActivity) App.next(main);
        App.waitFor(() -> App.screen(agencies).contains(StubServer.AGENCY_USER));
        assertTrue(App.screen(agencies).contains("09120000004"));

        agencies.findViewById(R.id.filter).performClick();
        App.idle();
        View filter = dialog(agencies, "fragment_filter");
        filter.findViewById(R.id.location_button_city).performClick();
        App.idle();
        pick(agencies, "تهران");
        pick(agencies, "تهران");
        filter.findViewById(R.id.location_button_regions).performClick();
        App.idle();
        pick(agencies, "منطقه ۱");
        dialog(agencies, "fragment_selection").findViewById(R.id.action_done).performClick();
        App.idle();
        ((EditText) filter.findViewById(R.id.agency_name)).setText("البرز");
        filter.findViewById(R.id.action_done).performClick();
        App.waitFor(() -> !App.screen(agencies).contains("09120000005"));
        App.waitFor(() -> App.screen(agencies).contains(StubServer.AGENCY_USER));
        assertFalse(App.screen(agencies).contains("09120000004"));

        tap(agencies.getWindow().getDecorView(), "رضا احمدی");
        Activity agency = App.next(agencies);
        App.waitFor(() -> App.screen(agency).contains("تهران، خیابان ولیعصر، پلاک ۱۰"));
        assertTrue(App.screen(agency).contains("02122000001"));
        ViewPager pager = agency.findViewById(R.id.view_pager);
        tap(agency.getWindow().getDecorView(), agency.getString(R.string.mortgage_and_rent) + " 1");
        App.waitFor(() -> page(pager).contains("آپارتمان ۸۵ متری برای اجاره"));
        assertFalse(page(pager).contains("مغازه ۳۰ متری بر خیابان"));
        tap(agency.getWindow().getDecorView(), agency.getString(R.string.sale_and_buy) + " 3");
        App.waitFor(() -> page(pager).contains("مغازه ۳۰ متری بر خیابان"));
        assertFalse(page(pager).contains("آپارتمان ۸۵ متری برای اجاره"));
    }

    // Jobs 19 and 21: a guest signs up from the drawer's sign-in button, types the code the server
    // texted into the five boxes and is activated and signed in.
    @Test
    public void signUpActivateWithCodeAndSignIn() {
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        String phone = freshPhone();
        signUp(account, "کاربر تازه", phone, "pass123", R.id.register_normal_user);
        App.waitFor(() -> fragment(account, WaitingConfirmCodeFragment.class) != null);
        View waiting = fragment(account, WaitingConfirmCodeFragment.class).getView();
        String code = server().lastCode(phone);
        int[] boxes = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5};
        for (int i = 0; i < 5; i++)
            ((EditText) waiting.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        waiting.findViewById(R.id.send).performClick();
        App.waitFor(account::isFinishing);
        assertEquals(account.getString(R.string.welcom), ShadowToast.getTextOfLatestToast());
        assertTrue(MelkPlusApp.isUserSigned());
        openDrawer(main);
        assertTrue(App.texts(main.getDrawer().getSlider()).contains(main.getString(R.string.menu_profile)));
    }

    private static final Random RANDOM = new Random();

    /** A mobile number no other test uses. */
    private static String freshPhone() {
        return String.format(Locale.ENGLISH, "0935%07d", RANDOM.nextInt(10000000));
    }

    /**
     * The runner's server. In Robolectric's class loader AppTestRunner is a second class whose
     * server() would start a second server, so the runner's own class is asked.
     */
    private static StubServer server() {
        try {
            return (StubServer) StubServer.class.getClassLoader().loadClass(AppTestRunner.class.getName())
                    .getMethod("server").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The drawer's sign-in button opens the account screen; the sign-up tab is chosen. */
    private static AppCompatActivity openAccount(MainActivity main) {
        openDrawer(main);
        main.getDrawer().getSlider().findViewById(R.id.login_btn).performClick();
        AppCompatActivity account = (AppCompatActivity) App.next(main);
        tap(account.getWindow().getDecorView(), account.getString(R.string.sign_up));
        return account;
    }

    private static void signUp(AppCompatActivity account, String name, String phone, String password, int button) {
        // The log-in page has fields with the same ids.
        View page = fragment(account, SignUpFragment.class).getView();
        ((EditText) page.findViewById(R.id.full_name)).setText(name);
        ((EditText) page.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        page.findViewById(button).performClick();
        App.idle();
    }

    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                return type.cast(f);
        return null;
    }

    /** The texts of the pager's current page. */
    private static List<String> page(ViewPager pager) {
        return App.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    private static void clickDrawerItem(MainActivity main, String name) {
        openDrawer(main);
        RecyclerView list = main.getDrawer().getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (App.texts(item).contains(name)) {
                item.performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name + " in " + App.texts(list));
    }

    private static void openDrawer(MainActivity main) {
        main.findViewById(R.id.icon_app).performClick();
        // The drawer slides in as the window draws, so draw frames until it is open.
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && !main.getDrawer().isDrawerOpen(); i++) {
            decor.draw(canvas);
            later(16);
        }
        assertTrue(main.getDrawer().isDrawerOpen());
    }

    /** Picks a shown location in the location dialog. */
    private static void pick(AppCompatActivity activity, String title) {
        ((EditText) dialog(activity, "fragment_selection").findViewById(R.id.search_box)).setText(title);
        App.waitFor(() -> withText(dialog(activity, "fragment_selection"), title) != null);
        tap(dialog(activity, "fragment_selection"), title);
    }

    private static View dialog(AppCompatActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Runs the main looper's clock forward (animations, delayed posts). */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        App.idle();
    }

    /** Clicks the innermost clickable view around a shown text. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text + " in " + App.texts(root), view);
        while (!view.hasOnClickListeners() && !view.isClickable())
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
