/*
 * Screen for entering a five-digit confirmation code spread over five one-character fields, with
 * behaviour chosen by the Mode given to newInstance. onCreateView binds the views, creates the
 * code presenters, styles the screen for the mode, registers an SMS receiver and starts a
 * two-minute countdown; onDestroy cancels the timer and unregisters the receiver. A code is
 * submitted from the Send button, from the Done action on the last field, or automatically when a
 * matching SMS arrives. After activation succeeds the screen logs in with the stored user name and
 * password; after a forget-password check succeeds it opens the new-password screen.
 */
package com.mobile.melkplus.Account.WaitingConfirmCode;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.ForgetPassword.NewPassword.NewPasswordFragment;
import com.mobile.melkplus.Account.LogIn.LogInPresenter;
import com.mobile.melkplus.Account.LogIn.LogInView;
import com.mobile.melkplus.Account.SendSmsActivation.SendSmsActivationFragment;
import com.mobile.melkplus.Base.models.ActivationCode;
import com.mobile.melkplus.Base.models.ForgetPasswordActivationCode;
import com.mobile.melkplus.Base.models.ForgotPasswordChangePassword;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.util.concurrent.TimeUnit;

public class WaitingConfirmCodeFragment extends Fragment implements TextWatcher, View.OnClickListener, WaitingConfirmCodeView {
    /**
     * smsReceiver only parses messages whose originating address contains this value.
     */
    private static String smsSenderNumber = "100004455";
    /**
     * The five code fields, in order. Both code getters join them from code1 to code5, and focus
     * steps forward through them as the user types.
     */
    @BindView(R.id.code1)
    EditText code1;
    @BindView(R.id.code2)
    EditText code2;
    @BindView(R.id.code3)
    EditText code3;
    @BindView(R.id.code4)
    EditText code4;
    @BindView(R.id.code5)
    EditText code5;
    /**
     * Shows the time left as mm:ss while the countdown runs, and is hidden when it finishes.
     */
    @BindView(R.id.chronometer)
    TextView chronometer;
    /**
     * While the countdown ticks, resendCode and sendSms are both hidden. When it finishes,
     * FROM_FORGET_PASSWORD shows resendCode and every other mode shows sendSms.
     */
    @BindView(R.id.resend_code)
    Button resendCode;
    @BindView(R.id.send_sms)
    Button sendSms;
    @BindView(R.id.send)
    Button sendBtn;
    @BindView(R.id.header)
    FrameLayout header;
    @BindView(R.id.icon_header)
    ImageView iconHeader;
    @BindView(R.id.pm)
    TextView pm;
    @BindView(R.id.title)
    TextView title;

    /**
     * loadingDialog serves this view's showLoading, and logInLoadingDialog serves the login
     * view's. Each is replaced only when it is null or not showing, so a repeated show call reuses
     * a dialog that is already open.
     */
    private Dialog loadingDialog;
    private Dialog logInLoadingDialog;

    /**
     * All three take this fragment as their view and are created in onCreateView; logInPresenter
     * is built afterwards by initLogInPresenter.
     */
    private ActivationCodePresenter activationCodePresenter;
    private ResendPresenter resendPresenter;
    private ForgetCodePresenter forgetCodePresenter;
    private LogInPresenter logInPresenter;

    /**
     * Two zero-padded numbers, minutes then seconds; for example 1 and 5 give 01:05.
     */
    private String timeFormat = "%02d:%02d";
    /**
     * Provides the user name for every request here, and the password for the login after
     * activation.
     */
    private SignUp signUp;
    private Mode mode;
    private CountDownTimer countDownTimer;


    /**
     * Stores signUp under "User" and mode under "Mode" as Serializable arguments; onCreate reads
     * them back under the same keys.
     */
    public static WaitingConfirmCodeFragment newInstance(SignUp signUp, Mode mode) {
        WaitingConfirmCodeFragment fragment = new WaitingConfirmCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("User", signUp);
        args.putSerializable("Mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. Without them getArguments returns null and
        // this line throws.
        signUp = (SignUp) getArguments().getSerializable("User");
        mode = (Mode) getArguments().getSerializable("Mode");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting_confirm_code, container, false);
        ButterKnife.bind(this, view);

        // The presenters must exist before setupModeViews, because FROM_LOG_IN calls
        // resendPresenter.loadData inside it.
        activationCodePresenter = new ActivationCodePresenter(this);
        resendPresenter = new ResendPresenter(this);
        forgetCodePresenter = new ForgetCodePresenter(this);

        setupModeViews();

        // One watcher serves all five fields. Only beforeTextChanged does any work: it moves focus
        // to the next field.
        code1.addTextChangedListener(this);
        code2.addTextChangedListener(this);
        code3.addTextChangedListener(this);
        code4.addTextChangedListener(this);
        code5.addTextChangedListener(this);

        // Done on the last field submits only when all five fields are filled. It returns true
        // either way, so the action is consumed even when nothing is sent.
        code5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isCodeComplete())
                        submitCode();

                    return true;
                }
                return false;
            }
        });

        sendSms.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        resendCode.setOnClickListener(this);

        // Registered here against the context and unregistered in onDestroy. While registered, a
        // matching SMS fills the fields and submits the code without user input.
        getContext().registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

        // setData calls logInPresenter once activation succeeds, so it must exist before any code
        // presenter can finish.
        initLogInPresenter();

        // Opens the 120-second window during which neither retry button is shown.
        startCountDown();


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // this fragment's views after it is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        getContext().unregisterReceiver(smsReceiver);
    }

    /**
     * Sets the title, header icon and background, message text and retry-button look for the mode.
     * The two sign-up modes and FROM_LOG_IN get blue styling; FROM_FORGET_PASSWORD and
     * FROM_CHANGE_USERNAME get purple.
     */
    private void setupModeViews() {
        switch (mode) {
            case FROM_AGENT_SIGN_UP:
            case FROM_LOG_IN:
            case FROM_NORMAL_SIGN_UP: {
                title.setText(R.string.activation_code);
                iconHeader.setImageResource(R.drawable.ic_header_mail);
                header.setBackgroundResource(R.drawable.background_gradient_blue);
                pm.setText(R.string.pm_activation_code);
                chronometer.setBackground(UIUtils.getTintedDrawable(getContext(), chronometer.getBackground(), getResources().getColor(R.color.colorPrimary)));
                resendCode.setBackgroundResource(R.drawable.button_retry);
                // Only FROM_LOG_IN asks for a code as the screen is built. On success,
                // setResultResend restarts the countdown that onCreateView has already started.
                if (mode == Mode.FROM_LOG_IN) {
                    resendPresenter.loadData();
                }
            }
            break;
            case FROM_FORGET_PASSWORD: {
                title.setText(R.string.password_recovery);
                iconHeader.setImageResource(R.drawable.ic_refresh_header);
                header.setBackgroundResource(R.drawable.background_gradient_purple);
                pm.setText(R.string.pm_activation_code_foregt_pass);
                chronometer.setBackground(UIUtils.getTintedDrawable(getContext(), chronometer.getBackground(), getResources().getColor(R.color.my_purple)));
                resendCode.setBackgroundResource(R.drawable.button_purple);
            }
            break;
            case FROM_CHANGE_USERNAME: {
                title.setText(R.string.activation_code);
                iconHeader.setImageResource(R.drawable.ic_refresh_header);
                header.setBackgroundResource(R.drawable.background_gradient_purple);
                pm.setText(R.string.pm_activation_code_change_username);
                chronometer.setBackground(UIUtils.getTintedDrawable(getContext(), chronometer.getBackground(), getResources().getColor(R.color.my_purple)));
                resendCode.setBackgroundResource(R.drawable.button_purple);
            }
            break;
        }
    }

    private void initLogInPresenter() {
        // This view is used only after activation succeeds. It builds the login request from
        // signUp's user name and password. When a token arrives it shows a welcome toast and
        // finishes the host activity, so nothing returns to this screen.
        logInPresenter = new LogInPresenter(new LogInView() {
            @Override
            public void setData(TokenWrap result) {
                showWelcome(result);
            }

            @Override
            public LogIn getLogIn() {
                LogIn logIn = new LogIn();
                logIn.setUserName(signUp.getUserName());
                logIn.setPassword(signUp.getPassword());
                return logIn;
            }

            @Override
            public void showLoading(boolean isLoading) {
                if (isLoading) {
                    // A new dialog is made only when none exists or the old one is no longer
                    // showing.
                    if (logInLoadingDialog == null || !logInLoadingDialog.isShowing())
                        logInLoadingDialog = UIUtils.getLoading(getContext());
                    logInLoadingDialog.show();
                } else logInLoadingDialog.dismiss();
            }

            public void showWelcome(TokenWrap result) {
                SmartToast.success(getActivity().getBaseContext(), getString(R.string.welcom), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void showRetry(String message) {

            }

            @Override
            public void showErrorMassage(String message) {
                SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses whichever field is focused to pick the next one. For example, typing in code2 gives
     * R.id.code3, so code3 takes focus and code2 loses the empty-field highlight that
     * isCodeComplete set. The character itself still lands in code2, because this runs for code2's
     * own edit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (getNextCodeFieldId()) {
            case R.id.code2: {
                code2.requestFocus();
                code1.setSelected(false);
            }
            break;
            case R.id.code3: {
                code3.requestFocus();
                code2.setSelected(false);
            }
            break;
            case R.id.code4: {
                code4.requestFocus();
                code3.setSelected(false);
            }
            break;
            case R.id.code5: {
                code5.requestFocus();
                code4.setSelected(false);
            }
            break;
            // With the last field focused, focus stays there and only its highlight is cleared.
            // When no field is focused (0), nothing happens.
            case 6: {
                code5.setSelected(false);
            }
            break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When any field is empty, marks each empty field as selected and each filled field as
     * unselected, then returns false. For example, if only code3 is empty, only code3 is
     * highlighted. The highlights clear as focus moves on in beforeTextChanged.
     */
    private boolean isCodeComplete() {
        if (code1.getText().toString().length() > 0
                && code2.getText().toString().length() > 0
                && code3.getText().toString().length() > 0
                && code4.getText().toString().length() > 0
                && code5.getText().toString().length() > 0)
            return true;
        else {
            code1.setSelected(code1.getText().toString().length() == 0);
            code2.setSelected(code2.getText().toString().length() == 0);
            code3.setSelected(code3.getText().toString().length() == 0);
            code4.setSelected(code4.getText().toString().length() == 0);
            code5.setSelected(code5.getText().toString().length() == 0);
            return false;
        }
    }

    /**
     * FROM_CHANGE_USERNAME uses the same activation presenter as the sign-up and log-in modes, and
     * its success goes to setData. Only FROM_FORGET_PASSWORD uses forgetCodePresenter, whose
     * result goes to setResultForgetCode.
     */
    private void submitCode() {
        switch (mode) {
            case FROM_AGENT_SIGN_UP:
            case FROM_LOG_IN:
            case FROM_NORMAL_SIGN_UP:
            case FROM_CHANGE_USERNAME:
                activationCodePresenter.loadData();
                break;
            case FROM_FORGET_PASSWORD:
                forgetCodePresenter.loadData();
                break;
        }
    }

    // Returns the id of the field that should take focus next, 6 after the last field, 0 if none is focused
    private int getNextCodeFieldId() {
        return code1.isFocused() ?
                R.id.code2 : code2.isFocused() ?
                R.id.code3 : code3.isFocused() ?
                R.id.code4 : code4.isFocused() ?
                R.id.code5 : code5.isFocused() ?
                6 : 0;
    }

    @Override
    public void onClick(View v) {
        // send submits after the completeness check. send_sms opens SendSmsActivationFragment with
        // the same signUp and mode. resend_code asks ResendPresenter for a new code.
        switch (v.getId()) {
            case R.id.send: {
                if (isCodeComplete())
                    submitCode();
            }
            break;
            case R.id.send_sms: {
                Fragment fragment = SendSmsActivationFragment.newInstance(this.signUp, this.mode);
                // Enter transitions exist only from API 21; older devices add the fragment without
                // animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_left));
                // add is used rather than replace, so this fragment stays underneath the new one
                // with its timer and SMS receiver still active. Back returns to it.
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
            }
            break;
            case R.id.resend_code: {
                resendPresenter.loadData();
            }
        }

    }

    private void startCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // 120000 ms in total with one tick every 1000 ms, which is two minutes.
        countDownTimer = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Hiding the buttons on every tick means a restart from setResultResend hides any
                // button that an earlier onFinish made visible.
                sendSms.setVisibility(View.GONE);
                resendCode.setVisibility(View.GONE);
                chronometer.setVisibility(View.VISIBLE);

                // Splits the remaining time into whole minutes and leftover seconds, truncating.
                // For example, 95400 ms gives 1 minute, leaves 35400 ms, and shows 01:35.
                long millis = millisUntilFinished;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                millis -= TimeUnit.MINUTES.toMillis(minutes);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

                chronometer.setText(String.format(timeFormat, minutes, seconds));
            }

            public void onFinish() {
                chronometer.setText("");
                chronometer.setVisibility(View.GONE);
                switch (mode) {
                    case FROM_AGENT_SIGN_UP:
                    case FROM_LOG_IN:
                    case FROM_NORMAL_SIGN_UP:
                    case FROM_CHANGE_USERNAME: {
                        sendSms.setVisibility(View.VISIBLE);
                        resendCode.setVisibility(View.GONE);
                    }
                    break;
                    case FROM_FORGET_PASSWORD: {
                        sendSms.setVisibility(View.GONE);
                        resendCode.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }.start();
    }

    /**
     * Builds an SmsMessage for each PDU in the SMS_RECEIVED broadcast. For a matching sender, it
     * splits the body on runs of non-digits and takes the first piece exactly five digits long.
     * For example, "code: 12345." splits into "" and "12345", and the empty piece fails the length
     * check. It then fills the fields, submits and returns, so the rest of that broadcast is not
     * read. Any exception, such as a missing pdus extra or a null sender, is caught and the
     * message is ignored.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            SmsMessage[] msgs = null;
            if (bundle != null) {
                try {
                    // ---retrieve the SMS message received---
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        if (msgs[i].getOriginatingAddress().contains(smsSenderNumber)) {
                            String[] code = msgs[i].getMessageBody().split("\\D+");
                            for (int j = 0; j < code.length; j++)
                                if (code[j] != null && code[j].length() == 5) {
                                    fillCodes(code[j]);
                                    submitCode();
                                    return;
                                }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * All three code presenters share this indicator through WaitingConfirmCodeView.
     */
    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            if (loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only a successful activation reaches this method. The Boolean is not inspected; it simply
     * starts the login with signUp's credentials.
     */
    @Override
    public void setData(Boolean result) {
        logInPresenter.loadData();
    }

    @Override
    public void showErrorMassage(String message) {
        SmartToast.error(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String message) {

    }

    /**
     * Joins the five fields in order; for example 1,2,3,4,5 gives "12345". An empty field adds
     * nothing, which is why submission first checks isCodeComplete.
     */
    @Override
    public ActivationCode getActivationCode() {
        ActivationCode activationCode = new ActivationCode();
        activationCode.setCode(code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString() + code5.getText().toString());
        activationCode.setUserName(signUp.getUserName());
        return activationCode;
    }

    @Override
    public ForgetPasswordActivationCode getForgetPasswordActivationCode() {
        ForgetPasswordActivationCode forgetPasswordActivationCode = new ForgetPasswordActivationCode();
        forgetPasswordActivationCode.setUserName(signUp.getUserName());
        forgetPasswordActivationCode.setActivationCode(code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString() + code5.getText().toString());
        return forgetPasswordActivationCode;
    }

    /**
     * ResendPresenter sends this value when it asks for a new code.
     */
    @Override
    public String getUserName() {
        return signUp.getUserName();
    }

    /**
     * Restarting the countdown hides the retry buttons for another two minutes.
     */
    @Override
    public void setResultResend(Boolean result) {
        startCountDown();
    }

    /**
     * In FROM_FORGET_PASSWORD mode, the code returned by the server and the user name are passed
     * to NewPasswordFragment, which is added above this one with a back-stack entry. In every
     * other mode nothing happens.
     */
    @Override
    public void setResultForgetCode(String result) {
        if (mode == Mode.FROM_FORGET_PASSWORD) {
            ForgotPasswordChangePassword forgotPasswordChangePassword = new ForgotPasswordChangePassword();
            forgotPasswordChangePassword.setForgetPasswordCode(result);
            forgotPasswordChangePassword.setUserName(signUp.getUserName());
            Fragment fragment = NewPasswordFragment.newInstance(forgotPasswordChangePassword);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_left));
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else if (mode == Mode.FROM_CHANGE_USERNAME) {
        }
    }

    /**
     * Expects at least five characters, one per field; smsReceiver only calls it with a run of
     * exactly five digits.
     */
    private void fillCodes(String code) {
        code1.setText((code.charAt(0)) + "");
        code2.setText((code.charAt(1)) + "");
        code3.setText((code.charAt(2)) + "");
        code4.setText((code.charAt(3)) + "");
        code5.setText((code.charAt(4)) + "");
    }

    /**
     * Picks the styling, the presenter that submits the code, whether a resend goes out on open,
     * and which retry button appears after the countdown.
     */
    public enum Mode {
        FROM_NORMAL_SIGN_UP, FROM_AGENT_SIGN_UP, FROM_FORGET_PASSWORD, FROM_LOG_IN, FROM_CHANGE_USERNAME
    }
}
