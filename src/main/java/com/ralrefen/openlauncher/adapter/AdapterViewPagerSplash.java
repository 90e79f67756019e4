/*
 * Feeds the splash ViewPager with one SplashFragmentV2 per entry of Constant.BG. Fragments are
 * cached by index.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.fragment.SplashFragmentV2;
import com.ralrefen.openlauncher.util.Constant;

import java.util.HashMap;

public class AdapterViewPagerSplash extends FragmentStatePagerAdapter {

    /**
     * Index-to-fragment cache, so that repeated getItem calls for an index return the same
     * instance instead of building a new one.
     */
    private HashMap<Integer, Fragment> mapFragment = new HashMap<>();

    public AdapterViewPagerSplash(FragmentManager fm) {
        super(fm);
    }

    /**
     * Public access to getItem. It goes through the same cache.
     */
    public Fragment getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public Fragment getItem(int index) {
        if (mapFragment.containsKey(index)) {
            return mapFragment.get(index);
        }

        SplashFragmentV2 fragment = SplashFragmentV2.newInstance(index);
        mapFragment.put(index, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return Constant.BG.length;
    }

    public void select(int position) {
    }
}
