/*
 * Fills each row of a business list from a list of beans: name, address, a coupon deduction
 * percentage, up to two scope tags, a distance in metres or kilometres, and a rounded image loaded
 * from the upload path. Tapping the go area asks the owning activity to navigate to the business's
 * coordinates and address, and tapping the row opens the business detail screen with its ids.
 * upData swaps in a new list and redraws every row, and the click listeners read the list field
 * each time they fire.
 */
package com.ralnetor.locals.businesstypelist;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

public class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {
    private BusinessTypeList2Activity businessTypeListActivity;
    private List<HomeBusinessListBean.ListBean> listBeans;
    private Context context;
    /**
     * Formats kilometre distances; the pattern gives at least one integer digit and exactly two
     * decimals, so 0.5 prints as "0.50".
     */
    private DecimalFormat df;

    public void upData(List<HomeBusinessListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public MyAdapter2(BusinessTypeList2Activity businessTypeListActivity, Context context, List<HomeBusinessListBean.ListBean> listBeans) {
        this.businessTypeListActivity = businessTypeListActivity;
        this.context = context;
        this.listBeans = listBeans;
        df = new DecimalFormat("#####0.00");
    }

    @NonNull
    @Override
    public MyAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView adds the row to the parent itself, so the view is inflated with the
        // parent's layout params but not attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_businesslist, parent, false);
        return new MyAdapter2.ViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull MyAdapter2.ViewHolder holder, final int position) {
        holder.name.setText(listBeans.get(position).getName());
        holder.address.setText(listBeans.get(position).getAddress());
        // The shown percentage is 100 minus the ratio, so a ratio of "80" reads as 20%;
        // Integer.parseInt throws if the ratio is not a whole-number string.
        holder.dikou.setText("优惠券可抵扣" + (100 - Integer.parseInt(listBeans.get(position).getRatio())) + "%");

        if (!TextUtils.isEmpty(listBeans.get(position).getBusinessScope())) {
            // Tags are split on the full-width comma; a scope made only of separators, such as
            // "，", splits to zero parts because trailing empty strings are dropped, which is the
            // case 0 branch.
            String[] businessScope = listBeans.get(position).getBusinessScope().split("，");
            switch (businessScope.length) {
                case 0:
                    holder.tag1.setVisibility(View.GONE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag1.setText("");
                    holder.tag2.setText("");
                    break;
                case 1:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.GONE);
                    holder.tag1.setText(businessScope[0]);
                    break;
                case 2:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag1.setText(businessScope[0]);
                    holder.tag2.setText(businessScope[1]);
                // Two or more parts show only the first two; further parts are not displayed.
                default:
                    holder.tag1.setVisibility(View.VISIBLE);
                    holder.tag2.setVisibility(View.VISIBLE);
                    holder.tag1.setText(businessScope[0]);
                    holder.tag2.setText(businessScope[1]);
            }
        } else {
            holder.tag1.setVisibility(View.GONE);
            holder.tag2.setVisibility(View.GONE);
            holder.tag1.setText("");
            holder.tag2.setText("");
        }

        // Distances from 1000 up to 10,000,000 show in kilometres, so exactly 1000 prints as
        // "1.00km"; larger values and exactly 0 hide the label, and everything else prints in
        // metres.
        if (listBeans.get(position).getDistance() >= 1000) {
            if (listBeans.get(position).getDistance() > 10000000) {
                holder.distance.setVisibility(View.GONE);
            } else {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(String.format("%skm", df.format(listBeans.get(position).getDistance() / 1000)));
            }
        } else {
            if (listBeans.get(position).getDistance() == 0) {
                holder.distance.setVisibility(View.GONE);
            } else {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distance.setText(String.format("%sm", listBeans.get(position).getDistance()));
            }
        }

        // Glide takes this corner radius in pixels, not dp.
        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(10));
        // The bean's image field is appended as a path under a fixed upload base.
        Glide.with(context).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).apply(transform).into(holder.iv);

        // Listeners are replaced on every bind and index the list with this bind's position,
        // relying on upData's full rebind to keep positions and list in step.
        holder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessTypeListActivity.daohang(listBeans.get(position).getLat(), listBeans.get(position).getLng(), listBeans.get(position).getAddress());
            }
        });
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The business id is sent as a string extra, while the user id goes in with
                // whatever type the bean returns.
                context.startActivity(new Intent(context, BusinessDetailActivity.class)
                        .putExtra("businessId", "" + listBeans.get(position).getId())
                        .putExtra("createId", listBeans.get(position).getUserId())
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so it must be non-null both from the constructor and from
        // upData.
        return listBeans.size();
    }

    //dp与px转换
    private int dip2px(Context context, float dpValue) {
        // Scales dp by the display density and truncates, so 10dp at density 1.5 gives 15 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~定义ViewHolder~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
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
            // Fills the annotated fields from the inflated row; onBindViewHolder relies on all of
            // them being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
