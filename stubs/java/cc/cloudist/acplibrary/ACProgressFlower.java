/*
 * Builder collects the direction and colours and builds the dialog, whose content view is a 96 dp
 * square that animates itself: while it is attached, a tick posted every 80 ms moves the head
 * petal one place and redraws.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the ACProgressFlower of the cc.cloudist progress dialog library, which is not
 * served. Written from its caller (UIUtils.getLoadingFlower): a plain progress Dialog showing a
 * dark square with twelve petals; one petal in the theme colour steps round the ring and the rest
 * fade towards the fade colour. Direction 100 turns clockwise, any other value anticlockwise.
 */
public class ACProgressFlower extends Dialog {
    private static final int PETALS = 12;

    private ACProgressFlower(Context context, int direction, int themeColor, int fadeColor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int size = Math.round(96 * context.getResources().getDisplayMetrics().density);
        setContentView(new FlowerView(context, direction == 100, themeColor, fadeColor), new ViewGroup.LayoutParams(size, size));
    }

    public static class Builder {
        private final Context context;
        private int direction = 100;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(context, direction, themeColor, fadeColor);
        }
    }

    private static class FlowerView extends View {
        private final boolean clockwise;
        private final int themeColor;
        private final int fadeColor;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int step;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                step = (step + 1) % PETALS;
                invalidate();
                postDelayed(this, 80);
            }
        };

        FlowerView(Context context, boolean clockwise, int themeColor, int fadeColor) {
            super(context);
            this.clockwise = clockwise;
            this.themeColor = themeColor;
            this.fadeColor = fadeColor;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            postDelayed(tick, 80);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(tick);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float r = Math.min(w, h) / 2;
            paint.setColor(Color.argb(0xCC, 0x21, 0x21, 0x21));
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, r / 5, r / 5, paint);
            float petalWidth = r / 9;
            rect.set(w / 2 - petalWidth / 2, h / 2 - r * 0.7f, w / 2 + petalWidth / 2, h / 2 - r * 0.3f);
            int head = clockwise ? step : (PETALS - step) % PETALS;
            for (int i = 0; i < PETALS; i++) {
                // Distance behind the head petal, in the turning direction.
                int behind = clockwise ? (head - i + PETALS) % PETALS : (i - head + PETALS) % PETALS;
                paint.setColor(blend(themeColor, fadeColor, behind / (float) (PETALS - 1)));
                canvas.save();
                canvas.rotate(360f * i / PETALS, w / 2, h / 2);
                canvas.drawRoundRect(rect, petalWidth / 2, petalWidth / 2, paint);
                canvas.restore();
            }
        }

        private static int blend(int from, int to, float t) {
            return Color.argb(
                    Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                    Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                    Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                    Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
        }
    }
}
