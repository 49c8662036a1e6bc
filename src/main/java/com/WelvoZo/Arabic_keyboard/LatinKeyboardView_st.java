/*
 * Draws and handles a custom Android soft keyboard for Latin and Arabic-script layouts. onDraw
 * lets KeyboardView paint first, then paints over every key with a background taken from the
 * theme-indexed colour arrays. It then draws the key's icon or label, uppercased while the shared
 * input view is shifted, plus a small corner hint on some letters. onLongPress sends, for those
 * same letters, the character shown in that hint, so the hint drawing and the long-press table
 * must change together. Theme and font come from static state in Keyboard_Service and Constant,
 * read again on every draw and long press.
 */
package com.WelvoZo.Arabic_keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.StateSet;

import com.WelvoZo.Arabic_keyboard.Utils.Constant;
import com.WelvoZo.Arabic_keyboard.Utils.Fonts_text;

public class LatinKeyboardView_st extends KeyboardView {
    /**
     * Special keys use negative codes, which keeps them apart from the positive character codes
     * that letter keys send, such as 49 or 1590 in onLongPress. KEYCODE_OPTIONS is the code sent
     * when the delete key is long-pressed.
     */
    static final int KEYCODE_OPTIONS      = -100;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200; //Symbols key
    static final int KEYCODE_EMOJI      = -300; //Emoji Key
    static final int KEYCODE_SMEMOJI = -301; //Smiley Emoji Key
    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_ENGLISH_BACK = -12; //English qwerty Backspace Key
    static final int KEYCODE_ENGLISH_SHIFT = -11; //English qwerty Shift Change Key
    static final int KEYCODE_SETTING = -16; //Setting Key
    static final int KEYCODE_THEMES= -17; //Themes Key
    static final int KEYCODE_URDU_SHIFT = -800;
    static final int KEYCODE_ALLEMOJI = -999;
    static final int KEYCODE_CHANGE = -100;

    static final int KEYCODE_ads = -15;
    static final int KEYCODE_ASSENDING = -402;

    public LatinKeyboardView_st(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView_st(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrows the keyboard type for callers in this package. The cast throws ClassCastException if
     * a keyboard of any other class was set, and onDraw calls this on every frame.
     */
    @Override
    public LatinKeyboard_uni getKeyboard() {
        return (LatinKeyboard_uni) super.getKeyboard();
    }

    String lable_key;
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // A key without a label skips every special case, including the delete check below, and
        // goes straight to the default KeyboardView long-press handling.
        if ((key.label != null)) {
            // Long-pressing a labelled delete key sends KEYCODE_OPTIONS to the listener instead of
            // deleting, and returns true so the default popup handling does not also run.
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
                return true;
            } else {
                // Each letter matches either its plain label or the label mapped for the current
                // font, so the rule still works when key labels are drawn in a styled font. The
                // map is looked up again on each comparison, using whatever Constant.FONT holds at
                // that moment.
                if (key.label.equals("q") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("q"))) {
                    // The code sent is the decimal value of the digit drawn as this key's hint: 49
                    // is '1', and so on up to 57 for o, then 48 ('0') for p. This mirrors the top
                    // letter row in onDraw.
                    getOnKeyboardActionListener().onKey(49, null);
                    return true;
                } else if (key.label.equals("w") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("w"))) {
                    getOnKeyboardActionListener().onKey(50, null);
                    return true;
                } else if (key.label.equals("e") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("e"))) {
                    getOnKeyboardActionListener().onKey(51, null);
                    return true;
                } else if (key.label.equals("r") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("r"))) {
                    getOnKeyboardActionListener().onKey(52, null);
                    return true;
                } else if (key.label.equals("t") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("t"))) {
                    getOnKeyboardActionListener().onKey(53, null);
                    return true;
                } else if (key.label.equals("y") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("y"))) {
                    getOnKeyboardActionListener().onKey(54, null);
                    return true;
                } else if (key.label.equals("u") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("u"))) {
                    getOnKeyboardActionListener().onKey(55, null);
                    return true;
                } else if (key.label.equals("i") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("i"))) {
                    getOnKeyboardActionListener().onKey(56, null);
                    return true;
                } else if (key.label.equals("o") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("o"))) {
                    getOnKeyboardActionListener().onKey(57, null);
                    return true;
                } else if (key.label.equals("p") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("p"))) {
                    getOnKeyboardActionListener().onKey(48, null);
                    return true;
                }else if (key.label.equals("\u0635")) {
                    getOnKeyboardActionListener().onKey(1590, null);
                    return true;
                }else if (key.label.equals("\u062b")) {
                    getOnKeyboardActionListener().onKey(1611, null);
                    return true;
                }else if (key.label.equals("\u0639")) {
                    getOnKeyboardActionListener().onKey(1594, null);
                    return true;
                }else if (key.label.equals("\u0634")) {
                    getOnKeyboardActionListener().onKey(1614, null);
                    return true;
                }else if (key.label.equals("\u0633")) {
                    getOnKeyboardActionListener().onKey(1615, null);
                    return true;
                }else if (key.label.equals("\u06cc")) {
                    getOnKeyboardActionListener().onKey(1574, null);
                    return true;
                }else if (key.label.equals("\u0628")) {
                    getOnKeyboardActionListener().onKey(1617, null);
                    return true;
                }else if (key.label.equals("\u0644")) {
                    getOnKeyboardActionListener().onKey(1616, null);
                    return true;
                }else if (key.label.equals("\u0627")) {
                    getOnKeyboardActionListener().onKey(1570, null);
                    return true;
                }else if (key.label.equals("\u0637")) {
                    getOnKeyboardActionListener().onKey(1592, null);
                    return true;
                }else if (key.label.equals("\u062f")) {
                    getOnKeyboardActionListener().onKey(1584, null);
                    return true;
                }
            }
        }
        // Labels that match no rule fall through to KeyboardView, whose default behaviour is to
        // open the key's popup keyboard if it has one.
        return super.onLongPress(key);
    }

    /**
     * Builds a two-state background in which both states take the same fill colour. Only the
     * stroke colour differs, coming from the two helper methods below.
     */
    public StateListDrawable getSelectorDrawable(int pressedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state must be added before the wildcard, because StateListDrawable uses the
        // first matching entry. With the order reversed, the wildcard would match every state and
        // the pressed look would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createNormalDrawable(pressedColor));
        stateListDrawable.addState(StateSet.WILD_CARD, createStrokeDrawable(pressedColor));
        return stateListDrawable;
    }

    /**
     * Fills the shape with the given colour and gives it a stroke whose width comes from the
     * _10sdp dimension. The stroke is painted in R.color.trans, and the shape gets the same corner
     * radius as createStrokeDrawable.
     */
    public GradientDrawable createNormalDrawable(int pressedColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(pressedColor);
        gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getColor(R.color.trans));
        gradientDrawable.setCornerRadius(2.1311652E09F);
        return gradientDrawable;
    }

    /**
     * Builds the same shape as createNormalDrawable, except that the stroke uses R.color.text_c3.
     * The fill colour is set after the stroke, which has no effect on the result.
     */
    public GradientDrawable createStrokeDrawable(int pressedColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(getResources().getDimensionPixelSize(R.dimen._10sdp), getResources().getColor(R.color.text_c3));
        gradientDrawable.setCornerRadius(2.1311652E09F);
        gradientDrawable.setColor(pressedColor);
        return gradientDrawable;
    }

    /*Key background color per theme*/
    public static int[] BgColor = {R.color.btn_bg,R.color.btn_bg1,R.color.btn_bg2,R.color.btn_bg3,
            R.color.btn_bg4,R.color.btn_bg5,R.color.btn_bg6,R.color.btn_bg7,
            R.color.btn_bg8};

    /*Pressed key background color per theme*/
    public static int[] kbBgColor = {R.color.kb_bg,R.color.kb_bg1,R.color.kb_bg2,R.color.kb_bg3,
            R.color.kb_bg4,R.color.kb_bg5,R.color.kb_bg6,R.color.kb_bg7,
            R.color.kb_bg8};

    /**
     * Holds nine colour resources in the same order as the other theme arrays, so any index used
     * with them must also be between 0 and 8.
     */
    public static int[] kbBgColor1 = {R.color.kb1_bg,R.color.kb1_bg1,R.color.kb1_bg2,R.color.kb1_bg3,
            R.color.kb1_bg4,R.color.kb1_bg5,R.color.kb1_bg6,R.color.kb1_bg7,
            R.color.kb1_bg8};
    /*Text color per theme*/
    public static int[] TextColor = {R.color.text_c,R.color.text_c1,R.color.text_c2,R.color.text_c3,
            R.color.text_c4,R.color.text_c5,R.color.text_c6,R.color.text_c7,
            R.color.text_c8};
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The three hint baselines are offsets below the key's top edge, not its centre. Plain
        // hints use the dp16 dimension, diacritic hints use dp20, and the alef hint uses dp17.
        int hintY = getResources().getDimensionPixelSize(R.dimen.dp16);
        int diacriticHintY = getResources().getDimensionPixelSize(R.dimen.dp20);
        int alefHintY = getResources().getDimensionPixelSize(R.dimen.dp17);
        // Both hint paints are right-aligned, so the x passed to drawText is where the hint text
        // ends. An x of centre minus 10 means the hint ends 10 px left of the key's middle.
        TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        hintPaint.setTextAlign(Paint.Align.RIGHT);
        hintPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size));
        TextPaint diacriticPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        diacriticPaint.setTextAlign(Paint.Align.RIGHT);
        diacriticPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.assistantKey_text_size_large));
        diacriticPaint.setStyle(Paint.Style.FILL);

        // Themes 0 through 6, 8, 9 and 11 through 13 draw hints in grey. Every other value,
        // including -1, 7, 10 and anything from 14 up, uses light grey.
        if(Keyboard_Service.theme == 0 || Keyboard_Service.theme == 1 || Keyboard_Service.theme == 2 || Keyboard_Service.theme == 3 || Keyboard_Service.theme == 4 || Keyboard_Service.theme == 5 || Keyboard_Service.theme == 6 || Keyboard_Service.theme == 8 || Keyboard_Service.theme == 9 || Keyboard_Service.theme == 11|| Keyboard_Service.theme == 12 || Keyboard_Service.theme == 13) {
            hintPaint.setColor(Color.GRAY);
            diacriticPaint.setColor(Color.GRAY);
        }
        else  {
            hintPaint.setColor(Color.LTGRAY);
            diacriticPaint.setColor(Color.LTGRAY);
        }
        // Every key is repainted on top of what super.onDraw drew, and a new background drawable
        // is built for each key on every frame.
        for (final Keyboard.Key key : getKeyboard().getKeys()) {
            int cross_x,cross_y;
            // Integer division makes the inset step in blocks of 100 px. For example, a key height
            // of 150 gives 1 × 12 = 12, a height of 250 gives 24, and any height of 100 or less
            // gives 8. Heights from 101 to 199 all give 12.
            if (key.height>100) {
                cross_y = (key.height / 100) * 12;
            }else {
                cross_y = 8;
            }
            if (key.height>100) {
                cross_x = (key.height / 100) * 12;
            }else {
                cross_x = 8;
            }

            // The corner radius follows the vertical inset, so it scales with key height in the
            // same steps.
            // The colour index is theme+1, so theme -1 picks entry 0 of these nine-entry arrays.
            // TextColor below is indexed the same way.
            SomeDrawable bgCol= new SomeDrawable(getResources().getColor(BgColor[Keyboard_Service.theme+1]),getResources().getColor(BgColor[Keyboard_Service.theme+1]), getResources().getColor(BgColor[Keyboard_Service.theme+1]), cross_x,0,cross_y);
            // The pressed background takes all three colours from kbBgColor at the same theme+1
            // index as bgCol. It uses cross_y for both insets, while bgCol uses cross_x first.
            // This requires Keyboard_Service.theme to be between -1 and 7.
            SomeDrawable btnBg= new SomeDrawable(getResources().getColor(kbBgColor[Keyboard_Service.theme+1]), getResources().getColor(kbBgColor[Keyboard_Service.theme+1]), getResources().getColor(kbBgColor[Keyboard_Service.theme+1]), cross_y,0,cross_y);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, btnBg);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, btnBg);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, btnBg);
            stateListDrawable.addState(new int[]{}, bgCol);



            // Keys with no label are drawn from their icon, so every such key must have a non-null
            // icon. The key's pressed flag decides which of the two backgrounds is drawn.
            if (key.label == null) {
                if(key.pressed){
                    // The background extends one pixel past each edge of the key. For example, a
                    // key at x = 10 with width 100 is filled from 9 to 111.
                    btnBg.setBounds(key.x-1, key.y-1, key.x + key.width+1, key.y + key.height+1);
                    btnBg.draw(canvas);
                }else{
                    bgCol.setBounds(key.x-1, key.y-1, key.x + key.width+1, key.y + key.height+1);
                    bgCol.draw(canvas);
                }
                // Centres the icon at its natural size. For a key at x = 0 with width 100 and an
                // icon 40 wide, left is 50 − 20 = 30 and right is 30 + 40 = 70, and the vertical
                // bounds are worked out the same way.
                key.icon.setBounds((key.x + key.width / 2) - key.icon.getIntrinsicWidth() / 2, (key.y + key.height / 2) - key.icon.getIntrinsicHeight() / 2, key.x + key.width / 2 - key.icon.getIntrinsicWidth() / 2 + key.icon.getIntrinsicWidth(), key.y + key.height / 2 - key.icon.getIntrinsicHeight() / 2 + key.icon.getIntrinsicHeight());
                key.icon.draw(canvas);
            } else {
                Paint p;
                if(key.pressed){
                    btnBg.setBounds(key.x-1, key.y-1, key.x + key.width+1, key.y + key.height+1);
                    btnBg.draw(canvas);
                    p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                    p.setTextAlign(Paint.Align.CENTER);
                    // Space, code 45, code -46 and enter are singled out here and again in the
                    // shift test below. Both size branches read the same _15sdp dimension.
                    if (key.codes[0] == LatinKeyboard_uni.SPACE || key.codes[0] == 45 || key.codes[0] == -46 || key.codes[0] == LatinKeyboard_uni.ENTER) {
                        p.setTextSize(getResources().getDimensionPixelSize(R.dimen._15sdp));
                    }else{
                        p.setTextSize(getResources().getDimensionPixelSize(R.dimen._15sdp)); //for button text
                    }
                    // The label colour comes from TextColor at theme+1, so pressed and unpressed
                    // labels share one colour. Only the background differs between the two states.
                    p.setColor(getResources().getColor(TextColor[Keyboard_Service.theme+1]));
                }else{
                    bgCol.setBounds(key.x-1, key.y-1, key.x + key.width+1, key.y + key.height+1);
                    bgCol.draw(canvas);
                    p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                    p.setTextAlign(Paint.Align.CENTER);
                    if (key.codes[0] == LatinKeyboard_uni.SPACE || key.codes[0] == 45 || key.codes[0] == -46 || key.codes[0] == LatinKeyboard_uni.ENTER) {
                        p.setTextSize(getResources().getDimensionPixelSize(R.dimen._15sdp));
                    }else{
                        p.setTextSize(getResources().getDimensionPixelSize(R.dimen._15sdp)); //for button text
                    }
                    p.setColor(getResources().getColor(TextColor[Keyboard_Service.theme+1]));
                }
                int textY;
                // The label baseline sits below the key's vertical centre, stepping like the
                // insets. A height of 150 gives 18 and a height of 250 gives 36, while any height
                // of 100 or less gives 12.
                if (key.height>100) {
                    textY = (key.height / 100) * 18;
                }else {
                    textY = 12;
                }

                /*key widget text set and capital set when theme*/
                if (Keyboard_Service.theme > -1) {
                    // The shift state is read from the static Keyboard_Service.mInputView, not
                    // from this view, so that field must be set before any draw. When shifted,
                    // each label except the four excluded codes is drawn in upper case.
                    if ((Keyboard_Service.mInputView.isShifted()) && (key.codes[0] != LatinKeyboard_uni.SPACE) && (key.codes[0] != 45) && (key.codes[0] != -46) && (key.codes[0] != LatinKeyboard_uni.ENTER)) {
                        canvas.drawText(key.label.toString().toUpperCase(), ((key.x + key.width / 2)), (key.y + key.height / 2) + textY, p);
                    } else{
                        canvas.drawText(key.label.toString(), ((key.x + key.width / 2)), (key.y + key.height / 2) + textY, p);
                    }
                }
                /*key widget text set and capital set when no theme default*/
                else{
                    if ((Keyboard_Service.mInputView.isShifted()) && (key.codes[0] != LatinKeyboard_uni.SPACE) && (key.codes[0] != 45) && (key.codes[0] != -46) && (key.codes[0] != LatinKeyboard_uni.ENTER)) {
                        canvas.drawText(key.label.toString().toUpperCase(), ((key.x + key.width / 2)), (key.y + key.height / 2) + textY, p);
                    } else{
                        canvas.drawText(key.label.toString(), ((key.x + key.width / 2)), (key.y + key.height / 2) + textY,p );
                    }
                }

                /*get english keyboard key at right corner key*/
                if (key.label.equals("q") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("q"))) {
                    // The digit hints on q through p are the same characters that onLongPress
                    // sends for those keys. All of them share the hintY baseline and the 10 px
                    // left offset.
                    canvas.drawText("1", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("w") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("w"))) {
                    canvas.drawText("2", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("e") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("e"))) {
                    canvas.drawText("3", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("r") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("r"))) {
                    canvas.drawText("4", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("t") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("t"))) {
                    canvas.drawText("5", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("y") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("y"))) {
                    canvas.drawText("6", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("u") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("u"))) {
                    canvas.drawText("7", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("i") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("i"))) {
                    canvas.drawText("8", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("o") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("o"))) {
                    canvas.drawText("9", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("p") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("p"))) {
                    canvas.drawText("0", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                /*remaining english letters get no corner hint*/
                else if (key.label.equals("a") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("a"))) {
                }
                else if (key.label.equals("s") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("s"))) {
                }
                else if (key.label.equals("d") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("d"))) {
                }
                else if (key.label.equals("f") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("f"))) {
                }
                else if (key.label.equals("g") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("g"))) {
                }
                else if (key.label.equals("h") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("h"))) {
                }
                else if (key.label.equals("j") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("j"))) {
                }
                else if (key.label.equals("k") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("k"))) {
                }
                else if (key.label.equals("l") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("l"))) {
                }
                else if (key.label.equals("z") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("z"))) {
                }
                else if (key.label.equals("x") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("x"))) {
                }
                else if (key.label.equals("c") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("c"))) {
                }
                else if (key.label.equals("v") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("v"))) {
                }
                else if (key.label.equals("b") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("b"))) {
                }
                else if (key.label.equals("n") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("n"))) {
                }
                else if (key.label.equals("m") || key.label.equals(Fonts_text.font_name[Constant.FONT].get("m"))) {
                }

                /*get urdu keyboard key at right corner key*/
                else if (key.label.equals("\u0635")) {
                    // Each of these labels gets a fixed hint character. Offsets and baselines vary
                    // per glyph: diacriticPaint, the larger size, is drawn 18 px left of centre,
                    // and hintPaint is drawn 10 px left, 12 px left or 5 px right.
                    canvas.drawText("\u0636", ((key.x + key.width / 2)+5), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("\u062b")) {
                    // Diacritic hints use the larger diacriticPaint, sit on the lower
                    // diacriticHintY baseline, and end 18 px left of the key's centre.
                    canvas.drawText("\u064b", ((key.x + key.width / 2) - 18), (key.y + diacriticHintY), diacriticPaint);
                }
                else if (key.label.equals("\u0639")) {
                    canvas.drawText("\u063a", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("\u0634")) {
                    canvas.drawText("\u064e", ((key.x + key.width / 2) - 18), (key.y + diacriticHintY), diacriticPaint);
                }
                else if (key.label.equals("\u0633")) {
                    canvas.drawText("\u064f", ((key.x + key.width / 2) - 18), (key.y + diacriticHintY), diacriticPaint);
                }
                else if (key.label.equals("\u06cc")) {
                    canvas.drawText("\u0626", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("\u0628")) {
                    canvas.drawText("\u0651", ((key.x + key.width / 2) - 18), (key.y + diacriticHintY), diacriticPaint);
                }
                else if (key.label.equals("\u0644")) {
                    // This diacritic hint uses diacriticPaint but the plain hintY baseline, so it
                    // sits higher than the other diacritic hints.
                    canvas.drawText("\u0650", ((key.x + key.width / 2) - 18), (key.y + hintY), diacriticPaint);
                }
                else if (key.label.equals("\u0627")) {
                    // This hint uses the separate alefHintY baseline and a 12 px offset, unlike
                    // the 10 px used for the other plain hints.
                    canvas.drawText("\u0622", ((key.x + key.width / 2)-12), (key.y + alefHintY), hintPaint);
                }
                else if (key.label.equals("\u0637")) {
                    canvas.drawText("\u0638", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }
                else if (key.label.equals("\u062f")) {
                    canvas.drawText("\u0630", ((key.x + key.width / 2)-10), (key.y + hintY), hintPaint);
                }

            }
        }
    }



    /**
     * Converts density-independent pixels to pixels using the display density. For example, 8 dp
     * at a density of 2.0 gives 16 px, and the result is not rounded.
     */
    public float pxfromDp(final float dp) {
        return  dp * getResources().getDisplayMetrics().density;
    }
}
