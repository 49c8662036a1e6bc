/*
 * Settings screen for the keyboard: it picks its locale and layout from the stored language flag,
 * loads a banner ad, shows each stored keyboard option in a switch and writes every switch change
 * back through My_Shared. Rows pass taps on to their switches, and onCheckedChanged is where
 * switch values are persisted, so loading stored values in getting_prefrence also passes through
 * it. Prediction and autocompletion are linked: autocompletion can only be on while prediction is
 * on. The language dialog's Done button and restartActivity raise the public static flags set and
 * set_main, which other classes can read.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Settings_Act_uni extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {

    Context myContext;
    Button btn_lang;
    LinearLayout Eng_ll,Arabic_ll;
    ImageView Engld,Engrd,arabicld,arabicrd;
    Toast m_currentToast;
    LinearLayout key_preview_layout, vibrate_layout, lang_layout, prediction_layout ,sound_layout, autocompletion_layout;
    SwitchCompat key_preview_checkbox, vibrate_checkbox, prediction_checkbox, sound_checkbox, autocompletion_checkbox;
    /**
     * lang caches the stored language flag at creation; true selects the Arabic locale and layout
     * and switches the language button label and error toasts to their alternate strings.
     */
    boolean splashAct = false,lang,langu;

    Boolean mVibrate = false;
    boolean mainact =  false ;
    /**
     * Public static, so other classes can read them; restartActivity and the dialog's Done button
     * set both to true, and nothing in this class clears them.
     */
    public static boolean set, set_main;

    ImageView back_btn;

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancels the previous toast first, so rapid taps replace the message instead of queueing
     * several long toasts.
     */
    void showToast(String msg) {
        if (m_currentToast != null) {
            m_currentToast.cancel();
        }
        m_currentToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        m_currentToast.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Reads the boolean extra keyed by the splashAct string resource; an absent key yields
        // false.
        splashAct = getIntent().getExtras().getBoolean(getResources().getString(R.string.splashAct));
        // Must come before setContentView, since a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
// Any exception here, such as the intent carrying no extras, leaves mainact at false.
try {
    mainact =  getIntent().getExtras().getBoolean(getResources().getString(R.string.mainAct));
} catch (Exception e){}
        myContext = getApplicationContext();

            lang = My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, Keyboard_Service.context);
        // A true language flag selects Arabic; the locale is updated before setContentView so the
        // inflated layout picks up strings for that locale.
        if ( My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, Keyboard_Service.context)){
            setLocale("ar");
            setContentView(R.layout.activity_settings_fa);
        }else {
            setLocale("en");
            setContentView(R.layout.activity_settings_);
        }
        // Order matters: the views must be found and the listeners attached before
        // getting_prefrence sets the switches.
        initilize_adz();
        initilize_componenets();
        getting_prefrence();
    }


    private void initilize_adz() {
        BannerAdmob();
    }

    /**
     * Each setChecked that changes a switch fires onCheckedChanged, so loading also writes values
     * back, and for key preview, vibrate and sound it raises the oncreate_call_pref flag.
     * Prediction is loaded before autocompletion, so a stored autocompletion of true with
     * prediction off is unchecked again by the listener.
     */
    private void getting_prefrence() {
        vibrate_checkbox.setChecked(My_Shared.getInstance().getBooleanValueFromPreference("prefVibrate", false,getApplicationContext()));
        key_preview_checkbox.setChecked(My_Shared.getInstance().getBooleanValueFromPreference("prefKeyPreview", true,getApplicationContext()));
        prediction_checkbox.setChecked(My_Shared.getInstance().getBooleanValueFromPreference("prefPrediction", true,getApplicationContext()));
        sound_checkbox.setChecked(My_Shared.getInstance().getBooleanValueFromPreference("prefSound", true,getApplicationContext()));
        autocompletion_checkbox.setChecked(My_Shared.getInstance().getBooleanValueFromPreference("prefAutoComplate", false,getApplicationContext()));

    }

    /**
     * Loads a banner into the adsmain view, making it visible once an ad loads and removing it
     * from the layout when loading fails.
     */
    public void BannerAdmob() {
        final AdView bannerAdView = findViewById(R.id.adsmain);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.uxi_device))
                .addTestDevice(getResources().getString(R.string.vicky_s8))
                .build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerAdView.setVisibility(View.GONE);
            }
        });
    }


    private void initilize_componenets() {

        key_preview_layout = findViewById(R.id.key_preview_layout);
        vibrate_layout = findViewById(R.id.vibrate_layout);
        lang_layout = findViewById(R.id.key_lang_layout);
        prediction_layout = findViewById(R.id.prediction_layout);
        sound_layout = findViewById(R.id.sound_layout);
        autocompletion_layout = findViewById(R.id.autocompletion_layout);

        back_btn = findViewById(R.id.back_btn);

        btn_lang = findViewById(R.id.btn_lang);
        // The label depends on the cached language flag: eng_ime when true, label_arabic
        // otherwise.
        if (lang){
            btn_lang.setText(R.string.eng_ime);
        }else {
            btn_lang.setText(R.string.label_arabic);
        }

        key_preview_checkbox = findViewById(R.id.key_preview_checkbox);
        vibrate_checkbox = findViewById(R.id.vibrate_checkbox);
        prediction_checkbox = findViewById(R.id.prediction_checkbox);
        sound_checkbox = findViewById(R.id.sound_checkbox);
        autocompletion_checkbox = findViewById(R.id.autocompletion_checkbox);


        // Whole rows are clickable; onClick flips the matching switch, which in turn runs
        // onCheckedChanged to persist it.
        key_preview_layout.setOnClickListener(this);
        lang_layout.setOnClickListener(this);
        vibrate_layout.setOnClickListener(this);
        prediction_layout.setOnClickListener(this);
        sound_layout.setOnClickListener(this);
        autocompletion_layout.setOnClickListener(this);
        back_btn.setOnClickListener(this);


        key_preview_checkbox.setOnCheckedChangeListener(this);
        vibrate_checkbox.setOnCheckedChangeListener(this);
        prediction_checkbox.setOnCheckedChangeListener(this);
        sound_checkbox.setOnCheckedChangeListener(this);
        autocompletion_checkbox.setOnCheckedChangeListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.key_preview_layout:
                key_preview_checkbox.setChecked(!key_preview_checkbox.isChecked());
                break;

            case R.id.vibrate_layout:
                vibrate_checkbox.setChecked(!vibrate_checkbox.isChecked());
                break;
            // Opens the language screen and closes this one; onCreate reads the language flag
            // again whenever this screen is created anew.
            case R.id.key_lang_layout:
                startActivity(new Intent(Settings_Act_uni.this,Lang_select_act.class));
                finish();
                break;

            case R.id.prediction_layout:
                // Trace with both switches on: flipping prediction off makes its listener store
                // false, uncheck autocompletion and store false for it. The next line then flips
                // autocompletion back on, and its listener, seeing prediction off, unchecks it
                // again, so both end off.
                if (autocompletion_checkbox.isChecked()) {
                    prediction_checkbox.setChecked(!prediction_checkbox.isChecked());
                    autocompletion_checkbox.setChecked(!autocompletion_checkbox.isChecked());
                }else{
                    prediction_checkbox.setChecked(!prediction_checkbox.isChecked());
                }
                break;

            case R.id.sound_layout:
                sound_checkbox.setChecked(!sound_checkbox.isChecked());
                break;
            case R.id.autocompletion_layout:
                // Autocompletion can only be toggled while prediction is on; otherwise a toast
                // explains why, using the alternate string when lang is true.
                if (prediction_checkbox.isChecked()) {
                    autocompletion_checkbox.setChecked(!autocompletion_checkbox.isChecked());
                }else {
                    if (lang) {
                        showToast(getResources().getString(R.string.autocompletion_erro_oth));
                    }else {
                        showToast(getResources().getString(R.string.autocompletion_erro));
                    }
                }
                break;
            case R.id.back_btn:
               onBackPressed();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.key_preview_checkbox:
                My_Shared.getInstance().saveBooleanToPreferences("prefKeyPreview", isChecked,getApplicationContext());
                My_Shared.getInstance().saveBooleanToPreferences(myContext.getResources().getString(R.string.oncreate_call_pref), true,myContext);
                break;

            case R.id.vibrate_checkbox:
                My_Shared.getInstance().saveBooleanToPreferences("prefVibrate", isChecked,getApplicationContext());
                My_Shared.getInstance().saveBooleanToPreferences(myContext.getResources().getString(R.string.oncreate_call_pref), true,myContext);
                break;

            case R.id.prediction_checkbox:
                // Any change to prediction while autocompletion is on clears autocompletion and
                // stores false for it.
                if (autocompletion_checkbox.isChecked()) {
                    My_Shared.getInstance().saveBooleanToPreferences("prefPrediction", isChecked,getApplicationContext());
                    autocompletion_checkbox.setChecked(false);
                    My_Shared.getInstance().saveBooleanToPreferences("prefAutoComplate", false,getApplicationContext());
                }
                else{
                    My_Shared.getInstance().saveBooleanToPreferences("prefPrediction", isChecked,getApplicationContext());
                }
                break;

            case R.id.sound_checkbox:
                My_Shared.getInstance().saveBooleanToPreferences("prefSound", isChecked,getApplicationContext());
                My_Shared.getInstance().saveBooleanToPreferences(myContext.getResources().getString(R.string.oncreate_call_pref), true,myContext);
                break;

            case R.id.autocompletion_checkbox:
                // Turning autocompletion on without prediction is undone by unchecking it. That
                // nested call re-enters here with false, finds prediction still off, and stops
                // because the switch is already unchecked. Nothing is stored on that path.
                if (prediction_checkbox.isChecked()) {
                    My_Shared.getInstance().saveBooleanToPreferences("prefAutoComplate", isChecked,getApplicationContext());
                }else{
                    autocompletion_checkbox.setChecked(false);
                }

                break;

        }
    }


 /**
  * Replaces the locale in the Resources configuration; later inflation and getString calls use it,
  * while views that are already inflated keep their text.
  */
 public   void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    @Override
    public void onBackPressed() {
        finish();
    }



    /**
     * Relaunches this screen from its own intent without a transition animation, then raises both
     * static flags.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

        set = true;
        set_main = true;
    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // Every change, whatever its key, rereads prefVibrate into mVibrate, defaulting to true
        // when the key is absent.
        loadPreferences(pref);
    }

    private void loadPreferences(SharedPreferences pref) {
        mVibrate = pref.getBoolean("prefVibrate", true);
    }

    /**
     * Builds a language dialog from the theme_preview layout. Tapping a row highlights it and
     * saves the language flag at once, so Cancel only closes the dialog without restoring the
     * earlier choice. Done raises set and set_main, opens MainActivity and closes this screen.
     */
    public void selectLang() {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.theme_preview);
            dialog.setTitle("Title...");
        Engld = dialog.findViewById(R.id.eng_leftd);
        Engrd = dialog.findViewById(R.id.eng_rightd);
        arabicld = dialog.findViewById(R.id.arabic_leftd);
        arabicrd = dialog.findViewById(R.id.arabic_rightd);
        Eng_ll = dialog.findViewById(R.id.eng_ll);
        Eng_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select_eng();

                    }
                });
         Arabic_ll = dialog.findViewById(R.id.far_ll);
        Arabic_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        select_far();

                    }
                });

        // mark the current language once the dialog views exist
        if (lang) {
            // Besides marking the row, this rewrites the stored flag with its current value.
            select_far();
        }else {
            select_eng();
        }

            Button dialogButton = dialog.findViewById(R.id.done);
            Button cancel_btn = dialog.findViewById(R.id.cancel);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    set = true;
                    set_main = true;
                    Intent intent = new Intent(Settings_Act_uni.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Highlights the English row and radio and stores false under language_en, the value onCreate
     * maps to the English locale and layout.
     */
    private void select_eng (){
        Eng_ll.setBackground(getResources().getDrawable(R.mipmap.selected));
        Engld.setBackground(getResources().getDrawable(R.drawable.radio_on));
        Arabic_ll.setBackground(getResources().getDrawable(R.drawable.unselected));
        arabicld.setBackground(getResources().getDrawable(R.drawable.radio_off));
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.language_en), false,getApplicationContext());

    }

    /**
     * Mirror of select_eng: stores true, which onCreate maps to the Arabic locale and layout.
     */
    private void select_far(){
        Eng_ll.setBackground(getResources().getDrawable(R.drawable.unselected));
        Engld.setBackground(getResources().getDrawable(R.drawable.radio_off));
        Arabic_ll.setBackground(getResources().getDrawable(R.mipmap.selected));
        arabicld.setBackground(getResources().getDrawable(R.drawable.radio_on));
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.language_en), true,getApplicationContext());

    }


}
