/*
 * Lays out five equal-width columns, each a drawn face above a label, and tracks which one the
 * user tapped. A tap sets the selection, marks as chosen only the face with the matching rating,
 * and tells the listener. Each face draws itself from its rating alone, so face shape and Type
 * stay linked through getRating. No public method sets or clears the selection; it changes only on
 * a tap.
 */
package com.garmerel.cubit.helpers.custom_component.smily_rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five tappable faces, from "Terrible" (rating 1) to "Great" (rating 5). Nothing is
 * selected at first: {@link #getSelectedSmiley()} is then {@link Type#NONE}, whose rating is -1.
 */
public class SmileyRating extends LinearLayout {

    public enum Type {
        NONE(-1, ""),
        TERRIBLE(1, "Terrible"),
        BAD(2, "Bad"),
        OKAY(3, "Okay"),
        GOOD(4, "Good"),
        GREAT(5, "Great");

        private final int rating;
        private final String label;

        Type(int rating, String label) {
            this.rating = rating;
            this.label = label;
        }

        public int getRating() {
            return rating;
        }

        public String getLabel() {
            return label;
        }
    }

    public interface OnSmileySelectedListener {
        void onSmileySelected(Type type);
    }

    /**
     * Sets the left-to-right order of the faces. NONE is left out, so it can never be tapped.
     */
    private static final Type[] FACES = {Type.TERRIBLE, Type.BAD, Type.OKAY, Type.GOOD, Type.GREAT};

    private Type selected = Type.NONE;
    private OnSmileySelectedListener listener;
    private final FaceView[] faceViews = new FaceView[FACES.length];

    public SmileyRating(Context context) {
        this(context, null);
    }

    public SmileyRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(44);
        for (int i = 0; i < FACES.length; i++) {
            final Type type = FACES[i];
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            FaceView face = new FaceView(context, type.getRating());
            column.addView(face, new LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setText(type.getLabel());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setGravity(Gravity.CENTER);
            column.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The listener is on the whole column, so tapping the label also selects.
            column.setOnClickListener(v -> setSelectedSmiley(type));
            // A width of 0 with weight 1 splits the row's width evenly among the five columns.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            faceViews[i] = face;
        }
    }

    public Type getSelectedSmiley() {
        return selected;
    }

    public void setSmileySelectedListener(OnSmileySelectedListener listener) {
        this.listener = listener;
    }

    private void setSelectedSmiley(Type type) {
        selected = type;
        for (FaceView face : faceViews) {
            // Compared by rating, so exactly one face is marked for any Type in FACES.
            face.setChosen(face.rating == type.getRating());
        }
        // The listener is told on every tap, including a repeat tap on the face already chosen.
        if (listener != null) {
            listener.onSmileySelected(type);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A round face whose mouth bends from a frown (rating 1) to a smile (rating 5).
     */
    private static class FaceView extends View {
        private final int rating;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mouth = new Path();
        private boolean chosen;

        FaceView(Context context, int rating) {
            super(context);
            this.rating = rating;
        }

        void setChosen(boolean chosen) {
            this.chosen = chosen;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The radius is 92% of half the shorter side, which leaves a small margin; e.g. 44x44
            // px gives about 20.2 px.
            float r = Math.min(w, h) / 2f * 0.92f;
            float cx = w / 2f;
            float cy = h / 2f;
            // The style must be reset to FILL on each draw, because the previous draw ended with
            // STROKE for the mouth.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(chosen ? Color.rgb(255, 193, 7) : Color.rgb(224, 224, 224));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.rgb(66, 66, 66));
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.11f, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.11f, paint);
            // -1 for a frown, +1 for a full smile.
            float bend = (rating - 3) / 2f;
            // Example: rating 2 gives a bend of -0.5, a slight frown.
            float mouthY = cy + r * 0.35f;
            mouth.reset();
            // Screen y grows downward. With bend 1 the ends rise by 0.12r and the control point
            // drops by 0.4r, giving a smile. Bend -1 flips both into a frown, and rating 3 gives a
            // straight line.
            mouth.moveTo(cx - r * 0.45f, mouthY - bend * r * 0.12f);
            mouth.quadTo(cx, mouthY + bend * r * 0.4f, cx + r * 0.45f, mouthY - bend * r * 0.12f);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width scales with the radius, so the face keeps its look at any size.
            paint.setStrokeWidth(r * 0.1f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(mouth, paint);
        }
    }
}
