// Stand-in for the scratch-card library's ScratchTextView: a TextView under a solid coat. Touch moves
// scratch the coat off; once half of it is off (counted on a coarse grid) the coat is cleared and the
// reveal listener is told, once.
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ScratchTextView extends TextView {

    public interface a {
        void a(ScratchTextView textView);
    }

    /** The coat is counted as GRID x GRID cells; a cell is off once a scratch passes near its centre. */
    private static final int GRID = 10;

    private a revealListener;
    private Bitmap coat;
    private Canvas coatCanvas;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean[] cleared;
    private int clearedCount;
    private boolean revealed;
    private float radius;
    private float lastX;
    private float lastY;

    public ScratchTextView(Context context) {
        super(context);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRevealListener(a listener) {
        revealListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap needs both sides; a new coat covers the whole card again.
        if (revealed || w == 0 || h == 0) {
            return;
        }
        coat = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coat.eraseColor(Color.GRAY);
        coatCanvas = new Canvas(coat);
        radius = Math.min(w, h) / 6f;
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(radius * 2);
        cleared = new boolean[GRID * GRID];
        clearedCount = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coat != null) {
            canvas.drawBitmap(coat, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coat == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            scratch(lastX, lastY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scratch(event.getX(), event.getY());
        }
        return true;
    }

    /** Erases the coat along the line from the last touch point to (x, y) and counts the cells it clears. */
    private void scratch(float x, float y) {
        coatCanvas.drawLine(lastX, lastY, x, y, eraser);
        int samples = (int) (Math.hypot(x - lastX, y - lastY) / radius) + 1;
        for (int s = 0; s <= samples; s++) {
            float px = lastX + (x - lastX) * s / samples;
            float py = lastY + (y - lastY) * s / samples;
            for (int cell = 0; cell < GRID * GRID; cell++) {
                float cx = (cell % GRID + 0.5f) * getWidth() / GRID;
                float cy = (cell / GRID + 0.5f) * getHeight() / GRID;
                if (!cleared[cell] && Math.hypot(cx - px, cy - py) <= radius) {
                    cleared[cell] = true;
                    clearedCount++;
                }
            }
        }
        lastX = x;
        lastY = y;
        if (clearedCount * 2 >= GRID * GRID) {
            revealed = true;
            coat = null;
            revealListener.a(this);
        }
        invalidate();
    }
}
