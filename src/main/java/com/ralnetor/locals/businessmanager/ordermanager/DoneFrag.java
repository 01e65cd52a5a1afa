/*
 * Shows the business's orders with status 5 in a paged, pull-to-refresh list inside
 * OrderManagerActivity's pager. initView binds the views, fills a shared request map (pageNum,
 * pageSize, status, businessId from the host activity) and asks the presenter for page one. The
 * presenter answers through successOrderList or onError. Refresh and search clear the list and
 * request page 1, and load-more requests the next page only when the last reply reported one.
 * pageNum is copied back from the map only when a page arrives, so a failed load-more leaves it at
 * the last loaded page.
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

public class DoneFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Rows read directly by the adapter; created in initView, appended to by each arriving page,
     * and emptied by refresh and search.
     */
    private List<OrderListBean.ListBean> listBeans;
    private MyAdapter myAdapter;
    /**
     * One map reused for every request, so keys persist: a "title" set by search stays in force
     * for later refreshes and load-mores.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Last page that actually arrived; while a load-more is pending the map's pageNum is one ahead
     * of it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private String keyword;
    /**
     * Copied from isHasNextPage of the latest reply; false until the first page arrives, so
     * load-more is refused before then.
     */
    private boolean canLoadMore = false;
    private boolean first=true;
    private Unbinder unbinder;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first hint call, whether visible or not, only clears first. Later calls that make
        // the tab visible start a refresh after 200 ms, which runs onRefresh. The null check
        // covers hints that arrive before the views are bound.
        if (isVisibleToUser&&!first) {
            if (smartRefresh!=null)
            smartRefresh.autoRefresh(200);
        }
        first=false;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind because yumoney is bound there. The balance is scaled by 10000 and
        // formatted with two decimals, e.g. 123456 gives "12.35".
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
        // Fixed to 5, the status the adapter labels as completed.
        params.put("status", 5);
        // Requires the host to be OrderManagerActivity; the id is the one that activity read from
        // its intent.
        params.put("businessId", ((OrderManagerActivity)mActivity).id);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // Only the map moves ahead here; the field follows in successOrderList once
                    // the page arrives.
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    // Without this the load-more spinner would keep running when no request is
                    // sent.
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before requesting, so the page-1 reply is appended to an empty list
                // rather than after old rows.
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
    public void dismissDialog() {

    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void onError(String msg) {
        // Both spinners are stopped because the failed request may have come from either gesture.
        // Only the "暂无数据" message is shown; other errors just end the spinners.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            if ("暂无数据".equals(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = orderListBean.isHasNextPage();
        // Example: after page 1, load-more puts 2 in the map; when that reply arrives pageNum
        // becomes 2, and the next load-more asks for 3.
        pageNum = (Integer) params.get("pageNum");
        // Appends rather than replaces, so pages accumulate until a refresh or search clears the
        // list.
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void successYanquan(YanQuanBean yanQuanBean) {

    }

    /**
     * Builds one row per entry in listBeans, reading the outer list at bind time so it always
     * reflects the latest data.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ordermanager, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            // The icon is loaded as given, while the order image name is appended to a fixed
            // upload base address.
            Glide.with(getContext()).load("https://cdn.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.userinfo.setText(listBeans.get(position).getNickname() + "    " + listBeans.get(position).getMobile());
            holder.name.setText(listBeans.get(position).getName());
            // A coupon code decides the row form: with one, the package title and expiry time are
            // shown; without one, the title is hidden and the order time is shown.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            }else {
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }
            // Amounts are stored in ten-thousandths, e.g. 1250000 is shown as "￥125.0"; no decimal
            // formatting is applied here.
            holder.allmoney.setText("￥" + listBeans.get(position).getTotalPrice() / (10000.0));
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / (10000.0));
            // Statuses 0 and 1 share the unpaid label; status 2 and unknown values fall to
            // default, which only hides the bottom bar.
            switch (listBeans.get(position).getStatus()) {
                case 0:
                case 1:
                    holder.state.setText("待付款");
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
                    // For completed orders the coupon bar appears only when a code exists.
                    if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                        holder.bottom.setVisibility(View.VISIBLE);
                        holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    } else {
                        holder.bottom.setVisibility(View.GONE);
                    }
                    break;
                default:
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }
            // Captures the bound position. A goodsId of 0 is treated as no linked goods, so the
            // click does nothing.
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBeans.get(position).getGoodsId()!=0){
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(position).getGoodsId()));
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        /**
         * Its fields are filled by ButterKnife in the constructor from the row view passed in.
         */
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

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Always two decimals with at least one integer digit, e.g. 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("####0.00");
    @BindView(R.id.yumoney)
    TextView yumoney;
    /**
     * Restarts listing at page 1 filtered by title. The title stays in the shared map, so later
     * refreshes and load-mores keep the same filter.
     */
    public void search(String keyword) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        this.keyword = keyword;
        // Written to both the field and the map so the reply's copy-back keeps them equal.
        params.put("pageNum", 1);
        params.put("title", this.keyword);
        presenter.orderList(params);
    }
}
