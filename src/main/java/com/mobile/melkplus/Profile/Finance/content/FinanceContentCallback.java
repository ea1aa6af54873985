/*
 * Lets the finance list read the chosen start and end dates.
 */
package com.mobile.melkplus.Profile.Finance.content;

import java.util.Date;

public interface FinanceContentCallback {
    public Date getFrom();

    public Date getTo();
}
