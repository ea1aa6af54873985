/*
 * Feeds a horizontal RecyclerView of property cards. setData swaps in a list, and each card gets a
 * Fresco-loaded image, an address, and price lines built as colored spans. A tap on a card's frame
 * reports the property and its position to the OnItemListClickListener. The Context passed in
 * supplies every string, color and size resource used while binding. Rows come from the
 * item_special_property layout, and each holder looks up its views once.
 */
package com.mobile.melkplus.Base.items.SpecialProperty;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mobile.melkplus.Base.models.Property;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ItemViewHolder> {
    /**
     * Receives each card tap. It is declared without a type argument, so callers such as
     * ItemViewSpecialProperties get the item as Object.
     */
    private OnItemListClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData then stores the caller's
     * list reference here in place of this one.
     */
    private List<Property> properties = new ArrayList<Property>();
    private Context context;

    //region Constructor
    public HorizontalAdapter(Context context, OnItemListClickListener listener) {
        this.listener = listener;
        this.context = context;
    }
    //endregion

    public void setData(List<Property> data) {
        // Only a different list object triggers notifyDataSetChanged. Passing the same list again
        // after changing its contents leaves the cards as they were.
        if (this.properties != data) {
            this.properties = data;
            // Rebinds every visible card, since no finer change information is given.
            notifyDataSetChanged();
        }
    }

    //region OverrideMethod
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_property, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.bind(this.properties.get(position), listener, position);
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous item.
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClickListener(properties.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return properties.size();
    }

    //endregion

    //region View Holder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        //region Bind View Fields
        SimpleDraweeView picture;
        TextView address;
        TextView price;
        TextView prepayment;
        TextView rent;
        LinearLayout frame;

        //endregion
        public ItemViewHolder(View view) {
            // Views are found once per holder and reused for every property later bound to it.
            super(view);
            picture = (SimpleDraweeView) view.findViewById(R.id.pic);
            address = (TextView) view.findViewById(R.id.address);
            price = (TextView) view.findViewById(R.id.price);
            prepayment = (TextView) view.findViewById(R.id.prepayment);
            rent = (TextView) view.findViewById(R.id.rent);
            frame = (LinearLayout) view.findViewById(R.id.frame);
        }
        public void bind(Property item, OnItemListClickListener<Property> listener, final int position) {
            // Shows the address object's toString, or the atrr_null string when there is no
            // address.
            address.setText(item.getPropertyAddress() != null ? item.getPropertyAddress().toString() : context.getResources().getString(R.string.atrr_null));
            // With a URL, Fresco fetches the image and decodes it down to the sizes in the
            // image_list_width_download and image_list_height_download integer resources.
            // setOldController lets the view reuse its previous controller when the holder is
            // rebound.
            if (item.getImageUrl() != null) {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(item.getImageUrl()))
                        .setResizeOptions(new ResizeOptions(context.getResources().getInteger( R.integer.image_list_width_download),context.getResources().getInteger( R.integer.image_list_height_download))).build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(picture.getController());
                DraweeController controller1 = controller.setImageRequest(imageRequest)
                        .build();
                picture.setController(controller1);
            } else {
                // Without a URL the image is cleared, so a reused holder does not show the
                // previous property's picture.
                picture.setImageURI((Uri) null);
            }
            // Price lines are filled only when a property type is present. Which lines appear then
            // depends on the assignment type; they start hidden, so a reused holder keeps none of
            // the previous property's prices.
            price.setVisibility(View.GONE);
            prepayment.setVisibility(View.GONE);
            rent.setVisibility(View.GONE);
            if (item.getPropertyType() != null) {
                String toman = context.getResources().getString(R.string.toman);
                // The leading space separates the currency suffix from the number that precedes
                // it.
                toman = " " + toman;
                // Only Sell and Rent are handled; any other assignment type leaves all three lines
                // hidden by the reset above.
                switch (item.getAssignmentType()) {
                    case Sell: {
                        prepayment.setVisibility(View.GONE);
                        rent.setVisibility(View.GONE);
                        price.setVisibility(View.VISIBLE);
                        // Label plus a trailing space. Its length marks where the grey label span
                        // ends and the number span begins.
                        String persianTotalPrice = context.getResources().getString(R.string.price_cama) + " ";
                        // The adaptive flag picks the content: false shows the total price as a
                        // number, true shows the adaptive string in its place.
                        if (Utils.hasValue(item.getAdaptive())) {
                            if (!item.getAdaptive()) {
                                if (item.getTotalPrice() != null) {
                                    String rightDatanumber;
                                    if (item.getTotalPrice() != null) {
                                        // %,d groups thousands using the default locale; for
                                        // example, 1500000 becomes 1,500,000 where the locale
                                        // groups with commas.
                                        rightDatanumber = String.format("%,d", item.getTotalPrice());
                                    } else {
                                        rightDatanumber = context.getResources().getString(R.string.atrr_null);
                                    }
                                    // Three spans color the parts. With a 5-character label prefix
                                    // and the number 1,500,000 (9 characters), grey_700 covers 0
                                    // to 5, price_color covers 5 to 14, and grey_800 covers 14 to
                                    // the end, which is the currency suffix.
                                    Spannable spanText = new SpannableString(persianTotalPrice + rightDatanumber + toman);
                                    spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianTotalPrice.length(), persianTotalPrice.length() + rightDatanumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)), persianTotalPrice.length() + rightDatanumber.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    price.setText(spanText);
                                }
                            } else {
                                // An adaptive sale shows the adaptive string in place of number
                                // and currency, so two spans suffice: grey label, then price_color
                                // text.
                                String adaptive = context.getResources().getString(R.string.adaptive);
                                Spannable spanText = new SpannableString(persianTotalPrice + adaptive);
                                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianTotalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianTotalPrice.length(), persianTotalPrice.length()+ adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                price.setText(spanText);
                            }
                        }
                        break;
                    }
                    case Rent: {
                        // Rent shows the deposit and monthly lines and hides the total-price line.
                        prepayment.setVisibility(View.VISIBLE);
                        rent.setVisibility(View.VISIBLE);
                        price.setVisibility(View.GONE);
                        String persianDepositPrice = context.getResources().getString(R.string.price_prepayment) + " ";
                        String persianMonthlyRentPrice = context.getResources().getString(R.string.price_rent) + " ";
                        if (Utils.hasValue(item.getAdaptive())) {
                            if (!item.getAdaptive()) {
                                String rightDatanumberDeposit;
                                if (item.getDepositPrice() != null) {
                                    // The deposit uses %,.0f, a floating-point format rounded to
                                    // whole units; for example, 2500000.4 becomes 2,500,000. The
                                    // monthly rent below uses the integer %,d form.
                                    rightDatanumberDeposit = String.format("%,.0f", item.getDepositPrice());
                                } else {
                                    // A missing deposit shows the atrr_null string where the
                                    // number would be. It is still colored as a number and
                                    // followed by the currency suffix.
                                    rightDatanumberDeposit = context.getResources().getString(R.string.atrr_null);
                                }
                                // Same three-part coloring as the sale price, with the deposit
                                // label's length marking the first boundary.
                                Spannable spanTextDeposit = new SpannableString(persianDepositPrice + rightDatanumberDeposit + toman);
                                spanTextDeposit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianDepositPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextDeposit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianDepositPrice.length(), persianDepositPrice.length() + rightDatanumberDeposit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextDeposit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)), persianDepositPrice.length() + rightDatanumberDeposit.length(), spanTextDeposit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                prepayment.setText(spanTextDeposit);
                                String rightDatanumberMonthly;
                                // A missing monthly rent falls back to atrr_null in the same way.
                                if (item.getMonthlyRentPrice() != null) {
                                    rightDatanumberMonthly = String.format("%,d", item.getMonthlyRentPrice());
                                } else {
                                    rightDatanumberMonthly = context.getResources().getString(R.string.atrr_null);
                                }
                                Spannable spanTextMonthly = new SpannableString(persianMonthlyRentPrice + rightDatanumberMonthly + toman);
                                spanTextMonthly.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianMonthlyRentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextMonthly.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianMonthlyRentPrice.length(), persianMonthlyRentPrice.length() + rightDatanumberMonthly.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextMonthly.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_800)), persianMonthlyRentPrice.length() + rightDatanumberMonthly.length(), spanTextMonthly.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                rent.setText(spanTextMonthly);
                            } else {
                                // An adaptive rent puts the same adaptive string on both lines,
                                // each line keeping its own label.
                                String adaptive = context.getResources().getString(R.string.adaptive);
                                Spannable spanTextDeposit = new SpannableString(persianDepositPrice + adaptive);
                                spanTextDeposit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianDepositPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextDeposit.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianDepositPrice.length(), persianDepositPrice.length() + adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                prepayment.setText(spanTextDeposit);
                                Spannable spanTextRent = new SpannableString(persianMonthlyRentPrice + adaptive);
                                spanTextRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.grey_700)), 0, persianMonthlyRentPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spanTextRent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.price_color)), persianMonthlyRentPrice.length(), persianMonthlyRentPrice.length()+adaptive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                rent.setText(spanTextRent);
                            }
                        }
                        break;
                    }
                }
            }

        }
    }
    //endregion
}
