/*
 * Shows a voice-typing panel as a PopupWindow anchored to the keyboard's root view. The
 * constructor inflates one layout and colors it from static theme tables indexed by theme + 1, or
 * from the saved photo when theme is -1. It also wires each button to a listener the caller
 * installs through the setters: space, dot, comma, start and backspace only forward to those
 * listeners, while the keyboard buttons dismiss the panel and restore the keyboard view
 * themselves. setSizeForSoftKeyboard watches layout passes to measure the soft keyboard and resize
 * the popup to match, and play_, stopplay, stopplay_ and stop switch the panel between its
 * listening animation and its start icon.
 */
package com.WelvoZo.Arabic_keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WelvoZo.Arabic_keyboard.Utils.Constant;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.bumptech.glide.Glide;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;

import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Constants;

/**
 * Popup panel whose content view is built once in the constructor; callers must register listeners
 * before the buttons do anything beyond the keyboard-switch behaviour.
 */
public class VoiceRecognitionAct extends PopupWindow {
    View rootView;
    Context mContext;
    /**
     * True after a layout pass measured a keyboard taller than the threshold; lets onKeyboardOpen
     * fire only on the closed-to-open transition.
     */
    private Boolean isOpened = false;
    private Boolean pendingOpen = false;
    /**
     * Last measured keyboard height in pixels, also used as the popup height.
     */
    private int keyBoardHeight = 0;
    ImageView play, gif, keyboard_text, space_te, backspace_te;
    TextView text, message;
    private SpeechRecognizer speechRecognizer;
    private final int REQ_CODE = 100;
    OnDoticonClickedListener onDoticonClickedListener;
    OnSpaceiconClickedListener onSpaceiconClickedListener;
    OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener;
    RelativeLayout backspace, space, keyboard, dot, comma;
    TextView dot_text, comma_text;
    OnCommaiconClickedListener onCommaiconClickedListener;
    RecognitionProgressView recognitionProgressView;
    /**
     * theme -1 selects the saved-photo background; every color table is read at theme + 1, so -1
     * maps to slot 0. lang 1 selects the non-_fa strings, and any other value selects the _fa
     * ones.
     */
    int theme, lang;
    OnStopiconClickedListener onStopiconClickedListener;
    OnStarticonClickedListener onStarticonClickedListener;
    /**
     * Static, so it is shared by every instance; the keyboard-switch buttons set it to true when
     * they dismiss the panel.
     */
    public static boolean close = true;
    OnSoftKeyboardOpenCloseListener onSoftKeyboardopenCloseListener;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;


    public interface OnDoticonClickedListener {
        public void onDoticonClickedListener(View view);
    }

    public interface OnCommaiconClickedListener {
        public void onCommaiconClickedListener(View view);
    }

    public interface OnSpaceiconClickedListener {
        public void onSpaceiconClickedListener(View view);
    }

    public interface OnVoiceiconBackspaceClickedListener {
        public void onVoiceiconBackspaceClickedListener(View view);
    }

    public interface OnStopiconClickedListener {
        public void onStopiconClickedListener(View view);
    }

    public interface OnStarticonClickedListener {
        public void onStarticonClickedListener(View view);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public void setSize(int width, int height) {

        setWidth(width);
        setHeight(height);
    }

    /**
     * The theme field is read from Keyboard_Service.theme, so the panel follows the service's
     * current theme and that field must be set before construction.
     */
    public VoiceRecognitionAct(View rootView, Context mContext, int theme, int lang, boolean new_arabic) {
        super(mContext);
        this.mContext = mContext;
        this.rootView = rootView;
        this.theme = Keyboard_Service.theme;
        this.lang = lang;
        setContentView(createCustomView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // getDimension returns pixels as a float, and the cast truncates it; this is only the
        // starting size until setSizeForSoftKeyboard resizes the popup.
        int size = (int) mContext.getResources().getDimension(R.dimen.keyboard_height);
        setSize(size, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnDoticonClickedListener(OnDoticonClickedListener onDoticonClickedListener) {
        this.onDoticonClickedListener = onDoticonClickedListener;
    }

    public void setOnCommaiconClickedListener(OnCommaiconClickedListener onCommaiconClickedListener) {
        this.onCommaiconClickedListener = onCommaiconClickedListener;
    }

    public void setOnSpaceiconClickedListener(OnSpaceiconClickedListener onSpaceiconClickedListener) {
        this.onSpaceiconClickedListener = onSpaceiconClickedListener;
    }

    public void setOnVoiceiconBackspaceClickedListener(OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener) {
        this.onVoiceiconBackspaceClickedListener = onVoiceiconBackspaceClickedListener;
    }

    public void setOnStopiconClickedListener(OnStopiconClickedListener onStopiconClickedListener) {
        this.onStopiconClickedListener = onStopiconClickedListener;
    }

    public void setOnStarticonClickedListener(OnStarticonClickedListener onStarticonClickedListener) {
        this.onStarticonClickedListener = onStarticonClickedListener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.onSoftKeyboardopenCloseListener = listener;
    }

    /**
     * Adds a listener that runs on every global layout of rootView and is never removed, so each
     * call registers one more listener.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getUsableScreenHeight();
                // The visible frame shrinks by the keyboard, so the gap is keyboard plus status
                // bar; e.g. screen 2000, frame top 60 and bottom 1200 gives 2000 - 1140 = 860, and
                // subtracting a 60 px status bar leaves 800.
                int heightDifference = screenHeight - (r.bottom - r.top);
                int resourceId = mContext.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    heightDifference -= mContext.getResources().getDimensionPixelSize(resourceId);
                }

                // Gaps of 100 px or less are treated as no keyboard, so small insets such as
                // navigation bars do not count as an open keyboard.
                if (heightDifference > 100) {
                    keyBoardHeight = heightDifference;
                    setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyBoardHeight);
                    // onKeyboardOpen is reported only when the previous pass saw no keyboard, but
                    // the size update above runs on every pass.
                    if (!isOpened) {
                        if (onSoftKeyboardopenCloseListener != null)

                            onSoftKeyboardopenCloseListener.onKeyboardOpen(keyBoardHeight);
                    }
                    isOpened = true;

                    // A pending show waits for a pass that has measured the height; clearing the
                    // flag afterwards keeps it from showing again on later passes.
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    // Unlike the open path, onKeyboardClose is called on every layout pass while
                    // no keyboard is measured, not just on the transition.
                    isOpened = false;
                    if (onSoftKeyboardopenCloseListener != null)
                        onSoftKeyboardopenCloseListener.onKeyboardClose();
                }
            }
        });
    }

    /**
     * Places the popup at the bottom of the window that holds rootView with no offset, so rootView
     * must already be attached to a window.
     */
    public void showAtBottom() {

        this.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * On API 17 and above this returns the display height from DisplayMetrics; on older versions
     * it returns the height of the root of rootView's hierarchy.
     */
    private int getUsableScreenHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            return metrics.heightPixels;

        } else {

            return rootView.getRootView().getHeight();
        }
    }

    private View createCustomView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView;
        // Both branches inflate the same layout and look up the same views; they differ only in
        // color slot and background source.
        if (theme != -1) {
            customView = inflater.inflate(R.layout.custome_voice, null, false);
            recognitionProgressView = customView.findViewById(R.id.recognition_view);
            play = customView.findViewById(R.id.start);
            gif = customView.findViewById(R.id.gif);
            keyboard = customView.findViewById(R.id.eng);
            backspace = customView.findViewById(R.id.back);
            space = customView.findViewById(R.id.space);
            text = customView.findViewById(R.id.textview_language);
            message = customView.findViewById(R.id.message);
            dot = customView.findViewById(R.id.dot);
            comma = customView.findViewById(R.id.comma);
            keyboard_text = customView.findViewById(R.id.eng_text);
            space_te = customView.findViewById(R.id.space_text);
            dot_text = customView.findViewById(R.id.dot_text);
            comma_text = customView.findViewById(R.id.comma_text);
            backspace_te = customView.findViewById(R.id.back_text);
            // Theme t reads slot t + 1; for example theme 2 reads index 3 of each color table.
            keyboard_text.setColorFilter(mContext.getResources().getColor(Constant.TextColor[theme + 1]));
            space_te.setColorFilter(mContext.getResources().getColor(Constant.TextColor[theme + 1]));
            backspace_te.setColorFilter(mContext.getResources().getColor(Constant.TextColor[theme + 1]));
            message.setBackgroundColor(Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]));
            comma_text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
            dot_text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
            text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
            text.setBackgroundColor(Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]));
            // Only the themed branch gives the whole panel a gradient; the photo branch uses the
            // saved image instead.
            setLayoutBg_la(customView);
            setLayoutBg(dot);
            setLayoutBg(backspace);
            setLayoutBg(space);
            setLayoutBg(comma);
            setLayoutBg(keyboard);
        } else {
            customView = inflater.inflate(R.layout.custome_voice, null, false);
            recognitionProgressView = customView.findViewById(R.id.recognition_view);
            play = customView.findViewById(R.id.start);
            gif = customView.findViewById(R.id.gif);
            backspace_te = customView.findViewById(R.id.back_text);
            text = customView.findViewById(R.id.textview_language);
            message = customView.findViewById(R.id.message);
            keyboard = customView.findViewById(R.id.eng);
            backspace = customView.findViewById(R.id.back);
            space = customView.findViewById(R.id.space);
            dot = customView.findViewById(R.id.dot);
            comma = customView.findViewById(R.id.comma);
            keyboard_text = customView.findViewById(R.id.eng_text);
            space_te = customView.findViewById(R.id.space_text);
            dot_text = customView.findViewById(R.id.dot_text);
            comma_text = customView.findViewById(R.id.comma_text);
            // Sets the saved image as the panel background before the per-key backgrounds are
            // applied on first layout.
            setphoto(customView);
            keyboard_text.setColorFilter(mContext.getResources().getColor(Constant.TextColor[0]));
            space_te.setColorFilter(mContext.getResources().getColor(Constant.TextColor[0]));
            backspace_te.setColorFilter(mContext.getResources().getColor(Constant.TextColor[0]));
            comma_text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[0]));
            dot_text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[0]));
            text.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[0]));
            text.setBackgroundColor(mContext.getResources().getColor(LatinKeyboardView_st.BgColor[0]));
            // With theme -1 this also resolves to slot 0, so it matches the other slot-0 colors in
            // this branch.
            message.setBackgroundColor(Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]));
            setLayoutBg(dot);
            setLayoutBg(backspace);
            setLayoutBg(space);
            setLayoutBg(comma);
            setLayoutBg(keyboard);
        }

        // Holding backspace fires once on press, again after 1000 ms, then every 50 ms until
        // release.
        customView.findViewById(R.id.back).setOnTouchListener(new RepeatListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVoiceiconBackspaceClickedListener != null) {
                    onVoiceiconBackspaceClickedListener.onVoiceiconBackspaceClickedListener(v);
                }
            }
        }));

        customView.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStarticonClickedListener != null) {
                    onStarticonClickedListener.onStarticonClickedListener(v);
                }
            }
        });

        customView.findViewById(R.id.dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoticonClickedListener != null) {
                    onDoticonClickedListener.onDoticonClickedListener(v);
                }
            }
        });
        customView.findViewById(R.id.comma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommaiconClickedListener != null) {
                    onCommaiconClickedListener.onCommaiconClickedListener(v);
                }
            }
        });
        customView.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpaceiconClickedListener != null) {
                    onSpaceiconClickedListener.onSpaceiconClickedListener(v);
                }
            }
        });
        // Switches back to the letter keyboard: it dismisses the panel, resets the start icon and
        // message color, and makes the service's input view visible again. The eng handler below
        // does the same steps.
        customView.findViewById(R.id.engg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close = true;
                dismiss();
                message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
                Glide.with(mContext).load(R.drawable.start_select).into(play);
                gif.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                Keyboard_Service.mInputView.setVisibility(View.VISIBLE);
                // The photo theme also needs its default blur restored by the service when the
                // letter keyboard returns.
                if (theme == -1) {
                    Keyboard_Service.setblure_default();
                }
            }
        });
        customView.findViewById(R.id.eng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close = true;
                dismiss();
                message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
                Glide.with(mContext).load(R.drawable.start_select).into(play);
                gif.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                Keyboard_Service.mInputView.setVisibility(View.VISIBLE);
                if (theme == -1) {
                    Keyboard_Service.setblure_default();
                }
            }
        });

        return customView;

    }

    // Uses the user's saved custom background image (Base64 in preferences) as the view background
    private void setphoto(View view_bg) {
        // The stored image is a Base64 string read through the service context, so
        // Keyboard_Service.context must be set.
        String encoded_String = My_Shared.getInstance().getStringValueFromPreference("customize_bitmap", "", Keyboard_Service.context);
        byte[] imageAsBytes = Base64.decode(encoded_String, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        // Scales to a fixed 720 x 500 without filtering, whatever the source aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, 720, 500, false);
        BitmapDrawable background = new BitmapDrawable(Keyboard_Service.context.getResources(), bitmap);
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view_bg.setBackgroundDrawable(background);

        } else {

            view_bg.setBackground(background);
        }
    }

    /**
     * recognized true resets the message to the theme text color. recognized false colors it with
     * bg_color5. Both paths show the start icon and hide the animation.
     */
    public void stopplay(boolean recognized) {
        if (recognized) {
            // Both theme branches run the same steps in a different order, so the result does not
            // depend on the theme.
            if (theme != -1) {
                Glide.with(mContext).load(R.drawable.start_select).into(play);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
                gif.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);

            } else {
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
                Glide.with(mContext).load(R.drawable.start_select).into(play);
                gif.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
            message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));

        } else {
            Glide.with(mContext).load(R.drawable.start_select).into(play);
            play.setVisibility(View.VISIBLE);
            message.setTextColor(mContext.getResources().getColor(R.color.bg_color5));
            gif.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only swaps the start icon image; visibility and message text are left as they are.
     */
    public void stop() {

        Glide.with(mContext).load(R.drawable.start_select).into(play);

    }

    /**
     * Replaces the text of the language label.
     */
    public void setlang(String lang) {
        text.setText(lang);
    }

    /**
     * Enters the listening state: the animation replaces the start icon and the message shows the
     * listening prompt in the language chosen by lang.
     */
    public void play_() {

        Glide.with(mContext).load(R.raw.voice_typing_animation).into(gif);
        message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
        if (lang == 1) {
            message.setText(R.string.listn);
        } else {
            message.setText(R.string.listn_fa);
        }
        gif.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
    }

    /**
     * Returns to the idle prompt and also dismisses the popup, so it must be shown again with
     * showAtBottom before the next session.
     */
    public void stopplay_() {
        if (lang == 1) {
            message.setText(R.string.press_listn);
        } else {
            message.setText(R.string.press_listn_fa);
        }
        message.setTextColor(mContext.getResources().getColor(LatinKeyboardView_st.TextColor[theme + 1]));
        this.dismiss();
        gif.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);

    }

    /**
     * Changes only the text; the color stays as the last play or stop call set it.
     */
    public void setmessage(boolean click, String message_text) {
        message.setText(message_text);
    }

    /**
     * Gives the whole panel a gradient once its size is known.
     */
    private void setLayoutBg_la(final View tempView) {

        ViewTreeObserver vto = tempView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself first, so the background is built once, on the first
                // layout that has real width and height.
                tempView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int radius;
                if (tempView.getHeight() > 100) {
                    radius = tempView.getHeight() / 100 * 12;
                } else {
                    radius = 10;
                }

                // Colors come from the emoji library's Constants.THEME rather than this panel's
                // theme field, and the gradient spans the view's measured width and height.
                EmojiconsPopup.NewGradientDrawable mgradientDrawable = new EmojiconsPopup.NewGradientDrawable(
                        Keyboard_Service.context.getResources().getColor(Constants.kbBgColor1[Constants.THEME + 1]),
                        Keyboard_Service.context.getResources().getColor(Constants.kbBgColor[Constants.THEME + 1]),
                        0, 0, 0.0f, tempView.getWidth(), tempView.getHeight());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tempView.setBackgroundDrawable(mgradientDrawable);
                } else {
                    tempView.setBackground(mgradientDrawable);
                }

                Log.e("Dot Height", "" + tempView.getHeight());
                Log.e("Dot Width", "" + tempView.getWidth());


            }
        });


    }

    /**
     * Gives one key a pressed and normal background once its size is known.
     */
    private void setLayoutBg(final View tempView) {

        ViewTreeObserver vto = tempView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                tempView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int radius;
                // Integer division makes the radius step in multiples of 12: height 250 gives 250
                // / 100 * 12 = 24, and height 199 gives 12. Heights of 100 or less get 10.
                if (tempView.getHeight() > 100) {
                    radius = tempView.getHeight() / 100 * 12;
                } else {
                    radius = 10;
                }

                // The normal state uses the BgColor row of the key tables, and the pressed state
                // below uses the kbBgColor row. Both use the same radius.
                SomeDrawable mgradientDrawable = new SomeDrawable(
                        Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]),
                        Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]),
                        Keyboard_Service.context.getResources().getColor(LatinKeyboardView_st.BgColor[theme + 1]),
                        radius, 0,
                        radius);
                SomeDrawable mgradientDrawable_pre_on = new SomeDrawable(
                        Keyboard_Service.context.getResources().getColor(Constants.kbBgColor[theme + 1]),
                        Keyboard_Service.context.getResources().getColor(Constants.kbBgColor[theme + 1]),
                        Keyboard_Service.context.getResources().getColor(Constants.kbBgColor[theme + 1]),
                        radius, 0,
                        radius);

                // A StateListDrawable picks the first state set that matches, so the empty set,
                // which matches everything, must be added last or it would hide the pressed,
                // focused and selected looks.
                StateListDrawable statelist = new StateListDrawable();
                statelist.addState(new int[]{android.R.attr.state_pressed}, mgradientDrawable_pre_on);
                statelist.addState(new int[]{android.R.attr.state_focused}, mgradientDrawable_pre_on);
                statelist.addState(new int[]{android.R.attr.state_selected}, mgradientDrawable_pre_on);
                statelist.addState(new int[]{}, mgradientDrawable);

                // Same API 16 split as in setphoto.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tempView.setBackgroundDrawable(statelist);
                } else {
                    tempView.setBackground(statelist);
                }

                Log.e("Dot Height", "" + tempView.getHeight());
                Log.e("Dot Width", "" + tempView.getWidth());


            }
        });


    }

    /**
     * Turns a touch hold into repeated clicks: one click on press, one after initialInterval, then
     * one every normalInterval until the finger lifts or the gesture is cancelled.
     */
    public static class RepeatListener implements View.OnTouchListener {

        /**
         * Created with the no-argument constructor, so it posts to the Looper of the thread that
         * builds the listener, which must have one.
         */
        private Handler handler = new Handler();

        private int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;

        /**
         * The view currently held down, or null when nothing is held; it also serves as the token
         * for posted callbacks.
         */
        private View downView;
        private Runnable handlerRunnable = new Runnable() {

            @Override
            public void run() {
                // A run that was already queued when the finger lifted finds null here and stops
                // the chain.
                if (downView == null) {
                    return;
                }

                // Clears anything still queued under this token, then reposts itself under the
                // same token so that release can cancel it with one removeCallbacksAndMessages
                // call.
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        /**
         * @param initialInterval The interval after first click event
         * @param normalInterval  The interval after second and subsequent click
         *                        events
         * @param clickListener   The OnClickListener, that will be called
         *                        periodically
         */
        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            // Null or negative arguments fail fast here rather than at the first touch.
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }
            if (initialInterval < 0 || normalInterval < 0) {
                throw new IllegalArgumentException("negative interval");
            }

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;

        }

        /**
         * Returning true on press keeps the later move, up and cancel events coming to this
         * listener.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Cancels any chain left from an earlier press before starting a new one, so
                    // two chains never run at once.
                    handler.removeCallbacks(handlerRunnable);
                    handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis() + initialInterval);
                    // The first click happens immediately on press, and the delayed runnable
                    // supplies the repeats.
                    clickListener.onClick(view);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Uses the held view as the token, so only callbacks posted for this press are
                    // cleared, and resetting downView makes any run already executing stop.
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;
            }

            // Other actions, such as moves, are not consumed.
            return false;
        }

    }

}
