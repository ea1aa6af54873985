/*
 * Drives the payment screens end to end under Robolectric against the stub server that
 * AppTestRunner exposes. Each test signs in, opens the profile from the drawer and finds a
 * property row by id in the submitted-properties tab. It then long-presses that row and taps
 * upgrade to reach the package screen, and pays from the invoice fragment by terminal or by
 * wallet. The helpers search the live view tree recursively by text, by item type, by property id,
 * or by counting shown finance rows. App.idle and App.waitFor hold each step until the server's
 * answer shows on screen. The tests depend on the server's users, properties and agency credit.
 */
package com.mobile.melkplus.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;
import com.mobile.melkplus.App;
import com.mobile.melkplus.AppTestRunner;
import com.mobile.melkplus.Base.activites.WebViewActivity;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.items.FinanceItemView;
import com.mobile.melkplus.Base.items.Property.ItemViewMyProperty;
import com.mobile.melkplus.Base.models.CreateOrder;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.BuyPackage.BuyPackageActivity;
import com.mobile.melkplus.BuyPackage.ShowFactor.ShowFactorFragment;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Profile.ActivityProfile;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Repository.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTestRunner also hands out the stub server through server(), which the tests use to read the
 * gateway page, mark an order paid and get its base URL.
 */
@RunWith(AppTestRunner.class)
public class PaymentJobsTest {

    /** Seed agency 09120000004 (credit 50000) owns property 12, for sale with one picture. */
    private static final String AGENCY_WITH_CREDIT = "09120000004";
    /** Seed agency 09120000005 has no credit and owns property 11, for rent. */
    private static final String AGENCY_WITHOUT_CREDIT = "09120000005";

    // Job 33: the packages come from the server; the chosen one opens its invoice.
    @Test
    public void choosePackageShowsServerPricesAndItsInvoice() {
        // Before any plan button is pressed, the screen already shows 30,000. After the
        // special-plan button it shows 50,000, and that price must carry over to the invoice
        // total.
        final Activity buy = openUpgrade(StubServer.ACTIVE_USER, 6);
        assertTrue(App.screen(buy).contains("30,000"));
        buy.findViewById(R.id.special_pelan_btn).performClick();
        assertTrue(App.screen(buy).contains("50,000"));
        // Pay lays the invoice fragment over the package screen. App.idle lets that transaction
        // run before plan_title and total_price are read.
        buy.findViewById(R.id.pay).performClick();
        App.idle();
        assertEquals("ویژه", text(buy, R.id.plan_title));
        assertEquals("50,000", text(buy, R.id.total_price));
    }

    // Job 33's input check: a quick sale of a priced property needs the price after discount.
    @Test
    public void quickSaleWithoutDiscountedPriceShowsTheFieldError() {
        Activity buy = openUpgrade(StubServer.ACTIVE_USER, 6);
        buy.findViewById(R.id.pay).performClick();
        App.idle();
        // No plan button is pressed and urgent_off_price is left empty, so pay stops at the field
        // error. No invoice is built, which findViewById returning null for plan_title proves.
        assertEquals(buy.getString(R.string.error_fiel_empty), ((EditText) buy.findViewById(R.id.urgent_off_price)).getError());
        assertEquals(null, buy.findViewById(R.id.plan_title));
    }

    // Job 34, terminal: the order is made, the payment page opens for request 2030 and stays unpaid.
    @Test
    public void terminalPaymentOpensTheUnpaidGatewayPage() throws Exception {
        // The special plan is chosen before pay, so the invoice opens without a discounted price
        // being typed.
        final Activity buy = openUpgrade(StubServer.ACTIVE_USER, 9);
        buy.findViewById(R.id.special_pelan_btn).performClick();
        buy.findViewById(R.id.pay).performClick();
        App.idle();
        // pay_terminal on the package screen picks the method. The invoice's own pay button, found
        // through invoice(), is what places the order.
        buy.findViewById(R.id.pay_terminal).performClick();
        invoice(buy).findViewById(R.id.pay).performClick();
        final ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        // The gateway page starts only after the order request returns, so the poll keeps taking
        // started-for-result intents. It stops once one carries a request code other than -1, the
        // code Robolectric records for a plain startActivity.
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                page[0] = shadowOf(buy).getNextStartedActivityForResult();
                return page[0] != null && page[0].requestCode != -1;
            }
        });
        assertEquals(WebViewActivity.class.getName(), page[0].intent.getComponent().getClassName());
        assertEquals(2030, page[0].requestCode);
        String url = page[0].intent.getStringExtra(WebViewActivity.EXTRA_URL);
        // The URL must point at the stub server so read() can fetch it. The page body reports
        // "unpaid" because nothing has marked the order paid.
        assertTrue(url, url.startsWith(AppTestRunner.server().baseUrl()));
        assertTrue(read(url).contains("unpaid"));

        // Back from the page, the code shows its message whatever the page did; the server alone
        // applies a package, once the gateway reports the order paid.
        shadowOf(buy).receiveResult(page[0].intent, Activity.RESULT_CANCELED, null);
        App.idle();
        assertEquals(buy.getString(R.string.buy_was_success), App.toast());
        assertEquals(MainActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 34, wallet: without enough credit the code's error shows.
    @Test
    public void walletPaymentWithoutCreditShowsTheCreditError() {
        // The credit-less agency pays for property 11 on the default plan. invoice() finding the
        // fragment proves pay was accepted here with no discounted price typed.
        final Activity buy = openUpgrade(AGENCY_WITHOUT_CREDIT, 11);
        buy.findViewById(R.id.pay).performClick();
        App.idle();
        buy.findViewById(R.id.pay_wallet).performClick();
        invoice(buy).findViewById(R.id.pay).performClick();
        final String error = buy.getString(R.string.error_pay_by_credit);
        // The credit error comes as a toast after the server answers, so it is polled rather than
        // read once.
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return error.equals(App.toast());
            }
        });
    }

    // Job 38: a submitted property is upgraded to a quick sale, paid from credit.
    @Test
    public void upgradeFromMyPropertiesPaysByCredit() {
        final Activity buy = openUpgrade(AGENCY_WITH_CREDIT, 12);
        EditText offPrice = buy.findViewById(R.id.urgent_off_price);
        // The field regroups digits as they are typed, so the whole text is replaced instead of
        // appended to. For example, 2500000000 reads back as 2,500,000,000.
        offPrice.setText("2400000000");
        // The whole grouped price is selected and typed over.
        offPrice.getText().replace(0, offPrice.getText().length(), "2500000000");
        assertEquals("2,500,000,000", offPrice.getText().toString());
        buy.findViewById(R.id.pay).performClick();
        App.idle();
        buy.findViewById(R.id.pay_wallet).performClick();
        invoice(buy).findViewById(R.id.pay).performClick();
        final String success = buy.getString(R.string.buy_was_success);
        // The success toast follows the wallet payment's network answer, so the test waits for it
        // before checking the jump back to MainActivity.
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return success.equals(App.toast());
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        // No plan button was pressed, so the plan paid for is the one the screen starts with. The
        // server then reports property 12's current package as QuickSell.
        Property upgraded = Repository.getInstance().getPropertyDetails(12).getData();
        assertEquals(PackageType.QuickSell, upgraded.getCurrentPackage());
    }

    // Job 41: the profile's finance tab lists each payment once, and those between two Persian dates.
    @Test
    public void financeShowsThePaymentsBetweenTwoPersianDates() {
        App.signIn(StubServer.ACTIVE_USER, StubServer.PASSWORD);
        // An order for property 6's special package is made directly through the repository and
        // marked paid on the stub server, so the run has a payment of its own. The unbounded
        // getFinance count is the number of rows the tab must show.
        Integer order = Repository.getInstance().createOrder(new CreateOrder(0, PackageType.Special.getCode(), 6, null, false)).getData().getOrderId();
        AppTestRunner.server().markOrderPaid(order);
        final int payments = Repository.getInstance().getFinance(null, null).first.size();
        Activity main = App.start();
        openProfile(main);
        final Activity profile = App.next(main);
        click(profile.getWindow().getDecorView(), profile.getString(R.string.finances));
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows can appear while loading is still going on, so the poll also waits until
                // the AsyncTask pool has no active task before the count is compared.
                return rows(profile.getWindow().getDecorView()) > 0 && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0;
            }
        });
        // rows() counts only shown FinanceItemView nodes, so an equal count means each payment is
        // drawn once.
        assertEquals(payments, rows(profile.getWindow().getDecorView()));

        // Both ends are set to today's month and day in year 1390, and the test expects no payment
        // in that span, so it waits for zero rows.
        pickDate(profile, R.id.from_cal_frame, 1390);
        pickDate(profile, R.id.to_cal_frame, 1390);
        profile.findViewById(R.id.enter).performClick();
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(profile.getWindow().getDecorView()) == 0;
            }
        });

        // ICU's Persian calendar gives the current Persian year. Both ends set to today in that
        // year cover the order paid above, so rows come back.
        int thisYear = Calendar.getInstance(new ULocale("fa_IR@calendar=persian")).get(Calendar.YEAR);
        pickDate(profile, R.id.from_cal_frame, thisYear);
        pickDate(profile, R.id.to_cal_frame, thisYear);
        profile.findViewById(R.id.enter).performClick();
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(profile.getWindow().getDecorView()) > 0;
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    private static void openProfile(final Activity main) {
        ((MainActivity) main).getDrawer().openDrawer();
        // The drawer is opened and idled first so that the profile row is in the view tree when
        // click() searches for its text.
        App.idle();
        click(main.getWindow().getDecorView(), main.getString(R.string.menu_profile));
    }

    /** Signs in, opens the profile from the drawer and taps "upgrade" in a property's long-press menu. */
    private static Activity openUpgrade(String user, final int propertyId) {
        App.signIn(user, StubServer.PASSWORD);
        Activity main = App.start();
        openProfile(main);
        final Activity profile = App.next(main);
        assertTrue(profile instanceof ActivityProfile);
        click(profile.getWindow().getDecorView(), profile.getString(R.string.properties_of_submited));
        // The one-slot array lets the anonymous Callable hand the found row out, because captured
        // locals must be final.
        final View[] item = new View[1];
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                item[0] = findProperty(profile.getWindow().getDecorView(), propertyId);
                return item[0] != null;
            }
        });
        // The long press opens the row's menu, and the upgrade button is looked up inside that
        // same row view.
        item[0].findViewById(R.id.frame).performLongClick();
        item[0].findViewById(R.id.upgrade).performClick();
        final Activity buy = App.next(profile);
        assertTrue(buy instanceof BuyPackageActivity);
        // Prices arrive from the server after the screen opens. special_price reading something
        // other than "0" marks them loaded, so the tests can read prices right away.
        App.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"0".equals(text(buy, R.id.special_price));
            }
        });
        return buy;
    }

    /** Opens the date picker of a field (at today's month and day) and confirms it in the given Persian year. */
    private static void pickDate(Activity activity, int field, int year) {
        activity.findViewById(field).performClick();
        App.idle();
        // The click has just opened the date dialog, so getLatestDialog returns it. AlertDialog's
        // positive button confirms the choice.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        pickers(dialog.getWindow().getDecorView(), year);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    /** Sets the year wheel (the one whose range holds the year). */
    private static void pickers(View view, int year) {
        // Only wheels whose min..max range holds the year are set. A month wheel of 1 to 12 never
        // holds 1390, so month and day keep today's values.
        if (view instanceof NumberPicker && ((NumberPicker) view).getMaxValue() >= year && ((NumberPicker) view).getMinValue() <= year)
            ((NumberPicker) view).setValue(year);
        // The recursion visits every child, so every wheel in the dialog whose range fits the year
        // is set, not just the first one.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                pickers(((ViewGroup) view).getChildAt(i), year);
    }

    /** The invoice screen, which lies over the packages screen and has its own pay button. */
    private static View invoice(Activity buy) {
        // The first ShowFactorFragment in the support fragment manager is returned as its root
        // view. If there is none, the invoice never opened and the test fails.
        for (Fragment f : ((BuyPackageActivity) buy).getSupportFragmentManager().getFragments())
            if (f instanceof ShowFactorFragment)
                return f.getView();
        throw new AssertionError("no invoice");
    }

    /**
     * A FinanceItemView counts 1 only while shown and is not searched further. Other groups add up
     * their children, so hidden rows count 0.
     */
    private static int rows(View view) {
        if (view instanceof FinanceItemView)
            return view.isShown() ? 1 : 0;
        int count = 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += rows(((ViewGroup) view).getChildAt(i));
        return count;
    }

    /**
     * This is a depth-first search for a shown ItemViewMyProperty whose bound Property has the id.
     * The first match in child order wins, and null means the list has not drawn it yet.
     */
    private static View findProperty(View view, int propertyId) {
        if (view instanceof ItemViewMyProperty && view.isShown() && ((ItemViewMyProperty) view).getItem() != null
                && ((Property) ((ItemViewMyProperty) view).getItem()).getId() == propertyId)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findProperty(((ViewGroup) view).getChildAt(i), propertyId);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Clicks the clickable view that holds the shown text. */
    private static void click(View root, String text) {
        // A missing text fails the test with the text it looked for, rather than failing later
        // with a null view.
        View view = findText(root, text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" on the screen");
        // Labels are often plain TextViews inside a clickable row, so the climb hands the click to
        // the nearest clickable ancestor.
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
        App.idle();
    }

    /**
     * Shown text is trimmed before comparing. The search is depth-first, so the first TextView in
     * tree order with that text is returned.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * This casts the view by id to TextView and returns its current text. The plan title, total
     * price and special price are read this way.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String read(String url) throws Exception {
        // With the \A delimiter (start of input), next() returns the whole body as one token.
        // Try-with-resources closes both the scanner and the stream.
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
