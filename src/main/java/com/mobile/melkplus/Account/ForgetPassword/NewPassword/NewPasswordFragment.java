/*
 * Last step of password recovery: the user enters and confirms a new password, which is sent with
 * the recovery data given to newInstance. After the server accepts it, a LogInPresenter logs in at
 * once with the stored user name and the new password. It then posts a LoginEvent and closes the
 * host activity. Both presenters share the one loadingDialog field and the userData object, which
 * getPasswordOutput fills before the login reads it.
 */
package com.mobile.melkplus.Account.ForgetPassword.NewPassword;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.LogIn.LogInPresenter;
import com.mobile.melkplus.Account.LogIn.LogInView;
import com.mobile.melkplus.Base.models.ForgotPasswordChangePassword;
import com.mobile.melkplus.Base.models.LogIn;
import com.mobile.melkplus.Base.models.LoginEvent;
import com.mobile.melkplus.Base.models.TokenWrap;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import org.greenrobot.eventbus.EventBus;

public class NewPasswordFragment extends Fragment implements NewPasswordView {


    @BindView(R.id.new_password)
    TextInputEditText newPassword;
    @BindView(R.id.confirm_new_password)
    TextInputEditText confirmNewPassword;
    @BindView(R.id.send)
    Button send;

    private Dialog loadingDialog;
    private NewPasswordPresenter presenter;
    private ForgotPasswordChangePassword userData;
    private LogInPresenter logInPresenter;

    public NewPasswordFragment() {
    }

    public static NewPasswordFragment newInstance(ForgotPasswordChangePassword userData) {
        NewPasswordFragment fragment = new NewPasswordFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments bundle so onCreate can read it back, including
        // after the fragment is recreated.
        args.putSerializable("Data",userData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment was made by newInstance, otherwise there are no arguments to
        // read.
        userData=(ForgotPasswordChangePassword)getArguments().getSerializable("Data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_new_password, container, false);
        // Binds against the inflated view, because a fragment has no window of its own to search.
        ButterKnife.bind(this,view);
        presenter=new NewPasswordPresenter(this);
        initLogInPresenter();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so no request is sent unless both checks pass.
                if(validatePasswords())
                    presenter.loadData();
            }
        });
        return view;
    }

    private void initLogInPresenter() {
        logInPresenter=new LogInPresenter(new LogInView() {
            @Override
            public void setData(TokenWrap result) {
                onLogInSuccess(result);
            }

            @Override
            public LogIn getLogIn() {
                // Credentials come from userData, so this must run after getPasswordOutput has set
                // the new password.
                LogIn logIn =new LogIn();
                logIn.setUserName(userData.getUserName());
                logIn.setPassword(userData.getNewPassword());
                return logIn;
            }

            @Override
            public void showLoading(boolean bool) {
                if(bool) {
                    // Unlike the fragment's own showLoading, this always builds a fresh dialog
                    // into the shared field.
                    loadingDialog = UIUtils.getLoading(getContext());
                    loadingDialog.show();
                }
                else {
                    loadingDialog.dismiss();
                }
            }

            public void onLogInSuccess(TokenWrap tokenWrap) {
                EventBus.getDefault().post(new LoginEvent(true));
                SmartToast.success(getActivity().getBaseContext(),getString(R.string.welcom),0).show();

                // Finishes the host activity, not just this fragment, so the whole recovery screen
                // closes after login.
                getActivity().finish();
            }

            @Override
            public void showErrorMassage(String errorMassage) {
                SmartToast.error(getContext(),errorMassage,0).show();

            }

            @Override
            public void showRetry(String error) {

            }
        });
    }

    @Override
    public void showLoading(boolean bool) {
        if(bool) {
            if(loadingDialog==null||(!loadingDialog.isShowing()))
                loadingDialog = UIUtils.getLoading(getContext());
            loadingDialog.show();
        }
        else {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void setData(Boolean result) {
        // Reached only when the server returned true. The presenter has already dismissed the
        // new-password dialog, and the login then shows its own.
        logInPresenter.loadData();

    }

    @Override
    public void showErrorMassage(String errorMassage) {
        SmartToast.error(getContext(),errorMassage,0).show();

    }

    @Override
    public void showRetry(String error) {

    }

    @Override
    public ForgotPasswordChangePassword getPasswordOutput() {

        // Writes into the shared userData rather than a copy, which is how the later login request
        // sees the new password.
        userData.setNewPassword(newPassword.getText().toString());
        userData.setConfirmNewPassword(confirmNewPassword.getText().toString());
        return userData;
    }

    // Checks both fields so that each shows its own error.
    private boolean validatePasswords() {
        boolean valid = true;
        // Example: new "abc12" and confirm "abc12" give a length error on the first field and
        // clear the second field's error because they match. The method then returns false.
        if(newPassword.getText().toString().length()<6){
        ((TextInputLayout)newPassword.getParent().getParent()).setError(getString(R.string.minimum_6_char));
            valid = false;
    }else {

            ((TextInputLayout) newPassword.getParent().getParent()).setErrorEnabled(false);
        }
        // Any difference, including case or trailing spaces, counts as a mismatch, since equals
        // compares the strings exactly.
        if(!newPassword.getText().toString().equals(confirmNewPassword.getText().toString())){
            ((TextInputLayout)confirmNewPassword.getParent().getParent()).setError(getString(R.string.is_empty));
            valid = false;
        }else {
        ((TextInputLayout)confirmNewPassword.getParent().getParent()).setErrorEnabled(false);
        }
        return valid;
    }
}
