package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.telephony.SmsManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.melkplus.Account.AgentRegister.AgentRegisterFragment;
import com.mobile.melkplus.Account.SendSmsActivation.SendSmsActivationFragment;
import com.mobile.melkplus.Account.SignUp.SignUpFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.App;
import com.mobile.melkplus.Gallery;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationButton;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    // Jobs 17 and 18: the drawer's agencies item lists the agencies; the filter (city, regions, name)
    // narrows the list; an agency opens its page with its profile and its sale and rent tabs.
    @Test
    public void agenciesFilterAndAgencyPage() {
        MainActivity main = (MainActivity) App.start();
        App.clickDrawerItem(main, main.getString(R.string.agencies));
        AppCompatActivity agencies = (AppCompatActivity) App.next(main);
        App.waitFor(() -> App.screen(agencies).contains(StubServer.AGENCY_USER));
        assertTrue(App.screen(agencies).contains("09120000004"));

        agencies.findViewById(R.id.filter).performClick();
        App.idle();
        View filter = App.dialog(agencies, "fragment_filter");
        LocationButton regions = filter.findViewById(R.id.location_button_regions);
        chooseCity(agencies, filter, "اصفهان");
        chooseRegion(agencies, filter, "جلفا");
        assertEquals("جلفا", regions.getText().toString());
        // Another city clears the chosen regions; the same city again keeps them.
        chooseCity(agencies, filter, "تهران");
        assertTrue(regions.getNeighborhoodsList().isEmpty());
        chooseRegion(agencies, filter, "منطقه ۱");
        String chosen = regions.getText().toString();
        assertTrue(chosen.contains("منطقه ۱"));
        chooseCity(agencies, filter, "تهران");
        assertEquals(chosen, regions.getText().toString());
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
        View waiting = App.waitForFragment(account, WaitingConfirmCodeFragment.class).getView();
        App.enterCode(waiting, AppTestRunner.server().lastCode(phone));
        App.waitFor(account::isFinishing);
        assertEquals(account.getString(R.string.welcom), App.toast());
        assertTrue(MelkPlusApp.isUserSigned());
        App.openDrawer(main);
        assertTrue(App.texts(main.getDrawer().getSlider()).contains(main.getString(R.string.menu_exit)));
    }

    // Job 19: an empty name, a phone number of the wrong length and a short password are refused
    // with a message under each field, and nothing is sent.
    @Test
    public void signUpChecksNamePhoneAndPassword() {
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        signUp(account, "", "0912345", "12345", R.id.register_normal_user);
        View page = App.fragmentOrNull(account, SignUpFragment.class).getView();
        assertEquals(account.getString(R.string.is_empty), error(page, R.id.full_name_frame));
        assertEquals(account.getString(R.string.not_valid), error(page, R.id.phone_number_frame));
        assertEquals(account.getString(R.string.minimum_6_char), error(page, R.id.password_frame));
        assertNull(App.fragmentOrNull(account, WaitingConfirmCodeFragment.class));
    }

    // Job 20: signing up as an agency picks and crops an avatar, chooses province, city and
    // regions, types the agency's name, phones and address; after the texted code the agency is
    // active and signed in, and the server holds its details.
    @Test
    public void agentSignUp() {
        Gallery.install("face.png", 120, 90, Color.rgb(67, 160, 71));
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        String phone = freshPhone();
        signUp(account, "مشاور تازه", phone, "pass123", R.id.register_agent);
        View form = App.waitForFragment(account, AgentRegisterFragment.class).getView();

        form.findViewById(R.id.user_icon).performClick();
        App.idle();
        ListView pictures = App.find(App.dialog(account, "stub_ted_bottom_picker"), ListView.class);
        assertEquals("face.png", App.texts(pictures.getChildAt(0)).get(0));
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        App.idle();
        // The queue also holds the account screen's own start.
        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        while (!crop.intent.getComponent().getClassName().equals(CropImageActivity.class.getName()))
            crop = shadowOf(account).getNextStartedActivityForResult();
        Activity cropper = App.open(crop.intent);
        tap(cropper.getWindow().getDecorView(), "Done");
        shadowOf(account).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        App.idle();

        chooseCity(account, form, "تهران");
        form.findViewById(R.id.location_button_regions).performClick();
        App.idle();
        // Regions picked earlier in this process may still show checked, so all are selected and
        // one is taken off.
        App.dialog(account, "fragment_selection").findViewById(R.id.select_all).performClick();
        App.idle();
        check(account, "منطقه ۱");
        App.dialog(account, "fragment_selection").findViewById(R.id.action_done).performClick();
        App.idle();
        ((EditText) form.findViewById(R.id.agent_name)).setText("آفتاب");
        ((EditText) form.findViewById(R.id.phone1)).setText("02188000001");
        ((EditText) form.findViewById(R.id.phone2)).setText("02188000002");
        ((EditText) form.findViewById(R.id.address)).setText("تهران، خیابان آزادی");
        form.findViewById(R.id.enter).performClick();
        App.enterCode(App.waitForFragment(account, WaitingConfirmCodeFragment.class).getView(), AppTestRunner.server().lastCode(phone));
        App.waitFor(account::isFinishing);
        assertTrue(MelkPlusApp.isUserSigned());

        User agency = Repository.getInstance().getUserProfile().getData();
        assertEquals("آفتاب", agency.getAgencyName());
        assertEquals("02188000001", agency.getPhone1());
        assertEquals("تهران، خیابان آزادی", agency.getUserAddress());
        assertEquals(Integer.valueOf(11), agency.getCityId());
        List<String> regions = new ArrayList<>();
        for (Location region : agency.getActivityAreas())
            regions.add(region.getTitle());
        Collections.sort(regions);
        assertEquals(Arrays.asList("منطقه ۲", "منطقه ۳"), regions);
        assertNotNull(agency.getAvatarImg());
    }

    // Job 20: a number that is already registered is refused under the phone field; a new number
    // reaches the agency form, which refuses to send without city, regions and agency name.
    @Test
    public void agentSignUpRefusesUsedNumberAndIncompleteForm() {
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        signUp(account, "مشاور", StubServer.ACTIVE_USER, "pass123", R.id.register_agent);
        View page = App.fragmentOrNull(account, SignUpFragment.class).getView();
        App.waitFor(() -> account.getString(R.string.invalid_phone_number).equals(error(page, R.id.phone_number_frame)));
        assertNull(App.fragmentOrNull(account, AgentRegisterFragment.class));

        signUp(account, "مشاور", freshPhone(), "pass123", R.id.register_agent);
        View form = App.waitForFragment(account, AgentRegisterFragment.class).getView();
        form.findViewById(R.id.enter).performClick();
        App.idle();
        assertEquals(account.getString(R.string.error_complete_fields), App.toast());
        assertEquals(account.getString(R.string.error_there_not_city),
                ((TextView) form.findViewById(R.id.location_button_city)).getError().toString());
        assertEquals(account.getString(R.string.error_there_not_region),
                ((TextView) form.findViewById(R.id.location_button_regions)).getError().toString());
        assertNull(App.fragmentOrNull(account, WaitingConfirmCodeFragment.class));
    }

    // Job 21: the server's text reaches the phone; the code screen reads the code from it, fills
    // the boxes and sends it by itself.
    @Test
    public void activationCodeReadFromIncomingSms() {
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        String phone = freshPhone();
        signUp(account, "کاربر تازه", phone, "pass123", R.id.register_normal_user);
        App.waitForFragment(account, WaitingConfirmCodeFragment.class);
        String text = AppTestRunner.server().messagesTo(phone).get(0);
        Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED");
        received.putExtra("pdus", new Object[]{deliverPdu(StubServer.SMS_SENDER, text)});
        received.putExtra("format", "3gpp");
        account.sendBroadcast(received);
        App.waitFor(account::isFinishing);
        assertEquals(account.getString(R.string.welcom), App.toast());
        assertTrue(MelkPlusApp.isUserSigned());
    }

    /** A GSM SMS-DELIVER PDU (no service centre, 7-bit text) as a phone's radio hands it on. */
    private static byte[] deliverPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2)
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        pdu.write(0x00);
        pdu.write(0x00);
        for (int i = 0; i < 7; i++)
            pdu.write(0x00);
        pdu.write(text.length());
        int bits = 0, buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xff);
                buffer >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0)
            pdu.write(buffer & 0xff);
        return pdu.toByteArray();
    }

    // Job 22: when the countdown ends the user texts the code GetVerifyCode gives to the server's
    // number; once the text is delivered the user is signed in.
    @Test
    public void activateBySendingSms() {
        MainActivity main = (MainActivity) App.start();
        AppCompatActivity account = openAccount(main);
        String phone = freshPhone();
        signUp(account, "کاربر پیامکی", phone, "pass123", R.id.register_normal_user);
        View waiting = App.waitForFragment(account, WaitingConfirmCodeFragment.class).getView();
        assertFalse(waiting.findViewById(R.id.send_sms).isShown());
        App.later(121000);
        assertTrue(waiting.findViewById(R.id.send_sms).isShown());
        waiting.findViewById(R.id.send_sms).performClick();
        View sms = App.waitForFragment(account, SendSmsActivationFragment.class).getView();
        App.waitFor(() -> sms.findViewById(R.id.send).isShown());
        String code = ((TextView) sms.findViewById(R.id.code)).getText().toString();
        sms.findViewById(R.id.send).performClick();
        App.idle();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(StubServer.SMS_CENTRE, sent.getDestinationAddress());
        assertEquals(code, sent.getText());
        assertTrue(AppTestRunner.server().receiveSms(phone, sent.getText()));
        account.sendOrderedBroadcast(shadowOf(sent.getDeliveryIntent()).getSavedIntent(), null, null, null,
                Activity.RESULT_OK, null, null);
        App.waitFor(account::isFinishing);
        assertEquals(account.getString(R.string.welcom), App.toast());
        assertTrue(MelkPlusApp.isUserSigned());
    }

    private static String error(View page, int frame) {
        CharSequence error = ((TextInputLayout) page.findViewById(frame)).getError();
        return error == null ? null : error.toString();
    }

    private static final Random RANDOM = new Random();

    /** A mobile number no other test uses. */
    private static String freshPhone() {
        return String.format(Locale.ENGLISH, "0935%07d", RANDOM.nextInt(10000000));
    }

    /** The drawer's sign-in button opens the account screen; the sign-up tab is chosen. */
    private static AppCompatActivity openAccount(MainActivity main) {
        App.openDrawer(main);
        main.getDrawer().getSlider().findViewById(R.id.login_btn).performClick();
        AppCompatActivity account = (AppCompatActivity) App.next(main);
        tap(account.getWindow().getDecorView(), account.getString(R.string.sign_up));
        return account;
    }

    private static void signUp(AppCompatActivity account, String name, String phone, String password, int button) {
        // The log-in page has fields with the same ids.
        View page = App.fragmentOrNull(account, SignUpFragment.class).getView();
        ((EditText) page.findViewById(R.id.full_name)).setText(name);
        ((EditText) page.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        page.findViewById(button).performClick();
        App.idle();
    }

    /** The texts of the pager's current page. */
    private static List<String> page(ViewPager pager) {
        return App.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
    }

    /** Chooses, with a form's city button, a city and the province of the same name. */
    private static void chooseCity(AppCompatActivity activity, View form, String name) {
        form.findViewById(R.id.location_button_city).performClick();
        App.idle();
        pick(activity, name);
        pick(activity, name);
    }

    /** Ticks a region with a form's regions button. */
    private static void chooseRegion(AppCompatActivity activity, View form, String region) {
        form.findViewById(R.id.location_button_regions).performClick();
        App.idle();
        check(activity, region);
        App.dialog(activity, "fragment_selection").findViewById(R.id.action_done).performClick();
        App.idle();
    }

    /** Searches for a location in the location dialog and picks it. */
    private static void pick(AppCompatActivity activity, String title) {
        ((EditText) App.dialog(activity, "fragment_selection").findViewById(R.id.search_box)).setText(title);
        check(activity, title);
    }

    /** Taps a listed location in the location dialog (checks it where several may be chosen). */
    private static void check(AppCompatActivity activity, String title) {
        // The dialog's list of locations, not its strip of chosen ones.
        Fragment selection = activity.getSupportFragmentManager().findFragmentByTag("fragment_selection");
        List<Fragment> levels = selection.getChildFragmentManager().getFragments();
        View list = levels.get(levels.size() - 1).getView();
        App.waitFor(() -> App.withText(list, title) != null);
        tap(list, title);
    }

    /** Clicks the innermost clickable view around a shown text. */
    private static void tap(View root, String text) {
        View view = App.withText(root, text);
        assertNotNull(text + " in " + App.texts(root), view);
        while (!view.hasOnClickListeners() && !view.isClickable())
            view = (View) view.getParent();
        view.performClick();
        App.idle();
    }
}
