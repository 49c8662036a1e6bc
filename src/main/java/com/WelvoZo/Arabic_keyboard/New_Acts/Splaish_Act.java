/*
 * Splash screen that preloads a full-screen interstitial ad, animates a progress bar and, after a
 * delay, routes the user onward. When the delayed runnable fires, it shows the ad if one has
 * loaded and otherwise navigates straight away; closing the ad leads to the same navigation. The
 * destination depends on whether this app's keyboard is among the enabled input methods: if it is
 * not, SliderActivity opens with the splashAct extra set to true, otherwise MainActivity. onResume
 * schedules the runnable and onStop removes it, so a screen stopped before the delay does not
 * navigate until it resumes.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.WelvoZo.Arabic_keyboard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class Splaish_Act extends AppCompatActivity {

    ProgressBar progressbar;
    /**
     * Each splash starts at 5000; it is lowered to 1000 when it resumes offline.
     */
    private int SPLASH_TIME_OUT = 5000  ;
    String test_device_white ,vicky_S8,test_device_j5;
    InterstitialAd mInterstitialAd;
    Handler handler;
    Runnable runnable;
    int progressStatus = 0;
    Boolean act_pause = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MobileAds.initialize(Splaish_Act.this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_act);
        test_device_white = getResources().getString(R.string.uxi_device);
        test_device_j5 = getResources().getString(R.string.uxi_device);
        vicky_S8 = getResources().getString(R.string.vicky_s8);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
        requestNewInterstitial();
        progressbar = findViewById(R.id.progressbar);
        handler = new Handler();

        runnable = new Runnable() {
                @Override
                public void run() {
                    if(mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    } else { //If ads are not available, continue without the ad
                        if (isFirstTime()) {
                            Intent i = new Intent(Splaish_Act.this, SliderActivity.class);
                            i.putExtra(getResources().getString(R.string.splashAct), true);
                            startActivity(i);
                            finish();
                        } else {
                            startActivity(new Intent(Splaish_Act.this, MainActivity.class));
                            finish();
                        }
                    }
                    // The close listener is attached inside the runnable, right after show(), and
                    // repeats the same routing as the branch above.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (isFirstTime()) {
                                Intent i = new Intent(Splaish_Act.this, SliderActivity.class);
                                i.putExtra(getResources().getString(R.string.splashAct), true);
                                startActivity(i);
                                finish();
                            } else {
                                startActivity(new Intent(Splaish_Act.this, MainActivity.class));
                                finish();
                            }
                        }
                    });
                }
            };

    }
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onPause() {
        super.onPause();
        act_pause = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);

    }

    @Override
    protected void onResume() {
        super.onResume();
        act_pause = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // With no active network, the wait drops to 1000 ms and the bar starts halfway. It
            // then fills in 50 steps of 60 ms, about 3 s, instead of 100 steps, about 6 s.
            if (activeNetwork == null) {
                SPLASH_TIME_OUT = 1000;
                progressStatus = 50;

            }
        }catch (Exception e){
        }
        // Each resume posts the runnable again and starts a new progress thread. progressStatus is
        // shared, so a thread started after an earlier one reached 100 exits at once.
        handler.postDelayed(runnable, SPLASH_TIME_OUT);
        new Thread(new Runnable() {
               @Override
               public void run() {
                   while (progressStatus < 100) {
                       progressStatus++;
                       // Views may only be touched on the main thread, so each step of the
                       // progress bar is posted through the handler.
                       handler.post(new Runnable() {
                           @Override
                           public void run() {
                               progressbar.setProgress(progressStatus);
                           }
                       });
                       try {
                           Thread.sleep(60);
                       } catch (InterruptedException e) {
                           e.printStackTrace();
                       }
                   }
               }
           }).start();
    }
    /**
     * Registers the device identifiers read from string resources as test devices before loading
     * the interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(test_device_j5)
                .addTestDevice(vicky_S8)
                .addTestDevice(test_device_white)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Returns true when the string form of the enabled input-method list does not contain this
     * package name. For example, once the user enables this keyboard in system settings, the
     * string contains the package name and later launches go to MainActivity.
     */
    private boolean isFirstTime() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imeLst = imeManager.getEnabledInputMethodList();
// Check if our keyboard is enabled
        if (imeLst.toString().contains(getPackageName())) {
            return false;
        } else {
            return true;
        }
    }
}
