/*
 * Renders one property listing as a list row. The constructor inflates the row layout and binds
 * its views, and setItem then fills them. From the listing's current package it picks accent
 * colors and a sticker, then sets the title, address, a Fresco-loaded main picture, a row of
 * attribute cells built per property type, a favorite button, and price lines styled with color
 * spans. Favorite changes go through a FavoritePropertyPresenter that holds this view. The
 * PropertyView methods at the end toggle the favorite spinner, show error toasts, and store the
 * new favorite state on the bound item.
 */
package com.mobile.melkplus.Base.items.Property;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.enums.PropertyType;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.mobile.ruhallah.commons.widgets.SmartCircularProgressBar;
import com.mobile.ruhallah.commons.widgets.SmartTextView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class ItemViewProperty extends SmartItemView<Property> implements PropertyView
{

    /**
     * Sticker icon, tinted with the package's main color in setItem; it is shown or hidden through
     * stickerLayout together with stickerTextView.
     */
    @BindView(R.id.sticker_view)
    ImageView stickerImageView;

    @BindView(R.id.sticker_layout)
    FrameLayout stickerLayout;

    @BindView(R.id.status_bar)
    View statusBar;

    /**
     * Inner container of the row; init makes both it and the whole row send their clicks to this
     * view.
     */
    @BindView(R.id.frame)
    LinearLayout frame;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.address)
    TextView addressView;

    @BindView(R.id.assignment_type)
    TextView assignmentTypeView;

    @BindView(R.id.property_type)
    TextView propertyTypeView;

    @BindView(R.id.sticker_text)
    TextView stickerTextView;

    @BindView(R.id.frame_attrs)
    LinearLayout frameAttrs;

    @BindView(R.id.main_pic)
    SimpleDraweeView mainPic;

    @BindView(R.id.price)
    TextView priceView;

    /**
     * Second price line, made visible only for a non-adaptive Sell listing with an off, where it
     * holds the struck-through full total.
     */
    @BindView(R.id.off_price)
    TextView offPriceView;

    @BindView(R.id.prepayment)
    TextView prepaymentView;

    @BindView(R.id.rent)
    TextView rentView;

    @BindView(R.id.fav_btn)
    ImageButton favBtnView;

    /**
     * Spinner that takes the favorite button's place while showFavoriteLoading(true) is in effect.
     */
    @BindView(R.id.fav_loading)
    SmartCircularProgressBar favLoading;

    /**
     * Countdown shown only for QuickSell listings; expireOffDay and expireOffHour receive the
     * two-digit day and hour values from setPriceViews.
     */
    @BindView(R.id.expire_off_frame)
    LinearLayout expireOffFrame;

    @BindView(R.id.expire_off_hour)
    TextView expireOffHour;

    @BindView(R.id.expire_off_day)
    TextView expireOffDay;



    /**
     * Selects the coloring that createPriceSpannable applies to a price line. NORMAL and URGENT
     * differ only in the amount's color, while OFF greys everything and strikes it through.
     * ADAPTIVE matches no case there, so passing it returns null; the adaptive text is built
     * inline in setPriceViews instead.
     */
    enum PriceStyle
    {
        NORMAL, URGENT, OFF, ADAPTIVE
    }

    /**
     * Context given to the constructor, used to create the divider and attribute views that are
     * added at runtime.
     */
    private Context context;
    /**
     * Created with this view, so the presenter holds a PropertyView reference to this row. The
     * favorite button's listener starts add or remove requests on it.
     */
    private FavoritePropertyPresenter presenter;

    /**
     * The order matters here. The presenter exists before any bind, onBuildView inflates
     * item_property into this view, and only then can init bind fields, because ButterKnife looks
     * the ids up among views that must already be inflated.
     */
    public ItemViewProperty(Context context) {
        super(context);
        this.context = context;

        this.presenter = new FavoritePropertyPresenter(this);

        onBuildView();
        init();

    }

    /**
     * Inflates the row layout with this view as root, so the layout's children become children of
     * this view. A subclass that overrides this must still provide every id bound by the fields
     * above.
     */
    protected void onBuildView() {
        this.inflate(getContext(), R.layout.item_property,  this);
    }

    protected void init() {
        // Binds the annotated fields to the freshly inflated children, then makes this view the
        // click listener for both the whole row and the inner frame.
        ButterKnife.bind(this, this);
        setOnClickListener(this);
        frame.setOnClickListener(this);
    }

    /**
     * A null item leaves every view as it was. Otherwise the steps run in order on the inherited
     * item field, which the helpers read instead of the parameter, so super.setItem is called
     * before them. Each helper resets what it owns: attribute cells are rebuilt and price lines
     * are hidden first. This keeps a reused row from carrying the previous listing's data in those
     * parts.
     */
    @Override
    public void setItem(Property item, int position) {
        super.setItem(item, position);

        if (item != null)
        {

            // Accent colors start at 0. The Presell case below sets neither, so for a free Presell
            // listing the status bar, assignment text and sticker tint all receive 0, which as an
            // ARGB int is fully transparent.
            int color = 0;
            int colorDark = 0;

            // Sticker visibility depends on the package: Special always shows it with the special2
            // text, QuickSell shows it only when the listing has an off, and Free hides it.
            switch (item.getCurrentPackage())
            {
                case QuickSell:
                    color = getResources().getColor(R.color.urgent);
                    colorDark = getResources().getColor(R.color.urgent2);
                    if (item.getHaveOff())
                    {
                        stickerLayout.setVisibility(VISIBLE);
                        // The percent sign is placed before the number, so an off of 20 shows as
                        // "%20".
                        stickerTextView.setText("%" + item.getOff());
                    }
                    else
                        stickerLayout.setVisibility(GONE);
                    break;

                case Special:
                    color = getResources().getColor(R.color.special);
                    colorDark = getResources().getColor(R.color.special2);
                    stickerLayout.setVisibility(VISIBLE);
                    stickerTextView.setText(getResources().getString(R.string.special2));
                    break;

                case Free:
                    switch (item.getAssignmentType()) {
                        case Presell:

                            break;
                        case Sell:
                            color = getResources().getColor(R.color.sell);
                            colorDark = getResources().getColor(R.color.sell2);
                            break;
                        case Rent:
                            color = getResources().getColor(R.color.rent);
                            colorDark = getResources().getColor(R.color.rent2);
                            break;
                    }
                    stickerLayout.setVisibility(GONE);
                    break;
            }

            // The status bar takes the darker shade, while the assignment label and sticker icon
            // take the main shade. The icon is tinted with SRC_IN so only its opaque shape takes
            // the color.
            statusBar.setBackgroundColor(colorDark);
            assignmentTypeView.setTextColor(color);
            stickerImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));


            titleView.setText(item.getPropertyTitle());
            // Address and property type each fall back to the atrr_null string when the model
            // returns null.
            addressView.setText((item.getPropertyAddress() != null)
                    ? item.getPropertyAddress().toString()
                    : getResources().getString(R.string.atrr_null));

            propertyTypeView.setText((item.getPropertyType() != null)
                    ? item.getPropertyType().toString()
                    : getResources().getString(R.string.atrr_null));

            setAssignmentText();

            bindMainPicture();

            showAttributes();

            setFavoriteButton();

            setPriceViews();

        }
    }

    /**
     * Rebuilds the attribute row on each bind. It clears the old cells, then adds the new ones
     * from last to first with a divider between neighbours. The test (i-1) != -1 is simply i != 0,
     * so no divider follows the final cell added. Example with three cells: cell 2, divider, cell
     * 1, divider, cell 0. An empty array, as returned when there is no property type, leaves the
     * row empty.
     */
    private void showAttributes() {
        SmartTextView[] attrViews = createAttributeViews(item);
        frameAttrs.removeAllViews();
        for (int i = attrViews.length-1; i >= 0; i--)
        {
            frameAttrs.addView(attrViews[i]);
            if ((i-1) != -1)
                frameAttrs.addView(getDivider());
        }
    }

    /**
     * Sets a new hierarchy on every bind, with a placeholder chosen by UIUtils from the property
     * type and scaled with center-crop. A request is built only when an image URL exists. It asks
     * Fresco to resize to the width and height stored as integer resources, and setOldController
     * passes the current controller to the builder so Fresco can reuse it.
     */
    private void bindMainPicture()
    {
        int resImageDefault = UIUtils.getDefaultImage(item.getPropertyType(), UIUtils.ImageDefaultType.SMALL);

        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setPlaceholderImage(resImageDefault)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        mainPic.setHierarchy(hierarchy);

        if (item.getImageUrl() != null)
        {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(item.getImageUrl()))
                    .setResizeOptions(new ResizeOptions(getContext().getResources().getInteger(R.integer.image_list_width_download), getContext().getResources().getInteger(R.integer.image_list_height_download)))
                    .build();

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(mainPic.getController());

            controller.setImageRequest(request);
            mainPic.setController(controller.build());
        }
    }

    /**
     * Builds the label from the assignment type's toString, then appends a space and the urgent or
     * special string for a QuickSell or Special package; Free appends nothing. The view is written
     * only when the assignment type is non-null.
     */
    private void setAssignmentText()
    {
        if (item.getAssignmentType() != null)
        {


            String s =   "" + item.getAssignmentType().toString();
            switch (item.getCurrentPackage())
            {
                case QuickSell:
                    s += " " + getResources().getString(R.string.urgent);
                    break;
                case Special:
                    s += " " + getResources().getString(R.string.special);
                    break;
                case Free:
                    break;
            }
            assignmentTypeView.setText(s);
        }
    }

    /**
     * Shows the filled or hollow heart according to the item's current flag. The listener is
     * replaced on each bind and reads item.getFavorated() at click time rather than at bind time,
     * so after setFavorite flips the flag, the next click asks the presenter for the opposite
     * action.
     */
    private void setFavoriteButton()
    {
        if (this.item.getFavorated())
            favBtnView.setImageResource(R.drawable.ic_fav);
        else
            favBtnView.setImageResource(R.drawable.ic_fav_hollow);

        favBtnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getFavorated())
                    presenter.startRemoveFavorite();
                else
                    presenter.startAddFavorite();
            }
        });
    }

    private void setPriceViews()
    {
        // Price views and the countdown are updated only when the property type is set. The price
        // lines start hidden, so a row reused for another property keeps none of its prices.
        priceView.setVisibility(GONE);
        offPriceView.setVisibility(GONE);
        prepaymentView.setVisibility(GONE);
        rentView.setVisibility(GONE);
        if (item.getPropertyType() != null)
        {
            // Currency suffix with its own leading space, used by the rent lines;
            // createPriceSpannable builds its own copy for the Sell lines.
            String toman = " " + getResources().getString(R.string.toman);

            // The countdown frame is shown only for QuickSell listings whose remaining-days array
            // has exactly two entries, day then hour, with at least one entry holding a value per
            // Utils.hasValue. Every other path hides it.
            if (item.getCurrentPackage() == PackageType.QuickSell)
            {
                if (Utils.hasValue(item.getPackageRemainingDays()))
                {
                    if (item.getPackageRemainingDays().length == 2 && (Utils.hasValue(item.getPackageRemainingDays()[0]) || Utils.hasValue(item.getPackageRemainingDays()[1]))) {
                        expireOffFrame.setVisibility(VISIBLE);
                        // %02d pads each number to two digits, so 3 days and 7 hours display as
                        // "03" and "07".
                        expireOffDay.setText(String.format("%02d", item.getPackageRemainingDays()[0]));
                        expireOffHour.setText(String.format("%02d", item.getPackageRemainingDays()[1]));
                    } else
                        expireOffFrame.setVisibility(GONE);
                }
                else
                    expireOffFrame.setVisibility(GONE);
            }
            else
                expireOffFrame.setVisibility(GONE);


            // Switching on a null assignment type throws a NullPointerException. Presell matches
            // no case here, so the price views stay hidden.
            switch (item.getAssignmentType())
            {
                // Sell shows a single price line, plus the struck-through line when the listing
                // has an off. Price text is written only when Utils.hasValue finds an adaptive
                // flag on the item.
                case Sell:
                    prepaymentView.setVisibility(GONE);
                    rentView.setVisibility(GONE);
                    priceView.setVisibility(VISIBLE);
                    offPriceView.setVisibility(GONE);
                    String priceTitle = getResources().getString(R.string.price_cama);

                    // The trailing space separates the label from the amount, and the span ranges
                    // built from priceTitle.length() count it as part of the label.
                    priceTitle = priceTitle + " ";


                    if (Utils.hasValue(item.getAdaptive()))
                    {
                        if (!item.getAdaptive())
                        {
                            Spannable span_price;

                            // With an off, priceView gets the discounted value with the amount in
                            // red (URGENT), and offPriceView gets the full total in grey with a
                            // strikethrough (OFF).
                            if (item.getHaveOff())
                            {
                                offPriceView.setVisibility(VISIBLE);

                                span_price = createPriceSpannable(priceTitle, item.getOffValue(), PriceStyle.URGENT);
                                priceView.setText(span_price);

                                span_price = createPriceSpannable(priceTitle, item.getTotalPrice(), PriceStyle.OFF);
                                offPriceView.setText(span_price);
                            }
                            else
                            {
                                span_price = createPriceSpannable(priceTitle, item.getTotalPrice(), PriceStyle.NORMAL);
                                priceView.setText(span_price);
                            }



                        }
                        else
                        {
                            // Adaptive listings show the adaptive string where an amount would go,
                            // with no currency suffix. The label is colored grey_700 and the word
                            // is colored price_color.
                            String Adaptive = getResources().getString(R.string.adaptive);
                            Spannable span_price_adaptive = new SpannableString(priceTitle + Adaptive);
                            span_price_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                                    0,
                                    priceTitle.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                                    priceTitle.length(),
                                    priceTitle.length() + Adaptive.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceView.setText(span_price_adaptive);
                        }
                    }

                    break;
                case Rent:

                    // Rent shows a prepayment line and a monthly rent line in place of the single
                    // price line.
                    prepaymentView.setVisibility(VISIBLE);
                    rentView.setVisibility(VISIBLE);
                    priceView.setVisibility(GONE);
                    offPriceView.setVisibility(GONE);

                    String prepayment = getResources().getString(R.string.price_prepayment_cama);
                    String rent = getResources().getString(R.string.price_rent_cama);

                    prepayment = prepayment + " ";
                    rent = rent + " ";

                    if (Utils.hasValue(item.getAdaptive()))
                    {
                        if (!item.getAdaptive()) {
                            String deposite = "";
                            // The deposit is formatted with %,.0f, so it is a floating value
                            // rounded to a whole number with grouping; 1500000.0 gives "1,500,000"
                            // under a comma-grouping locale. A missing deposit shows atrr_null but
                            // still receives the currency suffix.
                            if (item.getDepositPrice() != null)
                                deposite = String.format("%,.0f", item.getDepositPrice());
                            else
                                deposite = getResources().getString(R.string.atrr_null);
                            // Three color ranges cover the line: the label from 0 to
                            // prepayment.length(), the amount up to prepayment.length() +
                            // deposite.length(), and the suffix from there to the end. A 10-char
                            // label with "1,500,000" (9 chars) gives 0-10, 10-19 and 19 to the
                            // end.
                            Spannable span_price_prepayment = new SpannableString(prepayment + deposite + toman);
                            span_price_prepayment.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                                    0,
                                    prepayment.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_prepayment.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                                    prepayment.length(),
                                    prepayment.length() + deposite.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_prepayment.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                                    prepayment.length() + deposite.length(),
                                    span_price_prepayment.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            prepaymentView.setText(span_price_prepayment);


                            String monthlyRent = "";
                            // Monthly rent uses %,d, which requires an integral value; 2500000
                            // becomes "2,500,000". The spans that follow split the line the same
                            // way as the prepayment line.
                            if (item.getMonthlyRentPrice() != null)
                                monthlyRent = String.format("%,d", item.getMonthlyRentPrice());
                            else
                                monthlyRent = getResources().getString(R.string.atrr_null);
                            Spannable span_price_rent = new SpannableString(rent + monthlyRent + toman);
                            span_price_rent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                                    0,
                                    rent.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_rent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                                    rent.length(),
                                    rent.length() + monthlyRent.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_rent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                                    rent.length() + monthlyRent.length(),
                                    span_price_rent.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rentView.setText(span_price_rent);
                        }
                        else
                        {
                            // In the adaptive case both rent lines show the adaptive string with
                            // no amount and no currency suffix.
                            String adaptive = getResources().getString(R.string.adaptive);
                            Spannable span_price_adaptive = new SpannableString(rent + adaptive);
                            span_price_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                                    0,
                                    rent.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                                    rent.length(),
                                    rent.length() + adaptive.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rentView.setText(span_price_adaptive);


                            Spannable span_price_prepayment_adaptive = new SpannableString(prepayment + adaptive);
                            span_price_prepayment_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                                    0,
                                    prepayment.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span_price_prepayment_adaptive.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                                    prepayment.length(),
                                    prepayment.length() + adaptive.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            prepaymentView.setText(span_price_prepayment_adaptive);
                        }

                    }

                    break;
            }

        }
    }

    /**
     * Formats a Long price with %,d, or uses atrr_null when the value is null, and wraps title +
     * amount + " " + toman in color spans chosen by priceStyle. The title is expected to carry its
     * own trailing space. Example: a 7-char title and 1200000 give "1,200,000" and spans [0,7),
     * [7,16), [16,end). ADAPTIVE falls through the switch and null is returned, so callers pass
     * only NORMAL, URGENT or OFF.
     */
    private Spannable createPriceSpannable(String title, Long value, PriceStyle priceStyle)
    {
        Spannable span_price = null;

        String priceString;
        if (value != null) {
            priceString = String.format("%,d", value);
        } else
            priceString = getResources().getString(R.string.atrr_null);
        String toman = " " + getResources().getString(R.string.toman);

        switch (priceStyle)
        {
            case NORMAL:
                span_price = new SpannableString(title + priceString + toman);

                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                        0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.price_color)),
                        title.length(),
                        title.length() + priceString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                        title.length() + priceString.length(),
                        span_price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                break;

            case URGENT:
                span_price = new SpannableString(title + priceString + toman);

                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                        0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // URGENT differs from NORMAL only at this span: the amount is colored red_A700
                // instead of price_color.
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_A700)),
                        title.length(),
                        title.length() + priceString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                        title.length() + priceString.length(),
                        span_price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case OFF:
                span_price = new SpannableString(title + priceString + toman);

                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_700)),
                        0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                        title.length(),
                        title.length() + priceString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_price.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_800)),
                        title.length() + priceString.length(),
                        span_price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The strikethrough spans the whole text, label and suffix included, so the entire
                // pre-discount line reads as crossed out.
                span_price.setSpan(new StrikethroughSpan(),
                        0,
                        span_price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        return span_price;
    }

    private View getDivider()
    {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
        params.setMargins(getContext().getResources().getInteger(R.integer.gap_between_features), 10, getContext().getResources().getInteger(R.integer.gap_between_features), 10);
        line.setLayoutParams(params);
        line.setBackgroundColor(getResources().getColor(R.color.grey_400));
        return line;
    }

    /**
     * Builds the attribute cells for a property: none when the type is null, otherwise attrCount
     * views that share a text size, centering and grey_800 color. Each view is then filled per
     * type with an icon drawn above the text. A present value is shown formatted (areas through
     * Utils.toMeterFormat, rooms through Utils.toRoomFormat). A missing value shows the
     * attribute's own label string instead and is greyed by markMissing.
     */
    private SmartTextView[] createAttributeViews(Property property)
    {
        SmartTextView[] attrViews;

        if (property.getPropertyType() == null)
            attrViews = new SmartTextView[0];
        else {
            // Sets how many attribute slots each case may fill: Farm gets 2, an Animal,
            // Factory or Shop not for Sell gets 3, and everything else gets 4. Every case below must stay
            // within this count. Animal, Factory and Shop write slot 3 only for Sell, which is why
            // their non-Sell count is 3. If you change a case's slots, change this count too.
            int attrCount = (property.getPropertyType() == PropertyType.Farm)? 2:4;
            if (property.getAssignmentType() != AssignmentType.Sell
                    && (property.getPropertyType() == PropertyType.Animal
                    || property.getPropertyType() == PropertyType.Factory
                    || property.getPropertyType()== PropertyType.Shop))
                attrCount = 3;


            attrViews = new SmartTextView[attrCount];
            for (int i=0;i<attrCount;i++)
            {
                attrViews[i] = new SmartTextView(context);
                // getDimensionPixelSize already returns pixels, so the size is applied with
                // COMPLEX_UNIT_PX; the default sp unit would scale it again.
                attrViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) getResources().getDimensionPixelSize(R.dimen.property_sub_content));
                attrViews[i].setGravity(Gravity.CENTER);
                attrViews[i].setTextColor(getResources().getColor(R.color.grey_800));
            }

            // floor is a suffix and floorOf a prefix, each carrying its own separating space. A
            // floor count of 3 reads as "3" followed by the floor word, and a floor number of 2
            // reads as the floor_of word, a space, then "2".
            String floor = " " + getResources().getString(R.string.floor);
            String floorOf = getResources().getString(R.string.floor_of) + " ";

            String age = " " + getResources().getString(R.string.age);

            switch (property.getPropertyType())
            {
                case Vila:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_land_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getGroundArea()) ? Utils.toMeterFormat(getContext(), property.getGroundArea()) : getResources().getString(R.string.ground_area));
                    if (!Utils.hasValue(property.getGroundArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_floors, 0, 0);
                    attrViews[2].setText((property.getFloorCount() != null) ? property.getFloorCount().toString() + floor : getResources().getString(R.string.floors));
                    if (property.getFloorCount() == null)
                        markMissing(attrViews[2]);

                    attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_life_of_property, 0, 0);
                    attrViews[3].setText((property.getBuildingAge() != null) ? property.getBuildingAge().toString() + age: getResources().getString(R.string.property_age));
                    if (property.getBuildingAge() == null)
                        markMissing(attrViews[3]);

                    break;
                case Apartment:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_room_count, 0, 0);
                    attrViews[1].setText((property.getRoomCount() != null) ? Utils.toRoomFormat(getContext(), property.getRoomCount()) : getResources().getString(R.string.room_count));
                    if (property.getRoomCount() == null)
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_life_of_property, 0, 0);
                    attrViews[2].setText((property.getBuildingAge() != null) ? property.getBuildingAge().toString() + age: getResources().getString(R.string.property_age));
                    if (property.getBuildingAge() == null)
                        markMissing(attrViews[2]);

                    attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_floor, 0, 0);
                    attrViews[3].setText((property.getFloorNum() != null) ? floorOf + property.getFloorNum().toString() : getResources().getString(R.string.floor_of));
                    if (property.getFloorNum() == null)
                        markMissing(attrViews[3]);

                    break;
                case Office:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_room_count_office, 0, 0);
                    attrViews[1].setText((property.getRoomCount() != null) ? Utils.toRoomFormat(getContext(), property.getRoomCount()) : getResources().getString(R.string.room_count));
                    if (property.getRoomCount() == null)
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_floor, 0, 0);
                    attrViews[2].setText((property.getFloorNum() != null) ? floorOf + property.getFloorNum().toString() : getResources().getString(R.string.floor));
                    if (property.getFloorNum() == null)
                        markMissing(attrViews[2]);

                    attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_life_of_property, 0, 0);
                    attrViews[3].setText((property.getBuildingAge() != null) ? property.getBuildingAge().toString() + age: getResources().getString(R.string.property_age));
                    if (property.getBuildingAge() == null)
                        markMissing(attrViews[3]);

                    break;
                case Animal:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_land_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getGroundArea()) ? Utils.toMeterFormat(getContext(), property.getGroundArea()) : getResources().getString(R.string.ground_area));
                    if (!Utils.hasValue(property.getGroundArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_animal, 0, 0);
                    // Whether the title is shown is decided by Utils.hasValue on the animal type
                    // id; the displayed text then comes from getAnimalTypeFaTitle.
                    attrViews[2].setText(Utils.hasValue(property.getAnimalTypeId()) ? property.getAnimalTypeFaTitle().toString() : getResources().getString(R.string.animal_type));
                    if (!Utils.hasValue(property.getAnimalTypeId()))
                        markMissing(attrViews[2]);

                    if (property.getAssignmentType() == AssignmentType.Sell) {
                        attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_document, 0, 0);
                        attrViews[3].setText(Utils.hasValue(property.getDocumentType()) ? property.getDocumentType().toString() : getResources().getString(R.string.document_type));
                        if (!Utils.hasValue(property.getDocumentType()))
                            markMissing(attrViews[3]);
                    }

                    break;
                case Farm:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_land_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getGroundArea()) ? Utils.toMeterFormat(getContext(), property.getGroundArea()) : getResources().getString(R.string.ground_area));
                    if (!Utils.hasValue(property.getGroundArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_document, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getDocumentType()) ? property.getDocumentType().toString() : getResources().getString(R.string.document_type));
                    if (!Utils.hasValue(property.getDocumentType()))
                        markMissing(attrViews[1]);

                    break;
                case Factory:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_land_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getGroundArea()) ? Utils.toMeterFormat(getContext(), property.getGroundArea()) : getResources().getString(R.string.ground_area));
                    if (!Utils.hasValue(property.getGroundArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_life_of_property, 0, 0);
                    attrViews[2].setText((property.getBuildingAge() != null) ? property.getBuildingAge().toString() + age: getResources().getString(R.string.property_age));
                    if (property.getBuildingAge() == null)
                        markMissing(attrViews[2]);

                    if (property.getAssignmentType() == AssignmentType.Sell) {
                        attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_document, 0, 0);
                        attrViews[3].setText(Utils.hasValue(property.getDocumentType()) ? property.getDocumentType().toString() : getResources().getString(R.string.document_type));
                        if (!Utils.hasValue(property.getDocumentType()))
                            markMissing(attrViews[3]);
                    }

                    break;
                case Land:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_land_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getGroundArea()) ? Utils.toMeterFormat(getContext(), property.getGroundArea()) : getResources().getString(R.string.ground_area));
                    if (!Utils.hasValue(property.getGroundArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_width_passage, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getWidthPassage()) ? Utils.toMeterFormat(getContext(), property.getWidthPassage()) : getResources().getString(R.string.width_passage));
                    if (!Utils.hasValue(property.getWidthPassage()))
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_width_property, 0, 0);
                    attrViews[2].setText(Utils.hasValue(property.getOverviewMainArea()) ? Utils.toMeterFormat(getContext(), property.getOverviewMainArea()) : getResources().getString(R.string.width_property));
                    if (!Utils.hasValue(property.getOverviewMainArea()))
                        markMissing(attrViews[2]);

                    attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_document, 0, 0);
                    attrViews[3].setText(Utils.hasValue(property.getDocumentType()) ? property.getDocumentType().toString() : getResources().getString(R.string.document_type));
                    if (!Utils.hasValue(property.getDocumentType()))
                        markMissing(attrViews[3]);

                    break;
                case Shop:

                    attrViews[0].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_property_area, 0, 0);
                    attrViews[0].setText(Utils.hasValue(property.getBuildingMainArea()) ? Utils.toMeterFormat(getContext(), property.getBuildingMainArea()) : getResources().getString(R.string.building_main_area));
                    if (!Utils.hasValue(property.getBuildingMainArea()))
                        markMissing(attrViews[0]);

                    attrViews[1].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_width_property, 0, 0);
                    attrViews[1].setText(Utils.hasValue(property.getOverviewMainArea()) ? Utils.toMeterFormat(getContext(), property.getOverviewMainArea()) : getResources().getString(R.string.width_property));
                    if (!Utils.hasValue(property.getOverviewMainArea()))
                        markMissing(attrViews[1]);

                    attrViews[2].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_width_passage, 0, 0);
                    attrViews[2].setText(Utils.hasValue(property.getWidthPassage()) ? Utils.toMeterFormat(getContext(), property.getWidthPassage()) : getResources().getString(R.string.width_passage));
                    if (!Utils.hasValue(property.getWidthPassage()))
                        markMissing(attrViews[2]);

                    if (property.getAssignmentType() == AssignmentType.Sell) {
                        attrViews[3].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_type_of_document, 0, 0);
                        attrViews[3].setText(Utils.hasValue(property.getDocumentType()) ? property.getDocumentType().toString() : getResources().getString(R.string.document_type));
                        if (!Utils.hasValue(property.getDocumentType()))
                            markMissing(attrViews[3]);
                    }

                    break;

            }
        }

        return attrViews;
    }


    // Greys out the text and icons of an attribute that has no value
    private void markMissing(TextView attrView)
    {
        attrView.setTextColor(getResources().getColor(R.color.grey_600));
        // getCompoundDrawables returns the left, top, right and bottom slots. createAttributeViews
        // sets only the top icon, so the other three entries are null and are skipped.
        for(Drawable d : attrView.getCompoundDrawables())
        {
            if(d!=null)
            {
                d.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.grey_600), PorterDuff.Mode.SRC_IN));
                DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource. The color filter and the tint both
                // apply the same grey with SRC_IN.
                DrawableCompat.setTint(d.mutate(), getResources().getColor(R.color.grey_600));
            }
        }

    }

    /**
     * Swaps the favorite button and its spinner. INVISIBLE rather than GONE keeps the hidden
     * view's space, so the row's layout does not shift while a request runs.
     */
    @Override
    public void showFavoriteLoading(boolean isLoading) {
        if (isLoading) {
            favBtnView.setVisibility(INVISIBLE);
            favLoading.setVisibility(VISIBLE);
        } else {
            favBtnView.setVisibility(VISIBLE);
            favLoading.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void showErrorMassage(String message) {

        // Shows the message as an error toast built by SmartToast in this view's context.
        SmartToast.error(getContext(), message).show();
    }

    /**
     * Stores the new state on the bound item before updating the icon. The button's listener reads
     * the item at click time, so the next click picks the opposite action.
     */
    @Override
    public void setFavorite(Boolean newState) {
        item.setFavorated(newState);
        if (newState)
            favBtnView.setImageResource(R.drawable.ic_fav);
        else
            favBtnView.setImageResource(R.drawable.ic_fav_hollow);
    }

    /**
     * Exposes the item bound by the latest setItem through the PropertyView interface.
     */
    @Override
    public Property getProperty() {
        return item;
    }
}
