/*
 * Static helpers that turn the thumb positions of a SimpleRangeView into display text or into
 * query bounds. There are four parallel families, signed, plain, 2 and 3, and each uses the Utils
 * conversion with the same suffix. The configTitles methods install a track-range listener that
 * recomputes text on every thumb move and reports it through Callback. The get methods read the
 * current positions into nullable Long bounds. A thumb on the first index means no lower bound, a
 * thumb on the last index means no upper bound, and where an offset is taken it is added to the
 * index before conversion.
 */
package com.mobile.melkplus.Base.widgets;

import com.mobile.melkplus.Management.MelkPlusApp;
import com.mobile.melkplus.Management.Utils;
import com.mobile.melkplus.R;

import me.bendik.simplerangeview.SimpleRangeView;

import org.jetbrains.annotations.NotNull;

public class RangeBarUtils {

    /**
     * This overload only installs the listener, so no text is reported until a thumb moves.
     */
    public static void configTitlesSigned(SimpleRangeView rangeBar, Callback callback) {
        configTitlesSigned(rangeBar, false, callback);
    }

    public static void configTitlesSigned(SimpleRangeView rangeBar, Boolean updateData, Callback callback) {
        configTitlesSigned(0, rangeBar, updateData, callback);
    }

    /**
     * Each listener receives the moved thumb's new index as i and reads the other thumb from the
     * bar, so the text reflects the pair after the move. With updateData true, the current
     * positions are reported once right away; updateData is unboxed, so it must be non-null.
     */
    public static void configTitlesSigned(final int offset, SimpleRangeView rangeBar, Boolean updateData, final Callback callback) {
        rangeBar.setOnTrackRangeListener(new SimpleRangeView.OnTrackRangeListener() {
            @Override
            public void onStartRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitleSigned(offset, rangeBar.getCount(), i, rangeBar.getEnd(), callback);
            }

            @Override
            public void onEndRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitleSigned(offset, rangeBar.getCount(), rangeBar.getStart(), i, callback);
            }
        });
        if (updateData)
            configTitleSigned(offset, rangeBar.getCount(), rangeBar.getStart(), rangeBar.getEnd(), callback);
    }

    public static void configTitles(SimpleRangeView rangeBar, Callback callback) {
        configTitles(rangeBar, false, callback);
    }

    public static void configTitles(SimpleRangeView rangeBar, Boolean updateData, Callback callback) {
        configTitles(0, rangeBar, updateData, callback);
    }

    public static void configTitles(final int offset, SimpleRangeView rangeBar, Boolean updateData, final Callback callback) {
        rangeBar.setOnTrackRangeListener(new SimpleRangeView.OnTrackRangeListener() {
            @Override
            public void onStartRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle(offset, rangeBar.getCount(), i, rangeBar.getEnd(), callback);
            }

            @Override
            public void onEndRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle(offset, rangeBar.getCount(), rangeBar.getStart(), i, callback);
            }
        });
        if (updateData)
            configTitle(offset, rangeBar.getCount(), rangeBar.getStart(), rangeBar.getEnd(), callback);
    }

    public static void configTitles2(SimpleRangeView rangeBar, Callback callback) {
        configTitles2(rangeBar, null, null, callback);
    }

    public static void configTitles2(SimpleRangeView rangeBar, Integer start, Integer end, Callback callback) {
        configTitles2(0, rangeBar, start, end, callback);
    }

    /**
     * Unlike the Boolean variants, the immediate report uses the supplied start and end indices
     * rather than the bar's thumbs, and happens only when both are non-null; the bar itself is not
     * moved by them.
     */
    public static void configTitles2(final int offset, SimpleRangeView rangeBar, Integer start, Integer end, final Callback callback) {
        rangeBar.setOnTrackRangeListener(new SimpleRangeView.OnTrackRangeListener() {
            @Override
            public void onStartRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle2(offset, rangeBar.getCount(), i, rangeBar.getEnd(), callback);
            }

            @Override
            public void onEndRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle2(offset, rangeBar.getCount(), rangeBar.getStart(), i, callback);
            }
        });
        if (start != null && end != null)
            configTitle2(offset, rangeBar.getCount(), start, end, callback);
    }

    public static void configTitles3(SimpleRangeView rangeBar, Callback callback) {
        configTitles3(rangeBar, null, null, callback);
    }

    public static void configTitles3(SimpleRangeView rangeBar, Integer start, Integer end, Callback callback) {
        configTitles3(0, rangeBar, start, end, callback);
    }

    /**
     * Same listener wiring as configTitles2, but the text comes from configTitle3.
     */
    public static void configTitles3(final int offset, SimpleRangeView rangeBar, Integer start, Integer end, final Callback callback) {
        rangeBar.setOnTrackRangeListener(new SimpleRangeView.OnTrackRangeListener() {
            @Override
            public void onStartRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle3(offset, rangeBar.getCount(), i, rangeBar.getEnd(), callback);
            }

            @Override
            public void onEndRangeChanged(@NotNull SimpleRangeView rangeBar, int i) {
                configTitle3(offset, rangeBar.getCount(), rangeBar.getStart(), i, callback);
            }
        });
        if (start != null && end != null)
            configTitle3(offset, rangeBar.getCount(), start, end, callback);
    }

    /**
     * Chooses one callback per call. With count 10, (0, 9) gives all(), (0, 4) gives less for
     * index 4+offset, (3, 9) gives more for index 3+offset, and (3, 4) gives between for both
     * indices. The full-range test comes first so that (0, count-1) is not reported as less.
     */
    public static void configTitleSigned(final int offset, final int count, int start, int end, final Callback callback) {
        if (start == 0 && end == count - 1) {
            callback.all();
        } else {
            if (start == 0) {
                callback.less(Utils.getRoundValueOfSigned(end + offset));
            } else {
                if (end == count - 1) {
                    callback.more(Utils.getRoundValueOfSigned(start + offset));
                } else {
                    callback.between(Utils.getRoundValueOfSigned(start + offset), Utils.getRoundValueOfSigned(end + offset));
                }
            }
        }
    }

    /**
     * Same case split as configTitleSigned, but the values are converted with
     * Utils.getRoundValueOf.
     */
    public static void configTitle(final int offset, final int count, int start, int end, final Callback callback) {
        if (start == 0 && end == count - 1) {
            callback.all();
        } else {
            if (start == 0) {
                callback.less(Utils.getRoundValueOf(end + offset));
            } else {
                if (end == count - 1) {
                    callback.more(Utils.getRoundValueOf(start + offset));
                } else {
                    callback.between(Utils.getRoundValueOf(start + offset), Utils.getRoundValueOf(end + offset));
                }
            }
        }
    }

    public static void configTitle2(final int offset, final int count, int start, int end, final Callback callback) {
        if (start == 0 && end == count - 1) {
            callback.all();
        } else {
            if (start == 0) {
                callback.less(Utils.getRoundValueOf2(end + offset));
            } else {
                if (end == count - 1) {
                    callback.more(Utils.getRoundValueOf2(start + offset));
                } else {
                    callback.between(Utils.getRoundValueOf2(start + offset), Utils.getRoundValueOf2(end + offset));
                }
            }
        }
    }

    /**
     * Same case split, but each callback gets a finished sentence built from a string template
     * instead of a bare value.
     */
    public static void configTitle3(final int offset, final int count, int start, int end, final Callback callback) {
        if (start == 0 && end == count - 1) {
            callback.all();
        } else {
            if (start == 0) {
                String str = Utils.getRoundValueOf3(end + offset);
                // The threshold compares the raw index, without offset, against 20, while the
                // shown value uses index plus offset; indices up to 20 take the templates ending
                // in 2.
                callback.less(end <= 20 ?
                        String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_less_from2), str) :
                        String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_less_from), str));
            } else {
                if (end == count - 1) {
                    String str = Utils.getRoundValueOf3(start + offset);
                    callback.more(start <= 20 ?
                            String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_more_from2), str) :
                            String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_more_from), str));
                } else {
                    String sStartValue = Utils.getRoundValueOf3(start + offset);
                    String sEndValue = Utils.getRoundValueOf3(end + offset);

                    String str;
                    // Three templates cover the cases: start 5 with end 30 uses rent_mt_between2,
                    // both at or below 20 uses rent_mt_between3, and anything else uses
                    // rent_mt_between.
                    if (start <= 20 && end <= 20)
                        str = String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_between3), sStartValue, sEndValue);
                    else if (start <= 20)
                        str = String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_between2), sStartValue, sEndValue);
                    else
                        str = String.format(MelkPlusApp.getContext().getResources().getString(R.string.rent_mt_between), sStartValue, sEndValue);

                    // The whole range is already one sentence, so it is passed as both from and
                    // to.
                    callback.between(str, str);
                }
            }
        }
    }

    public static Long getStartConditionalNullableSigned(SimpleRangeView rangeBar) {
        return getStartConditionalNullableSigned(0, rangeBar);
    }

    /**
     * Returns null whenever the start thumb sits at index 0, wherever the end thumb is.
     */
    public static Long getStartConditionalNullableSigned(int offset, SimpleRangeView rangeBar) {
        return rangeBar.getStart() == 0 ? null : Utils.getLongRoundValueOfSigned(rangeBar.getStart() + offset);
    }

    public static Long getEndSigned(SimpleRangeView rangeBar) {
        return getEndSigned(0, rangeBar);
    }

    /**
     * A null result means the end thumb is on the last index, which is the open upper bound.
     */
    public static Long getEndSigned(int offset, SimpleRangeView rangeBar) {
        return rangeBar.getEnd() == rangeBar.getCount() - 1 ? null : Utils.getLongRoundValueOfSigned(rangeBar.getEnd() + offset);
    }

    public static Long getStart(SimpleRangeView rangeBar) {
        return getStart(0, rangeBar);
    }

    public static Long getStart(int offset, SimpleRangeView rangeBar) {
        return rangeBar.getStart() == 0 ? null : Utils.getLongRoundValueOf(rangeBar.getStart() + offset);
    }

    public static Long getStartConditionalNullable(SimpleRangeView rangeBar) {
        return getStartConditionalNullable(0, rangeBar);
    }

    /**
     * Null only when the whole range is selected. With count 10, start 0 and end 5 still gives the
     * value for index 0+offset, while start 0 and end 9 gives null; getStart, by contrast, is null
     * whenever start is 0.
     */
    public static Long getStartConditionalNullable(int offset, SimpleRangeView rangeBar) {
        return (rangeBar.getEnd() == rangeBar.getCount() - 1 && rangeBar.getStart() == 0) ? null : Utils.getLongRoundValueOf(rangeBar.getStart() + offset);
    }

    public static Long getEnd(SimpleRangeView rangeBar) {
        return getEnd(0, rangeBar);
    }

    public static Long getEnd(int offset, SimpleRangeView rangeBar) {
        return rangeBar.getEnd() == rangeBar.getCount() - 1 ? null : Utils.getLongRoundValueOf(rangeBar.getEnd() + offset);
    }

    /**
     * The 2 and 3 getters take no offset and convert the raw index, with the same null rules as
     * getStart and getEnd.
     */
    public static Long getStart2(SimpleRangeView rangeBar) {
        return rangeBar.getStart() == 0 ? null : Utils.getLongRoundValueOf2(rangeBar.getStart());
    }

    public static Long getEnd2(SimpleRangeView rangeBar) {
        return rangeBar.getEnd() == rangeBar.getCount() - 1 ? null : Utils.getLongRoundValueOf2(rangeBar.getEnd());
    }

    public static Long getStart3(SimpleRangeView rangeBar) {
        return rangeBar.getStart() == 0 ? null : Utils.getLongRoundValueOf3(rangeBar.getStart());
    }

    public static Long getEnd3(SimpleRangeView rangeBar) {
        return rangeBar.getEnd() == rangeBar.getCount() - 1 ? null : Utils.getLongRoundValueOf3(rangeBar.getEnd());
    }

    /**
     * configTitle methods make exactly one of these calls per report: less and more carry the
     * single bound, between carries both, and all means no bound on either side.
     */
    public interface Callback {
        void less(String value);

        void more(String value);

        void between(String from, String to);

        void all();
    }
}
