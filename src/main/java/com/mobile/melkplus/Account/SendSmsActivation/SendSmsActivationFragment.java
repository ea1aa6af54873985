/*
 * Fetches a verification code for the user, shows it, and lets the user text it by SMS to a fixed
 * number; a confirmed delivery logs in with the stored credentials and closes the activity.
 * newInstance packs the SignUp and Mode into arguments, onCreate reads them back, and onCreateView
 * starts the code request through SendSmsActivationPresenter, whose results come back through
 * setData or showRetry. Tapping send calls sendVerificationSms, which registers sent and delivered
 * receivers before handing the message to SmsManager. Only a successful delivery report calls
 * logInPresenter.loadData, whose success path posts a LoginEvent and finishes the activity. The
 * receiver fields let a repeated send and onDestroy unregister earlier receivers.
 */
package com.mobile.melkplus.Account.SendSmsActivation;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.LogIn.LogInPresenter;
import com.mobile.melkplus.Account.LogIn.LogInView;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.LoginEvent;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the code-fetch presenter and, through an anonymous LogInView, for the login
 * that follows delivery.
 */
public class SendSmsActivationFragment extends Fragment implements SendSmsActivationView {

    @BindView(R.id.header)
    FrameLayout header;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.send)
    Button sendBtn;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Chosen by the caller; updateHeaderBackground uses it only to pick the header gradient.
     */
    private WaitingConfirmCodeFragment.Mode mode;
    /**
     * Shared by both showLoading implementations, so the fetch, the SMS send and the login all
     * reuse one dialog slot.
     */
    private Dialog loadingDialog;
    /**
     * Built in onCreateView, but only loaded from the delivered receiver once the SMS has reached
     * its recipient.
     */
    private LogInPresenter logInPresenter;
    private SendSmsActivationPresenter presenter;
    private SignUp signUp;
    /**
     * Non-null only while registered; unregisterSmsReceivers relies on this to unregister each
     * receiver at most once.
     */
    private BroadcastReceiver sentReceiver;
    private BroadcastReceiver deliveredReceiver;

    /**
     * The "User" and "Mode" keys must match the ones onCreate reads back, or the fields stay null.
     */
    public static SendSmsActivationFragment newInstance(SignUp signUp, WaitingConfirmCodeFragment.Mode mode) {
        SendSmsActivationFragment smsActivationFragment = new SendSmsActivationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("User", signUp);
        bundle.putSerializable("Mode", mode);
        smsActivationFragment.setArguments(bundle);
        return smsActivationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built by newInstance, since otherwise there are no
        // arguments to read.
        this.signUp = (SignUp) getArguments().getSerializable("User");
        mode = (WaitingConfirmCodeFragment.Mode) getArguments().getSerializable("Mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_sms_activation, container, false);
        ButterKnife.bind(this, view);
        // onCreate has already set signUp, which the presenter's request needs through
        // getUserName.
        presenter = new SendSmsActivationPresenter(this);
        initLogInPresenter();
        // Starts the code fetch; its result lands in setData on success or in showRetry on
        // failure.
        presenter.loadData();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadData();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown code becomes the SMS body, sent to the fixed number given here.
                sendVerificationSms("100000000", code.getText().toString());
            }
        });

        updateHeaderBackground();

        return view;
    }

    private void updateHeaderBackground() {
        // Sign-up and login flows get blue, and the forgotten-password and username-change flows
        // get purple; a mode not listed leaves the layout's background as it is.
        switch (mode) {
            case FROM_NORMAL_SIGN_UP:
            case FROM_AGENT_SIGN_UP:
            case FROM_LOG_IN:
                header.setBackgroundResource(R.drawable.background_gradient_blue);
                break;
            case FROM_FORGET_PASSWORD:
            case FROM_CHANGE_USERNAME:
                header.setBackgroundResource(R.drawable.background_gradient_purple);
                break;
        }
    }

    private void initLogInPresenter() {
        // Adapts the login presenter to this fragment, feeding it the credentials captured at
        // sign-up instead of user input.
        logInPresenter = new LogInPresenter(new LogInView() {
            @Override
            public LogIn getLogIn() {
                LogIn logIn = new LogIn();
                logIn.setUserName(signUp.getUserName());
                logIn.setPassword(signUp.getPassword());
                return logIn;
            }

            @Override
            public void setData(TokenWrap o) {
                onLoginSuccess(o);
            }

            @Override
            public void showLoading(boolean loading) {
                if (loading) {
                    // An existing dialog is reused only while it is still showing; otherwise a
                    // fresh one is made.
                    if (loadingDialog == null || (!loadingDialog.isShowing())) {
                        loadingDialog = UIUtils.getLoading(getContext());
                    }
                    loadingDialog.show();
                    // Hides retry while any request runs, so it cannot be pressed mid-request.
                    btnRetry.setVisibility(View.GONE);
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void showRetry(String error) {

            }

            public void onLoginSuccess(TokenWrap tokenWrap) {
                // Tells EventBus subscribers that login succeeded, then ends the hosting activity;
                // the token itself is not read here.
                EventBus.getDefault().post(new LoginEvent(true));
                SmartToast.success(getActivity().getBaseContext(), getString(R.string.welcom), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void showErrorMassage(String error) {
                SmartToast.error(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // Same reuse rule as the login view: a dialog that is no longer showing is replaced
            // rather than shown again.
            if (loadingDialog == null || (!loadingDialog.isShowing())) {
                loadingDialog = UIUtils.getLoading(getContext());
            }
            loadingDialog.show();
            btnRetry.setVisibility(View.GONE);
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setData(Integer data) {
        // Shows the code as decimal text, for example 4821 becomes "4821", and reveals the send
        // button that starts hidden.
        code.setText(String.valueOf(data));
        sendBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMassage(String error) {
        SmartToast.error(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String error) {
        SmartToast.error(getContext(), error, Toast.LENGTH_SHORT).show();
        btnRetry.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.GONE);
    }

    @Override
    public String getUserName() {
        return signUp.getUserName();
    }

    //--------------------------------------------------------
    //                        Send SMS Method
    //--------------------------------------------------------

    private void sendVerificationSms(String number, String body) {

        // The loading dialog stays up until a failure report arrives or the login request takes
        // over.
        showLoading(true);
        // Drops receivers from an earlier send, so repeated taps do not stack duplicate receivers.
        unregisterSmsReceivers();
        // These action strings link each PendingIntent to its IntentFilter and must match on both
        // sides.
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";

        PendingIntent sentPI = PendingIntent.getBroadcast(getContext(), 0,
                new Intent(SENT), 0);

        PendingIntent deliveredPI = PendingIntent.getBroadcast(getContext(), 0,
                new Intent(DELIVERED), 0);

        //---when the SMS has been sent---
        getActivity().registerReceiver(sentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Only a failed send reacts here; a successful send waits for the delivery report.
                if (getResultCode() != Activity.RESULT_OK) {
                    showErrorMassage(getString(R.string.message_sms_exception));
                    showLoading(false);
                }

            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        getActivity().registerReceiver(deliveredReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // OK starts the login and CANCELED reports non-delivery; other result codes are
                // ignored and leave the dialog showing.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        logInPresenter.loadData();
                        break;
                    case Activity.RESULT_CANCELED:
                        showLoading(false);
                        showErrorMassage(getString(R.string.not_delivered_again));
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        SmsManager sms = SmsManager.getDefault();
        // The system fires sentPI once the message leaves the device and deliveredPI when the
        // delivery report comes back.
        sms.sendTextMessage(number, null, body, sentPI, deliveredPI);
    }

    /**
     * Unregistering a receiver that is not registered throws, so each field is cleared right after
     * its receiver is removed.
     */
    private void unregisterSmsReceivers() {
        if (sentReceiver != null) {
            getActivity().unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }
        if (deliveredReceiver != null) {
            getActivity().unregisterReceiver(deliveredReceiver);
            deliveredReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receivers so their callbacks cannot reach this fragment after it is
        // destroyed.
        unregisterSmsReceivers();
        super.onDestroy();
    }
}
