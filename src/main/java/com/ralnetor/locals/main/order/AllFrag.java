/*
 * Shows the user's paged order list in a pull-to-refresh list and drives payment of a chosen
 * order. initView binds views, builds the adapter and asks the presenter for page 1, and the
 * presenter answers through successOrderList, successAlipay, successCancelOrder, receive or
 * onError. A row's pay button copies that order's fields into this fragment and opens the payment
 * panel, whose buttons pick balance, WeChat or Alipay; the reply to the payment request is then
 * handled according to payType. The params and alipayParams maps are reused for every request, so
 * keys put into them stay until overwritten.
 */
package com.ralnetor.locals.main.order;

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
import com.ralnetor.locals.main.MainActivity;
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

public class AllFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Query sent with every list request; pageNum, pageSize and, after a search, title live here,
     * so a refresh or load-more keeps the last search filter.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Last page number whose result was applied; it only changes in successOrderList, refresh and
     * search, not when a load-more request is sent.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Backing list for the adapter; pages are appended in arrival order and it is only emptied by
     * refresh or search.
     */
    private List<OrderListBean.ListBean> listBeans;
    private MyAdapter myAdapter;
    /**
     * Set from the server's hasNextPage flag of the latest page; it stays false until the first
     * page arrives, so a load-more before that just stops the spinner.
     */
    private boolean canLoadMore = false;
    private String keyword;
    /**
     * Guard for the payment panel buttons: the first click clears it, and it is restored by
     * balance, backdrop or pay-container clicks, by onError and by a failed Alipay result, so a
     * WeChat or Alipay request blocks further clicks until one of those happens.
     */
    private boolean canClick = true;

    /**
     * True only until the first setUserVisibleHint call.
     */
    private boolean first = true;
    private OrderFragment orderFragment;

    public AllFrag() {
    }

    /**
     * Lets the owner pass itself in; with the no-argument constructor initView falls back to
     * getParentFragment, which must then be an OrderFragment or the cast fails.
     */
    public AllFrag(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    /**
     * Reloads the list each time the page becomes visible again, except on the first call, since
     * initView already requests page 1; smartRefresh is null until initView has bound the views,
     * so an early call does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!first) {
                // autoRefresh shows the header after a 200 ms delay and runs onRefresh below,
                // which reloads page 1.
                if (smartRefresh != null) smartRefresh.autoRefresh(200);
            }
        }
        first = false;
    }

    @Override
    public View initView(View rootView) {
        // Binds the fragment's fields, including the payment panel views declared further down, so
        // the balance label can be filled right after.
        unbinder = ButterKnife.bind(this, rootView);
        if (orderFragment == null) {
            orderFragment = (OrderFragment) getParentFragment();
        }
        // The balance is an integer count of 1/10000 units shown with two decimals, e.g. 123456
        // becomes 12.3456 and prints as 12.35.
        yumoney.setText(df.format(UserInfo.balance / 10000.0));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // The first request asks for page 1 of 20 orders; the reply arrives in successOrderList.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The next page number is only written into params; pageNum itself advances when
                // successOrderList reads it back, so a failed load-more leaves pageNum unchanged
                // and the next attempt asks for the same page.
                if (canLoadMore) {
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    // Without a next page the footer is closed at once and a short notice is shown
                    // instead of sending a request.
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request means the list stays empty until page 1 arrives or
                // onError closes the header.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.orderList(params);
            }
        });
        return rootView;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onError(String error) {
        // Errors from any presenter call land here: the payment buttons are re-enabled and both
        // header and footer are closed, whichever was active.
        canClick = true;
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // pageNum is taken from the params that were sent, e.g. after a load-more that put 3 it
        // becomes 3; the cast holds because only Integer values are stored under that key.
        canLoadMore = orderListBean.isHasNextPage();
        pageNum = (Integer) params.get("pageNum");
        // Appends without removing duplicates, so a page-1 request must follow a clear, as refresh
        // and search do.
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the presenter's reply to a payment request; the payType chosen on the panel decides
     * how orderInfo is read.
     */
    @Override
    public void successAlipay(String orderInfo) {
        Log.e("----", "alipay:" + orderInfo);
        switch (payType) {
            // A balance payment is complete on reply, so the list reloads and the success screen
            // opens with amounts from the order picked in the row; e.g. totalPrice 125000 and
            // payPrice 100000 give a discount of ￥2.5 and an order amount of ￥12.5, because a
            // double is concatenated without fixed decimals.
            case 0:
                smartRefresh.autoRefresh(200);
                startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                        .putExtra("orderNo", orderNo)
                        .putExtra("youhuizonge", "￥" + (totalPrice - payPrice) / 10000.0)
                        .putExtra("orderMoney", "￥" + totalPrice / 10000.0)
                        .putExtra("name", businessName)
                        .putExtra("businessId", businessId)
                        .putExtra("urlHeader", urlHeader)
                );
                break;
            case 1:
                // payV2 blocks while the Alipay payment UI runs, so it is called on a new thread,
                // and its result map is passed back to mHandler as message 1, where views may be
                // touched.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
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
                // For WeChat the reply is JSON, parsed with Gson into the fields the pay request
                // needs.
                WxPayBean wxPayBean = new Gson().fromJson(orderInfo, WxPayBean.class);
                startWechatPay(wxPayBean);
                break;
        }

    }

    @Override
    public void successCancelOrder(String result) {
        // Cancel and confirm-receipt replies both just reload from page 1 so rows show the new
        // status.
        smartRefresh.autoRefresh(200);
    }

    @Override
    public void receive(String result) {
        smartRefresh.autoRefresh(200);
    }

    /**
     * Binds each entry of listBeans to one row; it reads the fragment's list and presenter
     * directly, so it only works inside this fragment.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            // The shop image uses a fixed upload path prefix plus the image name, while the icon
            // value is loaded as given.
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.name.setText(listBeans.get(position).getName());
            // A non-empty coupon code marks a coupon order, which shows its title and expiry;
            // otherwise the title line is hidden and the creation time is shown.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                //优惠券
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            } else {
                //套餐
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }
            // Prices are stored in 1/10000 units; e.g. 88000 shows as ￥8.8.
            holder.allmoney.setText("￥" + listBeans.get(position).getTotalPrice() / 10000d);
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / 10000d);
            // Status picks the label and which buttons of the bottom bar show: 0 and 1 pending
            // payment, 2 awaiting receipt, 3 ready to use, 4 cancelled, 5 completed; any other
            // value hides the bar.
            switch (listBeans.get(position).getStatus()) {
                case 0://待支付
                case 1:
                    // goodsId 0 is treated as a coupon order, which may be cancelled here, while
                    // orders with goods hide the cancel button; the code button ends up hidden for
                    // both once this case finishes.
                    if (listBeans.get(position).getGoodsId() == 0) {
                        //优惠券
                        holder.cancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        //套餐
                        holder.cancelOrder.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                            holder.getCode.setVisibility(View.GONE);
                        } else {
                            holder.getCode.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.VISIBLE);
                    holder.pay.setVisibility(View.VISIBLE);
                    holder.getGoods.setVisibility(View.GONE);
                    holder.getCode.setVisibility(View.GONE);
                    break;
                case 2://待收货
                    // Awaiting-receipt rows offer the confirm button only when a delivery address
                    // exists; without one the whole bar is hidden.
                    if (!TextUtils.isEmpty(listBeans.get(position).getAddress())) {
                        holder.bottom.setVisibility(View.VISIBLE);
                        holder.pay.setVisibility(View.GONE);
                        holder.cancelOrder.setVisibility(View.GONE);
                        holder.getGoods.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottom.setVisibility(View.GONE);
                    }
                    holder.state.setText("待收货");
                    break;
                case 3:
                    holder.state.setText("待使用");
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.bottom.setVisibility(View.VISIBLE);
                    holder.cancelOrder.setVisibility(View.GONE);
                    holder.pay.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.bottom.setVisibility(View.GONE);
                    holder.state.setText("已取消");
                    break;
                case 5://已完成
                    holder.state.setText("已完成");
                    holder.getCode.setVisibility(View.GONE);
                    holder.bottom.setVisibility(View.GONE);
                    break;
                default:
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }
            // Paying sends no request here: it stores the row's order data in fragment fields read
            // later by onViewClicked, pay, successAlipay and mHandler, and opens the payment
            // panel.
            holder.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    paybg.setVisibility(View.VISIBLE);
                    orderNo = listBeans.get(position).getOrderNo();
                    orderId = listBeans.get(position).getId() + "";
                    payPrice = listBeans.get(position).getPayPrice();
                    totalPrice = listBeans.get(position).getTotalPrice();
                    businessName = listBeans.get(position).getName();
                    businessId = listBeans.get(position).getBusinessId() + "";
                    urlHeader = "https://api.shop.example/upload/" + listBeans.get(position).getImage();
                }
            });
            holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel and confirm requests build their path from the order id, and their
                    // replies trigger a list reload.
                    presenter.cancelOrder("v1/order/cancel-order/" + listBeans.get(position).getId());
                }
            });
            // Asks the hosting activity to show the code, so the fragment must be attached to a
            // MainActivity.
            holder.getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) mActivity).QRCode(listBeans.get(position).getName(), listBeans.get(position).getTitle(), listBeans.get(position).getCreateTime(), listBeans.get(position).getCouponCode());
                }
            });
            holder.getGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.receive("v1/goods/received/" + listBeans.get(position).getId());
                }
            });
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only orders linked to goods open the detail screen; coupon orders with
                    // goodsId 0 ignore the tap.
                    if (listBeans.get(position).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(position).getGoodsId()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size tracks listBeans, which must be non-null, so initView creates the list
            // before the adapter.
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
            @BindView(R.id.getGoods)
            TextView getGoods;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds through the ViewHolder_ViewBinding class above, which fills these fields
                // from itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Starts a new search from page 1; the title stays in params, so later refreshes and
     * load-mores keep filtering by it. It needs initView to have run, because the list and adapter
     * are created there.
     */
    public void search(String keyword) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        this.keyword = keyword;
        params.put("pageNum", 1);
        params.put("title", this.keyword);
        presenter.orderList(params);
    }

    /**
     * Payment panel views; they come from the fragment layout and are bound together with the list
     * in initView.
     */
    @BindView(R.id.yuepay)
    LinearLayout yuepay;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.pay)
    LinearLayout pay;
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.yumoney)
    TextView yumoney;

    /**
     * Two decimals with at least one integer digit, e.g. 0.5 prints as 0.50.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    private DecimalFormat df2 = new DecimalFormat("####0");
    private String businessId;
    private String businessName;
    private String urlHeader;

    /**
     * Handles the payment panel, one click at a time through canClick.
     */
    @OnClick({R.id.yuepay, R.id.wxpay, R.id.alipay, R.id.paybg, R.id.pay})
    public void onViewClicked(View view) {
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                case R.id.yuepay:
                    canClick = true;
                    payType = 0;
                    // The set-password dialog shows only when both the stored preference and
                    // UserInfo report no payment password; otherwise the password prompt is shown,
                    // and pay sends the balance request once given the password.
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
                case R.id.wxpay:
                    payType = 2;
                    // WeChat and Alipay differ only in payType, 2 and 1; successAlipay uses that
                    // same field to choose how to read the reply.
                    alipayParams.put("amount", payPrice);
                    alipayParams.put("type", 6);
                    alipayParams.put("payType", payType);
                    alipayParams.put("orderId", orderId);
                    presenter.alipay(alipayParams);
                    paybg.setVisibility(View.GONE);
                    break;
                case R.id.alipay:
                    payType = 1;
                    alipayParams.put("amount", payPrice);
                    alipayParams.put("type", 6);
                    alipayParams.put("payType", payType);
                    alipayParams.put("orderId", orderId);
                    presenter.alipay(alipayParams);
                    paybg.setVisibility(View.GONE);
                    break;
                // Tapping the backdrop closes the panel; a tap on the pay container changes
                // nothing but re-enables clicks.
                case R.id.paybg:
                    paybg.setVisibility(View.GONE);
                    canClick = true;
                    break;
                case R.id.pay:
                    canClick = true;
                    break;
            }
        }
    }

    public void refreshMoney() {
        // Redraws the panel's balance with the same format as initView.
        yumoney.setText(df.format(UserInfo.balance / 10000.0));
    }

    /**
     * Amounts of the order chosen by the last pay tap, in 1/10000 units; their difference is the
     * discount shown on the success screen.
     */
    private long payPrice;
    private long totalPrice;

    /**
     * Sends a balance payment for the chosen order with the MD5 hash of the password in remark;
     * the reply goes to successAlipay, where payType 0 is expected. Because alipayParams is
     * shared, remark stays in the map for later requests.
     */
    public void pay(String pass) {
        alipayParams.put("amount", payPrice);
        alipayParams.put("type", 6);
        alipayParams.put("payType", payType);
        alipayParams.put("orderId", orderId);
        alipayParams.put("remark", MD5Util.getMD5Str(pass));
        presenter.alipay(alipayParams);
    }

    /**
     * Runs handleMessage on the thread that created it, letting the Alipay worker hand its result
     * back to where views can be updated; only message 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // PayResult reads the status from the map returned by payV2: 9000 reloads and
                    // opens the success screen, 8000 only shows a pending notice, and anything
                    // else shows a failure and re-enables the panel buttons.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        smartRefresh.autoRefresh(200);
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), PayMoneySuccessActivity.class)
                                .putExtra("orderNo", orderNo)
                                .putExtra("youhuizonge", "￥" + (totalPrice - payPrice) / 10000.0)
                                .putExtra("orderMoney", "￥" + totalPrice / 10000.0)
                                .putExtra("name", businessName)
                                .putExtra("businessId", businessId)
                                .putExtra("urlHeader", urlHeader)
                        );
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            canClick = true;
                        }

                    }
                default:
                    break;
            }
        }
    };
    /**
     * Body of every payment request; amount, type, payType and orderId are overwritten each time.
     */
    private Map<String, Object> alipayParams = new ArrayMap<>();
    String orderNo;
    private int payType = 0;//支付类型 0.余额支付 1.支付宝支付 2.微信支付
    String orderId;

    /**
     * Builds a WeChat pay request from the prepay data in the server reply and hands it to the
     * WeChat app; the app id used to create the API, to register it and in appId must be the same
     * value.
     */
    private void startWechatPay(WxPayBean bean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER");
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        PayReq payReq = new PayReq();
        payReq.appId = "WECHAT_APP_ID_PLACEHOLDER";
        payReq.partnerId = bean.getPartnerId();
        payReq.prepayId = bean.getPrepayId();
        // packageValue is the fixed value the WeChat SDK expects for app payments; the other
        // fields come unchanged from the server reply.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = bean.getNonceStr();
        payReq.timeStamp = bean.getTimeStamp();
        payReq.sign = bean.getSign();
        iwxapi.sendReq(payReq);
    }

}
