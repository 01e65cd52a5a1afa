/*
 * Shows the home screen's list of businesses, using one item_home_businesslist row per entry.
 * onBindViewHolder fills a row from the entry at its position: name, address, a percentage built
 * from the entry's ratio, up to two scope tags, a distance label and a rounded image. Tapping the
 * go area calls daohang on the owning HomeFragment with the entry's coordinates and address.
 * Tapping the row opens BusinessDetailActivity with the business and creator ids. upData swaps in
 * a new list and redraws every row.
 */
package com.ralnetor.locals.main.home;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<HomeRecyclerViewAdapter.ViewHolder> {
    /**
     * This is kept so the go area can call daohang on the fragment that owns this list.
     */
    private HomeFragment homeFragment;
    private Context context;
    private List<HomeBusinessListBean.ListBean> listBeans;
    private DecimalFormat df;


    /**
     * The list reference is replaced rather than its entries copied, and notifyDataSetChanged then
     * rebinds all visible rows against the new list.
     */
    public void upData(List<HomeBusinessListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public HomeRecyclerViewAdapter(HomeFragment homeFragment,Context context, List<HomeBusinessListBean.ListBean> listBeans) {
        this.homeFragment = homeFragment;
        this.context = context;
        this.listBeans = listBeans;
        this.df = new DecimalFormat("#####0.00");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_businesslist, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.name.setText(listBeans.get(position).getName());
        holder.address.setText(listBeans.get(position).getAddress());
        // The shown percentage is 100 minus the integer ratio, so a ratio of "85" gives 15%. A
        // ratio that is not an integer string makes parseInt throw NumberFormatException during
        // binding.
        holder.dikou.setText("优惠券可抵扣"+(100-Integer.parseInt(listBeans.get(position).getRatio()))+"%");

        //标签
        if (!TextUtils.isEmpty(listBeans.get(position).getBusinessScope())) {
            // Tags are split on the full-width comma only. The first two pieces fill tag1 and
            // tag2, and any further pieces are not shown.
            String[] split = listBeans.get(position).getBusinessScope().split("，");
            switch (split.length) {
                // A scope made only of full-width commas splits to an empty array, because
                // trailing empty strings are dropped, and both tags are then hidden.
                case 0:
                    holder.tag1.setVisibility(View.GONE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag1.setText("");
                    holder.tag2.setText("");
                    break;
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
                default:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag1.setText(split[0]);
                    holder.tag2.setText(split[1]);
                    break;
            }

        } else {
            // Both tags are hidden and emptied so that a recycled row shows nothing left over from
            // its previous entry.
            holder.tag1.setVisibility(View.GONE);
            holder.tag2.setVisibility(View.GONE);
            holder.tag1.setText("");
            holder.tag2.setText("");
        }

        //距离
        if (listBeans.get(position).getDistance() >= 1000) {
            if (listBeans.get(position).getDistance() > 10000000) {
                holder.distance.setVisibility(View.GONE);
            }else {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(String.format("%skm",df.format(listBeans.get(position).getDistance()/1000)));
            }
        } else if (listBeans.get(position).getDistance() == 0){
            holder.distance.setVisibility(View.GONE);
        }else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(String.format("%sm",listBeans.get(position).getDistance()));
        }

        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // This uses the same upload URL prefix and 10-pixel rounded corners as the image in
        // HomeNewAdapter.
        Glide.with(context).load("https://api.shop.example/upload/"+listBeans.get(position).getImage()).apply(requestOptions).into(holder.iv);

        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFragment.daohang(listBeans.get(position).getLat(),listBeans.get(position).getLng(),listBeans.get(position).getAddress());
            }
        });


        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The business id is sent as a string by appending an empty string, while the
                // creator id is passed as getUserId returns it.
                context.startActivity(new Intent(context, BusinessDetailActivity.class).putExtra("businessId", listBeans.get(position).getId()+"").putExtra("createId", listBeans.get(position).getUserId()));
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
        @BindView(R.id.go)
        LinearLayout go;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.dikou)
        TextView dikou;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
