package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.List;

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
        System.out.println("SCREEN:\n" + App.screen(agencies));

        tap(agencies.getWindow().getDecorView(), "رضا احمدی");
        Activity agency = App.next(agencies);
        App.waitFor(() -> App.screen(agency).contains("مشاور املاک البرز"));
        later(1000);
        System.out.println("AGENCY:\n" + App.screen(agency));
    }

    private static void clickDrawerItem(MainActivity main, String name) {
        main.findViewById(R.id.icon_app).performClick();
        // The drawer slides in as the window draws, so draw frames until it is open.
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && !main.getDrawer().isDrawerOpen(); i++) {
            decor.draw(canvas);
            later(16);
        }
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

    /** Picks a shown location in the location dialog. */
    private static void pick(AppCompatActivity activity, String title) {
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
