/*
 * Shows HomeListBean entries as RecyclerView rows, each with an image, a title, content, an area
 * label, a headcount rule, a sex rule, a price and an applicant count. Each row also has a bar
 * whose width is the ratio of applicants to the maximum, scaled to at most 50 dp when applicants
 * do not exceed the maximum. Tapping the row or its qiangdan button opens AdDetailActivity with
 * the entry's id. upData swaps in a new list and redraws every row.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.AdDetailActivity;
import com.ralnetor.locals.main.home.HomeListBean;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RentRecyclerViewAdapter extends RecyclerView.Adapter<RentRecyclerViewAdapter.ViewHolder> {

    private List<HomeListBean.ListBean> listBeans;
    private Context context;
    private DecimalFormat df;

    /**
     * Replaces the list reference instead of copying it, then notifyDataSetChanged makes
     * RecyclerView rebind all visible holders from the new list.
     */
    public void upData(List<HomeListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public RentRecyclerViewAdapter(Context context, List<HomeListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        // Two-decimal pattern with at least one integer digit, so 0.5 is shown as 0.50.
        df = new DecimalFormat("#####0.00");
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homefrag, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // The entry's exempli value is appended to the upload URL prefix to form the image
        // address.
        Glide.with(context).load("https://app-api.example/upload/" + listBeans.get(i).getExempli()).into(viewHolder.iv);
        viewHolder.title.setText(listBeans.get(i).getTitle());
        viewHolder.des.setText(listBeans.get(i).getContent());

        // areaId 0 shows "不限". This adapter has no area names, so any other value clears the
        // label a recycled holder may still show.
        if (listBeans.get(i).getAreaId() == 0) {
            viewHolder.dizhi.setText("不限");
        } else {
            viewHolder.dizhi.setText("");
        }

        // A headcount of 0 shows the no-limit text; any other value n shows as n followed by 以上,
        // for example 3以上.
        if (listBeans.get(i).getFriendsLv() == 0) {
            viewHolder.peple.setText("人数不限");
        } else {
            viewHolder.peple.setText(listBeans.get(i).getFriendsLv() + "以上");
        }

        // partialSex code 0 maps to 不限, 1 to 女士 and 2 to 男士.
        switch (listBeans.get(i).getPartialSex()) {
            case 0:
                viewHolder.sex.setText("不限");
                break;
            case 1:
                viewHolder.sex.setText("女士");
                break;
            case 2:
                viewHolder.sex.setText("男士");
                break;
        }

        // The price is scaled by 10000, so 80000 is shown as 8.00.
        viewHolder.price.setText(df.format((double) listBeans.get(i).getPrice() / 10000));
        // Shows applicants over the maximum, for example 3/4.
        viewHolder.progress.setText(String.valueOf(listBeans.get(i).getApplyNum() + "/" + listBeans.get(i).getMaxNum()));

        int applyNum = listBeans.get(i).getApplyNum();
        int maxNum = listBeans.get(i).getMaxNum();
        // Locale.US fixes the decimal separator to '.', so Float.parseFloat below can read the
        // formatted string back.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);//控制保留小数点后几位，2：表示保留2位小数点
        // The ratio is scaled to 50 dp. For example, 3 of 4 gives 0.75 × 50 = 37.5 dp, and a full
        // group gives 50 dp.
        float ratio = ((float) applyNum) / maxNum;
        String barWidthDp = nf.format(ratio * 50);
        // This cast requires the bar's parent in item_homefrag to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.view.getLayoutParams();
        // Converts the rounded dp width to pixels, and the int cast drops any fraction.
        layoutParams.width = dip2px(context, Float.parseFloat(barWidthDp));
        viewHolder.view.setLayoutParams(layoutParams);

        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Concatenation turns the id into a String, so AdDetailActivity receives a String
                // extra under "id"; the qiangdan button below sends the same intent.
                Intent intent = new Intent(context, AdDetailActivity.class).putExtra("id", listBeans.get(i).getId() + "");
                context.startActivity(intent);
            }
        });

        viewHolder.qiangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AdDetailActivity.class).putExtra("id", listBeans.get(i).getId() + "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.dizhi)
        TextView dizhi;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.peple)
        TextView peple;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.progress)
        TextView progress;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.qiangdan)
        TextView qiangdan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * applyDimension multiplies dp by the display density; at density 2, 37.5 dp becomes 75 px,
     * and the int cast truncates any remainder.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
