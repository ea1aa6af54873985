/*
 * Shows nearby properties as swipeable pages. addItemAll replaces the backing list and notifies
 * the pager, which then calls instantiateItem to inflate item_property_in_map for a position and
 * bindItemView to fill in its status colour, address, image and price texts. Because
 * getItemPosition reports every page as gone, each data change rebuilds all visible pages from the
 * current list. Page taps go to the OnItemListClickListener given at construction, together with
 * the Property and its position, and get returns a property by page index.
 */
package com.mobile.melkplus.MyAroundProperties;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.items.SpecialProperty.OnItemListClickListener;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapterMyAroundProperties extends PagerAdapter {
    /**
     * Backing list owned by the adapter; addItemAll copies entries into it rather than keeping the
     * caller's list, so later changes to the caller's list reach the pager only through another
     * addItemAll call.
     */
    private List<Property> properties;
    private Context context;
    /**
     * Called without a null check, so it must be non-null by the time a page is tapped.
     */
    private OnItemListClickListener listener;


    public HorizontalAdapterMyAroundProperties(Context context, OnItemListClickListener listener) {
        this.listener = listener;
        this.context = context;
        properties = new ArrayList<>();
    }

    /**
     * Replaces the whole contents, so an empty list leaves the pager with zero pages;
     * notifyDataSetChanged makes the pager call getCount again and, through getItemPosition,
     * rebuild its pages.
     */
    public void addItemAll(List<Property> properties) {
        this.properties.clear();
        this.properties.addAll(properties);
        notifyDataSetChanged();
    }


    @Override

    public int getCount() {
        return properties.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the inflated View itself, so a page matches its
        // key only by identity.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are never recycled, so every page is rebuilt after the list changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with attachToRoot false so the layout params come from container, and adds the
        // view explicitly below, because PagerAdapter expects instantiateItem to add the page to
        // container itself.
        View newView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_property_in_map, container, false);

        container.addView(newView);

        // position indexes properties directly, so it must be below getCount or get throws.
        bindItemView(properties.get(position), newView, position);

        return newView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView of instantiateItem, using the View returned there as the key.
        container.removeView((View) object);
    }

    private void bindItemView(final Property property, View container, final int position) {
        View statusBar = container.findViewById(R.id.status_bar);
        SimpleDraweeView pic = container.findViewById(R.id.pic);
        TextView address = container.findViewById(R.id.address);
        TextView price = container.findViewById(R.id.price);
        TextView prepayment = container.findViewById(R.id.prepayment);
        TextView rent = container.findViewById(R.id.rent);

        LinearLayout holder = container.findViewById(R.id.frame);


        // The listener captures the property and position of this bind; since every page is
        // rebuilt on each data change, these stay in step with the list.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClickListener(property, position);
            }
        });

        // A missing address shows the atrr_null string instead of an empty field.
        address.setText(property.getPropertyAddress() != null ? property.getPropertyAddress().toString() : context.getResources().getString(R.string.atrr_null));

        // Only a URL accepted by Utils.hasValue gets an image request; otherwise the newly
        // inflated drawee keeps what the layout gives it.
        if (Utils.hasValue(property.getImageUrl())) {
            // ResizeOptions asks Fresco to decode the image down to the width and height held in
            // integer resources, which bounds the memory each page uses.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(property.getImageUrl()))
                    .setResizeOptions(new ResizeOptions(context.getResources().getInteger(R.integer.image_list_width_download),
                            context.getResources().getInteger(R.integer.image_list_height_download)))
                    .build();

            // Passing the old controller lets Fresco reuse it instead of building the view's
            // controller from scratch.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(pic.getController())
                    .setImageRequest(imageRequest)
                    .build();
            pic.setController(controller);

        }
        // The package decides the colour first; the Sell or Rent colour is used only for the Free
        // package, while QuickSell and Special ignore the assignment type.
        if (property.getAssignmentType() != null) {
            // Stays 0 when no case matches, for example Free with an assignment type other than
            // Sell or Rent, and 0 as an ARGB colour is fully transparent.
            int color = 0;
            switch (property.getCurrentPackage()) {
                case Free:
                    switch (property.getAssignmentType()) {
                        case Sell:
                            color = context.getResources().getColor(R.color.sell2);
                            break;
                        case Rent:
                            color = context.getResources().getColor(R.color.rent2);
                    }
                    break;
                case QuickSell:
                    color = context.getResources().getColor(R.color.urgent2);
                    break;
                case Special:
                    color = context.getResources().getColor(R.color.special2);
                    break;
            }
            statusBar.setBackgroundColor(color);
        }
        // Prices are filled in only when both type and assignment are known; otherwise price,
        // prepayment and rent keep their layout defaults.
        if (property.getPropertyType() != null && property.getAssignmentType() != null) {
            String toman = " " + context.getResources().getString(R.string.toman);
            switch (property.getAssignmentType()) {
                case Sell:
                    // Sell shows a single total price line; rent is INVISIBLE rather than GONE, so
                    // it still takes up its space in the layout.
                    prepayment.setVisibility(View.GONE);
                    rent.setVisibility(View.INVISIBLE);
                    price.setVisibility(View.VISIBLE);
                    // current is the label plus one space, and its length is the boundary between
                    // the grey label span and the coloured value span.
                    String current = context.getResources().getString(R.string.price) + " ";
                    // When Utils.hasValue rejects the adaptive flag, no price text is set and the
                    // TextView keeps its layout default.
                    if (Utils.hasValue(property.getAdaptive())) {
                        if (property.getAdaptive()) {
                            String adaptive = context.getResources().getString(R.string.adaptive);
                            // With the adaptive flag set, the adaptive string replaces the number;
                            // the label is coloured grey_700 and the word price_color.
                            Spannable spannable = new SpannableString(current + adaptive);
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                    0, current.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                    current.length(), current.length() + adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            price.setText(spannable);
                        } else {
                            // A null total price leaves the price text unset.
                            if (property.getTotalPrice() != null) {
                                // %,d groups digits with the default locale's separator; for
                                // example, 2500000 becomes 2,500,000 in an English locale.
                                String value = property.getTotalPrice() != null ? String.format("%,d", property.getTotalPrice()) : context.getResources().getString(R.string.atrr_null);
                                // The three spans split the text at two offsets: if current has
                                // length 6 and value is 2,500,000 (length 9), characters 0 to 6
                                // are grey_700, 6 to 15 are price_color, and 15 to the end, which
                                // is the toman suffix with its leading space, are grey_800.
                                Spannable spannable = new SpannableString(current + value + toman);
                                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                        0, current.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                        current.length(), current.length() + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)),
                                        current.length() + value.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                price.setText(spannable);
                            }
                        }
                    }
                    break;
                case Rent:
                    // Rent hides the single price line and shows both the prepayment and monthly
                    // rent lines.
                    prepayment.setVisibility(View.VISIBLE);
                    rent.setVisibility(View.VISIBLE);
                    price.setVisibility(View.GONE);
                    String currentPrepayment = context.getResources().getString(R.string.price_prepayment) + " ";
                    String currentRent = context.getResources().getString(R.string.price_rent) + " ";
                    if (Utils.hasValue(property.getAdaptive())) {
                        if (property.getAdaptive()) {
                            // With the adaptive flag set, both lines show the adaptive word
                            // instead of amounts, each with the same two-span colouring.
                            String adaptive = context.getResources().getString(R.string.adaptive);
                            Spannable spannableRent = new SpannableString(currentRent + adaptive);
                            spannableRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                    0, currentRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                    currentRent.length(), currentRent.length() + adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            rent.setText(spannableRent);
                            Spannable spannablePrepayment = new SpannableString(currentPrepayment + adaptive);
                            spannablePrepayment.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                    0, currentPrepayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannablePrepayment.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                    currentPrepayment.length(), currentPrepayment.length() + adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            prepayment.setText(spannablePrepayment);

                        } else {
                            // The deposit is formatted rounded to zero decimals with digit
                            // grouping, so 1234567.6 gives 1,234,568; a null deposit shows
                            // atrr_null, still followed by the toman suffix.
                            String valuePrepayment = property.getDepositPrice() != null ? String.format("%,.0f", property.getDepositPrice()) : context.getResources().getString(R.string.atrr_null);
                            Spannable spannablePrepayment = new SpannableString(currentPrepayment + valuePrepayment + toman);

                            spannablePrepayment.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                    0, currentPrepayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannablePrepayment.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                    currentPrepayment.length(), currentPrepayment.length() + valuePrepayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannablePrepayment.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)),
                                    currentPrepayment.length() + valuePrepayment.length(), spannablePrepayment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            prepayment.setText(spannablePrepayment);

                            // The monthly rent uses %,d like the sell price, but here a null value
                            // still produces a line, with atrr_null in place of the amount.
                            String valueRent = property.getMonthlyRentPrice() != null ? String.format("%,d", property.getMonthlyRentPrice()) : context.getResources().getString(R.string.atrr_null);
                            Spannable spannableRent = new SpannableString(currentRent + valueRent + toman);
                            spannableRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)),
                                    0, currentRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)),
                                    currentRent.length(), currentRent.length() + valueRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)),
                                    currentRent.length() + valueRent.length(), spannableRent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            rent.setText(spannableRent);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Returns the property for a page index and throws IndexOutOfBoundsException when the index is
     * outside the current list.
     */
    public Property get(int position){
        return properties.get(position);
    }
}
