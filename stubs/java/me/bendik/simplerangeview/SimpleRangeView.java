package me.bendik.simplerangeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mobile.melkplus.R;

/**
 * Stand-in for the SimpleRangeView of the me.bendik range bar library, which is not served.
 * Written from its callers in this project (Utils.getRangeView, RangeBarUtils, ViewSearchFilters,
 * FragmentSearchSale, FragmentSearchRent): a horizontal bar of count positions, 0 to count - 1,
 * with a start and an end thumb that the finger drags. The track listener hears every move of a
 * thumb; set by code, start and end are only clamped into the bar. From XML it reads
 * stub_range_count, stub_range_start and stub_range_end (stubs/res/values/stub_range_attrs.xml).
 */
public class SimpleRangeView extends View {

    private int count = 10;
    private int start = 0;
    private int end = 9;
    private int minDistance = 0;
    private boolean movable = false;

    private int lineColor = Color.parseColor("#BDBDBD");
    private int activeLineColor = Color.parseColor("#1976D2");
    private int activeThumbColor = Color.parseColor("#16B0E9");
    private int activeFocusThumbColor = Color.parseColor("#368CC1");
    private float activeFocusThumbAlpha = 0.5f;
    private int fixedThumbColor = Color.RED;
    private int tickColor = Color.parseColor("#757575");
    private float lineThickness;
    private float activeLineThickness;
    private float activeThumbRadius;
    private float activeThumbFocusRadius;
    private boolean showTicks = true;
    private boolean showActiveTicks = true;

    private OnTrackRangeListener onTrackRangeListener;
    private OnRangeLabelsListener onRangeLabelsListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The thumb under the finger: 0 none, 1 start, 2 end, 3 the whole range (movable only).
     */
    private int dragging = 0;
    private int dragOffset;

    public SimpleRangeView(Context context) {
        super(context);
        init();
    }

    public SimpleRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        if (attrs != null) {
            // From XML only the count, start and end are read. Colours, sizes, ticks, movable and
            // minDistance can be set only through Builder, unlike the library, which also takes
            // them as layout attributes.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRangeView, defStyleAttr, 0);
            count = Math.max(1, a.getInt(R.styleable.SimpleRangeView_stub_range_count, count));
            start = a.getInt(R.styleable.SimpleRangeView_stub_range_start, 0);
            end = a.getInt(R.styleable.SimpleRangeView_stub_range_end, count - 1);
            a.recycle();
            clampRange();
        }
    }

    private void init() {
        lineThickness = dp(1);
        activeLineThickness = dp(3);
        activeThumbRadius = dp(8);
        activeThumbFocusRadius = dp(16);
        labelPaint.setTextSize(dp(12));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getCount() {
        return count;
    }

    /**
     * Keeps start and end inside the new bar.
     */
    public void setCount(int count) {
        this.count = Math.max(1, count);
        clampRange();
        requestLayout();
        invalidate();
    }

    public int getStart() {
        return start;
    }

    /**
     * Clamped to the bar; the end moves up when the start passes it.
     */
    public void setStart(int start) {
        this.start = Math.max(0, Math.min(count - 1, start));
        if (end < this.start)
            end = this.start;
        invalidate();
    }

    public int getEnd() {
        return end;
    }

    /**
     * Clamped to the bar, so setEnd(count) puts the thumb on the last position; the start moves
     * down when the end passes it.
     */
    public void setEnd(int end) {
        this.end = Math.max(0, Math.min(count - 1, end));
        if (start > this.end)
            start = this.end;
        invalidate();
    }

    private void clampRange() {
        start = Math.max(0, Math.min(count - 1, start));
        end = Math.max(start, Math.min(count - 1, end));
    }

    public void setOnTrackRangeListener(OnTrackRangeListener listener) {
        onTrackRangeListener = listener;
    }

    public void setOnRangeLabelsListener(OnRangeLabelsListener listener) {
        onRangeLabelsListener = listener;
        requestLayout();
        invalidate();
    }

    private float edge() {
        return Math.max(activeThumbRadius, activeThumbFocusRadius);
    }

    private float lineLeft() {
        return getPaddingLeft() + edge();
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - edge();
    }

    private float lineY() {
        return getPaddingTop() + edge();
    }

    private float xOf(int position) {
        if (count <= 1)
            return lineLeft();
        return lineLeft() + (lineRight() - lineLeft()) * position / (count - 1);
    }

    private int positionAt(float x) {
        if (count <= 1 || lineRight() <= lineLeft())
            return 0;
        int position = Math.round((x - lineLeft()) * (count - 1) / (lineRight() - lineLeft()));
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = getPaddingTop() + getPaddingBottom() + 2 * edge();
        if (onRangeLabelsListener != null)
            height += labelPaint.getTextSize() * 1.5f;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = lineY();
        float startX = xOf(start);
        float endX = xOf(end);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineThickness);
        canvas.drawLine(lineLeft(), y, lineRight(), y, paint);

        paint.setColor(activeLineColor);
        paint.setStrokeWidth(activeLineThickness);
        canvas.drawLine(startX, y, endX, y, paint);

        paint.setStyle(Paint.Style.FILL);
        // Ticks only where they stay apart, so long bars draw none.
        if (showTicks && count > 1 && (lineRight() - lineLeft()) / (count - 1) >= dp(6)) {
            paint.setColor(tickColor);
            for (int i = 0; i < count; i++) {
                if (!showActiveTicks && i >= start && i <= end)
                    continue;
                canvas.drawCircle(xOf(i), y, lineThickness * 2, paint);
            }
        }

        if (dragging == 1 || dragging == 3)
            drawFocus(canvas, startX, y);
        if (dragging == 2 || dragging == 3)
            drawFocus(canvas, endX, y);
        paint.setColor(activeThumbColor);
        canvas.drawCircle(startX, y, activeThumbRadius, paint);
        canvas.drawCircle(endX, y, activeThumbRadius, paint);

        if (onRangeLabelsListener != null) {
            float labelY = y + edge() + labelPaint.getTextSize();
            for (int i = 0; i < count; i++) {
                State state = (i == start || i == end) ? State.SELECTED_THUMB
                        : (i > start && i < end) ? State.SELECTED : State.NORMAL;
                String label = onRangeLabelsListener.getLabelTextForPosition(this, i, state);
                if (label == null)
                    continue;
                labelPaint.setColor(state == State.NORMAL ? tickColor
                        : state == State.SELECTED ? activeLineColor : activeFocusThumbColor);
                labelPaint.setFakeBoldText(state == State.SELECTED_THUMB);
                canvas.drawText(label, xOf(i), labelY, labelPaint);
            }
        }
    }

    private void drawFocus(Canvas canvas, float x, float y) {
        paint.setColor(activeFocusThumbColor);
        paint.setAlpha(Math.round(255 * activeFocusThumbAlpha));
        canvas.drawCircle(x, y, activeThumbFocusRadius, paint);
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float startX = xOf(start);
                float endX = xOf(end);
                if (movable && x > startX + activeThumbRadius && x < endX - activeThumbRadius) {
                    dragging = 3;
                    dragOffset = positionAt(x) - start;
                } else if (start == end) {
                    // Both thumbs on one spot: the side touched picks the thumb.
                    dragging = x < startX ? 1 : 2;
                } else {
                    dragging = Math.abs(x - startX) <= Math.abs(x - endX) ? 1 : 2;
                }
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(x);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        int position = positionAt(x);
        if (dragging == 1) {
            changeStart(Math.max(0, Math.min(position, end - minDistance)));
        } else if (dragging == 2) {
            changeEnd(Math.min(count - 1, Math.max(position, start + minDistance)));
        } else if (dragging == 3) {
            int width = end - start;
            int newStart = Math.max(0, Math.min(count - 1 - width, position - dragOffset));
            changeStart(newStart);
            changeEnd(newStart + width);
        }
    }

    private void changeStart(int value) {
        if (value == start)
            return;
        start = value;
        invalidate();
        if (onTrackRangeListener != null)
            onTrackRangeListener.onStartRangeChanged(this, start);
    }

    private void changeEnd(int value) {
        if (value == end)
            return;
        end = value;
        invalidate();
        if (onTrackRangeListener != null)
            onTrackRangeListener.onEndRangeChanged(this, end);
    }

    /**
     * Where a position stands against the selected range, as handed to the labels listener.
     */
    public enum State {
        NORMAL,
        SELECTED,
        SELECTED_THUMB
    }

    /**
     * Hears each move of a thumb while it is dragged, with its new position.
     */
    public interface OnTrackRangeListener {
        void onStartRangeChanged(SimpleRangeView rangeView, int start);

        void onEndRangeChanged(SimpleRangeView rangeView, int end);
    }

    /**
     * Gives the text drawn under each position; null draws none there.
     */
    public interface OnRangeLabelsListener {
        String getLabelTextForPosition(SimpleRangeView rangeView, int position, State state);
    }

    /**
     * Collects the look and the range, then builds the bar. Sizes are in pixels.
     */
    public static class Builder {
        private final Context context;
        private Integer count;
        private Integer start;
        private Integer end;
        private Integer minDistance;
        private Boolean movable;
        private Integer lineColor;
        private Integer activeLineColor;
        private Integer activeThumbColor;
        private Integer activeFocusThumbColor;
        private Float activeFocusThumbAlpha;
        private Integer fixedThumbColor;
        private Integer tickColor;
        private Float lineThickness;
        private Float activeLineThickness;
        private Float activeThumbRadius;
        private Float activeThumbFocusRadius;
        private Boolean showTicks;
        private Boolean showActiveTicks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder start(int start) {
            this.start = start;
            return this;
        }

        public Builder end(int end) {
            this.end = end;
            return this;
        }

        public Builder minDistance(int minDistance) {
            this.minDistance = minDistance;
            return this;
        }

        /**
         * True lets a drag between the thumbs move the whole range.
         */
        public Builder movable(boolean movable) {
            this.movable = movable;
            return this;
        }

        public Builder lineColor(int color) {
            this.lineColor = color;
            return this;
        }

        public Builder activeLineColor(int color) {
            this.activeLineColor = color;
            return this;
        }

        public Builder activeThumbColor(int color) {
            this.activeThumbColor = color;
            return this;
        }

        public Builder activeFocusThumbColor(int color) {
            this.activeFocusThumbColor = color;
            return this;
        }

        public Builder activeFocusThumbAlpha(float alpha) {
            this.activeFocusThumbAlpha = alpha;
            return this;
        }

        /**
         * Kept for fixed thumbs, which this bar does not draw.
         */
        public Builder fixedThumbColor(int color) {
            this.fixedThumbColor = color;
            return this;
        }

        public Builder tickColor(int color) {
            this.tickColor = color;
            return this;
        }

        public Builder lineThickness(float thickness) {
            this.lineThickness = thickness;
            return this;
        }

        public Builder activeLineThickness(float thickness) {
            this.activeLineThickness = thickness;
            return this;
        }

        public Builder activeThumbRadius(float radius) {
            this.activeThumbRadius = radius;
            return this;
        }

        public Builder activeThumbFocusRadius(float radius) {
            this.activeThumbFocusRadius = radius;
            return this;
        }

        public Builder showTicks(boolean show) {
            this.showTicks = show;
            return this;
        }

        public Builder showActiveTicks(boolean show) {
            this.showActiveTicks = show;
            return this;
        }

        public SimpleRangeView build() {
            SimpleRangeView view = new SimpleRangeView(context);
            if (lineColor != null) view.lineColor = lineColor;
            if (activeLineColor != null) view.activeLineColor = activeLineColor;
            if (activeThumbColor != null) view.activeThumbColor = activeThumbColor;
            if (activeFocusThumbColor != null) view.activeFocusThumbColor = activeFocusThumbColor;
            if (activeFocusThumbAlpha != null) view.activeFocusThumbAlpha = activeFocusThumbAlpha;
            if (fixedThumbColor != null) view.fixedThumbColor = fixedThumbColor;
            if (tickColor != null) view.tickColor = tickColor;
            if (lineThickness != null) view.lineThickness = lineThickness;
            if (activeLineThickness != null) view.activeLineThickness = activeLineThickness;
            if (activeThumbRadius != null) view.activeThumbRadius = activeThumbRadius;
            if (activeThumbFocusRadius != null) view.activeThumbFocusRadius = activeThumbFocusRadius;
            if (showTicks != null) view.showTicks = showTicks;
            if (showActiveTicks != null) view.showActiveTicks = showActiveTicks;
            if (minDistance != null) view.minDistance = minDistance;
            if (movable != null) view.movable = movable;
            if (count != null) view.count = Math.max(1, count);
            view.start = start != null ? start : 0;
            view.end = end != null ? end : view.count - 1;
            view.clampRange();
            return view;
        }
    }
}
