/*
 * Builds the theme picker screen. Each time the view is created, it clears the shared static list
 * and adds one Model_Apps per drawable in image_resources, marking the entry whose index matches
 * the stored theme_pref as selected. That list goes to Adapter_apps in a two-column RecyclerView.
 * The lifecycle callbacks set Keyboard_Service.theme_tab to true on resume and false on pause or
 * stop. The static hidekey and hidekey_ methods show and hide previewImage, so they depend on
 * onCreateView having run first. Clicking a grid cell stores its drawable and asks for
 * confirmation, and the static showDialog builds a store prompt from an error code.
 */
package com.WelvoZo.Arabic_keyboard.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.WelvoZo.Arabic_keyboard.Adapter.Adapter_apps;
import com.WelvoZo.Arabic_keyboard.Keyboard_Service;
import com.WelvoZo.Arabic_keyboard.Model.Model_Apps;
import com.WelvoZo.Arabic_keyboard.New_Acts.TabManageActivity;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * This class hold main themes interface
 */

public class ThemesFragment extends Fragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    //hold theme
    private static int[] image_resources = {R.drawable.theme1,
            R.drawable.theme2,
            R.drawable.theme3,
            R.drawable.theme4,
            R.drawable.theme5,
            R.drawable.theme6,
            R.drawable.theme7,
            R.drawable.theme8};
    /**
     * Read from the language_en preference in onCreateView. When true, the YES handler shows
     * theme_selecte_oth instead of theme_selecte.
     */
    public static boolean lang_;
    RecyclerView recyclerView;
    GridLayoutManager recyclerViewLayoutManager;
    //holder image view to be shown used when choice theme
    static ImageView previewImage;

    //themes names
    public static String[] themes_names = {"Classic light", "Classic dark",
            "Light n blue", "Light n green",
            "Light n brown", "Lavender blue",
            "Dark sunset", "Sea green",
            "Havelock blue", "Blue marguerite",
            "Dark tan", "Gossip green",
            "Dark n blue", "Light apple",
            "Light violet", "Light royal",
            "Muddy light", "Dodger blue",
            "Ocean green", "Torch red",
    };
    /**
     * Static, so it outlives the fragment instance. onCreateView clears it before refilling, so
     * recreating the view never leaves duplicate entries.
     */
    public static ArrayList<Model_Apps> arrayList = new ArrayList<>();
    private SharedPreferences mSharedPreferences;
    int myposition;
    public static boolean show_dialog = false;
    AdView adView;
    private UnifiedNativeAd nativeAd, nativeAd2, nativeAd3;
    private boolean completed = false;
    TextView title_txtview;
    ImageView back_btn;

    @Override
    public void onResume() {
        // Set before super.onResume() and cleared again in both onPause and onStop, so the flag is
        // true only while this screen is in the foreground.
        Keyboard_Service.theme_tab = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        Keyboard_Service.theme_tab = false;
        super.onStop();
    }

    //show image by position
    public static void hidekey(int position) {
        // position must be within 0..7, the range of image_resources. previewImage is static and
        // starts null until onCreateView assigns it.
        previewImage.setImageResource(image_resources[position]);
        previewImage.setVisibility(View.VISIBLE);
    }

    //hide preview image
    public static void hidekey_() {
        previewImage.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        Keyboard_Service.theme_tab = false;
        // Hides the preview so it is not left showing when the user comes back to this screen.
        previewImage.setVisibility(View.GONE);
        super.onPause();
    }

    //holds the chosen picture path
    public static SharedPreferences picturePathPref;

    //adapter
    public static Adapter_apps theme_adapter;


    public static int theme_prefrence_position = 0;
    public static Boolean from_adapter = false;
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.theme_layout, container, false);
        // Empties the shared list so the loop below rebuilds it with exactly one entry per
        // drawable.
        arrayList.clear();
        MobileAds.initialize(getActivity(), getString(R.string.ADMOB_APP_ID));
        picturePathPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Get our shared preferences
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        //get user lang
        lang_ = My_Shared.getInstance().getBooleanValueFromPreference(getResources().getString(R.string.language_en), false, TabManageActivity.main_context);

        picturePathPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        GridView gridView = view.findViewById(R.id.grid_view);
        // The stored index defaults to 0. For example, a stored 3 marks the fourth entry as
        // selected, and a value outside 0..7 leaves every entry unselected.
        myposition = My_Shared.
                getInstance().
                getIntValueFromPreference(
                        getResources().getString(R.string.theme_pref),
                        0,
                        getActivity().getApplicationContext());
        for (int i = 0; i < image_resources.length; i++) {
            Model_Apps model_apps = new Model_Apps();
            model_apps.setimage_resouce(image_resources[i]);
            if (i == myposition) {
                model_apps.setBoolean_selected(true);
            } else {
                model_apps.setBoolean_selected(false);
            }
            arrayList.add(model_apps);
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());



        previewImage = view.findViewById(R.id.previewImage);
        // The adapter receives the same theme_pref key, read again from the default
        // SharedPreferences with default 0, together with the full themes_names array.
        theme_adapter = new Adapter_apps(getActivity().getApplicationContext(), arrayList, getActivity(), sharedPreferences.getInt(getResources().getString(R.string.theme_pref), 0)
                , themes_names);


        // The RecyclerView is only looked up on KitKat and later. On older versions recyclerView
        // stays null, and the two guarded steps below are skipped for the same reason.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            recyclerView = view.findViewById(R.id.recycler_view1);
        }

        // Two columns per row.
        recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            recyclerView.setAdapter(theme_adapter);
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The drawable id is written before the dialog appears, so it stays stored even
                // when the user answers NO.
                picturePathPref.edit().putInt("picturePath", image_resources[position]).apply();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

                // set title
                alertDialogBuilder.setTitle("Set Keyboard Theme...");

                // set dialog message
                alertDialogBuilder
                        .setMessage("Do you want to select this themes?")
                        .setIcon(R.mipmap.info_icc)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The lang_ flag read in onCreateView picks which string resource
                                // the toast uses.
                                if (lang_) {
                                    Toast.makeText(getActivity().getApplicationContext(), R.string.theme_selecte_oth, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(), R.string.theme_selecte, Toast.LENGTH_SHORT).show();
                                }
                                // Closes the hosting activity once the toast has been queued.
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });


                // show it
                alertDialogBuilder.show();

            }
        });

        return view;
    }

    /**
     * Empty body. This fragment does not register itself as a listener anywhere in this code.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    // dialog for market
    public static void showDialog(int errorCode, final boolean cancelllable) {
        // Show alert
        AlertDialog.Builder builder = new AlertDialog.Builder(TabManageActivity.main_context);
        // Both values start at 0. The switch maps code 1 to install, 2 to update and 3 to enable,
        // and each case picks the matching message.
        int btnPositive = 0;
        int msg = 0;
        switch (errorCode) {
            case 1:
                btnPositive = R.string.install;
                msg = R.string.update_errod_msg_missing;
                break;
            case 2:
                btnPositive = R.string.update;
                msg = R.string.update_errod_msg_update;
                break;
            case 3:
                btnPositive = R.string.enable_play;
                msg = R.string.update_errod_msg_disable;
                break;
        }
        builder.setMessage(msg);
        builder.setPositiveButton(btnPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Tries the market: scheme first. If no activity handles it, the
                // ActivityNotFoundException falls back to the http store page for the same
                // package.
                try {

                    TabManageActivity.main_context
                            .startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.gms")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    TabManageActivity.main_context
                            .startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();


            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
