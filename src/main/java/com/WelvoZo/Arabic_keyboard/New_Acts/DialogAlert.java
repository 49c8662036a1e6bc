/*
 * A confirmation popup that is built once in the constructor and coloured from the theme tables at
 * Keyboard_Service.theme. Delete sets Constants.dell to true, dismisses the popup and calls
 * Keyboard_Service.dellist(), while Cancel sets the flag to false and only dismisses. The popup
 * starts at full width with the keyboard_height dimension. setSizeForSoftKeyboard installs a
 * layout listener that later resizes it to the measured keyboard height, and showAtBottom anchors
 * it to the bottom of rootView. Before inflating, the language preference switches the app
 * resources to Arabic or English, so the layout's strings follow it.
 */
package com.WelvoZo.Arabic_keyboard.New_Acts;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.LatinKeyboardView_st;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.SomeDrawable;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;

import github.ankushsachdeva.emojicon.emoji.Constants;

import java.util.Locale;

public class DialogAlert extends PopupWindow {
    /**
     * Static, so each new instance overwrites the context seen by all instances.
     */
    public static Context context;
    /**
     * Remains 0 until the layout listener measures a difference above 100 px.
     */
    private int keyBoardHeight = 0;
    View rootView;

    RelativeLayout main_layout_dialog;

    private SomeDrawable title_draw;
    private SomeDrawable dirBg;
LinearLayout top;
    TextView message;
    TextView title;
    TextView cancle;
    TextView delete;

    public DialogAlert(View rootView, Context context) {
        super(context);
        this.context = context;
        // createCustomView runs before rootView is assigned, so it must use only context.
        setContentView(createCustomView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.rootView = rootView;
        // Full width and the keyboard_height dimension, until setSizeForSoftKeyboard measures the
        // keyboard.
        setSize(WindowManager.LayoutParams.MATCH_PARENT, (int) this.context.getResources().getDimension(R.dimen.keyboard_height));
    }

    public void setLocale(String lang) {
        // Changes the shared Resources configuration in place, so later lookups through the same
        // Resources also use this locale, not just this popup.
        Locale myLocale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    private View createCustomView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A true language_en flag selects "ar", and false selects "en".
        boolean lang_ = My_Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.language_en), false, context);
        if (lang_) {
            setLocale("ar");
        } else {
            setLocale("en");
        }

        // Inflate the Layout.
        View customView = inflater.inflate(R.layout.alertlaout, null, false);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;


        // Colour tables are indexed at theme + 1, so theme 0 reads index 1 and theme -1 reads
        // index 0.
        dirBg = new SomeDrawable(context.getResources().getColor(LatinKeyboardView_st.kbBgColor[Keyboard_Service.theme + 1]), context.getResources().getColor(LatinKeyboardView_st.kbBgColor[Keyboard_Service.theme + 1]), context.getResources().getColor(LatinKeyboardView_st.kbBgColor[Keyboard_Service.theme + 1]), 10, context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 1]), 20);
        // For a negative theme, the background is rebuilt from BgColor and TextColor at theme + 3.
        // For example, theme -1 reads index 2.
        if (Keyboard_Service.theme < 0) {
            dirBg = new SomeDrawable(context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 3]), context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 3]), context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 3]), 10, context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 3]), 20);
        }
        title_draw = new SomeDrawable(context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 1]), context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 1]), context.getResources().getColor(LatinKeyboardView_st.BgColor[Keyboard_Service.theme + 1]), 10, 0, 0);
        float[] radii = {20, 20, 20, 20, 0, 0, 0, 0};
        title_draw.setCornerRadii(radii);
         cancle = customView.findViewById(R.id.cancle);
        top=customView.findViewById(R.id.top);
        main_layout_dialog = customView.findViewById(R.id.main_layout_dialog);
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            main_layout_dialog.setBackgroundDrawable(dirBg);
        } else {
            main_layout_dialog.setBackground(dirBg);

        }
        if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            top.setBackgroundDrawable(title_draw);
        } else {
            top.setBackground(title_draw);

        }


        delete = customView.findViewById(R.id.delete);

        message = customView.findViewById(R.id.message);
        title = customView.findViewById(R.id.title);
        message.setTextColor(context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 1]));
        title.setTextColor(context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 1]));
        delete.setTextColor(context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 1]));
        cancle.setTextColor(context.getResources().getColor(LatinKeyboardView_st.TextColor[Keyboard_Service.theme + 1]));


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is written before dellist() runs, so any read of it during that call
                // sees true.
                Constants.dell=true;
                dismiss();
                Keyboard_Service.dellist();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.dell=false;
                dismiss();

            }
        });
        return customView;
    }


    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * This function used to set height of popup windows equivalent to soft keyboard
     * On global layout listener to get height of layout
     */
    public void setSizeForSoftKeyboard() {
        // Each call adds another listener, and none is removed here, so every registered listener
        // runs on each layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getUsableScreenHeight();
                // Usable screen height minus the visible frame height, minus the status bar.
                // Example: a 1920 screen, a 1000 px frame and a 72 px status bar give 848, which
                // resizes the popup. A 1848 px frame gives 0, which leaves the size as it was.
                int heightDifference = screenHeight - (r.bottom - r.top);
                int resourceId = context.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android");
                // getIdentifier returns 0 when the dimension does not exist, in which case nothing
                // is subtracted.
                if (resourceId > 0) {
                    heightDifference -= context.getResources().getDimensionPixelSize(resourceId);
                }

                // Differences of 100 px or less are ignored, so the popup keeps its previous size
                // rather than shrinking to a tiny height.
                if (heightDifference > 100) {
                    keyBoardHeight = heightDifference;
                    // As in the constructor, width is MATCH_PARENT; height is the measured
                    // keyboard height.
                    setSize(WindowManager.LayoutParams.MATCH_PARENT, keyBoardHeight);

                }
            }
        });
    }

    private int getUsableScreenHeight() {
        // From API 17 the height comes from the default display's metrics. Earlier versions fall
        // back to the height of rootView's root view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            return metrics.heightPixels;
        }else {
            return rootView.getRootView()
                    .getHeight();
        }
    }

    public void showAtBottom() {
        // Shows the popup in rootView's window, anchored to the bottom with no offset.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
