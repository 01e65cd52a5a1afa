/*
 * Hosts the order screen: a search field, a tab strip paged over five order-list fragments, a
 * pay-password popup and a prompt to set a payment password. The selected tab index is the shared
 * state that routes each search, each finished password entry and each balance refresh to the
 * fragment on screen. Most child fragments are built with a reference to this fragment, and
 * showPayPwd and showNewPwd are public for opening the two overlays. Whenever the fragment is
 * shown again it asks its presenter for user info, and the answer makes the current tab refresh
 * its money display.
 */
package com.ralnetor.locals.main.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.view.patpwd.OnPasswordInputFinish;
import com.ralnetor.locals.view.patpwd.PasswordView;
import com.dorrito.common.base.BaseMvpFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseMvpFragment<OPresenter> implements OConstract.View {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.pwd_view)
    PasswordView pwdView;
    @BindView(R.id.pop_pwd)
    RelativeLayout popPwd;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.newpwd)
    RelativeLayout newpwd;

    /**
     * Tab titles, in the same order as mFragments. The adapter reads a title by page index, so
     * both lists must keep the same length and order.
     */
    private List<String> title = new ArrayList<>();

    private Fragment[] mFragments ;
    private MyPagerAdapter myPagerAdapter;
    private AllFrag allFrag;
    private WaitPayFrag waitPayFrag;
    private PayDoneFrag payDoneFrag;
    private CancelFrag cancelFrag;
    private WaitUseFrag waitUseFrag;
    private DoneFrag doneFrag;
    /**
     * Index of the current tab, 0 to 4. It starts at 0, matching the first page, and is updated
     * only by the tab listener.
     */
    private int selectPosition;
    private Unbinder unbinder;



    @Override
    protected int getLayoutId() {
        return R.layout.frag_order;
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this,view);
        title.add("全部");
        title.add("待付款");
        title.add("待收货");
        title.add("待使用");
        title.add("已完成");

        // Slot i is page i and tab i, matching the order of the title list above.
        mFragments = new Fragment[5];
        allFrag = new AllFrag(this);
        waitPayFrag = new WaitPayFrag(this);
        payDoneFrag = new PayDoneFrag();
        cancelFrag = new CancelFrag();
        waitUseFrag = new WaitUseFrag(this);
        doneFrag = new DoneFrag(this);

        mFragments[0]=allFrag;
        mFragments[1]=waitPayFrag;
        mFragments[2]=payDoneFrag;
        mFragments[3]=waitUseFrag;
        mFragments[4]=doneFrag;
        // Because setupWithViewPager links tabs and pages, swiping also selects a tab, so
        // selectPosition follows swipes as well as taps.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewpager);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default handling of the action in place.
                // Other actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });
        initEditPwd();
        initPwd();
        return view;
    }

    private void goSearch() {
        // Sends the current query text to the fragment of the selected tab. For example, position
        // 3 calls waitUseFrag.search with the field's text, and an index outside 0 to 4 does
        // nothing.
        switch (selectPosition){
            case 0://全部
                allFrag.search(edit.getText().toString());
                break;
            case 1://待付款
                waitPayFrag.search(edit.getText().toString());
                break;
            case 2://已支付
                payDoneFrag.search(edit.getText().toString());
                break;
            case 3://待使用
                waitUseFrag.search(edit.getText().toString());
                break;
            case 4://已完成
                doneFrag.search(edit.getText().toString());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
       // Runs only when the fragment becomes visible. The host must be MainActivity or the cast
       // throws, and the user-info request that follows ends in successUserInfo.
       if (!hidden){
           ((MainActivity)getActivity()).show3();
           presenter.userInfo();
       }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showDialog(String title, String msg, DialogInterface.OnClickListener positiveClick, String negStr, DialogInterface.OnClickListener negClick) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void successUserInfo(UserInfo data) {
        // The fetched info itself is not used. It only triggers a balance refresh on tabs 0, 1 and
        // 3, and tabs 2 and 4 are left unchanged.
        switch (selectPosition){
            case 0://全部
                allFrag.refreshMoney();
                break;
            case 1://待付款
                waitPayFrag.refreshMoney();
                break;
            case 2://已支付
                break;
            case 3://待使用
                waitUseFrag.refreshMoney();
                break;
            case 4://已完成
                break;
        }
    }

    @Override
    protected OPresenter createPresenter() {
        return new OPresenter();
    }

    public void showNewPwd(){
        newpwd.setVisibility(View.VISIBLE);
    }

    private void initEditPwd(){
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // The entered password goes to the selected tab's pay method and both overlays
                // close. On tabs 2 and 4 nothing happens and the popup stays open.
                switch (selectPosition){
                    case 0://全部
                        allFrag.pay(pwdView.pwd());
                        popPwd.setVisibility(View.GONE);
                        newpwd.setVisibility(View.GONE);
                        break;
                    case 1://待付款
                        waitPayFrag.pay(pwdView.pwd());
                        popPwd.setVisibility(View.GONE);
                        newpwd.setVisibility(View.GONE);
                        break;
                    case 2://已支付
                        break;
                    case 3://待使用
                        waitUseFrag.pay(pwdView.pwd());
                        popPwd.setVisibility(View.GONE);
                        newpwd.setVisibility(View.GONE);
                        break;
                    case 4://已完成
                        break;
                }
            }
        });
        // The popup's cancel icon hides only the password popup; the set-password prompt keeps its
        // own visibility.
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPwd.setVisibility(View.GONE);
            }
        });
    }

    private void initPwd(){
        // An empty click listener makes the prompt clickable, so taps on it are consumed instead
        // of reaching the views beneath it.
        newpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置密码
                startActivity(new Intent(getContext(), PayPwdActivity.class));
                // The prompt is hidden and the half-entered password is cleared, so the popup
                // starts empty the next time it is shown.
                newpwd.setVisibility(View.GONE);
                pwdView.clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newpwd.setVisibility(View.GONE);
            }
        });
    }

    public void showPayPwd(){
        popPwd.setVisibility(View.VISIBLE);
    }

    /**
     * An inner, non-static adapter, so getPageTitle can read the outer title list. Its pages are
     * the fragments prebuilt in initView rather than ones created on demand.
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
            // A null array yields zero pages instead of failing.
            return fragments != null ? fragments.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
