package com.mobile.melkplus.Management;

import com.ibm.icu.util.ULocale;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * The fields of the given date, read with the default Calendar, hold a Persian year, 0-based
     * month and day, e.g. "1399/7/15" parsed with "yyyy/MM/dd" gives 1399, 6, 15. Returns the
     * Gregorian date of that Persian day at midnight, here 2020-10-06.
     */
    public static Date PersianToMiladi(Date persianDate) {
        Calendar fields = Calendar.getInstance();
        fields.setTime(persianDate);

        com.ibm.icu.util.Calendar persian = com.ibm.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        persian.clear();
        persian.set(fields.get(Calendar.YEAR), fields.get(Calendar.MONTH), fields.get(Calendar.DAY_OF_MONTH));
        return persian.getTime();
    }
}
