/*
 * Builds the page for each tab position on demand and reports as many pages as the caller passed
 * to the constructor.
 */
package com.WelvoZo.Arabic_keyboard.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.WelvoZo.Arabic_keyboard.Fragments.FontsFragment;
import com.WelvoZo.Arabic_keyboard.Fragments.ThemesFragment;
import com.WelvoZo.Arabic_keyboard.Fragments.WallpaerFragment;

/**
 * The pages of the themes tabs: presets, images and fonts.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {
    int mNumOfTabs;

    public TabViewPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the presets page and 1 the pictures page. Every other position, 2 and
        // anything past it, gets a new FontsFragment, so a count above 3 shows extra fonts pages.
        switch (position) {
            case 0:
                return new ThemesFragment();
            case 1:
                return new WallpaerFragment();
            default:
                return new FontsFragment();
        }
    }

    @Override
    public int getCount() {
        // Taken as given, with no check against the three page kinds; a count of 2 hides the fonts
        // page.
        return mNumOfTabs;
    }
}
