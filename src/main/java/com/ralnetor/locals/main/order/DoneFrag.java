/*
 * Shows a paged, pull-to-refresh list of orders, requested with status 5. For each order the user
 * can pay, cancel, show a code, or open its goods page. Requests go through the presenter's
 * orderList, cancelOrder and alipay calls, and replies come back through the View callbacks, which
 * update listBeans and the adapter. Paying takes three steps: a row's pay button copies that order
 * into the fragment's fields and shows the method panel, a method click sends the request, and
 * successAlipay acts on the reply according to payType. The canClick flag stops repeated method
 * clicks until one of the reply or cancel paths sets it again.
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

public class DoneFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    private Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * One request map shared by every orderList call. pageNum, pageSize and status stay in it, and
     * so does title once search has run, so later refreshes and load-mores keep the last keyword.
     */
    private Map<String, Object> params = new ArrayMap();//参数
    /**
     * The last page that loaded. successOrderList reads it back from params, so a failed load-more
     * leaves it unchanged and the next attempt asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Taken from the server's hasNextPage after each list reply. While it is false, pulling up
     * only shows a toast.
     */
    private boolean canLoadMore = false;//是否更多加载
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.wxpay)
    LinearLayout wxpay;
    @BindView(R.id.alipay)
    LinearLayout alipay;
    @BindView(R.id.yuepay)
    LinearLayout yuepay;
    @BindView(R.id.pay)
    LinearLayout pay;
    @BindView(R.id.paybg)
    RelativeLayout paybg;
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * Snapshot of the order picked by a row's pay button. It is read later by the payment requests
     * and by the extras of the success screen.
     */
    String orderNo;
    String orderId;
    private long payPrice;
    private long totalPrice;
    private String businessName;
    private String businessId;
    private OrderFragment orderFragment;
    private String urlHeader;
    private String keyword;
    private List<OrderListBean.ListBean> listBeans;

    public DoneFrag() {
    }

    public DoneFrag(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;

    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * Cleared by a payment method click. It is set again on error, on closing the panel, on the
     * balance and pay cases, after a WeChat request, and after a failed Alipay result. Until then
     * further clicks are ignored.
     */
    private boolean canClick = true;
    private boolean first = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped because initView already asks for page one. Each later time
        // the tab becomes visible, the list reloads after 200 ms. The null check covers calls that
        // arrive before the views are bound.
        if (isVisibleToUser) {
            if (!first) {
                if (smartRefresh != null){
                    smartRefresh.autoRefresh(200);
                }
            }
        }
        // Cleared on the first call whether the tab is visible or not.
        first = false;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // With the no-argument constructor, which the platform uses when it recreates a fragment,
        // the field is empty, so the parent fragment is used for the password dialogs.
        if (orderFragment == null) {
            orderFragment = (OrderFragment) getParentFragment();
        }
        // Balance is held in units of 1/10000 and shown with two decimals. For example, 125000
        // becomes 12.50.
        yumoney.setText(df.format(UserInfo.balance / 10000.00));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15,
                getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // The first load uses page 1 with 20 rows.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", 5);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (canLoadMore) {
                    // Asks for pageNum + 1 without changing pageNum itself. The new value is kept
                    // only once successOrderList runs.
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied at once and refilled from page 1 when the reply arrives.
                // This stops successOrderList from appending old rows twice.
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
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_order, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://cdn.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.name.setText(listBeans.get(position).getName());
            // An order with a coupon code shows the package title and its end time. Other orders
            // show when they were created.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            } else {
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }
            // Amounts are shown unformatted. For example, 125000 becomes ￥12.5.
            holder.allmoney.setText("￥" + (listBeans.get(position).getTotalPrice() / 10000.00));
            holder.youhuimoney.setText("￥" + (listBeans.get(position).getTotalDiscount() / 10000.00));
            // Holders are reused, so these two views are made visible again before each status
            // branch hides what it needs to. A status with no case keeps these defaults.
            holder.bottom.setVisibility(View.VISIBLE);
            holder.cancelOrder.setVisibility(View.VISIBLE);
            switch (listBeans.get(position).getStatus()) {
                case 0:
                case 1:
                    // For unpaid orders, cancelling is offered only when no goods id is set
                    // (goodsId 0).
                    if (listBeans.get(position).getGoodsId() == 0) {
                        holder.cancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        holder.cancelOrder.setVisibility(View.GONE);
                    }
                    holder.state.setText("待付款");
                    holder.getCode.setVisibility(View.GONE);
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
                // Remembers this row's order for the payment flow and opens the method panel.
                // Nothing is sent until a method is clicked.
                @Override
                public void onClick(View v) {
                    paybg.setVisibility(View.VISIBLE);
                    orderNo = listBeans.get(position).getOrderNo();
                    orderId = listBeans.get(position).getId() + "";
                    payPrice = listBeans.get(position).getPayPrice();
                    totalPrice = listBeans.get(position).getTotalPrice();
                    businessName = listBeans.get(position).getName();
                    businessId = listBeans.get(position).getBusinessId() + "";
                    urlHeader = "https://cdn.example/upload/" + listBeans.get(position).getImage();
                }
            });
            holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                // The cancel id is put into the request path. On success, successCancelOrder
                // reloads the list.
                @Override
                public void onClick(View v) {
                    presenter.cancelOrder("v1/order/cancel-order/" + listBeans.get(position).getId());
                }
            });
            holder.getCode.setOnClickListener(new View.OnClickListener() {
                // The parent activity shows the code from the order's name, title, creation time
                // and coupon code.
                @Override
                public void onClick(View v) {
                    ((MainActivity) mActivity).QRCode(listBeans.get(position).getName(), listBeans.get(position).getTitle(), listBeans.get(position).getCreateTime(), listBeans.get(position).getCouponCode());
                }
            });
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with goodsId 0 do nothing when tapped.
                    if (listBeans.get(position).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(position).getGoodsId()));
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
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Both spinners are stopped because either a refresh or a load-more may have failed. canClick
     * is set again so the user can retry a payment.
     */
    @Override
    public void onError(String msg) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        Log.e("----", "取消失败:" + msg);
        canClick = true;
        showToast(msg);
    }

    @Override
    public void successOrderList(OrderListBean bean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = bean.isHasNextPage();
        // Copies back the page number sent in the request. This is how a successful load-more
        // advances pageNum.
        pageNum = (Integer) params.get("pageNum");
        listBeans.addAll(bean.getList());
        myAdapter.notifyDataSetChanged();

    }

    @Override
    public void successAlipay(String orderInfo) {
        Log.e("----", "alipay:" + orderInfo);
        switch (payType) {
            case 0://余额
                // For a balance payment this reply means the payment went through. The discount is
                // total minus paid: 150000 and 120000 show ￥3.0 off an order of ￥15.0.
                startActivity(new Intent(getContext(), PayMoneySuccessActivity.class).putExtra("orderNo", orderNo).putExtra("youhuizonge", "￥" + ((totalPrice - payPrice) / 10000.00)).putExtra("orderMoney", "￥" + (totalPrice / 10000.00)).putExtra("name", businessName).putExtra("businessId", businessId).putExtra("urlHeader", urlHeader));
                break;
            case 1://支付宝
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
                // map goes back to mHandler as message 1.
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

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            case 2://微信
                Gson gson = new Gson();
                // Here orderInfo is JSON holding the WeChat prepay fields.
                WxPayBean payBean = gson.fromJson(orderInfo, WxPayBean.class);
                startWechatPay(payBean);
                // The outcome is not reported back to this fragment, so clicks are allowed again
                // as soon as the request is handed off.
                canClick = true;
                break;
        }
    }

    @Override
    public void successCancelOrder(String msg) {
        // Reloads from page 1 so the cancelled order shows its new state.
        smartRefresh.autoRefresh(200);
    }

    private void startWechatPay(WxPayBean bean) {
        // The app id is both registered and put into the request.
        String APPID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APPID);
        api.registerApp(APPID);
        PayReq req = new PayReq();
        req.appId = APPID;
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        // The package value is fixed. The other fields come from the server's reply.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    @Override
    public void showDialog(String title, String detail, DialogInterface.OnClickListener positiveButton, String negativeButton, DialogInterface.OnClickListener negativeButtonListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void receive(String data) {

    }

    /**
     * Used for the balance text: two decimals, at least one integer digit.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    private DecimalFormat df2 = new DecimalFormat("####0");

    /**
     * Created when the fragment is built on the main thread. Results from the payment thread are
     * therefore handled there, where toasts and startActivity can run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Same success screen and extras as the balance path, using the order
                        // saved by the pay button.
                        startActivity(new Intent(getContext(), PayMoneySuccessActivity.class).putExtra("orderNo", orderNo).putExtra("youhuizonge", "￥" + ((totalPrice - payPrice) / 10000.00)).putExtra("orderMoney", "￥" + (totalPrice / 10000.00)).putExtra("name", businessName).putExtra("businessId", businessId).putExtra("urlHeader", urlHeader));

                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Pending results leave canClick false.
                            Toast.makeText(getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            canClick = true;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private Map<String, Object> alipayParams = new ArrayMap<>();//参数
    /**
     * Set by the latest method click. successAlipay reads it to choose how to handle the reply.
     */
    private int payType = 0;//支付方式: 0=余额支付,1=支付宝,2=微信

    @OnClick({R.id.wxpay, R.id.alipay, R.id.yuepay, R.id.paybg, R.id.pay})
    public void onViewClicked(View view) {
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                // WeChat and Alipay send the same request and differ only in payType.
                case R.id.wxpay:
                    payType = 2;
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
                case R.id.yuepay:
                    // Balance payment sends nothing here. It opens the parent's password dialog,
                    // and the payment then goes through pay(String).
                    canClick = true;
                    payType = 0;
                    // The new-password dialog appears only when both the stored flag and
                    // UserInfo.isSetPayPass are 0. Otherwise the payment password is asked for.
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
                case R.id.paybg:
                    // Tapping the backdrop closes the method panel without paying.
                    paybg.setVisibility(View.GONE);
                    canClick = true;
                    break;
                case R.id.pay:
                    canClick = true;
                    break;
            }

        }
    }

    public void search(String s) {
        // Starts over from page 1 with the keyword added to the shared params. The keyword stays
        // there for later refreshes.
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        keyword = s;
        params.put("pageNum", 1);
        params.put("title", keyword);
        presenter.orderList(params);
    }

    public void refreshMoney() {
        // Redraws the balance text with the same 1/10000 scaling as initView.
        yumoney.setText(df.format(UserInfo.balance / 10000.00));
    }

    public void pay(String mima) {
        // Sends the balance payment for the saved order, with payType still 0 from the balance
        // click. The password is sent only as its MD5 hash, under remark.
        alipayParams.put("amount", payPrice);
        alipayParams.put("type", 6);
        alipayParams.put("payType", payType);
        alipayParams.put("orderId", orderId);
        alipayParams.put("remark", MD5Util.getMD5Str(mima));
        presenter.alipay(alipayParams);
    }
}
