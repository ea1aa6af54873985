/*
 * Hosts the property submission screen: a tabbed ViewPager of sell and rent FrameSubmitFragment
 * pages, with a circular fill loader showing the active page's score. A property id of -1 in the
 * arguments means a new listing. The view then reveals with a circular animation and both pages
 * are built in INSERT mode. Any other id loads the property through
 * PropertyDetailsUpdateBasePresenter, and the result builds a single page for the property's
 * assignment type in UPDATE mode. Child pages call back through setPercent and setCompelete, which
 * send their work to the page picked by the current mode.
 */
package com.mobile.melkplus.SubmitProperty;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.mobile.melkplus.Base.adapters.ViewPagerAdapter;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.presenter.PropertyDetailsUpdateBasePresenter;
import com.mobile.melkplus.Details.PropertyDetailsView;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.R;
import com.mobile.melkplus.SubmitProperty.SubmitPages.FrameSubmitFragment;
import com.mobile.melkplus.SubmitProperty.SubmitPages.Submit.FragmentSubmit;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.ArrayList;

public class FragmentSubmitProperty extends Fragment implements FragmentSubmit.Callback {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.percent_text)
    TextView percentText;

    @BindView(R.id.circularFillableLoaders)
    CircularFillableLoaders circularFillableLoaders;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Wraps the inflated content and provides loading, failed and retry states; it is the root
     * view this fragment returns.
     */
    private SmartLoadingView loadingView;

    enum Mode {
        INSERT, UPDATE
    }

    /**
     * INSERT shows both pages. UPDATE shows only the page that matches the loaded property and
     * decides which page setCompelete forwards to.
     */
    private Mode mode = Mode.INSERT;
    /**
     * In UPDATE mode one of these stays null, so every reader checks it before use.
     */
    private FrameSubmitFragment sellFragment, rentFragment;
    /**
     * Assigned only in loadProperty, that is, only for an existing property.
     */
    private PropertyDetailsUpdateBasePresenter presenter;
    private int propertyId;

    /**
     * The reveal animation also reads cx and cy from these arguments. Bundle.getInt returns 0 for
     * absent keys, which puts the reveal centre at the top-left corner.
     */
    public static FragmentSubmitProperty getInstance(int propertyId, AssignmentType assignmentType) {
        FragmentSubmitProperty fragment = new FragmentSubmitProperty();
        Bundle args = new Bundle();
        args.putInt("PropertyId", propertyId);
        args.putSerializable("AssignmentType", assignmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields -1, which onCreateView treats as a new property.
        propertyId = getArguments().getInt("PropertyId", -1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadingView = new SmartLoadingView(getContext());
        loadingView.setContentView(R.layout.fragment_submit_estate);
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadData();
            }
        });

        // Binding runs after setContentView so the @BindView lookups find their views inside
        // loadingView's content.
        ButterKnife.bind(this, loadingView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");

        // New property: reveal the view and build both pages, selecting the tab for any
        // AssignmentType passed in.
        if (propertyId == -1) {
            startRevealAnimation(loadingView);

            AssignmentType assignmentType = null;
            if (getArguments() != null && getArguments().get("AssignmentType") != null)
                assignmentType = (AssignmentType) getArguments().get("AssignmentType");
            setupPages(assignmentType, null);
        } else {
            loadProperty();
        }

        return loadingView;
    }

    private void loadProperty() {
        presenter = new PropertyDetailsUpdateBasePresenter(new PropertyDetailsView() {
            @Override
            public void setData(Property data) {
                bindProperty(data);
            }

            @Override
            public void showLoading(boolean show) {
                if (show)
                    loadingView.loadingStart();
                else
                    loadingView.loadingEnd();
            }

            public void bindProperty(Property property) {
                // A property flagged as having no images gets an empty image list before the pages
                // receive it.
                if (!property.getHasImages()) {
                    property.setImageList(new ArrayList<>());
                }
                // If the loaded property has no assignment type, setupPages falls back to INSERT
                // mode with both pages.
                setupPages(property.getAssignmentType(), property);
            }

            @Override
            public void showErrorMassage(String errorMassage) {
                SmartToast.error(getContext(), errorMassage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showRetry(String message) {
                // Switches loadingView to its failed state so the user can retry, which calls
                // presenter.loadData again.
                loadingView.loadingFailed(false);
                loadingView.setFailedMessage(message);
            }
        }, propertyId);
        presenter.loadData();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Exit transitions fade out; enter transitions keep the default animation.
        if (!enter) {
            return AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void setupTabs() {
        // setupWithViewPager creates one tab per adapter page, so this must run after the adapter
        // is set, as setupPages does.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Custom views exist only after styleTabs has run; the null check covers tabs that
                // have none.
                SmartTextView view = (SmartTextView) tab.getCustomView();
                if (view != null) {
                    view.applyFont(Configuration.FontFamily.MEDIUM.toString());
                    view.setTextColor(getResources().getColor(android.R.color.white));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                SmartTextView view = (SmartTextView) tab.getCustomView();
                if (view != null) {
                    view.applyFont(Configuration.FontFamily.DEFAULT.toString());
                    view.setTextColor(getResources().getColor(R.color.grey_200));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        styleTabs();
    }

    /**
     * Replaces each tab's label with a SmartTextView so the listener can switch fonts and colours.
     * The tab selected at this moment starts white with the medium font, and the others start grey
     * with the default font.
     */
    private void styleTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            SmartTextView tabTextView = new SmartTextView(getContext());
            tabTextView.setText(tabLayout.getTabAt(i).getText());
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setTextColor(getResources().getColor(R.color.grey_200));
            if (tabLayout.getTabAt(i).isSelected()) {
                tabTextView.applyFont(Configuration.FontFamily.MEDIUM.toString());
                tabTextView.setTextColor(getResources().getColor(android.R.color.white));
            }
            tabLayout.getTabAt(i).setCustomView(tabTextView);
        }
    }

    private void startRevealAnimation(View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int
                    oldRight, int oldBottom) {
                // Circular reveal needs API 21. On older versions the listener stays attached,
                // does nothing, and the view simply appears.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    v.removeOnLayoutChangeListener(this);
                    int cx = right;
                    int cy = bottom;
                    // The end radius is the distance from the top-left corner to the view's
                    // bottom-right. For a 1080 by 1920 view that is hypot(1080, 1920), about 2202
                    // px.
                    Animator revealAnimator = ViewAnimationUtils.createCircularReveal(v, getArguments().getInt("cx"), getArguments().getInt("cy"), 0, (int) Math.hypot(cx, cy));
                    revealAnimator.setInterpolator(new DecelerateInterpolator(2));
                    revealAnimator.setDuration(1500);
                    revealAnimator.start();
                }
            }
        });
    }

    private void setupPages(AssignmentType assignmentType, Property property) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());

        // UPDATE needs both a type and a property. A new listing with a preselected type still
        // takes the INSERT branch and gets both pages.
        if (assignmentType != null && property != null) {
            mode = Mode.UPDATE;
            switch (assignmentType) {
                case Sell:
                    circularFillableLoaders.setImageResource(R.drawable.ic_submit_sale);
                    sellFragment = FrameSubmitFragment.newInstance(AssignmentType.Sell, property, this);
                    adapter.addFragment(sellFragment, getString(R.string.sale));
                    break;
                case Rent:
                    circularFillableLoaders.setImageResource(R.drawable.ic_submit_rent);
                    rentFragment = FrameSubmitFragment.newInstance(AssignmentType.Rent, property, this);
                    adapter.addFragment(rentFragment, getString(R.string.mortgage_and_rent));
                    break;
            }
        } else {
            mode = Mode.INSERT;
            // property is null here unless a loaded property had no assignment type.
            sellFragment = FrameSubmitFragment.newInstance(AssignmentType.Sell, property, this);
            rentFragment = FrameSubmitFragment.newInstance(AssignmentType.Rent, property, this);
            adapter.addFragment(sellFragment, getString(R.string.sale));
            adapter.addFragment(rentFragment, getString(R.string.mortgage_and_rent));
        }

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 are the sell and rent pages when the adapter holds both, as it
                // does in INSERT mode.
                switch (position) {
                    case 0:
                        circularFillableLoaders.setImageResource(R.drawable.ic_submit_sale);
                        // A page's submit fields may not exist yet, so the score is read only when
                        // they do.
                        if (sellFragment != null && sellFragment.getSubmitFields() != null)
                            setPercent(sellFragment.getSubmitFields().getScore());
                        break;
                    case 1:
                        circularFillableLoaders.setImageResource(R.drawable.ic_submit_rent);
                        if (rentFragment != null && rentFragment.getSubmitFields() != null)
                            setPercent(rentFragment.getSubmitFields().getScore());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // In UPDATE mode the adapter holds one page, so ViewPager clamps setCurrentItem(1) for a
        // rent property to position 0.
        if (assignmentType != null) {
            switch (assignmentType) {
                case Sell:
                    circularFillableLoaders.setImageResource(R.drawable.ic_submit_sale);
                    viewPager.setCurrentItem(0);
                    break;
                case Rent:
                    circularFillableLoaders.setImageResource(R.drawable.ic_submit_rent);
                    viewPager.setCurrentItem(1);
                    break;
            }
        }

        // With a limit of 2, both pages stay in memory while swiping, so their entered fields and
        // scores survive.
        viewPager.setOffscreenPageLimit(2);
        setupTabs();
    }

    @Override
    public void setPercent(float score) {
        percentText.setText(score + "");
        circularFillableLoaders.setProgress(100 - (int) score);
    }

    @Override
    public void setCompelete(boolean enter) {
        FrameSubmitFragment frameFragment = null;
        if (mode == Mode.INSERT) {
            switch (viewPager.getCurrentItem()) {
                case 0:
                    frameFragment = sellFragment;
                    break;
                case 1:
                    frameFragment = rentFragment;
                    break;
            }
        } else if (mode == Mode.UPDATE) {
            if (rentFragment != null)
                frameFragment = rentFragment;
            else frameFragment = sellFragment;
        }

        if (frameFragment != null)
            frameFragment.showEnter(enter);
    }

    public FrameSubmitFragment getFragmentSell() {
        return sellFragment;
    }

    public FrameSubmitFragment getFragmentRent() {
        return rentFragment;
    }

    @Override
    public void onDestroy() {
        // Stops the presenter, which exists only when an existing property was loaded.
        super.onDestroy();
        if (presenter != null)
            presenter.finish();
    }
}
