/*
 * Drives the app in a Robolectric sandbox on a 360 x 640 dp xhdpi screen. Each screen is built
 * from the intent the previous one started and is then drawn to a PNG. The keyboard service is
 * built and bound to the typing screen's field by hand, because no system starts it here. The save
 * helpers wait on the main looper and Picasso before drawing, and they measure at fixed pixel
 * sizes.
 */
package com.WelvoZo.Arabic_keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.WelvoZo.Arabic_keyboard.New_Acts.MainActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.Settings_Act_uni;
import com.WelvoZo.Arabic_keyboard.New_Acts.SliderActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.Splaish_Act;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.TypingAct;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (not part of the test run): Robolectric is the host. It launches the app as the
 * launcher would, follows the screens the user reaches, opens the keyboard on the typing screen
 * and saves a picture of each into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        // Picasso needs its provider set up before any screen loads a picture through it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(Splaish_Act.class, launcher).setup().get();
        save(splash, "1-splash");
        // Runs up to five seconds of queued main-thread work, after which the splash screen's next
        // started activity is taken.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // screen started.
        Activity slider = Robolectric.buildActivity(SliderActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        save(slider, "2-setup");
        slider.findViewById(R.id.go_on_btn).performClick();
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(slider).getNextStartedActivity()).setup().get();
        save(home, "3-home");

        home.findViewById(R.id.themes_btn).performClick();
        // Each home button is clicked, and the screen it starts is built from that same intent,
        // extras included.
        save(Robolectric.buildActivity(TabManageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), "4-themes");
        home.findViewById(R.id.backgrounds_btn).performClick();
        save(Robolectric.buildActivity(TabManageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), "5-backgrounds");
        home.findViewById(R.id.settings_btn).performClick();
        save(Robolectric.buildActivity(Settings_Act_uni.class, shadowOf(home).getNextStartedActivity()).setup().get(), "6-settings");
        home.findViewById(R.id.typing_btn).performClick();
        TypingAct typing = Robolectric.buildActivity(TypingAct.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // The system starts the keyboard for the focused field.
        Keyboard_Service ime = Robolectric.buildService(Keyboard_Service.class).create().get();
        // With no window attaching the service, the input view has to be built and set by hand.
        ime.setInputView(ime.onCreateInputView());
        EditorInfo info = new EditorInfo();
        EditText field = (EditText) typing.typing_tv;
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(new InputBinding(field.onCreateInputConnection(info), null, 0, 0));
        ime.onStartInputView(info, false);
        // Each code goes through onKey's default branch and is committed as the char it casts to.
        for (int letter : new int[]{1605, 1585, 1581, 1576, 1575}) {
            ime.onKey(letter, null);
        }
        save(typing, "7-typing");
        // AT_MOST lets the keyboard keep its own height, up to 1280 px, instead of filling the
        // screen.
        save(Keyboard_Service.mInputView, "8-keyboard-arabic", View.MeasureSpec.AT_MOST);
        // Switches to the English letters page before the second picture.
        ime.onKey(LatinKeyboard_uni.KEYCODE_ENGLISH, null);
        save(Keyboard_Service.mInputView, "9-keyboard-english", View.MeasureSpec.AT_MOST);
        System.out.println("Screens saved in " + SCREENS.getAbsolutePath());
    }

    /** A screen at the configured 720 x 1280 pixels, once Picasso's pictures are in. */
    private static void save(Activity activity, String name) throws Exception {
        // Three rounds of sleep and looper idle give background picture loads time to finish and
        // post to the main thread.
        for (int round = 0; round < 3; round++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        save(activity.getWindow().getDecorView(), name, View.MeasureSpec.EXACTLY);
    }

    private static void save(View view, String name, int heightMode) throws Exception {
        // 360 dp at xhdpi (2x) is 720 px and 640 dp is 1280 px, so the pictures match the
        // configured screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, heightMode));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The folder is created on the first save, and later calls find it already there.
        SCREENS.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
