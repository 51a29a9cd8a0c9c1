package com.garmerel.cubit.helpers.custom_component;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Trims a TextView's text to a number of characters (or lines) and appends a clickable "more"
 * label. Expandable: the label shows the full text. Not expandable: the label only marks the cut,
 * and a tap on it reaches the TextView's own click listener.
 */
public class ReadMoreHelper {

    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private final int trimLength;
    private final int trimType;
    private final String moreLabel;
    private final int moreColor;
    private final boolean underline;
    private final boolean expandable;

    private ReadMoreHelper(Builder builder) {
        this.trimLength = builder.trimLength;
        this.trimType = builder.trimType;
        this.moreLabel = builder.moreLabel;
        this.moreColor = builder.moreColor;
        this.underline = builder.underline;
        this.expandable = builder.expandable;
    }

    /**
     * Sets text on the view, trimmed with the "more" label when it is longer than the limit.
     */
    public void bind(final TextView textView, final String text) {
        final String fullText = text == null ? "" : text;
        if (trimType == TYPE_LINE) {
            textView.setText(fullText);
            // The Layout is null until the view is measured, so the line check runs after the next
            // layout pass.
            textView.post(() -> {
                Layout layout = textView.getLayout();
                // In line mode, a trimLength of 0 or less keeps the full text.
                if (layout != null && layout.getLineCount() > trimLength && trimLength > 0) {
                    // This is the character offset just after the last kept line. Example: line
                    // end 120 with "more" gives cut 120 - 4 - 4 = 112, where the second 4 is the
                    // length of "... ".
                    int end = layout.getLineEnd(trimLength - 1);
                    // Room for the label on the last kept line.
                    int cut = Math.max(0, end - moreLabel.length() - 4);
                    applyTrim(textView, fullText, cut);
                }
            });
        } else if (fullText.length() > trimLength) {
            applyTrim(textView, fullText, trimLength);
        } else {
            textView.setText(fullText);
        }
    }

    private void applyTrim(final TextView textView, final String fullText, int cut) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText.substring(0, cut));
        builder.append("... ");
        int start = builder.length();
        builder.append(moreLabel);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (expandable) {
                    // The expanded text is plain, and no label to collapse it again is added.
                    textView.setText(fullText);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(moreColor);
                ds.setUnderlineText(underline);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        // ClickableSpan gets taps only with LinkMovementMethod set on the view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: 100 characters, the label "more" in blue, no underline, expandable.
         */
        private int trimLength = 100;
        private int trimType = TYPE_CHARACTER;
        private String moreLabel = "more";
        private int moreColor = Color.BLUE;
        private boolean underline = false;
        private boolean expandable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param length number of characters or lines kept
         * @param type   {@link #TYPE_LINE} or {@link #TYPE_CHARACTER}
         */
        public Builder setTrimLength(int length, int type) {
            this.trimLength = length;
            this.trimType = type;
            return this;
        }

        public Builder setMoreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder setMoreColor(int moreColor) {
            this.moreColor = moreColor;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder setExpandable(boolean expandable) {
            this.expandable = expandable;
            return this;
        }

        public ReadMoreHelper build() {
            return new ReadMoreHelper(this);
        }
    }
}
