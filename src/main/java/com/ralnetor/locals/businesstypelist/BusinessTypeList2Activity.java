/*
 * Shows one business category as a horizontally paged grid of sub-category buttons above four
 * result lists, one per query mode, and only the list for the active mode is shown. The presenter
 * fetches the sub-categories, the deals (getHomeTeHui) and the businesses (businessList), then
 * calls back into the success methods, which append to the list picked by the field choose. Two
 * long-lived parameter maps hold the filter state: category, sub-category, district, search text,
 * page and mode. Tabs, search, refresh and button taps edit these maps in place, reset pageNum to
 * 1, clear the affected list and request again. A separate panel sends a destination stored by
 * daohang to the Baidu or Gaode map app, and opens the store listing when that app is missing.
 */
package com.ralnetor.locals.businesstypelist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.rent.RentFriendsCircleActivity;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.OrderConfirmGridView;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view contract: the presenter answers through successBusinessTypeList,
 * successHomeTeHui, successBusinessList and onError.
 */
public class BusinessTypeList2Activity extends BaseMvpActivity<BusinessTypeListPresenter> implements BusinessTypeListConstract.View {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. rego is the map-choice panel and
     * nodata is the empty-result view. The four view* fields are tab indicators, and whichever one
     * is visible marks the active mode.
     */
    @BindView(R.id.rego)
    RelativeLayout rego;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    @BindView(R.id.tejiashangpin)
    LinearLayout tejiashangpin;
    @BindView(R.id.qianghongbao)
    LinearLayout qianghongbao;
    @BindView(R.id.shangjiafenxiang)
    LinearLayout shangjiafenxiang;
    @BindView(R.id.baidu)
    TextView baidu;
    @BindView(R.id.gaode)
    TextView gaode;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.viewzuijin)
    View viewzuijin;
    @BindView(R.id.viewzuiyouhui)
    View viewzuiyouhui;
    @BindView(R.id.viewzuire)
    View viewzuire;
    @BindView(R.id.viewzuixin)
    View viewzuixin;
    @BindView(R.id.go)
    LinearLayout go;

    /**
     * Holds the sub-categories from the server, with a made-up 全部 entry at index 0. MyAdapter
     * slices this list into pages of up to ten buttons.
     */
    private List<BusinessTypeListBean> businessTypeListBeans;
    /**
     * Result lists by mode: homeList1, homeList2 and homeList3 hold deal results for choose 1, 2
     * and 3 and feed recyclerView2, 3 and 4. homeList4 holds business results for choose 0 in
     * recyclerView5. The adapters wrap these same list objects, which are assigned only in
     * initView, so the lists are cleared and appended in place rather than replaced.
     */
    private List<HomeListTehuiBean.ListBean> homeList1;
    private List<HomeListTehuiBean.ListBean> homeList2;
    private List<HomeListTehuiBean.ListBean> homeList3;
    private List<HomeBusinessListBean.ListBean> homeList4;
    private BusinessNewAdapter businessNewAdapter1;
    private BusinessNewAdapter businessNewAdapter2;
    private BusinessNewAdapter businessNewAdapter3;


    /**
     * paramsTeHui drives deal requests and paramsBusinessList drives business requests. Both live
     * as long as the activity and are changed key by key, so a value such as the search title or
     * childCategory stays in effect for later requests until it is overwritten.
     */
    private Map<String, Object> paramsTeHui = new ArrayMap<>();
    private Map<String, Object> paramsBusinessList = new ArrayMap<>();


    /**
     * Only ever assigned 1 here and shared by both maps. With load-more disabled, each request
     * asks for the first page of pageSize results.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The parent category from the launching intent, and 0 when the extra is missing. It is used
     * in the sub-category request path and as the category filter in both maps.
     */
    private int categoryId;

    private MyAdapter myAdapter;
    private MyAdapter2 homeRecyclerViewAdapter4;

    /**
     * The active query mode, starting at 1, the deal list in recyclerView2. 0 switches to the
     * business list, and 2 and 3 switch to the other two deal lists.
     */
    private int choose = 1;//choose	选择查询方式 0-最近

    /**
     * Copied from hasNextPage of each deal response (A) and each business response (B).
     */
    private boolean canLoadMoreA = false;//优惠
    private boolean canLoadMoreB = false;//最近


    /**
     * Sub-category filter. null is put into the maps as is, since ArrayMap accepts null values,
     * and it is restored whenever the 全部 button is tapped.
     */
    private Integer childCategory = null;
    /**
     * The last search text. It is sent as title in the deal map and as name in the business map.
     */
    private String name = "";


    @Override
    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_type_list2);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // Falls back to 0 when the intent carries no categoryId, which then yields the request
        // path v1/category/0.
        categoryId = getIntent().getIntExtra("categoryId", 0);
    }

    @Override
    protected void initView() {
        // The back control finishes this activity.
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(BusinessTypeList2Activity.this);
            }
        });

        // Only pull-to-refresh is enabled. Load-more stays off, so each list holds at most the
        // first page of a query.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the active mode. Its list is cleared first because the success
                // callbacks append, and then the same parameters are sent again. Mode 0 also
                // re-reads the stored latitude and longitude before sending.
                switch (choose) {
                    case 0:
                        homeList4.clear();
                        homeRecyclerViewAdapter4.upData(homeList4);
                        paramsBusinessList.put("lat", SPUtils.getStringValue(getContext(), "latitude", null));
                        paramsBusinessList.put("lng", SPUtils.getStringValue(getContext(), "longitude", null));
                        presenter.businessList(paramsBusinessList);
                        break;
                    case 1:
                        homeList1.clear();
                        businessNewAdapter1.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                    case 2:
                        homeList2.clear();
                        businessNewAdapter2.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                    case 3:
                        homeList3.clear();
                        businessNewAdapter3.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                }
            }
        });


        // All four result lists are set up the same way: a vertical LinearLayoutManager, a
        // RecyclerViewDivider in the divider color, and an adapter that wraps the list created
        // just before it.
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        homeList1 = new ArrayList<>();
        businessNewAdapter1 = new BusinessNewAdapter(getContext(), homeList1);
        recyclerView2.setAdapter(businessNewAdapter1);


        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView3.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        homeList2 = new ArrayList<>();
        businessNewAdapter2 = new BusinessNewAdapter(getContext(), homeList2);
        recyclerView3.setAdapter(businessNewAdapter2);


        recyclerView4.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView4.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        homeList3 = new ArrayList<>();
        businessNewAdapter3 = new BusinessNewAdapter(getContext(), homeList3);
        recyclerView4.setAdapter(businessNewAdapter3);


        recyclerView5.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView5.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        homeList4 = new ArrayList<>();
        homeRecyclerViewAdapter4 = new MyAdapter2(BusinessTypeList2Activity.this, getContext(), homeList4);
        recyclerView5.setAdapter(homeRecyclerViewAdapter4);

        // The special-goods and red-packet entries only show a 敬请期待 toast.
        tejiashangpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showToast("敬请期待");

            }
        });
        qianghongbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showToast("敬请期待");

            }
        });

        // The page adapter is created now but attached in successBusinessTypeList, once page is
        // known. A span count of 1 with horizontal orientation lays the pages out in a single row
        // that scrolls sideways.
        myAdapter = new MyAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The list must exist before the request below, because the success callback adds into it.
        businessTypeListBeans = new ArrayList<>();

        // Requests this category's sub-categories, with categoryId embedded in the path: 12 gives
        // v1/category/12.
        presenter.businessTypeList("v1/category/" + categoryId);


        // Deal query defaults: mode 1, status 1, the first page of 10, no sub-category and this
        // category. There is no title key until a search runs.
        paramsTeHui.put("choose", choose);
        paramsTeHui.put("status", 1);
        paramsTeHui.put("pageSize", pageSize);
        paramsTeHui.put("pageNum", pageNum);
        paramsTeHui.put("childCategory", childCategory);
        paramsTeHui.put("category", categoryId);


        // Business query defaults. Latitude and longitude are read from shared preferences as
        // strings, empty when absent, and name starts as the empty string.
        paramsBusinessList.put("pageNum", pageNum);
        paramsBusinessList.put("pageSize", pageSize);
        paramsBusinessList.put("lat", SPUtils.getStringValue(getContext(), "latitude", ""));
        paramsBusinessList.put("lng", SPUtils.getStringValue(getContext(), "longitude", ""));
        paramsBusinessList.put("status", 1);
        paramsBusinessList.put("choose", choose);
        paramsBusinessList.put("category", categoryId);
        paramsBusinessList.put("childCategory", childCategory);
        paramsBusinessList.put("name", name);


        // A district filter is added only when firstAPP is non-zero. A selected district id takes
        // priority; otherwise the stored adcode is parsed as an int, and with neither no district
        // key is sent. A non-numeric adcode makes Integer.parseInt throw NumberFormatException.
        if (SPUtils.getIntValue(getContext(), "firstAPP", 0) != 0) {
            if (SPUtils.getIntValue(getContext(), "select_districtId", 0) != 0) {
                paramsTeHui.put("district",
                        SPUtils.getIntValue(getContext(), "select_districtId", 0));

                paramsBusinessList.put("district",
                        SPUtils.getIntValue(getContext(), "select_districtId", 0));
            } else {
                if (!TextUtils.isEmpty(SPUtils.getStringValue(getContext(), "adcode", ""))) {
                    paramsTeHui.put("district", Integer.parseInt(SPUtils.getStringValue(getContext(), "adcode", "")));

                    paramsBusinessList.put("district", Integer.parseInt(SPUtils.getStringValue(getContext(), "adcode", "")));

                }
            }
        }
        // Initial load: choose starts at 1, so this deal query fills homeList1.
        presenter.getHomeTeHui(paramsTeHui);

        // The keyboard search action follows the same steps as the search button in onViewClicked.
        // Mode 0 sends the text as name, and modes 1 to 3 send it as title. Returning false leaves
        // the editor's default handling of the action in place.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty box yields an empty string, which replaces any earlier search term
                    // in the map.
                    name = edit.getEditableText().toString();
                    pageNum = 1;

                    switch (choose) {
                        case 0:
                            paramsBusinessList.put("name", name);
                            paramsBusinessList.put("pageNum", pageNum);
                            homeList4.clear();
                            homeRecyclerViewAdapter4.upData(homeList4);
                            presenter.businessList(paramsBusinessList);
                            break;
                        case 1:
                            paramsTeHui.put("title", name);
                            paramsTeHui.put("pageNum", pageNum);
                            homeList1.clear();
                            businessNewAdapter1.notifyDataSetChanged();
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                        case 2:
                            paramsTeHui.put("title", name);
                            paramsTeHui.put("pageNum", pageNum);
                            homeList2.clear();
                            businessNewAdapter2.notifyDataSetChanged();
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                        case 3:
                            paramsTeHui.put("title", name);
                            paramsTeHui.put("pageNum", pageNum);
                            homeList3.clear();
                            businessNewAdapter3.notifyDataSetChanged();
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected BusinessTypeListPresenter createPresenter() {
        return new BusinessTypeListPresenter();
    }

    /**
     * The activity serves as its own context for inflation, preference reads and the adapters.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Index of the last tapped button within its page's slice, written by the ButtonAdapter click
     * handler.
     */
    int selectPosition;

    /**
     * Grid adapter for one page of sub-category buttons. The list it holds may be a subList view
     * of businessTypeListBeans, so its positions are relative to that slice.
     */
    class ButtonAdapter extends BaseAdapter {

        private List<BusinessTypeListBean> businessTypeListBe;

        public ButtonAdapter(List<BusinessTypeListBean> businessTypeListBe) {
            this.businessTypeListBe = businessTypeListBe;
        }

        @Override
        public int getCount() {
            return businessTypeListBe.size();
        }

        @Override
        public Object getItem(int position) {
            return businessTypeListBe.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View-holder pattern: on first use the child views are inflated and cached in the
            // tag, and recycled views reuse them.
            if (convertView == null) {
                convertView = View.inflate(BusinessTypeList2Activity.this.getContext(), R.layout.item_button, null);
                viewHolder = new ViewHolder();
                viewHolder.iv = convertView.findViewById(R.id.iv);
                viewHolder.tv = convertView.findViewById(R.id.tv);
                viewHolder.item = convertView.findViewById(R.id.item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Glide loads the icon into the reused ImageView and replaces any earlier request made
            // for that view.
            Glide.with(BusinessTypeList2Activity.this.getContext())
                    .load(businessTypeListBe.get(position).getIco())
                    .into(viewHolder.iv);
            viewHolder.tv.setText(businessTypeListBe.get(position).getName());

            // The listener is set again on every getView, so it captures the current position
            // instead of the one the recycled view was first built for.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = position;
                    // A new sub-category changes the results of every mode, so all four lists are
                    // emptied, not just the active one. Only the active mode is fetched again; the
                    // others refill when their tab is chosen, because tab taps clear and request.
                    notifyDataSetChanged();
                    homeList1.clear();
                    businessNewAdapter1.notifyDataSetChanged();
                    homeList2.clear();
                    businessNewAdapter2.notifyDataSetChanged();
                    homeList3.clear();
                    businessNewAdapter3.notifyDataSetChanged();
                    homeList4.clear();
                    homeRecyclerViewAdapter4.upData(homeList4);
                    pageNum = 1;
                    // position is relative to this page's sub list; only the very first category clears the filter
                    BusinessTypeListBean clicked = businessTypeListBe.get(position);
                    // The check compares by reference with the first element of the full list, so
                    // no button on page 2 or 3 can match it. With 15 entries, position 0 of the
                    // second page is index 10 of the full list, which is not the 全部 entry, so its
                    // id becomes childCategory.
                    if (clicked == businessTypeListBeans.get(0)) {
                        childCategory = null;
                    } else {
                        childCategory = clicked.getId();

                    }

                    // Both maps receive the new page and filter, so a later switch to the other
                    // query type keeps the same sub-category.
                    paramsBusinessList.put("pageNum", pageNum);
                    paramsBusinessList.put("childCategory", childCategory);
                    paramsTeHui.put("pageNum", pageNum);
                    paramsTeHui.put("childCategory", childCategory);

                    // Only the active mode is requested, and its choose value is written back into
                    // the matching map before sending.
                    switch (choose) {
                        case 0:
                            choose = 0;

                            paramsBusinessList.put("choose", choose);
                            presenter.businessList(paramsBusinessList);
                            break;
                        case 1:
                            choose = 1;

                            paramsTeHui.put("choose", choose);
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                        case 2:
                            choose = 2;

                            paramsTeHui.put("choose", choose);
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                        case 3:
                            choose = 3;

                            paramsTeHui.put("choose", choose);
                            presenter.getHomeTeHui(paramsTeHui);
                            break;
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            TextView tv;
            LinearLayout item;
        }
    }


    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Number of button pages. It is 0 until successBusinessTypeList sets it to 1, 2 or 3.
     */
    private int page = 0;

    /**
     * Pager over the sub-categories: each item is one page, and each page is a grid of buttons.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.gv_menu, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each bind gives the page a new ButtonAdapter over a slice of the shared list.
            // subList returns a view, not a copy, so the slices rely on businessTypeListBeans not
            // being structurally changed after binding. With more than 20 entries everything from
            // index 20 goes on the third page: 35 entries give a third page of 15 buttons.
            if (page == 1) {
                ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans);
                holder.gvMenu.setAdapter(buttonAdapter);
            } else if (page == 2) {
                if (position == 0) {
                    ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans.subList(0, 10));
                    holder.gvMenu.setAdapter(buttonAdapter);
                } else {
                    ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans.subList(10, businessTypeListBeans.size()));
                    holder.gvMenu.setAdapter(buttonAdapter);
                }
            } else {
                if (position == 0) {
                    ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans.subList(0, 10));
                    holder.gvMenu.setAdapter(buttonAdapter);
                } else if (position == 1) {
                    ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans.subList(10, 20));
                    holder.gvMenu.setAdapter(buttonAdapter);
                } else {
                    ButtonAdapter buttonAdapter = new ButtonAdapter(businessTypeListBeans.subList(20, businessTypeListBeans.size()));
                    holder.gvMenu.setAdapter(buttonAdapter);
                }
            }
        }

        /**
         * The item count equals the page count, so positions 0, 1 and 2 map to the slices chosen
         * in onBindViewHolder.
         */
        @Override
        public int getItemCount() {
            return page;
        }

        /**
         * This holder binds the gvMenu grid from the gv_menu layout through ButterKnife.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.gvMenu)
            OrderConfirmGridView gvMenu;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void successBusinessTypeList(List<BusinessTypeListBean> data) {
        // Page count from the size: 8 entries give 1 page. 15 give 2 (0-9, 10-14). 25 give 3 (0-9,
        // 10-19, 20-24). An empty list gives one empty page. The adapter is attached only here,
        // once page is known. A "全部" entry goes first: the first button clears the filter.
        businessTypeListBeans.add(new BusinessTypeListBean(0, "", 0, 0, "全部", 0, 0, "", 0, "", false));
        // Server entries follow the 全部 entry, so server item k sits at index k+1, and the size
        // checks below count that extra entry. For example, 10 server items make 11 entries and
        // therefore 2 pages.
        businessTypeListBeans.addAll(data);
        if (businessTypeListBeans.size() <= 10) {
            page = 1;
        } else if (businessTypeListBeans.size() <= 20) {
            page = 2;
        } else {
            page = 3;
        }
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    public void successHomeTeHui(HomeListTehuiBean data) {
        // Stops both the refresh and the load-more indicators, whether or not any results came
        // back.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Set before the empty check, so an empty response also updates it.
        canLoadMoreA = data.isHasNextPage();
        if (data.getList() != null && data.getList().size() > 0) {
            nodata.setVisibility(View.GONE);
            // The target list is picked by choose at the moment the response arrives. There is no
            // case for 0, so nothing is appended in that mode.
            switch (choose) {
                case 1:
                    homeList1.addAll(data.getList());
                    businessNewAdapter1.notifyDataSetChanged();
                    break;
                case 2:
                    homeList2.addAll(data.getList());
                    businessNewAdapter2.notifyDataSetChanged();
                    break;
                case 3:
                    homeList3.addAll(data.getList());
                    businessNewAdapter3.notifyDataSetChanged();
                    break;
            }
        } else {
            showToast("暂无数据！");
            nodata.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void successBusinessList(HomeBusinessListBean data) {

        // Set before the indicators stop and before the empty check, so every business response
        // updates it.
        canLoadMoreB = data.isHasNextPage();

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data.getList() != null && data.getList().size() > 0) {
            nodata.setVisibility(View.GONE);
            // Appends to homeList4 and passes that same list object to upData.
            homeList4.addAll(data.getList());
            homeRecyclerViewAdapter4.upData(homeList4);
        } else {
            showToast("暂无数据！");
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        // A failure ends both indicators and shows the message. Lists and parameters stay as they
        // were, so a pull-to-refresh sends the same query again.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        showToast(msg);
    }

    @OnClick({R.id.search, R.id.zuijin, R.id.tehui, R.id.shangjiafenxiang, R.id.baidu, R.id.gaode, R.id.cancel, 2131296568, R.id.rego, R.id.zuire, R.id.zuixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search button: the same steps as the keyboard search action set up in initView.
                name = edit.getEditableText().toString();
                pageNum = 1;

                switch (choose) {
                    case 0:
                        paramsBusinessList.put("name", name);
                        paramsBusinessList.put("pageNum", pageNum);
                        homeList4.clear();
                        homeRecyclerViewAdapter4.upData(homeList4);
                        presenter.businessList(paramsBusinessList);
                        break;
                    case 1:
                        paramsTeHui.put("title", name);
                        paramsTeHui.put("pageNum", pageNum);
                        homeList1.clear();
                        businessNewAdapter1.notifyDataSetChanged();
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                    case 2:
                        paramsTeHui.put("title", name);
                        paramsTeHui.put("pageNum", pageNum);
                        homeList2.clear();
                        businessNewAdapter2.notifyDataSetChanged();
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                    case 3:
                        paramsTeHui.put("title", name);
                        paramsTeHui.put("pageNum", pageNum);
                        homeList3.clear();
                        businessNewAdapter3.notifyDataSetChanged();
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                }
                break;
            case R.id.zuijin:
                // A visible indicator marks the tab that is already active, so tapping it again
                // does nothing. Otherwise the tab shows its own indicator and list, hides the
                // other three, switches choose and reloads from page 1.
                if (viewzuijin.isShown()) {
                    return;
                }
                viewzuijin.setVisibility(View.VISIBLE);
                viewzuiyouhui.setVisibility(View.GONE);
                viewzuire.setVisibility(View.GONE);
                viewzuixin.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.GONE);
                pageNum = 1;
                choose = 0;

                paramsBusinessList.put("pageNum", pageNum);
                paramsBusinessList.put("choose", choose);
                // Cleared before the request because successBusinessList appends to it.
                homeList4.clear();
                homeRecyclerViewAdapter4.upData(homeList4);
                presenter.businessList(paramsBusinessList);
                break;
            // The three deal tabs share paramsTeHui and differ only in choose and target list:
            // tehui is 1 (recyclerView2), zuire is 2 (recyclerView3) and zuixin is 3
            // (recyclerView4).
            case R.id.tehui:
                if (viewzuiyouhui.isShown()) {
                    return;
                }
                viewzuijin.setVisibility(View.GONE);
                viewzuiyouhui.setVisibility(View.VISIBLE);
                viewzuire.setVisibility(View.GONE);
                viewzuixin.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                recyclerView3.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                pageNum = 1;
                choose = 1;

                paramsTeHui.put("pageNum", pageNum);
                paramsTeHui.put("choose", choose);
                homeList1.clear();
                businessNewAdapter1.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);
                break;
            case R.id.zuire:
                if (viewzuire.isShown()) {
                    return;
                }
                viewzuijin.setVisibility(View.GONE);
                viewzuiyouhui.setVisibility(View.GONE);
                viewzuire.setVisibility(View.VISIBLE);
                viewzuixin.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.VISIBLE);
                recyclerView4.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                pageNum = 1;
                choose = 2;

                paramsTeHui.put("pageNum", pageNum);
                paramsTeHui.put("choose", choose);
                homeList2.clear();
                businessNewAdapter2.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);
                break;
            case R.id.zuixin:
                if (viewzuixin.isShown()) {
                    return;
                }
                viewzuijin.setVisibility(View.GONE);
                viewzuiyouhui.setVisibility(View.GONE);
                viewzuire.setVisibility(View.GONE);
                viewzuixin.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                recyclerView3.setVisibility(View.GONE);
                recyclerView5.setVisibility(View.GONE);
                recyclerView4.setVisibility(View.VISIBLE);
                pageNum = 1;
                choose = 3;

                paramsTeHui.put("pageNum", pageNum);
                paramsTeHui.put("choose", choose);
                homeList3.clear();
                businessNewAdapter3.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);
                break;
            case R.id.shangjiafenxiang:
                startActivity(new Intent(getContext(), RentFriendsCircleActivity.class));
                break;
            case R.id.gaode:
                // daohang must have stored coordinates first, since Double.parseDouble throws on
                // null. The converted point overwrites the stored fields, and daohang stores fresh
                // values the next time the panel opens.
                double[] gaode = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
                this.longitude = gaode[0] + "";
                //纬度
                this.latitude = gaode[1] + "";
                Log.e("latitude", "转换后:" + latitude);
                Log.e("longitude", "转换后:" + longitude);


                initGaode();
                // The panel closes once a map app has been chosen.
                rego.setVisibility(View.GONE);
                break;
            case R.id.baidu:
                // Baidu receives the stored coordinates without conversion.
                initBaidu();
                rego.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                // Cancel, like tapping the panel background below, only closes the panel.
                rego.setVisibility(View.GONE);
                break;
            case R.id.rego:
                rego.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Destination for the navigation panel, stored as strings by daohang and read by the two map
     * launchers.
     */
    String latitude;
    String longitude;
    String address;

    /**
     * Public entry point that opens the navigation panel for a destination. The map button tapped
     * next launches navigation with these values.
     */
    public void daohang(String latitude, String longitude, String address) {
        rego.setVisibility(View.VISIBLE);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        Log.e("latitude", ":" + this.latitude);
        Log.e("longitude", ":" + this.longitude);
    }

    private void initGaode() {
        // When the Gaode app is installed, this opens a route-planning URI to the stored
        // destination, with the address as dname and fixed dev and t values. Otherwise it shows a
        // toast and opens the app's market page.
        if (isAvilible(getContext(), "com.autonavi.minimap")) {
            Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude +
                    "&dname=" + address + "&dev=0&t=0");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            getContext().startActivity(mIntent);
        } else {
            Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri
                    .parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void initBaidu() {
        // Same pattern for Baidu: a driving-direction URI to latlng:latitude,longitude with the
        // address as name, or otherwise a toast and the market page.
        if (isAvilible(getContext(), "com.baidu.BaiduMap")) {
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + address + "&mode=driving");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent); // 启动调用
        } else {
            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri
                    .parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public boolean isAvilible(Context context, String packageName) {
        // Matches the package name against every installed package, and a null package list yields
        // false. The full name list is rebuilt on each call, so the cost grows with the number of
        // installed apps.
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        // 用于存储所有已安装程序的包名
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    // 百度坐标转高德坐标，返回 {经度, 纬度}
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gd_lat_lon = new double[2];
        // This is not π: it holds π × 3000 / 180, the scale used inside the sin and cos correction
        // terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Removes fixed offsets and converts to polar form. The radius and the angle each get a
        // small sinusoidal correction before the point is converted back.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        // Index 0 is the x (longitude) part and index 1 the y (latitude) part. Tracing bd_lat
        // 0.006 and bd_lon 0.0065: x and y are 0, so z is 0 and theta is -0.000003, which gives
        // {0, 0}.
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }
}
