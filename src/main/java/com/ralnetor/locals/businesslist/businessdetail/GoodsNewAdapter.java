/*
 * Shows HomeListTehuiBean entries as RecyclerView cards with an image, a title, a current price
 * and a struck-through original price. Each card inflates item_newhomelist, and ButterKnife binds
 * the holder's views when the holder is built. Both the buy button and the whole card open
 * FoodDetailActivity with the entry's id. The list passed to the constructor is the only data
 * source; the adapter keeps that reference and has no method to replace it.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class GoodsNewAdapter extends RecyclerView.Adapter<GoodsNewAdapter.ViewHolder> {

    private Context context;
    private List<HomeListTehuiBean.ListBean> listBeans;
    private DecimalFormat df;

    public GoodsNewAdapter(Context context, List<HomeListTehuiBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 is shown
        // as 0.50.
        df = new DecimalFormat("#####0.00");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newhomelist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Rounds the image corners by 10 pixels through Glide's RoundedCorners transform.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // The entry's image value is appended to the fixed upload URL prefix to form the address
        // Glide loads.
        Glide.with(context).load("https://app-api.example/upload/" + listBeans.get(i).getImage()).apply(options).into(viewHolder.iv);
        viewHolder.title.setText(listBeans.get(i).getTitle());
        // Prices are integers scaled by 10000, so a present price of 125000 is shown as 12.50. The
        // double cast stops the division from truncating to whole units.
        viewHolder.price.setText(df.format((double) listBeans.get(i).getPresentPrice()/10000));
        viewHolder.oldPrice.setText(df.format((double) listBeans.get(i).getOriginalPrice()/10000));
        // setFlags replaces the paint's flags with strike-through rather than adding to them.
        viewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the entry's id under the extra key "id"; the card
                // click below does the same.
                context.startActivity(new Intent(context, FoodDetailActivity.class).putExtra("id",listBeans.get(i).getId()));
            }
        });
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, FoodDetailActivity.class).putExtra("id",listBeans.get(i).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the stored list, so that list must be non-null.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
