/*
 * Hosts the three-tab keyboard customisation screen (presets, images, fonts): a TabLayout and a
 * ViewPager are kept in step through listeners on both sides, and the page to open comes from the
 * "FRAGMENT_ID" intent extra. Several views and ad objects are kept in public static fields so the
 * fragments and the keyboard service can reach them, which means onCreate must run before any of
 * them are touched. Keyboard_Service.context is assigned before the interstitial is built because
 * the static ad methods read it. Keyboard_Service.theme_tab is true only between onResume and the
 * next onPause or onStop.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.WelvoZo.Arabic_keyboard.Adapter.TabViewPagerAdapter;
import com.WelvoZo.Arabic_keyboard.Fragments.ThemesFragment;
import com.WelvoZo.Arabic_keyboard.Fragments.WallpaerFragment;
import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import github.ankushsachdeva.emojicon.emoji.Constants;

import java.util.Locale;

public class TabManageActivity extends AppCompatActivity {
    public static ViewPager viewPager;
    public static TextView title_tab;
    public static Context main_context;
    private ImageView back_btn;
    TabViewPagerAdapter adapter;
    public static InterstitialAd mInterstitialAd;
    public static FrameLayout adContainerView;
    private AdView adaptive_adView;
    public static ProgressDialog pd;
    public static int adcount;



    /**
     * Toggles the soft keyboard with SHOW_FORCED, using the window token of the static viewPager,
     * so it only works after onCreate has assigned that field.
     */
    public void show_keyboard() {
        InputMethodManager imeManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        imeManager.toggleSoftInputFromWindow(
                viewPager.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);


    }
    /**
     * Stored language flag: false selects English resources and titles, true selects Arabic.
     */
    boolean lang_=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout inflates with the chosen
        // language's strings; both branches inflate the same layout.
        lang_ = My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, getApplicationContext());
        if (!lang_) {
            setLocale("en");
            setContentView(R.layout.activity_tabmanagerxml);
        } else {
            setLocale("ar");
            setContentView(R.layout.activity_tabmanagerxml);
        }

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Tab order fixes the page positions used below: 0 presets, 1 images (wallpaper), 2 fonts.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.presets));

        tabLayout.addTab(tabLayout.newTab().setText(R.string.images));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.fonts));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        Keyboard_Service.context = getApplicationContext();
        // Shared through Constants so other code can read the requested start page; a missing
        // extra falls back to page 0.
        Constants.fragmentId = getIntent().getIntExtra("FRAGMENT_ID", 0);
        viewPager = findViewById(R.id.pager);
        pd = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setMessage(" Loading... Please wait");
        pd.setCancelable(false);

        // The adapter is given the tab count, 3 here, so each tab has one page.
        adapter = new TabViewPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Pager-to-tab sync; the tab-selected listener further down does the reverse, so swiping
        // and tapping both keep the two aligned.
        viewPager.addOnPageChangeListener(new
                TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        load_adaptive_Banner();
        viewPager.setCurrentItem(Constants.fragmentId);
        main_context = this;
        back_btn = findViewById(R.id.back_btn);
        title_tab = findViewById(R.id.title_tab);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the heading for the start page before any tab event fires.
        seTitle(Constants.fragmentId, true);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each tab change first hides the themes page keyboard and then moves the pager
                // and heading.
                ThemesFragment.hidekey_();
                viewPager.setCurrentItem(tab.getPosition());
                seTitle(tab.getPosition(), true);
                // Leaving the wallpaper page lowers its keyboard; on the wallpaper page the banner
                // is hidden while the seek bar is showing so the two don't overlap.
                if (tab.getPosition() != 1) {
                    WallpaerFragment.downkeyboard();
                }
                if (tab.getPosition() == 1) {
                    if (WallpaerFragment.seekbar.isShown())
                        adContainerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        InterstitialAdmob();
    }

    /**
     * Builds the shared interstitial from the application context in Keyboard_Service.context, so
     * that field must be set first, as onCreate does.
     */
    public static void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(Keyboard_Service.context);
        mInterstitialAd.setAdUnitId(Keyboard_Service.context.getResources().getString(R.string.intrestitial_ad));
        requestNewInterstitial();

    }

    protected static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Keyboard_Service.context.getResources().getString(R.string.uxi_device))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Maps a page position to its heading in the current language; positions other than 0, 1 and 2
     * leave the heading unchanged.
     */
    private void seTitle(int position, boolean isSelection) {
        if (position == 0) {
            if (lang_) {
                title_tab.setText(R.string.choose_theme_ar);
            } else {
                title_tab.setText(R.string.choose_theme_);
            }

        }
        if (position == 1) {
            if (lang_) {
                title_tab.setText(R.string.select_background_ar);
            } else {
                title_tab.setText(R.string.select_background_);
            }
        }

        if ((position == 2)) {
            if (lang_) {
                title_tab.setText(R.string.select_font_ar);
            } else {
                title_tab.setText(R.string.select_font_);
            }

        }
    }
    @Override
    public void onResume() {
        // Tells the keyboard service that this screen is in front; onPause and onStop both clear
        // it.
        Keyboard_Service.theme_tab = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        Keyboard_Service.theme_tab = false;
        super.onStop();
    }


    @Override
    public void onPause() {
        Keyboard_Service.theme_tab = false;
        ThemesFragment.hidekey_();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // On the wallpaper page, back first lowers the preview keyboard if it is up, otherwise
        // runs the fragment's own back handling and resets the oncreate_call preference; the
        // screen finishes in every case.
        if (viewPager.getCurrentItem() == 1) {
            if (WallpaerFragment.upp) {
                WallpaerFragment.downkeyboard();
            } else {
                WallpaerFragment.onBackPressed_cu();
                My_Shared.getInstance().saveBooleanToPreferences(getResources().
                        getString(R.string.oncreate_call_pref), false, getApplicationContext());
            }
        }
        finish();
    }

    /**
     * Creates an adaptive banner inside the fl_adplaceholder container and loads it.
     */
    private void load_adaptive_Banner() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Create a full width publisher AdView with desired size

        adContainerView = findViewById(R.id.fl_adplaceholder);

        adaptive_adView = new AdView(this);

        adaptive_adView.setAdUnitId(getString(R.string.banner));
        adContainerView.addView(adaptive_adView);

        // The container becomes visible only once an ad has loaded; a failed load leaves its
        // visibility unchanged.
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.vicky_s8))
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The banner API takes width in dp, so pixels are divided by density: 1080 px at density
        // 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Switches the resource configuration to the given language code; it affects views inflated or
     * strings read afterwards.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
