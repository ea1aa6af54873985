/*
 * A dialog that lists the user's phone1, phone2, email and address. getInstance stores the User in
 * the arguments and onCreate reads it back. onCreateView hides each field and its title when that
 * value is empty.
 */
package com.mobile.melkplus.Profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Base.models.User;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.widgets.SmartLinkTextView;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

public class ProfileInformationFragment extends DialogFragment {
    private User user;

    /**
     * User must be Serializable for putSerializable; the "User" key must match the one read in
     * onCreate.
     */
    public static ProfileInformationFragment getInstance(User user) {
        ProfileInformationFragment fragment = new ProfileInformationFragment();
        Bundle args = new Bundle();
        args.putSerializable("User", user);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.phone1)
    protected SmartLinkTextView phone1;

    @BindView(R.id.phone1_title)
    protected SmartTextView phone1Title;

    @BindView(R.id.phone2)
    protected SmartLinkTextView phone2;

    @BindView(R.id.phone2_title)
    protected SmartTextView phone2Title;

    @BindView(R.id.email)
    protected SmartLinkTextView email;

    @BindView(R.id.email_title)
    protected SmartTextView emailTitle;

    @BindView(R.id.address)
    protected SmartTextView address;

    @BindView(R.id.address_title)
    protected SmartTextView addressTitle;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from arguments so the user is still there when the system recreates the fragment.
        user = (User) getArguments().getSerializable("User");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Removes the dialog title bar; requestFeature must be called before content is added to
        // the window, so it comes before inflating.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile_information, container, false);
        ButterKnife.bind(ProfileInformationFragment.this, view);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // user must be non-null here. Each empty field is hidden together with its title, and GONE
        // frees its space in the layout.
        if (Utils.hasValue(user.getPhone1())) {
            phone1.setText(user.getPhone1());
        } else {
            phone1.setVisibility(View.GONE);
            phone1Title.setVisibility(View.GONE);
        }

        if (Utils.hasValue(user.getPhone2())) {
            phone2.setText(user.getPhone2());
        } else {
            phone2.setVisibility(View.GONE);
            phone2Title.setVisibility(View.GONE);
        }

        if (Utils.hasValue(user.getEmail())) {
            email.setText(user.getEmail());
        } else {
            email.setVisibility(View.GONE);
            emailTitle.setVisibility(View.GONE);
        }

        if (Utils.hasValue(user.getUserAddress())) {
            address.setText(user.getUserAddress());
        } else {
            address.setVisibility(View.GONE);
            addressTitle.setVisibility(View.GONE);
        }

        return view;
    }


}
