/*
 * Shows a merchant's orders as a paged, pull-to-refresh list, and lets the merchant check a coupon
 * code from a row. initView binds the views, builds one request map with page, page size and
 * business id, and asks the presenter for the first page. The refresh and load-more listeners and
 * search then edit that same map and call the presenter again. Results come back through
 * successOrderList, which appends rows and commits the page number, or through onError. A coupon
 * check starts from a row, goes through the presenter and ends in successYanquan, which opens a
 * dialog closed only by its confirm button.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.app.Activity;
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
import com.ralnetor.locals.view.MyDialog;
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

public class AllFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    /**
     * Handle returned by ButterKnife.bind in initView.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * Rows shown by the adapter, created in initView, so the adapter and listeners need initView
     * to have run. Refresh and search clear the list, and each successful page is appended to it.
     */
    private List<OrderListBean.ListBean> listBeans;
    private MyAdapter myAdapter;
    /**
     * Request parameters shared by every orderList call: pageNum, pageSize and businessId, plus
     * title once search has run. Because the map is reused, a keyword set by search stays in later
     * refresh and load-more requests.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * pageNum is the last page whose result arrived. A load-more request writes pageNum + 1 into
     * params, and the value is only committed when successOrderList reads it back.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Mirrors hasNextPage of the latest result. It is false until the first page arrives, so a
     * load-more before then just stops and shows a toast.
     */
    private boolean canLoadMore = false;
    private String keyword;
    /**
     * True until the first setUserVisibleHint call, so the initial visibility does not start a
     * refresh on top of the load that initView already starts.
     */
    private boolean first = true;
    /**
     * At least one integer digit and exactly two decimals, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("####0.00");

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

        // Only later visible calls refresh, and only once views are bound, because smartRefresh is
        // null before initView. autoRefresh(200) starts the refresh after a 200 ms delay, which
        // drives the listener's onRefresh.
        if (isVisibleToUser) {
            if (!first && null != smartRefresh) {
                smartRefresh.autoRefresh(200);
            }
        }
        // Cleared on every call, visible or not, so only the very first call is skipped.
        first = false;
    }

    /**
     * Activity used to show delivery details. It is passed in by the second constructor, or
     * otherwise taken from mActivity in initView.
     */
    private OrderManagerActivity orderManagerActivity;

    /**
     * No-argument constructor the platform uses when it recreates the fragment;
     * orderManagerActivity is then filled in initView.
     */
    public AllFrag() {
    }

    public AllFrag(OrderManagerActivity orderManagerActivity) {
        this.orderManagerActivity = orderManagerActivity;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The balance is kept in ten-thousandths, so 125000 is shown as "12.50".
        yumoney.setText(df.format(UserInfo.balance / 10000d));
        smartRefresh.setEnableRefresh(true);//启用下拉刷新功能
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // mActivity is cast here, before the null check below, so the host must be an
        // OrderManagerActivity whichever constructor was used.
        params.put("businessId", ((OrderManagerActivity) mActivity).id);
        if (orderManagerActivity == null) {
            orderManagerActivity = (OrderManagerActivity) mActivity;
        }
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Only the next page number is written here. pageNum itself moves on in
                // successOrderList, so a failed request leaves it unchanged.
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
                // Rows are cleared before the request, so the first page replaces the list instead
                // of being appended after the old rows.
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
    public void showDialog(String title, String message, DialogInterface.OnClickListener onPositiveButtonClick, String negativeBtnText, DialogInterface.OnClickListener onNegativeButtonClick) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String s) {
        // Both spinners are stopped whatever the request was. Of the error texts, only the exact
        // no-data message reaches the user; the others are dropped.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (!TextUtils.isEmpty(s)) {
            if ("暂无数据".equals(s)) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = orderListBean.isHasNextPage();
        // Reads back the page the request was sent with. For example, after a load-more from page
        // 1 this is 2, so the next load-more asks for 3.
        pageNum = (Integer) params.get("pageNum");
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a keyword search from page 1. The title entry stays in params for later refresh and
     * load-more calls until search runs again.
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

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_ordermanager, parent, false);

            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Fills one row from listBeans at position, then sets visibility and click handlers by
            // order status.
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.userinfo.setText(listBeans.get(position).getNickname() + "    " + listBeans.get(position).getMobile());
            holder.name.setText(listBeans.get(position).getName());
            // A coupon code marks a package order, which shows the package title and the expiry
            // time. Otherwise the title row is hidden and the order time is shown.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            } else {
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }

            // Prices are in ten-thousandths and are concatenated unformatted, e.g. 125000 shows as
            // "￥12.5", unlike the two-decimal balance.
            holder.allmoney.setText("￥" + listBeans.get(position).getTotalPrice() / 10000d);
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / 10000d);

            // Recycled holders may have the bottom bar hidden from a previous item
            holder.bottom.setVisibility(View.VISIBLE);
            // Status picks the label and whether the bottom bar with the coupon code and check
            // button stays visible. It stays for 3, and for 5 only when the order has a coupon
            // code; 0, 1, 2, 4 and any other value hide it.
            int i = listBeans.get(position).getStatus();
            switch (i) {
                case 0:
                case 1:
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.state.setText("配送信息");
                    holder.bottom.setVisibility(View.GONE);
                    break;

                case 3:
                    holder.state.setText("待使用");
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    break;
                case 4:
                    holder.bottom.setVisibility(View.GONE);
                    holder.state.setText("已取消");
                    break;
                case 5:
                    holder.state.setText("已完成");
                    holder.getCode.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                        holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    } else {
                        holder.bottom.setVisibility(View.GONE);
                    }
                    break;
                default:
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }
            // Sends the row's coupon code to the check path; a successful check comes back through
            // successYanquan.
            holder.getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.yanquan("v1/goods/check-coupon/" + listBeans.get(position).getCouponCode());
                }
            });
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A goods id of 0 means there is no goods page to open, so the tap does
                    // nothing.
                    if (listBeans.get(position).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(position).getGoodsId()));
                    }

                }
            });
            holder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The decision uses the label text set in the switch, so only status 2 rows
                    // open the phone, name and address details.
                    if ("配送信息".equals(holder.state.getText().toString())) {
                        orderManagerActivity.showSendDetail("电话：" + listBeans.get(position).getMobile() + "\n\n姓名：" + listBeans.get(position).getUserName() + "\n\n地址：" + listBeans.get(position).getAddress());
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

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields above through the matching holder binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void successYanquan(YanQuanBean yanQuanBean) {
        // The context is cast to Activity, so the fragment must still be attached when the check
        // result arrives.
        stateDialog1((Activity) getContext(), yanQuanBean);
    }

    /**
     * Dialog currently shown for a coupon check; it is set back to null after its confirm button
     * closes it.
     */
    MyDialog mMyDialog1;

    /**
     * Shows the checked coupon's phone, title, paid price and amount. The price is converted from
     * ten-thousandths, e.g. 98000 shows as 9.8.
     */
    public void stateDialog1(Activity mainActivity, YanQuanBean bean) {
        final View stat = View.inflate(mainActivity, R.layout.pop_yanquan, null);
        TextView tv_qd = stat.findViewById(R.id.queding);
        TextView tv_des = stat.findViewById(R.id.tv_des);
        tv_des.setText("用户：" + bean.getMobile() + "\n已验证" + bean.getTitle() + "\n购买价格：" + bean.getPayPrice() / 10000.0 + "\n数量：" + bean.getAmount());
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyDialog1 != null) {
                    mMyDialog1.dismiss();
                    mMyDialog1 = null;
                }
            }
        });
        mMyDialog1 = new MyDialog(mainActivity, 0, 0, stat, R.style.MyDialog);
        // Back presses and outside taps are both disabled, so the confirm button is the only way
        // to close the dialog.
        mMyDialog1.setCancelable(false);
        mMyDialog1.setCanceledOnTouchOutside(false);
        mMyDialog1.show();
    }
}
