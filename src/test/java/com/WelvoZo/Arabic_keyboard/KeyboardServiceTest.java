/*
 * Each test types into a fresh EditText by calling onKey, onPress and the view's onLongPress
 * directly. It then reads the field's text or the static mInputView to see which layout and labels
 * are showing. Theme, font and setting choices are seeded in default shared preferences or static
 * font fields, and start is called again so the service rereads them, as it would when the next
 * field gets focus. Popups, the speech recognizer, the vibrator and started activities are
 * observed through Robolectric shadows.
 */
package com.WelvoZo.Arabic_keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.WelvoZo.Arabic_keyboard.New_Acts.Settings_Act_uni;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.Utils.Constant;

import github.ankushsachdeva.emojicon.emoji.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The keyboard as the system drives it: the service is created, a real EditText's input
 * connection is bound, input starts, and keys reach the service through its view.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    private Application app;
    private ServiceController<Keyboard_Service> service;
    private Keyboard_Service ime;
    private EditText field;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(Keyboard_Service.class).create();
        ime = service.get();
        ime.setInputView(ime.onCreateInputView());
        // Every test begins with a bound field and the default layout.
        start(new EditText(app));
    }

    @After
    public void tearDown() {
        service.destroy();
        // The font fields are static and outlive the service, so they are zeroed here.
        Constants.FONT = Constant.FONT = 0;
        Constants.fonted = Constants.fonted_apply = false;
    }

    /** Focuses a new field: binds its input connection and starts input on it. */
    private void start(EditText newField) {
        field = newField;
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(new InputBinding(field.onCreateInputConnection(info), null, 0, 0));
        ime.onStartInputView(info, false);
    }

    private void type(int... codes) {
        for (int code : codes) {
            // A null key-code array is passed, as for a single tap.
            ime.onKey(code, null);
        }
    }

    private String text() {
        return field.getText().toString();
    }

    private Keyboard.Key key(String label) {
        for (Keyboard.Key key : Keyboard_Service.mInputView.getKeyboard().getKeys()) {
            // Labels are CharSequences, hence contentEquals. The first match wins and no match
            // throws, so calling key alone asserts which layout is showing.
            if (key.label != null && label.contentEquals(key.label)) {
                return key;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private View popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // Asserting that the popup is showing keeps a dismissed popup from passing.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void typesArabicByDefaultAndEnglishWithShift() {
        // These code points are committed one at a time on the Arabic layout, which is active
        // without any switch.
        type(1605, 1585, 1581, 1576, 1575);
        assertEquals("مرحبا", text());
        // After the switch, space, h and i go in unchanged, then shift makes the next h and i
        // capital, giving " hiHI" after the Arabic word. Shift is still on after those two
        // letters.
        type(LatinKeyboard_uni.KEYCODE_ENGLISH, 32, 104, 105, Keyboard.KEYCODE_SHIFT, 104, 105);
        assertEquals("مرحبا hiHI", text());
        assertTrue(Keyboard_Service.mInputView.isShifted());
        type(LatinKeyboard_uni.KEYCODE_URDU);
        // KEYCODE_URDU brings back the layout that holds ص.
        key("ص");
    }

    @Test
    public void symbolsPageAndBack() {
        type(LatinKeyboard_uni.KEYCODE_ENGLISH_SYMBOLS);
        // Finding @ proves that the symbols page is showing.
        key("@");
        type('@', '7');
        type(LatinKeyboard_uni.KEYCODE_ENGLISH_BACK);
        // KEYCODE_ENGLISH_BACK returns to the layout with ض, the one the test started on.
        key("ض");
        assertEquals("@7", text());
    }

    @Test
    public void deleteRemovesOneCharacterEvenAStyledLetter() {
        type(1576, 32, 1576);
        // One delete removes only the trailing ب, leaving the first letter and the space.
        type(Keyboard.KEYCODE_DELETE);
        assertEquals("ب ", text());
        // The styled letter is two UTF-16 units long, and one delete must remove both.
        field.append("\uD835\uDC1A");
        type(Keyboard.KEYCODE_DELETE);
        assertEquals("ب ", text());
    }

    @Test
    public void enterPerformsTheFieldsActionOrTypesANewLine() {
        // A plain EditText is multi-line, so enter inserts a newline.
        type(LatinKeyboard_uni.ENTER);
        assertEquals("\n", text());

        EditText goField = new EditText(app);
        goField.setSingleLine();
        goField.setImeOptions(EditorInfo.IME_ACTION_GO);
        final int[] action = {0};
        goField.setOnEditorActionListener((view, actionId, event) -> {
            action[0] = actionId;
            return true;
        });
        // A single-line field with IME_ACTION_GO labels the enter key Go, and enter then runs the
        // action instead of typing.
        start(goField);
        assertEquals("Go", key("Go").label.toString());
        type(LatinKeyboard_uni.ENTER);
        assertEquals(EditorInfo.IME_ACTION_GO, action[0]);
        assertEquals("", text());
    }

    @Test
    public void longPressTypesTheHint() {
        // Long-pressing ص types ض, q types 1 and p types 0, so the three presses give ض10.
        assertTrue(Keyboard_Service.mInputView.onLongPress(key("ص")));
        type(LatinKeyboard_uni.KEYCODE_ENGLISH);
        assertTrue(Keyboard_Service.mInputView.onLongPress(key("q")));
        assertTrue(Keyboard_Service.mInputView.onLongPress(key("p")));
        assertEquals("ض10", text());
    }

    @Test
    public void longPressOnDeleteAsksThenEmptiesTheField() {
        type(1576, 1575, 1576);
        Keyboard_Service.mInputView.onLongPress(key("⌫"));
        // Cancel closes the confirm popup and keeps the text.
        popup().findViewById(R.id.cancle).performClick();
        assertEquals("باب", text());

        Keyboard_Service.mInputView.onLongPress(key("⌫"));
        View dialog = popup();
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        // The confirm panel spans the full width and the keyboard's height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panel.getWidth());
        assertEquals((int) app.getResources().getDimension(R.dimen.keyboard_height), panel.getHeight());
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.delete)).getText().toString());
        dialog.findViewById(R.id.delete).performClick();
        // Delete empties the field and clears Constants.dell.
        assertEquals("", text());
        assertFalse(Constants.dell);
    }

    @Test
    public void settingsAndThemesKeysOpenTheirScreens() {
        type(LatinKeyboard_uni.KEYCODE_SETTING);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings_Act_uni.class.getName(), settings.getComponent().getClassName());
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The settings screen reads this extra without a check.
        assertNotNull(Robolectric.buildActivity(Settings_Act_uni.class, settings).setup().get());

        type(LatinKeyboard_uni.KEYCODE_THEMES);
        assertEquals(TabManageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void presetThemeDrawsInItsColours() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("theme_pref", 3).putBoolean("oncreate_call_pref", true).apply();
        start(new EditText(app));
        assertEquals(3, Keyboard_Service.theme);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("oncreate_call_pref", true));

        LatinKeyboardView_st view = Keyboard_Service.mInputView;
        // No window lays out the view here, so it is measured and drawn by hand.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap drawn = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        Keyboard.Key space = key("العربية");
        // A pixel 10 px inside the space key's left edge, halfway down, must have the theme's
        // btn_bg4 colour.
        assertEquals(app.getResources().getColor(R.color.btn_bg4), drawn.getPixel(space.x + 10, space.y + space.height / 2));

        // A key background from getSelectorDrawable: its thin outline leaves the middle in the given colour.
        Drawable selector = view.getSelectorDrawable(Color.RED);
        selector.setBounds(0, 0, 100, 60);
        Bitmap key = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        selector.draw(new Canvas(key));
        assertEquals(Color.RED, key.getPixel(50, 30));
    }

    @Test
    public void pictureThemeShowsTheStoredPicture() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 4x4 red PNG is stored as Base64 text, the form the service decodes for theme -1.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("customize_bitmap", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
                .putInt("theme_pref", -1).putBoolean("oncreate_call_pref", true).apply();
        start(new EditText(app));
        assertEquals(-1, Keyboard_Service.theme);
        Bitmap background = ((BitmapDrawable) Keyboard_Service.mInputView.getBackground()).getBitmap();
        // Any pixel of the decoded 4x4 picture is red.
        assertEquals(Color.RED, background.getPixel(1, 1));
    }

    @Test
    public void chosenFontStylesTheEnglishKeysAndWhatTheyType() {
        Constants.FONT = Constant.FONT = 1;
        // Both flags are set so that the next start applies the font.
        Constants.fonted = Constants.fonted_apply = true;
        start(new EditText(app));
        // Starting input consumes fonted_apply.
        assertFalse(Constants.fonted_apply);
        type(LatinKeyboard_uni.KEYCODE_ENGLISH);
        // The English keys now carry styled labels.
        key("\uD835\uDC1A");
        type('a', 'b');
        // The long press types its hint unstyled, so the field ends with a plain 1 after the two
        // styled letters.
        assertTrue(Keyboard_Service.mInputView.onLongPress(key("\uD835\uDC2A")));
        assertEquals("\uD835\uDC1A\uD835\uDC1B1", text());
        type(LatinKeyboard_uni.KEYCODE_URDU, 1576);
        // Arabic letters are not restyled.
        assertEquals("\uD835\uDC1A\uD835\uDC1B1ب", text());
    }

    @Test
    public void settingsTakeEffectAtTheNextField() {
        // Key previews are on by default.
        assertTrue(Keyboard_Service.mInputView.isPreviewEnabled());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefKeyPreview", false)
                .putBoolean("prefVibrate", true).putBoolean("oncreate_call_pref", true).apply();
        start(new EditText(app));
        assertFalse(Keyboard_Service.mInputView.isPreviewEnabled());
        // With prefVibrate now true, a key press vibrates.
        ime.onPress(1576);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void voiceTypingCommitsTheRecognisedPhraseAndItsKeysType() {
        // The voice key opens a panel popup and makes the keyboard view invisible.
        type(Keyboard_Service.KEYCODE_VOICE);
        View panel = popup();
        assertEquals(View.INVISIBLE, Keyboard_Service.mInputView.getVisibility());
        panel.findViewById(R.id.start).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // On the Arabic layout, recognition asks for "ar".
        assertEquals("ar", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("مرحبا بكم")));
        // The first recognised phrase is committed unchanged.
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("مرحبا بكم", text());

        panel.findViewById(R.id.dot).performClick();
        panel.findViewById(R.id.comma).performClick();
        // Dot and comma are typed directly, then the back key removes the space, so the text ends
        // with ".,".
        panel.findViewById(R.id.space).performClick();
        View back = panel.findViewById(R.id.back);
        long now = SystemClock.uptimeMillis();
        // The back key is driven by touch events, a down and then an up.
        back.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("مرحبا بكم.,", text());

        // The eng button makes the keyboard view visible again.
        panel.findViewById(R.id.eng).performClick();
        assertEquals(View.VISIBLE, Keyboard_Service.mInputView.getVisibility());
    }

    @Test
    public void voiceErrorShowsInTheErrorColour() {
        // From the English layout, recognition asks for "en-US".
        type(LatinKeyboard_uni.KEYCODE_ENGLISH, Keyboard_Service.KEYCODE_VOICE);
        View panel = popup();
        panel.findViewById(R.id.start).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("en-US", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // The error handler's change to the panel is posted to the main looper.
        ShadowLooper.idleMainLooper();
        TextView message = panel.findViewById(R.id.message);
        // A no-match error shows press_listn in bg_color5 and commits nothing.
        assertEquals(app.getResources().getColor(R.color.bg_color5), message.getCurrentTextColor());
        assertEquals(app.getString(R.string.press_listn), message.getText().toString());
        assertEquals("", text());
    }
}
