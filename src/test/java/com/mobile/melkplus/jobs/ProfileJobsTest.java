package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.melkplus.Account.ForgetPassword.NewPassword.NewPasswordFragment;
import com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber.SendPhoneNumberFragment;
import com.mobile.melkplus.Account.LogIn.LogInFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.Base.enums.StateEnum;
import com.mobile.melkplus.Base.models.ActivationCode;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Management.AccountManager;
import com.mobile.melkplus.Profile.ActivityProfile;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    private static final Random RANDOM = new Random();

    // Job 23: the log-in tab signs in, saves the token and turns the drawer into the member's drawer.
    @Test
    public void logIn() {
        MainActivity main = (MainActivity) App.start();
        openDrawer(main);
        drawerRow(main, 0).findViewById(R.id.login_btn).performClick();
        Activity account = App.next(main);
        View logIn = fragment(account, LogInFragment.class).getView();
        type(logIn, R.id.phone_number, StubServer.ACTIVE_USER);
        type(logIn, R.id.password, StubServer.PASSWORD);
        logIn.findViewById(R.id.enter).performClick();
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
        assertEquals(main.getString(R.string.welcom), toast());
        assertTrue(drawerTexts(main).contains(main.getString(R.string.menu_exit)));
    }

    // Job 23's error path: a wrong password shows the server's message and keeps the user a guest.
    @Test
    public void logInWithWrongPasswordShowsMessage() {
        Activity account = openLogIn();
        View logIn = fragment(account, LogInFragment.class).getView();
        type(logIn, R.id.phone_number, StubServer.ACTIVE_USER);
        type(logIn, R.id.password, "wrong-pass");
        logIn.findViewById(R.id.enter).performClick();
        App.waitFor(() -> toast() != null);
        assertTrue(toast().contains("password is wrong"));
        assertNull(AccountManager.getData());
        assertFalse(account.isFinishing());
    }

    // Job 23, error code 8: a user who is not active is sent to the activation code, then signed in.
    @Test
    public void logInOfInactiveUserLeadsToActivation() {
        String phone = registered();
        Activity account = openLogIn();
        View logIn = fragment(account, LogInFragment.class).getView();
        type(logIn, R.id.phone_number, phone);
        type(logIn, R.id.password, StubServer.PASSWORD);
        logIn.findViewById(R.id.enter).performClick();
        App.waitFor(() -> AppTestRunner.server().messagesTo(phone).size() == 2);
        assertTrue(toast().contains("not active"));
        enterCode(fragment(account, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(phone));
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
    }

    // Job 24: phone -> texted code -> new password -> signed in with it.
    @Test
    public void forgottenPassword() {
        String phone = activeUser();
        Activity account = openLogIn();
        View newPassword = toNewPassword(account, phone);
        type(newPassword, R.id.new_password, "fresh-pass");
        type(newPassword, R.id.confirm_new_password, "fresh-pass");
        newPassword.findViewById(R.id.send).performClick();
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
        assertEquals(StateEnum.Successful, logIn(phone, "fresh-pass").getState());
    }

    // Job 24's checks: a short password and a repetition that differs are marked, nothing is sent.
    @Test
    public void newPasswordChecksLengthAndMatch() {
        String phone = activeUser();
        Activity account = openLogIn();
        View newPassword = toNewPassword(account, phone);
        type(newPassword, R.id.new_password, "abc12");
        type(newPassword, R.id.confirm_new_password, "abc13");
        newPassword.findViewById(R.id.send).performClick();
        App.idle();
        assertEquals(account.getString(R.string.minimum_6_char), error(newPassword, R.id.new_password));
        assertEquals(account.getString(R.string.is_empty), error(newPassword, R.id.confirm_new_password));
        assertEquals(StateEnum.Successful, logIn(phone, StubServer.PASSWORD).getState());
    }

    // Job 25: log-out from the drawer drops the token and brings back the guest drawer.
    @Test
    public void logOut() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.menu_exit));
        assertNull(AccountManager.getData());
        assertTrue(drawerTexts(main).contains(main.getString(R.string.log_in)));
    }

    // Job 26: the profile shows the user, the info dialog shows the contact details, the tabs list
    // the user's own properties and favourites.
    @Test
    public void myProfile() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        assertTrue(App.screen(profile).contains("کاربر نمونه"));
        profile.findViewById(R.id.info_btn).performClick();
        App.idle();
        assertTrue(App.texts(dialog(profile, "ProfileInformationFragment")).contains("user1@mail.test"));
        dialogFragment(profile, "ProfileInformationFragment").dismiss();
        App.idle();
        TabLayout tabs = profile.findViewById(R.id.tabs_layout);
        selectTab(tabs, profile.getString(R.string.properties_of_submited));
        App.waitFor(() -> App.screen(profile).contains("زمین ۵۰۰ متری مسکونی"));
        selectTab(tabs, profile.getString(R.string.properties_of_favorited));
        App.waitFor(() -> App.screen(profile).contains("آپارتمان ۱۲۰ متری نوساز"));
    }

    // Job 27: name, avatar (picked and cropped) and the agency fields reach the server.
    @Test
    public void updateMyProfile() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), ProfileJobsTest::picture);
        String phone = activeUser();
        App.signIn(phone, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_update_profile);
        FragmentActivity update = (FragmentActivity) App.next(profile);
        update.findViewById(R.id.user_icon).performClick();
        App.idle();
        ListView list = find(dialog(update, "stub_ted_bottom_picker"), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        App.idle();
        Intent cropIntent = shadowOf(update).getNextStartedActivityForResult().intent;
        Activity crop = App.open(cropIntent);
        tap(crop.getWindow().getDecorView(), "Done");
        shadowOf(update).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        App.idle();
        type(update.getWindow().getDecorView(), R.id.full_name, "نام تازه");
        update.findViewById(R.id.is_agency).performClick();
        type(update.getWindow().getDecorView(), R.id.agent_name, "آژانس تازه");
        update.findViewById(R.id.location_button_city).performClick();
        App.idle();
        pick(update, "تهران");
        pick(update, "تهران");
        update.findViewById(R.id.location_button_regions).performClick();
        App.idle();
        check(update, "منطقه ۲");
        dialog(update, "fragment_selection").findViewById(R.id.action_done).performClick();
        App.idle();
        update.findViewById(R.id.enter).performClick();
        App.waitFor(update::isFinishing);
        User user = Repository.getInstance().getUserProfile().getData();
        assertEquals("نام تازه", user.getFullName());
        assertEquals("آژانس تازه", user.getAgencyName());
        assertEquals(Integer.valueOf(11), user.getCityId());
        assertEquals(Collections.singletonList(112), user.getActivitieAreaRegionIdLists());
        assertNotNull(user.getAvatarImg());
        App.waitFor(() -> App.screen(profile).contains("نام تازه"));
    }

    // Job 27's check: an agency without its name, city and regions is not sent.
    @Test
    public void updateProfileChecksAgencyFields() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_update_profile);
        Activity update = App.next(profile);
        update.findViewById(R.id.is_agency).performClick();
        update.findViewById(R.id.enter).performClick();
        App.idle();
        assertEquals(update.getString(R.string.error_complete_fields), toast());
        assertEquals(update.getString(R.string.error_fiel_empty), error(update.getWindow().getDecorView(), R.id.agent_name));
        assertFalse(update.isFinishing());
    }

    // Job 28: a new phone number takes effect after its texted code, and the user is signed in with it.
    @Test
    public void changeMyPhoneNumber() {
        String phone = activeUser();
        String newPhone = freshPhone();
        App.signIn(phone, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_change_phone_number);
        FragmentActivity change = (FragmentActivity) App.next(profile);
        type(change.getWindow().getDecorView(), R.id.new_username, newPhone);
        type(change.getWindow().getDecorView(), R.id.password, StubServer.PASSWORD);
        change.findViewById(R.id.send).performClick();
        App.waitFor(() -> AppTestRunner.server().lastCode(newPhone) != null && fragmentOrNull(change, WaitingConfirmCodeFragment.class) != null);
        enterCode(fragment(change, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(newPhone));
        App.waitFor(change::isFinishing);
        assertEquals(newPhone, Repository.getInstance().getUserProfile().getData().getUserName());
        assertEquals(StateEnum.Successful, logIn(newPhone, StubServer.PASSWORD).getState());
    }

    // Job 29: the new password replaces the old one.
    @Test
    public void changeMyPassword() {
        String phone = activeUser();
        App.signIn(phone, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_change_password);
        Activity change = App.next(profile);
        View form = change.getWindow().getDecorView();
        type(form, R.id.old_password, StubServer.PASSWORD);
        type(form, R.id.new_password, "other-pass");
        type(form, R.id.confirm_new_password, "other-pass");
        change.findViewById(R.id.send).performClick();
        App.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.success_change_password), toast());
        assertEquals(StateEnum.Successful, logIn(phone, "other-pass").getState());
        assertNotEquals(StateEnum.Successful, logIn(phone, StubServer.PASSWORD).getState());
    }

    // Job 30: the credit screen shows the wallet of the signed-in user as the server keeps it.
    @Test
    public void myCredit() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String charge = walletOnServer();
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.credit));
        Activity credit = App.next(main);
        TextView wallet = credit.findViewById(R.id.charge_wallet);
        App.waitFor(() -> charge.equals(wallet.getText().toString()));
    }

    // Job 31: the invite code shows, and goes out by Telegram, e-mail and SMS.
    @Test
    public void inviteFriends() {
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        String address = Repository.getInstance().getIntroduceCode().getData();
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.menu_invite_friends));
        Activity invite = App.next(main);
        TextView code = invite.findViewById(R.id.code);
        App.waitFor(() -> address.substring(address.indexOf('=') + 1).equals(code.getText().toString()));

        invite.findViewById(R.id.telegram).performClick();
        Intent shared = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(address));
        invite.findViewById(R.id.mail).performClick();
        Intent mail = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(address));
        invite.findViewById(R.id.sms).performClick();
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").startsWith(address));
    }

    // Signed-in calls first refresh an access token that runs out within five minutes, and keep
    // the new one.
    @Test
    public void expiringTokenIsRefreshed() {
        AppTestRunner.server().setTokenLifetimes(60, 3600);
        try {
            App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        } finally {
            AppTestRunner.server().setTokenLifetimes(3600, 14 * 24 * 3600);
        }
        String first = AccountManager.getData().getAccessToken();
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.credit));
        Activity credit = App.next(main);
        App.waitFor(() -> !first.equals(AccountManager.getData().getAccessToken()));
        String charge = walletOnServer();
        TextView wallet = credit.findViewById(R.id.charge_wallet);
        App.waitFor(() -> charge.equals(wallet.getText().toString()));
    }

    // ------------------------------------------------------------------ helpers

    private static String freshPhone() {
        return String.format(Locale.ENGLISH, "0936%07d", RANDOM.nextInt(10000000));
    }

    /** The signed-in user's wallet as the server keeps it, written as the credit screen writes it. */
    private static String walletOnServer() {
        double charge = Repository.getInstance().getUserDashboardProfile().getData().getWalletCharging();
        return String.format(Locale.ENGLISH, "%,.0f", charge);
    }

    /** A user who signed up (through the app's repository) and has not entered the texted code. */
    private static String registered() {
        String phone = freshPhone();
        SignUp signUp = new SignUp();
        signUp.setFullName("کاربر تازه");
        signUp.setUserName(phone);
        signUp.setPassword(StubServer.PASSWORD);
        assertEquals(StateEnum.Successful, Repository.getInstance().register(signUp).getState());
        return phone;
    }

    /** A user who signed up and entered the texted code. */
    private static String activeUser() {
        String phone = registered();
        ActivationCode code = new ActivationCode();
        code.setUserName(phone);
        code.setCode(AppTestRunner.server().lastCode(phone));
        assertEquals(StateEnum.Successful, Repository.getInstance().sendActivationCode(code).getState());
        return phone;
    }

    private static com.mobile.melkplus.Base.models.ServiceResult<TokenWrap> logIn(String phone, String password) {
        LogIn logIn = new LogIn();
        logIn.setUserName(phone);
        logIn.setPassword(password);
        return Repository.getInstance().sendLogIn(logIn);
    }

    /** The account screen, reached from the guest drawer's log-in button. */
    private static Activity openLogIn() {
        MainActivity main = (MainActivity) App.start();
        openDrawer(main);
        drawerRow(main, 0).findViewById(R.id.login_btn).performClick();
        return App.next(main);
    }

    private static ActivityProfile openProfile() {
        MainActivity main = (MainActivity) App.start();
        clickDrawerItem(main, main.getString(R.string.menu_profile));
        ActivityProfile profile = (ActivityProfile) App.next(main);
        App.waitFor(() -> ((TextView) profile.findViewById(R.id.phone)).getText().length() > 1);
        return profile;
    }

    /** From the log-in tab through "forgot password" and the texted code to the new-password form. */
    private static View toNewPassword(Activity account, String phone) {
        fragment(account, LogInFragment.class).getView().findViewById(R.id.forget_password).performClick();
        App.idle();
        View send = fragment(account, SendPhoneNumberFragment.class).getView();
        type(send, R.id.phone_number, phone);
        send.findViewById(R.id.send).performClick();
        App.waitFor(() -> fragmentOrNull(account, WaitingConfirmCodeFragment.class) != null);
        enterCode(fragment(account, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(phone));
        App.waitFor(() -> fragmentOrNull(account, NewPasswordFragment.class) != null);
        return fragment(account, NewPasswordFragment.class).getView();
    }

    private static void enterCode(View form, String code) {
        int[] boxes = {R.id.code1, R.id.code2, R.id.code3, R.id.code4, R.id.code5};
        for (int i = 0; i < boxes.length; i++) {
            type(form, boxes[i], code.substring(i, i + 1));
        }
        form.findViewById(R.id.send).performClick();
    }

    private static <T extends Fragment> T fragmentOrNull(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T fragment = fragmentOrNull(activity, type);
        assertNotNull(type.getSimpleName(), fragment);
        return fragment;
    }

    private static DialogFragment dialogFragment(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    private static View dialog(Activity activity, String tag) {
        return dialogFragment(activity, tag).getDialog().getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The error that the field's TextInputLayout shows. */
    private static String error(View root, int id) {
        View view = root.findViewById(id);
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        CharSequence error = ((TextInputLayout) view).getError();
        return error == null ? null : error.toString();
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getTabAt(i).getCustomView()).getText())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Picks a location in the location dialog after typing its name in the search box. */
    private static void pick(FragmentActivity activity, String title) {
        type(dialog(activity, "fragment_selection"), R.id.search_box, title);
        App.waitFor(() -> withText(dialog(activity, "fragment_selection"), title) != null);
        tap(dialog(activity, "fragment_selection"), title);
    }

    /** Ticks a location's box in the location dialog. */
    private static void check(FragmentActivity activity, String title) {
        App.waitFor(() -> withText(dialog(activity, "fragment_selection"), title) != null);
        View row = withText(dialog(activity, "fragment_selection"), title);
        while (find(row, CompoundButton.class) == null) {
            row = (View) row.getParent();
        }
        find(row, CompoundButton.class).performClick();
        App.idle();
    }

    /** Clicks the innermost clickable view around a shown text. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull(text + " in " + App.texts(root), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        App.idle();
    }

    private static View withText(View view, String text) {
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

    private static <T extends View> T find(View view, Class<T> type) {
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

    /** Taps the toolbar's app icon and draws frames while the drawer slides in. */
    private static void openDrawer(MainActivity main) {
        if (main.getDrawer().isDrawerOpen()) {
            return;
        }
        main.findViewById(R.id.icon_app).performClick();
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && !main.getDrawer().isDrawerOpen(); i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        App.idle();
    }

    /** The drawer's row at a position (the header is row 0), scrolled into view. */
    private static View drawerRow(MainActivity main, int position) {
        RecyclerView list = main.getDrawer().getRecyclerView();
        list.scrollToPosition(position);
        for (int i = 0; i < 50 && (list.isLayoutRequested() || list.findViewHolderForAdapterPosition(position) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> drawerTexts(MainActivity main) {
        openDrawer(main);
        List<String> texts = new ArrayList<>();
        for (int p = 0; p < main.getDrawer().getRecyclerView().getAdapter().getItemCount(); p++) {
            texts.addAll(App.texts(drawerRow(main, p)));
        }
        return texts;
    }

    private static void clickDrawerItem(MainActivity main, String name) {
        openDrawer(main);
        for (int p = 0; p < main.getDrawer().getRecyclerView().getAdapter().getItemCount(); p++) {
            View row = drawerRow(main, p);
            if (App.texts(row).contains(name)) {
                row.performClick();
                App.idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + name + " in " + drawerTexts(main));
    }

    private static InputStream picture() {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(67, 160, 71));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new ByteArrayInputStream(png.toByteArray());
    }

    /** The device's picture gallery (MediaStore): one plain picture, face.png. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{1L, "face.png"});
            return cursor;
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
}
