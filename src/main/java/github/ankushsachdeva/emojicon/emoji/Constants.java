/*
 * Shared emoji-side state held as public static flags, counters and unlock lists that any code can
 * read and write directly. It also holds four arrays of color resource IDs from this library's R
 * class. Each array has nine entries: an unnumbered base color at index 0, followed by the
 * numbered variants 1 to 8.
 */
package github.ankushsachdeva.emojicon.emoji;

import github.ankushsachdeva.emojicon.R;

import java.util.ArrayList;

public class Constants {

    public static boolean PERMISSION_INTERNET = false;
    public static boolean clipped = false;
    public static boolean clear = false;
    public static boolean dell = false;
    public static boolean repeate = false;
    public static boolean fonted_apply = false;
    public static int fragmentId;
    public static int image_id = 0;

    /**
     * Both lists start empty and are only changed by code outside this class.
     */
    public static ArrayList<Integer> Unlocked = new ArrayList<>();
    public static ArrayList<Integer> UnlockedWallpaper = new ArrayList<>();


    /**
     * This starts as an empty string rather than null.
     */
    public static String FONtText = "";
    public static boolean fonted = false;

    public static int FONT = 0;
    public static int FONT_UNSELECTED = 0;
    public static int  Wallpaper_ = 0;

    public static int Wallpaper=0;
    public static boolean Shifted = false;

    public static int THEME = 0;

    /**
     * Because all four arrays have the same length, one index from 0 to 8 picks a matching entry
     * in each.
     */
    public static int[] BgColor = {R.color.btn_bg, R.color.btn_bg1,R.color.btn_bg2,R.color.btn_bg3,R.color.btn_bg4,R.color.btn_bg5,R.color.btn_bg6,R.color.btn_bg7,R.color.btn_bg8};
    public static int[] kbBgColor = {R.color.kb_bg, R.color.kb_bg1,R.color.kb_bg2,R.color.kb_bg3,R.color.kb_bg4,R.color.kb_bg5,R.color.kb_bg6,R.color.kb_bg7,R.color.kb_bg8};
    public static int[] kbBgColor1 = {R.color.kb1_bg, R.color.kb1_bg1,R.color.kb1_bg2,R.color.kb1_bg3,R.color.kb1_bg4,R.color.kb1_bg5,R.color.kb1_bg6,R.color.kb1_bg7,R.color.kb1_bg8};

    public static int[] TextColor = {R.color.text_c, R.color.text_c1,R.color.text_c2,R.color.text_c3,R.color.text_c4,R.color.text_c5,R.color.text_c6,R.color.text_c7,R.color.text_c8};



}
