package com.ralnetor.locals.businesstypelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Goods of one category (the 特惠, 最热 and 最新 tabs of BusinessTypeList2Activity); each row opens
 * FoodDetailActivity with the goods id. The list is held by reference and never replaced here.
 */
public class BusinessNewAdapter extends RecyclerView.Adapter<BusinessNewAdapter.ViewHolder> {
    private Context context;
    private List<HomeListTehuiBean.ListBean> listBeans;
    private DecimalFormat df;

    public BusinessNewAdapter(Context context, List<HomeListTehuiBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        // Always two decimals and at least one integer digit, rounding half-even: 0.5 shows as
        // "0.50", 12.345 as "12.34".
        this.df = new DecimalFormat("#####0.00");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_newhomelist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Corner radius 10 is in pixels, so it looks smaller on denser screens.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // The server returns only the file name; the upload base is put in front of it.
        Glide.with(context).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).apply(requestOptions).into(holder.iv);
        holder.title.setText(listBeans.get(position).getTitle());
        // Stored prices are divided by 10000 before display, e.g. 125000 shows as "12.50".
        holder.price.setText(df.format(listBeans.get(position).getPresentPrice()/10000d));
        holder.oldPrice.setText(df.format(listBeans.get(position).getOriginalPrice()/10000d));
        // The original price is drawn struck through next to the current one.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The buy label and the whole row both open the same detail screen with the same extra.
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FoodDetailActivity.class).putExtra("id", listBeans.get(position).getId()));
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FoodDetailActivity.class).putExtra("id", listBeans.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list shows no rows.
        return listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.oldPrice)
        TextView oldPrice;
        @BindView(R.id.buy)
        TextView buy;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
