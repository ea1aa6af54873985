/*
 * Hosts the app's main screen: it shows the dashboard fragment in the body container, builds a
 * navigation drawer on the right edge, and routes back and up presses. The drawer's items, header
 * and click handling depend on whether the user is signed in. The drawer is built once in onCreate
 * from the app's signed-in flag. It is rebuilt in place whenever a LoginEvent or ProfileEvent
 * arrives on the EventBus, or when the user logs out from the drawer. Back handling closes an open
 * drawer first, then asks for confirmation before leaving certain fragments on the back stack, and
 * on the dashboard itself needs a second press within two seconds to exit.
 */
package com.mobile.melkplus;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.activites.DialogHelper;
import com.mobile.melkplus.Base.callback.DoneCallback;
import com.mobile.melkplus.Base.models.LoginEvent;
import com.mobile.melkplus.Base.models.ProfileEvent;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.widgets.CustomDividerDrawerItem;
import com.mobile.melkplus.BuyPackage.ShowPackages.ShowPackagesFragment;
import com.mobile.melkplus.Dashboard.FragmentDashboard;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.Profile.ActivityProfile;
import com.mobile.melkplus.Profile.ProfileInfoPresenter;
import com.mobile.melkplus.Profile.ProfileView;
import com.mobile.melkplus.Repository.Repository;
import com.mobile.melkplus.SubmitProperty.FragmentSubmitProperty;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.Arrays;

import me.cheshmak.android.sdk.core.Cheshmak;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its state is the drawer, the dashboard fragment and the back-press flag; these are touched from
 * the main thread, since both event handlers use ThreadMode.MAIN and the flag reset is posted
 * through a Handler created during a back press.
 */
public class MainActivity extends ActivityConfigAware {

    /**
     * Null until the first updateDrawerForLogin call; later calls clear and refill this same
     * instance instead of building a new drawer, so handleBackPress and getDrawer see the one on
     * screen.
     */
    private Drawer navDrawer;

    /**
     * Kept so other code can reach the dashboard through getFragmentDashboard.
     */
    private FragmentDashboard dashboardFragment;

    /**
     * Delivered on the main thread because it rebuilds drawer views; the drawer switches to the
     * signed-in or guest layout following event.isLogin().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        updateDrawerForLogin(event.isLogin());
    }

    /**
     * Profile changes reuse the same rebuild, so for a signed-in user the header reloads the
     * profile through a new ProfileInfoPresenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileEvent event) {
        updateDrawerForLogin(event.isLogin());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The dashboard is swapped in with replace and no addToBackStack, so while it shows the
        // back stack count is 0 and handleBackPress takes its double-press-to-exit branch.
        dashboardFragment = new FragmentDashboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.body, dashboardFragment);
        transaction.commit();

        // Builds the drawer the first time; this has to happen before any back press, since
        // handleBackPress dereferences navDrawer.
        updateDrawerForLogin(MelkPlusApp.isUserSigned());

        setupResources();

        // A non-null stack trace in the launching intent means CustomActivityOnCrash restarted
        // this activity after a crash, so an error toast is shown on that launch.
        if (CustomActivityOnCrash.getStackTraceFromIntent(this.getIntent()) != null) {
            SmartToast.error(this.getApplicationContext(),
                    this.getApplicationContext().getString(R.string.unfortunately_error), 1).show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times per instance while onDestroy unregisters only once, so the
        // isRegistered check keeps a repeated register call from failing with EventBus's
        // already-registered error.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public FragmentDashboard getFragmentDashboard() {
        return dashboardFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseResources();
    }

    private void setupResources() {

    }

    private void releaseResources() {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity
        // whose drawer views are gone.
        EventBus.getDefault().unregister(this);
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as hardware back, including the confirmation
        // dialogs; returning true tells the framework the navigation was handled.
        handleBackPress();
        return true;
    }

    /**
     * Set by the first back press on the dashboard and cleared 2000 ms later by a posted Runnable;
     * a press while it is true finishes the task's activities.
     */
    boolean backPressedOnce;

    /**
     * Checks in priority order: an open drawer, then the top of the fragment back stack, then the
     * exit gesture on the dashboard.
     */
    private void handleBackPress() {

        // An open drawer absorbs the press, so nothing is popped.
        if (navDrawer.isDrawerOpen())
            navDrawer.closeDrawer();
        else {

            // Read before any dialog is shown and captured by the callbacks, so the up-arrow
            // checks compare against the count at press time, not after the user confirms.
            final int count = this.getSupportFragmentManager().getBackStackEntryCount();

            if (count > 0) {
                int indexOfLastBackStackEntry = this.getSupportFragmentManager().getBackStackEntryCount() - 1;
                // The top fragment is found by the back stack entry name, so this works only when
                // fragments are pushed with their tag as the entry name; otherwise
                // findFragmentByTag returns null and the plain back branch runs.
                String lastBackStackEntryTag = this.getSupportFragmentManager().getBackStackEntryAt(indexOfLastBackStackEntry).getName();

                Fragment lastFragmentOnBackStack = this.getSupportFragmentManager().findFragmentByTag(lastBackStackEntryTag);
                // Leaving the submit form asks for confirmation first; nothing is popped unless
                // the dialog's done callback runs.
                if (lastFragmentOnBackStack instanceof FragmentSubmitProperty) {

                    UIUtils.showAlarm(this, getString(R.string.warning),
                            getString(R.string.sure_exit_page), R.drawable.ic_exit_page, new DoneCallback() {
                                @Override
                                public void done() {
                                    // With one entry the pop returns to the dashboard, so the up
                                    // arrow and home button are turned off.
                                    if (count == 1) {
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                                        getSupportActionBar().setHomeButtonEnabled(false);
                                    }
                                    getSupportFragmentManager().popBackStack();
                                }
                            });
                } else if (lastFragmentOnBackStack instanceof ShowPackagesFragment) {

                    // The packages screen is removed together with the entry below it by queuing
                    // two pops. With count 2 both go and the dashboard shows again, which is why
                    // the arrow is hidden for count <= 2; with count 3 one entry remains and the
                    // arrow stays.
                    UIUtils.showAlarm(this, getString(R.string.warning),
                            getString(R.string.sure_exit_page), R.drawable.ic_exit_page, new DoneCallback() {
                                @Override
                                public void done() {
                                    getSupportFragmentManager().popBackStack();
                                    getSupportFragmentManager().popBackStack();
                                    if (count <= 2) {
                                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                                        getSupportActionBar().setHomeButtonEnabled(false);
                                    }

                                }
                            });
                } else {
                    // Popping the last entry returns to the dashboard, so the up arrow is hidden.
                    if (count == 1) {
                        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        this.getSupportActionBar().setHomeButtonEnabled(false);
                    }
                    // Default behaviour pops the top back stack entry.
                    super.onBackPressed();
                }

            } else {
                // A second press inside the 2000 ms window closes this activity and those below it
                // in the task.
                if (backPressedOnce)
                    this.finishAffinity();
                backPressedOnce = true;
                SmartToast.info(this, "برای خروج دکمه بازگشت را مجدد کلیک کنید").show();
                // Clears the flag after 2000 ms, so two presses further apart than that each count
                // as a first press.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }

        }
    }

    /**
     * Creates fresh items on each call, then either builds the drawer (first call) or empties the
     * existing one, and fills it for the signed-in or guest state. Each item's identifier is what
     * the click listeners switch on, so changing an identifier means changing the matching case
     * too.
     */
    private void updateDrawerForLogin(boolean login) {

        PrimaryDrawerItem home = new PrimaryDrawerItem().withIdentifier(0).withName(R.string.menu_home).withIcon(R.drawable.ic_home)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem specialProperties = new PrimaryDrawerItem().withIdentifier(1).withName(R.string.menu_special_properties)
                .withIcon(R.drawable.ic_special_properties)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem favorites = new PrimaryDrawerItem().withIdentifier(2).withName(R.string.menu_favorites)
                .withIcon(R.drawable.ic_favorites)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem agency = new PrimaryDrawerItem().withIdentifier(11)
                .withName(R.string.agencies)
                .withIcon(R.drawable.ic_agency_menu)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem submitPro = new PrimaryDrawerItem().withIdentifier(3).withName(R.string.menu_submit_request_property)
                .withIcon(R.drawable.ic_submit_request_property)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem stats = new PrimaryDrawerItem().withIdentifier(4).withName(R.string.menu_converter_mortgage_and_rent)
                .withIcon(R.drawable.ic_rent_exchanger)
                .withTextColor(Color.parseColor("#626770"));

        SecondaryDrawerItem shareApp = new SecondaryDrawerItem().withIdentifier(5).withName(R.string.menu_invite_friends)
                .withIcon(R.drawable.ic_invite_friend)
                .withTextColor(Color.parseColor("#3190D4"));

        PrimaryDrawerItem connectUs = new PrimaryDrawerItem().withIdentifier(6).withName(R.string.menu_call_us)
                .withIcon(R.drawable.ic_call_us)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem terms = new PrimaryDrawerItem().withIdentifier(7).withName(R.string.menu_laws)
                .withIcon(R.drawable.ic_terms)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem about = new PrimaryDrawerItem().withIdentifier(8).withName(R.string.menu_about_us)
                .withIcon(R.drawable.ic_about_us)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem profile = new PrimaryDrawerItem().withIdentifier(9).withName(R.string.menu_profile)
                .withIcon(R.drawable.ic_profile_menu)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem logout = new PrimaryDrawerItem().withIdentifier(10).withName(R.string.menu_exit)
                .withIcon(R.drawable.ic_exit_menu)
                .withTextColor(Color.parseColor("#626770"));

        PrimaryDrawerItem credit = new PrimaryDrawerItem().withIdentifier(12).withName(R.string.credit)
                .withIcon(R.drawable.ic_credit_menu)
                .withTextColor(Color.parseColor("#626770"));


        // Gravity.RIGHT makes the drawer open from the right edge.
        DrawerBuilder drawerBuilder = new DrawerBuilder().withActivity(this)
                .withDrawerGravity(Gravity.RIGHT);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView footer = new ImageView(this.getApplicationContext());
        footer.setLayoutParams(params);
        footer.setImageResource(R.drawable.ic_footer_drawer);
        footer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        footer.setPadding(0, 0, 0, 30);

        // Only the first call builds and attaches the footer; afterwards removeAllItems and
        // removeHeader clear the old content while that first footer stays, and the new items and
        // header are added below.
        if (navDrawer == null) {
            navDrawer = drawerBuilder.withHeaderDivider(false)
                    .withFooterDivider(false)
                    .withFooter(footer)
                    .build();
        } else {
            navDrawer.removeAllItems();
            navDrawer.removeHeader();
        }

        //@ init layout for Login status
        if (login) {

            // Tags this device as a valid user along with the market type through the Cheshmak
            // SDK; the guest branch sends a different tag.
            Cheshmak.sendTags(Arrays.asList("ValidUser", Configuration.APPLICATION_MARKET_TYPE.toString()));
            navDrawer.addItems(home, profile, credit,
                    new CustomDividerDrawerItem(),
                    favorites, specialProperties, agency,
                    connectUs, terms,
                    new CustomDividerDrawerItem(),
                    logout,
                    new CustomDividerDrawerItem(),
                    shareApp
            );

            navDrawer.setOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                @Override
                public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                    // Drawer identifiers are longs, hence the cast; each identifier added in this
                    // branch has a case here.
                    switch ((int) iDrawerItem.getIdentifier()) {
                        case 0:
                            ActivityHelper.openMain(MainActivity.this);
                            break;
                        case 1:
                            ActivityHelper.openSpecialProperties(MainActivity.this);
                            break;
                        case 2:
                            ActivityHelper.openPopulars(MainActivity.this);
                            break;
                        case 5:
                            ActivityHelper.openIntroduceFriends(MainActivity.this);
                            break;
                        case 6:
                            DialogHelper.showConnectUs(MainActivity.this);
                            break;
                        case 7:
                            DialogHelper.showRulesFragment(MainActivity.this);
                            break;
                        case 9:
                            Intent intent = new Intent(MainActivity.this, ActivityProfile.class);
                            startActivity(intent);
                            break;
                        case 10:
                            // After the token is dropped, the drawer is rebuilt as guest right
                            // here rather than waiting for a LoginEvent.
                            Repository.getInstance().removeToken();
                            updateDrawerForLogin(false);
                            break;
                        case 11:
                            ActivityHelper.openAgencies(MainActivity.this);
                            break;
                        case 12:
                            ActivityHelper.openCredit(MainActivity.this);
                            break;
                    }
                    // Returning false does not mark the click as consumed, leaving the drawer
                    // library's default handling in place.
                    return false;
                }
            });


            // Inflated without a parent and captured by the ProfileView below, so bindProfile can
            // fill it when the profile arrives.
            final View headerView = getLayoutInflater().inflate(R.layout.layout_navigation_drawer_header_logined, null, false);
            navDrawer.setHeader(headerView, false);

            // The presenter reports back through this view; only setData acts, so on error,
            // loading or retry the header keeps its layout defaults.
            ProfileInfoPresenter profileInfoPresenter = new ProfileInfoPresenter(new ProfileView() {
                @Override
                public void setData(User data) {
                    bindProfile(data);
                }

                @Override
                public void showErrorMassage(String errorMassage) {

                }

                @Override
                public void showLoading(boolean show) {
                }

                @Override
                public void showRetry(String errorType) {

                }

                public void bindProfile(User user) {
                    ((TextView) headerView.findViewById(R.id.name)).setText(user.getFullName());
                    ((TextView) headerView.findViewById(R.id.phone_number)).setText(user.getUserName());

                    // The avatar request is made only when Utils.hasValue accepts the avatar; the
                    // resize dimensions come from integer resources so Fresco decodes the image at
                    // that size.
                    if (Utils.hasValue(user.getAvatarImg())) {
                        SimpleDraweeView draweeView = (SimpleDraweeView) headerView.findViewById(R.id.user_avatar);
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatarImg()))
                                .setResizeOptions(new ResizeOptions(getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
                                        getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
                                .build();
                        // Passing the old controller lets Fresco reuse it when the header is bound
                        // again.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                        .setOldController(draweeView.getController())
                                        .setImageRequest(imageRequest)
                                        .build();
                        draweeView.setController(controller);
                    }
                }
            });
            // Starts the profile request; bindProfile runs later, when the presenter calls
            // setData.
            profileInfoPresenter.loadData();
        }
        //@  init layout for no Login status
        else {

            // Guest devices get a different tag, paired with the same market type.
            Cheshmak.sendTags(Arrays.asList("guestUser", Configuration.APPLICATION_MARKET_TYPE.toString()));
            navDrawer.addItems(home, specialProperties,
                    favorites,
                    agency,
                    connectUs, terms,
                    new CustomDividerDrawerItem(),
                    shareApp);

            navDrawer.setOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                @Override
                public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                    // Guests get no profile, credit or logout entries, so cases 9, 10 and 12 are
                    // absent; inviting friends (5) needs an account, so it warns and opens the
                    // account screen instead.
                    switch ((int) iDrawerItem.getIdentifier()) {
                        case 0:
                            ActivityHelper.openMain(MainActivity.this);
                            break;
                        case 1:
                            ActivityHelper.openSpecialProperties(MainActivity.this);
                            break;
                        case 2:
                            ActivityHelper.openPopulars(MainActivity.this);
                            break;
                        case 5:
                            SmartToast.warning(getApplicationContext(), getString(R.string.need_login)).show();
                            ActivityHelper.openAccount(MainActivity.this);
                            break;
                        case 6:
                            DialogHelper.showConnectUs(MainActivity.this);
                            break;
                        case 7:
                            DialogHelper.showRulesFragment(MainActivity.this);
                            break;
                        case 11:
                            ActivityHelper.openAgencies(MainActivity.this);
                            break;

                    }
                    return false;
                }
            });

            View headerView = getLayoutInflater().inflate(R.layout.layout_navigation_drawer_header_non_login, null, false);
            navDrawer.setHeader(headerView, false);

            // The guest header's login button leads to the same account screen as the invite
            // entry.
            headerView.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityHelper.openAccount(MainActivity.this);
                }
            });
        }
    }

    /**
     * Null only until onCreate has built the drawer.
     */
    public Drawer getDrawer() {
        return navDrawer;
    }


}
