/*
 * Static launchers that each build an explicit Intent for one screen, optionally put a Property or
 * a User in it, and start it from the given Context or Activity. Nothing is kept between calls, so
 * they can run in any order. Most screens are started without waiting for anything back.
 * openWebview alone starts its screen for a result, which returns to the calling activity under
 * REQUEST_CODE_WEBVIEW and is then passed on by ActivityConfigAware. openMain also clears the
 * current task.
 */
package com.mobile.melkplus.Base.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mobile.melkplus.Account.AccountingActivity;
import com.mobile.melkplus.Account.ChangePassword.ChangePasswordActivity;
import com.mobile.melkplus.Account.ChangeUserName.ChangeUserNameActivity;
import com.mobile.melkplus.Account.UpdateProfile.UpdateProfileActivity;
import com.mobile.melkplus.AgenciesList.AgenciesActivity;
import com.mobile.melkplus.AgencyDetials.AgencyActivity;
import com.mobile.melkplus.Base.models.ChargeResponse;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.BuyPackage.BuyPackageActivity;
import com.mobile.melkplus.Credit.CreditActivity;
import com.mobile.melkplus.Details.PropertyDetailsActivity;
import com.mobile.melkplus.IntroduceFriends.IntroduceFriendsActivity;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Populars.PopularsActivity;
import com.mobile.melkplus.SpecialProperties.SpecialPropertiesActivity;
import com.mobile.melkplus.SubmitProperty.SubmitPropertyActivity;

/**
 * Opens each screen with the extras it reads: a Property under "Property" and a User under
 * "User".
 */
public class ActivityHelper {

    /**
     * The payment page's result comes back to the caller under this request code.
     */
    public static final int REQUEST_CODE_WEBVIEW = 2030;

    /**
     * Starts the main screen in a new task, so the screens under it (the splash, a purchase) are
     * closed.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK: every activity already in the task
        // is finished before MainActivity starts, so Back from the main screen does not return to
        // them. NEW_TASK also lets this be called from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openAccount(Context context) {
        context.startActivity(new Intent(context, AccountingActivity.class));
    }

    public static void openAgencies(Context context) {
        context.startActivity(new Intent(context, AgenciesActivity.class));
    }

    /**
     * The view is the tapped avatar; the agency screen shows the avatar from the passed user.
     */
    public static void openAgency(Activity activity, User user, View view) {
        Intent intent = new Intent(activity, AgencyActivity.class);
        // putExtra compiles here only because User is Parcelable or Serializable, so the agency
        // screen gets a copy made from the extras.
        intent.putExtra("User", user);
        activity.startActivity(intent);
    }

    public static void openBuyPackage(Context context, Property property) {
        Intent intent = new Intent(context, BuyPackageActivity.class);
        // The key must stay "Property", the same key openDetails and openSubmitProperty use, or
        // the opened screen finds no property.
        intent.putExtra("Property", property);
        context.startActivity(intent);
    }

    public static void openChangePassword(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    public static void openChangeUserName(Context context) {
        context.startActivity(new Intent(context, ChangeUserNameActivity.class));
    }

    public static void openUpdateProfile(Context context, User user) {
        Intent intent = new Intent(context, UpdateProfileActivity.class);
        intent.putExtra("User", user);
        context.startActivity(intent);
    }

    public static void openCredit(Context context) {
        context.startActivity(new Intent(context, CreditActivity.class));
    }

    public static void openDetails(Context context, Property property) {
        Intent intent = new Intent(context, PropertyDetailsActivity.class);
        intent.putExtra("Property", property);
        context.startActivity(intent);
    }

    public static void openIntroduceFriends(Context context) {
        context.startActivity(new Intent(context, IntroduceFriendsActivity.class));
    }

    public static void openPopulars(Context context) {
        context.startActivity(new Intent(context, PopularsActivity.class));
    }

    public static void openSpecialProperties(Context context) {
        context.startActivity(new Intent(context, SpecialPropertiesActivity.class));
    }

    public static void openSubmitProperty(Context context, Property property) {
        Intent intent = new Intent(context, SubmitPropertyActivity.class);
        intent.putExtra("Property", property);
        context.startActivity(intent);
    }

    /**
     * Opens the payment page at the response's Url. ActivityConfigAware hands the result on to
     * the fragments of the activity.
     */
    public static void openWebview(Activity activity, ChargeResponse chargeResponse) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // chargeResponse must not be null. Its Url is passed on as it is, and WebViewActivity
        // loads that text unchanged.
        intent.putExtra(WebViewActivity.EXTRA_URL, chargeResponse.getUrl());
        // Started from the activity, not from a fragment, so the request code stays 2030 and its
        // upper 16 bits are zero (2030 >> 16 == 0). ActivityConfigAware.onActivityResult checks
        // exactly this before giving the result to each fragment of the activity.
        activity.startActivityForResult(intent, REQUEST_CODE_WEBVIEW);
    }
}
