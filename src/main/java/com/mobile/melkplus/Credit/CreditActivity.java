/*
 * Shows the user's credit figures. It wraps the activity_credit layout in a SmartLoadingView,
 * binds its text views and has a CreditPresenter load the dashboard profile. The presenter drives
 * the screen through the ICreditView callbacks: it toggles the loading state, then either fills
 * the texts through setData or switches the loading view to its failed state with a message. The
 * failed state's retry listener calls loadData again, and the button opens the introduce-friends
 * screen.
 */
package com.mobile.melkplus.Credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.activites.ActivityHelper;
import com.mobile.melkplus.Base.models.UserDashboardProfile;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartLoadingView;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.Locale;

public class CreditActivity extends ActivityConfigAware implements ICreditView {

    private SmartLoadingView loadingView;
    private CreditPresenter presenter;
    @BindView(R.id.charge_wallet)
    TextView chargeWallet;
    @BindView(R.id.score_invite_friends)
    TextView scoreInviteFriends;
    @BindView(R.id.rate_invite_friends)
    TextView rateInviteFriends;
    @BindView(R.id.score_submit_property)
    TextView scoreSubmitProperty;
    @BindView(R.id.rate_submit_property)
    TextView rateSubmitProperty;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.increase_credit_btn)
    Button increaseCreditBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new SmartLoadingView(this);
        loadingView.setContentView(R.layout.activity_credit);
        // The listener reads presenter only when a retry fires, so assigning presenter a few lines
        // later is fine.
        loadingView.setOnRetryListener(new SmartLoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadData();
            }
        });
        setContentView(loadingView);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view; the click listener below relies on increaseCreditBtn being set here.
        ButterKnife.bind(this, this);

        presenter = new CreditPresenter(this);
        presenter.loadData();

        increaseCreditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.openIntroduceFriends(CreditActivity.this);
            }
        });
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading)
            loadingView.loadingStart();
        else
            loadingView.loadingEnd();
    }

    @Override
    public void setData(UserDashboardProfile data) {
        // Rounds to whole units with comma grouping, so 1234567.6 shows as 1,234,568; the fixed
        // English locale keeps ASCII digits and commas whatever the device language.
        chargeWallet.setText(String.format(Locale.ENGLISH, "%,.0f", data.getWalletCharging()));
        // Appending an empty string makes a String, so an int value is shown as text rather than
        // going to setText's resource-id overload.
        scoreInviteFriends.setText(data.getInvitationScore() + "");
        rateInviteFriends.setText(data.getInvitationRate() + "");
        scoreSubmitProperty.setText(data.getPropertyRegisterScore() + "");
        rateSubmitProperty.setText(data.getPropertyRegisterRate() + "");
        coupon.setText(data.getCouponPlus() + "");
    }

    @Override
    public void showErrorMassage(String massage) {
        SmartToast.error(this, massage, 0).show();
    }

    @Override
    public void showRetry(String message) {
        loadingView.loadingFailed(false);
        loadingView.setFailedMessage(message);
    }
}
