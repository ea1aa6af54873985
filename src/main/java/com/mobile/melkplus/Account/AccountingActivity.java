/*
 * Hosts the account screen: it inflates a layout with a body container, puts a new
 * AccountingFragment into it, and treats the toolbar's up arrow as a back press.
 */
package com.mobile.melkplus.Account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mobile.melkplus.Base.activites.ActivityConfigAware;
import com.mobile.melkplus.R;

public class AccountingActivity extends ActivityConfigAware {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_accounting);

        AccountingFragment accountingFragment = new AccountingFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.body, accountingFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly like back; returning true tells the framework that navigation was
        // handled.
        super.onBackPressed();
        return true;
    }

}
