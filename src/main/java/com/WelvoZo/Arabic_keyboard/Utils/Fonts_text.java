package com.WelvoZo.Arabic_keyboard.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The letter styles of the fonts tab. font_name[i] maps each of "a" to "z" to its form in style i:
 * 0 is the plain letter, 1 to 7 are Unicode letter styles.
 */
public class Fonts_text {
    /**
     * First code point of the small letters of each style; each range runs a to z with no gaps.
     */
    private static final int[] FIRST_LETTER = {
            'a',
            0x1D41A, // bold
            0x1D482, // bold italic
            0x1D4EA, // bold script
            0x1D586, // bold fraktur
            0x1D552, // double-struck
            0x1D5EE, // sans-serif bold
            0x1D68A, // monospace
    };

    public static final Map<String, String>[] font_name = build();

    @SuppressWarnings("unchecked")
    private static Map<String, String>[] build() {
        Map<String, String>[] fonts = new Map[FIRST_LETTER.length];
        for (int style = 0; style < FIRST_LETTER.length; style++) {
            fonts[style] = new HashMap<>();
            for (int letter = 0; letter < 26; letter++) {
                fonts[style].put(String.valueOf((char) ('a' + letter)),
                        new String(Character.toChars(FIRST_LETTER[style] + letter)));
            }
        }
        return fonts;
    }
}
