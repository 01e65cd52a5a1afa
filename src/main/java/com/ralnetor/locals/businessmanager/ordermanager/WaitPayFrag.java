/*
 * Shows one business's orders, queried with status 1, as a paged pull-to-refresh list, along with
 * the account balance. initView binds the views, fills the shared params map and asks
 * OrderPresenter for page 1. The presenter answers through successOrderList, which appends a page
 * and records whether another exists, or through onError. Refresh, load more and search all change
 * the same params map and pageNum before calling orderList again. MyAdapter renders listBeans row
 * by row, choosing labels and visible parts from each order's status and coupon code.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetor.locals.R;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitPayFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.yumoney)
    TextView yumoney;

    private MyAdapter myAdapter;
    /**
     * This is the backing list for MyAdapter. It is created in initView, so the adapter and the
     * presenter callbacks assume initView has already run.
     */
    private List<OrderListBean.ListBean> listBeans;
    /**
     * These request parameters are reused by every orderList call. A key put here persists until
     * it is overwritten, so each request carries all keys set so far.
     */
    private Map<String, Object> params = new ArrayMap<>();

    private String keyword;
    private int pageNum = 1, pageSize = 20;
    /**
     * Mirrors hasNextPage from the last successful response. It is false until the first response
     * arrives, so a load-more gesture before then only stops the spinner and shows a toast.
     */
    private boolean canLoadMore = false;
    /**
     * The first setUserVisibleHint call only clears this flag. Later calls that make the page
     * visible trigger a refresh.
     */
    private boolean first = true;
    /**
     * Always shows two decimals, so 12.3456 formats as 12.35.
     */
    private DecimalFormat df = new DecimalFormat("####0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // smartRefresh is null until the views are bound, so early hints skip the refresh. After
        // 200 ms, autoRefresh runs onRefresh below, which empties the list and reloads page 1.
        if (isVisibleToUser && !first && null != smartRefresh) {
            smartRefresh.autoRefresh(200);
        }
        first = false;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // The balance is divided by 10000 before display, so 123456 shows as 12.35.
        yumoney.setText(df.format(UserInfo.balance / 10000.0));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        params.put("status", 1);
        // The host must be an OrderManagerActivity or this cast throws. Its id selects the
        // business whose orders are listed.
        params.put("businessId", ((OrderManagerActivity) mActivity).id);
        presenter.orderList(params);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the response is known. When no further page exists,
                // no request is sent and the spinner is stopped at once.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.orderList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told at once, so stale rows disappear while
                // page 1 loads.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();

                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.orderList(params);
            }
        });
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(String msg) {
        // Both spinners are stopped because the failed request may have come from either gesture
        // or from the initial load.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // A failed load more leaves pageNum on the page that was not loaded, so step it back.
        if (pageNum > 1) {
            pageNum--;
        }
        // Only this exact message is shown; any other error text stays silent.
        if (!TextUtils.isEmpty(msg) && "暂无数据".equals(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void successOrderList(OrderListBean orderListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // This decides whether the next load-more gesture sends a request.
        canLoadMore = orderListBean.isHasNextPage();
        // Appends the page. Refresh and search empty the list first, so their page 1 starts the
        // list afresh.
        listBeans.addAll(orderListBean.getList());
        myAdapter.notifyDataSetChanged();
    }

    /**
     * This method and the dialog hooks below do nothing on this screen, so presenter calls to them
     * have no visible effect.
     */
    @Override
    public void successYanquan(YanQuanBean yanQuanBean) {

    }

    /**
     * Reads listBeans directly, so every change to that list must be followed by a notify call, as
     * the fragment does.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ordermanager, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The icon loads from the value as given, while the main image name is appended to a
            // fixed upload path.
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.userinfo.setText(listBeans.get(position).getNickname() + "    " + listBeans.get(position).getMobile());
            holder.name.setText(listBeans.get(position).getName());
            // An order with a coupon code shows its package title and expiry time. Otherwise the
            // package line is hidden and the order time is shown instead.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            } else {
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }
            // Prices are divided by 10000 with no formatting, so 25000 shows as ￥2.5 and 12345 as
            // ￥1.2345.
            holder.allmoney.setText("￥" + listBeans.get(position).getTotalPrice() / 10000.0);
            holder.youhuimoney.setText("￥" + listBeans.get(position).getTotalDiscount() / 10000.0);
            // Status picks the label and decides which of the bottom bar and code button show.
            // Statuses 0 and 1 share the pending-payment label, and an unlisted status such as 2
            // only hides the bottom bar.
            switch (listBeans.get(position).getStatus()) {
                case 0://待付款
                case 1:
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.GONE);
                    break;
                case 3://待使用
                    holder.state.setText("待使用");
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    break;
                case 4://已取消
                    holder.bottom.setVisibility(View.GONE);
                    holder.state.setText("已取消");
                    break;
                case 5://已完成
                    holder.state.setText("已完成");
                    holder.getCode.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                        holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    } else {
                        holder.bottom.setVisibility(View.GONE);
                    }
                    break;
                default:
                    holder.bottom.setVisibility(View.GONE);
                    break;
            }
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on orders whose goods id is 0 are ignored. Otherwise the id is passed
                    // to FoodDetailActivity as the "id" extra.
                    if (listBeans.get(position).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class)
                                .putExtra("id", listBeans.get(position).getGoodsId()));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tubiao)
            ImageView tubiao;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.state)
            TextView state;
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.allmoney)
            TextView allmoney;
            @BindView(R.id.youhuimoney)
            TextView youhuimoney;
            @BindView(R.id.getCode)
            TextView getCode;
            @BindView(R.id.tvcode)
            TextView tvcode;
            @BindView(R.id.userinfo)
            TextView userinfo;
            @BindView(R.id.bottom)
            LinearLayout bottom;
            @BindView(R.id.taocan)
            LinearLayout taocan;
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Starts a new filtered query: it empties the list, resets to page 1 and puts the keyword
     * under "title". That key then stays in params, so later load-more and refresh requests keep
     * the filter.
     */
    public void search(String keyword) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();

        pageNum = 1;
        this.keyword = keyword;
        params.put("pageNum", 1);
        params.put("title", this.keyword);
        presenter.orderList(params);
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener onClickListener, String cancel, DialogInterface.OnClickListener onClickListener2) {

    }
    @Override
    public void dismissDialog() {
    }
}
