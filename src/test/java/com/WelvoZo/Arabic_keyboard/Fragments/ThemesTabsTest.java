/*
 * Drives the theme and background screens end to end under Robolectric: it starts from home's
 * buttons, taps tiles, tabs and pickers, and then starts Keyboard_Service on a fresh field to
 * check what the keyboard reads back. Choices reach the keyboard only through stored preferences
 * and static fields of WallpaerFragment, Keyboard_Service and the two font Constants classes, so
 * the tests read those fields directly and tearDown resets the font statics. Background work in
 * the wallpaper tab is awaited with waitFor, which keeps idling the main looper until a condition
 * holds. The last test runs the image picker and the uCrop screen directly, with native graphics
 * so that real JPEG pixels are written, cropped and decoded.
 */
package com.WelvoZo.Arabic_keyboard.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.WelvoZo.Arabic_keyboard.Adapter.Adapter_apps;
import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.Model.Model_Apps;
import com.WelvoZo.Arabic_keyboard.New_Acts.ImagePickerActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.MainActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.Constant;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import github.ankushsachdeva.emojicon.emoji.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The themes tabs as home opens them, through to what the keyboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTabsTest {
    private Application app;
    private ServiceController<Keyboard_Service> keyboard;
    /**
     * Kept so that a test can pause and resume the tabs screen around an activity result.
     */
    private ActivityController<TabManageActivity> tabsScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps its roots in a static cache; each test here has its own cache folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The manifest's provider, started as the system would.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".provider", PackageManager.GET_META_DATA));
    }

    @After
    public void tearDown() {
        if (keyboard != null) {
            // Only the keyboard started last is held here, so a test that starts a second keyboard
            // must destroy the first itself.
            keyboard.destroy();
        }
        // The font choice lives in static fields that outlast a single test; zeroing them keeps
        // one test's font out of the next.
        Constants.FONT = Constant.FONT = 0;
        Constants.fonted = Constants.fonted_apply = false;
    }

    /** Runs the main looper until the background tasks have done what the check waits for. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, run before the final assert fails the
        // test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling after each sleep delivers whatever the background work has posted to the main
            // thread.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The tabs on the given page, opened from home's themes or backgrounds button. */
    private TabManageActivity openTabs(int button) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        // The tabs screen is built from the intent that home actually fired, so the page chosen by
        // the button reaches it.
        tabsScreen = Robolectric.buildActivity(TabManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return tabsScreen.get();
    }

    private TabManageActivity openBackgrounds() throws InterruptedException {
        TabManageActivity tabs = openTabs(R.id.backgrounds_btn);
        // The background tiles are filled asynchronously, so both the static adapter and laid-out
        // children in the animals grid must exist before a holder can be looked up.
        waitFor(() -> WallpaerFragment.adapter_tech != null && ((RecyclerView) tabs.findViewById(R.id.recycler_view_animals)).getChildCount() > 0);
        return tabs;
    }

    private static RecyclerView.ViewHolder holder(Activity activity, int grid, int position) {
        // Pending layout must run first, otherwise findViewHolderForAdapterPosition returns null
        // for positions that are not bound yet.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(grid)).findViewHolderForAdapterPosition(position);
    }

    private int intPref(String key) {
        // Integer.MIN_VALUE stands for a key that was never written, so a test can tell an
        // untouched preference from a stored zero.
        return My_Shared.getInstance().getIntValueFromPreference(key, Integer.MIN_VALUE, app);
    }

    /** Starts the keyboard on a new field, as the system does when one is focused. */
    private Keyboard_Service startKeyboard() {
        keyboard = Robolectric.buildService(Keyboard_Service.class).create();
        Keyboard_Service ime = keyboard.get();
        // The input view must exist before input starts, matching the order the system uses.
        ime.setInputView(ime.onCreateInputView());
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).bindInput(
                new InputBinding(new EditText(app).onCreateInputConnection(info), null, 0, 0));
        ime.onStartInputView(info, false);
        return ime;
    }

    /**
     * The size of the picture behind the keys. Robolectric's RenderScript leaves a blurred copy
     * blank, so the saved picture is known by its size.
     */
    private static String pictureSize() {
        // Reads the static view that the service set up; the cast fails if the background is not a
        // picture.
        Bitmap picture = ((BitmapDrawable) Keyboard_Service.mInputView.getBackground()).getBitmap();
        return picture.getWidth() + "x" + picture.getHeight();
    }

    @Test
    public void presetIsStoredCheckedPreviewedAndDrawnByTheKeyboard() {
        TabManageActivity tabs = openTabs(R.id.themes_btn);
        // Tapping position 3 stores that position as the theme and the tile's drawable as the
        // picture. It also flags the keyboard to reread preferences at its next start.
        holder(tabs, R.id.recycler_view1, 3).itemView.performClick();
        assertEquals(3, intPref("theme_pref"));
        assertEquals(R.drawable.theme4, intPref("picturePath"));
        assertTrue(My_Shared.getInstance().getBooleanValueFromPreference("oncreate_call_pref", false, app));
        ShadowLooper.idleMainLooper();
        RecyclerView grid = tabs.findViewById(R.id.recycler_view1);
        // Only children that are currently laid out are checked, and the tapped tile must be the
        // single ticked one.
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox check = grid.getChildAt(i).findViewById(R.id.chekboz);
            assertEquals(grid.getChildAdapterPosition(grid.getChildAt(i)) == 3, check.isChecked());
        }
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.previewImage).getVisibility());

        startKeyboard();
        assertEquals(3, Keyboard_Service.theme);
    }

    @Test
    public void lockedPresetIsNotApplied() {
        openTabs(R.id.themes_btn);
        // Sixteen presets make position 15 a real row of the adapter, the row this test expects to
        // be refused.
        ArrayList<Model_Apps> presets = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            Model_Apps preset = new Model_Apps();
            preset.setimage_resouce(R.drawable.theme1);
            presets.add(preset);
        }
        Adapter_apps adapter = new Adapter_apps(app, presets, Adapter_apps.activity, 0, ThemesFragment.themes_names);
        Adapter_apps.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 15);
        row.itemView.performClick();
        // The preference still holds the never-stored marker, so the tap wrote no theme.
        assertEquals(Integer.MIN_VALUE, intPref("theme_pref"));
        assertFalse(presets.get(15).isBoolean_selected());
    }

    @Test
    public void wallpaperIsPreviewedBlurredSavedAndShownByTheKeyboard() throws Exception {
        TabManageActivity tabs = openBackgrounds();
        holder(tabs, R.id.recycler_view_animals, 2).itemView.performClick();
        // upp turns true once the keyboard preview has been raised.
        waitFor(() -> WallpaerFragment.upp);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.keyborard_preview_layout).getVisibility());
        // The stored id is one more than the tapped position, so tapping position 2 stores 3.
        assertEquals(3, intPref("SelectedWallpaper"));

        WallpaerFragment.seekBar_blure.setProgress(40);
        // The blur bar saves its value as soon as it moves, before any save button is pressed.
        assertEquals(40, intPref("blur_pref"));
        tabs.findViewById(R.id.save_blue).performClick();
        // Saving a picture background stores theme -1, the value the keyboard treats as a picture
        // theme. It then shows the toast and closes the screen.
        assertEquals(-1, intPref("theme_pref"));
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast());
        assertTrue(tabs.isFinishing());

        startKeyboard();
        assertEquals(-1, Keyboard_Service.theme);
        Bitmap animal = BitmapFactory.decodeResource(app.getResources(), R.mipmap.animals_3);
        // Matching sizes show that the keyboard loaded the tapped animals picture.
        assertEquals(animal.getWidth() + "x" + animal.getHeight(), pictureSize());
    }

    @Test
    public void storedWallpaperIdMarksItsTileInItsCategory() throws Exception {
        // Category 2 (food) at position 4: (2 - 1) * 15 + 4 + 1.
        My_Shared.getInstance().saveIntToPreferences("SelectedWallpaper", 20, app);
        // Opening the tabs reads the stored id, so the id must be saved before they are built.
        TabManageActivity tabs = openBackgrounds();
        RecyclerView parent = tabs.findViewById(R.id.recycler_view_nature);
        // Each of the fifteen positions in two categories is bound to a fresh holder. Only
        // nature's position 4 may come out ticked, which shows the id selects one tile in one
        // category.
        for (WallpaerFragment.Love_adapter adapter : new WallpaerFragment.Love_adapter[]{WallpaerFragment.adapter_animal, WallpaerFragment.adapter_nature}) {
            for (int position = 0; position < 15; position++) {
                WallpaerFragment.Love_adapter.ViewHolder tile = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(tile, position);
                assertEquals(adapter == WallpaerFragment.adapter_nature && position == 4, tile.chekboz.isChecked());
            }
        }
    }

    @Test
    public void pickedPictureBecomesTheKeyboardBackground() throws Exception {
        TabManageActivity tabs = openBackgrounds();
        // The camera tile opens the image picker with option 0; the gallery tile uses option 1.
        tabs.findViewById(R.id.camera_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(0, picker.intent.getIntExtra("image_picker_option", -1));

        Uri cropped = Uri.fromFile(new File(app.getCacheDir(), "cropped.jpg"));
        // Robolectric's MediaStore hands back a stand-in picture of the size hinted here.
        ShadowBitmapFactory.provideWidthAndHeightHints(cropped, 32, 22);
        // The test pauses before delivering the result and resumes after it, the order the system
        // uses for a paused activity.
        tabsScreen.pause();
        shadowOf(tabs).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", cropped));
        tabsScreen.resume();
        waitFor(() -> WallpaerFragment.upp);
        // A picked picture sets the wallpaper id to -1 and marks the image as custom.
        assertEquals(-1, intPref("SelectedWallpaper"));
        assertTrue(My_Shared.getInstance().getBooleanValueFromPreference("custom_image_pref", false, app));
        // Resumed again later, the tab builds its grids again.
        WallpaerFragment.Love_adapter shown = WallpaerFragment.adapter_animal;
        // A second pause and resume rebuilds the adapters. Waiting for a new adapter instance
        // ensures the rebuild ran before save, and the saved picture must still be the picked one.
        tabsScreen.pause().resume();
        waitFor(() -> WallpaerFragment.adapter_animal != shown);
        tabs.findViewById(R.id.save_blue).performClick();

        startKeyboard();
        // 32x22 is the hinted size, so the keyboard shows the picked picture and not a preset.
        assertEquals("32x22", pictureSize());
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        TabManageActivity tabs = openBackgrounds();
        tabs.findViewById(R.id.gallery_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(1, picker.intent.getIntExtra("image_picker_option", -1));
        // A cancelled pick carries no data, so the result intent is null.
        shadowOf(tabs).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // Nothing was encoded and stored, and the preview stays down.
        assertNull(My_Shared.getInstance().getStringValueFromPreference("customize_bitmap", null, app));
        assertEquals(View.GONE, tabs.findViewById(R.id.keyborard_preview_layout).getVisibility());
    }

    @Test
    public void chosenFontIsShownAndTypedByTheKeyboardAndThePlainRowTurnsItOff() {
        TabManageActivity tabs = openTabs(R.id.themes_btn);
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals("Select a font", ((TextView) tabs.findViewById(R.id.title_tab)).getText().toString());
        ListView fonts = tabs.findViewById(R.id.font_list);
        // Tapping row 1 shows a sample dialog whose text is that row's own item.
        fonts.performItemClick(null, 1, 1);
        TextView sample = ShadowDialog.getLatestDialog().findViewById(R.id.text_view);
        assertEquals(fonts.getItemAtPosition(1), sample.getText().toString());

        Keyboard_Service ime = startKeyboard();
        // After -15 and 'z', the field ends in a styled letter that is two UTF-16 units long, so
        // two units are read before the cursor.
        ime.onKey(-15, null);
        ime.onKey('z', null);
        assertEquals("\uD835\uDC33", ime.getCurrentInputConnection().getTextBeforeCursor(2, 0).toString());

        // Row 0 is the plain row, and tapping it turns the font off.
        fonts.performItemClick(null, 0, 0);
        // The first keyboard is destroyed here because tearDown only destroys the one started
        // last.
        keyboard.destroy();
        startKeyboard().onKey(-15, null);
        // With the font off, the key for 'z' is labelled plain again.
        for (Keyboard.Key key : Keyboard_Service.mInputView.getKeyboard().getKeys()) {
            if (key.codes[0] == 'z') {
                assertEquals("z", key.label.toString());
            }
        }
    }

    @Test
    public void tabsKeepTitlePreviewAndBannerAndBackLowersThePreviewFirst() throws Exception {
        TabManageActivity tabs = openBackgrounds();
        // Tapping a tech tile raises the preview, so the checks below can see the tab change lower
        // it.
        holder(tabs, R.id.recycler_view_tech, 0).itemView.performClick();
        waitFor(() -> WallpaerFragment.upp);
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        // Tab 0 sets its own title, hides the keyboard preview and keeps the ad banner shown.
        tabLayout.getTabAt(0).select();
        assertEquals("Choose a theme", ((TextView) tabs.findViewById(R.id.title_tab)).getText().toString());
        assertEquals(View.GONE, tabs.findViewById(R.id.keyborard_preview_layout).getVisibility());
        assertEquals(View.VISIBLE, TabManageActivity.adContainerView.getVisibility());

        tabLayout.getTabAt(1).select();
        // up_keyboard raises the preview again on tab 1, so back has something to lower.
        WallpaerFragment.up_keyboard();
        tabs.onBackPressed();
        // Back clears upp and hides the preview layout.
        assertFalse(WallpaerFragment.upp);
        assertEquals(View.GONE, tabs.findViewById(R.id.keyborard_preview_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickerCropsOnTheCropScreenAndReturnsTheCropUnderPath() throws Exception {
        // The picker is asked for a camera shot locked to 16:11 and capped at 900 by 700.
        Intent camera = new Intent(app, ImagePickerActivity.class).putExtra("image_picker_option", 0)
                .putExtra("lock_aspect_ratio", true).putExtra("aspect_ratio_x", 16).putExtra("aspect_ratio_Y", 11)
                .putExtra("set_bitmap_max_width_height", true).putExtra("max_width", 900).putExtra("max_height", 700);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, camera).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is served by the app's own FileProvider, the one that setUp started.
        assertEquals(app.getPackageName() + ".provider", photo.getAuthority());
        // The camera app writes its picture there.
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The camera reply carries no data, so the picker reads the photo from the URI it handed
        // out and then starts uCrop.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop view loads its bitmap in the background, so the crop menu is clicked only after
        // the bitmap is there.
        waitFor(() -> ((GestureCropImageView) cropScreen.findViewById(com.yalantis.ucrop.R.id.image_view_crop)).getViewBitmap() != null);
        shadowOf(cropScreen).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor(cropScreen::isFinishing);
        // If the crop fails, uCrop's error becomes the assertion message.
        assertEquals(String.valueOf(UCrop.getError(shadowOf(cropScreen).getResultIntent())), Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        Uri cropped = shadowOf(picker).getResultIntent().getParcelableExtra("path");
        Bitmap picture = BitmapFactory.decodeFile(cropped.getPath());
        // The 400x300 photo cropped to 16:11 keeps its width of 400 and becomes 400 * 11 / 16 =
        // 275 high. That fits within 900x700, so no scaling follows.
        assertEquals("400x275", picture.getWidth() + "x" + picture.getHeight());

        ImagePickerActivity.clearCache(app);
        // clearCache empties the camera folder in the external cache, where the photo was written.
        assertEquals(0, new File(app.getExternalCacheDir(), "camera").list().length);
    }
}
