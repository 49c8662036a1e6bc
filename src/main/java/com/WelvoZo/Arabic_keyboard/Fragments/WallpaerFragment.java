package com.WelvoZo.Arabic_keyboard.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelvoZo.Arabic_keyboard.Model.Model_Apps;
import com.WelvoZo.Arabic_keyboard.New_Acts.ImagePickerActivity;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.yalantis.ucrop.UCrop;

import github.ankushsachdeva.emojicon.emoji.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Because each onCreateView overwrites the static view and context fields, the static tasks and
 * methods always act on the views of the most recently created instance.
 */
public class WallpaerFragment
        extends Fragment
        implements View.OnClickListener {
    public static Dialog dialog;
    /**
     * Values 0 and 1 are not request codes here: they are sent as the "image_picker_option" extra
     * to choose camera or gallery in ImagePickerActivity.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;
    /**
     * Request code used by both picker launches; onActivityResult acts only on results that carry
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * The old_ fields are snapshots of stored preferences, taken in DownloadTask.onPostExecute
     * each time the grids are rebuilt.
     */
    static int old_SelectedWallpaper;
    static int old_customize_theme_id_pref;
    public static int old_theme_pref;
    /**
     * Drawable id of the last tapped bundled wallpaper; bg_task decodes it when position_i is 1 or
     * more, so it has to be set before setKeyboard runs.
     */
    public static int background_image;
    /**
     * Set by setKeyboard: -1 for a picker image, otherwise the tapped drawable id; bg_task treats
     * any value below 1 as a custom image.
     */
    public static int position_i;
    /**
     * Last blur slider progress; being static it outlives the fragment instance, and onCreateView
     * and DownloadTask put it back on the slider.
     */
    public static int seekBar_value;
    public static SeekBar seekBar_blure;
    /**
     * Preview panel holding the slider; up_keyboard shows it, while downkeyboard and
     * onBackPressed_cu hide it.
     */
    public static RelativeLayout seekbar;
    public static ImageView keybordPreview;
    public static TextView typing_tv;
    public static Animation animation, bounce_animation;
    /**
     * Most recent bg_task, replaced on each setKeyboard call.
     */
    public static bg_task bg_task;
    /**
     * Written by two tasks: DownloadTask stores the blurred default tech_1 preview here and
     * bg_task stores the image it is about to encode; DownloadTask.onPostExecute displays it.
     */
    public static Bitmap bitmap;
    /**
     * Blurred output of the latest blur_bg_task, displayed by its onPostExecute.
     */
    public static Bitmap my_btmap;
    /**
     * Full-size bitmap loaded from the picker result; bg_task encodes it when position_i is below
     * 1.
     */
    public static Bitmap background_image_bitmmap;
    /**
     * Picks what blur_bg_task.onPreExecute shows while the blur runs: false shows the stored
     * unblurred image, true the previous blurred one.
     */
    public static boolean seekBar_blur = false;
    /**
     * Set by setseekbar once a blur preview has started; while true, DownloadTask.onPostExecute
     * leaves the preview image alone instead of putting the default back.
     */
    public static boolean seekBar_blur_rewarded = false;
    public static ImageView blurImage;
    /**
     * Both contexts are static copies of getContext() taken in onCreateView, so static methods and
     * the static tasks can reach resources and preferences; context_ is the one most of them use.
     */
    private static Context context;
    private static Context context_;
    /**
     * onStop reads these two flags: a saved keyboard or a pending trip to the picker keeps the
     * preview panel from being closed.
     */
    public boolean keyboard_saved = false;
    public boolean go_to_gallery_or_camera = false;
    ImageView back_btn;
    RecyclerView recyclerViewAnimals, recyclerViewLove, recyclerViewNature, recyclerViewVehicals, recyclerViewtech;
    RelativeLayout progressBar;
    TextView save;
    RelativeLayout gallery_layout,
    camera_layout, animal_1, animal_5, animal_4, animal_3, animal_2;
    /**
     * Settings read by cropImage; with lockAspectRatio and setBitmapMaxWidthHeight false, cropping
     * applies neither the 16:9 ratio nor the 1000 by 1000 limit.
     */
    private int IMAGE_COMPRESSION = 80;
    private boolean lockAspectRatio = false;
    private boolean setBitmapMaxWidthHeight = false;
    private int ASPECT_RATIO_X = 16;
    private int ASPECT_RATIO_Y = 9;
    private int bitmapMaxWidth = 1000;
    private int bitmapMaxHeight = 1000;
    /**
     * Blur progress-bar value as it was stored before onCreateView reset it to 0.
     */
    int old_progress;
    String old_customize_bitmap;
    String old_custom_image_uri_pref;
    Boolean old_custom_image_pref;
    Boolean old_run_blurness_pref;
    /**
     * One list per grid, rebuilt in DownloadTask.doInBackground and handed to new adapters in its
     * onPostExecute.
     */
    ArrayList<Model_Apps> arrayAnimals = new ArrayList<>();
    ArrayList<Model_Apps> arrayNature = new ArrayList<>();
    ArrayList<Model_Apps> arrayLove = new ArrayList<>();
    ArrayList<Model_Apps> arraytech = new ArrayList<>();
    ArrayList<Model_Apps> arrayVehacle = new ArrayList<>();
    /**
     * Static so onActivityResult can refresh every grid; they stay null until the first
     * DownloadTask finishes.
     */
    public static Love_adapter adapter_animal;
    public static Love_adapter adapter_love;
    public static Love_adapter adapter_nature;
    public static Love_adapter adapter_vehical;
    public static Love_adapter adapter_tech;
    /**
     * Plain and blurred Base64 PNG of the default tech_1 image, filled by DownloadTask and used as
     * preference fallbacks.
     */
    String encoded, encoded_blurred;
    Boolean my_ad_will_show = false;
    /**
     * Animals grid, category 1 in Love_adapter, so its items get wallpaper ids 1 to 15.
     */
    private int image_animals[] =
            {
                    R.mipmap.animals_1,
                    R.mipmap.animals_2,
                    R.mipmap.animals_3,
                    R.mipmap.animals_4,
                    R.mipmap.animals_5,
                    R.mipmap.animals_6,
                    R.mipmap.animals_7,
                    R.mipmap.animals_8,
                    R.mipmap.animals_9,
                    R.mipmap.animals_10,
                    R.mipmap.animals_11,
                    R.mipmap.animals_12,
                    R.mipmap.animals_13,
                    R.mipmap.animals_14,
                    R.mipmap.animals_15,
            };
    /**
     * Shown in the love grid, category 3, giving wallpaper ids 31 to 45.
     */
    private int image_love[] = new int[]{
            R.mipmap.landscape_1,
            R.mipmap.landscape_2,
            R.mipmap.landscape_3,
            R.mipmap.landscape_4,
            R.mipmap.landscape_5,
            R.mipmap.landscape_6,
            R.mipmap.landscape_7,
            R.mipmap.landscape_8,
            R.mipmap.landscape_9,
            R.mipmap.landscape_10,
            R.mipmap.landscape_11,
            R.mipmap.landscape_12,
            R.mipmap.landscape_13,
            R.mipmap.landscape_14,
            R.mipmap.landscape_15,
    };
    /**
     * Nature grid, category 2, giving wallpaper ids 16 to 30.
     */
    private int image_nature[] =
            {
                    R.mipmap.food_1,
                    R.mipmap.food_2,
                    R.mipmap.food_3,
                    R.mipmap.food_4,
                    R.mipmap.food_5,
                    R.mipmap.food_6,
                    R.mipmap.food_7,
                    R.mipmap.food_8,
                    R.mipmap.food_9,
                    R.mipmap.food_10,
                    R.mipmap.food_11,
                    R.mipmap.food_12,
                    R.mipmap.food_13,
                    R.mipmap.food_14,
                    R.mipmap.food_15,
            };
    /**
     * Vehicles grid, category 4, giving wallpaper ids 46 to 60.
     */
    private int image_vehacle[] = new int[]
            {
                    R.mipmap.vehicles_1,
                    R.mipmap.vehicles_2,
                    R.mipmap.vehicles_3,
                    R.mipmap.vehicles_4,
                    R.mipmap.vehicles_5,
                    R.mipmap.vehicles_6,
                    R.mipmap.vehicles_7,
                    R.mipmap.vehicles_8,
                    R.mipmap.vehicles_9,
                    R.mipmap.vehicles_10,
                    R.mipmap.vehicles_11,
                    R.mipmap.vehicles_12,
                    R.mipmap.vehicles_13,
                    R.mipmap.vehicles_14,
                    R.mipmap.vehicles_15};
    /**
     * Tech grid, category 5, giving wallpaper ids 61 to 75; its first image is also the default
     * preview that DownloadTask blurs.
     */
    private int image_tech[] =
            {
                    R.mipmap.tech_1,
                    R.mipmap.tech_2,
                    R.mipmap.tech_3,
                    R.mipmap.tech_4,
                    R.mipmap.tech_5,
                    R.mipmap.tech_6,
                    R.mipmap.tech_7,
                    R.mipmap.tech_8,
                    R.mipmap.tech_9,
                    R.mipmap.tech_10,
                    R.mipmap.tech_11,
                    R.mipmap.tech_12,
                    R.mipmap.tech_13,
                    R.mipmap.tech_14,
                    R.mipmap.tech_15};
    /**
     * True while the blur preview panel is up; set by up_keyboard, cleared by downkeyboard, and
     * checked by the click handlers so they close the panel first.
     */
    public static boolean upp;
    /**
     * Default drawable id; DownloadTask falls back to it when customize_theme_id_pref has not been
     * stored.
     */
    public static int image_id = R.mipmap.animals_1;
    public static boolean rewarded_completed;
    public static boolean closed;
    public boolean actvity_result_calles = false;
    /**
     * Handler created in onCreateView; onDestroy removes runable from it.
     */
    public static Handler time_out;
    public static Runnable runable;
    /**
     * Milliseconds that a tapped item's spinner stays visible.
     */
    int HANDLER_TIME = 1800;

    static {
        // Runs once when the class is loaded, before any instance exists, setting the shared
        // default image id to the first animals image.
        Constants.image_id = R.mipmap.animals_1;
    }

    /**
     * Puts the locale into the configuration of the app resources, so strings loaded afterwards
     * follow lang; it runs before inflating and again on every resume.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
    public static boolean clicked = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A true language_en flag selects "ar" and a false one selects "en"; onResume repeats the
        // same choice.
        if (  My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en),
                false, getContext()))
        {
            setLocale("ar");
        }
        else
            {
                setLocale("en");
        }
        View view = inflater.inflate(R.layout.activity_comization, container, false);
        // The progress dialog shown here stays up until DownloadTask.onPostExecute or onDestroy
        // dismisses it.
        if (Constants.fragmentId==1)
        {
            TabManageActivity.pd.show();
        }
        // Has to be set before up_keyboard, createBlurBitmap or either task runs, because they
        // read resources and preferences through it.
        context_ = getContext();
        // Read before the reset on the next line, so old_progress keeps the earlier value; 1 is
        // returned when nothing has been stored.
        old_progress =
                My_Shared.
                        getInstance().
                        getIntValueFromPreference
                                (getResources().getString(R.string.blur_progress_bar_pref), 1, getContext());
        My_Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.blur_progress_bar_pref), 0, getContext());
        // Wires the camera, gallery and save buttons to this fragment's onClick.
        initilize_components(view);
        time_out = new Handler();
        context = getContext();
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);
        bounce_animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        // These views go into static fields so the static tasks, up_keyboard and downkeyboard can
        // reach them.
        seekBar_blure = view.findViewById(R.id.blur_radius);
        seekbar = view.findViewById(R.id.keyborard_preview_layout);
        blurImage = view.findViewById(R.id.keybordbg);
        keybordPreview = view.findViewById(R.id.keybordPreview);
        keybordPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The progress is restored before the listener is attached, so this call starts no blur
        // task.
        seekBar_blure.setProgress(seekBar_value);
        seekBar_blure.setOnSeekBarChangeListener(onSeekBarChanged());
        recyclerViewAnimals = view.findViewById(R.id.recycler_view_animals);
        recyclerViewLove = view.findViewById(R.id.recycler_view_love);
        recyclerViewVehicals = view.findViewById(R.id.recycler_view_vehicals);
        recyclerViewtech = view.findViewById(R.id.recycler_view_tech);
        recyclerViewNature = view.findViewById(R.id.recycler_view_nature);
        // Each category shows four images per row.
        recyclerViewAnimals.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewtech.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewLove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewVehicals.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewNature.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        return view;
    }

    /* common logic data from blur key down seek bar*/
    private SeekBar.OnSeekBarChangeListener onSeekBarChanged() {
        // Two listener methods write blur_pref: every change saves it and starts a blur, and
        // releasing the thumb saves the final value again.
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar_value = seekBar.getProgress();
                // Saved first, as the task reads blur_pref. A new task starts on every progress
                // step. AsyncTask.execute runs tasks one at a time on its serial executor, so a fast
                // drag queues several blurs that finish in order.
                My_Shared.getInstance().saveIntToPreferences(getResources().getString(R.string.blur_pref), progress, getContext());
                new blur_bg_task().execute();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reads the final position from the static slider and stores it once more as
                // blur_pref.
                seekBar_value = seekBar_blure.getProgress();
                My_Shared.getInstance().
                        saveIntToPreferences(getResources().getString(R.string.blur_pref), seekBar_value, getContext());
            }
        };
    }

    /* method to save blur after apply custom image*/
    public void save_Blure() {
        // Nothing is saved until bg_task has set image_selected_pref, that is, until an image has
        // been chosen.
        if (!My_Shared.getInstance().getBooleanValueFromPreference
                (context_.getResources().getString(R.string.image_selected_pref), false, context_))
        {
            return;
        }
        seekBar_value = seekBar_blure.getProgress();
        // Starts from the unblurred source in custom_image_uri_pref rather than from the preview,
        // so the blur is applied once to the original image.
        byte[] decodedString =
                Base64.decode(My_Shared.getInstance().getStringValueFromPreference
                                (context_.getResources().getString(R.string.custom_image_uri_pref),
                                        "", context_).getBytes(),
                        Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Slider progress is divided by 4 in integer arithmetic. So progress
            // 10 gives radius 2.0, and progress 3 gives 0, which createBlurBitmap lifts to 0.1.
            bitmap = createBlurBitmap(bitmap, seekBar_value / 4);
        }
        // PNG ignores the quality value of 100, so the stored image is lossless.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[]
                byteArray = byteArrayOutputStream.toByteArray();
        String
                encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        // Afterwards customize_bitmap holds the blurred image, and blur_pref holds the slider
        // value used to make it.
        My_Shared.getInstance().saveStringToPreferences
                (context_.getResources().getString(R.string.customize_bitmap), encoded, context_);
        My_Shared.getInstance().saveIntToPreferences(context_.getResources().getString(R.string.blur_pref), seekBar_value, context_);
    }

    /* check permission to access Cmera*/
    private void check_permissions() {
        // Asks for the camera and external-storage write permissions together; a rationale request
        // simply continues the prompt, and the resulting report is not acted on.
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown
                            (List<PermissionRequest> permissions, PermissionToken token)
                    {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}
                }).check();
    }

    /**
     * Hides the preview panel and shows the activity's ad container again; being static, it can be
     * called from the tasks and static methods.
     */
    public static void downkeyboard() {
        TabManageActivity.adContainerView.setVisibility(View.VISIBLE);
        seekbar.setVisibility(View.GONE);
        upp = false;
    }

    /* method to intialize UI component */
    private void initilize_components(View root_view) {
        camera_layout = root_view.findViewById(R.id.camera_layout);
        gallery_layout = root_view.findViewById(R.id.gallery_layout);
        save = root_view.findViewById(R.id.save_blue);
        // Hides any soft keyboard open over the window that holds the save button.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(save.getWindowToken(), 0);
        save.setOnClickListener(this);
        camera_layout.setOnClickListener(this);
        gallery_layout.setOnClickListener(this);
        // Clears images cached by ImagePickerActivity each time the view is built.
        ImagePickerActivity.clearCache(getActivity());

    }

    /**
     * Shows the preview panel in place of the ad, restores the slider from blur_pref and starts a
     * blur; bg_task.onPostExecute calls it on the main thread after a new image is stored.
     */
    public static void up_keyboard()
    {
        TabManageActivity.adContainerView.setVisibility(View.GONE);
        seekbar.setVisibility(View.VISIBLE);
        // The listener is attached by now, so if the stored value differs from the current
        // progress, this also saves blur_pref and starts a blur task of its own.
        seekBar_blure.setProgress
                (My_Shared.getInstance().getIntValueFromPreference
                        (context_.getResources().getString(R.string.blur_pref),
                                0, context_));
        // Marks the blur layout as shown and not hidden, the opposite of what save_keyboard and
        // onDestroy store.
        My_Shared.getInstance().saveBooleanToPreferences
                (context_.getResources().getString(R.string.show_blur_layout_pref), true, context_);
        My_Shared.getInstance().saveBooleanToPreferences
                (context_.getResources().getString(R.string.hide_blur_layout_pref), false, context_);
        setseekbar();
        upp = true;
        My_Shared.getInstance().saveBooleanToPreferences
                (context_.getResources().getString(R.string.from_customize_act_pref), true, context_);
    }

    /**
     * Starts a blur of the stored image and sets seekBar_blur_rewarded, so DownloadTask will not
     * put the default preview back; exceptions thrown while starting the task are swallowed.
     */
    public static void setseekbar() {
        seekBar_blur_rewarded = true;

        try {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                }
            }, 20);
            // Blurs custom_image_uri_pref in the background with the current blur_pref.
            new blur_bg_task().execute();

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        // Every click on a wired view, the save button included, marks the custom theme as applied
        // before the switch runs.
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.customize_theme_applied_pref), true, getActivity());

        switch (view.getId()) {
            case R.id.back_btn: {
                onBackPressed_cu();
                break;
            }
            case R.id.camera_layout:
                if (upp) {
                    downkeyboard();
                }
                // Set before launching so that onStop, which runs while the picker is in front,
                // keeps the preview panel open.
                go_to_gallery_or_camera = true;
                launchCameraIntent();
                break;
            case R.id.gallery_layout: {
                if (upp) {
                    downkeyboard();
                }
                go_to_gallery_or_camera = true;
                /* methos to launch Galllery Intent */
                launchGalleryIntent();
            }
            break;
            case R.id.save_blue: {
                /* method to save blure custom keyboard Image */
                save_keyboard();
            }
            break;

            default:
                break;
        }
    }

    /* method to close bottom in theme screen */
    public static void onBackPressed_cu() {
        seekbar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both arrive here with request code 100; a cancelled or failed
        // pick changes nothing.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {


            // ImagePickerActivity returns the image Uri under the "path" extra.
            Uri uri = data.getParcelableExtra("path");
            // Tells onResume, which runs after this method, to skip DownloadTask so the grids are
            // not rebuilt over the new choice.
            actvity_result_calles = true;
            try {
                // The picked image is loaded at full size and kept in background_image_bitmmap for
                // bg_task to encode again.
                Bitmap bitmap = background_image_bitmmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                System.out.println("path_of_image== " + uri);
                seekbar.setVisibility(View.VISIBLE);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                My_Shared.getInstance().saveStringToPreferences
                        (getResources().getString(R.string.customize_bitmap), encoded, getContext());
                // -1 matches none of the grid ids, which run from 1 to 75, so after the refresh
                // below no checkbox is ticked.
                Constants.Wallpaper = -1;
                My_Shared.getInstance().saveIntToPreferences("SelectedWallpaper", Constants.Wallpaper, context);
                // Passing -1 makes bg_task take background_image_bitmmap, store custom_image_pref
                // as true and then show the preview.
                setKeyboard(getContext(), -1);
                /* notify all adapters when image clicked from gallary*/
                adapter_vehical.notifyDataSetChanged();
                adapter_nature.notifyDataSetChanged();
                adapter_love.notifyDataSetChanged();
                adapter_animal.notifyDataSetChanged();
                adapter_tech.notifyDataSetChanged();
                /* end of notify adapter*/
                My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.custom_image_pref), true, getActivity());
                My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.theme_selected_pref), false, getActivity());
                My_Shared.getInstance().saveStringToPreferences(getResources().getString(R.string.custom_image_uri_pref), encoded, getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blurs a copy of bitmap with RenderScript's intrinsic Gaussian blur and returns the copy; if
     * any exception occurs, the input bitmap itself comes back unblurred.
     */
    public static Bitmap createBlurBitmap(Bitmap bitmap, float radius) {
        // ScriptIntrinsicBlur takes radii above 0 and up to 25, so 0 or less becomes 0.1 and
        // anything over 25 becomes 25; for example, a progress of 120 divided by 4 gives 30, which
        // is clamped to 25.
        if (radius <= 0) {
            radius = 0.1f;
        } else if (radius > 25) {
            radius = 25f;
        }
        try {
            // The output has the input's size in ARGB_8888, which matches the U8_4 element used by
            // the script.
            Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(context_);
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
            ScriptIntrinsicBlur theIntrinsic = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            }
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // The RenderScript context is released after each call, and the next call creates a
            // new one.
            renderScript.destroy();
            return outputBitmap;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /* method to save image */
    private void SaveImage(Bitmap finalBitmap) {
        // Writes finalBitmap as a JPEG at quality 90 into saved_images under external storage,
        // creating the folder first if it is not there.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/saved_images");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // The file name uses a random number from 0 to 9999, for example Image-4271.jpg; an
        // existing file with that name is deleted first, so a repeated number replaces the older
        // image.
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the bitmap as PNG to profile.jpg in the app-private imageDir and returns the
     * directory path rather than the file path; each call replaces the same file.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getContext());
        // private app directory "imageDir", created if missing
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "profile.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
    /**
     * Returns the DISPLAY_NAME column of the first row that the provider returns for uri.
     */
    public static String queryName(ContentResolver resolver, Uri uri) {
        Cursor returnCursor =
                resolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    /**
     * Builds a content Uri for fileName in a camera folder of the external cache; the authority,
     * the package name plus ".provider", has to match a FileProvider declared for the app.
     */
    private Uri getCacheImagePath(String fileName) {
        File path = new File(getContext().getExternalCacheDir(), "camera");
        if (!path.exists())
            path.mkdirs();
        File image = new File(path, fileName);
        return FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", image);
    }

    /**
     * Crop the image using given source and destination uri
     *
     * @param sourceUri image source Uri
     */
    private void cropImage(Uri sourceUri) {
        // we have to provide destination uri to store cropped image
        Uri destinationUri = Uri.fromFile(
                new File(getContext().getCacheDir(),
                        queryName(getContext().getContentResolver(), sourceUri)));

        // Crops sourceUri with UCrop into a cache file with the same display name as the source;
        // because start is given the activity, the activity rather than this fragment receives the
        // crop result.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(IMAGE_COMPRESSION);

        // applying UI theme
        options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        if (lockAspectRatio)
            options.withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y);

        if (setBitmapMaxWidthHeight)
            options.withMaxResultSize(bitmapMaxWidth, bitmapMaxHeight);

        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(getActivity());
    }

    /* lanuch intent for gallery*/
    private void launchGalleryIntent() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        // The option is the gallery's request code here and the camera's below. The extra keys,
        // including the capital Y, must match what ImagePickerActivity reads.
        intent.putExtra("image_picker_option", REQUEST_GALLERY_IMAGE);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 16);
        intent.putExtra("aspect_ratio_Y", 11);
        // The picker's answer comes back to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /* launch intent for camera*/

    private void launchCameraIntent() {
        Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
        // Camera picks use the same 16:11 lock as the gallery, but also cap the result at 900 by
        // 700.
        intent.putExtra("image_picker_option", REQUEST_IMAGE_CAPTURE);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 16);
        intent.putExtra("aspect_ratio_Y", 11);
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 900);
        intent.putExtra("max_height", 700);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Confirms the current choice: closes the preview panel, stores the blurred image and finishes
     * the hosting activity.
     */
    public void save_keyboard() {
        if (upp) {
            downkeyboard();
        }
        seekbar.setVisibility(View.GONE);
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.hide_blur_layout_pref), true, getContext());
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.oncreate_call_pref), true, getContext());
        My_Shared.getInstance().saveIntToPreferences(context.getResources().getString(R.string.theme_pref), -1, context);
        // Writes the blurred copy only if an image has been chosen; otherwise the stored image
        // keys stay as they were.
        save_Blure();
        // A localized string is shown when language_en is true, and the fixed English text
        // otherwise.
        if (My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, context))
        {
            Toast.makeText(context,R.string.theme_selecte_oth,Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(context,"Theme Selected",Toast.LENGTH_LONG).show();

        }


        // Set before finish, so the onStop that follows does not close the panel again.
        keyboard_saved = true;
        getActivity().finish();
    }

    /**
     * Serializes the whole unlocked-id list to JSON under "UnlockedWallpaper" through the static
     * context; the adapter calls it on the binds that may add ids.
     */
    public static void save_to_sharedprefrences() {
        String json = new Gson().toJson(Constants.UnlockedWallpaper);
        My_Shared.getInstance().saveStringToPreferences("UnlockedWallpaper", json, context);
    }

    @Override
    public void onResume() {
        // Skipped once, right after a picker result, so a rebuild does not replace the new
        // selection; both flags are then cleared for the next pause.
        if (!actvity_result_calles) {
            new DownloadTask().execute();
        }
        actvity_result_calles = false;
        go_to_gallery_or_camera = false;
        if (  My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en),
                false, context))
        {
            setLocale("ar");
        }
        else
        {
            setLocale("en");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Leaving the screen without saving, for anything other than the picker, hides the preview
     * panel.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!keyboard_saved) {
            if (!go_to_gallery_or_camera) {
                onBackPressed_cu();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the progress dialog in case DownloadTask has not finished, puts the ad
        // container back and stores the blur layout as hidden.
        TabManageActivity.pd.dismiss();
        time_out.removeCallbacks(runable);
        downkeyboard();
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.hide_blur_layout_pref), true, getContext());
        super.onDestroy();
    }

    /**
     * Builds an AlertDialog on the static context that offers to install, update or enable Google
     * Play services; statusCode chooses the message and the button label.
     */
    public static void showDialog(int statusCode, boolean requestDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = "";
        String positiveButton;
        // 1: services missing, 2: update required, 3: services disabled
        switch (statusCode) {
            case 1: {
                message = "missing please install";
                positiveButton = "Install";
                break;
            }
            case 2: {
                message = "out of date please update";
                positiveButton = "Update";
                break;
            }
            case 3: {
                message = "disabled please enable";
                positiveButton = "Enable";
                break;
            }
            default: {
                // Any other code leaves the message tail empty and gives the positive button no
                // label.
                positiveButton = "";
                break;
            }
        }

        builder.setMessage("Google Play Services is " + message);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the Play Store listing through a market: link, and falls back to the web
                // page when no app handles that scheme.
                try {
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.gms")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns true only when an active network is connected or connecting; any exception gives
     * false.
     */
    private boolean isNetworkAvailable() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isOnline = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        } catch (Exception ignore) {
        }
        return isOnline;
    }

    /* Starting point of mysetKeyboard*/
    public static void setKeyboard(Context context, int id) {
        // Only records id and starts bg_task, which runs on AsyncTask's serial executor; the
        // context argument is not used.
        position_i = id;
        bg_task = new bg_task();
        bg_task.execute();
    }

    /* Main Class which set blurness to cstom image*/
    @SuppressLint("StaticFieldLeak")
    public static class blur_bg_task extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on the main thread before the blur; with seekBar_blur false it shows the unblurred
         * stored image, so the preview changes at once.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!seekBar_blur) {

                byte[] decodedString =
                        Base64.decode(My_Shared.getInstance().getStringValueFromPreference
                                        (context_.getResources().getString(R.string.custom_image_uri_pref),
                                                "", context_).getBytes(),
                                Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                blurImage.setImageBitmap(decodedByte);
            } else {
                blurImage.setImageBitmap(my_btmap);
            }
        }

        /* Main Code which set blurness to image*/

        @Override
        protected Void doInBackground(Void... voids) {

            // The slider value comes from blur_pref, which onProgressChanged saves before it
            // starts this task.
            float value = My_Shared.getInstance().getIntValueFromPreference
                    (context_.getResources().getString(R.string.blur_pref), 0, context_);
            byte[] decodedString =
                    Base64.decode(My_Shared.getInstance().getStringValueFromPreference
                                    (context_.getResources().getString(R.string.custom_image_uri_pref),
                                            "", context_).getBytes(),
                            Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // Reset here on the background thread, so the next task's onPreExecute again shows the
            // unblurred image.
            seekBar_blur = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Radius is blur_pref / 4 in float arithmetic, so 50 gives 12.5. The result goes
                // into the static my_btmap, which onPreExecute also reads.
                my_btmap = createBlurBitmap(bitmap, value / 4);
            }
            return null;
        }

        /* blurness added to image background */

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Replaces the placeholder with the blurred result on the main thread.
            blurImage.setImageBitmap(my_btmap);
        }
    }


    /**
     * Stores the chosen wallpaper: encodes it, records the selection in preferences, and then
     * opens the preview.
     */
    public static class bg_task
            extends AsyncTask<Void, Void, Void> {
        /* Main Code which set background image of keyboard*/
        @Override
        protected Void doInBackground(Void... voids) {

            // A position_i below 1 means a picker image (-1); otherwise the bundled drawable in
            // background_image is decoded.
            if (position_i < 1) {

                bitmap = background_image_bitmmap;

            } else {
                bitmap = BitmapFactory.decodeResource(context_.getResources(), background_image);
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Encoded as Base64 of a PNG so it fits in a string preference; both keys get the same
            // unblurred string until save_Blure replaces customize_bitmap with a blurred one.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
            My_Shared.getInstance().saveStringToPreferences(
                    context_.getResources().getString(R.string.custom_image_uri_pref), encoded, context_);
            My_Shared.getInstance().saveStringToPreferences(
                    context_.getResources().getString(R.string.customize_bitmap), encoded, context);
            // True for a picker image and false for a bundled one; for example, position_i -1
            // gives true.
            My_Shared.getInstance().saveBooleanToPreferences(
                    context_.getResources().getString(R.string.custom_image_pref), position_i < 1, context_);
            My_Shared.getInstance().saveBooleanToPreferences(
                    context_.getResources().getString(R.string.image_selected_pref), true, context_);
            // The caller set Constants.Wallpaper before setKeyboard: the grid id for a tap, or -1
            // for a picker image.
            My_Shared.getInstance().saveIntToPreferences("SelectedWallpaper", Constants.Wallpaper, context_);
            My_Shared.getInstance().saveIntToPreferences(
                    context_.getResources().getString(R.string.customize_theme_id_pref), position_i, context_);
            My_Shared.getInstance().saveBooleanToPreferences
                    (context_.getResources().getString(R.string.run_blurness_pref), false, context_);
            My_Shared.getInstance().saveBooleanToPreferences
                    (context_.getResources().getString(R.string.hide_blur_layout_pref), false, context_);
            return null;

        }

        /* show the blur preview layout */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // up_keyboard touches views, so it is called here on the main thread, and only after
            // the new image has been stored.
            up_keyboard();

        }
    }

    /**
     * Inner class, so it can fill this fragment's lists and grids; onResume starts it.
     */
    @SuppressLint("StaticFieldLeak")
    /* used to access the wallpaper and theme*/
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            // animals. Filled lists are replaced, not cleared: the grids' adapters keep showing
            // them until onPostExecute hands the new ones to new adapters.
            if (arrayAnimals.size() > 0) {
                arrayAnimals = new ArrayList<>();
            }
            // Each category gets one Model_Apps per drawable, in array order, with its selected
            // flag set.
            for (int i = 0; i < image_animals.length; i++)
            {
                Model_Apps model_apps = new Model_Apps();
                model_apps.setimage_resouce(image_animals[i]);

                if (i == 100)

                {
                    model_apps.setBoolean_selected(true);
                } else {
                    model_apps.setBoolean_selected(false);
                }
                arrayAnimals.add(model_apps);
            }
            // vehicles
            if (arrayVehacle.size() > 0) {
                arrayVehacle = new ArrayList<>();
            }
            for (int i = 0; i < image_vehacle.length; i++)
            {

                Model_Apps model_apps = new Model_Apps();
                model_apps.setimage_resouce(image_vehacle[i]);

                if (i == 100)
                {
                    model_apps.setBoolean_selected(true);
                } else {
                    model_apps.setBoolean_selected(false);
                }
                arrayVehacle.add(model_apps);
            }
            // tech

            if (arraytech.size() > 0) {
                arraytech = new ArrayList<>();
            }
            for (int i = 0; i < image_tech.length; i++)
            {

                Model_Apps model_apps = new Model_Apps();
                model_apps.setimage_resouce(image_tech[i]);

                if (i == 100)
                {
                    model_apps.setBoolean_selected(true);
                } else {
                    model_apps.setBoolean_selected(false);
                }
                arraytech.add(model_apps);
            }
            // love

            if (arrayLove.size() > 0) {
                arrayLove = new ArrayList<>();
            }
            for (int i = 0; i < image_love.length; i++)
            {

                Model_Apps model_apps = new Model_Apps();
                model_apps.setimage_resouce(image_love[i]);
                if (i == 100)
                {
                    model_apps.setBoolean_selected(true);
                } else {
                    model_apps.setBoolean_selected(false);
                }

                arrayLove.add(model_apps);
            }
            // nature

            if (arrayNature.size() > 0) {
                arrayNature = new ArrayList<>();
            }
            for (int i = 0; i < image_nature.length; i++)
            {
                Model_Apps model_apps = new Model_Apps();
                model_apps.setimage_resouce(image_nature[i]);

                if (i == 100)
                {
                    model_apps.setBoolean_selected(true);
                } else {
                    model_apps.setBoolean_selected(false);
                }
                arrayNature.add(model_apps);
            }

            /* default preview image, blurred with the current blur value*/
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.tech_1);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // encoded holds the plain default tech_1 image and encoded_blurred its blurred
                // copy. onPostExecute uses both as fallbacks when the preferences hold nothing yet.
                encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                // This block produces two blurred copies of the default: encoded_blurred as the
                // preference fallback, and the static bitmap, decoded back from encoded and
                // blurred again, for the preview.
                Bitmap blurredBitmap = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // seekBar_value / 4 is integer division, so a stored 7 gives radius 1, and
                    // values under 4 give 0, which is raised to 0.1.
                    blurredBitmap = createBlurBitmap(bitmap, seekBar_value / 4);
                }

                ByteArrayOutputStream blurredOutputStream = new ByteArrayOutputStream();
                blurredBitmap.compress(Bitmap.CompressFormat.PNG, 100, blurredOutputStream);
                byte[] blurredByteArray = blurredOutputStream.toByteArray();
                encoded_blurred = Base64.encodeToString(blurredByteArray, Base64.DEFAULT);
                byte[] decodedString = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
                WallpaerFragment.bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    WallpaerFragment.bitmap = createBlurBitmap(WallpaerFragment.bitmap, seekBar_value / 4);
                }

            return null;
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
        }

        @Override
        public void onPostExecute(String result) {

            // Calling getResources on a fragment that is no longer attached throws
            // IllegalStateException, which the catch below logs.
            try {
                // Each read falls back to the defaults built in doInBackground, so on a first run
                // the snapshot holds the tech_1 image and its blurred copy.
                old_custom_image_uri_pref =
                        My_Shared.getInstance().
                                getStringValueFromPreference
                                        (getResources().getString(R.string.custom_image_uri_pref), encoded, getActivity());
                old_customize_bitmap =
                        My_Shared.getInstance().getStringValueFromPreference
                                (getResources().getString(R.string.customize_bitmap), encoded_blurred, getActivity());

                old_custom_image_pref =
                        My_Shared.getInstance().
                                getBooleanValueFromPreference
                                        (getResources().getString(R.string.custom_image_pref), false, getActivity());
                old_run_blurness_pref =
                        My_Shared.getInstance().
                                getBooleanValueFromPreference
                                        (getResources().getString(R.string.run_blurness_pref), false, getActivity());
                old_theme_pref =
                        My_Shared.getInstance().
                                getIntValueFromPreference
                                        (getResources().getString(R.string.theme_pref), 0, getActivity());
                old_customize_theme_id_pref =
                        My_Shared.getInstance().
                                getIntValueFromPreference
                                        (getResources().getString(R.string.customize_theme_id_pref),
                                                image_id, getActivity());
                old_SelectedWallpaper =
                        My_Shared.getInstance().
                                getIntValueFromPreference
                                        ("SelectedWallpaper",
                                                Constants.Wallpaper, getActivity());
                // Restores the slider value from blur_pref, or 0 if nothing is stored.
                seekBar_value =
                        My_Shared.getInstance().getIntValueFromPreference
                                (getResources().getString(R.string.blur_pref), 0, getContext());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // The third argument is the category number used for the ids: animals 1, nature 2,
            // love 3, vehicles 4, tech 5.
            adapter_animal = new Love_adapter(getActivity(), arrayAnimals, 1);
            recyclerViewAnimals.setAdapter(adapter_animal);
            adapter_love = new Love_adapter(getActivity(), arrayLove, 3);
            adapter_nature = new Love_adapter(getActivity(), arrayNature, 2);
            adapter_vehical = new Love_adapter(getActivity(), arrayVehacle, 4);
            adapter_tech = new Love_adapter(getActivity(), arraytech, 5);
            recyclerViewVehicals.setAdapter(adapter_vehical);
            recyclerViewtech.setAdapter(adapter_tech);
            recyclerViewNature.setAdapter(adapter_nature);
            recyclerViewLove.setAdapter(adapter_love);
            // Turns off nested scrolling, so the grids do not take part in nested scrolling with
            // their parent.
            recyclerViewVehicals.setNestedScrollingEnabled(false);
            recyclerViewAnimals.setNestedScrollingEnabled(false);
            recyclerViewtech.setNestedScrollingEnabled(false);
            recyclerViewNature.setNestedScrollingEnabled(false);
            recyclerViewLove.setNestedScrollingEnabled(false);

            // If this changes the progress, the listener saves blur_pref and starts a blur task.
            seekBar_blure.setProgress(seekBar_value);
            // Once setseekbar has started a blur, the default preview is not drawn over it.
            if (!seekBar_blur_rewarded) {
                blurImage.setImageBitmap(bitmap);
            }
            // Ends the progress dialog that onCreateView opened when fragmentId was 1.
            TabManageActivity.pd.dismiss();
        }

    }

    /* adapter listing one category of bundled wallpapers*/
    public class Love_adapter extends RecyclerView.Adapter<Love_adapter.ViewHolder> {
        /**
         * Category number from 1 to 5, which offsets the item ids by 15 per category.
         */
        int selection;
        Context context;
        ArrayList<Model_Apps> al_images;
        ViewHolder viewHolder1;
        public Love_adapter(Context context, ArrayList<Model_Apps> al_images, int selection) {
            this.al_images = al_images;
            this.selection = selection;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item_row, parent, false);
            viewHolder1 = new ViewHolder(view);
            return viewHolder1;

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Glide loads the drawable id into the tile asynchronously.
            Glide.with(context).load(al_images.get(position).getimage_resouce()).into(holder.iv_image);
            // Item id across all grids; for example, category 3 at position 4 gives (2 * 15) + 5 =
            // 35.
            int id = ((selection - 1) * 15) + (position + 1);
            // When the ads-free preference is set, each bound item is added to the unlocked list
            // and the list is saved.
            if (My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.ads_free_version_pref), false, context)) {
                if (!Constants.UnlockedWallpaper.contains(id)) {
                    Constants.UnlockedWallpaper.add(id);
                }
                save_to_sharedprefrences();
            }
            /* Free Images */
            if (position < 24) {
                if (!Constants.UnlockedWallpaper.contains(id)) {
                    Constants.UnlockedWallpaper.add(id);
                }
                save_to_sharedprefrences();
            }
            // Unlocked items get the select checkbox style and the others the VIP style.
            if (Constants.UnlockedWallpaper.contains(id))
            {
                holder.chekboz.setButtonDrawable(R.drawable.checbox_selectr_);
            }
            else
            {
                holder.chekboz.setButtonDrawable(R.drawable.checbox_vip_);
            }
            // Holders are recycled, so the check is cleared before it is set again for the item
            // now bound.
            holder.chekboz.setChecked(false);
            // Only the item whose id equals the stored SelectedWallpaper is ticked; 0 is the
            // default when nothing is stored.
            if (id == My_Shared.getInstance().getIntValueFromPreference("SelectedWallpaper", 0, context))
            {
                holder.chekboz.setChecked(true);
            } holder.hidden_panel.setOnClickListener(holder);
        }

        @Override
        public int getItemCount() {
            return al_images.size();
        }

        /**
         * One tile of a grid; onBindViewHolder attaches this holder as the click listener of
         * hidden_panel.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public ImageView iv_image;
            RelativeLayout hidden_panel;
            ProgressBar progress_image;
            CheckBox chekboz;


            public ViewHolder(View itemView) {
                super(itemView);
                iv_image = itemView.findViewById(R.id.image_view);
                chekboz = itemView.findViewById(R.id.chekboz);
                hidden_panel = itemView.findViewById(R.id.hidden_panel);
                progress_image = itemView.findViewById(R.id.progress_circular_image);

            }

            /* main part which sets the tapped wallpaper as keyboard background*/

            @Override
            public void onClick(View v) {
                // editor notes which shows that localy selected theme or wallpaper has been applied.
                My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.customize_theme_applied_pref),
                        true, Love_adapter.this.context);
                // The tap counter goes up before the unlock check, so taps on locked items count
                // too.
                TabManageActivity.adcount++;
                // Same id formula as in onBindViewHolder, computed from the holder's current
                // adapter position.
                int id = ((selection - 1) * 15) + getAdapterPosition() + 1;
                if (Constants.UnlockedWallpaper.contains(id))
                {
                    // The tile's spinner stays visible for HANDLER_TIME, 1800 ms, however long
                    // bg_task takes.
                    progress_image.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress_image.setVisibility(View.GONE);
                        }
                    }, HANDLER_TIME);

                    if (TabManageActivity.mInterstitialAd.isLoaded()) {
                        TabManageActivity.mInterstitialAd.show();
                    }
                    // background_image and Constants.Wallpaper have to be set before setKeyboard,
                    // because bg_task reads both.
                    background_image = al_images.get
                            (getAdapterPosition()).getimage_resouce();
                    Constants.Wallpaper = ((selection - 1) * 15) + getAdapterPosition() + 1;
                    // The drawable id is passed as position_i; resource ids are positive, so
                    // bg_task decodes background_image.
                    setKeyboard(Love_adapter.this.context,
                            al_images.get(getAdapterPosition()).getimage_resouce());
                    // When the interstitial is closed, the tap counter goes back to 0.
                    TabManageActivity.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            TabManageActivity.adcount = 0;
                        }
                    });
                }
                // On the second counted tap, for example two taps with no ad closed in between,
                // the activity's InterstitialAdmob is called.
                if (TabManageActivity.adcount == 2) {
                    TabManageActivity.InterstitialAdmob();
                }
                // The blur progress-bar preference is reset to 0 after every tap, whether the item
                // is locked or not.
                My_Shared.getInstance().saveIntToPreferences
                        (getResources().getString(R.string.blur_progress_bar_pref), 0, getContext());
            }
        }
    }
}
