package github.ankushsachdeva.emojicon;

/**
 * The emoji library's popup; the code here uses only its gradient drawable, for the voice panel's
 * background.
 */
public class EmojiconsPopup {

    /**
     * The project's NewGradientDrawable with two colours, endColor standing at the centre too.
     */
    public static class NewGradientDrawable extends com.WelvoZo.Arabic_keyboard.NewGradientDrawable {
        public NewGradientDrawable(int startColor, int endColor, int strokeWid, int strokeColor, float cornerRadius, int width, int height) {
            super(startColor, endColor, endColor, strokeWid, strokeColor, cornerRadius, width, height);
        }
    }
}
