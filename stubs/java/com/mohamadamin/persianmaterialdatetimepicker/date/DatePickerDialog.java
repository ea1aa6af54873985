/*
 * Picks the date on three number wheels (day, month, year) in a plain alert dialog, unlike the
 * library, which shows a month calendar grid and a year list.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

/**
 * Stand-in for the DatePickerDialog of the mohamadamin Persian date picker library, which is not
 * served. Written from its caller (FinanceFragment): a platform DialogFragment with year, month and
 * day wheels over the Persian (Solar Hijri) calendar, opened at the date given to newInstance
 * (month 0-based). Month names and month lengths come from ICU4J's Persian calendar. OK calls the
 * OnDateSetListener with the picked year, 0-based month and day.
 */
public class DatePickerDialog extends DialogFragment {
    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener onDateSetListener;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.onDateSetListener = callBack;
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, monthOfYear);
        args.putInt(KEY_DAY, dayOfMonth);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int year = args.getInt(KEY_YEAR);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final NumberPicker yearPicker = new NumberPicker(getActivity());
        yearPicker.setMinValue(Math.min(1300, year));
        yearPicker.setMaxValue(Math.max(1500, year));
        yearPicker.setValue(year);

        final NumberPicker monthPicker = new NumberPicker(getActivity());
        String[] months = new DateFormatSymbols(Calendar.getInstance(PERSIAN), PERSIAN).getMonths();
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setDisplayedValues(months);
        monthPicker.setValue(Math.max(0, Math.min(months.length - 1, args.getInt(KEY_MONTH))));

        final NumberPicker dayPicker = new NumberPicker(getActivity());
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), args.getInt(KEY_DAY))));

        NumberPicker.OnValueChangeListener lengthKeeper = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(lengthKeeper);
        monthPicker.setOnValueChangedListener(lengthKeeper);

        layout.addView(dayPicker);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDateSetListener != null)
                            onDateSetListener.onDateSet(DatePickerDialog.this, yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * Days in a Persian month (month 0-based), from ICU4J.
     */
    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance(PERSIAN);
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
