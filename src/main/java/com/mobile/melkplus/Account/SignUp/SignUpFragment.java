/*
 * Sign-up form that collects a full name, phone number and password and checks them before either
 * button acts. The normal-user button calls SignUpPresenter.register, and its returned id reaches
 * resultRegister, which opens WaitingConfirmCodeFragment in FROM_NORMAL_SIGN_UP mode. The agent
 * button calls validationUserName, and resultValidation either opens AgentRegisterFragment or
 * flags the phone field. getSignUp rebuilds a SignUp from the current field text on each call, so
 * the presenter always reads the latest input.
 */
package com.mobile.melkplus.Account.SignUp;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.AgentRegister.AgentRegisterFragment;
import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class SignUpFragment extends Fragment implements View.OnClickListener, SignUpView {

    @BindView(R.id.full_name)
    TextInputEditText fullName;
    @BindView(R.id.full_name_frame)
    TextInputLayout fullNameFrame;
    @BindView(R.id.phone_number)
    TextInputEditText phoneNumber;
    @BindView(R.id.phone_number_frame)
    TextInputLayout phoneNumberFrame;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.password_frame)
    TextInputLayout passwordFrame;
    @BindView(R.id.register_normal_user)
    Button registerNormalUser;
    @BindView(R.id.register_agent)
    Button registerAgent;

    /**
     * Same reuse-or-create rule as the other fragments' showLoading.
     */
    private Dialog loadingDialog;
    private SignUpPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.bind(this, view);

        registerNormalUser.setOnClickListener(this);
        registerAgent.setOnClickListener(this);
        presenter = new SignUpPresenter(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Both buttons stop here on invalid input, so neither request starts with bad fields.
        if (!validateInputs()) return;
        switch (view.getId()) {
            case R.id.register_normal_user:
                presenter.register();
                break;
            case R.id.register_agent:
                presenter.validationUserName();
                break;
        }
    }

    //--------------------------------------------------------
    //                          Validation
    //--------------------------------------------------------

    /**
     * Checks validation for non empty filed and phone number
     *
     * @return True for validity inputs
     */
    private boolean validateInputs() {
        // Every field is checked even after one fails, so all errors show at once.
        boolean result = true;

        if (fullName.length() == 0) {
            fullNameFrame.setError(getString(R.string.is_empty));
            result = false;
        } else {
            // Turning the error off also clears a message left over from an earlier attempt.
            fullNameFrame.setErrorEnabled(false);
        }

        if (!Utils.isPhoneNumber(phoneNumber.getText().toString())) {
            phoneNumberFrame.setError(getString(R.string.not_valid));
            result = false;
        } else {
            phoneNumberFrame.setErrorEnabled(false);
        }

        // Requires at least 6 characters, so "abc12" (5 characters) is rejected and "abc123"
        // passes.
        if (password.length() < 6) {
            passwordFrame.setError(getString(R.string.minimum_6_char));
            result = false;
        } else {
            passwordFrame.setErrorEnabled(false);
        }

        return result;
    }

    //--------------------------------------------------------
    //                          Base View
    //--------------------------------------------------------

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            if (loadingDialog == null || (!loadingDialog.isShowing())) {
                loadingDialog = UIUtils.getLoading(getContext());
            }
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setData(Integer data) {

    }

    @Override
    public void showErrorMassage(String error) {
        SmartToast.error(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String error) {

    }

    @Override
    public SignUp getSignUp() {
        // Built fresh from the fields; edits made after a request starts show up in later calls.
        SignUp user = new SignUp();
        user.setFullName(fullName.getText().toString());
        user.setUserName(phoneNumber.getText().toString());
        user.setPassword(password.getText().toString());
        return user;
    }

    @Override
    public void resultValidation(Boolean info) {
        // False leads on to agent registration; true marks the phone number as invalid instead.
        if (!info) {
            Fragment fragment = AgentRegisterFragment.newInstance(getSignUp());
            // The slide_left enter transition is only applied on API 21 and up; older devices add
            // the fragment without it.
            if (Build.VERSION.SDK_INT >= 21) {
                fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_left));
            }
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Added over the activity content and put on the back stack, so Back returns to this
            // form.
            ft.add(android.R.id.content, fragment);
            ft.addToBackStack(null);
            ft.commit();
        } else {
            phoneNumberFrame.setError(getString(R.string.invalid_phone_number));
        }
    }

    @Override
    public void resultRegister(Integer data) {
        // Combines the id returned by the server with the entered name, phone number and password
        // for the confirmation screen.
        SignUp user = new SignUp();
        user.setId(data);
        user.setPassword(getSignUp().getPassword());
        user.setFullName(getSignUp().getFullName());
        user.setUserName(getSignUp().getUserName());
        Fragment fragment = WaitingConfirmCodeFragment.newInstance(user, WaitingConfirmCodeFragment.Mode.FROM_NORMAL_SIGN_UP);
        if (Build.VERSION.SDK_INT >= 21) {
            fragment.setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.slide_left));
        }
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(android.R.id.content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
