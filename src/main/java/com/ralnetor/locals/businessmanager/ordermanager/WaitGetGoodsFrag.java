/*
 * Shows a paged, pull-to-refresh list of a business's orders with status 2, and renders each order
 * as a row with its price, discount, status label and coupon or time line. initView binds the
 * views, creates the list and adapter, fills the shared params map and sends the first request
 * through the presenter. Refresh, load-more and search all edit that same map and call orderList
 * again. Results arrive in successOrderList, which appends rows and takes the page number from
 * params, while onError only stops the spinners. The adapter reads listBeans directly, and its
 * state-label click hands delivery details to the host activity.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitGetGoodsFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private Unbinder unbinder;
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * Backing list for the adapter; created in initView, so the adapter and every callback assume
     * initView has already run.
     */
    private List<OrderListBean.ListBean> listBeans;
    /**
     * Query sent with every request, holding pageNum, pageSize, status, businessId and, once
     * search has run, title; because it is changed in place, a search keyword stays in effect for
     * later refreshes and page loads.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Last page actually received; a requested page number sits only in params until a successful
     * response copies it here.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Taken from the last response's hasNextPage; false before the first page arrives, so an early
     * load-more just stops the spinner and toasts.
     */
    private boolean canLoadMore = false;
    /**
     * True only until the first setUserVisibleHint call, so that call never triggers a refresh
     * while later visible calls do.
     */
    private boolean first = true;
    private MyAdapter myAdapter;
    /**
     * Always two decimals and at least one integer digit, e.g. 12.5 is shown as "12.50" and 0.3 as
     * "0.30".
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    /**
     * Host used to show delivery details; either passed to the constructor or filled from
     * mActivity in initView.
     */
    private OrderManagerActivity orderManagerActivity;
    public WaitGetGoodsFrag() {
    }

    public WaitGetGoodsFrag(OrderManagerActivity orderManagerActivity) {
        this.orderManagerActivity = orderManagerActivity;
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
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped because initView already requests page 1; smartRefresh stays
        // null until views are bound, hence the check.
        if (isVisibleToUser && !first) {
            // autoRefresh after a 200 ms delay fires onRefresh below, which reloads from page 1.
            if (smartRefresh != null) smartRefresh.autoRefresh(200);
        }
        first = false;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The balance is divided by 10000 before formatting, the same scale the adapter uses for
        // order prices.
        yumoney.setText(df.format(UserInfo.balance/10000));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(),
                LinearLayoutManager.VERTICAL,
                15, getResources().getColor(R.color.divider)));
        listBeans=new ArrayList<>();
        myAdapter=new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Status 2 limits the list to orders the adapter labels with the delivery-info text.
        params.put("status", 2);
        // The cast runs before the null check on the next line, so the fragment must be hosted by
        // OrderManagerActivity or this throws ClassCastException.
        params.put("businessId",((OrderManagerActivity)mActivity).id);
        if (orderManagerActivity == null) orderManagerActivity = (OrderManagerActivity) mActivity;
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only params gets the next page number; pageNum changes in successOrderList, so
                // after a failed load it stays put and the next attempt asks for the same page
                // again, e.g. pageNum 2 requests page 3 each time until one succeeds.
                if (canLoadMore) {
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are cleared before the request so stale orders vanish at once, and pageNum
                // is reset in params so the response sets it back to 1.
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
    public void onError(String msg) {
        // Both finish calls are made because the error may end either a refresh or a load-more;
        // only the exact no-data message is toasted, other errors stay silent.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            if("暂无数据".equals(msg))Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void successYanquan(YanQuanBean bean) {

    }

    @Override
    public void successOrderList(OrderListBean bean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = bean.isHasNextPage();
        // Copies the page that was requested, so pageNum advances only when that page really
        // loads.
        pageNum = (Integer) params.get("pageNum");
        // Appends rather than replaces, which is why refresh and search clear listBeans before
        // asking for page 1.
        listBeans.addAll(bean.getList());
        myAdapter.notifyDataSetChanged();
    }

    private String keyword;

    /**
     * Restarts the list at page 1 with the keyword stored as title in params, where it remains for
     * later paging and refreshes.
     */
    public void search(String keyword) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        this.keyword = keyword;
        params.put("pageNum", pageNum);
        params.put("title", this.keyword);
        presenter.orderList(params);
    }
    /**
     * Inner adapter that reads the fragment's listBeans directly; each position indexes into that
     * list.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(getContext()).inflate(R.layout.item_ordermanager,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int j) {
            // The icon is loaded as given, while the main image name is prefixed with a fixed
            // upload base address.
            Glide.with(getContext()).load(listBeans.get(j).getIcon()).into(viewHolder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(j).getImage()).into(viewHolder.iv);
            viewHolder.userinfo.setText(listBeans.get(j).getNickname()+"    "+listBeans.get(j).getMobile());
            viewHolder.name.setText(listBeans.get(j).getName());
            // A non-empty coupon code switches the row to showing the package title and expiry
            // time; otherwise the package title is hidden and the order creation time is shown.
            if (!TextUtils.isEmpty(listBeans.get(j).getCouponCode())){
                viewHolder.tv_taocan.setVisibility(View.VISIBLE);
                viewHolder.tv_taocan.setText(listBeans.get(j).getTitle());
                viewHolder.time.setText("到期时间："+listBeans.get(j).getEndTime());
            }else {
                viewHolder.tv_taocan.setVisibility(View.GONE);
                viewHolder.time.setText("下单时间:"+listBeans.get(j).getCreateTime());
            }
            // Amounts are divided by 10000.0 as doubles, e.g. a total of 125000 displays as
            // "￥12.5".
            viewHolder.allmoney.setText("￥"+listBeans.get(j).getTotalPrice()/10000.0);
            viewHolder.youhuimoney.setText("￥"+listBeans.get(j).getTotalDiscount()/10000.0);
            // Each case sets the state label and, except for status 3 and status 5 with a coupon
            // code, hides the bottom bar; the status-2 label text is also what the state click
            // handler checks.
            switch (listBeans.get(j).getStatus()) {
                //未付款
                case 0:
                case 1:
                    viewHolder.state.setText("待付款");
                    viewHolder.bottom.setVisibility(View.GONE);
                    break;
                //未使用
                case 3:
                    viewHolder.state.setText("待使用");
                    viewHolder.getCode.setVisibility(View.VISIBLE);
                    viewHolder.tvcode.setText("券码:"+listBeans.get(j).getCouponCode());
                    break;
                //配送中
                case 2:
                    viewHolder.state.setText("配送信息");
                    viewHolder.bottom.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.state.setText("已完成");
                    viewHolder.getCode.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(listBeans.get(j).getCouponCode())){
                        viewHolder.tvcode.setText("券码:"+listBeans.get(j).getCouponCode());
                    }else {
                        viewHolder.bottom.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    viewHolder.bottom.setVisibility(View.GONE);
                    viewHolder.state.setText("已取消");
                    break;
                default:
                    viewHolder.bottom.setVisibility(View.GONE);
                    break;

            }
            // The listener captures position j; a goodsId of 0 means the row has no goods page to
            // open.
            viewHolder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listBeans.get(j).getGoodsId()!=0){
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id",listBeans.get(j).getGoodsId()));
                    }
                }
            });
            // Only acts when the label holds the status-2 text, passing phone, user name and
            // address separated by blank lines.
            viewHolder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("配送信息".equals(viewHolder.state.getText().toString())){
                            // Delivery details are shown by the host OrderManagerActivity.
                            orderManagerActivity.showSendDetail("电话："+listBeans.get(j).getMobile()+"\n\n姓名："
                                    +listBeans.get(j).getUserName()+"\n\n地址："+listBeans.get(j).getAddress());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }
        public  class ViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.getCode)
            TextView getCode;
            @BindView(R.id.tvcode)
            TextView tvcode;
            @BindView(R.id.userinfo)
            TextView userinfo;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.taocan)
            LinearLayout taocan;
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;
            /**
             * Field lookup happens here through ButterKnife, which needs an id in the item layout
             * for every annotated field.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

    }
}
