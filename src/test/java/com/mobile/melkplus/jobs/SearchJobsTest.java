package com.mobile.melkplus.jobs;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchJobsTest {

    static String PROVINCE = "تهران";

    @Test
    public void around() throws Exception {
        AppCompatActivity main = (AppCompatActivity) App.start();
        later(5000);
        if (main.getSupportFragmentManager().findFragmentByTag("fragment_selection") != null)
            pick(main, PROVINCE);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        main.findViewById(R.id.my_around_property).performClick();
        App.idle();
        later(500);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        App.idle();
        later(1000);
        App.waitFor(() -> App.screen(main).contains("آپارتمان ۱۲۰ متری نوساز"));
        System.out.println("AROUND " + App.screen(main));
        System.out.println("TOAST " + toast());
    }

    @Test
    public void explore() {
        AppCompatActivity main = (AppCompatActivity) App.start();
        later(5000);
        if (main.getSupportFragmentManager().findFragmentByTag("fragment_selection") == null)
            main.findViewById(R.id.provinces).performClick();
        pick(main, PROVINCE);
        System.out.println("SCREEN2 " + App.screen(main));
        main.findViewById(R.id.search_menu).performClick();
        App.idle();
        System.out.println("SCREEN3 " + App.screen(main));
        View root = main.getWindow().getDecorView();
        root.findViewById(R.id.search_bt).performClick();
        App.idle();
        System.out.println("TOAST1 " + toast());
        click(root, main.getString(R.string.property_type_apatrment));
        System.out.println("SCREEN4 " + App.screen(main));
        root.findViewById(R.id.search_bt).performClick();
        App.idle();
        System.out.println("TOAST2 " + toast());
        root.findViewById(R.id.location_button_city).performClick();
        App.idle();
        pick(main, "تهران");
        System.out.println("SCREEN5 " + App.screen(main));
        root.findViewById(R.id.location_button_regions).performClick();
        pick(main, "منطقه ۱");
        View d = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_selection")).getDialog().getWindow().getDecorView();
        System.out.println("DIALOGR " + App.texts(d));
        ((android.support.v7.widget.Toolbar) d.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        App.idle();
        System.out.println("SCREEN5b " + App.screen(main));
        root.findViewById(R.id.search_bt).performClick();
        App.idle();
        later(1000);
        System.out.println("SCREEN6 " + App.screen(main));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            System.out.println("FRAG " + f + " " + f.getTag());
        Fragment frame = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.mobile.melkplus.Search.SearchResult.FragmentSearchResultFrame) frame = f;
        frame.getView().findViewById(R.id.filter).performClick();
        App.idle();
        DialogFragment filters = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_filter");
        View fv = filters.getDialog().getWindow().getDecorView();
        System.out.println("FILTERS " + App.texts(fv));
        me.bendik.simplerangeview.SimpleRangeView meter = fv.findViewById(R.id.seek_bar_meter);
        System.out.println("METER " + meter.getWidth() + " " + meter.getCount() + " " + meter.getStart() + " " + meter.getEnd() + " dens " + main.getResources().getDisplayMetrics().density);
        fv.findViewById(R.id.check_have_loan).performClick();
        ((android.support.v7.widget.Toolbar) fv.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        App.idle();
        later(1000);
        System.out.println("SCREEN7 " + App.screen(main));
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        App.idle();
    }

    private static void pick(AppCompatActivity activity, String title) {
        App.idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_selection");
        View dialog = fragment.getDialog().getWindow().getDecorView();
        for (int i = 0; i < 20 && App.texts(dialog).size() <= 1; i++) later(200);
        System.out.println("DIALOGF " + fragment + " " + fragment.isAdded() + " " + App.texts(dialog) + " " + fragment.getView());
        for (Fragment f : fragment.getChildFragmentManager().getFragments())
            System.out.println("CHILD " + f + " " + f.getView() + " " + App.texts(f.getView()));
        System.out.println("DIALOG " + App.texts(dialog));
        if (findText(dialog, title) == null)
            ((EditText) dialog.findViewById(R.id.search_box)).setText(title);
        App.waitFor(() -> findText(dialog, title) != null);
        click(dialog, title);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString().trim()))
            return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static void click(View root, String text) {
        View view = findText(root, text);
        if (view == null)
            throw new AssertionError("no " + text + " in " + App.texts(root));
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        App.idle();
    }
}
