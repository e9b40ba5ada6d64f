// Stand-in for the spinning-wheel library's SpinningWheelView: a wheel of items drawn as sectors that
// spins by a random angle and reports the item under its pointer (at the top) when it stops.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SpinningWheelView extends View {

    public interface a {
        /** A spin starts. */
        void a();

        /** The spin stopped on this item. */
        void b(Object item);
    }

    private String[] items = new String[0];
    private a listener;
    /** Where the first item's sector starts, in degrees clockwise from the right. */
    private float angle;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpinningWheelView(Context context) {
        super(context);
    }

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(int arrayResource) {
        items = getResources().getStringArray(arrayResource);
        invalidate();
    }

    public void setOnRotationListener(a listener) {
        this.listener = listener;
    }

    /**
     * Spins the wheel: every interval ms it turns by a step that starts at a random size of up to
     * maxAngle degrees and shrinks evenly to nothing at the end of duration ms.
     */
    public void d(int maxAngle, long duration, long interval) {
        final long steps = duration / interval;
        final float firstStep = maxAngle * (0.5f + random.nextFloat() / 2);
        listener.a();
        handler.post(new Runnable() {
            long step;

            @Override
            public void run() {
                angle = (angle + firstStep * (steps - step) / steps) % 360;
                invalidate();
                if (++step < steps) {
                    handler.postDelayed(this, interval);
                } else {
                    listener.b(items[itemAtPointer()]);
                }
            }
        });
    }

    /** The item whose sector holds the top of the wheel (270 degrees clockwise from the right). */
    private int itemAtPointer() {
        float fromFirst = ((270 - angle) % 360 + 360) % 360;
        return (int) (fromFirst / (360f / items.length));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        RectF wheel = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / items.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 12);
        for (int i = 0; i < items.length; i++) {
            float start = angle + i * sweep;
            paint.setColor(Color.HSVToColor(new float[]{i * sweep, 0.7f, 0.9f}));
            canvas.drawArc(wheel, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(items[i], wheel.centerX() + (float) Math.cos(middle) * size / 3,
                    wheel.centerY() + (float) Math.sin(middle) * size / 3, paint);
        }
    }
}
