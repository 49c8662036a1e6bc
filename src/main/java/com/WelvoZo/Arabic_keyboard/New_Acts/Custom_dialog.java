/*
 * A title-less dialog with a transparent window that shows the string passed in as font. On
 * creation it starts a bounce animation on its button layout. A click on either that layout or the
 * close image dismisses it.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelvoZo.Arabic_keyboard.R;

public class Custom_dialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    @SuppressWarnings("unused")
    public Dialog dialog;
    String font;
    LinearLayout btn_dialog;
    TextView text_font;

    /**
     * Groups the two loaded animations. packageName is never assigned in this code.
     */
    public static class Holder {
        public String packageName;
        Animation animation, bounce_animation;
    }

    Holder my_holder;
    ImageView close;

    public Custom_dialog(Activity activity, String font) {
        super(activity);
        this.activity = activity;
        this.font = font;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_font);
        try {
            // Any exception here is swallowed, so the dialog still opens with the default window
            // background.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
        }
        text_font = findViewById(R.id.text_view);
        text_font.setText(font);
        close = findViewById(R.id.close_ad);
        btn_dialog = findViewById(R.id.watch_ad_layouyt);
        btn_dialog.setOnClickListener(this);
        close.setOnClickListener(this);
        my_holder = new Holder();
        // Both animations are loaded, but only the bounce one is started.
        my_holder.animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim);
        my_holder.bounce_animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        btn_dialog.startAnimation(my_holder.bounce_animation);

    }

    @Override
    public void onClick(View v) {
        // The final dismiss() runs for every click, so both registered views close the dialog
        // whatever this check decides.
        if (v.getId() == R.id.close_ad) {
            dismiss();

        }
        dismiss();

    }
}
