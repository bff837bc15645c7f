/*
 * Supplies a ViewPager with four intro pages. Each page is an IntroFragment built with a white
 * background color and its own page index, and getCount fixes how many positions getItem must
 * cover.
 */
package com.talnolia.cryptnow.onboarding;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Adapter for the intro fragments
 *
 */
public class IntroAdapter extends FragmentPagerAdapter {

    public IntroAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return IntroFragment.newInstance(Color.parseColor("#ffffff"), position);
            case 1:
                return IntroFragment.newInstance(Color.parseColor("#ffffff"), position);
            case 2:
                return IntroFragment.newInstance(Color.parseColor("#ffffff"), position);
            case 3:
                return IntroFragment.newInstance(Color.parseColor("#ffffff"), position);
        }

        // Reached only for positions outside 0 to 3, which the pager does not request while
        // getCount returns 4.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
