package com.WelvoZo.Arabic_keyboard;

import android.graphics.drawable.GradientDrawable;

public class SomeDrawable extends GradientDrawable {
    /**
     * Creates a GradientDrawable with three colors.
     *
     * @param startColor The color at the start of the gradient.
     * @param centerColor The color at the center of the gradient.
     * @param endColor The color at the end of the gradient.
     */
    public SomeDrawable(int startColor, int centerColor, int endColor, int strokeWid, int strokeColor, int cornerRadius) {
        // The three colors run bottom to top.
        super(Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
        setStroke(strokeWid, strokeColor);
        // A rectangle, so the corner radius applies.
        setShape(RECTANGLE);
        setCornerRadius(cornerRadius);
    }
}
