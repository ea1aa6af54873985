/*
 * A full dialog with no title bar: a toolbar whose back arrow dismisses it, and two rows that hand
 * a fixed account name to UIUtils to open Instagram or Telegram. The listeners are set on each
 * onCreateView.
 */
package com.mobile.melkplus.ConnectUs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mobile.melkplus.Management.UIUtils;
import com.mobile.melkplus.R;

/**
 * Contact-us dialog with the Instagram and Telegram links, closed by its toolbar's back arrow.
 */
public class ConnectUsFragment extends DialogFragment {

    /**
     * Placeholder account names.
     */
    private static final String INSTAGRAM_ID = "homes.example";
    private static final String TELEGRAM_ID = "homes_example";

    public static ConnectUsFragment newInstance() {
        return new ConnectUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the dialog window gets its content, and DialogFragment
        // sets that content after onCreateView returns. The layout's own toolbar is then the only
        // header.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_connect_us, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each click passes the account name constant to UIUtils, so changing an account means
        // changing only the constant above.
        v.findViewById(R.id.instagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openInstagramIntent(INSTAGRAM_ID, getContext());
            }
        });
        v.findViewById(R.id.telegram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.openTelegramIntent(TELEGRAM_ID, getContext());
            }
        });
        return v;
    }
}
