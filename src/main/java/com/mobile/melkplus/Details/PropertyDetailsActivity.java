/*
 * Shows one property listing. It resolves a property id from an opening link or from a serialized
 * Property extra, asks PropertyDetailsPresenter to load it, and fills the page when setData
 * arrives: a header that switches between an image slider and a Google map, a title, price rows,
 * type-specific detail slots and rows, grouped facilities and the owner's card. The page is
 * wrapped in a SmartLoadingView whose loading, failure and retry states the presenter drives
 * through the PropertyDetailsView callbacks. Favourites, facilities and the owner each get their
 * own presenter, created after the property arrives and reporting back through an anonymous view
 * object. The map arrives asynchronously in onMapReady, and showMode decides which header view and
 * buttons are visible, using the hasLocation and hasImages flags set during setData, whichever of
 * the two finishes first.
 */
package com.mobile.melkplus.Details;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.enums.AnimalType;
import com.mobile.melkplus.Base.enums.DocumentUsageType;
import com.mobile.melkplus.Base.enums.GeographicalState;
import com.mobile.melkplus.Base.enums.ResidenceState;
import com.mobile.melkplus.Base.items.Property.FavoritePropertyPresenter;
import com.mobile.melkplus.Base.items.Property.PropertyView;
import com.mobile.melkplus.Base.map.WorkaroundMapFragment;
import com.mobile.melkplus.Base.models.Facility;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Base.presenter.FacilitiesPresenter;
import com.mobile.melkplus.Base.views.BaseView;
import com.mobile.melkplus.Base.widgets.CircleImageWithCaption;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.MyAroundProperties.DetailsViewSlider;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;
import com.mobile.ruhallah.commons.widgets.SmartLinkTextView;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as three things at once: the PropertyDetailsView that the details presenter reports to, the
 * click listener for the five header buttons, and the OnMapReadyCallback for the embedded map
 * fragment. Most binding methods read the property field, so they are valid only after setData has
 * stored it.
 */
public class PropertyDetailsActivity extends ActivityConfigAware implements View.OnClickListener, OnMapReadyCallback, PropertyDetailsView {

    //region *** Header Views ***
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.map_btn)
    ImageView mapBtn;
    @BindView(R.id.earth_btn)
    ImageView earthBtn;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.slider_btn)
    ImageView sliderBtn;
    @BindView(R.id.fav_btn)
    ImageView favBtn;
    @BindView(R.id.slider)
    SliderLayout sliderLayout;
    @BindView(R.id.map_frame)
    FrameLayout mapFrame;
    /**
     * Shown in place of favBtn while the favourite presenter reports a request in progress. The
     * two views swap between VISIBLE and INVISIBLE rather than GONE, so the header keeps its
     * layout while the spinner shows.
     */
    @BindView(R.id.fav_loading)
    SmartCircularProgressBar favLoading;
    //endregion

    //region *** Title Views ***
    @BindView(R.id.title_prepared)
    TextView titlePreparedView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.date)
    TextView dateView;
    //endregion

    //region *** Main Info Views ***
    @BindView(R.id.main_info_frame)
    TableLayout mainInfoFrame;
    //endregion

    //region *** More Info Views ***
    @BindView(R.id.more_information_frame)
    TableLayout moreInfoFrame;
    @BindView(R.id.more_information_title)
    TextView moreInformationTitle;
    @BindView(R.id.facilities_title)
    TextView facilitiesTitle;
    @BindView(R.id.facilities_frame)
    TableLayout facilitiesFrame;
    //endregion

    //region *** Image Info Views ***
    @BindView(R.id.image_info_1)
    CircleImageWithCaption imageInfo1;
    @BindView(R.id.image_info_2)
    CircleImageWithCaption imageInfo2;
    @BindView(R.id.image_info_3)
    CircleImageWithCaption imageInfo3;
    @BindView(R.id.image_info_4)
    CircleImageWithCaption imageInfo4;
    //endregion

    //region *** Content Views ***
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.description_frame)
    LinearLayout descriptionFrame;
    @BindView(R.id.same_properties)
    FrameLayout samePropertiesFrame;
    //endregion

    //region *** User Views ***
    @BindView(R.id.agency_info_frame)
    TableLayout agencyInfoFrame;
    @BindView(R.id.visit_profile)
    Button visitProfile;
    @BindView(R.id.visit)
    TextView visitView;
    @BindView(R.id.error_msg)
    TextView errorAgencyMsg;
    @BindView(R.id.retry_btn)
    ImageButton retryAgencyBtn;
    /**
     * agencyFrameData, agencyFrameRetry and agencyFrameLoading are switched by the creator view
     * callbacks in loadAgency. Each callback leaves exactly one of the three visible.
     */
    @BindView(R.id.agency_frame_data)
    FrameLayout agencyFrameData;
    @BindView(R.id.agency_frame_retry)
    LinearLayout agencyFrameRetry;
    @BindView(R.id.agency_frame_loading)
    FrameLayout agencyFrameLoading;
    /**
     * Filled by Picasso in bindAgency, and also passed to ActivityHelper.openAgency together with
     * the user when the profile button is tapped.
     */
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    //endregion

    //region *** Global Views ***
    private SmartLoadingView loadingView;
    //endregion

    //region *** Presenter ***
    private PropertyDetailsPresenter detailsPresenter;
    /**
     * Created in setupFavorite on every setData call. onClick dereferences it, so it must exist
     * before a favourite tap is handled.
     */
    private FavoritePropertyPresenter favoritePresenter;
    /**
     * Created in loadAgency. The retry button and the error message both reuse this same instance
     * to restart the request.
     */
    private PropertyDetailsCreatorPresenter creatorPresenter;
    /**
     * Created only when the property carries facility ids that Utils.hasValue accepts. onDestroy
     * finishes it only when it was set.
     */
    private FacilitiesPresenter facilitiesPresenter;
    //endregion

    //region *** Map ***
    private GoogleMap map;
    /**
     * Besides hosting the map, this fragment supplies the touch events that stop the scroll view
     * from taking map pans.
     */
    private WorkaroundMapFragment mapFragment;
    //endregion

    //region *** Globals ***
    private Property property;
    /**
     * Set by chooseMapOrSlider from the property's coordinates. It stays false until then, so
     * every map mode in showMode does nothing and onMapReady cannot reveal the map early.
     */
    private boolean hasLocation = false;
    /**
     * True only when the property's image list is non-empty. It gates the slider button in both
     * map modes, so a located property without photos never offers a slider that would show only
     * the default picture.
     */
    private boolean hasImages = false;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity layout is inflated into the loading wrapper instead of being set directly,
        // so the wrapper can cover it with its loading and failure states. The wrapper's retry
        // callback asks the details presenter to load again.
        loadingView = new SmartLoadingView(PropertyDetailsActivity.this);
        loadingView.setContentView(R.layout.activity_property_details);
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                detailsPresenter.loadData();
            }
        });
        setContentView(loadingView);

        // Binding runs after setContentView, so the annotated views are looked up in the hierarchy
        // the wrapper has just installed; binding earlier would find none of them.
        ButterKnife.bind(PropertyDetailsActivity.this, PropertyDetailsActivity.this);

        // Stays null when the link cannot be parsed. The block at the end of onCreate then skips
        // loading and all button wiring.
        Integer propertyId = null;

        // An intent carrying a data URI, such as a link that opens the screen, takes priority.
        // Otherwise the caller must put a serialized Property under the key "Property", and only
        // its id is read here.
        Uri prodData = getIntent().getData();
        if (prodData != null) {
            // the property id is the last path segment of the link, before any query
            try {
                // Worked example: a URI ending in /123?x=1 takes the text between the last slash
                // and the first ?, giving 123; one ending in /123 takes everything after the last
                // slash. A non-numeric segment makes Integer.valueOf throw. A slash inside the
                // query puts the start index past the end, so substring throws. Both cases land in
                // the catch.
                if (prodData.toString().contains("?")) {
                    String idSegment = prodData.toString().substring(prodData.toString().lastIndexOf("/") + 1, prodData.toString().indexOf("?"));
                    propertyId = Integer.valueOf(idSegment);
                } else {
                    String idSegment = prodData.toString().substring(prodData.toString().lastIndexOf("/") + 1);
                    propertyId = Integer.valueOf((idSegment));
                }
            } catch (Exception ex) {
                // The toast is the only feedback for an unusable link. propertyId stays null, so
                // nothing is loaded.
                SmartToast.error(getApplicationContext(), getString(R.string.link_not_valid)).show();
            }
        } else
            propertyId = ((Property) getIntent().getSerializableExtra("Property")).getId();


        // The toolbar keeps only the up arrow; its title is cleared, and the property's title
        // appears in titleView through bindTitle instead.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        // Everything that depends on a known id is set up here. The presenter starts loading at
        // once, and the map and buttons are wired while that request is in flight. Without an id,
        // the header buttons get no listeners.
        if (propertyId != null) {
            detailsPresenter = new PropertyDetailsPresenter(PropertyDetailsActivity.this, propertyId);
            detailsPresenter.loadData();

            // The map is requested asynchronously, so setData and onMapReady may arrive in either
            // order. showMode and showLocationOnMap are written to handle both orders.
            initMap();
            setupSliderIndicator();

            // Each header button routes to this activity's onClick, which switches on the view id
            // to pick an action.
            earthBtn.setOnClickListener(PropertyDetailsActivity.this);
            mapBtn.setOnClickListener(PropertyDetailsActivity.this);

            sliderBtn.setOnClickListener(PropertyDetailsActivity.this);

            favBtn.setOnClickListener(PropertyDetailsActivity.this);

            shareBtn.setOnClickListener(PropertyDetailsActivity.this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks the slider to redraw after a configuration change is delivered to this activity.
        sliderLayout.invalidate();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back key, returning to whatever screen is underneath.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the slide animation replaces the default exit transition
        // for closes that go through finish, including back and up.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_left);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is finished only if it was created. detailsPresenter is absent when no id
        // was resolved; creatorPresenter appears only after setData; facilitiesPresenter appears
        // only when the property lists facilities.
        if (detailsPresenter != null)
            detailsPresenter.finish();
        if (creatorPresenter != null)
            creatorPresenter.finish();
        if (facilitiesPresenter != null)
            facilitiesPresenter.finish();
        super.onDestroy();
    }


    //region *** INIT ***

    private void initMap() {
        // The map fragment is declared in the layout under R.id.map and cast to
        // WorkaroundMapFragment, which offers the touch listener set below.
        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // While map panning is enabled, a touch on the map tells the NestedScrollView not
                // to intercept the gesture, so a drag moves the map instead of scrolling the page.
                // Before onMapReady, map is null and touches stay with the scroll view.
                if (map != null)
                    if (map.getUiSettings().isScrollGesturesEnabled())
                        scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
        // The ready map is delivered to onMapReady on this activity.
        mapFragment.getMapAsync(PropertyDetailsActivity.this);
    }

    private void setupSliderIndicator() {
        // Replaces the slider's built-in indicator with the custom one from the layout. bindImages
        // hides this indicator later when the image list has fewer than two entries.
        sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
    }

    private void setupFavorite() {
        // The icon reflects the loaded favourite flag. Because setupFavorite runs on every setData
        // call, each call builds a new presenter that replaces the previous one.
        if (property.getFavorated())
            favBtn.setImageResource(R.drawable.ic_fav_24dp);
        else
            favBtn.setImageResource(R.drawable.ic_detail_hollow_fav);

        // The anonymous view lets the presenter do three things: read the current property, show
        // progress in place of the button, and report the new favourite flag or an error message.
        favoritePresenter = new FavoritePropertyPresenter(new PropertyView() {
            @Override
            public Property getProperty() {
                return property;
            }

            @Override
            public void showFavoriteLoading(boolean isLoading) {
                if (isLoading) {
                    favBtn.setVisibility(View.INVISIBLE);
                    favLoading.setVisibility(View.VISIBLE);
                } else {
                    favBtn.setVisibility(View.VISIBLE);
                    favLoading.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void setFavorite(Boolean isFavorite) {
                property.setFavorated(isFavorite);
                // The changed property object is posted on the default EventBus, so subscribers
                // registered for Property events receive the new flag. The icon is then redrawn
                // from that flag.
                EventBus.getDefault().post(property);
                if (property != null)
                    property.setFavorated(isFavorite);
                if (isFavorite)
                    favBtn.setImageResource(R.drawable.ic_fav_24dp);
                else
                    favBtn.setImageResource(R.drawable.ic_detail_hollow_fav);
            }

            @Override
            public void showErrorMassage(String message) {
                SmartToast.error(getApplicationContext(), message).show();
            }
        });
    }

    //endregion

    //region *** Presenter Implements ***

    @Override
    public void showLoading(boolean isLoading) {
        // Loading of the whole page is shown on the wrapper created in onCreate, covering the
        // activity layout.
        if (isLoading)
            loadingView.loadingStart();
        else
            loadingView.loadingEnd();
    }

    @Override
    public void setData(Property property) {
        // Order matters here. bindImages sets hasImages before chooseMapOrSlider calls showMode,
        // which uses that flag for the slider button. setupFavorite needs the stored property to
        // pick its icon. Facilities and the owner card are fetched asynchronously after the
        // synchronous bindings have run.
        this.property = property;

        bindImages();
        chooseMapOrSlider();
        setupFavorite();
        bindTitle();
        bindMainInfo();
        bindMoreInfo();

        // Facilities are requested only when Utils.hasValue accepts the property's facility id
        // list. Otherwise the section and its heading are hidden and no request is made.
        if (Utils.hasValue(this.property.getFacilities())) {
            loadFacilities();
        } else {
            facilitiesFrame.setVisibility(View.GONE);
            facilitiesTitle.setVisibility(View.GONE);
        }

        bindDescription();
        bindEmpty();

        loadAgency();
    }

    @Override
    public void showErrorMassage(String message) {
        SmartToast.error(PropertyDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String message) {
        // Puts the wrapper into its failed state and shows the presenter's message. Tapping retry
        // runs detailsPresenter.loadData through the listener set in onCreate.
        loadingView.loadingFailed(false);
        loadingView.setFailedMessage(message);
    }

    //endregion

    //region *** Property Information ***

    private void chooseMapOrSlider() {
        // Both coordinates must be present. For example, a latitude with a null longitude falls
        // through to the slider, and hasLocation stays false, so no map mode is ever entered.
        if (property.getLatitude() != null && property.getLongitude() != null) {
            hasLocation = true;
            showMode(DisplayMode.MAP_NORMAL);
        } else {
            hasLocation = false;
            showMode(DisplayMode.SLIDER);
        }
    }

    private void bindTitle() {
        titlePreparedView.setText(buildTitle());
        titleView.setText(property.getPropertyTitle());
    }

    private String buildTitle() {
        // Besides returning the title, this writes the elapsed-time text into dateView, and it
        // runs again whenever the share text is built. Example for a sale: the sell string, the
        // type title, the in string and the city are joined by spaces, then the separator string
        // and the region follow. An assignment type other than Sell or Rent adds nothing at the
        // start, so the text begins with a space.
        dateView.setText(property.getRegisterdTimeElapsed());
        String title = "";

        switch (property.getAssignmentType()) {
            case Sell:
                title += getString(R.string.sell);
                break;
            case Rent:
                title += getString(R.string.rent);
                break;
        }

        title += " " + property.getPropertyTypeFaTitle();
        title += " " + getString(R.string.in);
        title += " " + property.getCity();
        title += "، " + property.getRegion();

        return title;
    }

    private void bindDescription() {
        // The description block is shown and filled only when Utils.hasValue accepts the text;
        // otherwise the whole frame is removed from the layout.
        if (Utils.hasValue(property.getDescription())) {
            descriptionFrame.setVisibility(View.VISIBLE);
            description.setText(property.getDescription());
        } else
            descriptionFrame.setVisibility(View.GONE);
    }

    private void bindEmpty() {
    }

    //endregion

    //region *** Main Information ***

    private void bindMainInfo() {
        // Only the price rows for the listing's assignment type are added. A sale marked adaptive
        // shows the adaptive string instead of the total price, while its debt and monthly
        // instalment rows are added whenever those values are set. A rental marked adaptive shows
        // the adaptive string for both deposit and rent.
        switch (property.getAssignmentType()) {
            case Sell:
                if (!property.getAdaptive()) {
                    if (property.getTotalPrice() != null)
                        addInfoRow(mainInfoFrame, getString(R.string.price), Utils.toPriceFormat(getApplicationContext(), property.getTotalPrice()));
                } else {
                    addInfoRow(mainInfoFrame, getString(R.string.price), getResources().getString(R.string.adaptive));
                }
                if (property.getDebtPrice() != null)
                    addInfoRow(mainInfoFrame, getString(R.string.debt_price), Utils.toPriceFormat(getApplicationContext(), property.getDebtPrice()));
                if (property.getMonthlyInstallmentPrice() != null)
                    addInfoRow(mainInfoFrame, getString(R.string.monthly_installment_price), Utils.toPriceFormat(getApplicationContext(), property.getMonthlyInstallmentPrice()));
                break;
            case Rent:
                if (!property.getAdaptive()) {
                    if (property.getDepositPrice() != null)
                        addInfoRow(mainInfoFrame, getString(R.string.deposit), Utils.toPriceFormat(getApplicationContext(), property.getDepositPrice()));
                    if (property.getMonthlyRentPrice() != null)
                        addInfoRow(mainInfoFrame, getString(R.string.rent), Utils.toPriceFormat(getApplicationContext(), property.getMonthlyRentPrice()));
                } else {
                    addInfoRow(mainInfoFrame, getString(R.string.deposit), getResources().getString(R.string.adaptive));
                    addInfoRow(mainInfoFrame, getString(R.string.rent), getResources().getString(R.string.adaptive));
                }
                // The row is added only when the flag is non-null and true, so inside this branch
                // the ternary always picks the yes string.
                if (property.getRentConvertable() != null && property.getRentConvertable()) {
                    addInfoRow(mainInfoFrame, getString(R.string.is_rent_convertable), property.getRentConvertable() ? getString(R.string.yes) : getString(R.string.no));
                }
                break;
        }
        // Phone and address are offered for every assignment type. addInfoRow drops either one
        // when Utils.hasValue rejects its text.
        addInfoRow(mainInfoFrame, getString(R.string.phone), property.getPhone());
        addInfoRow(mainInfoFrame, getString(R.string.address), property.getPropertyAddress());
    }

    private void loadFacilities() {
        // Only setData matters to this screen. The loading, error and retry callbacks are empty,
        // so a failed facilities request shows no message here.
        facilitiesPresenter = new FacilitiesPresenter(new BaseView() {
            @Override
            public void showLoading(boolean isLoading) {

            }

            @Override
            public void setData(Object output) {
                // The output is cast without a check to List<Facility>. bindFacilities treats each
                // entry as a parent with a child list and filters the children by the property's
                // ids.
                bindFacilities((List<Facility>) output);
            }

            @Override
            public void showErrorMassage(String message) {

            }

            @Override
            public void showRetry(String message) {

            }
        });
        facilitiesPresenter.loadData();
    }

    private void bindFacilities(List<Facility> facilities) {
        // Matches are checked against property.getFacilities(), a linear scan for each child
        // facility.
        // Groups the property's facilities under their parent titles. For example, a parent "A"
        // with children 1, 2 and 3, and a property holding ids [1, 3], gives the entry "A" -> "t1،
        // t3". Hashtable rejects null keys and values, so a null parent or child title throws
        // NullPointerException.
        Hashtable<String, String> table = new Hashtable<String, String>();
        // A parent with no matching child never creates an entry, so it gets no row.
        for (Facility acFacilityParent : facilities)
            for (Facility acFacilityChild : acFacilityParent.getChildList())
                if (containsFacility(property.getFacilities(), acFacilityChild.getId())) {
                    if (table.containsKey(acFacilityParent.getTitle()))
                        table.put(acFacilityParent.getTitle(), table.get(acFacilityParent.getTitle()) +"، "+ acFacilityChild.getTitle());
                    else
                        table.put(acFacilityParent.getTitle(), acFacilityChild.getTitle());
                }

        // Rows are rebuilt by index from two separate views of the table, and this pairing relies
        // on keySet and values walking the Hashtable in the same order. Row order follows the
        // table's hash order, not the order of facilities from the presenter.
        List<String> items = new ArrayList<>(table.values());
        List<String> keys = new ArrayList<>(table.keySet());

        for (int i = 0; i < table.size(); i++) {
            String value = items.get(i);
            String key = keys.get(i);
            addInfoRow(facilitiesFrame, key, value);
        }
    }

    private boolean containsFacility(List<Integer> facilityIds, int id) {
        // Returns true on the first non-null id equal to the requested one. The int is boxed for
        // equals, so 3 matches an Integer 3. An empty list gives false.
        for (Integer acFacilityId : facilityIds)
            if (acFacilityId != null && acFacilityId.equals(id))
                return true;
        return false;
    }

    //endregion

    //region *** More Information ***

    private void bindMoreInfo() {
        // Assignment types other than Sell and Rent add no extra details here.
        switch (property.getAssignmentType()) {
            case Sell:
                bindSellDetails();
                break;
            case Rent:
                bindRentDetails();
                break;
        }

        // Only table rows are counted; circle slots filled by addImageInfo do not keep the section
        // visible. With no rows, both the table and its heading are hidden.
        if (moreInfoFrame.getChildCount() == 0) {
            moreInfoFrame.setVisibility(View.GONE);
            moreInformationTitle.setVisibility(View.GONE);
        }
    }

    private void bindImages() {
        // Each non-empty image URL becomes one slide. Its empty-state picture is the large default
        // image for the property type.
        if (Utils.hasValue(property.getImageList()) && property.getImageList().size() > 0) {
            hasImages = true;
            for (String img : property.getImageList()) {
                if (Utils.hasValue(img)) {
                    DetailsViewSlider textSliderView = new DetailsViewSlider(getApplicationContext());
                    textSliderView
                            .image(img)
                            .empty(UIUtils.getDefaultImage(property.getPropertyType(), UIUtils.ImageDefaultType.LARGE));

                    sliderLayout.addSlider(textSliderView);
                }
            }
            // The size check counts every list entry, blank ones included. With a single entry the
            // slider is frozen: auto-cycling stops, a transformer that does nothing replaces the
            // page animation, and the indicator is hidden.
            if (property.getImageList().size() < 2) {
                sliderLayout.stopAutoCycle();
                sliderLayout.setPagerTransformer(false, new BaseTransformer() {
                    @Override
                    protected void onTransform(View page, float position) {
                    }
                });
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            }
        } else {
            // With no image list, a single slide shows the property type's large default picture.
            // hasImages remains false, so the slider button is never offered in map modes.
            DetailsViewSlider textSliderView = new DetailsViewSlider(getApplicationContext());
            textSliderView
                    .image(UIUtils.getDefaultImage(property.getPropertyType(), UIUtils.ImageDefaultType.LARGE));

            sliderLayout.addSlider(textSliderView);
        }
    }

    private void bindSellDetails() {
        // For each sale type, the first listed fields go to the four circle slots through
        // addImageInfo and the rest become rows in moreInfoFrame. Null fields and NoChoice enum
        // values are skipped. Slots are taken in call order: for a Vila with no building age,
        // floors takes the first slot and ground area the third.
        switch (property.getPropertyType()) {
            case Vila:
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getFloorCount() != null)
                    addImageInfo(R.drawable.ic_floors, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getDocumentType() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getOverviewMainArea() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_property), Utils.toMeterFormat(getApplicationContext(), property.getOverviewMainArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getRoomCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                // Enum values are shown in their string form, made by concatenating with an empty
                // string.
                if (property.getGeographicalState() != null && property.getGeographicalState() != GeographicalState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.geographical_location), property.getGeographicalState() + "");
                if (property.getResidenceState() != null && property.getResidenceState() != ResidenceState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.housing), property.getResidenceState() + "");
                break;
            case Office:
                // Office puts floor number, building age, room count and main area in the circles,
                // so all four slots fill when every value is set.
                if (property.getFloorNum() != null)
                    addImageInfo(R.drawable.ic_floor, getString(R.string.floor), property.getFloorNum() + "");
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getRoomCount() != null)
                    addImageInfo(R.drawable.ic_room_count, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getDocumentType() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                break;
            // Farm uses only two circles, for document type and ground area; passage width is its
            // only table row.
            case Farm:
                if (property.getDocumentType() != null)
                    addImageInfo(R.drawable.ic_type_of_document, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                break;
            case Apartment:
                if (property.getFloorNum() != null)
                    addImageInfo(R.drawable.ic_floor, getString(R.string.floor), property.getFloorNum() + "");
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getRoomCount() != null)
                    addImageInfo(R.drawable.ic_room_count, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), (Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea())));
                if (property.getDocumentType() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getFloorUnitCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.units_per_floor), Utils.toUnitFormat(getApplicationContext(), property.getFloorUnitCount()));
                if (property.getGeographicalState() != null && property.getGeographicalState() != GeographicalState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.geographical_location), property.getGeographicalState() + "");
                if (property.getResidenceState() != null && property.getResidenceState() != ResidenceState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.housing), property.getResidenceState() + "");
                break;
            case Factory:
                if (property.getDocumentType() != null)
                    addImageInfo(R.drawable.ic_type_of_document, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getOverviewMainArea() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_property), Utils.toMeterFormat(getApplicationContext(), property.getOverviewMainArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                if (property.getLicenseDescription() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.license_description), property.getLicenseDescription() + "");
                break;
            // Land puts document type, passage width, property width and ground area in the
            // circles. Its remaining fields become rows.
            case Land:
                if (property.getDocumentType() != null)
                    addImageInfo(R.drawable.ic_type_of_document, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getWidthPassage() != null)
                    addImageInfo(R.drawable.ic_width_passage, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                if (property.getOverviewMainArea() != null)
                    addImageInfo(R.drawable.ic_width_property, getString(R.string.width_property), Utils.toMeterFormat(getApplicationContext(), property.getOverviewMainArea()) + "");
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()) + "");
                if (property.getReformM() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.reform_m), Utils.toMeterFormat(getApplicationContext(), property.getReformM()));
                if (property.getGeographicalState() != null && property.getGeographicalState() != GeographicalState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.geographical_location), property.getGeographicalState() + "");
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                if (property.getLicenseDescription() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.license_description), property.getLicenseDescription() + "");
                if (property.getFloorCountLicense() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floor_count_license), property.getFloorCountLicense() + "");
                break;
            case Shop:
                if (property.getDocumentType() != null)
                    addImageInfo(R.drawable.ic_type_of_document, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getWidthPassage() != null)
                    addImageInfo(R.drawable.ic_width_passage, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                if (property.getOverviewMainArea() != null)
                    addImageInfo(R.drawable.ic_width_property, getString(R.string.width_property), Utils.toMeterFormat(getApplicationContext(), property.getOverviewMainArea()) + "");
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()) + "");
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getJobHistory() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.previous_jobs), property.getJobHistory());
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                break;
            // Animal listings show the animal type's display title in a circle, but only when the
            // type is set and is not NoChoice.
            case Animal:
                if (property.getDocumentType() != null)
                    addImageInfo(R.drawable.ic_type_of_document, getString(R.string.document_type), property.getDocumentType().toString());
                if (property.getAnimalTypeId() != null && property.getAnimalTypeId() != AnimalType.NoChoice)
                    addImageInfo(R.drawable.ic_type_of_animal, getString(R.string.animal_type), property.getAnimalTypeFaTitle());
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getBuildingAge() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                if (property.getLicenseDescription() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.license_description), property.getLicenseDescription() + "");
                break;
        }
    }

    private void bindRentDetails() {
        // Rental details follow the same split as the sale ones. Farm and Land have no case here,
        // so a rental of those types adds nothing, and bindMoreInfo then hides the section.
        switch (property.getPropertyType()) {
            case Vila:
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getFloorCount() != null)
                    addImageInfo(R.drawable.ic_floors, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getRoomCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                if (property.getGeographicalState() != null && property.getGeographicalState() != GeographicalState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.geographical_location), property.getGeographicalState() + "");
                if (property.getResidenceState() != null && property.getResidenceState() != ResidenceState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.housing), property.getResidenceStateFaTitle() + "");
                // The student-house flag becomes a yes or no row only when it is non-null.
                if (property.getStudentHouse() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.student_home), property.getStudentHouse() ? getString(R.string.yes) : getString(R.string.no));
                break;
            case Office:
                if (property.getFloorNum() != null)
                    addImageInfo(R.drawable.ic_floor, getString(R.string.floor), property.getFloorNum() + "");
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getRoomCount() != null)
                    addImageInfo(R.drawable.ic_room_count, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                break;
            case Apartment:
                if (property.getFloorNum() != null)
                    addImageInfo(R.drawable.ic_floor, getString(R.string.floor), property.getFloorNum() + "");
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getRoomCount() != null)
                    addImageInfo(R.drawable.ic_room_count, getString(R.string.room_count), Utils.toRoomFormat(getApplicationContext(), property.getRoomCount()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getFloorUnitCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.units_per_floor), Utils.toUnitFormat(getApplicationContext(), property.getFloorUnitCount()));
                if (property.getGeographicalState() != null && property.getGeographicalState() != GeographicalState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.geographical_location), property.getGeographicalState() + "");
                if (property.getResidenceState() != null && property.getResidenceState() != ResidenceState.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.housing), property.getResidenceState() + "");
                if (property.getStudentHouse() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.student_home), property.getStudentHouse() ? getString(R.string.yes) : getString(R.string.no));
                break;
            case Factory:
                if (property.getBuildingAge() != null)
                    addImageInfo(R.drawable.ic_life_of_property, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                break;
            case Animal:
                // Unlike the sale case, a rented Animal listing shows building age as a table row,
                // leaving the circles for animal type and areas.
                if (property.getBuildingAge() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.property_age), Utils.toYearFormat(getApplicationContext(), property.getBuildingAge()));
                if (property.getAnimalTypeId() != null && property.getAnimalTypeId() != AnimalType.NoChoice)
                    addImageInfo(R.drawable.ic_type_of_animal, getString(R.string.animal_type), property.getAnimalTypeFaTitle());
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()));
                if (property.getGroundArea() != null)
                    addImageInfo(R.drawable.ic_land_area, getString(R.string.land_area), Utils.toMeterFormat(getApplicationContext(), property.getGroundArea()));
                if (property.getWidthPassage() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()));
                if (property.getLicenseDescription() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.license_description), property.getLicenseDescription() + "");
                break;
            case Shop:
                // Shop rentals put floor count in a row, then fill circles with passage width,
                // property width and main area.
                if (property.getFloorCount() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.floors), Utils.toFloorFormat(getApplicationContext(), property.getFloorCount()));
                if (property.getWidthPassage() != null)
                    addImageInfo(R.drawable.ic_width_passage, getString(R.string.width_passage), Utils.toMeterFormat(getApplicationContext(), property.getWidthPassage()) + "");
                if (property.getOverviewMainArea() != null)
                    addImageInfo(R.drawable.ic_width_property, getString(R.string.width_property), Utils.toMeterFormat(getApplicationContext(), property.getOverviewMainArea()) + "");
                if (property.getBuildingMainArea() != null)
                    addImageInfo(R.drawable.ic_property_area, getString(R.string.building_main_area), Utils.toMeterFormat(getApplicationContext(), property.getBuildingMainArea()) + "");
                if (property.getJobHistory() != null)
                    addInfoRow(moreInfoFrame, getString(R.string.previous_jobs), property.getJobHistory() + "");
                if (property.getDocumentUsageType() != null && property.getDocumentUsageType() != DocumentUsageType.NoChoice)
                    addInfoRow(moreInfoFrame, getString(R.string.document_usage), property.getDocumentUsageType() + "");
                break;
        }
    }

    //endregion

    //region*** User Information ***

    private void loadAgency() {
        // The owner is fetched by the property's owner user id. The anonymous view switches the
        // three agency frames so that only one shows at a time.
        creatorPresenter = new PropertyDetailsCreatorPresenter(property.getOwnerUserId(), new BaseView() {
            @Override
            public void showLoading(boolean isLoading) {
                if (isLoading) {
                    agencyFrameData.setVisibility(View.GONE);
                    agencyFrameRetry.setVisibility(View.GONE);
                    agencyFrameLoading.setVisibility(View.VISIBLE);
                } else {
                    agencyFrameData.setVisibility(View.VISIBLE);
                    agencyFrameRetry.setVisibility(View.GONE);
                    agencyFrameLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void setData(Object output) {
                // The output is cast to User and bound. The profile button is then wired to open
                // the agency screen for that same user.
                showAgency((User) output);
            }

            public void showAgency(final User user) {
                //region *** Bind Information ***

                bindAgency(user);

                //endregion

                visitProfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityHelper.openAgency(PropertyDetailsActivity.this, user, userAvatar);
                    }
                });
            }

            @Override
            public void showErrorMassage(String message) {

            }

            @Override
            public void showRetry(String message) {
                // The error message also acts as a tap target: the listeners attached after the
                // request restart it from here.
                errorAgencyMsg.setText(message);
                agencyFrameData.setVisibility(View.GONE);
                agencyFrameRetry.setVisibility(View.VISIBLE);
                agencyFrameLoading.setVisibility(View.GONE);
            }
        });
        // The request starts before the retry listeners are attached. Those listeners only matter
        // once showRetry has revealed the retry frame.
        creatorPresenter.loadData();

        // Tapping the error message or the retry button re-runs the same creator request.
        retryAgencyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatorPresenter.loadData();
            }
        });
        errorAgencyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatorPresenter.loadData();
            }
        });
    }

    private void bindAgency(final User user) {
        // A null agency flag counts as not an agency, so the visit-profile button is hidden for
        // plain users and left as laid out otherwise.
        if (user.getAgency() == null || !user.getAgency())
            visitProfile.setVisibility(View.GONE);

        // Owner rows use 14sp text instead of the default 12sp. The user name is shown as the
        // phone value with the TEL link type.
        if (Utils.hasValue(user.getFullName()))
            addInfoRow(agencyInfoFrame, getString(R.string.full_name), user.getFullName(), 14, SmartLinkTextView.LinkType.NORMAL);

        if (Utils.hasValue(user.getAgencyName()))
            addInfoRow(agencyInfoFrame, getString(R.string.agency_name), user.getAgencyName(), 14, SmartLinkTextView.LinkType.NORMAL);

        if (Utils.hasValue(user.getUserName()))
            addInfoRow(agencyInfoFrame, getString(R.string.phone), user.getUserName(), 14, SmartLinkTextView.LinkType.TEL);

        if (Utils.hasValue(user.getAvatarImg())) {
            // Picasso downloads the avatar resized to a square whose side comes from the
            // image_square_download integer resource. The agency header drawable shows while
            // loading and on failure. Without an avatar URL, the layout's own image stays.
            Picasso.with(PropertyDetailsActivity.this).load(user.getAvatarImg()).
                    resize(getApplicationContext().getResources().getInteger(R.integer.image_square_download),
                            getApplicationContext().getResources().getInteger(R.integer.image_square_download)).
                    error(R.drawable.ic_agency_register_header).
                    placeholder(R.drawable.ic_agency_register_header).
                    into(userAvatar);
        }
    }

    //endregion

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The 120-pixel bottom padding moves the map's controls and camera centre up by that
        // amount. showMode(MAP_NORMAL) runs here for both arrival orders. If setData came first,
        // the marker it skipped is placed now. If the map came first, hasLocation is still false
        // and the call does nothing.
        map = googleMap;
        map.setPadding(0, 0, 0, 120);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        showMode(DisplayMode.MAP_NORMAL);
    }

    //region Events Implements
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fav_btn:
                // A favourite tap toggles by the current flag: remove when favourited, add
                // otherwise. The result comes back through setFavorite on the view built in
                // setupFavorite.
                if (property.getFavorated())
                    favoritePresenter.startRemoveFavorite();
                else
                    favoritePresenter.startAddFavorite();
                break;
            case R.id.share_btn:
                // Shares the generated title followed by the details link; see buildShareText.
                Utils.sharing(PropertyDetailsActivity.this, buildShareText());
                break;
            case R.id.earth_btn:
                showMode(DisplayMode.MAP_SATELLITE);
                break;
            case R.id.map_btn:
                showMode(DisplayMode.MAP_NORMAL);
                break;
            case R.id.slider_btn:
                showMode(DisplayMode.SLIDER);
                break;
        }
    }

    private void showMode(DisplayMode mode) {
        // Only SLIDER works without a location, and then it just shows the slider and hides its
        // own button. Both map modes need hasLocation. They swap the earth and map buttons so the
        // one for the current type is hidden, hide the slider, and offer the slider button only
        // when real images exist. The map type is set only once the map is ready; otherwise
        // onMapReady later sets it to normal.
        switch (mode) {
            case SLIDER:
                if (hasLocation) {
                    earthBtn.setVisibility(View.VISIBLE);
                    mapBtn.setVisibility(View.VISIBLE);
                    mapFrame.setVisibility(View.GONE);
                }
                sliderLayout.setVisibility(View.VISIBLE);
                sliderBtn.setVisibility(View.GONE);
                break;

            case MAP_NORMAL:
                if (hasLocation) {
                    if (map != null)
                        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    earthBtn.setVisibility(View.VISIBLE);
                    mapBtn.setVisibility(View.GONE);
                    mapFrame.setVisibility(View.VISIBLE);
                    sliderLayout.setVisibility(View.GONE);
                    if (hasImages)
                        sliderBtn.setVisibility(View.VISIBLE);
                    // A marker is added and the camera animated each time a map mode is entered
                    // with a ready map.
                    showLocationOnMap();
                }
                break;

            case MAP_SATELLITE:
                if (hasLocation) {
                    if (map != null)
                        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    earthBtn.setVisibility(View.GONE);
                    mapBtn.setVisibility(View.VISIBLE);
                    mapFrame.setVisibility(View.VISIBLE);
                    sliderLayout.setVisibility(View.GONE);
                    if (hasImages)
                        sliderBtn.setVisibility(View.VISIBLE);
                    showLocationOnMap();
                }
                break;
        }
    }

    private void showLocationOnMap() {
        // The map must be ready, the property loaded and both coordinates present. This lets
        // setData and onMapReady both call the method without knowing which came first.
        if (map != null && property != null && hasLocation) {
            int resId = -1;

            // The marker icon shows whether the listing is for sale or for rent.
            switch (property.getAssignmentType()) {
                case Sell:
                    resId = R.drawable.ic_place_sale;
                    break;
                case Rent:
                    resId = R.drawable.ic_place_rent;
                    break;
            }

            Bitmap bmp = Utils.getBitmap(getApplicationContext(), resId);
            map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bmp))
                    .position(new LatLng(property.getLatitude(), property.getLongitude()))
                    .title(property.getPropertyTitle())
            );

            // The camera animates to the property's coordinates at zoom level 15, a street-level
            // view.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(property.getLatitude(), property.getLongitude()))
                    .zoom(15)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    //endregion

    //region *** Build ***

    private SmartTextView createInfoView(CellRole role, int size, SmartLinkTextView.LinkType linkType) {
        // Builds one table cell. KEY cells have darker text aligned right. VALUE cells take all
        // spare row width through zero width with weight 1, get 50 pixels of right padding to
        // separate them from the key, and have lighter text aligned left. Padding is in pixels and
        // text size in sp. addInfoRow always passes NORMAL for keys, so only values can carry
        // another link type.
        SmartLinkTextView textView = new SmartLinkTextView(PropertyDetailsActivity.this);
        textView.setLinkType(linkType);
        textView.setGravity(Gravity.RIGHT);

        switch (role) {
            case KEY:
                textView.setPadding(0, 20, 0, 20);
                textView.setTextColor(getResources().getColor(R.color.grey_800));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                textView.setGravity(Gravity.RIGHT);
                break;
            case VALUE:
                textView.setPadding(0, 20, 50, 20);
                textView.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                textView.setTextColor(getResources().getColor(R.color.grey_600));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                textView.setGravity(Gravity.LEFT);
                break;
        }

        return textView;
    }

    private void addInfoRow(TableLayout layout, String title, String value) {
        // Default rows use 12sp text with the NORMAL link type.
        addInfoRow(layout, title, value, 12, SmartLinkTextView.LinkType.NORMAL);
    }

    private void addInfoRow(TableLayout layout, String title, String value, int textSize, SmartLinkTextView.LinkType linkType) {
        // A row whose value Utils.hasValue rejects is skipped entirely, so an empty field never
        // leaves a title standing alone. The value cell is added before the title cell, so in each
        // row the value is the first child and the title the second.
        if (Utils.hasValue(value)) {
            TableRow row = new TableRow(getApplicationContext());
            row.setGravity(Gravity.CENTER);

            TextView titleView = createInfoView(CellRole.KEY, textSize, SmartLinkTextView.LinkType.NORMAL);
            titleView.setText(title);

            TextView valueView = createInfoView(CellRole.VALUE, textSize, linkType);
            valueView.setText(value);

            row.addView(valueView);
            row.addView(titleView);

            layout.addView(row);
        }
    }

    private void addImageInfo(int image, String title, String subTitle) {
        // Fills the first of the four circle slots that is still GONE, in the fixed order 1 to 4.
        // Once all four are visible, further calls are dropped. A slot counts as free only while
        // GONE, so the slots must start hidden. The title and sub-title are stacked on two lines
        // in the caption.
        CircleImageWithCaption circleImage = null;

        if (imageInfo1.getVisibility() == View.GONE)
            circleImage = imageInfo1;
        else if (imageInfo2.getVisibility() == View.GONE)
            circleImage = imageInfo2;
        else if (imageInfo3.getVisibility() == View.GONE)
            circleImage = imageInfo3;
        else if (imageInfo4.getVisibility() == View.GONE)
            circleImage = imageInfo4;

        if (circleImage != null) {
            circleImage.setVisibility(View.VISIBLE);
            circleImage.setImage(image);
            circleImage.setText(title + "\n" + subTitle);
        }
    }

    private String buildShareText() {
        // The share text is the generated title on one line, then the details link base from
        // Configuration with the property id appended. Building the title also rewrites dateView.
        String strMessage = "";

        strMessage += buildTitle() + "\n";
        strMessage += com.mobile.melkplus.Management.Configuration.DETAILS_LINK + property.getId();

        return strMessage;
    }

    //endregion

    enum CellRole {
        /**
         * Selects the padding, colour, alignment and width styling that createInfoView applies.
         */
        KEY,
        VALUE
    }

    /**
     * Header states chosen by showMode: the image slider, the map in normal type, or the map in
     * hybrid type, which the earth button selects.
     */
    enum DisplayMode {
        SLIDER,
        MAP_NORMAL,
        MAP_SATELLITE
    }
}
