/*
 * The home screen. Four buttons open the themes tabs at a given page, the settings screen or the
 * typing screen, and onResume rebuilds this screen once when the settings flag a language change.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.R;

/**
 * Home: the themes tabs, the settings and the typing screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens opened from here read their settings through this context.
        Keyboard_Service.context = getApplicationContext();
        setContentView(R.layout.activity_main);
        findViewById(R.id.themes_btn).setOnClickListener(this);
        findViewById(R.id.backgrounds_btn).setOnClickListener(this);
        findViewById(R.id.settings_btn).setOnClickListener(this);
        findViewById(R.id.typing_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A language change in the settings recreates this screen in the new language.
        if (Settings_Act_uni.set_main) {
            // Cleared first, so the restarted screen does not restart again.
            Settings_Act_uni.set_main = false;
            // The same intent is started after finish, which gives a fresh screen in the new
            // language with no transition.
            Intent intent = getIntent();
            finish();
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.themes_btn:
            case R.id.backgrounds_btn:
                Intent tabs = new Intent(MainActivity.this, TabManageActivity.class);
                // The tab index follows TabViewPagerAdapter: 0 opens the presets page and 1 the
                // pictures page.
                tabs.putExtra("FRAGMENT_ID", view.getId() == R.id.themes_btn ? 0 : 1);
                startActivity(tabs);
                break;
            case R.id.settings_btn:
                Intent settings = new Intent(MainActivity.this, Settings_Act_uni.class);
                // splashAct false and mainAct true tell the settings screen it was opened from
                // home.
                settings.putExtra(getResources().getString(R.string.splashAct), false);
                settings.putExtra(getResources().getString(R.string.mainAct), true);
                startActivity(settings);
                break;
            case R.id.typing_btn:
                startActivity(new Intent(MainActivity.this, TypingAct.class));
                break;
        }
    }
}
