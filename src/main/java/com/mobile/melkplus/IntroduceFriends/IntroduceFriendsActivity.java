/*
 * Screen that fetches the user's invite code and offers ways to share it. onCreate binds the
 * views, creates IntroduceFriendsPresenter and starts loading. The presenter then calls back
 * showLoading, and then either setData, which reveals the send frame, or showRetry, which shows
 * the retry button. The retry button reloads the code, and the Telegram, mail and SMS buttons
 * share a message built from the stored invite code.
 */
package com.mobile.melkplus.IntroduceFriends;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

public class IntroduceFriendsActivity extends ActivityConfigAware implements View.OnClickListener, IntroduceFriendsView {
    private IntroduceFriendsPresenter presenter;
    private Dialog loadingDialog;
    /**
     * Holds the full string from setData; shares use it unchanged, while the screen shows only the
     * part after '='.
     */
    private String inviteCode;
    @BindView(R.id.code)
    TextView code;

    @BindView(R.id.send_frame)
    LinearLayout sendFrame;

    @BindView(R.id.btnRetry)
    Button btnRetry;

    @BindView(R.id.telegram)
    ImageView telegramBtn;

    @BindView(R.id.sms)
    ImageView smsBtn;

    @BindView(R.id.mail)
    ImageView mailBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_friends);
        // Binding has to come before loadData, because the presenter's showLoading callback
        // touches btnRetry.
        ButterKnife.bind(this, this);
        presenter = new IntroduceFriendsPresenter(this);
        presenter.loadData();
        btnRetry.setOnClickListener(this);
        sendFrame.setOnClickListener(this);
        telegramBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
        mailBtn.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Finish the presenter and dismiss a dialog that is still showing before the activity's
        // window is torn down.
        if (presenter != null)
            presenter.finish();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void showLoading(boolean activate) {
        if (activate) {
            // A dialog that is still showing is reused; otherwise a new one is made. Each load
            // therefore shows at most one dialog from this field.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = UIUtils.getLoading(this);
            }
            loadingDialog.show();
            btnRetry.setVisibility(View.GONE);
        } else {
            // This branch relies on an earlier showLoading(true), since loadingDialog stays null
            // until then.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setData(String data) {
        inviteCode = data;
        // Shows the text after the first '='; for "x?code=AB12" that is "AB12". Without '=',
        // indexOf gives -1 and the whole string is shown.
        code.setText(data.substring(data.indexOf('=') + 1));
        sendFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMassage(String massage) {
        SmartToast.error(getApplicationContext(), massage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRetry(String massage) {
        SmartToast.error(getApplicationContext(), massage, Toast.LENGTH_SHORT).show();
        // On failure the retry button takes the place of the send frame.
        btnRetry.setVisibility(View.VISIBLE);
        sendFrame.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRetry:
                presenter.loadData();
                break;
            case R.id.telegram:
                // Telegram, mail and SMS all get the same text: invite code, a newline, the invite
                // message, a newline and the hashtag.
                Utils.sharingInTelegram(IntroduceFriendsActivity.this, inviteCode + "\n" + getApplicationContext().getString(R.string.invite_friends_msg) + "\n#melkplus");
                break;
            case R.id.mail:
                Utils.sendMail(IntroduceFriendsActivity.this, inviteCode + "\n" + getApplicationContext().getString(R.string.invite_friends_msg) + "\n#melkplus");
                break;
            case R.id.sms:
                Utils.sendSms(IntroduceFriendsActivity.this, inviteCode + "\n" + getApplicationContext().getString(R.string.invite_friends_msg) + "\n#melkplus");
                break;
        }
    }
}
