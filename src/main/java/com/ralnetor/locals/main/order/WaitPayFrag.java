/*
 * Shows orders with status 1 in a paged, pull-to-refresh list and takes payment for one of them by
 * balance, Alipay or WeChat. List requests go through the presenter with one shared parameter map.
 * successOrderList appends each returned page and records which page loaded, while refresh and
 * search clear the list and restart at page one. Tapping a row's pay button copies that order's
 * data into fields and shows a chooser. The chooser's click handler picks the channel and calls
 * presenter.alipay, and successAlipay or mHandler finish the flow. The canClick flag stops a
 * second online payment from starting while one is pending.
 */
package com.ralnetor.locals.main.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.PayResult;
import com.ralnetor.locals.addadcost.WxPayBean;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.paymoney.success.PayMoneySuccessActivity;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitPayFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.yuepay)
    LinearLayout yuepay;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.pay)
    LinearLayout pay;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * Request parameters reused by every list call. initView seeds pageNum, pageSize and status 1,
     * and search adds title, which then stays in the map for later refreshes and page loads.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private List<OrderListBean.ListBean> listBeans;
    private Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * Last page that loaded successfully. successOrderList copies it back from params, so a failed
     * load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set from hasNextPage on each successful page. While it is false, load-more only stops the
     * spinner and shows a toast.
     */
    private boolean canLoadMore = false;
    private String keyword;
    /**
     * Guard for onViewClicked. It is cleared on entry and set again at once for the balance, panel
     * and background taps. For Alipay and WeChat it is set again only when onError, successAlipay
     * or mHandler reports back.
     */
    private boolean canClick = true;
    /**
     * True only until the first setUserVisibleHint call, so that first visibility change does not
     * add a refresh on top of the initial load from initView.
     */
    private boolean first = true;
    /**
     * Amounts are integers scaled by 10000, and df rounds to two decimals. For example, a balance
     * of 123456 is formatted as 12.35.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    private DecimalFormat df2 = new DecimalFormat("####0");
    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each later time the tab becomes visible, autoRefresh triggers onRefresh after 200 ms.
        // smartRefresh stays null until initView has bound the views.
        if (isVisibleToUser && !first) {
            if (smartRefresh != null)
                smartRefresh.autoRefresh(200);
        }
        first = false;

    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Falls back to the parent fragment when the no-argument constructor was used. The yuepay
        // case of onViewClicked calls it to ask for the pay password.
        if (orderFragment == null) {
            orderFragment = (OrderFragment) getParentFragment();
        }
        yumoney.setText(df.format(UserInfo.balance/10000.0));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The first page is requested here directly. Later pages and reloads go through the
        // listener below.
        params.put("status", 1);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // Only params is advanced here, and pageNum follows in successOrderList once
                    // the page arrives. For example, with pageNum 1 this requests page 2, and
                    // pageNum becomes 2 on success.
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the request because successOrderList appends instead
                // of replacing.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.orderList(params);
            }
        });
        return view;
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void onError(String error) {
        // Both spinners are stopped because the failed call may have been a refresh or a
        // load-more. canClick is restored so a failed payment request can be tried again.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        Log.e("----", "取消失败:" + error);
        showToast(error);
        canClick = true;
    }

    @Override
    public void receive(String s) {

    }

    @Override
    public void successOrderList(OrderListBean listBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = listBean.isHasNextPage();
        // The cast holds because pageNum is always put into params as an Integer.
        pageNum = (Integer) params.get("pageNum");
        listBeans.addAll(listBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void successAlipay(String orderInfo) {
        Log.e("----", "alipay:" + orderInfo);
        // payType was set by onViewClicked before the request. Balance payment is already complete
        // and goes straight to the success screen, Alipay hands orderInfo to the SDK, and WeChat
        // parses it into a pay request.
        switch (payType) {
            case 0:
                startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                        .putExtra("orderNo", orderNo)
                        .putExtra("youhuizonge", "￥" + (totalPrice-payPrice) / 10000.0)
                        .putExtra("orderMoney", "￥" + totalPrice / 10000.0)
                        .putExtra("name", businessName)
                        .putExtra("businessId", businessId)
                        .putExtra("urlHeader", urlHeader));
                break;
            case 1:
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends. Its result map reaches mHandler
                        // as message 1, and canClick stays false until then.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                WxPayBean bean = new Gson().fromJson(orderInfo, WxPayBean.class);
                startWechatPay(bean);
                // Unlike the Alipay path, canClick is released as soon as the request has been
                // sent to WeChat.
                canClick = true;
                break;
        }
    }

    @Override
    public void successCancelOrder(String ok) {
        // Reloads the list through onRefresh once a cancel succeeds.
        smartRefresh.autoRefresh(200);
    }

    private void startWechatPay(WxPayBean bean) {
        // Builds the PayReq from the fields the server returned in bean. packageValue is the fixed
        // value the WeChat SDK uses for app payments.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerId();
        request.prepayId = bean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        request.sign = bean.getSign();
        msgApi.sendReq(request);
    }

    /**
     * Binds listBeans rows to item_order views and wires each row's pay, cancel and package taps
     * to the fragment's fields and presenter.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_order, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only the item image gets the upload URL prefix; the icon is loaded from getIcon as
            // given.
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.name.setText(listBeans.get(position).getName());
            holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            holder.allmoney.setText("￥" + (listBeans.get(position).getTotalPrice()/10000.0));
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / 10000.0);
            // Holders are reused, so bottom and cancelOrder are made visible first and each status
            // case hides what it does not need. Statuses not listed keep these defaults.
            holder.bottom.setVisibility(View.VISIBLE);
            holder.cancelOrder.setVisibility(View.VISIBLE);
            switch (listBeans.get(position).getStatus()) {
                case 1:
                case 0:
                    // Orders with goodsId 0 keep the cancel button; all others hide both the
                    // cancel and the code buttons.
                    if (listBeans.get(position).getGoodsId() == 0) {
                        holder.cancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        holder.cancelOrder.setVisibility(View.GONE);
                        holder.getCode.setVisibility(View.GONE);
                    }
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.bottom.setVisibility(View.GONE);
                    holder.state.setText("待收货");
                    break;
                case 3:
                    holder.state.setText("待使用");
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.bottom.setVisibility(View.VISIBLE);
                    holder.cancelOrder.setVisibility(View.GONE);
                    holder.pay.setVisibility(View.GONE);
                    break;
                case 5:
                    holder.state.setText("已完成");
                    holder.getCode.setVisibility(View.GONE);
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }
            holder.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paybg.setVisibility(View.VISIBLE);
                    // The tapped order is copied into fragment fields because the chooser, pay(s),
                    // successAlipay and mHandler all read them later. paybg is the chooser
                    // overlay.
                    orderNo = listBeans.get(position).getOrderNo();
                    orderId = listBeans.get(position).getId() + "";
                    payPrice = listBeans.get(position).getPayPrice();
                    totalPrice = listBeans.get(position).getTotalPrice();
                    businessName = listBeans.get(position).getName();
                    businessId = listBeans.get(position).getBusinessId()+"";
                    urlHeader = "https://api.shop.example/upload/" + listBeans.get(position).getImage();
                }
            });
            holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is placed in the request path, and successCancelOrder then
                    // reloads the list.
                    presenter.cancelOrder("v1/order/cancel-order/" + listBeans.get(position).getId());
                }
            });
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with goodsId 0 do nothing on tap; others open FoodDetailActivity with
                    // that goods id.
                    if (listBeans.get(position).getGoodsId()==0)return;
                    startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id",listBeans.get(position).getGoodsId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tubiao)
            ImageView tubiao;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.state)
            TextView state;
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.allmoney)
            TextView allmoney;
            @BindView(R.id.youhuimoney)
            TextView youhuimoney;
            @BindView(R.id.pay)
            TextView pay;
            @BindView(R.id.cancelOrder)
            TextView cancelOrder;
            @BindView(R.id.getCode)
            TextView getCode;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }

    /**
     * The selected order, filled by a row's pay button in onBindViewHolder; both are null until a
     * pay button is tapped.
     */
    String orderNo, orderId;
    /**
     * Payment parameters shared by the Alipay, WeChat and balance paths. The remark entry added by
     * pay(s) stays in the map for later requests.
     */
    private Map<String, Object> alipayParams = new ArrayMap<>();
    private long payPrice,totalPrice;
    private String businessName,businessId,urlHeader;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        canClick = true;
                        startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                                .putExtra("orderNo", orderNo)
                                .putExtra("youhuizonge", "￥" + (totalPrice-payPrice) / 10000.0)
                                .putExtra("orderMoney", "￥" + totalPrice / 10000.0)
                                .putExtra("name", businessName)
                                .putExtra("businessId", businessId)
                                .putExtra("urlHeader", urlHeader));
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int payType = 0;//0.余额1.支付宝2微信
    private OrderFragment orderFragment;

    public WaitPayFrag() {
    }

    /**
     * Lets the owning OrderFragment be passed in directly; otherwise initView takes it from
     * getParentFragment.
     */
    public WaitPayFrag(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @OnClick({R.id.yuepay, R.id.pay, R.id.wxpay, R.id.alipay, R.id.paybg})
    public void onViewClicked(View view) {
        // Drops repeated taps while an online payment request is pending.
        if (!canClick)return;
        canClick = false;
        switch (view.getId()) {
            case R.id.yuepay:
                canClick = true;
                payType = 0;
                // When the stored isSetPayPass flag is 0, the code checks UserInfo: if that is 0
                // too, a new password is set up first. In every other case, the existing pay
                // password is asked for.
                if (SPUtils.getIntValue(getContext(), "isSetPayPass", 0) == 0) {
                    if (UserInfo.isSetPayPass == 0) {
                        orderFragment.showNewPwd();
                    } else {
                        orderFragment.showPayPwd();
                    }
                } else {
                    orderFragment.showPayPwd();
                }
                paybg.setVisibility(View.GONE);
                break;
            case R.id.alipay:
                payType = 1;
                // The Alipay and WeChat requests are identical apart from payType, which
                // successAlipay later uses to choose how to handle the reply.
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                presenter.alipay(alipayParams);
                paybg.setVisibility(View.GONE);
                break;
            case R.id.wxpay:
                payType = 2;
                alipayParams.put("amount", payPrice);
                alipayParams.put("type", 6);
                alipayParams.put("payType", payType);
                alipayParams.put("orderId", orderId);
                presenter.alipay(alipayParams);
                paybg.setVisibility(View.GONE);
                break;
            // A tap on the chooser panel itself only releases the guard, so the overlay stays
            // open.
            case R.id.pay:
                canClick = true;
                break;
            case R.id.paybg:
                // A tap on the background closes the chooser without starting a payment.
                paybg.setVisibility(View.GONE);
                canClick = true;
                break;
        }
    }

    public void search(String s) {
        // Clears the list and requests page 1 with the keyword as title. The appended results then
        // start from an empty list.
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        keyword = s;
        params.put("pageNum", 1);
        params.put("title", keyword);
        presenter.orderList(params);
    }

    public void refreshMoney() {
        // Re-reads UserInfo.balance with the same scaling and rounding as initView.
        yumoney.setText(df.format(UserInfo.balance / 10000.0));
    }

    public void pay(String s) {
        // Uses whatever payType was last set, which is 0 after a yuepay tap. s is sent only as its
        // MD5 digest under remark, and a successful reply reaches successAlipay.
        alipayParams.put("amount", payPrice);
        alipayParams.put("type", 6);
        alipayParams.put("payType", payType);
        alipayParams.put("orderId", orderId);
        alipayParams.put("remark", MD5Util.getMD5Str(s));
        presenter.alipay(alipayParams);
    }
}
