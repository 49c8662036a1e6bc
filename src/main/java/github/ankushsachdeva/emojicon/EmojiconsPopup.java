package github.ankushsachdeva.emojicon;

import android.graphics.drawable.GradientDrawable;

public class EmojiconsPopup {

    public static class NewGradientDrawable extends GradientDrawable {
        /**
         * A rectangle shaded from startColor at the bottom to endColor at the top, with the given
         * stroke, corner radius and intrinsic size.
         */
        public NewGradientDrawable(int startColor, int endColor, int strokeWid, int strokeColor, float cornerRadius, int width, int height) {
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, endColor});
            setStroke(strokeWid, strokeColor);
            setShape(0);
            setCornerRadius(cornerRadius);
            setSize(width, height);
            setGradientType(0);
        }
    }
}
