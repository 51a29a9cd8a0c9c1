/*
 * Draws coloured arcs on a circle and turns them by having a Runnable repost itself on the view's
 * message queue. Attaching to a window starts the loop and detaching stops it, so a spinner that
 * is never attached stays still. setColors and setStyle only trigger a redraw; the turning comes
 * from the rotation field that the tick advances.
 */
package com.garmerel.cubit.helpers.custom_component.progress_dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner: a circle made of one arc per colour, turning while the view is attached.
 */
public class SimpleArcLoader extends View {

    public enum STYLE {
        /**
         * The arcs together close the circle.
         */
        COMPLETE_ARC
    }

    private static final long FRAME_DELAY_MS = 16;
    /**
     * 6 degrees every 16 ms makes a full turn in 60 frames, about 0.96 s if each post runs on
     * time.
     */
    private static final int DEGREES_PER_FRAME = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int[] colors = {Color.DKGRAY};
    private STYLE style = STYLE.COMPLETE_ARC;
    private float rotation = 0;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // The modulo keeps the angle between 0 and 354, so it never grows without bound.
            rotation = (rotation + DEGREES_PER_FRAME) % 360;
            invalidate();
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public SimpleArcLoader(Context context) {
        this(context, null);
    }

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    public void setStyle(STYLE style) {
        if (style != null) {
            this.style = style;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // Any pending tick is dropped first, so a repeated attach never runs two loops at once.
        removeCallbacks(tick);
        postDelayed(tick, FRAME_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke plus one pixel keeps the round-capped stroke inside the view. The circle
        // is fitted in the centred square of the shorter side.
        float inset = paint.getStrokeWidth() / 2f + 1;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);

        // COMPLETE_ARC: the circle is split evenly between the colours, with a small gap each.
        float sweep = 360f / colors.length;
        // Example: three colours give 120-degree slots, each drawn as a 108-degree arc; one colour
        // draws the full 360 degrees with no gap.
        float gap = colors.length > 1 ? 12f : 0f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawArc(bounds, rotation + i * sweep, sweep - gap, false, paint);
        }
    }
}
