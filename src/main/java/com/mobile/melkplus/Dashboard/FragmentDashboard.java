/*
 * Hosts the dashboard: a home screen in the shared container, a row of four menu buttons that each
 * open an overlay fragment on top of it, a round section button that reveals three buttons for
 * submitting a property, and a province selector in the toolbar. No field records which overlay is
 * open; getCurrentMenu and closeCurrentMenu look the overlays up in the activity's fragment
 * manager by the same tags the click handlers add them with. A menu click therefore first closes
 * any open overlay, then highlights its button and adds its own fragment. The reveal animations
 * and the button slides run together, and the floating menu's visibility is what decides whether
 * the section is open. The chosen province is stored in shared preferences under "Province" and
 * "ProvinceName", and each change is announced on the default EventBus.
 */
package com.mobile.melkplus.Dashboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.models.ChangeProvinceEvent;
import com.mobile.melkplus.Base.models.Location;
import com.mobile.melkplus.Base.widgets.LocationButtons.LocationSimpleTextView;
import com.mobile.melkplus.Base.widgets.locationselector.CallbackLocationSelection;
import com.mobile.melkplus.Favorites.FragmentFavorite;
import com.mobile.melkplus.Home.HomeFragment;
import com.mobile.melkplus.MainActivity;
import com.mobile.melkplus.Management.Configuration;
import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.MyAroundProperties.FragmentMyAroundProperties;
import com.mobile.melkplus.R;
import com.mobile.melkplus.Search.FragmentSearchOptions;
import com.mobile.melkplus.Splash.SplashFragment;
import com.mobile.melkplus.SubmitProperty.FragmentSubmitProperty;
import com.mobile.melkplus.UrgentSale.FragmentUrgentSale;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment whose view is built in onCreateView; the rest of its state lives in the bound views and
 * in the fragment manager of its host activity.
 */
public class FragmentDashboard extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mortgage_and_rent_fab)
    FloatingActionButton mortgageAndRentFab;
    @BindView(R.id.sale_fab)
    FloatingActionButton saleFab;
    @BindView(R.id.mortgage_and_rent_bt)
    LinearLayout mortgageAndRentBt;
    @BindView(R.id.sale_bt)
    LinearLayout saleBt;
    @BindView(R.id.pre_sale_fab)
    FloatingActionButton preSaleFab;
    @BindView(R.id.pre_sale)
    LinearLayout preSaleBt;
    /**
     * Full-area view that the circular reveal and hide animations are drawn on; tapping it
     * collapses the section menu.
     */
    @BindView(R.id.background)
    View background;
    /**
     * Round button that opens and closes the section menu of submit buttons.
     */
    @BindView(R.id.section_circle)
    LinearLayout sectionCircle;
    @BindView(R.id.section_circle_title)
    TextView sectionCircleTitle;
    /**
     * Container of the submit buttons; its visibility being VISIBLE is the only record that the
     * section menu is open.
     */
    @BindView(R.id.floating_menu)
    RelativeLayout floatingMenu;
    @BindView(R.id.main_frame)
    RelativeLayout mainFrame;
    @BindView(R.id.urgent_sale_menu)
    Button urgentSaleMenu;
    @BindView(R.id.favorite_menu)
    Button favoriteMenu;
    @BindView(R.id.icon_app)
    ImageView iconApp;
    @BindView(R.id.search_menu)
    Button searchMenu;
    @BindView(R.id.my_around_property)
    Button myAroundProperty;
    /**
     * Province picker; its text and cancelable flag are restored from shared preferences on every
     * view creation.
     */
    @BindView(R.id.provinces)
    LocationSimpleTextView locationSelection;

    private HomeFragment homeFragment;
    /**
     * Set on each submit-button tap and exposed through getFragmentSubmitProperty; it still holds
     * the last instance after that fragment leaves.
     */
    private FragmentSubmitProperty submitPropertyFragment;
    /**
     * Replaced on each search-menu open; stays null until the first one.
     */
    private FragmentSearchOptions searchOptionsFragment;
    /**
     * Replaced on each open of the around-properties menu; stays null until the first one.
     */
    private FragmentMyAroundProperties myAroundPropertiesFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding has to happen before any bound field below is touched, or every listener setup
        // would hit a null view.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Home goes into the container with replace, while the overlays below are added to the
        // same container with add, so home stays underneath them.
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, homeFragment);
        transaction.commit();

        sectionCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only signed-in users may open the submit section; others get a warning toast and
                // are sent to the account screen.
                if(MelkPlusApp.isUserSigned()){
                    if (isFloatingMenuVisible())
                        collapseSectionMenu();
                    else
                        expandSectionMenu();
                }
                else{
                    SmartToast.warning(getContext(), getString(R.string.need_login)).show();
                    ActivityHelper.openAccount(getActivity());
                }
            }
        });

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping outside the submit buttons closes the section the same way the circle
                // button does.
                collapseSectionMenu();
            }
        });

        saleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the three section buttons maps to one AssignmentType, which
                // openSubmitProperty uses to pick its button and to fill the arguments.
                openSubmitProperty(AssignmentType.Sell);
            }
        });

        preSaleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSubmitProperty(AssignmentType.Presell);
            }
        });

        mortgageAndRentBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSubmitProperty(AssignmentType.Rent);
            }
        });

        urgentSaleMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menu) {
                // Tapping the button of the overlay already on top does nothing, so the same
                // overlay is never stacked twice.
                if(getCurrentMenu() != MenuType.UrgentSale) {
                    // Pops every overlay found by tag and collapses the section menu before the
                    // new overlay is added, so at most one of the four overlays is open.
                    closeCurrentMenu();
                    highlightMenu((TextView) menu, true);
                    // The overlay calls finish when it ends, and the button goes back to grey; the
                    // getActivity check skips this once the dashboard is detached, where the
                    // highlight would no longer matter.
                    FragmentUrgentSale fragment = new FragmentUrgentSale(new Callback() {
                        @Override
                        public void finish() {
                            if(getActivity() != null) {
                                highlightMenu((TextView) menu, false);
                            }

                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The tag and the back stack name are the same string, which lets
                    // closeCurrentMenu pop this entry by its tag.
                    transaction.add(R.id.container, fragment, "FragmentUrgentSale");
                    transaction.addToBackStack("FragmentUrgentSale");
                    transaction.commit();
                }
            }
        });
        // Each menu button starts in the off colors because the layout drawables are not tinted.
        highlightMenu(urgentSaleMenu, false);

        favoriteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menu) {
                if (getCurrentMenu() != MenuType.Favorite) {
                    closeCurrentMenu();
                    highlightMenu((TextView) menu, true);
                    FragmentFavorite fragment = new FragmentFavorite(new Callback() {
                        @Override
                        public void finish() {
                            if (getActivity() != null) {
                                highlightMenu((TextView) menu, false);
                            }

                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Favorites use the tag "FragmentSubmitedProperties"; getCurrentMenu and
                    // closeCurrentMenu look up this exact string, so all three must change
                    // together.
                    transaction.add(R.id.container, fragment, "FragmentSubmitedProperties");
                    transaction.addToBackStack("FragmentSubmitedProperties");
                    transaction.commit();
                }
            }
        });
        highlightMenu(favoriteMenu, false);

        searchMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menu) {
                if (getCurrentMenu() != MenuType.Search) {
                    closeCurrentMenu();
                    highlightMenu((TextView) menu, true);
                    // Kept in a field so getFragmentSearchOptions can hand it out while it is
                    // open.
                    searchOptionsFragment = new FragmentSearchOptions(new Callback() {
                        @Override
                        public void finish() {
                            if (getActivity() != null) {
                                highlightMenu((TextView) menu, false);
                            }

                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four resources are used for enter, exit, pop-enter and pop-exit, so the
                    // search overlay fades both when opened and when popped.
                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                    transaction.add(R.id.container, searchOptionsFragment, "FragmentSearch");
                    transaction.addToBackStack("FragmentSearch");
                    transaction.commit();
                }
            }
        });
        highlightMenu(searchMenu, false);

        myAroundProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View menu) {
                if (getCurrentMenu() != MenuType.MyAroundProperties) {
                    closeCurrentMenu();
                    highlightMenu((TextView) menu, true);
                    // Kept in a field so getFragmentMyAroundProperties can hand it out.
                    myAroundPropertiesFragment = new FragmentMyAroundProperties(new Callback() {
                        @Override
                        public void finish() {
                            if (getActivity() != null) {
                                highlightMenu((TextView) menu, false);
                            }

                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.container, myAroundPropertiesFragment, "FragmentMyAroundProperties");
                    transaction.addToBackStack("FragmentMyAroundProperties");
                    transaction.commit();
                }
            }
        });
        highlightMenu(myAroundProperty, false);

        setupDrawerToggle();

        // -1 means that no province has been stored; until one is chosen the selector cannot be
        // dismissed without a choice.
        locationSelection.setCancelable(MelkPlusApp.getSharedPreferences().getInt("Province", -1) != -1);
        // The stored name is shown when there is one, otherwise the choose-province prompt.
        locationSelection.setText(MelkPlusApp.getSharedPreferences().getString("ProvinceName", getString(R.string.choose_province)));

        locationSelection.setCallbackLocationSelection(new CallbackLocationSelection() {
            @Override
            public void click(Type type, Location location) {
                // Once any province is chosen the selector becomes cancelable for the rest of this
                // view's life.
                locationSelection.setCancelable(true);
                // Id and name are written and committed one after the other before the event is
                // posted, so any listener that reads the preferences on ChangeProvinceEvent sees
                // the new values.
                MelkPlusApp.getSharedPreferences().edit().putInt("Province", location.getId()).commit();
                MelkPlusApp.getSharedPreferences().edit().putString("ProvinceName", location.getTitle()).commit();
                EventBus.getDefault().post(new ChangeProvinceEvent());
            }

            // Only the single-location click is handled; the list, check and check-all callbacks
            // have empty bodies.
            @Override
            public void click(Type type, List<Location> locations) {

            }

            @Override
            public void check(Type type, Location location, boolean check) {

            }

            @Override
            public void checkAll(boolean checkAll) {

            }
        });


        // The splash goes over android.R.id.content, covering the whole activity, only while the
        // flag is false; the flag is then set to true, so later view creations skip it as long as
        // the flag stays true.
        if (!Configuration.showSplash) {
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, SplashFragment.newInstance(new SplashFragment.Callback() {
                @Override
                public void finish() {
                    // After the splash, a user with no stored province (-1) is shown the selector
                    // at once.
                    if(MelkPlusApp.getSharedPreferences().getInt("Province", -1) == -1)
                        locationSelection.showSelection();
                }
            })).commit();
            Configuration.showSplash = true;
        }

        return view;
    }

    /**
     * Highlight menu buttons
     *
     * @param button The button
     * @param on     On or Off
     */
    private void highlightMenu(TextView button, boolean on) {
        // Index 1 of getCompoundDrawables is the top drawable, so every button passed in must have
        // an icon above its text. The drawable is wrapped so that it can be tinted through
        // DrawableCompat.
        Drawable drawable = DrawableCompat.wrap(button.getCompoundDrawables()[1]);
        {
            // SRC_IN draws the tint color only where the icon has pixels, keeping the icon's shape
            // and alpha.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            // On draws the icon and text in one shared highlight color; off uses a grey for the
            // icon and a darker grey for the text.
            if (on) {
                DrawableCompat.setTint(drawable, Color.parseColor("#00b0ff"));
                button.setTextColor(Color.parseColor("#00b0ff"));
                // The wrapped drawable is set back on the button, since the wrapper can be a
                // different object from the original icon.
                button.setCompoundDrawables(null, drawable, null, null);
            } else {
                DrawableCompat.setTint(drawable, Color.parseColor("#b1b1b1"));
                button.setTextColor(Color.parseColor("#818181"));
                button.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * Fire the drawer on click
     */
    private void setupDrawerToggle() {
        // The app icon in the toolbar toggles the drawer of the host activity, which must be a
        // MainActivity, or the cast fails.
        iconApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the drawer state at the moment of the tap and does the opposite.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen())
                    ((MainActivity) getActivity()).getDrawer().closeDrawer();
                else
                    ((MainActivity) getActivity()).getDrawer().openDrawer();
            }
        });
    }

    /**
     * Get the current selected menu
     *
     * @return MenuType
     */
    private MenuType getCurrentMenu() {
        // The same four tag lookups as in closeCurrentMenu; a fragment found under one of them
        // means that overlay is open.
        FragmentFavorite favoriteFragment = (FragmentFavorite) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSubmitedProperties");
        FragmentUrgentSale urgentSaleFragment = (FragmentUrgentSale) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentUrgentSale");
        FragmentMyAroundProperties myAroundPropertiesFragment = (FragmentMyAroundProperties) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMyAroundProperties");
        FragmentSearchOptions fragmentSearchOptions = (FragmentSearchOptions) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSearch");

        // If more than one overlay were found, the order of this chain decides the answer:
        // favorite, urgent sale, around properties, then search. Null means that none is open.
        return favoriteFragment != null ? MenuType.Favorite :
                urgentSaleFragment != null ? MenuType.UrgentSale :
                        myAroundPropertiesFragment != null ? MenuType.MyAroundProperties :
                                fragmentSearchOptions != null ? MenuType.Search : null;
    }

    /**
     * Close current selected menu
     */
    public void closeCurrentMenu() {
        // All four buttons are unhighlighted first; the click handler then highlights the new one.
        highlightMenu(urgentSaleMenu, false);
        highlightMenu(favoriteMenu, false);
        highlightMenu(searchMenu, false);
        highlightMenu(myAroundProperty, false);

        // An open section menu is collapsed along with the overlays.
        if (isFloatingMenuVisible())
            collapseSectionMenu();

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentFavorite favoriteFragment = (FragmentFavorite) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSubmitedProperties");
        FragmentUrgentSale urgentSaleFragment = (FragmentUrgentSale) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentUrgentSale");
        FragmentMyAroundProperties myAroundPropertiesFragment = (FragmentMyAroundProperties) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMyAroundProperties");
        FragmentSearchOptions fragmentSearchOptions = (FragmentSearchOptions) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentSearch");

        // Because each tag also names its back stack entry, popping by that name with
        // POP_BACK_STACK_INCLUSIVE removes the entry and everything above it, and does so at once.
        // The dashboard state is therefore settled before the caller adds the next fragment.
        if (favoriteFragment != null)
            manager.popBackStackImmediate(favoriteFragment.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (urgentSaleFragment != null)
            manager.popBackStackImmediate(urgentSaleFragment.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (myAroundPropertiesFragment != null)
            manager.popBackStackImmediate(myAroundPropertiesFragment.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (fragmentSearchOptions != null)
            manager.popBackStackImmediate(fragmentSearchOptions.getTag().toString(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Check if the section menu of buttons for submiting a property is visible or not
     *
     * @return true or false
     */
    private boolean isFloatingMenuVisible() {
        // VISIBLE means open; GONE is set at the end of each hide, so INVISIBLE is never the open
        // state.
        return floatingMenu.getVisibility() == View.VISIBLE;
    }

    /**
     * Extend the section menu to show the properties buttons
     */
    private void expandSectionMenu() {

        // The circle's title is darker and larger while open; collapseSectionMenu sets it back to
        // the primary color at 11sp.
        sectionCircleTitle.setTextColor(getResources().getColor(R.color.primary_dark));
        sectionCircleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Starts the backdrop reveal, and the buttons then slide out of the circle while it runs.
        showFloatingMenu();

        // Screen positions of the three buttons and the circle give each button its offset from
        // the circle.
        int[] saleBtLoc = new int[2];
        saleBt.getLocationOnScreen(saleBtLoc);

        int[] mortgageAndRentBtLoc = new int[2];
        mortgageAndRentBt.getLocationOnScreen(mortgageAndRentBtLoc);

        int[] preSaleBtLoc = new int[2];
        preSaleBt.getLocationOnScreen(preSaleBtLoc);

        int[] circleLoc = new int[2];
        sectionCircle.getLocationOnScreen(circleLoc);

        //Sale buttons animation
        TranslateAnimation expandAnim = new TranslateAnimation(circleLoc[0] - saleBtLoc[0], 0, circleLoc[1] - saleBtLoc[1], 0);
        // Each button starts at the circle and slides back to its own place. For example, with the
        // circle at x=500 and the sale button at x=300, fromX is 200 and toX is 0, so the button
        // moves 200px to the left over 400 ms.
        expandAnim.setDuration(400);
        // Without fill-after, the view is drawn at its layout position once the slide ends, which
        // is already the animation's end point.
        expandAnim.setFillAfter(false);
        saleBt.startAnimation(expandAnim);

        //Mortgage buttons animation
        TranslateAnimation expandAnim2 = new TranslateAnimation(circleLoc[0] - mortgageAndRentBtLoc[0], 0, circleLoc[1] - mortgageAndRentBtLoc[1], 0);
        // Same 400 ms slide for the rent button, starting from its own offset to the circle.
        expandAnim2.setDuration(400);
        expandAnim2.setFillAfter(false);
        mortgageAndRentBt.startAnimation(expandAnim2);

        //PreSale buttons animation
        TranslateAnimation expandAnim3 = new TranslateAnimation(circleLoc[0] - preSaleBtLoc[0], 0, circleLoc[1] - preSaleBtLoc[1], 0);
        // Same 400 ms slide for the presale button.
        expandAnim3.setDuration(400);
        expandAnim3.setFillAfter(false);
        preSaleBt.startAnimation(expandAnim3);
    }

    /**
     * Collapse the section menu of properties buttons to hide them
     */
    private void collapseSectionMenu() {

        // Puts the circle title back to its closed style.
        sectionCircleTitle.setTextColor(getResources().getColor(R.color.primary));
        sectionCircleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // Starts the backdrop hide; the menu becomes GONE only when that animation or its fade
        // ends.
        hideFloatingMenu();

        int[] saleBtLoc = new int[2];
        saleBt.getLocationOnScreen(saleBtLoc);

        int[] mortgageAndRentBtLoc = new int[2];
        mortgageAndRentBt.getLocationOnScreen(mortgageAndRentBtLoc);

        int[] preSaleBtBtLoc = new int[2];
        preSaleBt.getLocationOnScreen(preSaleBtBtLoc);

        int[] circleLoc = new int[2];
        sectionCircle.getLocationOnScreen(circleLoc);

        //Sale buttons animation
        TranslateAnimation collapseAnim = new TranslateAnimation(0, circleLoc[0] - saleBtLoc[0], 0, circleLoc[1] - saleBtLoc[1]);
        // The reverse slide: from 0 to the offset toward the circle. Its 400 ms matches
        // hideFloatingMenu's duration, so the buttons reach the circle as the menu is hidden.
        collapseAnim.setDuration(400);
        collapseAnim.setFillAfter(false);
        saleBt.startAnimation(collapseAnim);

        //Mortgage buttons animation
        TranslateAnimation collapseAnim2 = new TranslateAnimation(0, circleLoc[0] - mortgageAndRentBtLoc[0], 0, circleLoc[1] - mortgageAndRentBtLoc[1]);
        // Same reverse slide for the rent button.
        collapseAnim2.setDuration(400);
        collapseAnim2.setFillAfter(false);
        mortgageAndRentBt.startAnimation(collapseAnim2);

        //PreSale buttons animation
        TranslateAnimation collapseAnim3 = new TranslateAnimation(0, circleLoc[0] - preSaleBtBtLoc[0], 0, circleLoc[1] - preSaleBtBtLoc[1]);
        // Same reverse slide for the presale button.
        collapseAnim3.setDuration(400);
        collapseAnim3.setFillAfter(false);
        preSaleBt.startAnimation(collapseAnim3);
    }

    /**
     * Extends the main template to open the stage for properties registering
     */
    private void openSubmitProperty(AssignmentType type) {

        // The screen point of the tapped button's icon and the assignment type are handed to the
        // submit fragment as arguments.
        int[] location = new int[2];
        Bundle args = new Bundle();

        switch (type) {
            case Sell:
                saleFab.getLocationOnScreen(location);
                // cx is the icon's horizontal center and cy a quarter of its height down from the
                // top. For example, an icon at (100, 800) of size 56×56 gives cx=128 and cy=814.
                args.putInt("cx", location[0] + saleFab.getWidth() / 2);
                args.putInt("cy", location[1] + saleFab.getHeight() / 4);
                args.putSerializable("AssignmentType", AssignmentType.Sell);
                break;
            case Presell:
                preSaleFab.getLocationOnScreen(location);
                args.putInt("cx", location[0] + preSaleFab.getWidth() / 2);
                args.putInt("cy", location[1] + preSaleFab.getHeight() / 4);
                args.putSerializable("AssignmentType", AssignmentType.Presell);
                break;
            case Rent:
                mortgageAndRentFab.getLocationOnScreen(location);
                args.putInt("cx", location[0] + mortgageAndRentFab.getWidth() / 2);
                args.putInt("cy", location[1] + mortgageAndRentFab.getHeight() / 4);
                args.putSerializable("AssignmentType", AssignmentType.Rent);
                break;
        }

        // A new instance on every tap replaces the one held for getFragmentSubmitProperty.
        submitPropertyFragment = new FragmentSubmitProperty();
        submitPropertyFragment.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // This one goes into R.id.body, not the container the menu overlays share, and its tag is
        // none that getCurrentMenu or closeCurrentMenu looks for.
        transaction.add(R.id.body, submitPropertyFragment, "FragmentSubmitProperty");
        transaction.addToBackStack("FragmentSubmitProperty");

        transaction.commit();

        // The whole menu fades for 400 ms and becomes GONE at the end, without the button slides
        // or title reset of collapseSectionMenu.
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOut.setDuration(400);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        floatingMenu.startAnimation(fadeOut);
    }

    /**
     * Show the floating menu with reveal animation
     */
    private void showFloatingMenu() {
        // The reveal center is the middle of the section circle, in screen coordinates.
        int cx, cy;
        int[] location = new int[2];
        sectionCircle.getLocationOnScreen(location);

        cx = location[0] + sectionCircle.getWidth() / 2;
        cy = location[1] + sectionCircle.getHeight() / 2;

        // The radius is the distance from the screen origin to that center. For example, with
        // cx=540 and cy=1800 it is about 1879.
        float finalRadius = (float) Math.hypot(cx, cy);
        // Circular reveal needs API 21 (Lollipop); older devices get a plain 400 ms fade-in
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(background, cx, cy, 0, finalRadius);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The menu becomes visible as the reveal begins, so the growing circle is what
                    // the user sees.
                    floatingMenu.setVisibility(View.VISIBLE);
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            // No duration is set here, so the reveal runs for the animator's default length.
            anim.start();
        } else {
            // On the fallback path the menu is shown first so that the fade-in is visible.
            floatingMenu.setVisibility(View.VISIBLE);
            Animation fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            fadeIn.setDuration(400);
            floatingMenu.startAnimation(fadeIn);
        }
    }

    /**
     * Hide the floating menu with circular hide animation
     */
    private void hideFloatingMenu() {
        int cx, cy;
        int[] location = new int[2];
        sectionCircle.getLocationOnScreen(location);

        cx = location[0] + sectionCircle.getWidth() / 2;
        cy = location[1] + sectionCircle.getHeight() / 2;

        // Runs the reveal backwards, from the full radius down to 0, around the same center as
        // showFloatingMenu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float finalRadius = (float) Math.hypot(cx, cy);

            Animator anim = ViewAnimationUtils.createCircularReveal(background, cx, cy, finalRadius, 0);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE only after the shrink ends; hiding earlier would cut the animation
                    // short.
                    floatingMenu.setVisibility(View.GONE);
                }
            });
            anim.setDuration(400);
            anim.start();
        } else {
            // Before API 21 the menu fades for 400 ms and becomes GONE when the fade ends.
            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            fadeOut.setDuration(400);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    floatingMenu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            floatingMenu.startAnimation(fadeOut);
        }

    }

    /**
     * Returns the last submit fragment created here, or null if none was opened yet.
     */
    public FragmentSubmitProperty getFragmentSubmitProperty() {
        return submitPropertyFragment;
    }

    /**
     * Returns the last around-properties overlay, which may already have been popped.
     */
    public FragmentMyAroundProperties getFragmentMyAroundProperties() {
        return myAroundPropertiesFragment;
    }

    /**
     * Returns the last search overlay, or null before the first open.
     */
    public FragmentSearchOptions getFragmentSearchOptions() {
        return searchOptionsFragment;
    }

    /**
     * Passed to each overlay fragment; the dashboard's implementations only unhighlight the button
     * that opened it.
     */
    public interface Callback {
        void finish();
    }

    /**
     * Menu ids
     */
    enum MenuType {
        /**
         * The order of these constants plays no part in getCurrentMenu; its ternary chain sets the
         * priority.
         */
        Favorite,
        Search,
        UrgentSale,
        MyAroundProperties
    }
}
