/*
 * Hosts five order-status tabs in a ViewPager together with a coupon check box for one business.
 * onCreate binds the views and stores the business id from the intent in a public field that
 * DoneFrag reads as businessId. initView builds the fragments, pager and listeners. Entering a
 * code via the keyboard search key or the search button sends it to presenter.yanquan, and
 * successYanquan shows the verified result in a dialog that only its button closes. showSendDetail
 * reveals a detail panel that tapping the panel or its confirm button hides again.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.view.MyDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerActivity extends BaseMvpActivity<OrderManagerPresenter> implements OrderManagerContract.View {

    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Indexed like mFragments; getPageTitle reads it, so both lists must stay in the same order.
     */
    private List<String> title = new ArrayList<>();
    private AllFrag allFrag;
    private WaitPayFrag waitPayFrag;
    private WaitGetGoodsFrag waitGetGoodsFrag;
    private WaitUseFrag waitUseFrag;
    private DoneFrag doneFrag;
    private Fragment[] mFragments;
    private MyPagerAdapter myPagerAdapter;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.search)
    TextView search;
    /**
     * Null if the intent lacks the "id" extra; fragments pass it on as the business id.
     */
    public String id;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.qr_code)
    TextView qrCode;
    @BindView(R.id.re_code)
    RelativeLayout reCode;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.sendDetail)
    RelativeLayout sendDetail;
    @BindView(R.id.sendQueding)
    TextView sendQueding;
    @BindView(R.id.ivcode)
    ImageView ivcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected OrderManagerPresenter createPresenter() {
        return new OrderManagerPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(OrderManagerActivity.this);
            }
        });
        title.add("全部");
        title.add("待付款");
        title.add("待收货");
        title.add("待使用");
        title.add("已完成");
        allFrag = new AllFrag(this);
        waitPayFrag = new WaitPayFrag();
        waitGetGoodsFrag = new WaitGetGoodsFrag(this);
        waitUseFrag = new WaitUseFrag();
        doneFrag = new DoneFrag();
        // Index 4 must stay DoneFrag so it lines up with the "已完成" title.
        mFragments = new Fragment[5];
        mFragments[0] = allFrag;
        mFragments[1] = waitPayFrag;
        mFragments[2] = waitGetGoodsFrag;
        mFragments[3] = waitUseFrag;
        mFragments[4] = doneFrag;
        // All three callbacks are empty; tab and page switching come from setupWithViewPager
        // below.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments);
        viewpager.setAdapter(myPagerAdapter);
        // A limit of 5 covers the other four pages, so every fragment stays alive and keeps its
        // loaded list when tabs change.
        viewpager.setOffscreenPageLimit(5);
        // Creates one tab per pager page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Returning false leaves the editor's
                // own handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edit.getText().toString())) {
                        Toast.makeText(getContext(), "请输入券码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The code is appended as the last path segment, e.g. "12345" becomes
                        // "v1/goods/check-coupon/12345".
                        presenter.yanquan("v1/goods/check-coupon/" + edit.getText().toString());
                    }
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty check and request as the keyboard action, so both entry points behave
                // alike.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    Toast.makeText(getContext(), "请输入券码", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.yanquan("v1/goods/check-coupon/" + edit.getText().toString());
                }
            }
        });
        // The panel hides when tapped anywhere, not only through the confirm button.
        sendDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDetail.setVisibility(View.GONE);
            }
        });
        sendQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDetail.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void successYanquan(YanQuanBean bean) {
        stateDialog1(OrderManagerActivity.this, bean);
    }

    /**
     * The most recently shown verification dialog, or null after its button closed it.
     */
    MyDialog mMyDialog1;

    /**
     * The price is scaled by 10000, e.g. 99000 shows as 9.9. Back and outside taps are disabled,
     * so only the queding button closes the dialog.
     */
    public void stateDialog1(Activity context, YanQuanBean bean) {
        View diaView = View.inflate(context, R.layout.pop_yanquan, null);
        TextView textView = diaView.findViewById(R.id.queding);
        TextView tvDes = diaView.findViewById(R.id.tv_des);
        tvDes.setText("用户：" + bean.getMobile() + "\n" + "已验证" + bean.getTitle()
                +"\n购买价格："+bean.getPayPrice()/10000.0 + "\n数量：" + bean.getAmount());
        final MyDialog dialog = new MyDialog(context, 0, 0, diaView, R.style.MyDialog);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses its own dialog; the field is cleared only if it still
                // refers to that dialog.
                dialog.dismiss();
                if (mMyDialog1 == dialog) {
                    mMyDialog1 = null;
                }
            }
        });
        // A newer dialog replaces the reference without closing an older one, which stays open
        // until its own button is pressed.
        mMyDialog1 = dialog;
        mMyDialog1.setCancelable(false);
        mMyDialog1.setCanceledOnTouchOutside(false);
        mMyDialog1.show();
    }

    /**
     * Serves pages straight from the given array, with titles taken from the activity's title
     * list.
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
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages when no array was given.
            return fragments != null ? fragments.length : 0;
        }
    }

    /**
     * Returns the activity itself, which the Toasts in the input listeners use as their context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Sets the panel text and shows it; it stays visible until the panel or its confirm button is
     * tapped.
     */
    public void showSendDetail(String text) {
        sendDetail.setVisibility(View.VISIBLE);
        tv.setText(text);
    }
}
