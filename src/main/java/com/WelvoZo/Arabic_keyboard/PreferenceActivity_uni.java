/*
 * Shows the app's settings screen by placing a fragment built from the preferences XML into the
 * activity's content area. It also holds an editor on the default shared preferences. themesDialog
 * opens a dialog of nine theme images and routes their clicks to onClick, which stores a theme
 * index from 0 to 8 under the key "theme". Because onClick dismisses the dialog field, it relies
 * on themesDialog having already run.
 */
package com.WelvoZo.Arabic_keyboard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

public class PreferenceActivity_uni extends PreferenceActivity implements View.OnClickListener{

    /**
     * Static, so every instance of this activity shares the same ad object.
     */
    private static InterstitialAd mInterstitialAd;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Assigned on each call to themesDialog; onClick dismisses the most recent one.
     */
    private Dialog dialog;
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces whatever is in the activity's root content view with the preference fragment.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new UrduSimplePreferenceFragment())
                .commit();
        // One editor is created here and reused by every click in onClick.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = mSharedPreferences.edit();


    }

    public static class UrduSimplePreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // Logs at error level under tag "kk" each time the fragment is created.
            Log.e("kk", "onCreate");
        }


    }

    private void themesDialog() {
        // The interstitial is shown only if it has finished loading. Otherwise the dialog opens
        // without it.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.themes);


        ImageView themeA = dialog.findViewById(R.id.theme_a);
        ImageView themeB = dialog.findViewById(R.id.theme_b);
        ImageView themeC = dialog.findViewById(R.id.theme_c);
        ImageView themeD = dialog.findViewById(R.id.theme_d);
        ImageView themeE = dialog.findViewById(R.id.theme_e);
        ImageView themeF = dialog.findViewById(R.id.theme_f);
        ImageView themeG = dialog.findViewById(R.id.theme_g);
        ImageView themeH = dialog.findViewById(R.id.theme_h);
        ImageView themeI = dialog.findViewById(R.id.theme_i);
        // The activity itself handles all nine clicks, so onClick tells them apart by view id.
        themeA.setOnClickListener(this);
        themeB.setOnClickListener(this);
        themeC.setOnClickListener(this);
        themeD.setOnClickListener(this);
        themeE.setOnClickListener(this);
        themeF.setOnClickListener(this);
        themeG.setOnClickListener(this);
        themeH.setOnClickListener(this);
        themeI.setOnClickListener(this);


        dialog.show();

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.theme_a:
                    editor.putInt("theme", 0);
                    break;
                case R.id.theme_b:
                    editor.putInt("theme", 1);
                    break;
                case R.id.theme_c:
                    editor.putInt("theme", 2);
                    break;
                case R.id.theme_d:
                    editor.putInt("theme", 3);
                    break;
                case R.id.theme_e:
                    editor.putInt("theme", 4);
                    break;
                case R.id.theme_f:
                    editor.putInt("theme", 5);
                    break;
                case R.id.theme_g:
                    editor.putInt("theme", 6);
                    break;
                case R.id.theme_h:
                    editor.putInt("theme", 7);
                    break;
                case R.id.theme_i:
                    editor.putInt("theme", 8);
                    break;
                default:
                    break;
            }
            // Runs after the switch in every case, so a click whose id matches none of the nine
            // still commits, shows the toast and dismisses the dialog. commit writes
            // synchronously.
            editor.commit();
            Toast.makeText(this, "Theme is changed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void BannerAdmob() {

    }

}
