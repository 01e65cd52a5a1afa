/*
 * Hosts the five main tab pages and the popups layered over them. initView builds one fragment per
 * radio button and swaps them in homeContainer through showPage, which records the visible page in
 * current. The privacy popup, the guide, the coupon-code popup and the rejection popup are plain
 * views switched between VISIBLE and GONE. initData and onResume ask the presenter for data only
 * when a token is stored or a withdrawal flag is set. The presenter's success callbacks store the
 * new token, refresh the Mine page's balance or set the unread badge, and the static qrBitmap
 * draws the QR images for this screen and for ShareCodeActivity.
 */
package com.ralnetor.locals.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrito.common.base.BaseMvpActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnetor.locals.R;
import com.ralnetor.locals.applytobebusiness.ApplyToBeBusinessActivity;
import com.ralnetor.locals.main.home.HomeFragment;
import com.ralnetor.locals.main.message.MessageFragment;
import com.ralnetor.locals.main.mine.MineFragment;
import com.ralnetor.locals.main.order.OrderFragment;
import com.ralnetor.locals.main.task.TaskFragment;
import com.ralnetor.locals.util.Header;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * The tab host. Each radio button shows its page in homeContainer (hide/show, so the pages see
 * onHiddenChanged); on the first start the privacy terms must be accepted, then the guide shows.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainConstract.View {
    /**
     * Privacy-terms popup, made visible only while the "firstAPP" preference is 0; webView inside
     * it loads the terms page.
     */
    RelativeLayout pop_yinsi;
    WebView webView;
    FrameLayout homeContainer;
    RadioButton radioBtnHome, radioBtnTask, radioBtnPublish, radioBtnMsg, radioBtnMine;
    RadioGroup radioGroup;
    /**
     * Guide overlay, made visible once the terms are accepted and hidden again by a tap on itself.
     */
    RelativeLayout guide;
    /**
     * Unread-message badge; successGetMsgCount writes the count here and hides the badge when the
     * count is zero or less.
     */
    TextView xitong;
    RelativeLayout reCode;
    TextView businessNamePop, goodsName, time, qrCode;
    ImageView ivcode;
    TextView failRemark;
    RelativeLayout fail;

    /**
     * Both pages are also held in pages; these typed references let the accept button and
     * successUserInfo call their own methods.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    /** The page of each radio button, in the order of the buttons. */
    private Fragment[] pages;
    /**
     * The page showPage last made visible; null until the first call, so that call has nothing to
     * hide.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment(this);
        // Entry i is shown when the i-th child of radioGroup is checked, so the five entries must
        // stay in the buttons' order.
        pages = new Fragment[]{homeFragment, new TaskFragment(), new OrderFragment(), new MessageFragment(), mineFragment};
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // indexOfChild counts all of the group's children, e.g. checking the fourth button
            // gives 3 and shows the MessageFragment; any other child placed before the buttons
            // would shift every index.
            int index = group.indexOfChild(group.findViewById(checkedId));
            showPage(pages[index]);
        });
        // Shows the home page directly; this checks no radio button, so it fires no change event.
        showPage(pages[0]);

        // A stored 0, or no stored value since the default is 0, means the terms were never
        // accepted; the popup appears on each start until the accept button stores 1.
        if (SPUtils.getIntValue(this, "firstAPP", 0) == 0) {
            webView.loadUrl("https://api.app.example/privacy-agreement.html");
            pop_yinsi.setVisibility(View.VISIBLE);
        }
        // Accepting stores 1 first, so a later start skips the popup, then swaps the popup for the
        // guide.
        findViewById(R.id.queding).setOnClickListener(v -> {
            SPUtils.putIntValue(this, "firstAPP", 1);
            pop_yinsi.setVisibility(View.GONE);
            guide.setVisibility(View.VISIBLE);
            // the home lists wait for this on the first start; they need the located (or chosen) district
            if (!TextUtils.isEmpty(SPUtils.getStringValue(this, "adcode", "")) || SPUtils.getIntValue(this, "select_districtId", 0) != 0) {
                homeFragment.firstAPP();
            }
        });
        // Declining closes the activity without storing anything, so the terms show again on the
        // next start.
        findViewById(R.id.butongyi).setOnClickListener(v -> finish());
        guide.setOnClickListener(v -> guide.setVisibility(View.GONE));
        reCode.setOnClickListener(v -> reCode.setVisibility(View.GONE));
    }

    @Override
    protected void initData() {
        // Nothing is requested without a stored token; with one, the token is refreshed, the user
        // info loaded and the unread count of message type 0 requested, each answered in a success
        // callback below.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken())) {
            presenter.token();
            presenter.userInfo();
            Map<String, Object> params = new HashMap<>();
            params.put("type", 0);
            presenter.getMsgCount(params);
        }
    }

    /** A page is added hidden, then shown, so it loads in onHiddenChanged the first time too. */
    private void showPage(Fragment page) {
        if (!page.isAdded()) {
            // commitNow applies the add synchronously, so the page already exists, hidden, when
            // the show transaction below runs.
            getSupportFragmentManager().beginTransaction().add(R.id.homeContainer, page).hide(page).commitNow();
        }
        // Hide and show share one transaction, e.g. going from home to Mine hides home and shows
        // Mine in the same commit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        ft.show(page);
        ft.commitNow();
        current = page;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WithDrawActivity leaves "tixian" after a withdrawal: the Mine page's balance is reloaded
        if ("yes".equals(SPUtils.getStringValue(this, "tixian", ""))) {
            SPUtils.putStringValue(this, "tixian", "");
            presenter.userInfo();
        }
    }

    /** The home page shows its own header colour under the status bar. */
    public void show() {
        setDarkStatusIcon(false);
    }

    /** Pages with a light header. */
    public void show1() {
        setDarkStatusIcon(true);
    }

    /** The orders page. */
    public void show3() {
        setDarkStatusIcon(true);
    }

    /**
     * The redemption code of a coupon order: business, goods, time, the code and its QR image.
     */
    public void QRCode(String name, String title, String createTime, String couponCode) {
        businessNamePop.setText(name);
        goodsName.setText(title);
        time.setText(createTime);
        qrCode.setText(couponCode);
        // The image is 400 by 400 pixels; if encoding fails, qrBitmap returns null and the image
        // view shows nothing.
        ivcode.setImageBitmap(qrBitmap(couponCode, 400));
        reCode.setVisibility(View.VISIBLE);
    }

    /**
     * Encodes text as a QR code of size by size pixels and returns an ARGB_8888 bitmap, or null
     * when zxing throws WriterException.
     */
    public static Bitmap qrBitmap(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            // One int per pixel in row-major order: column x of row y sits at y * size + x, e.g.
            // with size 400 the point (3, 2) is index 803.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set module becomes opaque black and any other module opaque white.
                    pixels[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    /** The business application was rejected: shows why. */
    public void showFailRemark(String auditRemark) {
        failRemark.setText(auditRemark);
        fail.setVisibility(View.VISIBLE);
    }

    /**
     * The popup background and its cancel button both just hide the popup; goApply hides it and
     * opens the business application screen; any other id does nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fail:
            case R.id.cancle:
                fail.setVisibility(View.GONE);
                break;
            case R.id.goApply:
                fail.setVisibility(View.GONE);
                startActivity(new Intent(this, ApplyToBeBusinessActivity.class));
                break;
        }
    }

    @Override
    public void successUserInfo(UserInfo t) {
        // The Mine page is added only after its tab is first shown, and refreshMoney is skipped
        // until then; the reply t itself is not read here.
        if (mineFragment.isAdded()) {
            mineFragment.refreshMoney();
        }
    }

    @Override
    public void successToken(String t) {
        // The new token is saved on its own and copied into the stored Header's authorization, and
        // only then is addRequestHeader called.
        SharedPreferencesUtil.setToken(t);
        Header h = SharedPreferencesUtil.getUserInfo();
        h.setAuthorization(t);
        SharedPreferencesUtil.setUserInfo(h);
        RetrofitUtil.addRequestHeader();
    }

    @Override
    public void successGetMsgCount(String t) {
        // t must be a decimal integer string, since parseInt throws NumberFormatException on
        // anything else; e.g. "3" shows the badge with 3 and "0" hides it.
        int count = Integer.parseInt(t);
        xitong.setText(String.valueOf(count));
        xitong.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
