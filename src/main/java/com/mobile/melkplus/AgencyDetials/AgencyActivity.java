/*
 * Shows an agency user's profile screen. The user passed in the launching intent under "User"
 * supplies an early avatar and the id handed to a PropertyDetailsCreatorPresenter, with this
 * activity as the BaseView that receives its callbacks. showLoading drives the SmartLoadingView
 * that wraps the layout. showRetry puts that view into a failed state whose retry reloads through
 * the presenter. setData stores the fetched user and fills the header, regions, contact table and
 * two listing tabs; every setup helper reads the user field, which only setData assigns.
 */
package com.mobile.melkplus.AgencyDetials;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.AgencyDetials.content.AgencyContentFragment;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.adapters.ViewPagerAdapter;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Details.PropertyDetailsCreatorPresenter;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartLinkTextView;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgencyActivity extends ActivityConfigAware implements BaseView<User> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.more_information_frame)
    TableLayout morePhonesFrame;
    @BindView(R.id.regions)
    TextView regions;

    /**
     * Wraps the whole layout so that the loading and failed states can stand in for the content;
     * it is created before setContentView so the bound views live inside it.
     */
    private SmartLoadingView loadingView;
    private PropertyDetailsCreatorPresenter presenter;
    /**
     * Set only in setData from the presenter's result; the local variable of the same name in
     * onCreate is the intent copy and never fills this field.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new SmartLoadingView(this);
        loadingView.setContentView(R.layout.activity_agency);
        // The listener reaches presenter only when retry is triggered after a failure, by which
        // time onCreate has already assigned it below.
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                //noinspection unchecked
                presenter.loadData();
            }
        });
        setContentView(loadingView);
        ButterKnife.bind(this, this);

        // The launching intent must carry a serialized User under this key, since its id and
        // avatar are read right away.
        final User user = (User) getIntent().getSerializableExtra("User");


        presenter = new PropertyDetailsCreatorPresenter(user.getId(), this);
        presenter.loadData();


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Shows the intent's avatar before the full user arrives, and setData loads the fetched
        // one again; Picasso resizes it to the square size resource and shows the header drawable
        // while loading or on error.
        if (Utils.hasValue(user.getAvatarImg())) {
            Picasso.with(this)
                    .load(user.getAvatarImg())
                    .resize(getApplicationContext().getResources().getInteger(R.integer.image_square_download),
                            getApplicationContext().getResources().getInteger(R.integer.image_square_download))
                    .error(R.drawable.ic_agency_register_header)
                    .placeholder(R.drawable.ic_agency_register_header)
                    .into(userAvatar);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Up behaves like Back, and returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Builds two AgencyContentFragment pages for this user, with first arguments 1 and 2. Each
     * title ends in a space and a count, which is 0 when the count is null, and buildTabTitle
     * depends on that final space.
     */
    private void setupViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AgencyContentFragment.newInstance(1,
                user.getId()),
                buildTabTitle(getString(R.string.mortgage_and_rent) + " " +
                                (user.getForRentCount() != null ?
                                        user.getForRentCount().intValue() :
                                        0),
                        true));
        adapter.addFragment(AgencyContentFragment.newInstance(2,
                user.getId()),
                buildTabTitle(getString(R.string.sale_and_buy) + " " +
                                (user.getForSellCount() != null ?
                                        user.getForSellCount().intValue() :
                                        0),
                        false));
        viewPager.setAdapter(adapter);
        // With a limit of 2 and only two pages, neither fragment is torn down when swiping between
        // them.
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Must run after setupViewPager, because setupWithViewPager creates the tabs from the
     * adapter's pages.
     */
    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom view comes from styleTabs; toString drops its old spans so the plain
                // title can be recolored for the new state.
                SmartTextView textView = (SmartTextView) tab.getCustomView();

                if (textView != null)
                    textView.setText(buildTabTitle(textView.getText().toString(), true));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SmartTextView textView = (SmartTextView) tab.getCustomView();

                if (textView != null)
                    textView.setText(buildTabTitle(textView.getText().toString(), false));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        styleTabs();
        // The listener and custom views already exist here, so switching to the second page fires
        // the listener and redraws that tab in the selected colors.
        viewPager.setCurrentItem(1);
    }

    private void styleTabs() {
        // Replaces each tab's default label with a SmartTextView the listener can recolor, and
        // every tab starts in the unselected colors.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            SmartTextView textView = new SmartTextView(getApplicationContext());
            textView.setText(buildTabTitle(tabLayout.getTabAt(i).getText().toString(), false));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.grey_600));

            tabLayout.getTabAt(i).setCustomView(textView);

        }
    }

    /**
     * Splits at the last space into a label and a count. For "Sale 3", lastSpaceIndex is 4, the
     * first span covers 0 to 4 and the second covers 4 to 6, which is the space and the digit.
     * Selected uses grey_800 and colorPrimary, unselected uses grey_500 for both. With no space,
     * lastSpaceIndex is -1 and substring throws.
     */
    private Spannable buildTabTitle(String title, boolean isSelected) {
        int lastSpaceIndex = title.lastIndexOf(" ");

        String firstPart = title.substring(0, lastSpaceIndex);
        String secondPart = title.substring(lastSpaceIndex + 1, title.length());

        Spannable built = new SpannableString(firstPart + " " + secondPart);
        built.setSpan(new ForegroundColorSpan(getResources().getColor(isSelected ? R.color.grey_800 : R.color.grey_500)),
                0,
                firstPart.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        built.setSpan(new ForegroundColorSpan(getResources().getColor(isSelected ? R.color.colorPrimary : R.color.grey_500)),
                firstPart.length(),
                title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return built;
    }

    private void setupRegions() {
        String finalRegions = "";

        // Each area title gets an Arabic comma and a space, so A and B give "A، B، ".
        for (Location location : user.getActivityAreas())
            finalRegions += location.getTitle() + "\u060c ";

        // Cutting the last two characters removes the trailing separator, turning "A، B، " into
        // "A، B"; an empty list leaves the empty string untouched.
        finalRegions = finalRegions.length() > 0 ? finalRegions.substring(0, finalRegions.length() - 2) : finalRegions;
        regions.setText(finalRegions);
    }

    private void setupContacts() {

        // Rows go in a fixed order: the user name as a phone link, then phone 1, phone 2, email
        // and address. Empty values are skipped.
        if (Utils.hasValue(user.getUserName()))
            addInfoRow(morePhonesFrame, getString(R.string.tel_phone), user.getUserName(), SmartLinkTextView.LinkType.TEL);

        if (Utils.hasValue(user.getPhone1()))
            addInfoRow(morePhonesFrame, getString(R.string.phone1), user.getPhone1(), SmartLinkTextView.LinkType.TEL);

        if (Utils.hasValue(user.getPhone2()))
            addInfoRow(morePhonesFrame, getString(R.string.phone2), user.getPhone2(), SmartLinkTextView.LinkType.TEL);

        if (Utils.hasValue(user.getEmail()))
            addInfoRow(morePhonesFrame, getString(R.string.email), user.getEmail(), SmartLinkTextView.LinkType.EMAIL);

        if (Utils.hasValue(user.getUserAddress()))
            addInfoRow(morePhonesFrame, getString(R.string.address), user.getUserAddress(), SmartLinkTextView.LinkType.NORMAL);

    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingView.loadingStart();
        } else {
            loadingView.loadingEnd();
        }

    }

    @Override
    public void setData(User user) {
        // Stored first because the setup helpers below read the field, not the parameter.
        this.user = user;

        if (Utils.hasValue(user.getFullName())) {
            title.setText(user.getFullName());
        }

        if (Utils.hasValue(user.getAgencyName())) {
            subTitle.setText(user.getPrefixAgencyName() + " " + user.getAgencyName());
        }

        if (Utils.hasValue(user.getAvatarImg())) {
            Picasso.with(this)
                    .load(user.getAvatarImg())
                    .resize(getApplicationContext().getResources().getInteger(R.integer.image_square_download),
                            getApplicationContext().getResources().getInteger(R.integer.image_square_download))
                    .error(R.drawable.ic_agency_register_header)
                    .placeholder(R.drawable.ic_agency_register_header)
                    .into(userAvatar);
        }

        setupRegions();
        setupContacts();
        setupViewPager();
        setupTabs();

    }

    @Override
    public void showErrorMassage(String errorMassage) {
        SmartToast.error(this, errorMassage, 0).show();
    }

    /**
     * Puts the loading view into its failed state with the message; its retry listener from
     * onCreate reloads the data.
     */
    @Override
    public void showRetry(String errorMassage) {
        loadingView.loadingFailed(false);
        loadingView.setFailedMessage(errorMassage);
    }

    /**
     * Always builds a SmartLinkTextView linked by type. KEY is a right-aligned dark label with 20
     * px vertical padding. VALUE is left-aligned grey text of width 0 and weight 1, so it fills
     * the row's remaining width, with 50 px right padding.
     */
    private SmartTextView createInfoView(Style style, SmartLinkTextView.LinkType type) {
        SmartLinkTextView textView = new SmartLinkTextView(this);
        textView.setLinkType(type);
        textView.setGravity(Gravity.RIGHT);

        switch (style) {
            case KEY:
                textView.setPadding(0, 20, 0, 20);
                textView.setTextColor(getResources().getColor(R.color.grey_800));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.RIGHT);
                break;
            case VALUE:
                textView.setPadding(0, 20, 50, 20);
                textView.setLayoutParams(new TableRow.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f));
                textView.setTextColor(getResources().getColor(R.color.grey_600));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.LEFT);
                break;
        }

        return textView;
    }

    /**
     * The key always uses NORMAL, so only the value can become a tel or email link.
     */
    private void addInfoRow(TableLayout wrapperTable, String key, String value, SmartLinkTextView.LinkType type) {
        if (Utils.hasValue(value)) {
            TableRow row = new TableRow(getApplicationContext());
            row.setGravity(Gravity.CENTER);

            SmartTextView textViewKey = createInfoView(Style.KEY, SmartLinkTextView.LinkType.NORMAL);
            textViewKey.setText(key);


            SmartTextView valueTextView = createInfoView(Style.VALUE, type);
            valueTextView.setText(value);


            // The value is added before the key, making it the row's first child.
            row.addView(valueTextView);
            row.addView(textViewKey);

            wrapperTable.addView(row);
        }
    }

    enum Style {
        KEY,
        VALUE
    }

}
