/*
 * Builds a soft keyboard from an XML layout and keeps handles to its Enter key and its 26 letter
 * keys so their appearance can be changed later. During layout parsing, createKeyFromXml records
 * those keys. setImeOptions then relabels the Enter key from the editor's IME action and updates
 * the shared ad_will_show flag. setfont swaps the letter labels between plain lowercase and a
 * styled alphabet chosen by the shared Constants font settings. The nested LatinKey shifts the
 * touch area of cancel keys.
 */
package com.WelvoZo.Arabic_keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.WelvoZo.Arabic_keyboard.Utils.Fonts_text;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;

import github.ankushsachdeva.emojicon.emoji.Constants;

public class LatinKeyboard_uni extends Keyboard {

    static final int KEYCODE_ENGLISH = -15;

    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_THEMES = -17;
    static final int KEYCODE_SETTING = -16;
    static final int SPACE = 32;
    static final int ENTER = 10;
    static final int BACKSPACE = -5;
    static final int NUM1 = -1;
    static final int NUM2 = -7;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;
    /**
     * Static, so one value is shared by every instance and is readable without a keyboard object.
     * Only setImeOptions writes it here.
     */
    public static Boolean ad_will_show = false;

    static final int KEYCODE_CHANGE = -100;

    /**
     * Assigned only after the superclass constructor returns, so it is still null while
     * createKeyFromXml runs during layout parsing.
     */
    Context my_context;
    /**
     * Filled while the layout is parsed. Each stays null if the layout has no key with the
     * matching first code.
     */
    private Key mEnterKey, keyA, keyB, keyC, keyD, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL,
            keyM, keyN, keyO, keyP, keyQ, keyR, keyS, keyT, keyU, keyV, keyW, keyX, keyY, keyZ;


    public LatinKeyboard_uni(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        my_context = context;


    }

    /**
     * The superclass constructor calls this once per key in the layout, so every key is a
     * LatinKey. Only codes[0] is inspected, and a later key with the same code replaces the
     * earlier handle.
     */
    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
                                   XmlResourceParser parser) {
        Key key = new LatinKey(res, parent, x, y, parser);
        // ENTER is 10, the line-feed character code.
        if (key.codes[0] == ENTER) {
            mEnterKey = key;
        }
        // Matches either case of the letter: 65 is 'A' and 97 is 'a'. Each following pair repeats
        // this pattern up to 90/122 for 'Z'/'z'.
        if (key.codes[0] == 65 || key.codes[0] == 97) {
            keyA = key;
        }
        if (key.codes[0] == 66 || key.codes[0] == 98) {
            keyB = key;
        }
        if (key.codes[0] == 67 || key.codes[0] == 99) {
            keyC = key;
        }
        if (key.codes[0] == 68 || key.codes[0] == 100) {
            keyD = key;
        }
        if (key.codes[0] == 69 || key.codes[0] == 101) {
            keyE = key;
        }
        if (key.codes[0] == 70 || key.codes[0] == 102) {
            keyF = key;
        }

        if (key.codes[0] == 71 || key.codes[0] == 103) {
            keyG = key;
        }
        if (key.codes[0] == 72 || key.codes[0] == 104) {
            keyH = key;
        }

        if (key.codes[0] == 73 || key.codes[0] == 105) {
            keyI = key;
        }
        if (key.codes[0] == 74 || key.codes[0] == 106) {
            keyJ = key;
        }
        if (key.codes[0] == 75 || key.codes[0] == 107) {
            keyK = key;
        }
        if (key.codes[0] == 76 || key.codes[0] == 108) {
            keyL = key;
        }
        if (key.codes[0] == 77 || key.codes[0] == 109) {
            keyM = key;
        }
        if (key.codes[0] == 78 || key.codes[0] == 110) {
            keyN = key;
        }
        if (key.codes[0] == 79 || key.codes[0] == 111) {
            keyO = key;
        }
        if (key.codes[0] == 80 || key.codes[0] == 112) {
            keyP = key;
        }

        if (key.codes[0] == 81 || key.codes[0] == 113) {
            keyQ = key;
        }
        if (key.codes[0] == 82 || key.codes[0] == 114) {
            keyR = key;
        }
        if (key.codes[0] == 83 || key.codes[0] == 115) {
            keyS = key;
        }
        if (key.codes[0] == 84 || key.codes[0] == 116) {
            keyT = key;
        }
        if (key.codes[0] == 85 || key.codes[0] == 117) {
            keyU = key;
        }
        if (key.codes[0] == 86 || key.codes[0] == 118) {
            keyV = key;
        }
        if (key.codes[0] == 87 || key.codes[0] == 119) {
            keyW = key;
        }
        if (key.codes[0] == 88 || key.codes[0] == 120) {
            keyX = key;
        }
        if (key.codes[0] == 89 || key.codes[0] == 121) {
            keyY = key;
        }
        if (key.codes[0] == 90 || key.codes[0] == 122) {
            keyZ = key;
        }
        // Every key is returned, whether or not it was recorded, so the layout stays complete.
        return key;
    }

    /**
     * Does nothing when the layout had no key with code 10. Otherwise it changes only the Enter
     * key's label and icon; the keyboard view must redraw before the change shows.
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }

        // IME_FLAG_NO_ENTER_ACTION is kept in the mask, so when that flag is set the value matches
        // no single action and falls to default. For example, SEARCH combined with that flag gets
        // the default icon instead of the search icon.
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_go_key);
                // When this stored preference is true, the flag keeps its previous value; only a
                // false preference lets this branch set it.
                if (My_Shared.getInstance().getBooleanValueFromPreference(my_context.getResources().getString(R.string.from_customize_act_pref), false, my_context))
                    break;
                ad_will_show = false;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_next_key);
                if (My_Shared.getInstance().getBooleanValueFromPreference(my_context.getResources().getString(R.string.from_customize_act_pref), false, my_context))
                    break;
                ad_will_show = true;
                break;
            // This branch clears the flag whatever the preference holds, and it leaves iconPreview
            // unchanged.
            case EditorInfo.IME_ACTION_SEARCH:
                ad_will_show = false;
                mEnterKey.icon = res.getDrawable(R.mipmap.search);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.label_send_key);
                if (My_Shared.getInstance().getBooleanValueFromPreference(my_context.getResources().getString(R.string.from_customize_act_pref), false, my_context))
                    break;
                ad_will_show = true;
                break;
            // Covers NONE, DONE, unspecified actions and any masked value that carries the
            // no-enter-action flag. It shows an icon with no label.
            default:
                mEnterKey.icon = res.getDrawable(R.mipmap.next);
                mEnterKey.label = null;
                if (My_Shared.getInstance().getBooleanValueFromPreference(my_context.getResources().getString(R.string.from_customize_act_pref), false, my_context))
                    break;
                ad_will_show = true;
                break;
        }
    }

    /**
     * Resets Constants.fonted_apply before doing anything else, so it is false even when the
     * method returns early.
     */
    void setfont() {
        Constants.fonted_apply = false;
        // Relabels only when all 26 letter keys were found; a layout without them, such as a
        // symbols page, keeps its labels.
        if (keyA == null || keyB == null || keyC == null || keyD == null || keyE == null || keyF == null || keyG == null ||
                keyH == null || keyI == null || keyJ == null || keyK == null || keyL == null || keyM == null || keyN == null ||
                keyO == null || keyP == null || keyR == null || keyS == null || keyT == null || keyU == null || keyV == null ||
                keyW == null || keyX == null || keyY == null || keyZ == null || keyQ == null)
            return;
        // Styled labels are used only when Constants.FONT is between 1 and 7. Each label is looked
        // up by its lowercase letter in that index's map, and a letter missing from the map gets a
        // null label. Index 0, out-of-range values, or fonted being false fall through to plain
        // letters.
        if (Constants.fonted && Constants.FONT < 8 && Constants.FONT > 0) {
            keyA.label = Fonts_text.font_name[Constants.FONT].get("a");
            keyB.label = Fonts_text.font_name[Constants.FONT].get("b");
            keyC.label = Fonts_text.font_name[Constants.FONT].get("c");
            keyD.label = Fonts_text.font_name[Constants.FONT].get("d");
            keyE.label = Fonts_text.font_name[Constants.FONT].get("e");
            keyF.label = Fonts_text.font_name[Constants.FONT].get("f");
            keyG.label = Fonts_text.font_name[Constants.FONT].get("g");
            keyH.label = Fonts_text.font_name[Constants.FONT].get("h");
            keyI.label = Fonts_text.font_name[Constants.FONT].get("i");
            keyJ.label = Fonts_text.font_name[Constants.FONT].get("j");
            keyK.label = Fonts_text.font_name[Constants.FONT].get("k");
            keyL.label = Fonts_text.font_name[Constants.FONT].get("l");
            keyM.label = Fonts_text.font_name[Constants.FONT].get("m");
            keyN.label = Fonts_text.font_name[Constants.FONT].get("n");
            keyO.label = Fonts_text.font_name[Constants.FONT].get("o");
            keyP.label = Fonts_text.font_name[Constants.FONT].get("p");
            keyQ.label = Fonts_text.font_name[Constants.FONT].get("q");
            keyR.label = Fonts_text.font_name[Constants.FONT].get("r");
            keyS.label = Fonts_text.font_name[Constants.FONT].get("s");
            keyT.label = Fonts_text.font_name[Constants.FONT].get("t");
            keyU.label = Fonts_text.font_name[Constants.FONT].get("u");
            keyV.label = Fonts_text.font_name[Constants.FONT].get("v");
            keyW.label = Fonts_text.font_name[Constants.FONT].get("w");
            keyX.label = Fonts_text.font_name[Constants.FONT].get("x");
            keyY.label = Fonts_text.font_name[Constants.FONT].get("y");
            keyZ.label = Fonts_text.font_name[Constants.FONT].get("z");


        } else {
            // Restores plain lowercase labels. Key codes are untouched, so only the shown text
            // changes.
            keyA.label = "a";
            keyB.label = "b";
            keyC.label = "c";
            keyD.label = "d";
            keyE.label = "e";
            keyF.label = "f";
            keyG.label = "g";
            keyH.label = "h";
            keyI.label = "i";
            keyJ.label = "j";
            keyK.label = "k";
            keyL.label = "l";
            keyM.label = "m";
            keyN.label = "n";
            keyO.label = "o";
            keyP.label = "p";
            keyQ.label = "q";
            keyR.label = "r";
            keyS.label = "s";
            keyT.label = "t";
            keyU.label = "u";
            keyV.label = "v";
            keyW.label = "w";
            keyX.label = "x";
            keyY.label = "y";
            keyZ.label = "z";
        }

    }

    /**
     * Same as a standard key apart from the hit test below.
     */
    static class LatinKey extends Keyboard.Key {
        public LatinKey(Resources res, Row parent, int x, int y,
                        XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }


        @Override
        public boolean isInside(int x, int y) {
            // For cancel keys the touch point is moved up 10 pixels before testing, so the hit
            // area sits 10 pixels lower. For example, on a key spanning y 100 to 150, a touch at y
            // 155 is tested at 145 and counts, while one at y 105 is tested at 95 and does not.
            if (codes[0] == Keyboard.KEYCODE_CANCEL) {
                return super.isInside(x, y - 10);
            } else {
                return super.isInside(x, y);
            }
        }

    }
}
