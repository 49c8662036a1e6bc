/*
 * Robolectric tests that drive the app's screens through their click handlers and follow each
 * intent a screen starts into the next screen. The next screen is built with that same intent, so
 * its extras arrive as in a real launch. The next and click helpers chain screens: click performs
 * a view click, then next pops the last intent the source activity started, checks its target
 * class and brings the new activity up to resumed. Stored choices are read back through My_Shared
 * against the test application.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.PreferenceActivity_uni;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The app's screens as Android starts them: each is built with the intent its caller sends.
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // set and set_main are static, so they outlive a test inside the same JVM. Clearing both
        // keeps a language change from making a later test's MainActivity or TypingAct rebuild
        // itself on resume.
        Settings_Act_uni.set = Settings_Act_uni.set_main = false;
    }

    /** The screen that the given one started last, built as Android would start it. */
    private <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call on the same activity gives the start after it. If nothing was started it
        // gives null, and getComponent then fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate, resume and visible, as a
        // launch would.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return next(from, type).get();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Tests pass the opposite of the value they expect as the default, so an assertion only holds
     * if the screen really wrote the key. For example, pref("language_en", false) is true only
     * after a stored true.
     */
    private boolean pref(String key, boolean defaultValue) {
        return My_Shared.getInstance().getBooleanValueFromPreference(key, defaultValue, app);
    }

    @Test
    public void splashSendsANewUserToSetup() {
        Splaish_Act splash = Robolectric.buildActivity(Splaish_Act.class).setup().get();
        // Advancing the main looper five seconds runs delayed posts from the splash screen. With
        // no enabled input methods, the splash screen picks the setup slider and flags the launch
        // with "splashAct".
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent slider = shadowOf(splash).getNextStartedActivity();
        assertEquals(SliderActivity.class.getName(), slider.getComponent().getClassName());
        assertTrue(slider.getBooleanExtra("splashAct", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSendsAnEnabledKeyboardsUserHomeAfterASecondOffline() {
        // With no active network and this app's Keyboard_Service listed as an enabled input
        // method, the looper is advanced only one second, so the splash screen must choose home
        // within that time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), Keyboard_Service.class.getName(), "Arabic", null)));
        Splaish_Act splash = Robolectric.buildActivity(Splaish_Act.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setupOpensInputMethodSettingsThenGoesHome() {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        slider.findViewById(R.id.enable_keyboard_btn).performClick();
        // The enable button opens the system input method settings. The choose click that follows
        // must start no activity, because the next started one has to be MainActivity.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(slider).getNextStartedActivity().getAction());
        slider.findViewById(R.id.choose_keyboard_btn).performClick();
        click(slider, R.id.go_on_btn, MainActivity.class);
        assertTrue(slider.isFinishing());
    }

    @Test
    public void homeReachesTabsSettingsAndTyping() {
        Keyboard_Service.context = null;
        MainActivity home = home();
        home.findViewById(R.id.themes_btn).performClick();
        // The themes button starts its screen with FRAGMENT_ID 0. The backgrounds button opens
        // TabManageActivity on pager page 1, so the extra selects the page.
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("FRAGMENT_ID", -1));
        TabManageActivity backgrounds = click(home, R.id.backgrounds_btn, TabManageActivity.class);
        assertEquals(1, backgrounds.viewPager.getCurrentItem());
        Settings_Act_uni settings = click(home, R.id.settings_btn, Settings_Act_uni.class);
        assertTrue(settings.mainact);
        assertNotNull(click(home, R.id.typing_btn, TypingAct.class));
    }

    @Test
    public void homeIsRebuiltAfterALanguageChange() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Settings_Act_uni.set_main = true;
        // Resuming while set_main is true makes home clear the flag, finish itself and start a
        // fresh MainActivity, which next then builds.
        home.pause().resume();
        assertFalse(Settings_Act_uni.set_main);
        assertTrue(home.get().isFinishing());
        next(home.get(), MainActivity.class);
    }

    @Test
    public void languageScreenStoresArabicAndSettingsTurnArabic() {
        Settings_Act_uni settings = click(home(), R.id.settings_btn, Settings_Act_uni.class);
        Lang_select_act language = click(settings, R.id.key_lang_layout, Lang_select_act.class);
        // Opening the language screen finishes settings, so the language screen must start
        // settings again itself.
        assertTrue(settings.isFinishing());
        // The far_ll row stores language_en as true. Done sets both static flags, so home and
        // settings rebuild when they resume.
        language.findViewById(R.id.far_ll).performClick();
        assertTrue(pref("language_en", false));
        language.findViewById(R.id.done).performClick();
        assertTrue(Settings_Act_uni.set && Settings_Act_uni.set_main);
        // Home rebuilds itself once for the new language.
        MainActivity home = next(next(language, MainActivity.class).get(), MainActivity.class).get();

        Settings_Act_uni arabic = click(home, R.id.settings_btn, Settings_Act_uni.class);
        View root = ((ViewGroup) arabic.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the content frame carries the layout direction, so RTL here shows the
        // stored language took effect. The language button then offers English as the way back.
        assertEquals(View.LAYOUT_DIRECTION_RTL, root.getLayoutDirection());
        assertEquals("English", ((Button) arabic.findViewById(R.id.btn_lang)).getText().toString());
    }

    @Test
    public void languageCancelReturnsToSettings() {
        Lang_select_act language = Robolectric.buildActivity(Lang_select_act.class).setup().get();
        language.findViewById(R.id.eng_ll).performClick();
        // eng_ll writes false. The default of true proves the write happened.
        assertFalse(pref("language_en", true));
        assertNotNull(click(language, R.id.cancel, Settings_Act_uni.class));
    }

    @Test
    public void settingsSwitchesAreStoredAndRestored() {
        MainActivity home = home();
        Settings_Act_uni settings = click(home, R.id.settings_btn, Settings_Act_uni.class);
        // Each row click toggles its checkbox and stores the new value. Vibrate and autocompletion
        // go from off to on; key preview and sound go from on to off.
        settings.findViewById(R.id.vibrate_layout).performClick();
        settings.findViewById(R.id.key_preview_layout).performClick();
        settings.findViewById(R.id.sound_layout).performClick();
        settings.findViewById(R.id.autocompletion_layout).performClick();
        assertTrue(pref("prefVibrate", false));
        assertFalse(pref("prefKeyPreview", true));
        assertFalse(pref("prefSound", true));
        assertTrue(pref("prefAutoComplate", false));
        // Changing a switch also records oncreate_call_pref as true.
        assertTrue(pref("oncreate_call_pref", false));

        Settings_Act_uni again = click(home, R.id.settings_btn, Settings_Act_uni.class);
        assertTrue(again.vibrate_checkbox.isChecked());
        assertFalse(again.key_preview_checkbox.isChecked());
        assertFalse(again.sound_checkbox.isChecked());
        // A second settings screen reads every switch back from the store. Prediction was never
        // clicked and shows as checked.
        assertTrue(again.prediction_checkbox.isChecked());
        assertTrue(again.autocompletion_checkbox.isChecked());
    }

    @Test
    public void predictionOffTurnsAutocompletionOffAndKeepsItOff() {
        Settings_Act_uni settings = click(home(), R.id.settings_btn, Settings_Act_uni.class);
        settings.findViewById(R.id.autocompletion_layout).performClick();
        // Turning prediction off also forces autocompletion off, both in the store and on screen.
        settings.findViewById(R.id.prediction_layout).performClick();
        assertFalse(pref("prefPrediction", true));
        assertFalse(pref("prefAutoComplate", true));
        assertFalse(settings.autocompletion_checkbox.isChecked());

        // While prediction is off, an autocompletion click is refused with a toast and the box
        // stays unchecked.
        settings.findViewById(R.id.autocompletion_layout).performClick();
        assertFalse(settings.autocompletion_checkbox.isChecked());
        assertEquals("Turn on word prediction first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingScreenCopiesClearsAndMovesTheKeyboard() {
        MainActivity home = home();
        home.findViewById(R.id.typing_btn).performClick();
        ActivityController<TypingAct> screen = next(home, TypingAct.class);
        TypingAct typing = screen.get();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Copying an empty field only shows a toast and puts nothing on the clipboard.
        typing.findViewById(R.id.copy).performClick();
        assertEquals("Type something first", ShadowToast.getTextOfLatestToast());

        typing.typing_tv.setText("مرحبا");
        typing.findViewById(R.id.copy).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("مرحبا", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        typing.findViewById(R.id.cross).performClick();
        assertEquals("", typing.typing_tv.getText().toString());

        // Down hides the soft keyboard and up shows it again; the shadow InputMethodManager
        // records both calls.
        typing.findViewById(R.id.down).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        typing.findViewById(R.id.up).performClick();
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // A settings change rebuilds the screen; the old one, destroyed after, leaves it marked open.
        Settings_Act_uni.set = true;
        // Resuming with set true makes the typing screen restart itself. Destroying the old
        // instance after the new one has started must leave Keyboard_Service.typing_act true.
        screen.pause().resume();
        next(typing, TypingAct.class);
        screen.stop().destroy();
        assertTrue(Keyboard_Service.typing_act);
    }

    @Test
    public void keyboardSettingsScreenIsTheInputMethodsAndEditsTheSameStore() throws Exception {
        // The manifest's input method service is found by its android.view.InputMethod action;
        // get(0) takes the first match. Built from that ResolveInfo, InputMethodInfo reads the
        // service meta-data, which must name PreferenceActivity_uni as its settings screen.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod").setPackage(app.getPackageName()), PackageManager.GET_META_DATA).get(0);
        InputMethodInfo info = new InputMethodInfo(app, service);
        assertEquals(PreferenceActivity_uni.class.getName(), info.getSettingsActivity());

        PreferenceActivity_uni screen = Robolectric.buildActivity(PreferenceActivity_uni.class).setup().get();
        // The preference fragment sits in the content frame. Checking prefVibrate there writes to
        // the same store that My_Shared reads.
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        ((CheckBoxPreference) fragment.findPreference("prefVibrate")).setChecked(true);
        assertTrue(pref("prefVibrate", false));
    }
}
