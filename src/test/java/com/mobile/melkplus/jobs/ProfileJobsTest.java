/*
 * Walks the account and profile screens under Robolectric against the stub server. It covers
 * log-in and its errors, activation, forgotten password, log-out, viewing and editing the profile,
 * changing phone and password, credit, invitations and token refresh. Tests reach screens from
 * MainActivity's drawer, fill fields by id and tap buttons. App.waitFor polls until a network
 * answer changes the screen, and results are checked through AccountManager, the Repository
 * singleton or the server's record of texted codes. Helpers make fresh users with random phone
 * numbers, so tests that change a user's data work on an account of their own.
 */
package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.melkplus.Account.ForgetPassword.NewPassword.NewPasswordFragment;
import com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber.SendPhoneNumberFragment;
import com.mobile.melkplus.Account.LogIn.LogInFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.App;
import com.mobile.melkplus.Gallery;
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
import com.mobile.melkplus.Profile.ProfileInformationFragment;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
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

    /**
     * The generator is not seeded, so each run makes different phone numbers for the fresh users.
     */
    private static final Random RANDOM = new Random();

    // Job 23: the log-in tab signs in, saves the token and turns the drawer into the member's drawer.
    @Test
    public void logIn() {
        // The guest drawer's first row holds the log-in button. App.next returns the activity that
        // the click started.
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        App.drawerRow(main, 0).findViewById(R.id.login_btn).performClick();
        Activity account = App.next(main);
        enterLogIn(account, StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // The account screen finishes itself once log-in succeeds, so the test waits for that
        // before checking the stored token, the welcome toast and the member drawer's exit row.
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
        assertEquals(main.getString(R.string.welcom), App.toast());
        assertTrue(App.drawerTexts(main).contains(main.getString(R.string.menu_exit)));
    }

    // Job 23: leaving the log-in screen while its request runs cancels it, so the answer finds
    // no detached screen (it used to crash).
    @Test
    public void leavingLogInWhileItRuns() throws InterruptedException {
        Activity account = openLogIn();
        enterLogIn(account, StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // The screen is closed after the request is sent, while its answer may still be pending.
        // App.idle then runs whatever that answer posts, and the test fails only if that throws.
        App.settle();
        App.close(account);
        App.idle();
    }

    // Job 23's error path: a wrong password shows the server's message and keeps the user a guest.
    @Test
    public void logInWithWrongPasswordShowsMessage() {
        Activity account = openLogIn();
        enterLogIn(account, StubServer.ACTIVE_USER, "wrong-pass");
        // The toast shows only after the server answers, so it is polled first and then checked
        // for the server's wording.
        App.waitFor(() -> App.toast() != null);
        assertTrue(App.toast().contains("password is wrong"));
        // After the failed log-in, no token is stored and the account screen stays open for
        // another try.
        assertNull(AccountManager.getData());
        assertFalse(account.isFinishing());
    }

    // Job 23, error code 8: a user who is not active is sent to the activation code, then signed in.
    @Test
    public void logInOfInactiveUserLeadsToActivation() {
        // registered() makes a user who never entered a code. Logging that user in makes the
        // server text a second code after the sign-up one, so the poll waits for two messages.
        String phone = registered();
        Activity account = openLogIn();
        enterLogIn(account, phone, StubServer.PASSWORD);
        App.waitFor(() -> AppTestRunner.server().messagesTo(phone).size() == 2);
        assertTrue(App.toast().contains("not active"));
        // lastCode gives the most recent code, the one sent by this log-in. Entering it activates
        // the user and completes the sign-in.
        App.enterCode(fragment(account, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(phone));
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
    }

    // Job 24: phone -> texted code -> new password -> signed in with it.
    @Test
    public void forgottenPassword() {
        // A fresh active user is used because the password is changed here, and ACTIVE_USER must
        // keep StubServer.PASSWORD for the other tests.
        String phone = activeUser();
        Activity account = openLogIn();
        View newPassword = toNewPassword(account, phone);
        type(newPassword, R.id.new_password, "fresh-pass");
        type(newPassword, R.id.confirm_new_password, "fresh-pass");
        newPassword.findViewById(R.id.send).performClick();
        App.waitFor(account::isFinishing);
        assertNotNull(AccountManager.getData());
        // A direct repository log-in with the new password checks that the server stored it, apart
        // from what the screen showed.
        assertEquals(StateEnum.Successful, logIn(phone, "fresh-pass").getState());
    }

    // Job 24's checks: a short password and a repetition that differs are marked, nothing is sent.
    @Test
    public void newPasswordChecksLengthAndMatch() {
        String phone = activeUser();
        Activity account = openLogIn();
        View newPassword = toNewPassword(account, phone);
        // "abc12" has five characters, under the six the form needs, and "abc13" differs from it.
        // The asserts expect minimum_6_char on the first field and is_empty on the confirmation.
        type(newPassword, R.id.new_password, "abc12");
        type(newPassword, R.id.confirm_new_password, "abc13");
        newPassword.findViewById(R.id.send).performClick();
        App.idle();
        assertEquals(account.getString(R.string.minimum_6_char), error(newPassword, R.id.new_password));
        assertEquals(account.getString(R.string.is_empty), error(newPassword, R.id.confirm_new_password));
        // The old password still signs in, which proves that the form sent nothing.
        assertEquals(StateEnum.Successful, logIn(phone, StubServer.PASSWORD).getState());
    }

    // Job 25: log-out from the drawer drops the token and brings back the guest drawer.
    @Test
    public void logOut() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        MainActivity main = (MainActivity) App.start();
        // After the exit row is tapped, the token is gone and the drawer shows the guest log-in
        // row again.
        App.clickDrawerItem(main, main.getString(R.string.menu_exit));
        assertNull(AccountManager.getData());
        assertTrue(App.drawerTexts(main).contains(main.getString(R.string.log_in)));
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
        // The info dialog is a DialogFragment tagged ProfileInformationFragment, and its texts
        // include the user's e-mail.
        assertTrue(App.texts(App.dialog(profile, "ProfileInformationFragment")).contains("user1@mail.test"));
        // A second tap replaces the dialog instead of stacking another.
        profile.findViewById(R.id.info_btn).performClick();
        App.idle();
        // The support fragment manager's fragments are counted, so the assert fails if the second
        // tap left two info dialogs.
        int shown = 0;
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments())
            if (fragment instanceof ProfileInformationFragment)
                shown++;
        assertEquals(1, shown);
        dialogFragment(profile, "ProfileInformationFragment").dismiss();
        App.idle();
        // The tabs use custom views, so selectTab matches their text and clicks the tab view that
        // holds them.
        TabLayout tabs = profile.findViewById(R.id.tabs_layout);
        selectTab(tabs, profile.getString(R.string.properties_of_submited));
        // Each tab's list loads from the server, so the test waits for a known property title
        // rather than reading the tab at once.
        App.waitFor(() -> App.screen(profile).contains("زمین ۵۰۰ متری مسکونی"));
        selectTab(tabs, profile.getString(R.string.properties_of_favorited));
        App.waitFor(() -> App.screen(profile).contains("آپارتمان ۱۲۰ متری نوساز"));
    }

    // Job 27: name, avatar (picked and cropped) and the agency fields reach the server; drawn as the
    // start command draws.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updateMyProfile() {
        // Gallery.install runs before anything opens, with a 120 by 90 image named face.png. The
        // avatar picker's first list row is clicked later.
        Gallery.install("face.png", 120, 90, Color.rgb(67, 160, 71));
        String phone = activeUser();
        App.signIn(phone, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_update_profile);
        FragmentActivity update = (FragmentActivity) App.next(profile);
        update.findViewById(R.id.user_icon).performClick();
        App.idle();
        // The avatar button opens a dialog tagged stub_ted_bottom_picker. Clicking its first list
        // row starts the crop activity for a result.
        ListView list = App.find(App.dialog(update, "stub_ted_bottom_picker"), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        App.idle();
        // Robolectric does not run started activities, so the crop intent is opened by hand and
        // its Done is tapped. Its result code and intent are then passed back to the update screen
        // with receiveResult.
        Intent cropIntent = shadowOf(update).getNextStartedActivityForResult().intent;
        Activity crop = App.open(cropIntent);
        tap(crop.getWindow().getDecorView(), "Done");
        shadowOf(update).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        App.idle();
        type(update.getWindow().getDecorView(), R.id.full_name, "نام تازه");
        // Ticking is_agency brings up the agency fields, so agent_name, city and regions can be
        // filled after it.
        update.findViewById(R.id.is_agency).performClick();
        type(update.getWindow().getDecorView(), R.id.agent_name, "آژانس تازه");
        update.findViewById(R.id.location_button_city).performClick();
        App.idle();
        // The same name is searched and tapped twice in the location dialog. After both, the saved
        // city id is 11.
        pick(update, "تهران");
        pick(update, "تهران");
        update.findViewById(R.id.location_button_regions).performClick();
        App.idle();
        // The region is ticked and then confirmed with action_done, which saves the region list as
        // [112].
        check(update, "منطقه ۲");
        App.dialog(update, "fragment_selection").findViewById(R.id.action_done).performClick();
        App.idle();
        update.findViewById(R.id.enter).performClick();
        App.waitFor(update::isFinishing);
        // The profile is read back from the server, so the asserts check what was saved and not
        // only what the form showed.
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
        // With is_agency on and every agency field empty, enter shows error_complete_fields, marks
        // agent_name, and keeps the screen open.
        assertEquals(update.getString(R.string.error_complete_fields), App.toast());
        assertEquals(update.getString(R.string.error_fiel_empty), error(update.getWindow().getDecorView(), R.id.agent_name));
        assertFalse(update.isFinishing());
    }

    // Job 28: a new phone number takes effect after its texted code, and the user is signed in with it.
    @Test
    public void changeMyPhoneNumber() {
        String phone = activeUser();
        // Both numbers are fresh, so the change does not clash with an existing user name.
        String newPhone = freshPhone();
        App.signIn(phone, StubServer.PASSWORD);
        ActivityProfile profile = openProfile();
        shadowOf(profile).clickMenuItem(R.id.action_change_phone_number);
        FragmentActivity change = (FragmentActivity) App.next(profile);
        type(change.getWindow().getDecorView(), R.id.new_username, newPhone);
        type(change.getWindow().getDecorView(), R.id.password, StubServer.PASSWORD);
        change.findViewById(R.id.send).performClick();
        // The test waits for both the code texted to the new number and the code fragment, because
        // either can come first.
        App.waitFor(() -> AppTestRunner.server().lastCode(newPhone) != null && App.fragmentOrNull(change, WaitingConfirmCodeFragment.class) != null);
        App.enterCode(fragment(change, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(newPhone));
        App.waitFor(change::isFinishing);
        // The new number becomes the user name, and it signs in with the old password.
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
        assertEquals(change.getString(R.string.success_change_password), App.toast());
        assertEquals(StateEnum.Successful, logIn(phone, "other-pass").getState());
        // The old password no longer gives Successful, so the change replaced it rather than
        // adding another.
        assertNotEquals(StateEnum.Successful, logIn(phone, StubServer.PASSWORD).getState());
    }

    // Job 30: the credit screen shows the wallet of the signed-in user as the server keeps it.
    @Test
    public void myCredit() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // The wallet is read from the server before the screen opens, formatted the same way the
        // screen writes it.
        String charge = walletOnServer();
        MainActivity main = (MainActivity) App.start();
        App.clickDrawerItem(main, main.getString(R.string.credit));
        Activity credit = App.next(main);
        TextView wallet = credit.findViewById(R.id.charge_wallet);
        App.waitFor(() -> charge.equals(wallet.getText().toString()));
    }

    // Job 31: the invite code shows, and goes out by Telegram, e-mail and SMS.
    @Test
    public void inviteFriends() {
        // A package named org.telegram.messenger is installed in the shadow package manager, so
        // the invite screen finds Telegram present.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // The screen shows only what follows the link's first '='. For example, a link ending in
        // code=AB12 shows AB12.
        String address = Repository.getInstance().getIntroduceCode().getData();
        MainActivity main = (MainActivity) App.start();
        App.clickDrawerItem(main, main.getString(R.string.menu_invite_friends));
        Activity invite = App.next(main);
        TextView code = invite.findViewById(R.id.code);
        App.waitFor(() -> address.substring(address.indexOf('=') + 1).equals(code.getText().toString()));

        invite.findViewById(R.id.telegram).performClick();
        // The Telegram and mail buttons start intents that wrap the share in EXTRA_INTENT. The SMS
        // button starts its intent directly, with type vnd.android-dir/mms-sms and the text in
        // sms_body.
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
        // Sign-in gets an access token lasting 60 seconds, inside the five-minute window. The
        // finally block puts back the 3600-second and fourteen-day lifetimes, so later sign-ins
        // get normal tokens even if this one throws.
        AppTestRunner.server().setTokenLifetimes(60, 3600);
        try {
            App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        } finally {
            AppTestRunner.server().setTokenLifetimes(3600, 14 * 24 * 3600);
        }
        String first = AccountManager.getData().getAccessToken();
        MainActivity main = (MainActivity) App.start();
        App.clickDrawerItem(main, main.getString(R.string.credit));
        Activity credit = App.next(main);
        // Opening the credit screen makes a signed-in call. The stored token changing shows the
        // refresh was kept, and the wallet still loads with the new token.
        App.waitFor(() -> !first.equals(AccountManager.getData().getAccessToken()));
        String charge = walletOnServer();
        TextView wallet = credit.findViewById(R.id.charge_wallet);
        App.waitFor(() -> charge.equals(wallet.getText().toString()));
    }

    // ------------------------------------------------------------------ helpers

    private static String freshPhone() {
        // %07d zero-pads to seven digits, so nextInt giving 42 yields 09360000042. Every phone
        // made here has eleven digits.
        return String.format(Locale.ENGLISH, "0936%07d", RANDOM.nextInt(10000000));
    }

    /** The signed-in user's wallet as the server keeps it, written as the credit screen writes it. */
    private static String walletOnServer() {
        double charge = Repository.getInstance().getUserDashboardProfile().getData().getWalletCharging();
        // %,.0f groups thousands and drops the fraction, so 50000.0 becomes 50,000, the text the
        // credit screen shows.
        return String.format(Locale.ENGLISH, "%,.0f", charge);
    }

    /** A user who signed up (through the app's repository) and has not entered the texted code. */
    private static String registered() {
        String phone = freshPhone();
        SignUp signUp = new SignUp();
        signUp.setFullName("کاربر تازه");
        signUp.setUserName(phone);
        signUp.setPassword(StubServer.PASSWORD);
        // Registering through the repository makes the server text the first code, which
        // activeUser() and the inactive-log-in test rely on.
        assertEquals(StateEnum.Successful, Repository.getInstance().register(signUp).getState());
        return phone;
    }

    /** A user who signed up and entered the texted code. */
    private static String activeUser() {
        String phone = registered();
        ActivationCode code = new ActivationCode();
        code.setUserName(phone);
        // The code comes from the stub server's record of the last text sent to that phone.
        code.setCode(AppTestRunner.server().lastCode(phone));
        assertEquals(StateEnum.Successful, Repository.getInstance().sendActivationCode(code).getState());
        return phone;
    }

    /**
     * The raw ServiceResult is returned, so callers compare its state instead of failing on an
     * error answer.
     */
    private static com.mobile.melkplus.Base.models.ServiceResult<TokenWrap> logIn(String phone, String password) {
        LogIn logIn = new LogIn();
        logIn.setUserName(phone);
        logIn.setPassword(password);
        return Repository.getInstance().sendLogIn(logIn);
    }

    /** Fills the log-in tab and taps Enter. */
    private static void enterLogIn(Activity account, String phone, String password) {
        // The log-in tab is found by fragment class, and the helper fails with the class name if
        // it is not attached.
        View logIn = fragment(account, LogInFragment.class).getView();
        type(logIn, R.id.phone_number, phone);
        type(logIn, R.id.password, password);
        logIn.findViewById(R.id.enter).performClick();
    }

    /** The account screen, reached from the guest drawer's log-in button. */
    private static Activity openLogIn() {
        MainActivity main = (MainActivity) App.start();
        App.openDrawer(main);
        App.drawerRow(main, 0).findViewById(R.id.login_btn).performClick();
        return App.next(main);
    }

    private static ActivityProfile openProfile() {
        MainActivity main = (MainActivity) App.start();
        App.clickDrawerItem(main, main.getString(R.string.menu_profile));
        ActivityProfile profile = (ActivityProfile) App.next(main);
        // The profile counts as loaded once the phone field holds more than one character, so
        // callers can read user data at once.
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
        // Each step swaps fragments only after the server answers, so waitForFragment waits for
        // the code screen and then the new-password screen.
        App.enterCode(App.waitForFragment(account, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(phone));
        return App.waitForFragment(account, NewPasswordFragment.class).getView();
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        T fragment = App.fragmentOrNull(activity, type);
        // A missing fragment fails with its class name, which shows which screen never came.
        assertNotNull(type.getSimpleName(), fragment);
        return fragment;
    }

    private static DialogFragment dialogFragment(Activity activity, String tag) {
        // A missing tag fails with that tag, and the cast assumes the tagged fragment is a
        // DialogFragment.
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The error that the field's TextInputLayout shows. */
    private static String error(View root, int id) {
        // The search climbs from the field to its TextInputLayout, because the error is shown by
        // the layout and not by the EditText.
        View view = root.findViewById(id);
        while (!(view instanceof TextInputLayout)) {
            view = (View) view.getParent();
        }
        CharSequence error = ((TextInputLayout) view).getError();
        // The helper returns null when no error is set, so asserts can also check that a field is
        // clean.
        return error == null ? null : error.toString();
    }

    private static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the String with the tab's CharSequence text without
            // converting it.
            if (title.contentEquals(((TextView) tabs.getTabAt(i).getCustomView()).getText())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
                App.idle();
                return;
            }
        }
        // A title matching no tab fails the test with that title.
        throw new AssertionError("no tab " + title);
    }

    /** Picks a location in the location dialog after typing its name in the search box. */
    private static void pick(FragmentActivity activity, String title) {
        // Typing into search_box filters the list. The poll waits for the filtered row to show
        // before tapping it.
        type(App.dialog(activity, "fragment_selection"), R.id.search_box, title);
        App.waitFor(() -> App.withText(App.dialog(activity, "fragment_selection"), title) != null);
        tap(App.dialog(activity, "fragment_selection"), title);
    }

    /** Ticks a location's box in the location dialog. */
    private static void check(FragmentActivity activity, String title) {
        App.waitFor(() -> App.withText(App.dialog(activity, "fragment_selection"), title) != null);
        View row = App.withText(App.dialog(activity, "fragment_selection"), title);
        // The search climbs from the label until a subtree holds a CompoundButton, which is taken
        // as that row's box.
        while (App.find(row, CompoundButton.class) == null) {
            row = (View) row.getParent();
        }
        App.find(row, CompoundButton.class).performClick();
        App.idle();
    }

    /** Clicks the innermost clickable view around a shown text. */
    private static void tap(View root, String text) {
        View view = App.withText(root, text);
        assertNotNull(text + " in " + App.texts(root), view);
        // The climb stops at the first view that has a listener, so a clickable view without a
        // listener is passed over.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        App.idle();
    }
}
