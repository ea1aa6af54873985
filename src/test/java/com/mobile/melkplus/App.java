package com.mobile.melkplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.ServiceResult;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Repository.Repository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: starts the manifest's launcher activity, follows the activities
 * that the app starts, and waits for the app's background work against the stand-in server.
 */
public final class App {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    private App() {
    }

    /** Starts the launcher activity and returns the activity it leads to (MainActivity). */
    public static Activity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = open(launch);
        return next(launcher);
    }

    /** Builds, starts and shows the activity that an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return shown(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Saves the activity's state, destroys it and builds it anew from that state, as Android does
     * after it ended the process, so no fragment instance is kept.
     */
    public static Activity restore(Activity activity) {
        ActivityController<? extends Activity> old = CONTROLLERS.remove(activity);
        Bundle state = new Bundle();
        old.saveInstanceState(state).pause().stop().destroy();
        return shown(Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state));
    }

    /** Recreates the activity as turning the device does (retained fragments are kept). */
    public static Activity recreate(Activity activity) {
        return shown(CONTROLLERS.remove(activity).recreate());
    }

    /** Keeps the controller of a shown activity for the calls above and returns the activity. */
    private static Activity shown(ActivityController<? extends Activity> controller) {
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Pauses, stops and destroys the activity, without running what is queued on the main looper. */
    public static void close(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
    }

    /** Opens the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return open(intent);
    }

    /** Signs a user in through the app's repository, as the log-in screen does. */
    public static void signIn(String userName, String password) {
        LogIn logIn = new LogIn();
        logIn.setUserName(userName);
        logIn.setPassword(password);
        ServiceResult<TokenWrap> result = Repository.getInstance().sendLogIn(logIn);
        if (result.getState() != StateEnum.Successful) {
            throw new AssertionError("log-in failed: " + result.getMessage());
        }
        Repository.getInstance().saveLocalToken(result.getData());
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits (10 s at most) for the app's background tasks to end, so that none posts into the next test. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Lets background tasks finish and runs what they posted to the main looper. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the text views that show in a window. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static String screen(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws an activity's window into a PNG file. */
    public static void drawPng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper's clock forward (animations, delayed posts). */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** The text of the last toast (SmartToast shows its text in its own view). */
    public static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the toolbar's app icon and draws frames while the drawer slides in. */
    public static void openDrawer(MainActivity main) {
        if (!main.getDrawer().isDrawerOpen()) {
            main.findViewById(R.id.icon_app).performClick();
        }
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && !main.getDrawer().isDrawerOpen(); i++) {
            decor.draw(canvas);
            later(16);
        }
        idle();
        if (!main.getDrawer().isDrawerOpen()) {
            throw new AssertionError("the drawer did not open");
        }
    }

    /** The drawer's row at a position (the header is row 0), scrolled into view. */
    public static View drawerRow(MainActivity main, int position) {
        RecyclerView list = main.getDrawer().getRecyclerView();
        list.scrollToPosition(position);
        for (int i = 0; i < 50 && (list.isLayoutRequested() || list.findViewHolderForAdapterPosition(position) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the drawer and returns the texts of all its rows. */
    public static List<String> drawerTexts(MainActivity main) {
        openDrawer(main);
        List<String> texts = new ArrayList<>();
        for (int p = 0; p < main.getDrawer().getRecyclerView().getAdapter().getItemCount(); p++) {
            texts.addAll(texts(drawerRow(main, p)));
        }
        return texts;
    }

    /** Opens the drawer and clicks the row that shows a name. */
    public static void clickDrawerItem(MainActivity main, String name) {
        openDrawer(main);
        for (int p = 0; p < main.getDrawer().getRecyclerView().getAdapter().getItemCount(); p++) {
            View row = drawerRow(main, p);
            if (texts(row).contains(name)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name + " in " + drawerTexts(main));
    }

    /** The shown dialog fragment's window of a tag. */
    public static View dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            throw new AssertionError(tag);
        }
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** The activity's fragment of a type that has a view, pages of a fragment's own pager included, or null. */
    public static <T extends Fragment> T fragmentOrNull(Activity activity, Class<T> type) {
        return fragmentOrNull(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragmentOrNull(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragmentOrNull(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Waits until the activity shows a fragment of a type (with its view) and returns it. */
    public static <T extends Fragment> T waitForFragment(Activity activity, Class<T> type) {
        waitFor(() -> fragmentOrNull(activity, type) != null);
        return fragmentOrNull(activity, type);
    }

    /** Types a texted code in the five boxes of a code form and sends it. */
    public static void enterCode(View form, String code) {
        int[] boxes = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) form.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        form.findViewById(R.id.send).performClick();
    }

    /** The first view of a type in a view's tree (the view itself included). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown views of a type in a view's tree. */
    public static <T extends View> List<T> findShown(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findShown(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The shown text view (not an edit text) whose trimmed text is text, or null. */
    public static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
