package com.ralnetor.locals.bill;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.R;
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
 * 账单: the user's money in and out, newest first as the server sends them, 20 a page; pull to
 * refresh, push up for the next page.
 */
public class BillActivity extends BaseMvpActivity<BillPresenter> implements BillConstract.View {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private TextView empty;

    private final List<BillListBean.ListBean> listBeans = new ArrayList<>();
    private BillAdapter billAdapter;
    private final Map<String, Object> params = new ArrayMap<>();
    private final DecimalFormat df = new DecimalFormat("#####0.00");
    private int pageNum = 1;
    private boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        setDarkStatusIcon(true);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smart_refresh);
        empty = findViewById(R.id.empty);
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(v -> ActivityUtils.finishActivity(BillActivity.this));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.billList(params);
                } else {
                    showToast("暂无更多数据");
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.billList(params);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divider)));
        billAdapter = new BillAdapter();
        recyclerView.setAdapter(billAdapter);
    }

    @Override
    protected void initData() {
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        presenter.billList(params);
    }

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void successBillList(BillListBean billListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // Page 1 (first load or refresh) replaces what was shown; later pages append.
        if (pageNum == 1) {
            listBeans.clear();
        }
        canLoadMore = billListBean.isHasNextPage();
        if (billListBean.getList() != null) {
            listBeans.addAll(billListBean.getList());
        }
        billAdapter.notifyDataSetChanged();
        empty.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_bill, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BillListBean.ListBean bean = listBeans.get(position);
            holder.title.setText(bean.getTitle());
            holder.time.setText(bean.getCreateTime());
            // Amounts are in 1/10000 yuan; money in shows with a plus sign.
            String amount = df.format(bean.getAmount() / 10000.0);
            holder.money.setText(bean.getAmount() > 0 ? "+" + amount : amount);
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView time;
            TextView money;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                time = itemView.findViewById(R.id.time);
                money = itemView.findViewById(R.id.money);
            }
        }
    }
}
