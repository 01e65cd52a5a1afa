/*
 * Shows one business's orders with status 3 in a paged, pull-to-refresh list, and lets the
 * merchant verify a row's coupon code. initView sends the first request through the presenter, and
 * replies come back through successOrderList or onError, which stop the spinners and append a
 * page. The shared params map carries page number, page size, status, business ID and an optional
 * search title into every request. pageNum follows the map only once a page has arrived. Tapping a
 * row's code button starts the presenter's coupon check, and its reply opens a confirmation
 * dialog.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import android.app.Activity;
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
import com.ralnetor.locals.view.MyDialog;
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

public class WaitUseFrag extends BaseMvpFragment<OrderPresenter> implements OrderConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.yumoney)
    TextView yumoney;

    private Unbinder unbinder;
    /**
     * Request arguments reused for every list call; entries are overwritten in place, so a title
     * set by search stays in effect for later refreshes and page loads.
     */
    private Map<String, Object> params = new ArrayMap<>();

    private MyAdapter myAdapter;
    /**
     * Rows shown by the adapter; pages are appended to it, and it is emptied on refresh and on
     * search.
     */
    private List<OrderListBean.ListBean> listBeans;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Copied from the last page's hasNextPage; it is false until the first page arrives, so
     * loading more before then only shows the toast.
     */
    private boolean canLoadMore = false;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all;
    }

    @Override
    public void initData() {
    }

    /**
     * True until the first setUserVisibleHint call, so that first call never triggers a refresh.
     */
    private boolean first = true;
    /**
     * Always two decimals, e.g. 12.5 prints as "12.50".
     */
    private DecimalFormat df = new DecimalFormat("####0.00");

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // smartRefresh is null before initView binds the views. Each later time the page becomes
        // visible, it refreshes after 200 ms, which runs onRefresh and reloads page one.
        if (isVisibleToUser && !first && smartRefresh != null) {
            smartRefresh.autoRefresh(200);
        }
        first = false;
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The balance is divided by 10000 before formatting, e.g. 125000 shows as "12.50".
        yumoney.setText(df.format(UserInfo.balance / 10000D));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider));
        recyclerView.addItemDecoration(divider);

        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", 3);
        // The host must be an OrderManagerActivity, or this cast fails; its id selects whose
        // orders are listed.
        params.put("businessId", ((OrderManagerActivity) mActivity).id);

        // First page request; listBeans and myAdapter are created above so that they exist before
        // the reply arrives.
        presenter.orderList(params);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page without touching pageNum: with pageNum at 2 this sends 3,
                // and pageNum becomes 3 only in successOrderList.
                if (canLoadMore) {
                    params.put("pageNum", pageNum + 1);
                    presenter.orderList(params);
                } else {
                    // Stops the load-more spinner here, since no request will come back to stop
                    // it.
                    smartRefresh.finishLoadMore();
                    Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared before the request so that the reply lands in an empty list
                // starting from page one.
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
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String msg) {
        // Both spinners are stopped whichever gesture started the request.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (!TextUtils.isEmpty(msg)) {
            // Only the "no data" message is shown to the user; any other message is dropped
            // silently.
            if ("暂无数据".equals(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void successOrderList(OrderListBean bean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // The page number advances only once a page has arrived.
        pageNum = (Integer) params.get("pageNum");
        // hasNextPage decides whether the next load-more sends a request or only shows the toast.
        canLoadMore = bean.isHasNextPage();
        listBeans.addAll(bean.getList());
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void successYanquan(YanQuanBean bean) {
        // The fragment's context is cast to Activity for the dialog, so this needs the fragment to
        // be attached to its activity.
        stateDialog1((Activity) getContext(), bean);
    }

    /**
     * Restarts the list from page one filtered by key. The title entry stays in params, so later
     * refreshes and page loads keep the same filter.
     */
    public void search(String key) {
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        this.keyword = key;
        params.put("pageNum", 1);
        params.put("title", this.keyword);
        presenter.orderList(params);
    }

    private String keyword;

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ordermanager, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The icon loads from the value as given, while the picture's address is built by
            // prefixing the upload path to the stored image name.
            Glide.with(getContext()).load(listBeans.get(position).getIcon()).into(holder.tubiao);
            Glide.with(getContext()).load("https://api.shop.example/upload/" + listBeans.get(position).getImage()).into(holder.iv);
            holder.userinfo.setText(listBeans.get(position).getNickname() + "    " + listBeans.get(position).getMobile());
            holder.name.setText(listBeans.get(position).getName());
            // A row with a coupon code shows the package title and its expiry time; a row without
            // one shows when it was ordered.
            if (!TextUtils.isEmpty(listBeans.get(position).getCouponCode())) {
                holder.tv_taocan.setVisibility(View.VISIBLE);
                holder.tv_taocan.setText(listBeans.get(position).getTitle());
                holder.time.setText("到期时间：" + listBeans.get(position).getEndTime());
            } else {
                holder.tv_taocan.setVisibility(View.GONE);
                holder.time.setText("下单时间:" + listBeans.get(position).getCreateTime());
            }
            // Prices are divided by 10000 but not formatted, so 125000 shows as "￥12.5", unlike
            // the two-decimal balance.
            holder.allmoney.setText("￥" + (listBeans.get(position).getTotalPrice() / 10000D));
            holder.youhuimoney.setText("￥" + (listBeans.get(position).getTotalDiscount() / 10000D));
            // The status picks the label and whether the bottom bar stays visible; statuses 0 and
            // 1 share a label, and any unlisted status only hides the bar.
            switch (listBeans.get(position).getStatus()) {
                case 0:
                case 1:
                    holder.state.setText("待付款");
                    holder.bottom.setVisibility(View.GONE);
                    break;
                // This is the only case that makes the code button visible.
                case 3:
                    holder.state.setText("待使用");
                    holder.getCode.setVisibility(View.VISIBLE);
                    holder.tvcode.setText("券码:" + listBeans.get(position).getCouponCode());
                    break;
                case 4:
                    holder.bottom.setVisibility(View.GONE);
                    holder.state.setText("已取消");
                    break;
                // A completed order keeps the bottom bar only when it has a coupon code to show;
                // the code button is hidden either way.
                case 5:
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
            holder.getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request path ends with the row's coupon code, and its result reaches
                    // successYanquan.
                    presenter.yanquan("v1/goods/check-coupon/" + listBeans.get(position).getCouponCode());
                }
            });
            holder.taocan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A goods ID of 0 opens no detail page.
                    if (listBeans.get(position).getGoodsId() != 0) {
                        startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeans.get(position).getGoodsId()));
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
            @BindView(R.id.tv_taocan)
            TextView tv_taocan;
            @BindView(R.id.taocan)
            LinearLayout taocan;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The check-result dialog currently on screen, or null once it has been confirmed.
     */
    MyDialog mMyDialog1;

    /**
     * Builds the check-result dialog from the reply, showing phone, title, price paid (divided by
     * 10000, so 125000 shows as 12.5) and quantity.
     */
    public void stateDialog1(Activity activity, YanQuanBean bean) {
        View view = View.inflate(activity, R.layout.pop_yanquan, null);
        TextView tv_queding = view.findViewById(R.id.queding);
        TextView tvdes = view.findViewById(R.id.tv_des);
        tvdes.setText("用户：" + bean.getMobile() + "\n已验证" + bean.getTitle() + "\n购买价格：" + bean.getPayPrice() / 10000.0 + "\n数量：" + bean.getAmount());
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyDialog1 != null) {
                    mMyDialog1.dismiss();
                    mMyDialog1 = null;
                }
            }
        });
        mMyDialog1 = new MyDialog(activity, 0, 0, view, R.style.MyDialog);
        // Back and outside touches cannot close it, so only the confirm button dismisses it and
        // clears mMyDialog1.
        mMyDialog1.setCancelable(false);
        mMyDialog1.setCanceledOnTouchOutside(false);
        mMyDialog1.show();

    }

}
