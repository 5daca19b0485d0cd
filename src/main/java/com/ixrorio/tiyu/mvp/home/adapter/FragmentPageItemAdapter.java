/*
 * Serves a ViewPager from a prebuilt list of fragments, with the page count passed in separately
 * instead of taken from the list size.
 */
package com.ixrorio.tiyu.mvp.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageItemAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Returned by getCount; it must not exceed fragments.size(), because getItem indexes the list
     * directly for each position.
     */
    private int pageCount;


    public FragmentPageItemAdapter(List<Fragment> fragments, int pageCount, FragmentManager fm) {
        super(fm);
        this.pageCount = pageCount;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    /**
     * 数据源有变化时调用，用于刷新fragment
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE the pager treats every current page as gone on notifyDataSetChanged
        // and rebuilds it.
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        return pageCount;
    }

}
