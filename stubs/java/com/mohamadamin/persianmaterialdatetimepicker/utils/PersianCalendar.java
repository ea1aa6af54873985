package com.mohamadamin.persianmaterialdatetimepicker.utils;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.GregorianCalendar;

/**
 * Stand-in for the PersianCalendar of the mohamadamin Persian date picker library, which is not
 * served. Written from its caller (FinanceFragment): a GregorianCalendar, now when made with no
 * arguments, that also reads its moment as a Persian (Solar Hijri) date; the conversion is ICU4J's
 * Persian calendar. The month is 0-based, as the picker takes it.
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        super();
    }

    private Calendar persian() {
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        calendar.setTimeZone(TimeZone.getTimeZone(getTimeZone().getID()));
        calendar.setTimeInMillis(getTimeInMillis());
        return calendar;
    }

    public int getPersianYear() {
        return persian().get(Calendar.YEAR);
    }

    public int getPersianMonth() {
        return persian().get(Calendar.MONTH);
    }

    public int getPersianDay() {
        return persian().get(Calendar.DAY_OF_MONTH);
    }
}
