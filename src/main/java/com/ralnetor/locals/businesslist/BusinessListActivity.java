package com.ralnetor.locals.businesslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches businesses by name (from the home search, or from a cash coupon that any business
 * takes: extra "xianjinquan" = "1"). Nearest first; a row opens BusinessDetailActivity.
 */
public class BusinessListActivity extends BaseMvpActivity<BusinessListPresenter> implements BusinessListConstract.View {

    private EditText edit;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    private TextView nodata;

    private MyAdapter myAdapter;
    private List<HomeBusinessListBean.ListBean> homeList = new ArrayList<>();
    private Map<String, Object> params = new ArrayMap<>();
    private int pageNum = 1;
    private int pageSize = 20;
    private boolean canLoadMore = false;
    private String xianjinquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        xianjinquan = getIntent().getStringExtra("xianjinquan");
    }

    @Override
    protected BusinessListPresenter createPresenter() {
        return new BusinessListPresenter();
    }

    @Override
    protected void initView() {
        edit = findViewById(R.id.edit);
        smartRefresh = findViewById(R.id.smart_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        nodata = findViewById(R.id.nodata);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if ("1".equals(xianjinquan)) {
            //现金券：任意商家可用
            edit.setHint("搜索现金券可用商家");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索
                    search();
                }
                return false;
            }
        });
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    ++pageNum;
                    params.put("pageNum", pageNum);
                    presenter.businessList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    showToast("没有更多商家啦");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load();
            }
        });
    }

    @Override
    protected void initData() {
        params.put("pageSize", pageSize);
        params.put("status", 1);
        params.put("choose", 0);
        params.put("name", "");
        load();
    }

    /**
     * Searches again from page 1 with the name typed.
     */
    private void search() {
        params.put("name", edit.getText().toString().trim());
        load();
    }

    /**
     * Clears the list and requests page 1 with the current location.
     */
    private void load() {
        pageNum = 1;
        params.put("pageNum", pageNum);
        params.put("lat", SPUtils.getStringValue(getContext(), "latitude", ""));
        params.put("lng", SPUtils.getStringValue(getContext(), "longitude", ""));
        homeList.clear();
        myAdapter.notifyDataSetChanged();
        presenter.businessList(params);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successBusinessList(HomeBusinessListBean data) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (data != null) {
            canLoadMore = data.isHasNextPage();
            if (data.getList() != null) {
                homeList.addAll(data.getList());
            }
        } else {
            canLoadMore = false;
        }
        myAdapter.notifyDataSetChanged();
        nodata.setVisibility(homeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (pageNum > 1) {
            --pageNum;
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_home_businesslist, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final HomeBusinessListBean.ListBean bean = homeList.get(position);
            holder.name.setText(bean.getName());
            holder.address.setText(bean.getAddress());
            if (!TextUtils.isEmpty(bean.getRatio())) {
                // ratio is the share paid in cash; the rest may be paid with coupons
                holder.dikou.setText("优惠券可抵扣" + (100 - Integer.parseInt(bean.getRatio())) + "%");
            } else {
                holder.dikou.setText("");
            }
            String[] split = TextUtils.isEmpty(bean.getBusinessScope()) ? new String[0] : bean.getBusinessScope().split("，");
            holder.tag1.setVisibility(split.length > 0 ? View.VISIBLE : View.GONE);
            holder.tag2.setVisibility(split.length > 1 ? View.VISIBLE : View.GONE);
            holder.tag1.setText(split.length > 0 ? split[0] : "");
            holder.tag2.setText(split.length > 1 ? split[1] : "");
            if (bean.getDistance() >= 1000) {
                holder.distance.setText(String.format("%.2fkm", bean.getDistance() / 1000));
            } else {
                holder.distance.setText(String.format("%.0fm", bean.getDistance()));
            }
            Glide.with(getContext())
                    .load("https://api.shop.example/upload/" + bean.getImage())
                    .into(holder.iv);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), BusinessDetailActivity.class)
                            .putExtra("businessId", "" + bean.getId())
                            .putExtra("createId", bean.getUserId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return homeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            TextView name, address, tag1, tag2, distance, dikou;
            LinearLayout item;

            ViewHolder(View view) {
                super(view);
                iv = view.findViewById(R.id.iv);
                name = view.findViewById(R.id.name);
                address = view.findViewById(R.id.address);
                tag1 = view.findViewById(R.id.tag1);
                tag2 = view.findViewById(R.id.tag2);
                distance = view.findViewById(R.id.distance);
                dikou = view.findViewById(R.id.dikou);
                item = view.findViewById(R.id.item);
                // navigation belongs to the category lists; here a row opens the business
                view.findViewById(R.id.go).setVisibility(View.GONE);
            }
        }
    }
}
