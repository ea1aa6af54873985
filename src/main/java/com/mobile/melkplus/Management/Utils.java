/*
 * Stateless helpers shared across the app: dp/sp/pixel conversion, mapping of slider positions to
 * stepped amounts, display formatting of prices, areas and counts, bitmap extraction and Base64
 * encoding, input parsing and checks, and launching SMS, mail and share intents. Conversions that
 * take no Context read display metrics from MelkPlusApp.getContext() or from the system resources,
 * so the application context must exist before they run. The slider mappers come in pairs: a
 * getRoundValueOf* form returns a grouped English-digit string, and the matching
 * getLongRoundValueOf* form returns the number, in some cases scaled.
 */
package com.mobile.melkplus.Management;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.melkplus.R;
import com.mobile.ruhallah.commons.utils.text.Typefaces;
import com.mobile.ruhallah.commons.widgets.Toast.SmartToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

import me.bendik.simplerangeview.SimpleRangeView;

public class Utils {

    /**
     * Builds the bearer-scheme value for an Authorization header. A null token is concatenated as
     * the text null, following Java string rules.
     */
    public static String getAuthorizationHeader(@Nullable String token) {
        return "Bearer " + token;
    }

    /**
     * Despite the name, this returns pixels: intValue is read as dp and scaled by the app's
     * display metrics, so 16 at density 2.0 gives 32.0. getRangeView uses it to size thumbs and
     * lines.
     */
    public static Float intToDp(int intValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intValue
                , MelkPlusApp.getContext().getResources().getDisplayMetrics()
        );
    }

    /**
     * Uses the system resources' metrics rather than the app context, and the cast truncates
     * toward zero: 10.7 dp at density 1.5 is 16.05 and returns 16.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx with the same truncation: 25 px at density 2.0 gives 12.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns pixels for intValue sp, so the user's font scale is included along with density.
     */
    public static Float intToSP(int intValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, intValue
                , MelkPlusApp.getContext().getResources().getDisplayMetrics()
        );
    }


    /**
     * Integer form of intToSP, truncated by the cast.
     */
    public static int spToPixels(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, MelkPlusApp.getContext().getResources().getDisplayMetrics());
    }


    /**
     * Shifts the position down by 5, then applies the same three bands as getRoundValueOf. For
     * example, 155 becomes 150 and formats as "600", and inputs below 5 give negative results such
     * as "-5" for 0.
     */
    public static String getRoundValueOfSigned(Number value) {
        Number position = value.intValue() - 5;
        long res = 1;
        if (position.intValue() <= 100) {
            res = position.intValue();
        } else if (position.intValue() <= 190) {
            res = ((position.intValue() % 100) * 10) + (position.intValue() - (position.intValue() % 100));
        } else if (position.intValue() > 190) {
            res = (position.intValue() - 190) * 100 + 1000;
        }

        return String.format(Locale.ENGLISH, "%,d", Long.parseLong(String.valueOf(res)));
    }

    /**
     * Piecewise slider scale. Up to 100 the position is the value. From 101 to 190 the hundreds
     * are kept and the remainder is multiplied by 10, so 150 gives 50*10+100 = 600 and 190 gives
     * 1000. Above 190 each step adds 100, so 200 gives 2000, formatted with English digits and
     * comma grouping as "2,000".
     */
    public static String getRoundValueOf(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 100) {
            res = position.intValue();
        } else if (position.intValue() <= 190) {
            res = ((position.intValue() % 100) * 10) + (position.intValue() - (position.intValue() % 100));
        } else if (position.intValue() > 190) {
            res = (position.intValue() - 190) * 100 + 1000;
        }

        return String.format(Locale.ENGLISH, "%,d", Long.parseLong(String.valueOf(res)));
    }

    /**
     * Nine linear bands that join without gaps: 0–20 step 5 up to 100, 21–40 step 10 up to 300,
     * 41–75 step 20 up to 1,000, 76–115 step 100 up to 5,000, 116–120 step 1,000 up to 10,000,
     * 121–130 step 2,000 up to 30,000, 131–134 step 5,000 up to 50,000, 135–139 step 10,000 up to
     * 100,000, and 140–149 step 20,000 up to 300,000. Positions of 150 or more match no band and
     * leave res at 1.
     */
    public static String getRoundValueOf2(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 20) {
            res = position.intValue() * 5;
        } else if (position.intValue() <= 40) {
            res = position.intValue() * 10 - 100;
        } else if (position.intValue() <= 75) {
            res = position.intValue() * 20 - 500;
        } else if (position.intValue() <= 115) {
            res = position.intValue() * 100 - 6500;
        } else if (position.intValue() <= 120) {
            res = position.intValue() * 1000 - 110000;
        } else if (position.intValue() <= 130) {
            res = position.intValue() * 2000 - 230000;
        } else if (position.intValue() <= 134) {
            res = position.intValue() * 5000 - 620000;
        } else if (position.intValue() <= 139) {
            res = position.intValue() * 10000 - 1290000;
        } else if (position.intValue() <= 149) {
            res = position.intValue() * 20000 - 2680000;
        }
        return String.format(Locale.ENGLISH, "%,d", Long.parseLong(String.valueOf(res)));
    }

    /**
     * Positions up to 15 step by 200 (15 gives 3,000), and 16 to 20 step by 500 (20 gives 5,500).
     * Above 20 the position is shifted down by 15 onto a second scale: 6 to 10 as is, then steps
     * of 2 (26 gives 12, 35 gives 30), then steps of 5 (36 gives 35). This form applies no
     * scaling, so 20 shows "5,500" while 21 shows "6".
     */
    public static String getRoundValueOf3(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 15) {
            res = position.intValue() * 200;
        } else if (position.intValue() > 15 && position.intValue() <= 20) {
            res = position.intValue() * 500 - 4500;
        } else {
            position = position.intValue() - 15;
            if (position.intValue() <= 10) {
                res = position.intValue();
            } else if (position.intValue() <= 20) {
                res = position.intValue() + (position.intValue() - 10);
            } else if (position.intValue() > 20) {
                res = position.intValue() + 14 + (position.intValue() - 21) * 4;
            }
        }

        return String.format(Locale.ENGLISH, "%,d", Long.parseLong(String.valueOf(res)));
    }


    /**
     * Numeric twin of getRoundValueOfSigned, with the same shift by 5 and the same bands, returned
     * unformatted.
     */
    public static Long getLongRoundValueOfSigned(Number value) {
        Number position = value.intValue() - 5;
        long res = 1;
        if (position.intValue() <= 100) {
            res = position.intValue();
        } else if (position.intValue() <= 190) {
            res = ((position.intValue() % 100) * 10) + (position.intValue() - (position.intValue() % 100));
        } else if (position.intValue() > 190) {
            res = (position.intValue() - 190) * 100 + 1000;
        }

        return res;
    }

    /**
     * Numeric twin of getRoundValueOf, returned unformatted.
     */
    public static Long getLongRoundValueOf(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 100) {
            res = position.intValue();
        } else if (position.intValue() <= 190) {
            res = ((position.intValue() % 100) * 10) + (position.intValue() - (position.intValue() % 100));
        } else if (position.intValue() > 190) {
            res = (position.intValue() - 190) * 100 + 1000;
        }

        return res;
    }

    /**
     * Same bands as getRoundValueOf2, scaled by 1,000,000: 149 gives 300,000,000,000, and 150 or
     * more gives 1,000,000. The band arithmetic fits in int, and the final multiply is done in
     * long.
     */
    public static Long getLongRoundValueOf2(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 20) {
            res = position.intValue() * 5;
        } else if (position.intValue() <= 40) {
            res = position.intValue() * 10 - 100;
        } else if (position.intValue() <= 75) {
            res = position.intValue() * 20 - 500;
        } else if (position.intValue() <= 115) {
            res = position.intValue() * 100 - 6500;
        } else if (position.intValue() <= 120) {
            res = position.intValue() * 1000 - 110000;
        } else if (position.intValue() <= 130) {
            res = position.intValue() * 2000 - 230000;
        } else if (position.intValue() <= 134) {
            res = position.intValue() * 5000 - 620000;
        } else if (position.intValue() <= 139) {
            res = position.intValue() * 10000 - 1290000;
        } else if (position.intValue() <= 149) {
            res = position.intValue() * 20000 - 2680000;
        }
        return res * 1000000;
    }

    /**
     * The two low bands are multiplied by 1000L after the int product, so 20 gives 5,500,000. The
     * upper bands reuse getRoundValueOf3's shifted scale times 1,000,000, so 21 gives 6,000,000,
     * and the two pieces meet at the same 500,000 step.
     */
    public static Long getLongRoundValueOf3(Number value) {
        Number position = value;
        long res = 1;
        if (position.intValue() <= 15) {
            res = position.intValue() * 200 * 1000L;
        } else if (position.intValue() > 15 && position.intValue() <= 20) {
            res = (position.intValue() * 500 - 4500) * 1000L;
        } else {
            position = position.intValue() - 15;
            if (position.intValue() <= 10) {
                res = position.intValue();
            } else if (position.intValue() <= 20) {
                res = position.intValue() + (position.intValue() - 10);
            } else if (position.intValue() > 20) {
                res = position.intValue() + 14 + (position.intValue() - 21) * 4;
            }
            res *= 1000000;
        }
        return res;
    }


    /**
     * Treats TabLayout's first child as the tab strip, walks each tab view's children, and sets
     * the typeface from Typefaces.get(context, null) on every TextView found. Both casts to
     * ViewGroup must hold, or a ClassCastException is thrown, and only the tabs present at call
     * time are restyled.
     */
    public static void changeTabsFont(TabLayout tabLayout, Context context) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typefaces.get(context, null));
                }
            }
        }
    }


    /**
     * Accepts 13 characters containing "+98" anywhere, or 11 characters with no plus sign; any
     * other length is rejected. Only the length and the plus sign are checked.
     */
    public static boolean isPhoneNumber(String input) {

        if ((input.length() != 11 && input.length() != 13))
            return false;
        else if (input.length() == 13 && !input.contains("+98"))
            return false;
        else if (input.length() == 11 && input.contains("+"))
            return false;
        else
            return true;

    }


    /**
     * Rasterises the vector at its intrinsic size into an ARGB_8888 bitmap, with its bounds set to
     * the full canvas before drawing. Any exception, such as createBitmap rejecting a non-positive
     * size, yields null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap;

        try {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Bitmap drawables are decoded again from the resource id, and vector drawables are
     * rasterised. Any other type throws, and the catch swallows that along with every other
     * failure, so the result is then null.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap = null;
        try {
            Drawable drawable = ContextCompat.getDrawable(context, drawableId);
            if (drawable instanceof BitmapDrawable) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            } else if (drawable instanceof VectorDrawable) {
                bitmap = getBitmap((VectorDrawable) drawable);
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
        } catch (Exception ignored) {
        }
        return bitmap;
    }


    /**
     * Counts as empty: null, an empty String, List or Object array, an enum at ordinal 0, and a
     * zero Integer, Float, Double or Long. Every other value counts as having a value, including
     * empty maps and sets, other zero number types such as Short, and NaN.
     */
    public static boolean hasValue(Object value) {
        boolean hasValue = true;

        if (value == null)
            hasValue = false;

        else if (value instanceof String && ((String) value).length() == 0)
            hasValue = false;

        else if (value instanceof List && ((List) value).size() == 0)
            hasValue = false;

        else if (value instanceof Object[] && ((Object[]) value).length == 0)
            hasValue = false;

        else if (value.getClass().isEnum() && ((Enum) value).ordinal() == 0)
            hasValue = false;

        else if (value instanceof Integer && ((Integer) value) == 0)
            hasValue = false;

        else if (value instanceof Float && ((Float) value) == 0)
            hasValue = false;

        else if (value instanceof Double && ((Double) value) == 0)
            hasValue = false;

        else if (value instanceof Long && ((Long) value) == 0)
            hasValue = false;

        return hasValue;
    }

    /**
     * Compresses the bitmap at JPEG quality 100 into memory and prefixes the Base64 text with a
     * data URI header. A null bitmap gives an empty string, not null.
     */
    public static String GetBase64StringFromBitmap(Bitmap bmp) {
        String res = "";
        if (bmp != null) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            res = "data:image/jpeg;base64," + Base64.encodeBytes(b);
        }

        return res;
    }

    /**
     * Returns null for null, empty or unparseable text such as "12a"; leading or trailing spaces
     * also make Integer.valueOf fail.
     */
    public static Integer stringToInteger(String text) {
        Integer res = null;
        if (text != null && text.length() != 0) {
            try {
                res = Integer.valueOf(text);
            } catch (NumberFormatException ignored) {
            }
        }
        return res;
    }

    /**
     * Same contract as stringToInteger, but Float.valueOf trims whitespace and also accepts forms
     * such as "1e3" and "NaN".
     */
    public static Float stringToFloat(String text) {
        Float res = null;
        if (text != null && text.length() != 0) {
            try {
                res = Float.valueOf(text);
            } catch (NumberFormatException ignored) {
            }
        }
        return res;
    }

    /**
     * Every overload returns "" for null and otherwise appends the toman string after a space.
     * Locale.ENGLISH fixes Latin digits and comma grouping, so 1500000 becomes "1,500,000" before
     * the suffix.
     */
    public static String toPriceFormat(Context context, Integer number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,d", number) + " " + context.getResources().getString(R.string.toman);
    }

    public static String toPriceFormat(Context context, Long number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,d", number) + " " + context.getResources().getString(R.string.toman);
    }

    /**
     * Floating-point overloads round to whole units, so 1234.5 becomes "1,235".
     */
    public static String toPriceFormat(Context context, Float number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,.0f", number) + " " + context.getResources().getString(R.string.toman);
    }

    public static String toPriceFormat(Context context, Double number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,.0f", number) + " " + context.getResources().getString(R.string.toman);
    }


    /**
     * Like toPriceFormat, but with the meter string as the suffix; the Float form keeps one
     * decimal, so 120 gives "120.0".
     */
    public static String toMeterFormat(Context context, Integer number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,d", number) + " " + context.getResources().getString(R.string.meter);
    }

    public static String toMeterFormat(Context context, Float number) {
        if (number == null)
            return "";
        return String.format(Locale.ENGLISH, "%,.1f", number) + " " + context.getResources().getString(R.string.meter);
    }

    /**
     * Counts of 5 or more collapse to "+5", so 3 gives "3" and 7 gives "+5" before the sleep
     * string; negative numbers pass through unchanged.
     */
    public static String toRoomFormat(Context context, int number) {
        if (number < 5)
            return number + " " + context.getResources().getString(R.string.sleep);
        else
            return "+5" + " " + context.getResources().getString(R.string.sleep);
    }

    public static String toYearFormat(Context context, int number) {
        return number + " " + context.getResources().getString(R.string.year);
    }

    public static String toFloorFormat(Context context, int number) {
        return number + " " + context.getResources().getString(R.string.floor);
    }

    /**
     * Same capping as toRoomFormat, with a threshold of 6.
     */
    public static String toUnitFormat(Context context, int number) {
        if (number < 6)
            return number + " " + context.getResources().getString(R.string.unit);
        else
            return "+6" + " " + context.getResources().getString(R.string.unit);
    }

    /**
     * Returns the builder unbuilt so callers can change or add settings before building. Radii and
     * thicknesses go through intToDp, so they are pixel sizes scaled from dp. The range starts at
     * 0 with no minimum distance, and ticks are hidden both inside and outside the active range.
     */
    public static SimpleRangeView.Builder getRangeView(Context context) {
        return new SimpleRangeView.Builder(context)
                .activeFocusThumbColor(Color.parseColor("#368cc1"))
                .activeFocusThumbAlpha(0.5f)
                .activeLineColor(context.getResources().getColor(R.color.colorPrimary))
                .activeThumbColor(Color.parseColor("#16b0e9"))
                .activeThumbFocusRadius(intToDp(16))
                .activeThumbRadius(intToDp(8))
                .fixedThumbColor(Color.RED)
                .lineColor(context.getResources().getColor(R.color.grey_300))
                .lineThickness(intToDp(1))
                .activeLineThickness(intToDp(3))
                .showActiveTicks(false)
                .showTicks(false)
                .tickColor(context.getResources().getColor(R.color.grey_600))
                .start(0)
                .minDistance(0)
                .movable(false);
    }


    /**
     * Opens a messaging app through the vnd.android-dir/mms-sms type, with the text in the
     * sms_body extra. If no activity accepts it, startActivity throws and an error toast is shown
     * instead.
     */
    public static void sendSms(final Context context, String msg) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.putExtra("sms_body", msg);
        i.setType("vnd.android-dir/mms-sms");
        try {
            context.startActivity(i);
        } catch (Exception e) {
            SmartToast.error(context, context.getString(R.string.error_send_sms), 0).show();
        }
    }

    /**
     * Goes through a chooser for any plain-text ACTION_SEND handler, not only mail apps, with a
     * fixed invitation subject; a failure shows an error toast.
     */
    public static void sendMail(final Context context, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invite_friend_to_melkplus));
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_mail)));
        } catch (Exception e) {
            SmartToast.error(context, context.getString(R.string.error_send_mail), 0).show();
        }
    }

    /**
     * Plain-text share through a chooser, with an empty subject.
     */
    public static void sharing(Activity activity, String shareBody) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public static void sharingInTelegram(Activity activity, String msg) {
        // org.telegram.messenger is the Telegram package
        boolean telegramInstalled = isAppAvailable(activity.getApplicationContext(), "org.telegram.messenger");

        // Installation is checked first, so the package-restricted intent is sent only when
        // Telegram can receive it; otherwise a short toast reports that it is missing.
        if (telegramInstalled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("org.telegram.messenger");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            activity.startActivity(Intent.createChooser(shareIntent, "Share with"));

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * the only signal used; the returned info is discarded.
     */
    public static boolean isAppAvailable(Context context, String packageName) {
        boolean res;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            res = true;
        } catch (PackageManager.NameNotFoundException e) {
            res = false;
        }
        return res;
    }
}
