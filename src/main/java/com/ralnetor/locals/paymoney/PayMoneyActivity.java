/*
 * Runs the screen for paying a merchant: the user types an amount, may pick a coupon from one of
 * two grids and may switch a cash-coupon deduction on or off, then creates an order and pays from
 * balance, Alipay or WeChat. Amounts are longs in ten-thousandths of a yuan. payPrice is the
 * running total that the text watcher, the coupon adapters and the lldikou toggle each adjust by
 * adding back an earlier deduction and subtracting a new one. Presenter replies arrive in the
 * success callbacks and onError, which fill state and re-enable canClick. Payment needs
 * createOrder first, because successCreateOrder supplies the orderId that every payment request
 * sends.
 */
package com.ralnetor.locals.paymoney;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.PayResult;
import com.ralnetor.locals.addadcost.WxPayBean;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.patpwd.OnPasswordInputFinish;
import com.ralnetor.locals.view.patpwd.PasswordView;
import com.ralnetor.locals.youhuiquan.MyYouhuiquanListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayMoneyActivity extends BaseMvpActivity<AddAdCostPresenter> implements AddAdCostConstract.View {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.queding)
    ImageView queding;
    /**
     * Request body for presenter.createOrder, filled in the queding branch of onViewClicked.
     */
    private Map<String, Object> createParams = new ArrayMap<>();
    /**
     * Query for the user's unused coupons at this merchant, sent once from initView: page 1, up to
     * 100 entries, useStatus 0.
     */
    private Map<String, Object> youhuiquanParams = new ArrayMap<>();
    private YouhuiquanAdapter youhuiquanAdapter;
    /**
     * Type 2 coupons shown in recyclerView1; each has a spending threshold (withAmount) and a face
     * value (usedAmount), both in ten-thousandths of a yuan.
     */
    private List<MyYouhuiquanListBean.ListBean> youhuiquanList = new ArrayList<>();
    private boolean yhselect;
    private HongbaoquanAdapter hongbaoquanAdapter;
    /**
     * Type 3 and type 10 coupons shown in recyclerView2; these are checked only against their face
     * value and show no threshold.
     */
    private List<MyYouhuiquanListBean.ListBean> hongbaoquanList = new ArrayList<>();
    private boolean hbselect;
    /**
     * df prints yuan with two decimals. df2 rounds to a whole number and turns a typed amount into
     * ten-thousandths, e.g. "12.5" times 10000 gives "125000".
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    private DecimalFormat df2 = new DecimalFormat("####0");
    /**
     * Face value of the selected first-grid coupon that is currently taken off payPrice, or 0 when
     * none is selected; null until the amount is first edited.
     */
    Long youhuiprice;
    /**
     * Same as youhuiprice, for the selected second-grid coupon.
     */
    Long hongbaoprice;
    private String businessId;
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.pay)
    LinearLayout pay;
    /**
     * When set, the screen was opened from a scanned code and loads merchant details from the
     * server instead of reading them from intent extras.
     */
    private String qrcode;
    /**
     * Gate for onViewClicked. It is set false on entry and set true again by the branch itself,
     * onError, successCreateOrder, a failed Alipay result or onResume, so a tap cannot send a
     * second request while one is pending.
     */
    private boolean canClick = true;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.dikou)
    TextView dikou;
    /**
     * Cash-coupon balance as loaded; each amount edit resets dikouprice to this value before
     * capping it again.
     */
    Long first = 0L;
    /**
     * Coupon ids as strings, sent as couponIssueIds: the ids of non-grid coupons added while the
     * list loads, plus the id of the grid coupon selected by a click.
     */
    private List<String> couponidsList = new ArrayList<>();
    /**
     * Share campaign settings: the share tip shows only when reward is non-zero and status is 1;
     * reward is in ten-thousandths of a yuan.
     */
    private int status = 0;
    private int reward;
    private int threshold;
    private Map<String, Object> shareparams = new ArrayMap<>();
    private String lat;
    private String lng;
    private Map<String, Object> alipayParams = new ArrayMap<>();
    private String orderNo;
    /**
     * Set by successCreateOrder and sent with every payment request, so a payment can only follow
     * order creation.
     */
    private int orderId;
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * 0 for balance, 1 for Alipay, 2 for WeChat; set in onViewClicked and read by successAlipay to
     * choose the next step.
     */
    private int payType = 0;
    @BindView(R.id.ivdikou)
    ImageView ivdikou;
    /**
     * Distance to the merchant in metres, compared with lengthLimit to decide which share flow the
     * share tip starts.
     */
    private double length;
    /**
     * Percent of the amount that is actually charged. At 100 the cash coupon cannot lower the
     * price; otherwise it can cover at most (100 - ratio) percent of the amount.
     */
    private int ratio;
    @BindView(R.id.lldikou)
    LinearLayout lldikou;
    /**
     * Cash-coupon deduction in ten-thousandths of a yuan, capped by the text watcher and taken off
     * payPrice while ivdikou is shown.
     */
    Long dikouprice = 0L;
    @BindView(R.id.newpwd)
    RelativeLayout newpwd;
    @BindView(R.id.set)
    TextView set;
    @BindView(R.id.pwd_view)
    PasswordView pwdView;
    @BindView(R.id.pop_pwd)
    RelativeLayout popPwd;
    /**
     * Amount to pay in ten-thousandths of a yuan, sent with both the order and the payment
     * request.
     */
    private long payPrice;
    private int couponId = 0;
    @BindView(R.id.shareTip)
    TextView shareTip;
    private Integer lengthLimit;
    private String urlHeader;
    private String urlShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        ButterKnife.bind(this);
        // When this extra is empty or missing, initView reads the merchant data from the other
        // intent extras.
        qrcode = getIntent().getStringExtra("qrcode");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables taps when the screen comes back; the Alipay and WeChat branches leave
        // canClick false and rely on a callback or this.
        canClick = true;
    }

    @Override
    protected AddAdCostPresenter createPresenter() {
        return new AddAdCostPresenter();
    }

    @Override
    protected void initView() {
        // Shows the account balance, converted from ten-thousandths to yuan.
        yumoney.setText(df.format(UserInfo.balance / 10000));
        // Without a scanned code the caller passes every merchant and share setting as an extra.
        // ratio defaults to 100, which means no cash-coupon deduction.
        if (TextUtils.isEmpty(qrcode)) {
            status = getIntent().getIntExtra("status", 0);
            businessId = getIntent().getStringExtra("businessId");
            ratio = getIntent().getIntExtra("ratio", 100);
            lengthLimit = getIntent().getIntExtra("lengthLimit", 0);
            reward = getIntent().getIntExtra("reward", 0);
            threshold = getIntent().getIntExtra("threshold", 0);
            name.setText(getIntent().getStringExtra("name"));
            length = getIntent().getDoubleExtra("length", 0);
            urlHeader = getIntent().getStringExtra("urlHeader");
            urlShare = getIntent().getStringExtra("urlShare");
            lng = getIntent().getStringExtra("lng");
            lat = getIntent().getStringExtra("lat");

            // The share tip is offered only when a reward exists and the campaign status is 1.
            if (reward != 0 && status == 1) {
                shareTip.setVisibility(View.VISIBLE);
                // reward / 10000 is integer division, so 55000 is shown as 5 yuan.
                shareTip.setText("分享" + threshold + "人领券，获得" + (reward / 10000) + "元优惠券  >");
            } else {
                shareTip.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(urlHeader)) {
                Glide.with(getContext()).load(urlHeader).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
            }
        } else {
            // With a scanned code the location comes from stored preferences, and the share
            // settings and merchant details are fetched; successPayShareInfo and
            // successBusinessDetail fill the same fields that the intent path sets.
            lat = SPUtils.getStringValue(PayMoneyActivity.this, "latitude", "");
            lng = SPUtils.getStringValue(PayMoneyActivity.this, "longitude", "");
            businessId = getIntent().getStringExtra("businessId");
            presenter.shareInfo();
            presenter.businessDetail("v1/business/" + businessId);
        }
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        // Both coupon grids show three coupons per row.
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemDecoration decoration1 = new Api21ItemDivider(Color.TRANSPARENT, 60, 30);
        recyclerView1.addItemDecoration(decoration1);
        youhuiquanAdapter = new YouhuiquanAdapter();
        recyclerView1.setAdapter(youhuiquanAdapter);

        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemDecoration decoration2 = new Api21ItemDivider(Color.TRANSPARENT, 60, 30);
        recyclerView2.addItemDecoration(decoration1);
        hongbaoquanAdapter = new HongbaoquanAdapter();
        recyclerView2.setAdapter(hongbaoquanAdapter);

        youhuiquanParams.put("pageNum", 1);
        youhuiquanParams.put("pageSize", 100);
        youhuiquanParams.put("useStatus", 0);
        youhuiquanParams.put("businessId", businessId);
        // successMyYouhuiquanList sorts the reply by type into the two grids and the cash coupon.
        presenter.myYouhuiquanList(youhuiquanParams);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a lone dot cannot be parsed, so only the label is reset and
                // payPrice keeps its previous value.
                if (TextUtils.isEmpty(money.getText().toString()) || ".".equals(money.getText().toString())) {
                    tip.setText("实付金额：0元");
                    return;
                }
                // Any edit clears the coupon selections in both grids, because availability
                // depends on the amount, and removes those coupons' ids from couponidsList.
                if (youhuiquanList.size() > 0) {
                    for (int i = 0; i < youhuiquanList.size(); i++) {
                        youhuiquanList.get(i).setSelect(false);
                        couponidsList.remove("" + youhuiquanList.get(i).getId());
                    }
                }
                if (hongbaoquanList.size() > 0) {
                    for (int i = 0; i < hongbaoquanList.size(); i++) {
                        hongbaoquanList.get(i).setSelect(false);
                        couponidsList.remove("" + hongbaoquanList.get(i).getId());
                    }
                }
                // Starts the cash-coupon deduction again from the full balance so it can be capped
                // for the new amount.
                dikouprice = first;

                youhuiquanAdapter.notifyDataSetChanged();
                hongbaoquanAdapter.notifyDataSetChanged();
                // Both coupon deductions are zeroed because payPrice is recomputed below from the
                // raw amount.
                youhuiprice = 0L;
                hongbaoprice = 0L;

                // At ratio 100 the cash coupon has no effect, so payPrice is simply the amount in
                // ten-thousandths.
                if (ratio == 100) {
                    payPrice = Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000));
                } else {
                    // The deduction is capped at (100 - ratio) percent of the amount. For 50 yuan
                    // at ratio 90 the amount is 500000 and the cap is 50000: a balance of 20000
                    // stays and leaves 480000 to pay, while a balance of 80000 is cut to round(50
                    // * 10) * 100 = 50000 and leaves 450000.
                    if (dikouprice < Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) * (100 - ratio) / 100.0) {
                        // The deduction is subtracted only while ivdikou is shown; otherwise the
                        // full amount is due.
                        if (!ivdikou.isShown()) {
                            payPrice = Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000));
                        } else {
                            payPrice = Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - dikouprice;
                        }
                    } else {
                        dikouprice = Math.round(Double.parseDouble(money.getText().toString()) * (100 - ratio)) * 100;
                        if (!ivdikou.isShown()) {
                            payPrice = Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000));
                        } else {
                            payPrice = Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - dikouprice;
                        }
                    }
                }

                // payPrice / 10000.0 always prints at least one decimal, e.g. 450000 prints as
                // 45.0.
                tip.setText(String.format("实付金额：%s元", payPrice / 10000.0));

            }
        });

        findViewById(R.id.shareTip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A coupon-share task is created only while the campaign is active and length is
                // within lengthLimit. Otherwise a generic invitation link is shared.
                if (status == 1 && lengthLimit != null && length <= lengthLimit) {
                    shareparams.put("businessId", businessId);
                    shareparams.put("lat", lat);
                    shareparams.put("lng", lng);
                    presenter.createShare(shareparams);
                } else {
                    OnekeyShare keyShare = new OnekeyShare();
                    keyShare.setTitle(UserInfo.nickname + "邀请您注册");
                    keyShare.setText("免费领取现金券！");
                    keyShare.setImageUrl("https://static.shop.example/share/108.png");
                    keyShare.setUrl("https://api.shop.example/register.html?inviter=" + UserInfo.username + "&nickname=" + UserInfo.nickname);
                    keyShare.show(MobSDK.getContext());
                }
            }
        });

        initEditPwd();
        initPwd();
    }

    @Override
    protected void initData() {
        // successUserInfo refreshes the balance label.
        presenter.userInfo();
    }

    @OnClick({R.id.yuepay, R.id.lldikou, R.id.queding, R.id.paybg, R.id.alipay, R.id.wxpay})
    public void onViewClicked(View view) {
        // Taps are ignored while an earlier request is still pending.
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                case R.id.yuepay://余额支付
                    payType = 0;
                    paybg.setVisibility(View.GONE);
                    // The password popup appears when either the stored flag or the user profile
                    // reports a pay password; only when both report none does the set-password
                    // prompt appear.
                    if (SPUtils.getIntValue(getContext(), "isSetPayPass", 0) == 0) {
                        if (UserInfo.isSetPayPass == 0) {
                            newpwd.setVisibility(View.VISIBLE);
                        } else {
                            popPwd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        popPwd.setVisibility(View.VISIBLE);
                    }
                    canClick = true;
                    break;
                case R.id.alipay://支付宝
                    payType = 1;
                    // Asks the server to start payment for the created order. canClick stays false
                    // until onError, a failed Alipay result or onResume.
                    alipayParams.put("amount", payPrice);
                    alipayParams.put("type", 6);
                    alipayParams.put("payType", payType);
                    alipayParams.put("orderId", orderId);
                    presenter.alipay(alipayParams);
                    paybg.setVisibility(View.GONE);
                    break;
                case R.id.wxpay://微信
                    // Sends the same request as Alipay; only payType differs, and successAlipay
                    // uses it to parse the reply as WeChat parameters.
                    payType = 2;
                    alipayParams.put("amount", payPrice);
                    alipayParams.put("type", 6);
                    alipayParams.put("payType", payType);
                    alipayParams.put("orderId", orderId);
                    presenter.alipay(alipayParams);
                    paybg.setVisibility(View.GONE);
                    break;
                case R.id.lldikou:
                    // Toggles the cash-coupon deduction by adding it back to payPrice or taking it
                    // off. For example, 450000 with a 50000 deduction becomes 500000 when the
                    // deduction is switched off.
                    if (ivdikou.isShown()) {
                        ivdikou.setVisibility(View.GONE);
                        payPrice = payPrice + dikouprice;
                        canClick = true;
                    } else {
                        ivdikou.setVisibility(View.VISIBLE);
                        payPrice = payPrice - dikouprice;
                        canClick = true;
                    }
                    tip.setText(String.format("实付金额：%s元", Double.parseDouble("" + payPrice) / 10000.0));
                    break;
                case R.id.paybg:
                    paybg.setVisibility(View.GONE);
                    canClick = true;
                    break;

                case R.id.queding:
                    // Same input check as the text watcher: an empty field or a lone dot is
                    // rejected.
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                        canClick = true;
                        return;
                    }
                    if (".".equals(money.getText().toString())) {
                        Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
                        canClick = true;
                        return;
                    }
                    createParams.put("businessId", businessId);
                    createParams.put("payPrice", payPrice);
                    createParams.put("totalPrice", Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)));
                    // The total discount is the amount minus what the ratio charges after coupons.
                    // For 500000 with a 100000 coupon at ratio 90 it is 500000 - 400000 * 90 /
                    // 100.0 = 140000.0, stored as a double.
                    createParams.put("totalDiscount", Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - (Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - youhuiprice - hongbaoprice) * ratio / 100.0);
                    createParams.put("userId", UserInfo.id);
                    // While the deduction is switched off, the cash coupon's id is left out of
                    // couponIssueIds; the removal changes the shared list itself.
                    if (couponidsList.size() > 0) {
                        if (!ivdikou.isShown()) {
                            couponidsList.remove(dikouId);
                        }
                        createParams.put("couponIssueIds", couponidsList.toArray());
                    }
                    // successCreateOrder receives the reply and opens the payment sheet.
                    presenter.createOrder(createParams);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Adapter for the type 2 coupons. The bind step applies the selected coupon's value to
     * payPrice, not the click, so a click only changes flags and triggers a rebind.
     */
    class YouhuiquanAdapter extends RecyclerView.Adapter<YouhuiquanAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youhuiquan, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A coupon is usable when the amount in ten-thousandths reaches its withAmount; 50
            // yuan meets a threshold of 500000.
            if (!TextUtils.isEmpty(money.getText().toString()) && Double.parseDouble(money.getText().toString()) * 10000 >= youhuiquanList.get(position).getWithAmount()) {
                // When a selected row is bound, every second-grid coupon is deselected and its
                // deduction returned to payPrice, so coupons from the two grids are not combined.
                if (youhuiquanList.get(position).isSelect()) {
                    if (hongbaoquanList.size() > 0) {
                        for (int i = 0; i < hongbaoquanList.size(); i++) {
                            hongbaoquanList.get(i).setSelect(false);
                            couponidsList.remove("" + hongbaoquanList.get(i).getId());
                        }
                    }
                    hongbaoquanAdapter.notifyDataSetChanged();
                    if (hongbaoprice != null) {
                        payPrice = payPrice + hongbaoprice;
                        hongbaoprice = 0L;
                    }
                    // Adds back the previous value and subtracts this one, so binding the same
                    // selected row again, for example on scroll, leaves payPrice unchanged.
                    if (youhuiprice != null) {
                        payPrice = payPrice + youhuiprice;
                    }
                    youhuiprice = (long) youhuiquanList.get(position).getUsedAmount();
                    holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_sele));
                    payPrice = payPrice - youhuiprice;
                    tip.setText(String.format("实付金额：%s元", Double.parseDouble("" + payPrice) / 10000.0));
                } else {
                    holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_unsele));
                    tip.setText(String.format("实付金额：%s元", Double.parseDouble("" + payPrice) / 10000.0));
                }
                // The click handler reads this flag to decide whether the coupon may be toggled.
                youhuiquanList.get(position).setCanSelect(true);
            } else {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_bukeyong));
                youhuiquanList.get(position).setCanSelect(false);
            }

            if (youhuiquanList.get(position).getUsedAmount() != null) {
                // Face values of 100 yuan (1000000) or more use smaller text.
                if (youhuiquanList.get(position).getUsedAmount() >= 1000000) {
                    holder.usedAmount.setTextSize(10);
                } else {
                    holder.usedAmount.setTextSize(12);
                }
                holder.usedAmount.setText(df2.format((double) youhuiquanList.get(position).getUsedAmount() / 10000));
            }
            if (youhuiquanList.get(position).getWithAmount() != null)
                holder.withAmount.setText(String.format("满%s元可用", df2.format((double) youhuiquanList.get(position).getWithAmount() / 10000)));
            // Uses the first ten characters of validEndTime, so the string must be at least that
            // long.
            holder.time.setText(String.format("%s前使用", youhuiquanList.get(position).getValidEndTime().substring(0, 10)));
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (youhuiquanList.get(position).isCanSelect()) {
                        // Deselecting returns this coupon's value to payPrice and removes its id.
                        if (youhuiquanList.get(position).isSelect()) {
                            youhuiquanList.get(position).setSelect(false);
                            payPrice = payPrice + youhuiprice;
                            youhuiprice = 0L;
                            couponId = youhuiquanList.get(position).getId();
                            couponidsList.remove(couponId + "");
                        } else {
                            // Selecting clears every other row in this grid and returns the old
                            // value below; the rebind then subtracts the new one. For example,
                            // with payPrice 500000 and no coupon selected, the click adds 0, then
                            // the bind sets youhuiprice to 50000 and payPrice to 450000.
                            for (int i = 0; i < youhuiquanList.size(); i++) {
                                if (i == position) {
                                    youhuiquanList.get(i).setSelect(true);
                                } else {
                                    youhuiquanList.get(i).setSelect(false);
                                }
                            }
                            couponId = youhuiquanList.get(position).getId();
                            // drop the ids of this list's coupons before adding the newly selected one
                            if (couponidsList != null) {
                                for (int i = youhuiquanList.size() - 1; i >= 0; i--) {
                                    if (couponidsList.contains("" + youhuiquanList.get(i).getId())) {
                                        couponidsList.remove("" + youhuiquanList.get(i).getId());
                                    }
                                }
                            }
                            if (!couponidsList.contains("" + couponId)) {
                                couponidsList.add("" + couponId);
                            }
                            payPrice = payPrice + youhuiprice;
                            youhuiprice = 0L;
                        }
                        // Rebinding every row runs the pricing in onBindViewHolder.
                        notifyDataSetChanged();
                    } else {
                        // Shown when the amount is below this coupon's threshold.
                        showToast("此优惠券不可用");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return youhuiquanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.usedAmount)
            TextView usedAmount;
            @BindView(R.id.withAmount)
            TextView withAmount;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.item)
            RelativeLayout item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Follows the same select-then-rebind pricing as YouhuiquanAdapter for type 3 and type 10
     * coupons, using the same item layout.
     */
    class HongbaoquanAdapter extends RecyclerView.Adapter<HongbaoquanAdapter.ViewHolder> {

        @NonNull
        @Override
        public HongbaoquanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youhuiquan, parent, false);
            return new HongbaoquanAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Unlike the first grid, the amount must be strictly greater than the face value, so a
            // 50 yuan amount cannot use a 50 yuan coupon.
            if (!TextUtils.isEmpty(money.getText().toString()) && Double.parseDouble(money.getText().toString()) * 10000 > hongbaoquanList.get(position).getUsedAmount()) {
                if (hongbaoquanList.get(position).isSelect()) {
                    // Binding a selected row here deselects every first-grid coupon and returns
                    // its deduction to payPrice.
                    if (youhuiquanList.size() > 0) {
                        for (int i = 0; i < youhuiquanList.size(); i++) {
                            youhuiquanList.get(i).setSelect(false);
                            couponidsList.remove("" + youhuiquanList.get(i).getId());
                        }
                    }
                    youhuiquanAdapter.notifyDataSetChanged();
                    if (youhuiprice != null) {
                        payPrice = payPrice + youhuiprice;
                        youhuiprice = 0L;
                    }
                    // Adding back the earlier value before subtracting keeps repeated binds of
                    // this row from deducting twice.
                    if (hongbaoprice != null) {
                        payPrice = payPrice + hongbaoprice;
                    }
                    hongbaoprice = (long) hongbaoquanList.get(position).getUsedAmount();
                    holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_sele));
                    payPrice = payPrice - hongbaoprice;
                    tip.setText(String.format("实付金额：%s元", Double.parseDouble("" + payPrice) / 10000.0));
                } else {
                    holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_unsele));
                }
                hongbaoquanList.get(position).setCanSelect(true);
            } else {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_bukeyong));
                hongbaoquanList.get(position).setCanSelect(false);
            }
            // These coupons have no spending threshold, so the threshold text is hidden.
            holder.withAmount.setVisibility(View.GONE);
            if (hongbaoquanList.get(position).getUsedAmount() != null) {
                if (hongbaoquanList.get(position).getUsedAmount() >= 1000000) {
                    holder.usedAmount.setTextSize(10);
                } else {
                    holder.usedAmount.setTextSize(12);
                }
                holder.usedAmount.setText(df2.format((double) hongbaoquanList.get(position).getUsedAmount() / 10000));
            }
            holder.time.setText(String.format("%s前使用", hongbaoquanList.get(position).getValidEndTime().substring(0, 10)));
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling works as in the first grid: the old value is returned here and the
                    // rebind subtracts the new one.
                    if (hongbaoquanList.get(position).isCanSelect()) {
                        if (hongbaoquanList.get(position).isSelect()) {
                            hongbaoquanList.get(position).setSelect(false);
                            payPrice = payPrice + hongbaoprice;
                            hongbaoprice = 0L;
                            couponId = hongbaoquanList.get(position).getId();
                            couponidsList.remove(couponId + "");
                        } else {
                            for (int i = 0; i < hongbaoquanList.size(); i++) {
                                if (i == position) {
                                    hongbaoquanList.get(i).setSelect(true);
                                } else {
                                    hongbaoquanList.get(i).setSelect(false);
                                }
                            }
                            couponId = hongbaoquanList.get(position).getId();
                            // drop the ids of this list's coupons before adding the newly selected one
                            if (couponidsList != null) {
                                for (int i = hongbaoquanList.size() - 1; i >= 0; i--) {
                                    if (couponidsList.contains("" + hongbaoquanList.get(i).getId())) {
                                        couponidsList.remove("" + hongbaoquanList.get(i).getId());
                                    }
                                }
                            }
                            if (!couponidsList.contains("" + couponId)) {
                                couponidsList.add("" + couponId);
                            }
                            payPrice = payPrice + hongbaoprice;
                            hongbaoprice = 0L;
                        }
                        notifyDataSetChanged();
                    } else {
                        showToast("此红包券不可用");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hongbaoquanList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.usedAmount)
            TextView usedAmount;
            @BindView(R.id.withAmount)
            TextView withAmount;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.item)
            RelativeLayout item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg) {
        // Any failure re-enables taps. One specific server message means no pay password exists,
        // and it shows the set-password prompt instead of a toast.
        canClick = true;
        if ("您还没有设置支付密码，点击前往设置".equals(msg)) {
            newpwd.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void successPayShareInfo(PayShareBean bean) {
        // Fills the share settings for the scanned-code path; a null reply sets reward to 0 and
        // hides the tip. lengthLimit takes the campaign's distance.
        if (bean != null) {
            reward = bean.getReward();
            threshold = bean.getThreshold();
            status = bean.getStatus();
            if (reward != 0 && status == 1) {
                shareTip.setVisibility(View.VISIBLE);
                shareTip.setText("分享" + threshold + "人领券，获得" + (reward / 10000) + "元优惠券  >");
            } else {
                shareTip.setVisibility(View.GONE);
            }
            lengthLimit = bean.getDistance();
        } else {
            reward = 0;
            shareTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void successBusinessDetail(BusinessDetailBean bean) {
        // Fills merchant data for the scanned-code path. The distance is computed only when a
        // stored location exists; otherwise length keeps its earlier value.
        if (bean != null) {
            status = bean.getStatus();
            ratio = bean.getRatio();
            name.setText(bean.getName());
            urlHeader = "https://api.shop.example/upload/" + bean.getImage();
            String lat = SPUtils.getStringValue(getContext(), "latitude", "");
            String lng = SPUtils.getStringValue(getContext(), "longitude", "");
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                length = Distance(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
            }
            if (!TextUtils.isEmpty(bean.getImage())) {
                Glide.with(getContext()).load("https://api.shop.example/upload/" + bean.getImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
            }
        }
    }

    /**
     * Sorts the loaded coupons: type 2 goes to the first grid, types 3 and 10 to the second, and
     * any other type is treated as the cash coupon. For the cash coupon its id goes into
     * couponidsList and its balance becomes first and dikouprice; with several such entries the
     * last balance is kept.
     */
    @Override
    public void successMyYouhuiquanList(MyYouhuiquanListBean bean) {
        dikou.setText("现金券(剩余￥0.0元)");
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int i = 0; i < bean.getList().size(); i++) {
                if (bean.getList().get(i).getType() == 2) {
                    youhuiquanList.add(bean.getList().get(i));
                } else if (bean.getList().get(i).getType() == 3 || bean.getList().get(i).getType() == 10) {
                    hongbaoquanList.add(bean.getList().get(i));
                } else {
                    if (!couponidsList.contains(bean.getList().get(i).getId())) {
                        couponidsList.add(bean.getList().get(i).getId() + "");
                    }
                    first = bean.getList().get(i).getBalance();
                    dikouprice = bean.getList().get(i).getBalance();
                    if (bean.getList().get(i).getType() == 1) {
                        // Only a type 1 cash coupon sets dikouId, the id that is dropped when the
                        // deduction is switched off.
                        dikouId = bean.getList().get(i).getId() + "";
                    }
                    // At ratio 100 only the balance is shown; otherwise the ratio follows as a
                    // two-decimal fraction, e.g. 85 shows 0.85.
                    if (1 == ((double) ratio / 100)) {
                        dikou.setText("现金券(剩余￥" + df.format((double) bean.getList().get(i).getBalance() / 10000) + "元)");
                    } else {
                        dikou.setText("现金券(剩余￥" + df.format((double) bean.getList().get(i).getBalance() / 10000) + "元)    " + df.format((double) ratio / 100) + "折");
                    }
                }
            }
            // A grid with no coupons is hidden together with its header and divider.
            if (youhuiquanList.size() <= 0) {
                linearLayout1.setVisibility(View.GONE);
                recyclerView1.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
            }
            if (hongbaoquanList.size() <= 0) {
                linearLayout2.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
            }

            youhuiquanAdapter.notifyDataSetChanged();
            hongbaoquanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Id of the type 1 cash coupon; stays empty when none is loaded.
     */
    String dikouId = "";

    @Override
    public void successCreateOrder(PayOrderBean data) {
        // Stores the order number and id for the payment request and slides the payment sheet up
        // from one sheet-height below over 300 ms. Taps are re-enabled so a payment method can be
        // chosen.
        orderNo = data.getOrderNo();
        paybg.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(300);
        pay.setAnimation(translateAnimation);
        canClick = true;
        orderId = data.getId();
    }

    @Override
    public void successAlipay(String orderInfo) {
        // Handles the payment reply for all three pay types, because each of them calls
        // presenter.alipay. Before branching it saves a payment summary in the Base fields and in
        // preferences under the same keys.
        Log.e("----", "alipay:" + orderInfo);

        orderNoBase = orderNo;
        // The discount shown is the amount minus payPrice, e.g. (500000 - 450000) / 10000 gives
        // ￥5.00.
        youhuizongeBase = "￥" + df.format((double) (Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - payPrice) / 10000);
        zhifuBase = "￥" + df.format((double) payPrice / 10000);
        orderMoneyBase = "￥" + df.format(Double.parseDouble(money.getText().toString()));
        nameBase = name.getText().toString();
        businessIdBase = businessId;
        urlHeaderBase = urlHeader;
        urlShareBase = urlShare;
        lngBase = lng;
        latBase = lat;
        lengthBase = length;
        lengthLimitBase = lengthLimit;

        SPUtils.putStringValue(getContext(), "orderNoBase", orderNoBase);
        SPUtils.putStringValue(getContext(), "youhuizongeBase", youhuizongeBase);
        SPUtils.putStringValue(getContext(), "zhifuBase", zhifuBase);
        SPUtils.putStringValue(getContext(), "orderMoneyBase", orderMoneyBase);
        SPUtils.putStringValue(getContext(), "nameBase", nameBase);
        SPUtils.putStringValue(getContext(), "businessIdBase", businessIdBase);
        SPUtils.putStringValue(getContext(), "urlHeaderBase", urlHeaderBase);
        SPUtils.putStringValue(getContext(), "urlShareBase", urlShareBase);
        SPUtils.putStringValue(getContext(), "lngBase", lngBase);
        SPUtils.putStringValue(getContext(), "latBase", latBase);
        SPUtils.putStringValue(getContext(), "lengthBase", lengthBase + "");
        SPUtils.putStringValue(getContext(), "lengthLimitBase", lengthLimitBase + "");

        Log.e("----", "---id" + businessIdBase);

        switch (payType) {
            case 0:
                // A balance payment needs no outside app, so the success screen opens directly and
                // this screen closes.
                startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                        .putExtra("orderNo", orderNoBase)
                        .putExtra("youhuizonge", youhuizongeBase)
                        .putExtra("orderMoney", "￥" + df.format(Double.parseDouble(money.getText().toString())))
                        .putExtra("zhifu", zhifuBase)
                        .putExtra("name", nameBase)
                        .putExtra("businessId", businessIdBase)
                        .putExtra("urlHeader", urlHeaderBase)
                        .putExtra("urlShare", urlShareBase)
                        .putExtra("lng", lngBase)
                        .putExtra("lat", latBase)
                        .putExtra("length", lengthBase)
                        .putExtra("lengthLimit", lengthLimitBase));
                ActivityUtils.finishActivity(mActivity);
                break;
            case 1:
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                // posts the result map to mHandler as message 1.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayMoneyActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                // For WeChat the reply string is JSON holding the prepay parameters.
                WxPayBean wxPayBean = new Gson().fromJson(orderInfo, WxPayBean.class);
                startWechatPay(wxPayBean);
                break;
        }
    }

    @Override
    public void successUserInfo(UserInfo userInfo) {
        // Refreshes the balance label after initData's profile request.
        yumoney.setText(df.format(UserInfo.balance / 10000));
    }

    @Override
    public void successCreateShare(CreateShareBean createShareBean) {
        // Shares a coupon link for the newly created share task; urlShare is kept so it can be
        // passed on to the success screen.
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setTitle(createShareBean.getNickName() + "送您一张优惠券");
        onekeyShare.setText("快来领取吧！");
        onekeyShare.setImageUrl(urlHeader);
        urlShare = "https://api.shop.example/get-coupon.html?share-task-id=" + createShareBean.getId();
        onekeyShare.setUrl(urlShare);
        onekeyShare.show(MobSDK.getContext());
    }


    private void startWechatPay(WxPayBean wxPayBean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The app is registered with the WeChat API before the payment request is sent.
        iwxapi.registerApp("YOUR_WX_APP_ID");
        PayReq payReq = new PayReq();              //调起微信的对象
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = wxPayBean.getPartnerId();   //商户号
        payReq.prepayId = wxPayBean.getPrepayId();    //预付款ID
        payReq.packageValue = "Sign=WXPay";             //扩展字段，固定填写Sign=WXPay
        payReq.nonceStr = wxPayBean.getNonceStr();      //随机字符串

        payReq.timeStamp = wxPayBean.getTimeStamp();          //时间戳
        payReq.sign = wxPayBean.getSign();         //签名
        iwxapi.sendReq(payReq);                  //发送调起微信的请求
    }

    /**
     * Estimates the distance in metres on a flat approximation: the longitude gap is scaled by the
     * cosine of the mean latitude, both gaps are converted from degrees using the Earth radius,
     * then combined with hypot and rounded half-up to two decimals. A 0.01 degree latitude gap
     * with no longitude gap gives about 1111.95.
     */
    public Double Distance(double lat1, double lng1, double lat2, double lng2) {
        Double R = 6370996.81; // 地球半径
        Double x = (lng2 - lng1) * Math.PI * R * Math.cos((lat1 + lat2) / 2.0 * Math.PI / 180.0) / 180.0;
        Double y = (lat2 - lat1) * Math.PI * R / 180.0;
        Double d = Math.hypot(x, y);
        return new BigDecimal(d.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so Alipay results
     * posted from the worker thread are handled on that thread and can update views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("ShowToast")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // On success it passes the same summary values that successAlipay saved,
                        // recomputed from the current fields, and closes this screen.
                        startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                                .putExtra("orderNo", orderNo)
                                .putExtra("youhuizonge", "￥" + df.format((double) (Long.parseLong(df2.format(Double.parseDouble(money.getText().toString()) * 10000)) - payPrice) / 10000))
                                .putExtra("orderMoney", "￥" + df.format(Double.parseDouble(money.getText().toString())))
                                .putExtra("zhifu", "￥" + df.format((double) payPrice / 10000))
                                .putExtra("name", name.getText().toString())
                                .putExtra("businessId", businessId)
                                .putExtra("urlHeader", urlHeader)
                                .putExtra("urlShare", urlShare)
                                .putExtra("lng", lng)
                                .putExtra("lat", lat)
                                .putExtra("length", length)
                                .putExtra("lengthLimit", lengthLimit));
                        ActivityUtils.finishActivity(mActivity);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending result only shows a toast and leaves canClick false until
                        // onResume or an error.
                        Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        // Any other status re-enables taps so the user can try again.
                        canClick = true;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void initEditPwd() {
        // Entering the full password sends a balance payment with the MD5 of the password in
        // remark. The reply goes to successAlipay, which opens the success screen for payType 0.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                alipayParams.put("remark", MD5Util.getMD5Str(pwdView.pwd()));
                presenter.alipay(alipayParams);
            }
        });

        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only hides the popup; the yuepay branch has already re-enabled taps.
                popPwd.setVisibility(View.GONE);
            }
        });
    }

    private void initPwd() {
        // The empty listener makes the prompt consume taps so they do not reach the views beneath
        // it.
        newpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to set a password also closes this screen, so the payment has to start
                // over afterwards.
                startActivity(new Intent(getContext(), PayPwdActivity.class));
                newpwd.setVisibility(View.GONE);
                ActivityUtils.finishActivity(mActivity);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newpwd.setVisibility(View.GONE);
            }
        });
    }
}
