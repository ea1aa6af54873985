/*
 * Builds and shows a styled confirm dialog. The constructors only set two static fields, the
 * typeface and the title background colour, so a value set once applies to every later
 * createConfirmDialog call. The dialog is created from a builder, given a custom title view,
 * shown, and then its message and buttons are restyled. A missing typeface is filled once and then
 * reused.
 */
package com.mobile.ruhallah.commons.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.ruhallah.commons.R;
import com.mobile.ruhallah.commons.utils.text.StringUtils;
import com.mobile.ruhallah.commons.utils.text.Typefaces;
import com.mobile.ruhallah.commons.widgets.SmartTextView;

/**
 * A simple utility class for handling activity alerts/dialogs.
 */
public class SmartSimpleDialog {

    /**
     * Static: shared by all instances and by the static dialog factory.
     */
    private static Typeface typeface;

    /**
     * Null means the title background falls back to the grey_900 resource colour.
     */
    private static Integer backgroundColor;


    public SmartSimpleDialog() {

    }

    public SmartSimpleDialog(Typeface typeface) {
        this.typeface = typeface;
    }

    public SmartSimpleDialog(@ColorInt int backgroundColor) {

        this.backgroundColor = backgroundColor;
    }

    public SmartSimpleDialog(Typeface typeface, @ColorInt int backgroundColor) {
        this.typeface = typeface;
        this.backgroundColor = backgroundColor;
    }

    public static AlertDialog createConfirmDialog(Context context,
                                                  @SuppressWarnings("SameParameterValue") String title,
                                                  String message,
                                                  String positive,
                                                  String negative,
                                                  DialogInterface.OnClickListener onYes,
                                                  DialogInterface.OnClickListener onNo) {


        // Once filled here, the typeface stays in the static field for every later dialog.
        if (typeface == null)
        typeface = Typefaces.get(context, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(positive, onYes)
                .setNegativeButton(negative, onNo)
                .setCancelable(true);
        applyTitleStyle(builder, title);

        AlertDialog alertDialog = builder.create();
        // The message and button views are looked up in applyDialogStyle only after show(), once
        // the dialog content has been built.
        alertDialog.show();
        applyDialogStyle(alertDialog);
        return alertDialog;
    }

    /**
     * Replaces the default title with a white, 15sp, centred SmartTextView on a coloured band.
     */
    private static void applyTitleStyle(AlertDialog.Builder builder, CharSequence title) {
        Context context = builder.getContext();
        SmartTextView textView = new SmartTextView(context);
        // An empty title leaves the builder without any title view.
        if (StringUtils.isEmpty(title)) {
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setTextColor(Color.WHITE);
            textView.setText(title);
            textView.setPadding(10, 10, 10, 10);
            textView.setGravity(Gravity.CENTER);

            if (backgroundColor == null) {
                textView.setBackgroundColor(context.getResources().getColor(R.color.grey_900));
            } else {
                textView.setBackgroundColor(backgroundColor);
            }
            builder.setCustomTitle(textView);
        }
    }

    /**
     * Gives the message 14sp grey_900 text and each button present 12sp grey_900 text, all in the
     * shared typeface.
     */
    private static void applyDialogStyle(AlertDialog alertDialog) {
        Context context = alertDialog.getContext();
        TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTypeface(typeface);
        message.setTextColor(context.getResources().getColor(R.color.grey_900));

        // button1, button2 and button3 are the positive, negative and neutral buttons; a button
        // with no label may be absent, hence the null checks.
        Button positiveButton = (Button) alertDialog.findViewById(android.R.id.button1);
        Button negativeButton = (Button) alertDialog.findViewById(android.R.id.button2);
        Button neutralButton = (Button) alertDialog.findViewById(android.R.id.button3);
        if (positiveButton != null) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            positiveButton.setTypeface(typeface);
            positiveButton.setTextColor(context.getResources().getColor(R.color.grey_900));
        }
        if (negativeButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            negativeButton.setTypeface(typeface);
            negativeButton.setTextColor(context.getResources().getColor(R.color.grey_900));
        }
        if (neutralButton != null) {
            neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            neutralButton.setTypeface(typeface);
            neutralButton.setTextColor(context.getResources().getColor(R.color.grey_900));
        }

    }
}
