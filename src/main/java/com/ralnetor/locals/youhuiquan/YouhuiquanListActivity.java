/*
 * Shows a paged list of coupons with pull-to-refresh and load-more. initView sends the first
 * request through the presenter using the shared params map: page 1, 20 per page, useStatus 0.
 * successMyYouhuiquanList appends each returned page to listBeans, and onError rolls back the page
 * counter. The nested adapter renders listBeans, working out the label, shop name, expiry text and
 * amount from each entry. Its button opens either one shop's detail page or the shop list.
 */
package com.ralnetor.locals.youhuiquan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.BusinessListActivity;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表
 */
public class YouhuiquanListActivity extends BaseMvpActivity<YouhuiquanPresenter>
        implements YouhuiquanListConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Backing list for the adapter. Pages are appended in arrival order, and only onRefresh clears
     * it.
     */
    private List<MyYouhuiquanListBean.ListBean> listBeans = new ArrayList<>();
    private YouhuiquanAdapter youhuiquanAdapter;
    /**
     * Request parameters shared by every call. pageNum is overwritten before each request, while
     * pageSize and useStatus stay as set in initView.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private DecimalFormat df;
    private int pageNum = 1;//页码
    /**
     * Set from hasNextPage of each successful response; while it is false, load-more only shows a
     * toast.
     */
    private boolean canLoadMore = true;//是否能加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youhuiquan_list);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);

        // Shows no fraction digits: an amount of 123456 divided by 10000.0 is 12.3456 and displays
        // as "12".
        df = new DecimalFormat("####0");

        SPUtils.putStringValue(getContext(), "activity", "notmain");
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(YouhuiquanListActivity.this);
            }
        });
        smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page number is advanced before the request; if that request fails, onError
                // steps it back so the same page is asked for next time.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.myYouhuiquanList(params);
                } else {
                    showToast("暂无更多数据");
                    // The loading state must be ended here, because no request is made that would
                    // end it.
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request means the first page that arrives is appended to an
                // empty list instead of duplicating rows.
                listBeans.clear();
                youhuiquanAdapter.notifyDataSetChanged();

                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.myYouhuiquanList(params);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.divider)));
        youhuiquanAdapter = new YouhuiquanAdapter();
        recyclerView.setAdapter(youhuiquanAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("useStatus", 0);
        // The first page is requested here, so the screen fills without a pull.
        presenter.myYouhuiquanList(params);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected YouhuiquanPresenter createPresenter() {
        return new YouhuiquanPresenter();
    }

    //------IView------
    @Override
    public void successMyYouhuiquanList(MyYouhuiquanListBean myYouhuiquanListBean) {
        // Both finish calls are made because this response may answer either a refresh or a
        // load-more.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();

        //判断是否能加载更多
        canLoadMore = myYouhuiquanListBean.isHasNextPage();//是否能加载更多
        // A null or empty page only shows a toast. canLoadMore has already been updated from
        // hasNextPage before this check.
        if (myYouhuiquanListBean.getList() == null || myYouhuiquanListBean.getList().size() <= 0) {
            showToast("暂无优惠券");
        } else {
            listBeans.addAll(myYouhuiquanListBean.getList());
            youhuiquanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        // Undoes the increment made in onLoadMore. Page 1 is never decremented, so a failed
        // refresh leaves pageNum at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
    }

    @Override
    public Context getContext() {
        return this;
    }


    class YouhuiquanAdapter extends RecyclerView.Adapter<YouhuiquanAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_myyouhuiquanlist, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            //判断是否为商家优惠券-判断businessId是否为空
            if (listBeans.get(position).getTitle().contains(",") && !TextUtils.isEmpty(listBeans.get(position).getBusinessId())) {
                String title[] = listBeans.get(position).getTitle().split(",");
                holder.type.setText(title[0]);
                holder.businessName.setText(title[1]);
            } else {
                holder.type.setText(listBeans.get(position).getTitle());
                holder.businessName.setText("全场通用");
            }
            // Requires validEndTime to hold at least ten characters; only that leading part is
            // shown, followed by "前可用".
            holder.time.setText(listBeans.get(position).getValidEndTime().substring(0,10) + "前可用");

            // Titles containing "现金" show balance, and all others show usedAmount. Either is
            // divided by 10000 and formatted by df, so a balance of 500000 shows "50"; a null
            // usedAmount shows "0".
            if (listBeans.get(position).getTitle().contains("现金")) {
                holder.money.setText(df.format(listBeans.get(position).getBalance().longValue() / 10000.0));
            } else {
                if (listBeans.get(position).getUsedAmount() != null) {
                    holder.money.setText(df.format(listBeans.get(position).getUsedAmount().intValue() / 10000.0));
                } else {
                    holder.money.setText("0");
                }
            }
            holder.go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty businessId, or one equal to "0", opens BusinessListActivity with
                    // xianjinquan set to "1". Any other value opens that shop's detail page,
                    // passing businessId and the entry's userId as createId.
                    if (!TextUtils.isEmpty(listBeans.get(position).getBusinessId()) && !listBeans.get(position).getBusinessId().equals("0")) {
                        startActivity(new Intent(getContext(), BusinessDetailActivity.class)
                                .putExtra("businessId", listBeans.get(position).getBusinessId())
                                .putExtra("createId", listBeans.get(position).getUserId()));
                    } else {
                        startActivity(new Intent(getContext(), BusinessListActivity.class).putExtra("xianjinquan", "1"));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.type)
            TextView type;
            @BindView(R.id.business_name)
            TextView businessName;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.money)
            TextView money;
            @BindView(R.id.go)
            TextView go;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the five annotated TextViews from the row's item view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
