/*
 * Shows a paginated list of orders in a RecyclerView, with pull-to-refresh and load-more, fetched
 * through OrderPresenter. Every request goes through `presenter.orderList` with the shared
 * `params` map. Each reply arrives in `successOrderList`, which appends the rows and records
 * whether another page exists. Refresh and search clear the list and reset to page 1 before
 * requesting, so the append yields only fresh rows. `onError` steps the page number back so that a
 * failed load-more can be retried.
 */
package com.ralnetor.locals.main.order;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * The map is reused for every request, so keys persist. A `title` put by `search` stays in
     * later refresh and load-more requests, and `pageSize` is put only once, in `initView`.
     */
    private Map<String, Object> params = new ArrayMap<>();

    private int pageNum = 1;
    private int pageSize = 20;
    private MyAdapter myAdapter;
    private List<OrderListBean.ListBean> listBeans;
    /**
     * It stays false until the first reply arrives, so a load-more gesture before then only shows
     * the "no more data" toast.
     */
    private boolean canLoadMore = false;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private String keyword;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    /**
     * This is true only until the first `setUserVisibleHint` call, which may come before the view
     * exists.
     */
    private boolean first = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visibility call never refreshes, because `initView` already issues the initial
        // request. Later calls refresh only when the page becomes visible and the view is bound.
        // The 200 passed to `autoRefresh` is a delay in milliseconds before it runs, which ends in
        // `onRefresh`.
        if (isVisibleToUser && !first && smartRefresh != null) {
            smartRefresh.autoRefresh(200);
        }
        first = false;
    }

    @Override
    public View initView(View view) {
        // Binding must come first, because every line below uses `smartRefresh` or `recyclerView`.
        unbinder = ButterKnife.bind(this, view);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // This is the initial page-1 request; its rows reach the list through `successOrderList`.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.orderList(params);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // The page number rises before the request. If the request fails, `onError`
                    // lowers it again, so a failed load of page 3 leaves `pageNum` at 2 for the
                    // next attempt.
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request because `successOrderList` only appends.
                // Without this, page 1 would be added after the old rows.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.orderList(params);
            }
        });
        return view;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_order, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            Glide.with(getContext()).load(listBeans.get(i).getIcon()).into(viewHolder.tubiao);
            // `getImage` returns a path that is appended to a fixed upload base, while `getIcon`
            // is loaded as it is.
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(i).getImage()).into(viewHolder.iv);
            viewHolder.name.setText(listBeans.get(i).getName());
            viewHolder.time.setText("下单时间:" + listBeans.get(i).getCreateTime());
            // Amounts are divided by 10000.0 and shown as a double. For example, a total of 125000
            // displays as ￥12.5 and 10000 displays as ￥1.0.
            viewHolder.allmoney.setText("￥" + listBeans.get(i).getTotalPrice() / 10000.0);
            viewHolder.youhuimoney.setText("￥" + listBeans.get(i).getTotalDiscount() / 10000.0);
            // Statuses 0 and 1 show the bottom bar, and 2 and 3 hide it. Any other status changes
            // neither the text nor the visibility, so a recycled holder keeps what its previous
            // row set.
            switch (listBeans.get(i).getStatus()) {
                case 0:
                case 1:
                    viewHolder.state.setText("待付款");
                    viewHolder.bottom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.bottom.setVisibility(View.GONE);
                    viewHolder.state.setText("待收货");
                    viewHolder.bottom.setVisibility(View.GONE);
                    viewHolder.state.setText("待收货");
                    break;
                case 3:
                    viewHolder.bottom.setVisibility(View.GONE);
                    viewHolder.state.setText("已完成");
                    break;
            }
            // A new listener replaces the old one on every bind. It captures position `i` and
            // reads `listBeans` when the click happens; a goods id of 0 opens no detail page.
            viewHolder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

        /**
         * Its fields are filled by CancelFrag$MyAdapter$ViewHolder_ViewBinding through
         * `ButterKnife.bind` in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.taocan)
            LinearLayout taocan;
            @BindView(R.id.bottom)
            LinearLayout bottom;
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String s) {
        // Either indicator may be running depending on which gesture issued the request, so both
        // are finished.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // Page 1 is never lowered, so a failed refresh or first load retries page 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    /**
     * The ids `recyclerView` and `smart_refresh` must exist in this layout, because
     * CancelFrag_ViewBinding requires them.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // `hasNextPage` from the latest reply alone decides whether the next load-more issues a
        // request.
        canLoadMore = orderListBean.isHasNextPage();
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void successCancelOrder(String s) {

    }

    /**
     * This needs `initView` to have run, since `listBeans`, `myAdapter` and the presenter calls
     * depend on it. The search keeps the stored `pageSize` and sends the text as `title`, which
     * then applies to all later pages and refreshes.
     */
    public void search(String s) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        keyword = s;
        params.put("pageNum", pageNum);
        params.put("title", s);
        presenter.orderList(params);
    }

    @Override
    public void receive(String s) {
    }

    @Override
    public void successAlipay(String s) {

    }

}
