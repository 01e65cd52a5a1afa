/*
 * Shows businesses as RecyclerView rows: each row is inflated from
 * R.layout.item_home_businesslist, bound through ViewHolder and filled from the ListBean at its
 * position. Each row has two click targets. go calls back into BusinessTypeListActivity.daohang,
 * and the whole item opens BusinessDetailActivity. upData swaps the backing list and redraws every
 * row.
 */
package com.ralnetor.locals.businesstypelist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context context;
    private List<HomeBusinessListBean.ListBean> listBeans;
    private BusinessTypeListActivity businessTypeListActivity;

    /**
     * Keeps the given list itself, not a copy, so later changes by the caller show up on the next
     * bind.
     */
    public void upData(List<HomeBusinessListBean.ListBean> data) {
        this.listBeans = data;
        notifyDataSetChanged();
    }

    public MyAdapter(BusinessTypeListActivity businessTypeListActivity, Context context, List<HomeBusinessListBean.ListBean> listBeans) {
        this.businessTypeListActivity = businessTypeListActivity;
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_businesslist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name.setText(listBeans.get(position).getName());
        holder.address.setText(listBeans.get(position).getAddress());
        // ratio must parse as an int; the discount shown is its complement to 100, so a ratio of
        // "85" reads as 15%.
        holder.dikou.setText("优惠券可抵扣" + (100 - Integer.parseInt(listBeans.get(position).getRatio())) + "%");
        if (!TextUtils.isEmpty(listBeans.get(position).getBusinessScope())) {
            // Scopes are split on the full-width comma only, so a scope written with ASCII commas
            // stays one tag.
            String[] split = listBeans.get(position).getBusinessScope().split("，");
            switch (split.length) {
                case 1:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag1.setText(split[0]);
                    break;
                case 2:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag1.setText(split[0]);
                    holder.tag2.setText(split[1]);
                    break;
                // Reached when the scope holds only separators, e.g. "，", since split drops
                // trailing empty strings.
                case 0:
                    holder.tag1.setVisibility(View.GONE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag1.setText("");
                    holder.tag2.setText("");
                    break;
                default:
                    // more than two scopes: only the first two are shown
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag1.setText(split[0]);
                    holder.tag2.setText(split[1]);
                    break;
            }

        } else {
            holder.tag1.setVisibility(View.GONE);
            holder.tag2.setVisibility(View.GONE);
            holder.tag1.setText("");
            holder.tag2.setText("");
        }
        // Values of 1000 and up are divided by 1000 and suffixed km; smaller ones are printed as
        // they are with m, e.g. 800 gives "800m"; %s shows the value through its own toString.
        if (listBeans.get(position).getDistance() >= 1000) {
            holder.distance.setText(String.format("%skm", listBeans.get(position).getDistance() / 1000));
        } else {
            holder.distance.setText(String.format("%sm", listBeans.get(position).getDistance()));
        }
        // The image field is appended to a fixed upload base and loaded into iv, with Glide tied
        // to the adapter's context.
        Glide.with(context)
                .load("https://api.shop.example/upload/" + listBeans.get(position).getImage())
                .into(holder.iv);

        // Listeners capture the position from this bind and read listBeans when clicked; each
        // rebind replaces them.
        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                businessTypeListActivity.daohang(listBeans.get(position).getLat(), listBeans.get(position).getLng(), listBeans.get(position).getAddress());
            }
        });

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a string by concatenation, while the user id is passed as
                // getUserId returns it.
                context.startActivity(new Intent(context, BusinessDetailActivity.class)
                        .putExtra("businessId", "" + listBeans.get(position).getId())
                        .putExtra("createId", listBeans.get(position).getUserId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts whichever list upData last set, or the one given to the constructor.
        return listBeans.size();
    }

    /**
     * Converts dp to whole pixels with the display density, truncating; at density 2, 8.5dp gives
     * 17px.
     */
    private int dip2px(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.fenshu)
        TextView fenshu;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.dikou)
        TextView dikou;
        @BindView(R.id.go)
        LinearLayout go;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
