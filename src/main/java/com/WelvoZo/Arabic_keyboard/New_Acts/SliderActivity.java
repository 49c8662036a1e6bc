/*
 * Three buttons take a new user through setup: the system input method list where the keyboard is
 * switched on, the system keyboard picker, and then home.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.WelvoZo.Arabic_keyboard.R;

/**
 * Setup for a new user: enable the keyboard in the system settings, choose it, then go on home.
 */
public class SliderActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        findViewById(R.id.enable_keyboard_btn).setOnClickListener(this);
        findViewById(R.id.choose_keyboard_btn).setOnClickListener(this);
        findViewById(R.id.go_on_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enable_keyboard_btn:
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                break;
            case R.id.choose_keyboard_btn:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case R.id.go_on_btn:
                startActivity(new Intent(SliderActivity.this, MainActivity.class));
                // Finished so that Back from home does not return to the setup steps.
                finish();
                break;
        }
    }
}
