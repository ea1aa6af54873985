/*
 * Shows the signed-in user's profile: a header with name, phone and avatar above a three-tab
 * pager, plus a retry panel and a contact-details dialog. onCreate binds the views, starts
 * ProfileInfoPresenter and builds the tabs. The presenter then calls back through showLoading,
 * setData and showRetry, which switch between the loading, content and retry states. The user from
 * setData is kept so the menu and the info dialog can use it. While registered on EventBus, any
 * ProfileEvent triggers a full reload.
 */
package com.mobile.melkplus.Profile;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.adapters.ViewPagerAdapter;
import com.mobile.melkplus.Base.models.ProfileEvent;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Favorites.FragmentFavorite;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.Profile.Finance.FinanceFragment;
import com.mobile.melkplus.Profile.SubmitedProperties.FragmentSubmitedProperties;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;
import com.mobile.ruhallah.commons.widgets.SmartTextView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen with a header (name, phone, avatar) over a tab pager of financial transactions and
 * submitted and favorited properties. Profile data arrives from ProfileInfoPresenter through the
 * ProfileView callbacks.
 */
public class ActivityProfile extends ActivityConfigAware implements View.OnClickListener, ProfileView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tabs_layout)
    TabLayout tabLayout;

    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;

    @BindView(R.id.full_name)
    TextView fullName;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.info_btn)
    Button infoBtn;


    /**
     * Holds the loaded header content; showLoading and showRetry make exactly one of frame,
     * frameRetry and loadingHeader visible at a time.
     */
    @BindView(R.id.frame)
    LinearLayout frame;

    @BindView(R.id.frame_retry)
    LinearLayout frameRetry;

    @BindView(R.id.retry_btn)
    ImageButton retryBtn;

    @BindView(R.id.error_msg)
    TextView errorMsg;

    @BindView(R.id.loading)
    SmartCircularProgressBar loadingHeader;

    /**
     * Created in onCreate and finished in onDestroy; every load, retry and event reload goes
     * through it.
     */
    private ProfileInfoPresenter presenter;

    /**
     * Indexed by tab position, so the order and the count of three must match the pages added in
     * setupTabs; a fourth page would index past the end in styleTabs and the tab listener.
     */
    int[] unselectedIcons = {
            R.drawable.ic_finances,
            R.drawable.ic_sumitted_properties,
            R.drawable.ic_favorited_properties_profile
    };

    /**
     * Filled variants for the selected tab, with the same positions as unselectedIcons.
     */
    int[] selectedIcons = {
            R.drawable.ic_fill_finances,
            R.drawable.ic_fill_sumitted_properties,
            R.drawable.ic_fill_favorited_properties_profile
    };

    /**
     * Stays null until the first successful setData, so the update-profile menu item does nothing
     * before then.
     */
    private User user;

    /**
     * Any posted ProfileEvent reloads the whole profile on the main thread, but only between
     * onStart's registration and onDestroy's unregistration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileEvent event) {
        presenter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        // Must run before loadData, because the presenter's showLoading callback touches the bound
        // views.
        ButterKnife.bind(ActivityProfile.this, ActivityProfile.this);
        presenter = new ProfileInfoPresenter(this);
        presenter.loadData();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Set before any data arrives; setData later keeps or clears this listener depending on
        // whether the user has contact details.
        infoBtn.setOnClickListener(this);
        setupTabs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity returns to the foreground, and EventBus rejects
        // registering the same subscriber twice, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate the menu
        getMenuInflater().inflate(R.menu.menu_profile, menu);

        // Applies the app font to each of the three profile menu items after inflation, since
        // items from the menu XML do not get it on their own.
        UIUtils.applyFontToMenuItem(menu.findItem(R.id.action_update_profile));
        UIUtils.applyFontToMenuItem(menu.findItem(R.id.action_change_phone_number));
        UIUtils.applyFontToMenuItem(menu.findItem(R.id.action_change_password));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_update_profile:
                // Ignored until setData has stored a user, since the update screen is opened with
                // that user.
                if(user!=null)
                    ActivityHelper.openUpdateProfile(ActivityProfile.this,user);

                break;

            case R.id.action_change_phone_number:
                ActivityHelper.openChangeUserName(ActivityProfile.this);
                break;

            case R.id.action_change_password:
                ActivityHelper.openChangePassword(ActivityProfile.this);
                break;

            default:
                // Any other item, including the home button, falls through to the base handling,
                // and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button instead of recreating a parent
        // activity.
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops a late ProfileEvent from calling loadData on a presenter that
        // is about to be finished.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter.finish();
        super.onDestroy();
    }


    /**
     * Builds the three pages and wires the tabs to the pager.
     */
    private void setupTabs() {
        // Adding order fixes tab positions 0, 1 and 2, which index the icon arrays.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FinanceFragment(), getString(R.string.finances));
        adapter.addFragment(new FragmentSubmitedProperties(), getString(R.string.properties_of_submited));
        adapter.addFragment(new FragmentFavorite(null), getString(R.string.properties_of_favorited));
        // Set the adapter onto the view pager
        viewPager.setAdapter(adapter);
        // A limit of 4 is larger than the three pages, so every page stays alive and is not
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view is null until styleTabs runs, which is why the initial selection
                // from setupWithViewPager leaves the tabs unstyled.
                SmartTextView customView = (SmartTextView) tab.getCustomView();
                if (customView != null) {
                    customView.applyFont(Configuration.FontFamily.MEDIUM.toString());
                    customView.setTextColor(getResources().getColor(android.R.color.white));
                    // Index 1 of the compound drawables is the top slot, the only one set here, so
                    // the tint below reaches the icon that was just assigned.
                    customView.setCompoundDrawablesWithIntrinsicBounds(0, selectedIcons[tab.getPosition()], 0, 0);
                    customView.getCompoundDrawables()[1].setColorFilter(new PorterDuffColorFilter(Color.parseColor("#fadb41"), PorterDuff.Mode.SRC_IN));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SmartTextView customView = (SmartTextView) tab.getCustomView();
                if (customView != null) {
                    customView.applyFont(Configuration.FontFamily.DEFAULT.toString());
                    customView.setTextColor(Color.parseColor("#cdeffa"));
                    customView.setCompoundDrawablesWithIntrinsicBounds(0, unselectedIcons[tab.getPosition()], 0, 0);
                    customView.getCompoundDrawables()[1].setColorFilter(new PorterDuffColorFilter(Color.parseColor("#cdeffa"), PorterDuff.Mode.SRC_IN));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after setupWithViewPager, because it reads the titles the tabs took from the
        // adapter.
        styleTabs();
        // ViewPager clamps an index past the end to the last page, so 3 becomes page 2. Moving
        // from tab 0 to tab 2 fires the listener, which gives tab 2 the selected style.
        viewPager.setCurrentItem(3);


        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadData();
            }
        });

    }


    private void styleTabs() {
        // Gives every tab a SmartTextView in the unselected style, with position i choosing its
        // icon; only later selection changes restyle them.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            SmartTextView view = new SmartTextView(getApplicationContext());
            view.setText(tabLayout.getTabAt(i).getText());
            view.setCompoundDrawablesWithIntrinsicBounds(0, unselectedIcons[i], 0, 0);
            view.setCompoundDrawablePadding(3);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(getResources().getColor(R.color.grey_50));
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    private void bindProfile() {
        // A missing name shows "-" instead of leaving stale or empty text.
        if (user.getFullName() != null) {
            fullName.setText(user.getFullName());
        } else {
            fullName.setText("-");
        }

        // The first non-null value wins, in the order user name, phone1, phone2; "-" is shown only
        // when all three are null.
        if (user.getUserName() != null) {
            phone.setText(user.getUserName());
        } else if (user.getPhone1() != null) {
            phone.setText(user.getPhone1());
        } else if (user.getPhone2() != null) {
            phone.setText(user.getPhone2());
        } else {
            phone.setText("-");
        }

        // With no avatar the view is left unchanged, so it keeps any earlier image or its
        // placeholder.
        if (user.getAvatarImg() != null) {
            // Decodes at the configured download width and height rather than at full source size.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatarImg()))
                    .setResizeOptions(new ResizeOptions(getApplicationContext().getResources().getInteger(R.integer.image_list_width_download),
                            getApplicationContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();
            // Passing the current controller lets Fresco reuse it when the avatar is reloaded.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(userIcon.getController())
                    .setImageRequest(request)
                    .build();
            userIcon.setController(controller);
        }
    }


    @Override
    public void showLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the header's layout space while loading.
        if (isLoading) {
            frame.setVisibility(View.INVISIBLE);
            frameRetry.setVisibility(View.INVISIBLE);
            loadingHeader.setVisibility(View.VISIBLE);

        } else {
            frame.setVisibility(View.VISIBLE);
            frameRetry.setVisibility(View.INVISIBLE);
            loadingHeader.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void setData(User data) {
        // The button appears only when at least one of the four fields that
        // ProfileInformationFragment can show has a value, so the dialog never opens empty.
        if (Utils.hasValue(data.getPhone1()) || Utils.hasValue(data.getPhone2()) || Utils.hasValue(data.getEmail()) || Utils.hasValue(data.getUserAddress())) {
            infoBtn.setVisibility(View.VISIBLE);
            infoBtn.setOnClickListener(this);
        }
        else {
            infoBtn.setVisibility(View.INVISIBLE);
            infoBtn.setOnClickListener(null);
        }
        // Stored before bindProfile, which reads the field rather than the parameter.
        this.user = data;
        bindProfile();
    }

    @Override
    public void showErrorMassage(String message) {
        // Passes 0 as the duration argument of the library toast.
        SmartToast.error(getApplicationContext(), message, 0).show();
    }

    @Override
    public void showRetry(String message) {
        // Hides the content and the spinner and shows the server message with the retry button,
        // whose click calls loadData again.
        frame.setVisibility(View.INVISIBLE);
        loadingHeader.setVisibility(View.INVISIBLE);
        frameRetry.setVisibility(View.VISIBLE);
        errorMsg.setText(message);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_btn:
                showInfoDialog();
                break;
        }
    }

    private void showInfoDialog() {
        // Dismisses any dialog already shown under the same tag so repeated taps do not stack
        // copies.
        dismissInfoDialog();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Passes the currently stored user; the fragment reads it from its arguments in onCreate.
        ProfileInformationFragment newFragment = ProfileInformationFragment.getInstance(user);
        newFragment.show(fragmentManager, "ProfileInformationFragment");
    }

    private void dismissInfoDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ProfileInformationFragment prev = (ProfileInformationFragment) fragmentManager.findFragmentByTag("ProfileInformationFragment");
        if (prev != null) {
            prev.dismiss();
        }
    }
}
