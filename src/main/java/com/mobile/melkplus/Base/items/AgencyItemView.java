/*
 * Builds a list row from the agency layout: the constructor inflates it into this view,
 * ButterKnife fills the six @BindView fields, and this item becomes the click listener of the
 * inflated layout. setItem passes the user and position to SmartItemView first, then writes names,
 * phone label and counts as text and loads the avatar through Picasso.
 */
package com.mobile.melkplus.Base.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.fragment.list.SmartItemView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * List row for a User; setItem fills the fields for which the user has values and resets the rest.
 */
public class AgencyItemView extends SmartItemView<User> {

    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.sub_title)
    TextView subTitle;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.mortgage_and_rent)
    TextView mortgageAndRent;

    @BindView(R.id.sale_and_buy)
    TextView saleAndBuy;

    public AgencyItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's views to this item; binding must follow,
        // because the lookups search the inflated views and fail when an id is absent.
        View view = inflate(getContext(), R.layout.item_agency, this);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    @Override
    public void setItem(User item, int position) {
        super.setItem(item, position);


        // A null item leaves every view as it was. Otherwise every field is first reset to the
        // layout's own value and then written only when present, so absent values show nothing
        // from a previous row.
        if (item != null) {
            title.setText("");
            subTitle.setText("");
            phone.setText("");
            mortgageAndRent.setText("0");
            saleAndBuy.setText("0");
            // A recycled row can still have an avatar download running for its previous user;
            // cancelling it keeps that image from arriving after this reset.
            Picasso.with(getContext()).cancelRequest(userAvatar);
            userAvatar.setImageResource(R.drawable.ic_agency_register_header);

            if (Utils.hasValue(item.getFullName()))
                title.setText(item.getFullName());
            if (Utils.hasValue(item.getAgencyName()))
                subTitle.setText(item.getPrefixAgencyName() + " " + item.getAgencyName());

            if (Utils.hasValue(item.getUserName()))
                phone.setText(getResources().getString(R.string.mobile)+"  "+item.getUserName());

            // The counts are compared with null, so they are object values; "" + count turns a
            // count of 3 into "3", and a null count keeps the "0" set above.
            if (item.getForRentCount() != null)
                mortgageAndRent.setText("" + item.getForRentCount());
            if (item.getForSellCount() != null)
                saleAndBuy.setText("" + item.getForSellCount());

            if (Utils.hasValue(item.getAvatarImg())) {
                // The image is scaled to a square whose two sides are both the
                // image_square_download integer resource, with the header drawable shown while
                // loading and when loading fails.
                Picasso.with(getContext())
                        .load(item.getAvatarImg())
                        .resize(getContext().getResources().getInteger(R.integer.image_square_download), getContext().getResources().getInteger(R.integer.image_square_download))
                        .error(R.drawable.ic_agency_register_header)
                        .placeholder(R.drawable.ic_agency_register_header)
                        .into(userAvatar);

            }
        }

    }
}
