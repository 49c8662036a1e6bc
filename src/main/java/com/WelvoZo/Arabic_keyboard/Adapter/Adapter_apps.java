/*
 * Shows theme thumbnails in a RecyclerView and turns a tap on an unlocked row into the saved
 * keyboard theme. Each row loads its image with Picasso, takes its name from themes_names at the
 * same position, and shows a VIP checkbox drawable while a theme past position 14 is still locked.
 * A tap on an unlocked row writes the theme to preferences through My_Shared and
 * ThemesFragment.picturePathPref, marks only that model as selected, rebinds every row and calls
 * ThemesFragment.hidekey. The constructor fills the static context, activity and themes_names, so
 * an adapter must be built before the static dialog method runs.
 */
package com.WelvoZo.Arabic_keyboard.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.WelvoZo.Arabic_keyboard.Fragments.ThemesFragment;
import com.WelvoZo.Arabic_keyboard.Model.Model_Apps;
import com.WelvoZo.Arabic_keyboard.R;
import com.WelvoZo.Arabic_keyboard.Utils.My_Shared;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Adapter_apps extends RecyclerView.Adapter<Adapter_apps.ViewHolder> {
    /**
     * Static, so each new adapter overwrites it, and the static dialog method reads whichever
     * context was set last.
     */
    static Context context;

    public static Activity activity;
    ArrayList<Model_Apps> al_images;
    /**
     * Record the image resource and position of the most recent tap; they are set even when the
     * tapped theme turns out to be locked.
     */
    public static int image_source, image_position;
    public static String[] themes_names;

    ViewHolder viewHolder1;
    int check;
    boolean chek = true;
    private static Holder my_holder;
    private SharedPreferences.Editor editor;
    ArrayList<String> arrayList = new ArrayList<>();

    /**
     * The caller's list object is kept as is, so the selection flags set on tap also change the
     * models the caller holds.
     */
    public Adapter_apps(Context context, ArrayList<Model_Apps> arraylist, Activity act, int check, String[] themes_names) {
        this.al_images = arraylist;
        this.check = check;
        Adapter_apps.context = context;
        Adapter_apps.activity = act;
        Adapter_apps.themes_names = themes_names;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rowlayout, viewGroup, false);
        viewHolder1 = new ViewHolder(inflate);
        return viewHolder1;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception in binding, such as a position past the end of themes_names, is caught and
        // ignored, leaving the row partly bound.
        try {

            Picasso.get().load(al_images.get(position).getimage_resouce()).into(holder.iv_image);

            // themes_names is indexed by the same position as al_images, so it needs at least
            // getItemCount() entries.
            holder.textView.setText(themes_names[position]);

            // Themes after the first 15 show a VIP badge while still locked
            if (position > 14) {
                // The ads-free flag defaults to false and the per-position key defaults to true.
                // Example: position 17 with nothing stored gives ads-free false and "17pref" true,
                // so it shows the VIP drawable until "17pref" is saved as false.
                if (!My_Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.ads_free_version_pref), false, context)) {
                    if (My_Shared.getInstance().getBooleanValueFromPreference(position + "pref", true, context)) {
                        holder.chekboz.setButtonDrawable(R.drawable.checbox_vip);
                    } else {
                        holder.chekboz.setButtonDrawable(R.drawable.checbox_selectr);
                    }
                } else {
                    holder.chekboz.setButtonDrawable(R.drawable.checbox_selectr);
                }
            } else {
                holder.chekboz.setButtonDrawable(R.drawable.checbox_selectr);
            }

            holder.chekboz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.chekboz.setChecked(!holder.chekboz.isChecked());
                }
            });

            // Checked state comes from the model on every bind, so a recycled holder never keeps
            // the previous row's tick.
            holder.chekboz.setChecked(al_images.get(position).isBoolean_selected());

            holder.main_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored before the lock check, so these statics change even if the tap is
                    // refused below.
                    image_source = al_images.get(position).getimage_resouce();
                    image_position = position;
                    if (position > 14) {
                        if (!My_Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.ads_free_version_pref), false, context)) {
                            if (My_Shared.getInstance().getBooleanValueFromPreference(position + "pref", true, context)) {
                                // Locked theme: nothing is saved and the selection flags stay
                                // unchanged.
                                return;
                            } else {
                                // Each unlocked path does the same four writes: the image resource
                                // under "picturePath", the position under theme_pref, and the
                                // theme_selected and oncreate_call flags set to true.
                                ThemesFragment.picturePathPref.edit().putInt("picturePath", al_images.get(position).getimage_resouce()).apply();
                                My_Shared.getInstance().saveIntToPreferences(context.getResources().getString(R.string.theme_pref), position, context);
                                My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.theme_selected_pref), true, context);
                                My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.oncreate_call_pref), true, context);
                            }
                        } else {
                            ThemesFragment.picturePathPref.edit().putInt("picturePath", al_images.get(position).getimage_resouce()).apply();
                            My_Shared.getInstance().saveIntToPreferences(context.getResources().getString(R.string.theme_pref), position, context);
                            My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.theme_selected_pref), true, context);
                            My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.oncreate_call_pref), true, context);
                        }

                    } else {
                        ThemesFragment.picturePathPref.edit().putInt("picturePath", al_images.get(position).getimage_resouce()).apply();
                        My_Shared.getInstance().saveIntToPreferences(context.getResources().getString(R.string.theme_pref), position, context);
                        My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.theme_selected_pref), true, context);
                        My_Shared.getInstance().saveBooleanToPreferences(context.getResources().getString(R.string.oncreate_call_pref), true, context);
                    }

                    // Clearing every flag before setting the tapped one leaves exactly one
                    // selected model after a tap.
                    for (int i = 0; i < al_images.size(); i++) {
                        al_images.get(i).setBoolean_selected(false);
                        chek = false;
                    }
                    al_images.get(position).setBoolean_selected(true);
                    // A full refresh is needed because the row that lost its selection may be any
                    // visible row.
                    notifyDataSetChanged();
                    // Reached only when the theme was saved, never after the locked return.
                    ThemesFragment.hidekey(position);
                }
            });

        } catch (Exception e) {
        }

    }


    /**
     * Counts a connected or connecting active network as available; a null network or any
     * exception yields false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * image_resource goes to setImageResource, so it must be a drawable resource id. Needs an
     * adapter to have been constructed first so activity and context are set.
     */
    public static void show_ad_dialoug_adapter(final int position, final int image_resource, String name) {
        // Uses the static activity, so this throws if no adapter has been constructed yet.
        final Dialog dialog = new Dialog(activity);
        try {
            // The transparent window background lets the layout's own shape show; any failure here
            // is ignored.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (My_Shared.getInstance().getBooleanValueFromPreference(context.getResources().getString(R.string.language_en), false, context)) {
            dialog.setContentView(R.layout.dialog_custom_rewarded_ad);
        } else {
            dialog.setContentView(R.layout.dialog_custom_rewarded_ad);
        }

        LinearLayout watch_ad_layouyt = dialog.findViewById(R.id.watch_ad_layouyt);
        final ImageView theme_image = dialog.findViewById(R.id.theme_image);
        ImageView close_ad = dialog.findViewById(R.id.close_ad);
        TextView name_textview = dialog.findViewById(R.id.name_textview);
        name_textview.setText(name);
        // A new Holder replaces the shared static one on every call; only its bounce animation is
        // started here.
        my_holder = new Holder();
        my_holder.animation = AnimationUtils.loadAnimation(context, R.anim.anim);
        my_holder.bounce_animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        close_ad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        watch_ad_layouyt.startAnimation(my_holder.bounce_animation);

        theme_image.setImageResource(image_resource);
        // The watch-ad button only dismisses the dialog, the same as the close button.
        watch_ad_layouyt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // themes_names must be at least this long, since onBindViewHolder indexes it with the same
        // position.
        return al_images.size();
    }


    /**
     * Looks up the row views once per inflated layout, using ids from rowlayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        CheckBox chekboz;
        FrameLayout main_layout;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.iv_image = itemView.findViewById(R.id.iv_image);
            this.chekboz = itemView.findViewById(R.id.chekboz);
            this.main_layout = itemView.findViewById(R.id.main_layout);
            this.textView = itemView.findViewById(R.id.theme_name);
        }
    }

    /**
     * Carries the animations loaded for the dialog.
     */
    public static class Holder {
        Animation animation;
        Animation bounce_animation;
        public String packageName;
    }

}
