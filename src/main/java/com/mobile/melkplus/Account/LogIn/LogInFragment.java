/*
 * Log-in screen. The phone number and password reach LogInPresenter through getLogIn, and the
 * presenter reports back through showLoading, setData, showErrorMassage or showRetry. Success
 * closes the hosting activity, and showRetry moves to the confirmation-code screen with the typed
 * credentials. The forget-password button stacks SendPhoneNumberFragment into R.id.body.
 */
package com.mobile.melkplus.Account.LogIn;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber.SendPhoneNumberFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.LoginEvent;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import org.greenrobot.eventbus.EventBus;

public class LogInFragment extends Fragment implements View.OnClickListener, LogInView{

    /**
     * Built by showLoading on demand and kept, so showLoading(false) dismisses the same dialog.
     */
    private Dialog loadingDialog;

    private LogInPresenter presenter;


    @BindView(R.id.password)
    TextInputEditText password;

    @BindView(R.id.phone_number)
    TextInputEditText phoneNumber;

    @BindView(R.id.enter)
    Button enter;

    @BindView(R.id.forget_password)
    Button forgetPassword;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_log_in, container, false);

        ButterKnife.bind(this, view);

        // A new presenter is made on each view creation, and onDestroy finishes whichever one is
        // held here.
        presenter = new LogInPresenter(this);

        enter.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        // A log-in still running when the screen goes away is cancelled, so its answer never
        // reaches a detached fragment.
        if (presenter != null)
            presenter.finish();
        super.onDestroy();
    }

    // No input checks are made; the input is always accepted
    private boolean isInputValid() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.enter:{
                if (isInputValid())
                    presenter.loadData();
                break;
            }
            case R.id.forget_password:{
                openForgetPassword();
                break;
            }
        }

    }

    private void openForgetPassword() {
        // The recovery screen is added inside R.id.body, not the whole content view, and kept on
        // the back stack so Back returns to the log-in form.
        Fragment sendPhone = new SendPhoneNumberFragment();
        FragmentTransaction sendPhoneTrans = getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.body, sendPhone);

        sendPhoneTrans.addToBackStack(null);

        sendPhoneTrans.commit();
    }

    @Override
    public void showLoading(boolean isVisible) {
        if (isVisible){
            // A fresh dialog is created only if none is held or the held one is closed, so
            // repeated show calls reuse the visible dialog.
            if(loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        }else
            loadingDialog.dismiss();
    }

    @Override
    public void setData(TokenWrap tokenWrap) {

        // Notify that the user is logged in
        EventBus.getDefault().post(new LoginEvent(true));

        // The presenter has already saved the token before calling here, so listeners of the
        // LoginEvent posted above can rely on it.
        SmartToast.success(getContext(), getString(R.string.welcom)).show();

        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();



    }

    @Override
    public void showErrorMassage(String error) {

        SmartToast.error(getContext(), error, 0).show();

    }

    @Override
    public void showRetry(String error) {


        // The confirmation screen gets both the phone number and the password from the form, in
        // FROM_LOG_IN mode.
        Fragment fragment = WaitingConfirmCodeFragment.newInstance(buildSignUp(), WaitingConfirmCodeFragment.Mode.FROM_LOG_IN);

        // slide_left is an API 21 transition resource, so older devices switch screens without
        // animation.
        if (Build.VERSION.SDK_INT >= 21)
            fragment.setEnterTransition(TransitionInflater.from(
                    getActivity()).inflateTransition(
                    android.R.transition.slide_left));

        // replace removes the fragments held in android.R.id.content, and addToBackStack lets Back
        // bring them back.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).addToBackStack(null).commit();

    }

    @Override
    public LogIn getLogIn() {
        // Built fresh on each call, so the presenter sends what is typed when the request runs.
        // Neither value is trimmed.
        LogIn logIn = new LogIn();

        logIn.setUserName(phoneNumber.getText().toString());
        logIn.setPassword(password.getText().toString());

        return logIn;
    }

    private SignUp buildSignUp() {
        // Reads the same two fields as getLogIn, packed as the SignUp type the confirmation screen
        // takes.
        SignUp signUp = new SignUp();

        signUp.setUserName(phoneNumber.getText().toString());
        signUp.setPassword(password.getText().toString());

        return signUp;
    }
}
