/*
 * Shows a paged list of orders, filtered by a fixed status value, and lets the user cancel an
 * order, show its code or pay for it. The presenter fetches pages and answers through
 * successOrderList or onError. Paging state lives in params and pageNum, and the adapter reads
 * listBeans directly. Paying takes two steps: an item's pay button stores that order's fields and
 * shows the payment panel, then a panel choice sets payType and sends alipayParams to the
 * presenter. The presenter's reply reaches successAlipay, which branches on that same payType, and
 * canClick blocks further panel clicks while a request is pending.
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

public class WaitUseFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * These are the payment panel choices, and every one of them is routed to onViewClicked.
     */
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.pay)
    LinearLayout pay;
    /**
     * Overlay holding the payment choices. An item's pay button shows it, and it is hidden after
     * any choice or a tap on it.
     */
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.yuepay)
    LinearLayout yuepay;
    @BindView(R.id.yumoney)
    TextView yumoney;
    private Unbinder unbinder;

    private MyAdapter myAdapter;
    /**
     * Query sent with every page request. Keys persist between requests, so a title set by search
     * stays in later refreshes and loads.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private List<OrderListBean.ListBean> listBeans;
    /**
     * Page number of the last page that actually arrived. Load-more writes pageNum + 1 into
     * params, and pageNum only advances in successOrderList.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Taken from the last page's hasNextPage. It is false until the first page arrives, so a
     * load-more before then just stops.
     */
    private boolean canLoadMore = false;
    private String keyword;
    /**
     * Gate for the payment panel. It is cleared when a choice is made and set again on error, on a
     * failed Alipay result, after starting WeChat pay, and at once for balance pay or the overlay
     * tap.
     */
    private boolean canClick = true;
    /**
     * True only until the first setUserVisibleHint call, so that call never refreshes; initView
     * loads the first page itself.
     */
    private boolean first = true;
    /**
     * Formats with at least one integer digit and exactly two decimals. For example, 123456 /
     * 10000 = 12.3456 shows as 12.35.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    private DecimalFormat df2 = new DecimalFormat("####0");

    private OrderFragment orderFragment;


    public WaitUseFrag() {
    }

    /**
     * Receives the parent screen that shows the pay-password dialogs. With the no-argument
     * constructor this stays null until initView.
     */
    public WaitUseFrag(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }


    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each later time the page becomes visible, the list reloads from page 1. autoRefresh
        // fires onRefresh after 200 ms, and smartRefresh is null before views are bound.
        if (isVisibleToUser) {
            if (!first) {
                if (smartRefresh != null) {
                    smartRefresh.autoRefresh(200);
                }
            }
        }
        first = false;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        // Falls back to the parent fragment, which must be an OrderFragment or the cast throws.
        if (orderFragment == null) {
            orderFragment = (OrderFragment) getParentFragment();
        }

        // Divides the stored balance by 10000 before formatting; see df for a worked example.
        yumoney.setText(df.format(UserInfo.balance / 10000d));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));

        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);


        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Fixed status filter for this list. Paging changes only pageNum, and search changes only
        // pageNum and title.
        params.put("status", 3);

        presenter.orderList(params);


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // Requests the next page without touching pageNum, because successOrderList
                    // copies the value back from params. A failed load therefore leaves pageNum
                    // unchanged, and a retry asks for the same page again.
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    // Ends the loading animation at once, since no request will complete it.
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and notifies the adapter before page 1 loads, so no stale rows
                // stay on screen.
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
    public void onError(String s) {
        // Both finish calls are made because the failed request may have been a refresh, a
        // load-more or a payment.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        Log.e("----", "取消失败:" + s);
        // Re-enables the payment panel after any failed request.
        canClick = true;
        showToast(s);
    }

    @Override
    public void showDialog(String title, String msg, DialogInterface.OnClickListener onClickListener, String btnText, DialogInterface.OnClickListener cancelListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void receive(String s) {

    }

    @Override
    public void successOrderList(OrderListBean data) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = data.isHasNextPage();
        // Reads back the page number this request was sent with, as written into params by
        // initView, onRefresh, onLoadMore or search.
        pageNum = (Integer) params.get("pageNum");
        // Pages are appended; only refresh and search clear the list.
        listBeans.addAll(data.getList());
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Snapshot of the order picked by an item's pay button. It is read when the payment request is
     * built and when the success screen opens.
     */
    String orderNo, orderId;
    private long payPrice;
    private long totalPrice;
    private String businessName;
    private String businessId;
    private String urlHeader;

    @Override
    public void successAlipay(String orderInfo) {
        Log.e("----", "alipay:" + orderInfo);
        // Branches on the payType set by the last panel choice. 0 (balance) opens the success
        // screen directly, 1 hands orderInfo to the Alipay SDK on a worker thread, and 2 parses
        // orderInfo as WeChat payment fields.
        switch (payType) {
            case 0:
                // The discount shown is (totalPrice - payPrice) / 10000. For example, a total of
                // 250000 and a payment of 200000 give ￥5.0 off an order of ￥25.0.
                startActivity(new Intent(getContext(), PayMoneySuccessActivity.class).putExtra("orderNo", orderNo).putExtra("youhuizonge", "￥" + (totalPrice - payPrice) / 10000d).putExtra("orderMoney", "￥" + totalPrice / 10000d).putExtra("name",businessName).putExtra("businessId", businessId).putExtra("urlHeader", urlHeader));
                break;
            case 1:
                // payV2 blocks until the Alipay flow ends, so it runs off the UI thread. It then
                // posts the result map to mHandler as message 1.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2:
                startWechatPay(new Gson().fromJson(orderInfo, WxPayBean.class));
                // Re-enabled right after the request goes to WeChat; its outcome is not handled
                // here.
                canClick = true;
                break;
        }


    }

    /**
     * Handles the Alipay result on the Looper of the thread that created the fragment, not on the
     * payment thread, so the toasts and startActivity run there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // Status 9000 opens the same success screen as balance pay. 8000 only shows a
                    // pending toast and, like 9000, leaves canClick false, while any other status
                    // re-enables the panel.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getContext(), PayMoneySuccessActivity.class).putExtra("orderNo", orderNo).putExtra("youhuizonge", "￥" + (totalPrice - payPrice) / 10000d).putExtra("orderMoney", "￥" + totalPrice / 10000d).putExtra("name",businessName).putExtra("businessId", businessId).putExtra("urlHeader", urlHeader));
                    } else {

                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            canClick = true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Map<String, Object> alipayParams = new ArrayMap<>();
    private int payType = 0;

    @Override
    public void successCancelOrder(String data) {
        // Reloads from page 1 through onRefresh so the cancelled order's new state is fetched.
        smartRefresh.autoRefresh(200);
    }


    /**
     * Registers the app id with the WeChat API, then sends a pay request. packageValue is a
     * constant and the other fields come from the server reply in wxPayBean.
     */
    private void startWechatPay(WxPayBean wxPayBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerId();
        request.prepayId = wxPayBean.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimeStamp();
        request.sign = wxPayBean.getSign();
        msgApi.sendReq(request);
    }


    /**
     * Renders listBeans directly; the fragment calls notifyDataSetChanged after every change to
     * that list.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_order, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The icon URL is loaded as given, while the image is a file name appended to the
            // upload base URL.
            Glide.with(getContext()).load(listBeans.get(i).getIcon()).into(viewHolder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(i).getImage()).into(viewHolder.iv);
            viewHolder.name.setText(listBeans.get(i).getName());
            // Rows with a coupon code show the package title and the expiry time; other rows show
            // the order creation time.
            if (!TextUtils.isEmpty(listBeans.get(i).getCouponCode())) {
                viewHolder.tv_taocan.setVisibility(View.VISIBLE);
                viewHolder.tv_taocan.setText(listBeans.get(i).getTitle());
                viewHolder.time.setText("到期时间：" + listBeans.get(i).getEndTime());
            } else {
                viewHolder.tv_taocan.setVisibility(View.GONE);
                viewHolder.time.setText("下单时间:" + listBeans.get(i).getCreateTime());
            }
            viewHolder.allmoney.setText("￥" + listBeans.get(i).getTotalPrice() / 10000d);
            viewHolder.youhuimoney.setText("￥" + listBeans.get(i).getTotalDiscount() / 10000d);
            // Reset before the status switch because holders are reused across rows. Statuses
            // other than 0, 1, 2, 3 and 5 keep these defaults and the previous state text.
            viewHolder.bottom.setVisibility(View.VISIBLE);
            viewHolder.cancelOrder.setVisibility(View.VISIBLE);
            switch (listBeans.get(i).getStatus()) {
                case 0://待付款
                case 1:
                    // Unpaid orders can be cancelled only when goodsId is 0.
                    if (listBeans.get(i).getGoodsId() == 0) {
                        viewHolder.cancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cancelOrder.setVisibility(View.GONE);
                    }
                    viewHolder.state.setText("待付款");
                    viewHolder.getCode.setVisibility(View.GONE);
                    viewHolder.bottom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3://待使用
                    viewHolder.state.setText("待使用");
                    viewHolder.getCode.setVisibility(View.VISIBLE);
                    viewHolder.bottom.setVisibility(View.VISIBLE);
                    viewHolder.cancelOrder.setVisibility(View.GONE);
                    viewHolder.pay.setVisibility(View.GONE);
                    break;
                case 5://已完成
                    viewHolder.state.setText("已完成");
                    viewHolder.getCode.setVisibility(View.GONE);
                    viewHolder.bottom.setVisibility(View.GONE);
                    break;
            }

            // Listeners capture the bind-time position i and read listBeans when clicked. They act
            // on whatever row is at that index at click time.
            viewHolder.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores this order's fields for onViewClicked and pay(String), then shows the
                    // payment panel.
                    paybg.setVisibility(View.VISIBLE);
                    orderNo = listBeans.get(i).getOrderNo();
                    orderId = listBeans.get(i).getId() + "";
                    payPrice = listBeans.get(i).getPayPrice();
                    totalPrice = listBeans.get(i).getTotalPrice();
                    businessName = listBeans.get(i).getName();
                    businessId = listBeans.get(i).getBusinessId()+"";
                    urlHeader = "https://api.shop.example/upload/" + listBeans.get(i).getImage();
                }
            });

            viewHolder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel path embeds the order id, and a successful cancel calls
                    // successCancelOrder.
                    presenter.cancelOrder("v1/order/cancel-order/" + listBeans.get(i).getId());
                }
            });
            // Asks the hosting activity, which must be a MainActivity, to show this order's code.
            viewHolder.getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((MainActivity) mActivity).QRCode(listBeans.get(i).getName(),listBeans.get(i).getTitle(),listBeans.get(i).getCreateTime(),listBeans.get(i).getCouponCode());
                }
            });
            viewHolder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with goodsId 0 open nothing.
                    if (listBeans.get(i).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(i).getGoodsId()));
                    }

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
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @OnClick({R.id.alipay, R.id.paybg, R.id.wxpay, R.id.yuepay, R.id.pay})
    public void onViewClicked(View view) {

        // While canClick is false every click here is ignored, including the overlay tap.
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                case R.id.alipay://支付宝支付
                    // Alipay and WeChat share the same request map and presenter call. Only
                    // payType differs, and successAlipay branches on it.
                    payType = 1;
                    alipayParams.put("amount", payPrice);
                    alipayParams.put("type", 6);
                    alipayParams.put("payType", payType);
                    alipayParams.put("orderId", orderId);
                    presenter.alipay(alipayParams);
                    paybg.setVisibility(View.GONE);


                    break;

                case R.id.paybg://隐藏 paybg
                    paybg.setVisibility(View.GONE);
                    canClick = true;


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
                case R.id.yuepay:
                    // Balance pay only opens a password dialog, so the panel is re-enabled at
                    // once. The request itself is sent later by pay(String).
                    canClick = true;

                    payType = 0;
                    // If the saved flag is 0, UserInfo.isSetPayPass decides: 0 opens the
                    // new-password dialog, anything else the pay-password dialog.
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
                default:
                    // Covers R.id.pay and any other id so the gate is not left closed.
                    canClick = true;
                    break;
            }
        }
    }

    /**
     * Restarts from page 1 with a title filter. The title stays in params for later refreshes and
     * load-more requests.
     */
    public void search(String key) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        keyword = key;
        params.put("pageNum", 1);
        params.put("title", keyword);
        presenter.orderList(params);
    }

    /**
     * Redraws the balance text from the current UserInfo.balance.
     */
    public void refreshMoney() {
        yumoney.setText(df.format(UserInfo.balance / 10000d));
    }

    /**
     * Sends the balance payment with the current payType, which the balance choice sets to 0. It
     * adds the MD5 hash of the password as remark, and the reply arrives in successAlipay.
     */
    public void pay(String password) {
        alipayParams.put("amount", payPrice);
        alipayParams.put("type", 6);
        alipayParams.put("payType", payType);
        alipayParams.put("orderId", orderId);
        alipayParams.put("remark", MD5Util.getMD5Str(password));
        presenter.alipay(alipayParams);
    }
}
