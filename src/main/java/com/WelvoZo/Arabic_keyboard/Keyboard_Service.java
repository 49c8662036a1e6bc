/*
 * An input method that builds three key layouts and one themed key view, switches among them on
 * special key codes, and commits typed characters, editor actions or recognised speech to the
 * focused field. onCreateInputView reads the stored theme and draws the background, either a
 * gradient from the preset colour arrays or the decoded stored picture. onStartInputView rebuilds
 * that view when the app's screens ask for it and fits the enter key to each field. State is
 * shared through statics: context, service and mInputView serve the static helpers and the app's
 * screens, and Constants carries the font and theme chosen elsewhere. Voice typing hides the keys,
 * shows a VoiceRecognitionAct panel and drives a lazily created SpeechRecognizer, whose first
 * result is committed.
 */
package com.WelvoZo.Arabic_keyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.WelvoZo.Arabic_keyboard.New_Acts.DialogAlert;
import com.WelvoZo.Arabic_keyboard.New_Acts.Settings_Act_uni;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.Utils.Fonts_text;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;

import github.ankushsachdeva.emojicon.emoji.Constants;

import java.util.ArrayList;

/**
 * The keyboard itself: Arabic and English letters and a symbols page drawn by
 * LatinKeyboardView_st in the chosen theme, with voice typing through VoiceRecognitionAct.
 */
public class Keyboard_Service extends InputMethodService implements KeyboardView.OnKeyboardActionListener,
        RecognitionListener, VoiceRecognitionAct.OnStarticonClickedListener, VoiceRecognitionAct.OnDoticonClickedListener,
        VoiceRecognitionAct.OnCommaiconClickedListener, VoiceRecognitionAct.OnSpaceiconClickedListener,
        VoiceRecognitionAct.OnVoiceiconBackspaceClickedListener {
    /**
     * onKey opens the voice panel for this code instead of committing it as a character.
     */
    static final int KEYCODE_VOICE = -19;

    /**
     * -1 for the stored picture background, 0 to 7 for the presets; the colour arrays are indexed
     * with theme + 1.
     */
    public static int theme = 0;
    public static Context context;
    public static LatinKeyboardView_st mInputView;
    public static boolean theme_tab, typing_act;
    /**
     * Set in onCreate so the static dellist can reach the current input connection; it is null
     * until the service is created.
     */
    private static Keyboard_Service service;

    private LatinKeyboard_uni arabicKeyboard, englishKeyboard, symbolsKeyboard;
    /**
     * Decides which letters page letters() returns. The symbols page leaves it unchanged, so
     * leaving symbols returns to the language last chosen.
     */
    private boolean english = false;
    /**
     * Kept from the last onStartInputView so the enter key can choose between an editor action and
     * a newline.
     */
    private int imeOptions;
    private VoiceRecognitionAct voice;
    /**
     * Created on the first voice start, reused afterwards and released in onDestroy.
     */
    private SpeechRecognizer speechRecognizer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        service = this;
    }

    @Override
    public void onDestroy() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        // Read again on every build, so a theme saved while the keyboard is hidden shows at the
        // next rebuild.
        theme = My_Shared.getInstance().getIntValueFromPreference(getString(R.string.theme_pref), 0, this);
        // The voice panel shades its background by Constants.THEME.
        Constants.THEME = theme;
        arabicKeyboard = new LatinKeyboard_uni(this, R.xml.arabic);
        englishKeyboard = new LatinKeyboard_uni(this, R.xml.qwerty);
        symbolsKeyboard = new LatinKeyboard_uni(this, R.xml.symbols);
        englishKeyboard.setfont();
        // Assigned before the background step, because setblure_default draws on mInputView.
        mInputView = (LatinKeyboardView_st) getLayoutInflater().inflate(R.layout.keyboard_view, null);
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setPreviewEnabled(My_Shared.getInstance().getBooleanValueFromPreference("prefKeyPreview", true, this));
        mInputView.setKeyboard(letters());
        // With theme 2, for example, the gradient starts at kbBgColor1[3] and uses kbBgColor[3]
        // for the centre and the end. A theme of -1 never indexes the arrays, because it takes the
        // picture branch.
        if (theme == -1) {
            setblure_default();
        } else {
            int color = getResources().getColor(Constants.kbBgColor[theme + 1]);
            mInputView.setBackground(new NewGradientDrawable(
                    getResources().getColor(Constants.kbBgColor1[theme + 1]), color, color, 0, 0, 0f, 0, 0));
        }
        return mInputView;
    }

    /**
     * A change made in the app's screens shows from the next field on: the input view is built
     * again, and a newly chosen font is put on the English keys.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // The flag is cleared before the rebuild, so the view is built once per request rather
        // than on every field.
        if (My_Shared.getInstance().getBooleanValueFromPreference(getString(R.string.oncreate_call_pref), false, this)) {
            My_Shared.getInstance().saveBooleanToPreferences(getString(R.string.oncreate_call_pref), false, this);
            setInputView(onCreateInputView());
        }
        // setfont runs again at each start for as long as Constants.fonted_apply stays set.
        if (Constants.fonted_apply) {
            englishKeyboard.setfont();
        }
        imeOptions = attribute.imeOptions;
        // All three layouts take the field's options, so the enter key fits the field whichever
        // page is showing.
        for (LatinKeyboard_uni keyboard : new LatinKeyboard_uni[]{arabicKeyboard, englishKeyboard, symbolsKeyboard}) {
            keyboard.setImeOptions(getResources(), imeOptions);
        }
        // Each new field starts on the letters page of the current language. closing() dismisses
        // any key preview or popup left over from the last field.
        mInputView.setKeyboard(letters());
        mInputView.closing();
    }

    private LatinKeyboard_uni letters() {
        return english ? englishKeyboard : arabicKeyboard;
    }

    /** Puts the stored picture (customize_bitmap) behind the keys. */
    public static void setblure_default() {
        // Needs mInputView and context to be set already, so it works only after onCreateInputView
        // has run.
        byte[] png = Base64.decode(My_Shared.getInstance().getStringValueFromPreference(
                context.getString(R.string.customize_bitmap), "", context), Base64.DEFAULT);
        mInputView.setBackground(new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    /** DialogAlert's Delete: empties the field being edited. */
    public static void dellist() {
        // The flag is consumed, so one request empties the field once.
        if (Constants.dell) {
            Constants.dell = false;
            InputConnection ic = service.getCurrentInputConnection();
            // Selecting all and then committing an empty string replaces the whole text with
            // nothing.
            ic.performContextMenuAction(android.R.id.selectAll);
            ic.commitText("", 1);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Removes one code point before the cursor, so a styled font letter made of a
                // surrogate pair goes with one press.
                ic.deleteSurroundingTextInCodePoints(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                mInputView.setShifted(!mInputView.isShifted());
                break;
            case LatinKeyboard_uni.ENTER:
                // A search field gives 3, which is above IME_ACTION_NONE (1) and at most
                // IME_ACTION_PREVIOUS (7), so the search action runs. With
                // IME_FLAG_NO_ENTER_ACTION set, the masked value exceeds 7. Unspecified (0) and
                // none (1) fall below the range. All three of those cases commit a newline.
                int action = imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                if (action > EditorInfo.IME_ACTION_NONE && action <= EditorInfo.IME_ACTION_PREVIOUS) {
                    ic.performEditorAction(action);
                } else {
                    ic.commitText("\n", 1);
                }
                break;
            case LatinKeyboard_uni.KEYCODE_URDU:
            case LatinKeyboard_uni.KEYCODE_ENGLISH:
                // One case serves both codes: the pressed code alone sets the language flag.
                english = primaryCode == LatinKeyboard_uni.KEYCODE_ENGLISH;
                mInputView.setKeyboard(letters());
                break;
            case LatinKeyboard_uni.KEYCODE_ENGLISH_SYMBOLS:
                mInputView.setKeyboard(symbolsKeyboard);
                break;
            case LatinKeyboard_uni.KEYCODE_ENGLISH_BACK:
                mInputView.setKeyboard(letters());
                break;
            case LatinKeyboard_uni.KEYCODE_SETTING:
                open(Settings_Act_uni.class);
                break;
            case LatinKeyboard_uni.KEYCODE_THEMES:
                open(TabManageActivity.class);
                break;
            case LatinKeyboardView_st.KEYCODE_OPTIONS:
                new DialogAlert(mInputView, this).showAtBottom();
                break;
            case KEYCODE_VOICE:
                showVoice();
                break;
            default:
                // Every other code, including the letters of each layout, is turned into text by
                // text().
                ic.commitText(text(primaryCode), 1);
        }
    }

    /** The character a key types: its styled form while a font is on, else upper case when shifted. */
    private String text(int code) {
        String letter = String.valueOf((char) code);
        // The bounds 1 to 7 match the styles of Fonts_text, so style 0 and the other pages fall
        // through. With FONT 1 and the letter a, the form that font_name[1] maps a to is typed and
        // shift is ignored.
        if (mInputView.getKeyboard() == englishKeyboard && Constants.fonted && Constants.FONT > 0 && Constants.FONT < 8
                && Fonts_text.font_name[Constants.FONT].containsKey(letter)) {
            return Fonts_text.font_name[Constants.FONT].get(letter);
        }
        // Letters that have no case, such as Arabic ones, come back unchanged.
        return mInputView.isShifted() ? letter.toUpperCase() : letter;
    }

    private void open(Class<?> screen) {
        // A screen started from a service needs FLAG_ACTIVITY_NEW_TASK. The splashAct extra is
        // false for each screen opened this way.
        Intent intent = new Intent(this, screen);
        intent.putExtra(getString(R.string.splashAct), false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private int voiceLang() {
        // Returns 1 when language_en is stored false or is missing, and 0 when it is true.
        // showVoice and onError pick the prompt text by it.
        return My_Shared.getInstance().getBooleanValueFromPreference(getString(R.string.language_en), false, this) ? 0 : 1;
    }

    private void showVoice() {
        // A new panel is made on every voice key press with the current theme and language, while
        // the recognizer from earlier presses is kept.
        voice = new VoiceRecognitionAct(mInputView, this, theme, voiceLang(), !english);
        voice.setSize(ViewGroup.LayoutParams.MATCH_PARENT, mInputView.getHeight());
        voice.setlang(getString(english ? R.string.eng_ime : R.string.label_arabic));
        voice.setmessage(false, getString(voiceLang() == 1 ? R.string.press_listn : R.string.press_listn_fa));
        voice.setOnStarticonClickedListener(this);
        voice.setOnDoticonClickedListener(this);
        voice.setOnCommaiconClickedListener(this);
        voice.setOnSpaceiconClickedListener(this);
        voice.setOnVoiceiconBackspaceClickedListener(this);
        // The keys are hidden, not removed, so the panel keeps the keyboard height measured just
        // above.
        mInputView.setVisibility(View.INVISIBLE);
        voice.showAtBottom();
    }

    @Override
    public void onStarticonClickedListener(View view) {
        // The recognizer is made once with this service as its listener; later presses reuse it.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The spoken language follows the letters page shown when the start icon is tapped: en-US
        // for English, ar for Arabic.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, english ? "en-US" : "ar");
        speechRecognizer.startListening(intent);
        voice.play_();
    }

    @Override
    public void onResults(Bundle results) {
        // Only the first, top-ranked match is committed. An empty or missing list commits nothing,
        // but the panel still stops.
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null && !matches.isEmpty()) {
            getCurrentInputConnection().commitText(matches.get(0), 1);
        }
        voice.stopplay(true);
    }

    @Override
    public void onError(int error) {
        // On any recognizer error the panel stops and shows the prompt again, so the user can
        // start over.
        voice.stopplay(false);
        voice.setmessage(false, getString(voiceLang() == 1 ? R.string.press_listn : R.string.press_listn_fa));
    }

    @Override
    public void onDoticonClickedListener(View view) {
        // The panel's punctuation and space icons commit directly, without the font and shift
        // rules of text().
        getCurrentInputConnection().commitText(".", 1);
    }

    @Override
    public void onCommaiconClickedListener(View view) {
        getCurrentInputConnection().commitText(",", 1);
    }

    @Override
    public void onSpaceiconClickedListener(View view) {
        getCurrentInputConnection().commitText(" ", 1);
    }

    @Override
    public void onVoiceiconBackspaceClickedListener(View view) {
        getCurrentInputConnection().deleteSurroundingTextInCodePoints(1, 0);
    }

    /** Key press feedback, as set in the settings screens. */
    @Override
    public void onPress(int primaryCode) {
        // Both settings are read on each press. Vibration defaults to off and sound to on, and a
        // vibration lasts 40 ms.
        if (My_Shared.getInstance().getBooleanValueFromPreference("prefVibrate", false, this)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(40);
        }
        if (My_Shared.getInstance().getBooleanValueFromPreference("prefSound", true, this)) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
