/*
 * Draws a text label centered over a standard progress bar. onDraw lets the superclass paint the
 * bar first, then measures the current label and draws it on top. setText swaps the label and asks
 * for a redraw.
 */
package com.WelvoZo.Arabic_keyboard.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Represents a progressbar that draws a text centered over it.
 *
 */

public class TextProgressBar extends ProgressBar {
    /**
     * This label is shown until setText is first called.
     */
    private String text = "0/100";
    private Paint textPaint = new Paint();

    public TextProgressBar(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        // The size is set to 30 pixels on every draw, so any other size put on this paint is
        // overwritten.
        textPaint.setTextSize(30);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting the bounds center, rather than half the text width, also allows for the
        // glyphs' left offset. For example, a width of 200 and a bounds centerX of 40 give x = 60.
        int x = getWidth() / 2 - bounds.centerX();
        // Bounds are measured from the baseline, so centerY is usually negative and y lands below
        // the middle, which centers the glyphs vertically.
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    public synchronized void setText(String text){
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    /**
     * No invalidate here, so the new color shows on the view's next redraw.
     */
    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        drawableStateChanged();
    }
}
