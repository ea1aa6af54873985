/*
 * Collects a phone number for password recovery and hands it to SendPhoneNumberPresenter, which
 * reads it back through getSendPhoneNumber when the request runs. The presenter answers through
 * showLoading, then setData or showErrorMassage. On success, setData opens the confirmation-code
 * screen with the same number.
 */
package com.mobile.melkplus.Account.ForgetPassword.SendPhoneNumber;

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

import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class SendPhoneNumberFragment extends Fragment implements View.OnClickListener, SendPhoneNumberView{

    /**
     * Created on demand by showLoading and kept, so a later showLoading(false) dismisses the same
     * dialog.
     */
    private Dialog loadingDialog;

    private SendPhoneNumberPresenter presenter;

    @BindView(R.id.phone_number)
    TextInputEditText phoneNumber;

    @BindView(R.id.send)
    Button send;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_send_phonenumber, container, false);

        ButterKnife.bind(this, view);

        // The presenter keeps this fragment as its view and reads the number from it.
        presenter = new SendPhoneNumberPresenter(this);

        send.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.send:{
                // Nothing is checked here, so whatever is typed, even empty text, is sent.
                presenter.loadData();
                break;
            }
        }

    }

    @Override
    public void showLoading(boolean isVisible) {
        if (isVisible){
            // A new dialog is built only when none is held or the held one is closed, so two show
            // calls in a row reuse the visible one.
            if(loadingDialog == null || !loadingDialog.isShowing())
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        }else
            loadingDialog.dismiss();
    }

    @Override
    public void setData(String string) {

        // A null message only skips the toast, and navigation below still happens.
        if(string != null)
            SmartToast.success(getContext(), string, 0).show();

        SignUp signUp = new SignUp();

        // The field is read again, so the next screen gets the text as it is when the reply
        // arrives.
        signUp.setUserName(getSendPhoneNumber());

        Fragment fragment = WaitingConfirmCodeFragment.newInstance(signUp, WaitingConfirmCodeFragment.Mode.FROM_FORGET_PASSWORD);

        // The slide_left transition resource exists from API 21, so older devices open the next
        // screen without animation.
        if (Build.VERSION.SDK_INT >= 21)
            fragment.setEnterTransition(TransitionInflater.from(
                    getActivity()).inflateTransition(
                    android.R.transition.slide_left));

        // The new screen is added over android.R.id.content and put on the back stack, so this
        // screen stays beneath it and Back returns to it.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment);

        ft.addToBackStack(null);

        ft.commit();

    }

    @Override
    public void showErrorMassage(String error) {

        SmartToast.error(getContext(), error, 0).show();

    }

    @Override
    public void showRetry(String error) {

    }

    @Override
    public String getSendPhoneNumber() {
        return phoneNumber.getText().toString();
    }
}
