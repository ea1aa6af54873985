/*
 * Screen where the user types the old password, a new one and its confirmation, then sends them to
 * change the password. Tapping send asks ChangePasswordPresenter to load. The presenter pulls the
 * three field values through getPasswordOutput and then calls back showLoading. It next calls
 * setData on success or showErrorMassage on failure. On success a toast appears and the activity
 * closes.
 */
package com.mobile.melkplus.Account.ChangePassword;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Base.models.ChangePasswordOutput;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class ChangePasswordActivity extends ActivityConfigAware implements View.OnClickListener, ChangePasswordView {



    @BindView(R.id.old_password)
    TextInputEditText oldPassword;
    @BindView(R.id.new_password)
    TextInputEditText newPassword;
    @BindView(R.id.confirm_new_password)
    TextInputEditText confirmNewPassword;
    @BindView(R.id.send)
    Button send;

    private Dialog loadingDialog;
    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding with the activity as both target and source resolves the fields from the
        // window's decor view. It must come after setContentView, or the required views are not
        // found and binding throws.
        ButterKnife.bind(this,this);
        presenter=new ChangePasswordPresenter(this);
        send.setOnClickListener(this);

    }

    @Override
    public void showLoading(boolean bool) {
        if(bool) {
            // A new dialog is built only when none exists or the previous one is no longer
            // showing, so repeated show calls reuse a visible dialog. Hiding assumes an earlier
            // show call set loadingDialog.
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
            // The Boolean is not inspected, because getting here already means the presenter saw a
            // Successful state.
            SmartToast.success(getApplicationContext(),getString(R.string.success_change_password)).show();

            finish();

    }

    @Override
    public void showErrorMassage(String errorMassage) {
        SmartToast.error(getApplicationContext(),errorMassage,0).show();
    }

    @Override
    public void showRetry(String error) {

    }

    @Override
    public ChangePasswordOutput getPasswordOutput() {
        // A fresh object is built on each call from the fields' current text, so the request
        // carries whatever is typed when the presenter asks.
        ChangePasswordOutput changePasswordOutput = new ChangePasswordOutput();
       changePasswordOutput.setPassword(oldPassword.getText().toString());
        changePasswordOutput.setNewPassword(newPassword.getText().toString());
        changePasswordOutput.setConfirmNewPassword(confirmNewPassword.getText().toString());
        return changePasswordOutput;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.send:presenter.loadData();break;
        }
    }
}
