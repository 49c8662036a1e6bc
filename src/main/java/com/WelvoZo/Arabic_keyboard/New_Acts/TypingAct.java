/*
 * Runs a full-screen typing scratchpad: a focused text view, buttons to raise or lower the soft
 * keyboard, clear the text and copy it to the clipboard, and a back path that may show an
 * interstitial before finishing. The upp field records whether the keyboard was last raised or
 * lowered, and the buttons and back handling consult it. Keyboard_Service.typing_act is set while
 * the screen exists. When Settings_Act_uni.set is found true on resume, the screen relaunches
 * itself with the same intent.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class TypingAct extends AppCompatActivity {
    /**
     * True after the keyboard was last raised and false after it was last lowered; it mirrors the
     * last request, not a measured state.
     */
    public boolean upp = true;
    public TextView typing_tv;
    boolean lang_;
    ImageView back_btn, up, down, cross, copy;

    Toast m_currentToast;
    /** Set by restartActivity: the screen that replaces this one is already open. */
    boolean restarting;

    /**
     * Cancels any toast still on screen so repeated taps replace the message instead of queueing
     * several long toasts.
     */
    void showToast(String text) {
        if (m_currentToast != null) {
            m_currentToast.cancel();
        }

        m_currentToast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        m_currentToast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy and set in onCreate, so the service sees true for this screen's whole
        // lifetime; a restarted screen leaves it to the new one, created before this destroy.
        if (!restarting) {
            Keyboard_Service.typing_act=false;
        }
    }

    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal and full-screen flags are applied before setContentView, since Android
        // rejects window features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.typing_layout);
        // The same flag also chooses between the two toast strings in the copy handler: true shows
        // the _fa texts, false the plain ones.
        lang_= My_Shared.getInstance().getBooleanValueFromPreference(getResources().
                getString(R.string.language_en), false, Keyboard_Service.context);
        if ((My_Shared.getInstance().getBooleanValueFromPreference(getResources().
                getString(R.string.language_en), false, Keyboard_Service.context))) {
            setLocale("ar");
        } else {
            setLocale("en");
        }
        back_btn = findViewById(R.id.back_btn);
        typing_tv = findViewById(R.id.typing_tv);
        typing_tv.setHint(R.string.enjoy_russian_keyboard);
        typing_tv.setHintTextColor(getResources().getColor(R.color.Silver));

        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        copy = findViewById(R.id.copy);
        cross = findViewById(R.id.cross);
        typing_tv.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             up_keyboard();
                                         }
                                     });
        // Set before the first keyboard request so the service already sees this screen when the
        // keyboard appears.
        Keyboard_Service.typing_act=true;
        up_keyboard();
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the text view runs up_keyboard through its own listener, which sets upp
                // to true.
                typing_tv.performClick();
                if (!upp) {
                    up_keyboard();
                }


            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upp) {
                    down_keyboard();
                }


            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                typing_tv.setText("");
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The clip is written even when the text is empty; only the toast differs,
                // confirming a copy for non-empty text and prompting to type otherwise.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText("text", typing_tv.getText());
                clipboard.setPrimaryClip(clip);

                if (typing_tv.getText().toString().length() > 0) {

                    if (lang_) {
                        showToast(getResources().getString(R.string.copied_fa));
                    } else {
                        showToast(getResources().getString(R.string.copied));
                    }
                } else {
                    if (lang_) {
                        showToast(getResources().getString(R.string.tytpe_fa));
                    } else {
                        showToast(getResources().getString(R.string.tytpe));
                    }

                }
            }
        });
        typing_tv.requestFocus();
        // Asks the window to show the keyboard when it gains focus, in addition to the explicit
        // up_keyboard call above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InterstitialAdmob();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Forces the keyboard up for the text view and records it in upp.
     */
    public void up_keyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.showSoftInput(typing_tv, InputMethodManager.SHOW_FORCED);
        upp = true;
    }

    /**
     * Hides the keyboard through the text view's window token and records it in upp.
     */
    public void down_keyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(typing_tv.getWindowToken(), 0);
        upp = false;
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Creates and starts loading the interstitial that onBackPressed may show; it is called once,
     * from onCreate.
     */
    public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intrestitial_ad));
        requestNewInterstitial();

    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.uxi_device))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lowers the keyboard whenever the screen loses the foreground; onResume raises it again.
        down_keyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending settings change relaunches the screen; restartActivity clears the flag so the
        // new instance does not relaunch again.
        if (Settings_Act_uni.set) {
            restartActivity();
        }
        // Waits 100 ms so the view is attached and focused before asking for the keyboard; it then
        // sets upp to true.
        typing_tv.postDelayed(new Runnable() {
            @Override
            public void run() {

                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(typing_tv, InputMethodManager.SHOW_IMPLICIT);
                upp = true;
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With a loaded interstitial the finish is deferred to onAdClosed, set just below;
        // otherwise the keyboard is lowered and the screen finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (upp) {
                down_keyboard();
            }
            finish();
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (upp) {

                    down_keyboard();
                }
                finish();
            }
        });
    }

    /**
     * Sets restarting so onDestroy leaves typing_act to the new instance, then relaunches the same
     * intent with animations suppressed.
     */
    private void restartActivity() {
        Settings_Act_uni.set = false;
        restarting = true;
        Intent intent = getIntent();
        finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
