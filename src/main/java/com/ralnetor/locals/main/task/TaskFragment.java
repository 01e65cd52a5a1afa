package com.ralnetor.locals.main.task;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.dorrito.common.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The Task tab: the user's taken tasks in two pages, 进行中 (DoingFrag, status 1) and
 * 已驳回 (RefuseFrag, status 4). Each page loads and submits on its own.
 */
public class TaskFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewpager;

    /** Titles by pager position, index for index with mFragments. */
    private List<String> title = new ArrayList<>();
    private Fragment[] mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_task;
    }

    @Override
    public View initView(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewpager = view.findViewById(R.id.viewpager);
        title.add("进行中");
        title.add("已驳回");
        mFragments = new Fragment[]{new DoingFrag(), new RefuseFrag()};
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments));
        tabLayout.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getActivity()).show1();
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Returns the prebuilt pages by position. The old FragmentPagerAdapter constructor keeps
     * setUserVisibleHint calls, which the pages use to reload when they come into view.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        Fragment[] fragments;

        public MyPagerAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
