/*
 * Shows a finished payment from intent extras and may offer a share. onCreate reads the extras,
 * initView fills the rows and hides the share tip, initData asks the presenter for the business's
 * share setting, and successBusinessShareInfo shows the tip. Tapping the tip runs share(), which
 * does one of three things: shares a coupon link at once, asks the presenter to create a share
 * task and shares from successCreateShare, or shares a registration invitation. urlShare and
 * lengthLimit start from the extras and can be filled in later by these replies.
 */
package com.ralnetor.locals.paymoney.success;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;
import com.mob.MobSDK;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Shown after a bill is paid (PayMoneyActivity, WXPayEntryActivity, the order lists): the business,
 * the amounts (order, discount, paid) and the order number. When the business runs a
 * share-for-coupon task, a tip offers the share: a coupon link when the payer is within the task's
 * distance (length ≤ lengthLimit, metres), else an invitation to register.
 * <p>
 * "length" and "lengthLimit" come as double and Integer from PayMoneyActivity and as Strings from
 * WXPayEntryActivity; both are read.
 */
public class PayMoneySuccessActivity extends BaseMvpActivity<PayMoneySuccessPresenter> implements PayMoneySuccessConstract.View {

    /**
     * Each of these is null when the caller did not send that extra. setRow treats null the same
     * as empty.
     */
    private String orderNo, youhuizonge, orderMoney, zhifu, name, businessId, urlHeader, urlShare, lng, lat;
    /** null when the caller did not send it */
    private Double length;
    private Integer lengthLimit;

    private TextView shareTip;
    /**
     * The same map is reused on every tap, and each createShare call overwrites its three keys.
     */
    private Map<String, Object> shareparams = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money_success);
        orderNo = getIntent().getStringExtra("orderNo");
        youhuizonge = getIntent().getStringExtra("youhuizonge");
        orderMoney = getIntent().getStringExtra("orderMoney");
        zhifu = getIntent().getStringExtra("zhifu");
        name = getIntent().getStringExtra("name");
        businessId = getIntent().getStringExtra("businessId");
        urlHeader = getIntent().getStringExtra("urlHeader");
        urlShare = getIntent().getStringExtra("urlShare");
        lng = getIntent().getStringExtra("lng");
        lat = getIntent().getStringExtra("lat");
        // The extras are read raw from the bundle because callers send these keys with different
        // types. A typed getter such as getDoubleExtra would miss an Integer or a String.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            length = toDouble(extras.get("length"));
            Double limit = toDouble(extras.get("lengthLimit"));
            // The fraction is cut off toward zero, so "500.9" gives 500.
            lengthLimit = limit == null ? null : limit.intValue();
        }
    }

    /**
     * A number as sent (Double, Integer) or as text ("12.5", "500"); null, "" and "null" give null.
     */
    private static Double toDouble(Object value) {
        if (value instanceof Number) {
            // This covers Double, Integer and any other Number, so an Integer 500 gives 500.0.
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                // The text is trimmed first, so " 12.5 " parses. Any text that is not a number,
                // such as "abc", also ends as null.
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    protected PayMoneySuccessPresenter createPresenter() {
        return new PayMoneySuccessPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView head = findViewById(R.id.head);
        // Without an avatar URL the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(urlHeader)) {
            Glide.with(getContext()).load(urlHeader).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
        }
        ((TextView) findViewById(R.id.name)).setText(name);
        // Each row is shown or hidden on its own, so any mix of the amounts can appear.
        setRow(R.id.llzhifu, R.id.zhifu, zhifu);
        setRow(R.id.llorderMoney, R.id.orderMoney, orderMoney);
        setRow(R.id.llyouhuizonge, R.id.youhuizonge, youhuizonge);
        setRow(R.id.llorderNo, R.id.orderNo, orderNo);

        shareTip = findViewById(R.id.shareTip);
        // The tip stays hidden until the share setting arrives, so a failed or missing setting
        // leaves no tip.
        shareTip.setVisibility(View.GONE);
        shareTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Shows a label/value row only when the caller sent the value.
     */
    private void setRow(int rowId, int valueId, String value) {
        if (TextUtils.isEmpty(value)) {
            findViewById(rowId).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(valueId)).setText(value);
        }
    }

    @Override
    protected void initData() {
        // With no business id no request is sent, and the tip never shows.
        if (!TextUtils.isEmpty(businessId)) {
            presenter.businessShareInfo("v1/share-setting/info/" + businessId);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successBusinessShareInfo(PayShareBean bean) {
        // The tip needs status 1 and a non-zero reward. A null reply or any other values hide it.
        if (bean != null && bean.getStatus() == 1 && bean.getReward() != 0) {
            if (lengthLimit == null) {
                // A limit sent in the intent takes precedence; the setting's distance only fills
                // in a missing one.
                lengthLimit = bean.getDistance();
            }
            // The reward is divided by 10000 and printed with at most two decimals and no trailing
            // zeros: 25000 gives "2.5" and 30000 gives "3".
            shareTip.setText("分享" + bean.getThreshold() + "人领券，获得" + new DecimalFormat("#####0.##").format(bean.getReward() / 10000.0) + "元优惠券  >");
            shareTip.setVisibility(View.VISIBLE);
        } else {
            shareTip.setVisibility(View.GONE);
        }
    }

    /**
     * Within the task's distance: the coupon link (the one already made, else a new share task).
     * Otherwise, or without a location: an invitation to register.
     */
    private void share() {
        // Every input must be present, and a missing length, limit, lat or lng counts as out of
        // range. With a limit of 500, a length of 320.0 is in range and 600.0 is not.
        boolean inRange = lengthLimit != null && length != null && length <= lengthLimit
                && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng);
        // An existing link is reused, so tapping again after successCreateShare does not create
        // another share task.
        if (inRange && !TextUtils.isEmpty(urlShare)) {
            shareCoupon(UserInfo.nickname, urlShare);
        } else if (inRange) {
            shareparams.put("businessId", businessId);
            shareparams.put("lat", lat);
            shareparams.put("lng", lng);
            // The share continues later in successCreateShare, once the presenter replies.
            presenter.createShare(shareparams);
        } else {
            OnekeyShare keyShare = new OnekeyShare();
            // The invitation is built from UserInfo's static nickname and username, not from
            // anything in this payment.
            keyShare.setTitle(UserInfo.nickname + "邀请您注册");
            keyShare.setText("免费领取现金券！");
            keyShare.setImageUrl("https://static.shop.example/share/108.png");
            keyShare.setUrl("https://api.shop.example/register.html?inviter=" + UserInfo.username + "&nickname=" + UserInfo.nickname);
            keyShare.show(MobSDK.getContext());
        }
    }

    @Override
    public void successCreateShare(CreateShareBean createShareBean) {
        // A null reply ends this attempt silently. urlShare stays unset, so the next tap asks
        // again.
        if (createShareBean == null) {
            return;
        }
        // The link is kept in urlShare, so later taps share this same link.
        urlShare = "https://api.shop.example/get-coupon.html?share-task-id=" + createShareBean.getId();
        shareCoupon(createShareBean.getNickName(), urlShare);
    }

    private void shareCoupon(String nickName, String url) {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setTitle(nickName + "送您一张优惠券");
        onekeyShare.setText("快来领取吧！");
        // The business avatar is also the share image, and it is null when the caller sent no
        // urlHeader.
        onekeyShare.setImageUrl(urlHeader);
        onekeyShare.setUrl(url);
        onekeyShare.show(MobSDK.getContext());
    }

    @Override
    public void onError(String msg) {
        // a missing share setting only leaves the share tip hidden
        if (!TextUtils.isEmpty(msg) && !msg.contains("系统繁忙")) {
            showToast(msg);
        }
    }
}
