/*
 * Shows a paged, pull-to-refresh list of orders, requested with status 2, and lets the user
 * confirm receipt or open a dish's detail page. initView binds the views, builds the adapter and
 * sends the first orderList request through the presenter. The shared params map carries the page
 * number and any search title into every request. successOrderList appends each returned page and
 * commits the page number. The refresh, visibility and receive callbacks all restart from page 1
 * by clearing the list. Each row's labels, visible buttons and click actions depend on that
 * order's status.
 */
package com.ralnetor.locals.main.order;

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
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayDoneFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * Backs the adapter directly, so any change to it must be followed by a notify call before the
     * RecyclerView lays out again.
     */
    private List<OrderListBean.ListBean> listBeans;
    /**
     * Reused for every request, so keys such as title stay set for later refreshes and page loads
     * until they are overwritten.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Holds the last page that loaded successfully. Load-more asks for pageNum + 1, and pageNum
     * only moves forward once that page arrives.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * canLoadMore comes from the last response's hasNextPage. first suppresses the auto-refresh on
     * the first visibility callback.
     */
    private boolean canLoadMore = false, first = true;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public View initView(View v) {

        // Must run before the views below are used, since it fills recyclerView and smartRefresh.
        unbinder = ButterKnife.bind(this, v);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 1, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", 2);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 loads, pageNum is 1 and params gets pageNum 2. If that
                // request fails, pageNum stays 1, so the next load-more asks for page 2 again.
                if (canLoadMore) {
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once. Page 1 is
                // then appended in successOrderList.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.orderList(params);
            }
        });

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto-refresh runs only when the page becomes visible again after the first callback. The
        // null check covers a callback that arrives before initView has bound the views. The 200
        // ms delay triggers onRefresh above.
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
    public void onError(String msg) {
        // Both spinners are stopped because the failed request may have come from either a refresh
        // or a load-more.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();


    }


    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = orderListBean.isHasNextPage();
        // Reads back the page number that was requested, making it the current page only once data
        // has actually arrived.
        pageNum = (Integer) params.get("pageNum");
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();

    }


    @Override
    public void dismissDialog() {

    }

    @Override
    public void receive(String msg) {
        smartRefresh.autoRefresh(200);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_order, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.name.setText(listBeans.get(position).getName());
            holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            // Prices are divided by 10000.0, so a total of 25000 shows as ￥2.5.
            holder.allmoney.setText("￥" + listBeans.get(position).getTotalPrice() / 10000.0);
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / 10000.0);
            // Status 0 and 1 both show as awaiting payment with the action bar visible. Status 3
            // (awaiting use) shows the code button and hides pay and cancel. Status 5 (completed)
            // and any other value hide the bar.
            switch (listBeans.get(position).getStatus()) {
                case 0:
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.VISIBLE);
                    break;
                // In status 2 (awaiting receipt), only an order with a non-empty address shows the
                // bar, and then only its confirm-receipt button. An order with no address hides
                // the bar.
                case 2:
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
                case 5:
                    holder.state.setText("已完成");
                    holder.getCode.setVisibility(View.GONE);
                    holder.bottom.setVisibility(View.GONE);
                    break;
                default:
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }


            holder.getGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirms receipt of this row's order through the presenter. A successful
                    // reply arrives in receive, which reloads the list.
                    presenter.receive("v1/goods/received/" + listBeans.get(position).getId());
                }
            });

            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A goodsId of 0 means there is nothing to open, so the tap is ignored.
                    // Otherwise the id is passed as the "id" extra to FoodDetailActivity.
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
            @BindView(R.id.getGoods)
            TextView getGoods;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeButtonText, DialogInterface.OnClickListener negativeListener) {

    }


    @Override
    public void successCancelOrder(String s) {

    }

    @Override
    public void successAlipay(String json) {

    }

    /**
     * Restarts paging from page 1 with the given keyword as the title filter. Because params is
     * shared, the filter also applies to later refreshes and load-more requests.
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
}
