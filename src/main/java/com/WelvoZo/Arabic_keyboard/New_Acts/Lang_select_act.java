/*
 * Shows two rows, marks the one that matches the stored language flag and saves the flag at every
 * tap. Done therefore only has to flag the other screens and go home. Cancel returns to the
 * settings screen with the choice already stored.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;

/**
 * The app's language, English or Arabic, as a screen of its own; a tap saves the choice at once,
 * as Settings_Act_uni.selectLang does.
 */
public class Lang_select_act extends AppCompatActivity implements View.OnClickListener {
    LinearLayout Eng_ll, Arabic_ll;
    ImageView Engld, arabicld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_preview);
        Eng_ll = findViewById(R.id.eng_ll);
        Arabic_ll = findViewById(R.id.far_ll);
        Engld = findViewById(R.id.eng_leftd);
        arabicld = findViewById(R.id.arabic_leftd);
        Eng_ll.setOnClickListener(this);
        Arabic_ll.setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // Marks the stored choice, which also writes the same value back.
        select(My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, getApplicationContext()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eng_ll:
                select(false);
                break;
            case R.id.far_ll:
                select(true);
                break;
            case R.id.done:
                // Both flags ask other screens to refresh in the new language. MainActivity clears
                // set_main in onResume and rebuilds itself.
                Settings_Act_uni.set = true;
                Settings_Act_uni.set_main = true;
                Intent intent = new Intent(Lang_select_act.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                break;
            case R.id.cancel:
                Intent settings = new Intent(Lang_select_act.this, Settings_Act_uni.class);
                // A false splashAct extra matches how the other screens open settings.
                settings.putExtra(getResources().getString(R.string.splashAct), false);
                startActivity(settings);
                finish();
                break;
        }
    }

    /** Marks the chosen row and stores it: language_en true is Arabic. */
    private void select(boolean arabic) {
        // Each row's frame and radio image are set from the one flag, so exactly one row looks
        // selected.
        Eng_ll.setBackground(getResources().getDrawable(arabic ? R.drawable.unselected : R.mipmap.selected));
        Engld.setBackground(getResources().getDrawable(arabic ? R.drawable.radio_off : R.drawable.radio_on));
        Arabic_ll.setBackground(getResources().getDrawable(arabic ? R.mipmap.selected : R.drawable.unselected));
        arabicld.setBackground(getResources().getDrawable(arabic ? R.drawable.radio_on : R.drawable.radio_off));
        // Written with apply, so the new value is in memory at once.
        My_Shared.getInstance().saveBooleanToPreferences(getResources().getString(R.string.language_en), arabic, getApplicationContext());
    }
}
