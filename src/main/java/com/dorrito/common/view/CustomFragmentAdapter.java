/*
 * Feeds a view pager from a fragment list owned by the caller and read at each call, with a null
 * list shown as zero pages.
 */
package com.dorrito.common.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CustomFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CustomFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returning null here only matters if the pager asks for a page, which getCount prevents
        // by reporting zero for a null list.
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's hashCode, so a cached fragment is matched to its object rather
        // than to its position.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }
}
