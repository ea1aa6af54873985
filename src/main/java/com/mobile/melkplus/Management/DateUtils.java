package com.mobile.melkplus.Management;

import com.ibm.icu.util.ULocale;

import java.text.ParseException;
import java.util.Date;

public class DateUtils {

    /**
     * The text holds a Persian year, month and day, e.g. "1399/7/15". Returns the Gregorian date of
     * that Persian day at midnight, here 2020-10-06. The numbers are read from the text itself, so
     * a day that a Gregorian month lacks, such as "1399/4/31", stays that Persian day. Text that is
     * not three numbers, such as "----/--/--", throws a ParseException.
     */
    public static Date PersianToMiladi(String persianDate) throws ParseException {
        String[] parts = persianDate.split("/");
        com.ibm.icu.util.Calendar persian = com.ibm.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        persian.clear();
        try {
            persian.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            throw new ParseException(persianDate, 0);
        }
        return persian.getTime();
    }
}
