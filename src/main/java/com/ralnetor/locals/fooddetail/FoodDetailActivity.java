/*
 * Reads the goods id from the start intent, asks the presenter for "v1/goods/" plus that id, and
 * fills the page when successFoodDetail or onError comes back. The loaded combos go into
 * listBeans, which the inner adapter reads directly, so the list changes only through that shared
 * field followed by notifyDataSetChanged. The buy button passes the same id on, so both screens
 * look at one item.
 */
package com.ralnetor.locals.fooddetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.foodbuy.FoodBuyActivity;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail, started with the goods id (int extra "id"): picture, title, name and its combos
 * with prices and stock. 立即购买 opens FoodBuyActivity with the same id.
 */
public class FoodDetailActivity extends BaseMvpActivity<FoodDetailPresenter> implements FoodDetailConstract.View {

    /**
     * Stays 0 when the intent has no "id" extra, which then requests "v1/goods/0"; it must be read
     * before initData builds the path.
     */
    private int id;
    private ImageView iv;
    private TextView title;
    private TextView name;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter, which reads it by position; it is refilled in place rather than
     * reassigned, so the adapter keeps the same list.
     */
    private List<FoodDetailBean.GoodsComboListBean> listBeans = new ArrayList<>();
    /**
     * At least one integer digit and exactly two decimals: 12.5 shows as "12.50" and 0.5 as
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected FoodDetailPresenter createPresenter() {
        return new FoodDetailPresenter();
    }

    @Override
    protected void initView() {
        iv = findViewById(R.id.iv);
        title = findViewById(R.id.title);
        name = findViewById(R.id.name);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling so the list does not take nested scroll events for itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.divider)));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        //立即购买
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FoodBuyActivity.class).putExtra("id", id));
            }
        });
    }

    @Override
    protected void initData() {
        presenter.foodDetail("v1/goods/" + id);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successFoodDetail(FoodDetailBean f) {
        // A null body gives a toast and leaves whatever the views showed before untouched.
        if (f == null) {
            showToast("暂无数据");
            return;
        }
        Glide.with(getContext()).load("https://api.example/upload/" + f.getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(iv);
        title.setText(f.getTitle());
        name.setText(f.getName());
        // Clearing first makes a repeated load replace the rows instead of appending; a null combo
        // list leaves the page with no rows.
        listBeans.clear();
        if (f.getGoodsComboList() != null) {
            listBeans.addAll(f.getGoodsComboList());
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * One row per combo: name, present and struck-through original price, and what is left.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_food_detail, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FoodDetailBean.GoodsComboListBean bean = listBeans.get(position);
            holder.title.setText(bean.getName());
            // prices are in 1/10000 yuan
            holder.price.setText("￥" + df.format(bean.getPresentPrice() / 10000.0));
            holder.oldPrice.setText("￥" + df.format(bean.getOriginalPrice() / 10000.0));
            // Set on every bind because holders are reused across rows.
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Remaining stock is maxCount minus soldCount, e.g. 50 and 12 give "剩余38件".
            holder.all.setText("剩余" + (bean.getMaxCount() - bean.getSoldCount()) + "件");
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        /**
         * Looks up the four row views once when a row is inflated, so each bind only sets text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, price, oldPrice, all;

            ViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                price = view.findViewById(R.id.price);
                oldPrice = view.findViewById(R.id.oldPrice);
                all = view.findViewById(R.id.all);
            }
        }
    }
}
