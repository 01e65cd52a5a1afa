/*
 * Shows one card per HomeListBean.ListBean, turning each item's codes into labels. The area code
 * is resolved through the shared CityList data, the profession id through the HangyeBean list, and
 * the sex and headcount codes through fixed text. It sizes a progress bar from the applied and
 * maximum counts, and opens AdDetailActivity when a card is tapped. listBeans must be non-null
 * whenever the size is read, and list whenever a row has a non-zero profession id.
 */
package com.ralnetor.locals.rent;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.AdDetailActivity;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RentRecyclerViewAdapter extends RecyclerView.Adapter<RentRecyclerViewAdapter.ViewHolder> {
    private List<HomeListBean.ListBean> listBeans;
    private Context context;
    private List<HangyeBean> list;
    List<AreaBean> dataList;
    /**
     * Scratch result of filterData, read right after it in onBindViewHolder. It is shared by all
     * rows, so it holds only the value for the row currently being bound.
     */
    String city = "全国";
    /**
     * Shows two decimals with at least one integer digit, for example 0.5 as 0.50.
     */
    private DecimalFormat df = null;


    /**
     * Replaces both lists by reference and redraws every row; no diff is computed.
     */
    public void upData(List<HomeListBean.ListBean> listBeans, List<HangyeBean> list) {

        this.listBeans = listBeans;
        this.list = list;
        notifyDataSetChanged();
    }

    public RentRecyclerViewAdapter(Context context, List<HomeListBean.ListBean> listBeans, List<HangyeBean> list) {
        this.context = context;
        this.listBeans = listBeans;
        this.list = list;
        df = new DecimalFormat("#####0.00");
    }

    @Override
    public RentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homefrag, parent, false);
        return new RentRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load("https://api.host.example/upload/" + listBeans.get(position).getExempli()).into(holder.iv);

        holder.title.setText(listBeans.get(position).getTitle());
        holder.des.setText(listBeans.get(position).getContent());

        // filterData writes its result into city, so this call must come before the next line.
        filterData(listBeans.get(position).getAreaId());
        holder.dizhi.setText(city);

        // A null or 0 profession id both show 职业不限.
        if (listBeans.get(position).getProfessionId() == null) {
            holder.zhiye.setText("职业不限");
        } else {
            if (listBeans.get(position).getProfessionId() == 0) {
                holder.zhiye.setText("职业不限");
            } else {
                // Linear scan over the HangyeBean list; if several entries share the id, the last
                // one's name is shown.
                for (int i = 0; i < list.size(); i++) {
                    if (listBeans.get(position).getProfessionId() == list.get(i).getId()) {
                        holder.zhiye.setText(list.get(i).getName());
                    }
                }
            }
        }

        // A headcount of 0 shows 人数不限; any other value N shows as N followed by 以上.
        if (listBeans.get(position).getFriendsLv() == 0) {
            holder.peple.setText("人数不限");
        } else {
            holder.peple.setText(listBeans.get(position).getFriendsLv() + "以上");
        }

        // Codes 1 and 2 get their own labels; 0 and any unknown code share the 男女不限 label.
        switch (listBeans.get(position).getPartialSex()) {
            case 0:
                holder.sex.setText("男女不限");
                break;
            case 1:
                holder.sex.setText("女士");
                break;
            case 2:
                holder.sex.setText("男士");
                break;
            default:
                holder.sex.setText("男女不限");
        }

        // The stored price is divided by 10000 before formatting, so 123456 becomes 12.3456 and
        // shows as 12.35.
        holder.price.setText(df.format(listBeans.get(position).getPrice() / 10000.0));

        holder.progress.setText(String.valueOf(listBeans.get(position).getApplyNum() + "/" + listBeans.get(position).getMaxNum()));

        int applyNum = listBeans.get(position).getApplyNum();
        int maxNum = listBeans.get(position).getMaxNum();
        // The US locale keeps the decimal separator a dot, so Float.parseFloat below can read the
        // formatted text back.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后2位
        format.setMaximumFractionDigits(2);

        // The bar spans 50 dp when full. For example, 3 of 10 applied gives 0.3 × 50 = 15 dp, and
        // 2 of 3 gives 33.333, which is shown as 33.33 dp.
        float barWidthDp = Float.parseFloat(format.format((float) applyNum / maxNum * 50));
        // The cast requires the bar's parent in item_homefrag to be a RelativeLayout; otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.view.getLayoutParams();

        layoutParams.width = dip2px(context, barWidthDp);
        holder.view.setLayoutParams(layoutParams);

        // The card and the qiangdan button both open the same detail screen, passing the id as a
        // String extra under the key id.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AdDetailActivity.class)
                        .putExtra("id", "" + listBeans.get(position).getId()));
            }
        });

        holder.qiangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AdDetailActivity.class)
                        .putExtra("id", "" + listBeans.get(position).getId()));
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
        @BindView(R.id.zhiye)
        TextView zhiye;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The int cast truncates toward zero, so 33.33 dp at density 1.5 is 49.995 px and becomes 49.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * Looks up the area name for a code. A code that matches no area, or city data not loaded,
     * leaves 全国.
     */
    private void filterData(int code) {
        // Resetting first keeps the previous row's area name from carrying over into this row.
        city = "全国";
        if (CityList.data == null || CityList.data.getList() == null) {
            return;
        }

        dataList = CityList.data.getList();

        for (int i = 0; i < dataList.size(); i++) {
            // Every entry is checked, so with duplicate codes the last match wins.
            if (code == dataList.get(i).getCode()) {
                city = dataList.get(i).getName();
            }
        }

    }
}
