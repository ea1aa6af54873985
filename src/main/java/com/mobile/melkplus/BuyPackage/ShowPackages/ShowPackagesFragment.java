/*
 * Shows two listing packages for the property in the CreatePropertyResponseViewModel argument,
 * lets the user pick one, and opens ShowFactorFragment with the resulting order. getInstance packs
 * the property result, assignment type, optional price and picture flag into arguments, and
 * onCreate unpacks them. onCreateView builds the layout inside a SmartLoadingView, binds views and
 * starts ShowPackagesPresenter, which reports back through showLoading, setData, showRetry and
 * showErrorMassage. setData keeps the loaded list, and onClick searches it when pay is pressed.
 * packageType holds the current choice, and createOrder reads it together with the discount field
 * and the first-page checkboxes.
 */
package com.mobile.melkplus.BuyPackage.ShowPackages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.enums.AssignmentType;
import com.mobile.melkplus.Base.enums.PackageType;
import com.mobile.melkplus.Base.models.CreateOrder;
import com.mobile.melkplus.Base.models.CreatePropertyResponseViewModel;
import com.mobile.melkplus.Base.models.PackageDetails;
import com.mobile.melkplus.Base.models.PackageFeatures;
import com.mobile.melkplus.Base.widgets.CircleImageWithCaption;
import com.mobile.melkplus.BuyPackage.ShowFactor.ShowFactorFragment;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartEditText;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.List;
import java.util.Locale;

public class ShowPackagesFragment extends Fragment implements View.OnClickListener, IShowPackagesView {


    @BindView(R.id.urgent_pelan_btn)
    Button urgentPelanBtn;

    @BindView(R.id.special_pelan_btn)
    Button specialPelanBtn;

    @BindView(R.id.special_frame)
    LinearLayout specialFrame;

    @BindView(R.id.urgent_frame)
    LinearLayout urgentFrame;

    @BindView(R.id.pay)
    Button payBtn;

    @BindView(R.id.not_now)
    Button notNowBtn;

    @BindView(R.id.urgent_first_page_frame)
    CardView urgentFirstPageFrame;

    @BindView(R.id.special_first_page_frame)
    CardView specialFirstPageFrame;

    @BindView(R.id.urgent_features)
    TextView urgentFeatures;

    @BindView(R.id.special_features)
    TextView specialFeatures;


    @BindView(R.id.urgent_price)
    TextView urgentPrice;

    @BindView(R.id.urgent_price_picture)
    TextView urgentPricePicture;

    @BindView(R.id.urgent_score)
    TextView urgentScore;

    @BindView(R.id.urgent_score_picture)
    TextView urgentScorePicture;

    @BindView(R.id.urgent_coupon)
    TextView urgentCoupon;

    @BindView(R.id.urgent_coupon_picture)
    TextView urgentCouponPicture;

    @BindView(R.id.urgent_submitted_price)
    TextView urgentSubmittedPrice;

    @BindView(R.id.urgent_off_price)
    SmartEditText urgentOffPrice;

    @BindView(R.id.urgent_submitted_price_frame)
    TableRow urgentSubmittedPriceFrame;

    @BindView(R.id.urgent_off_price_frame)
    TableRow urgentOffPriceFrame;


    @BindView(R.id.urgent_first_page_price)
    TextView urgentFirstPagePrice;

    @BindView(R.id.urgent_first_page_score)
    TextView urgentFirstPageScore;

    @BindView(R.id.urgent_first_page_coupon)
    TextView urgentFirstPageCoupon;

    @BindView(R.id.special_price)
    TextView specialPrice;

    @BindView(R.id.special_price_picture)
    TextView specialPricePicture;

    @BindView(R.id.special_score)
    TextView specialScore;

    @BindView(R.id.special_score_picture)
    TextView specialScorePicture;

    @BindView(R.id.special_coupon)
    TextView specialCoupon;

    @BindView(R.id.special_coupon_picture)
    TextView specialCouponPicture;

    @BindView(R.id.special_first_page_price)
    TextView specialFirstPagePrice;

    @BindView(R.id.special_first_page_score)
    TextView specialFirstPageScore;

    @BindView(R.id.special_first_page_coupon)
    TextView specialFirstPageCoupon;


    @BindView(R.id.description_special)
    TextView descriptionSpecialTxtView;

    @BindView(R.id.description_urgent)
    TextView descriptionUrgentTxtView;

    @BindView(R.id.tic_special_first_page)
    CheckBox ticSpecialFirstPage;

    @BindView(R.id.tic_urgent_first_page)
    CheckBox ticUrgentFirstPage;


    @BindView(R.id.poan)
    CircleImageWithCaption poan;
    @BindView(R.id.propertyId)
    CircleImageWithCaption propertyId;
    @BindView(R.id.coupon)
    CircleImageWithCaption coupon;
    @BindView(R.id.score)
    CircleImageWithCaption score;

    /**
     * Selected package. It starts as QuickSell and becomes Special when the type is Rent or the
     * special button is pressed. It decides which package entry, discount rule and checkbox go
     * into the order.
     */
    private PackageType packageType = PackageType.QuickSell;
    private ShowPackagesPresenter presenter;
    private SmartLoadingView loadingView;
    /**
     * Null until the presenter's first setData call; pay looks packages up here by id.
     */
    private List<PackageDetails> packageDetails;
    private CreatePropertyResponseViewModel propertyResponse;
    private AssignmentType assignmentType;
    /**
     * After onCreate this is -1 when no price was supplied, because getInstance stores null as -1.
     * The value -1 hides the submitted-price and discount rows and skips discount validation.
     */
    private Long price;
    /**
     * Decides whether the first-page checkboxes are enabled, and is passed on to
     * ShowFactorFragment.
     */
    private boolean hasPicture;

    /**
     * Bundle.putLong takes a primitive, so a null price is stored as the sentinel -1; for example,
     * getInstance(result, null, Sell, false) leaves Price = -1 in the arguments.
     */
    public static ShowPackagesFragment getInstance(CreatePropertyResponseViewModel createPropertyResponseViewModel, Long price, AssignmentType assignmentType,boolean hasPicture) {
        ShowPackagesFragment fragment = new ShowPackagesFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ResultCreate", createPropertyResponseViewModel);
        bundle.putSerializable("AssignmentType", assignmentType);
        bundle.putLong("Price", price == null ? -1 : price);
        bundle.putBoolean("HasPicture", hasPicture);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from getInstance; keeping the values there, rather than in
        // constructor fields, lets them survive recreation of the fragment.
        price = getArguments().getLong("Price");
        propertyResponse = (CreatePropertyResponseViewModel) getArguments().getSerializable("ResultCreate");
        assignmentType = (AssignmentType) getArguments().getSerializable("AssignmentType");
        hasPicture =   getArguments().getBoolean("HasPicture");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loading view owns the inflated layout, so it is both the bind root and the view this
        // method returns.
        loadingView = new SmartLoadingView(getActivity());
        loadingView.setContentView(R.layout.fragment_show_packages);

        // The listener reads presenter through the field, which is assigned a few lines below;
        // retry is only offered after a load has failed.
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadData();
            }
        });

        // Binding must come before any use of the annotated fields below, or they would still be
        // null.
        ButterKnife.bind(this, loadingView);

        // Loading starts before the listeners and labels are set up; its results arrive later
        // through setData.
        presenter = new ShowPackagesPresenter(this);
        presenter.loadData();

        urgentPelanBtn.setOnClickListener(this);
        specialPelanBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        notNowBtn.setOnClickListener(this);

        // With a supplied price, the discount field gets the range 0 to price; for example,
        // 1500000 is shown as "1,500,000" and is the upper bound.
        if (price != null && price != -1) {
            urgentSubmittedPriceFrame.setVisibility(View.VISIBLE);
            urgentOffPriceFrame.setVisibility(View.VISIBLE);
            urgentOffPrice.setMinMax(0L, price);
            urgentSubmittedPrice.setText(String.format(Locale.ENGLISH, "%,d", price));
        }else {
            urgentSubmittedPriceFrame.setVisibility(View.GONE);
            urgentOffPriceFrame.setVisibility(View.GONE);
        }

        // The four captions are filled from the property response and do not depend on the package
        // data.
        poan.setSubTitle("٪"+ propertyResponse.getScore());
        propertyId.setSubTitle(propertyResponse.getPropertyId()+"");
        coupon.setSubTitle(propertyResponse.getCoupon()+"");
        score.setSubTitle(propertyResponse.getPoan()+"");

        // For Rent, only the special package is shown from the start, and the urgent button in
        // onClick will not switch back because its branch requires Sell.
        if (assignmentType == AssignmentType.Rent) {
            highlightPelanButton(specialPelanBtn, urgentPelanBtn,getResources().getColor(R.color.special));
            specialFrame.setVisibility(View.VISIBLE);
            specialFirstPageFrame.setVisibility(View.VISIBLE);
            urgentFrame.setVisibility(View.GONE);
            urgentFirstPageFrame.setVisibility(View.GONE);
            packageType = PackageType.Special;
        }

        // The first-page option can be ticked only when the property has a picture.
        ticUrgentFirstPage.setEnabled( hasPicture);
        ticSpecialFirstPage.setEnabled( hasPicture);

        return loadingView;
    }


    @Override
    public void onDestroy() {
        // presenter is null if onCreateView never ran, so the check avoids calling finish on
        // nothing before super.onDestroy.
        if (presenter != null)
            presenter.finish();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // This fragment is the listener for all four buttons, so it dispatches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.urgent_pelan_btn:
                // The urgent button changes nothing unless the assignment type is Sell, so the
                // selection and visible frames stay as they were.
                if (assignmentType == AssignmentType.Sell) {
                    highlightPelanButton(urgentPelanBtn, specialPelanBtn,getResources().getColor(R.color.urgent));
                    specialFrame.setVisibility(View.GONE);
                    specialFirstPageFrame.setVisibility(View.GONE);
                    urgentFrame.setVisibility(View.VISIBLE);
                    urgentFirstPageFrame.setVisibility(View.VISIBLE);
                    packageType = PackageType.QuickSell;
                }
                break;

            case R.id.special_pelan_btn:
                highlightPelanButton(specialPelanBtn, urgentPelanBtn,getResources().getColor(R.color.special));
                specialFrame.setVisibility(View.VISIBLE);
                specialFirstPageFrame.setVisibility(View.VISIBLE);
                urgentFrame.setVisibility(View.GONE);
                urgentFirstPageFrame.setVisibility(View.GONE);
                packageType = PackageType.Special;
                break;

            case R.id.pay:

                 // the off price is only required for a quick-sell package when a price was submitted
                 if ((price == null || price == -1) || packageType != PackageType.QuickSell || urgentOffPrice.getText().toString().length() > 0) {
                     // Validation passed: clear any earlier error, then show the invoice fragment.
                     // Examples: price -1 passes, Special selected passes, and a discount of
                     // "200,000" passes; QuickSell with price 500000 and an empty discount goes to
                     // the else branch.
                     urgentOffPrice.setError(null);
                    ShowFactorFragment showFactorFragment =
                            ShowFactorFragment.getInstance(
                                    createOrder(),
                                    findPackageDetails(packageType),hasPicture);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The fragment is added over the whole content area rather than replacing this
                    // one; the back-stack entry makes Back return here.
                    fragmentTransaction.add(android.R.id.content, showFactorFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }else {
                     // Only the error is shown; the selection is kept, so the user can fill in the
                     // field and press pay again.
                     urgentOffPrice.setError(getString(R.string.error_fiel_empty));
                 }
                break;

            case R.id.not_now:
                // "Not now" behaves like the system Back key.
                getActivity().onBackPressed();
                break;

        }
    }

    /**
     * Linear search comparing each id with the type's code. The first match wins, and null is
     * returned when nothing matches; onClick passes that result to ShowFactorFragment as it is.
     */
    private PackageDetails findPackageDetails(PackageType packageType) {
        for (PackageDetails details : packageDetails) {
            if (details.getId() == packageType.getCode())
                return details;
        }
        return null;
    }

    /**
     * The selected button gets light text on the given package colour, and the other gets grey
     * text and a stroked background. Swapping the two button arguments swaps the highlight.
     */
    private void highlightPelanButton(Button selected, Button other, int color) {
        selected.setTextColor(getResources().getColor(R.color.grey_50));
        selected.setBackgroundColor(color);
        other.setTextColor(getResources().getColor(R.color.grey_500));
        other.setBackgroundResource(R.drawable.button_transparent_greystroke2);
    }

    /**
     * Called by the presenter around loading, to show or hide the loading overlay.
     */
    @Override
    public void showLoading(boolean show) {
        if (show)
            loadingView.loadingStart();
        else
            loadingView.loadingEnd();
    }

    @Override
    public void setData(List<PackageDetails> packageDetails) {
        this.packageDetails = packageDetails;

        for (PackageDetails packageDetail : packageDetails) {
            // Each title is followed by a newline; for example, "A" and "BC" give "A\nBC\n".
            String fullFeatures = "";
            for (PackageFeatures packageFeature : packageDetail.getPackageFeatures()) {
                fullFeatures += packageFeature.getFeatureTitle() + "\n";
            }

            if (packageDetail.getId() == PackageType.Special.getCode()) {
                SpannableString features = null;
                // An empty feature list leaves features null, so the card keeps whatever text it
                // already had.
                if (fullFeatures.length() > 0) {
                    features = new SpannableString(fullFeatures);
                    // indexFeature walks to the first character of each line. With "A\nBC\n" the
                    // bullets cover 0..1 and 2..3; the +1 steps over the newline added above.
                    int indexFeature = 0;
                    for (PackageFeatures packageFeature : packageDetail.getPackageFeatures()) {
                        features.setSpan(new BulletSpan(50, getResources().getColor(R.color.special)), indexFeature, indexFeature + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        indexFeature += packageFeature.getFeatureTitle().length() + 1;
                    }
                }
                if (features != null)
                    specialFeatures.setText(features);
                // %,d with Locale.ENGLISH groups digits with commas whatever the device locale, so
                // 250000 becomes "250,000".
                specialPrice.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPrice()));
                specialPricePicture.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPriceWithImage()));
                specialScore.setText(packageDetail.getRewardScore() + "");
                specialScorePicture.setText(packageDetail.getRewardScoreWithImage() + "");
                specialCoupon.setText(packageDetail.getRewardCoupon() + "");
                specialCouponPicture.setText(packageDetail.getRewardCouponWithImage() + "");
                specialFirstPagePrice.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPriceFirstPage()));
                specialFirstPageScore.setText(packageDetail.getRewardScoreFirstPage() + "");
                specialFirstPageCoupon.setText(packageDetail.getRewardCouponFirstPage() + "");
                descriptionSpecialTxtView.setText(packageDetail.getDescription() + "");
            } else if (packageDetail.getId() == PackageType.QuickSell.getCode()) {
                SpannableString features = null;
                if (fullFeatures.length() > 0) {
                    features = new SpannableString(fullFeatures);
                    int indexFeature = 0;
                    for (PackageFeatures packageFeature : packageDetail.getPackageFeatures()) {
                        features.setSpan(new BulletSpan(50, getResources().getColor(R.color.urgent)), indexFeature, indexFeature + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        indexFeature += packageFeature.getFeatureTitle().length() + 1;
                    }
                }
                if (features != null)
                    urgentFeatures.setText(features);
                urgentPrice.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPrice()));
                urgentPricePicture.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPriceWithImage()));
                urgentScore.setText(packageDetail.getRewardScore() + "");
                urgentScorePicture.setText(packageDetail.getRewardScoreWithImage() + "");
                urgentCoupon.setText(packageDetail.getRewardCoupon() + "");
                urgentCouponPicture.setText(packageDetail.getRewardCouponWithImage() + "");
                urgentFirstPagePrice.setText(String.format(Locale.ENGLISH, "%,d", packageDetail.getPriceFirstPage()));
                urgentFirstPageScore.setText(packageDetail.getRewardScoreFirstPage() + "");
                urgentFirstPageCoupon.setText(packageDetail.getRewardCouponFirstPage() + "");
                descriptionUrgentTxtView.setText(packageDetail.getDescription() + "");
            }
        }
    }

    @Override
    public void showErrorMassage(String error) {
        // Presenter errors that need no retry appear as a toast; failures that offer a retry go
        // through showRetry instead.
        SmartToast.error(getActivity(), error, 1).show();
    }

    @Override
    public void showRetry(String error) {
        // Puts the loading view into its failed state with the message; its retry listener then
        // calls presenter.loadData again.
        loadingView.loadingFailed(false);
        loadingView.setFailedMessage(error);
    }

    /**
     * Builds the order from the current selection: the package code, the property id, a discount
     * only for QuickSell with a submitted price, and the first-page checkbox of the selected
     * package. Commas are stripped before parsing, so "1,200" becomes 1200.0; pay's check makes
     * sure the field is not empty in that case.
     */
    private CreateOrder createOrder(){
        return new CreateOrder(null, packageType.getCode(), propertyResponse.getPropertyId(),(packageType == PackageType.QuickSell && (price != null & price != -1)) ? Double.valueOf(urgentOffPrice.getText().toString().replaceAll(",","")) : null, (packageType == PackageType.QuickSell) ? ticUrgentFirstPage.isChecked() : ticSpecialFirstPage.isChecked());
    }
}
