/*
 * Screen for changing the user name: the user enters a new name and the current password and taps
 * send. ChangeUserNamePresenter reads both through getChangeUserNameOutput. When the server
 * confirms, setData opens WaitingConfirmCodeFragment on top of this activity to go on with a
 * confirmation code. Failures show an error toast.
 */
package com.mobile.melkplus.Account.ChangeUserName;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Account.WaitingConfirmCode.WaitingConfirmCodeFragment;
import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.models.ChangeUserNameOutput;
import com.mobile.melkplus.Base.models.SignUp;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class ChangeUserNameActivity extends ActivityConfigAware implements View.OnClickListener, ChangeUserNameView {

    @BindView(R.id.new_username)
    TextInputEditText newUserName;
    @BindView(R.id.password)
    TextInputEditText password;
    @BindView(R.id.send)
    Button send;
    private Dialog loadingDialog;
    private ChangeUserNamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_name);
        // Must follow setContentView, since binding searches the window's decor view for the
        // required ids.
        ButterKnife.bind(this,this);
        presenter=new ChangeUserNamePresenter(this);
        send.setOnClickListener(this);
    }

    @Override
    public void showLoading(boolean bool) {
        if(bool) {
            // Reuses a dialog that is still showing and builds a new one otherwise. Hiding expects
            // an earlier show to have set loadingDialog.
            if(loadingDialog==null||(!loadingDialog.isShowing()))
                loadingDialog = UIUtils.getLoading(this);
            loadingDialog.show();
        }
        else {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void setData(Boolean result) {
        // The presenter only calls this with true, so this branch runs on each success it reports.
        if(result){
            // The fields are read again here rather than taken from the request. This hands the
            // confirmation step the name and password to carry forward.
            SignUp signUpData= new SignUp();
            signUpData.setPassword(password.getText().toString());
            signUpData.setUserName(newUserName.getText().toString());
            Fragment fragment = WaitingConfirmCodeFragment.newInstance(signUpData, WaitingConfirmCodeFragment.Mode.FROM_CHANGE_USERNAME);
            // Enter transitions built from framework Transition resources need API 21, so older
            // devices get no animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.setEnterTransition(TransitionInflater.from(this)
                        .inflateTransition(android.R.transition.slide_left));
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Adding over android.R.id.content places the fragment above the form without
            // replacing it. The back-stack entry lets Back remove it and return to the form.
            fragmentTransaction.add(android.R.id.content, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void showErrorMassage(String errorMassage) {
        SmartToast.error(getApplicationContext(),errorMassage,0).show();

    }

    @Override
    public void showRetry(String error) {

    }

    @Override
    public ChangeUserNameOutput getChangeUserNameOutput() {
        ChangeUserNameOutput changeUserNameOutput=new ChangeUserNameOutput();
        changeUserNameOutput.setPassword(password.getText().toString());
        changeUserNameOutput.setNewUserName(newUserName.getText().toString());
        return changeUserNameOutput;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.send:presenter.loadData();break;
        }
    }
}
