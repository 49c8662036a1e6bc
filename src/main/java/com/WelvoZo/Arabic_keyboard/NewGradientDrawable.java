package com.WelvoZo.Arabic_keyboard;

import android.graphics.drawable.GradientDrawable;

public class NewGradientDrawable extends GradientDrawable {
    /**
     * Creates a GradientDrawable with three colors.
     *
     * @param startColor The color at the start of the gradient.
     * @param centerColor The color at the center of the gradient.
     * @param endColor The color at the end of the gradient.
     */
    public NewGradientDrawable(int startColor, int centerColor, int endColor, int strokeWid, int strokeColor, float cornerRadius, int width, int height) {
        super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
        setStroke(strokeWid, strokeColor);
        setShape(RECTANGLE);
        setCornerRadius(cornerRadius);
        // Sets the intrinsic size reported to layouts.
        setSize(width, height);
        setGradientType(LINEAR_GRADIENT);
    }
}
