/*
 * Shows the invoice for a chosen package and carries out its payment. Prices are worked out once
 * from the arguments: the package details, the CreateOrder and the picture flag. Pressing pay runs
 * ChoicePackagePresenter to create the order, and its response arrives in setData. For terminal
 * payment, setData then runs ShowFactorPresenter to get a charge that opens a web view; for wallet
 * payment with enough credit, it runs PayByCreditPresenter. All three presenters use this fragment
 * as their view and share the order response it stores.
 */
package com.mobile.melkplus.BuyPackage.ShowFactor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.enums.PaymentType;
import com.mobile.melkplus.Base.models.ChargeResponse;
import com.mobile.melkplus.Base.models.CreateOrder;
import com.mobile.melkplus.Base.models.CreateOrderResponse;
import com.mobile.melkplus.Base.models.PackageDetails;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.Locale;

public class ShowFactorFragment extends Fragment implements View.OnClickListener, IShowFactorView {

    private ShowFactorPresenter showFactorPresenter;
    private CreateOrder createOrder;
    private PackageDetails packageDetails;
    private boolean hasPicture;
    private ChoicePackagePresenter choicePackagePresenter;
    private PayByCreditPresenter payByCreditPresenter;
    /**
     * Terminal stays the default until the wallet button is tapped; getCreateOrder writes the
     * current value into the order.
     */
    private PaymentType paymentType = PaymentType.Terminal;

    @BindView(R.id.pay_terminal)
    Button payTerminal;
    @BindView(R.id.pay_wallet)
    Button payWallet;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.plan_title)
    TextView planTitle;
    @BindView(R.id.plan_price)
    TextView planPrice;
    @BindView(R.id.first_page_price)
    TextView firstPage_price;
    @BindView(R.id.picture_price)
    TextView picturePrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.frame_pay_type)
    LinearLayout framePayType;
    /**
     * Set in setData and read by getOrderId for the charge and credit requests.
     */
    private CreateOrderResponse createOrderResponse;
    private ChargeResponse chargeResponse;
    /**
     * Kept between calls so that showing while already visible reuses the same dialog.
     */
    private Dialog loadingDialog;

    /**
     * The order and package go into the Bundle as Serializable, so the fragment can be recreated
     * with the same arguments.
     */
    public static ShowFactorFragment getInstance(CreateOrder createOrder,PackageDetails packageDetails,boolean hasPicture){
        ShowFactorFragment fragment = new ShowFactorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CreateOrder", createOrder);
        bundle.putSerializable("Package",packageDetails);
        bundle.putBoolean("HasPicture",hasPicture);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createOrder = (CreateOrder) getArguments().getSerializable("CreateOrder");
        packageDetails = (PackageDetails) getArguments().getSerializable("Package");
        hasPicture = getArguments().getBoolean("HasPicture");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_factor, container, false);
        ButterKnife.bind(this,view);

        // The presenters are created together with the views, so no click can reach a presenter
        // before onCreateView.
        showFactorPresenter=new ShowFactorPresenter(this);
        choicePackagePresenter=new ChoicePackagePresenter(this);
        payByCreditPresenter=new PayByCreditPresenter(this);

        payTerminal.setOnClickListener(this);
        payWallet.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pay.setOnClickListener(this);

        updatePrices();

        return view;
    }




    private void updatePrices() {
        planTitle.setText(packageDetails.getTitle());
        // With "%,d" and Locale.ENGLISH, thousands are always grouped with commas, so 1500000
        // prints as 1,500,000 whatever the device locale.
        planPrice.setText(String.format(Locale.ENGLISH,"%,d",packageDetails.getPrice()));

        long firstPage_price = 0;
        // The first-page surcharge counts only when the order items ask for first-page placement;
        // otherwise 0 is shown.
        if (createOrder.getItems().getInFirstPage()) {
            firstPage_price=packageDetails.getPriceFirstPage();
        }

        this.firstPage_price.setText(String.format(Locale.ENGLISH,"%,d",firstPage_price));

        long image_discount = 0;
        if (hasPicture) {
            // The picture discount is the gap between the two prices. For example, a price of
            // 100,000 and an image price of 80,000 give 20,000 off.
            image_discount = packageDetails.getPrice() - packageDetails.getPriceWithImage();
        }
        picturePrice.setText(String.format(Locale.ENGLISH,"%,d",image_discount));

        // For example, 100,000 + 30,000 first-page − 20,000 picture discount = 110,000. The total
        // is only displayed here.
        long total = packageDetails.getPrice() + firstPage_price - image_discount;

        this.totalPrice.setText(String.format(Locale.ENGLISH,"%,d",total));

    }


    @Override
    public void onDestroy() {
        // Each presenter is null if onCreateView never ran, hence the checks.
        if (showFactorPresenter != null)
            showFactorPresenter.finish();
        if (choicePackagePresenter != null)
            choicePackagePresenter.finish();
        if (payByCreditPresenter != null)
            payByCreditPresenter.finish();
        super.onDestroy();
    }

    /**
     * Styles the first button as selected and the second as unselected. Index 1 of
     * getCompoundDrawables is the top drawable, so both buttons need a top icon.
     */
    private void highlightPaymentButton(Button btnSelect, Button btnUnselect) {
        // change selected payment button style
        btnSelect.setTextColor(Color.parseColor("#0994ce"));
        btnSelect.setBackgroundResource(R.drawable.button_transparent_greystroke2);
        // change selected payment button icon color
        Drawable selectedIcon = btnSelect.getCompoundDrawables()[1];
        selectedIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#0994ce"), PorterDuff.Mode.SRC_ATOP));
        DrawableCompat.setTintMode(selectedIcon, PorterDuff.Mode.SRC_IN);
        // mutate gives the selected icon its own state, so the tint does not change other
        // drawables loaded from the same resource.
        DrawableCompat.setTint(selectedIcon.mutate(), Color.parseColor("#0994ce"));
        // The drawables keep the bounds they already had, so the plain setCompoundDrawables is
        // enough.
        btnSelect.setCompoundDrawables(null, selectedIcon, null, null);

        // change un selected payment button style
        btnUnselect.setTextColor(getResources().getColor(R.color.grey_500));
        btnUnselect.setBackgroundColor(getResources().getColor(R.color.grey_300));
        // change un selected payment button icon color
        Drawable unselectedIcon = btnUnselect.getCompoundDrawables()[1];
        unselectedIcon.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.grey_500), PorterDuff.Mode.SRC_ATOP));
        DrawableCompat.setTint(unselectedIcon, getResources().getColor(R.color.grey_500));
        btnUnselect.setCompoundDrawables(null, unselectedIcon, null, null);    }

    @Override
    public void onClick(View view) {
        // Choosing a payment button only changes the selection; nothing is sent until pay is
        // tapped.
        switch (view.getId()) {
            case R.id.pay_wallet:
                highlightPaymentButton(payWallet, payTerminal);
                paymentType=PaymentType.Wallet;
                break;
            case R.id.pay_terminal:
                highlightPaymentButton(payTerminal, payWallet);
                paymentType=PaymentType.Terminal;
                break;
            case R.id.pay:
                // Every pay tap creates a new order; the payment request follows from setData.
                choicePackagePresenter.loadData();
                break;
            case R.id.cancel:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            // A new dialog is built only when none is visible; otherwise the one on screen is
            // shown again.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = UIUtils.getLoading(getContext());
            }
            loadingDialog.show();
        } else {
            // Hiding depends on an earlier show call having created the dialog.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setData(CreateOrderResponse createOrderResponse) {

        // Stored before either payment request starts, because both read the order id from it.
        this.createOrderResponse = createOrderResponse;
        switch (paymentType) {
            case Terminal:
                showFactorPresenter.loadData();
                break;
            case Wallet:
                // Credit payment runs only when the remaining credit covers the sum. For example,
                // 50,000 of credit against a sum of 60,000 shows the error instead.
                if (createOrderResponse.getUserRemainCredit() >= createOrderResponse.getSumPayment()) {
                    payByCreditPresenter.loadData();
                } else {
                    SmartToast.error(getActivity(), getResources().getString(R.string.error_pay_by_credit), Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void setChargeResponse(ChargeResponse chargeResponse) {
        this.chargeResponse=chargeResponse;
        // The charge is kept and passed to ActivityHelper, which opens a web view for it.
        ActivityHelper.openWebview(getActivity(),chargeResponse);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code decides this; the result code is not looked at before showing
        // success and opening the main screen.
        if (requestCode == 2030) {
            SmartToast.success(getActivity(), getResources().getString(R.string.buy_was_success),Toast.LENGTH_LONG).show();
            ActivityHelper.openMain(getContext());
        }
    }

    @Override
    public CreateOrder getCreateOrder() {
        // Set on every read, so the order always carries the button chosen last.
        createOrder.setPaymentType(paymentType.getCode());
        return createOrder;
    }

    @Override
    public void showErrorMassage(String message) {
        SmartToast.error(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Retry is not offered here; the message is dropped.
     */
    @Override
    public void showRetry(String message) {

    }

    @Override
    public int getOrderId() {
        return createOrderResponse.getOrderId();
    }

    @Override
    public void setPayByCreditResult(Boolean success) {
        // A false answer shows nothing, and the user stays on the invoice.
        if (success){
            SmartToast.success(getActivity(), getResources().getString(R.string.buy_was_success),Toast.LENGTH_LONG).show();
            ActivityHelper.openMain(getContext());
        }

    }

}
