/*
 * Shows the fragment_rules layout as a dialog without a title bar, and the toolbar's back arrow
 * closes it. ButterKnife fills the toolbar field from the inflated view through the generated
 * binding class.
 */
package com.mobile.melkplus.Rules;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.R;

public class RulesFragment extends DialogFragment {
    @BindView(R.id.toolbar)
    protected android.support.v7.widget.Toolbar toolbar;

    public static RulesFragment newInstance() {
        return new RulesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which is why it precedes inflation.
        // getDialog() is non-null here only when the fragment is shown as a dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.fragment_rules, container, false);
        ButterKnife.bind(this, v);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }
}
