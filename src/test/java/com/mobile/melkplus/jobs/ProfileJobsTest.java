package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.Account.LogIn.LogInFragment;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Management.AccountManager;
import com.mobile.melkplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void logInSavesTokenAndRebuildsDrawer() {
        MainActivity main = (MainActivity) App.start();
        drawerView(main, R.id.login_btn).performClick();
        Activity account = App.next(main);
        View logIn = fragment(account, LogInFragment.class).getView();
        type(logIn, R.id.phone_number, StubServer.ACTIVE_USER);
        type(logIn, R.id.password, StubServer.PASSWORD);
        logIn.findViewById(R.id.enter).performClick();
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
        assertEquals(main.getString(R.string.welcom), toast());
        assertTrue(drawerTexts(main).contains(main.getString(R.string.menu_profile)));
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity.getClass().getSimpleName());
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Opens the drawer as a swipe does, without the slide animation (the host draws no frames). */
    private static void openDrawer(MainActivity main) {
        main.getDrawer().getDrawerLayout().openDrawer(main.getDrawer().getSlider(), false);
        App.idle();
    }

    /** A view of the drawer's header, which the drawer shows as the first row of its list. */
    private static View drawerView(MainActivity main, int id) {
        openDrawer(main);
        return main.getDrawer().getRecyclerView().findViewById(id);
    }

    private static List<String> drawerTexts(MainActivity main) {
        openDrawer(main);
        return App.texts(main.getDrawer().getRecyclerView());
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
}
