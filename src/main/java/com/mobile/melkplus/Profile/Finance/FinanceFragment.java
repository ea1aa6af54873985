package com.mobile.melkplus.Profile.Finance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.melkplus.Management.DateUtils;
import com.mobile.melkplus.Profile.Finance.content.FinanceContentCallback;
import com.mobile.melkplus.Profile.Finance.content.FinanceContentFragment;
import com.mobile.melkplus.R;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts the from/to date fields and the FinanceContentFragment list, and gives that list its date
 * range through FinanceContentCallback.
 */
public class FinanceFragment extends Fragment implements View.OnClickListener, FinanceContentCallback {
    @BindView(R.id.to_cal_frame)
    protected LinearLayout toCalFrame;
    @BindView(R.id.from_cal_frame)
    protected LinearLayout fromCalFrame;
    @BindView(R.id.to_cal_text)
    protected TextView toCalText;
    @BindView(R.id.from_cal_text)
    protected TextView fromCalText;
    @BindView(R.id.enter)
    protected Button enterView;
    /**
     * The TextView the next picked date is written into. onClick sets it before every
     * showDatePicker call because one listener serves both fields.
     */
    private View selectedDateView;
    private FinanceContentFragment contentFragment;
    /**
     * Date texts hold Persian year/month/day numbers. This pattern only checks that a field holds a
     * date before the picker opens on it; getFrom/getTo read the numbers through
     * DateUtils.PersianToMiladi.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * monthOfYear arrives 0-based, so one is added for display. showDatePicker takes it back off
     * when it splits the text.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            ((TextView) selectedDateView).setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finance, container, false);
        ButterKnife.bind(this, view);
        toCalFrame.setOnClickListener(this);
        fromCalFrame.setOnClickListener(this);
        enterView.setOnClickListener(this);
        // A new list fragment is made on every onCreateView and replaces whatever is in R.id.body.
        // The enter button reloads the one created last.
        contentFragment = FinanceContentFragment.newInstance(this);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.body, contentFragment).
                commit();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_cal_frame:
                selectedDateView = fromCalText;
                showDatePicker();
                break;
            case R.id.to_cal_frame:
                selectedDateView = toCalText;
                showDatePicker();
                break;
            case R.id.enter:
                contentFragment.reloadPage();
                break;
        }
    }

    private void showDatePicker() {
        // No date chosen yet: open the picker at today's Persian date
        if (((TextView) selectedDateView).getText().toString().equals("----/--/--")) {
            PersianCalendar now = new PersianCalendar();
            com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                    dateSetListener,
                    now.getPersianYear(),
                    now.getPersianMonth(),
                    now.getPersianDay()
            ).show(getActivity().getFragmentManager(), "Datepickerdialog");
        } else {
            // The text is split back into numbers. "1399/7/15" gives year 1399, month 6, day 15,
            // so the picker gets the 0-based month that onDateSet turns back into 7.
            try {
                dateFormat.parse(((TextView) selectedDateView).getText().toString());
                String[] parts = ((TextView) selectedDateView).getText().toString().split("/");
                com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(
                        dateSetListener,
                        Integer.parseInt(parts[0].trim()),
                        Integer.parseInt(parts[1].trim()) - 1,
                        Integer.parseInt(parts[2].trim())
                ).show(getActivity().getFragmentManager(), "Datepickerdialog");
            } catch (ParseException e) {
                // If the text cannot be parsed, no picker is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public Date getFrom() {
        // Stays null while the field shows "----/--/--" or holds text that is not a date.
        // The presenter then sends null for this bound.
        Date d = null;
        try {
            d = DateUtils.PersianToMiladi(fromCalText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    public Date getTo() {
        Date d = null;
        try {
            d = DateUtils.PersianToMiladi(toCalText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }
}
