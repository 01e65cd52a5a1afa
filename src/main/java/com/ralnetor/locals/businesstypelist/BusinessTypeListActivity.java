/*
 * Shows one category's businesses in a paged, pull-to-refresh list, with a four-column subcategory
 * grid, a sort menu, a name search and a navigation chooser. One shared params map holds every
 * list filter: page, sort, category, subcategory, name and district. Refresh, load-more, search,
 * sort pick and subcategory pick each edit that map and pass it to presenter.businessList. Results
 * arrive in successBusinessList, which appends to homeList and updates canLoadMore, so every
 * restart first clears homeList and sets pageNum to 1. daohang stores a destination and shows the
 * chooser, whose buttons launch a map app or open its store page.
 */
package com.ralnetor.locals.businesstypelist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessTypeListActivity extends BaseMvpActivity<BusinessTypeListPresenter> implements BusinessTypeListConstract.View{

    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.tv_zuijin)
    TextView tvZuijin;
    @BindView(R.id.poptvzuijin)
    TextView poptvzuijin;
    @BindView(R.id.poptvzuixin)
    TextView poptvzuixin;
    @BindView(R.id.poptvzuire)
    TextView poptvzuire;
    @BindView(R.id.poptype)
    RelativeLayout poptype;
    @BindView(R.id.popzuijin)
    RelativeLayout popzuijin;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.rego)
    RelativeLayout rego;

    /**
     * Subcategory entries for the grid. Index 0 is the placeholder added in
     * successBusinessTypeList, so grid positions match list indices.
     */
    private List<BusinessTypeListBean> businessTypeListBeans;
    private TypeAdapter typeAdapter;
    private MyAdapter myAdapter;
    /**
     * Request filters shared by all list reloads. Each trigger changes only the keys it owns, so
     * the sort, subcategory and search name carry over into later reloads and page fetches.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * 1-based number of the last requested page. onError rolls it back when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int categoryId;
    private int choose = 0;
    /**
     * Rows gathered across pages and passed to myAdapter. It is cleared before any reload that
     * starts again from page 1.
     */
    private List<HomeBusinessListBean.ListBean> homeList = new ArrayList<>();
    /**
     * Copied from the server's has-next-page flag after each successful list. When it is false,
     * load-more only stops the spinner and shows a toast.
     */
    private boolean canLoadMore = true;
    /**
     * Null means no subcategory filter, which is what grid position 0 selects.
     */
    private Integer childCategory = null;
    /**
     * Grid position drawn in the highlight color. It starts at 0, the placeholder entry.
     */
    int selectPosition;
    private String name = "";
    /**
     * Destination stored by daohang for the map launchers. The gaode button overwrites latitude
     * and longitude with the converted values.
     */
    String latitude,longitude,address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_type_list);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // Defaults to 0 when the extra is missing. The value feeds both the subcategory request
        // path and the category filter.
        categoryId = getIntent().getIntExtra("categoryId", 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        //竖向四列
        recyclerViewType.setLayoutManager(new GridLayoutManager(this, 4));
        Api21ItemDivider api21ItemDivider = new Api21ItemDivider(Color.TRANSPARENT, 30, 30);
        recyclerViewType.addItemDecoration(api21ItemDivider);
        businessTypeListBeans = new ArrayList<>();
        typeAdapter = new TypeAdapter();
        recyclerViewType.setAdapter(typeAdapter);
        // Asynchronous subcategory request; the grid fills when successBusinessTypeList runs.
        presenter.businessTypeList("v1/category/" + categoryId);
        //附近商家
        myAdapter = new MyAdapter(this, getContext(), homeList);
        recyclerView.setAdapter(myAdapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", 1);
        //请求商家列表参数
        params.put("lat", SPUtils.getStringValue(getContext(),"latitude",""));
        params.put("lng", SPUtils.getStringValue(getContext(),"longitude",""));
        params.put("choose", choose);
        params.put("category", categoryId);
        params.put("childCategory", childCategory);
        params.put("name", name);
        // A district filter is added only when firstAPP is nonzero. A stored district id wins over
        // the saved adcode, and with neither no district key is set. For example,
        // select_districtId 0 and adcode "310101" give district 310101.
        if (SPUtils.getIntValue(getContext(), "firstAPP", 0) != 0) {
            if (SPUtils.getIntValue(getContext(), "select_districtId", 0) != 0) {
                params.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
            } else if (!TextUtils.isEmpty(SPUtils.getStringValue(getContext(), "adcode", ""))) {
                int adCode = Integer.parseInt(SPUtils.getStringValue(getContext(), "adcode", ""));
                params.put("district", adCode);
            }
        }
        // First page request, sent with every filter set above.
        presenter.businessList(params);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // The page advances before the request. If the request fails, onError
                    // decrements it, so the next load-more asks for the same page again.
                    ++pageNum;
                    params.put("pageNum", pageNum);
                    presenter.businessList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    showToast("没有更多商家啦");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and restarts at page 1, but keeps the current sort,
                // subcategory and name in params.
                homeList.clear();
                myAdapter.upData(homeList);
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.businessList(params);
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads. Returning false leaves the event unconsumed for
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜素
                    // Same reset-and-request sequence as the search button in onViewClicked.
                    name = edit.getEditableText().toString();
                    pageNum = 1;
                    params.put("name", name);
                    params.put("pageNum", pageNum);
                    homeList.clear();
                    myAdapter.upData(homeList);
                    presenter.businessList(params);
                }
                return false;
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected BusinessTypeListPresenter createPresenter() {
        return new BusinessTypeListPresenter();
    }

    @Override
    public void successBusinessTypeList(List<BusinessTypeListBean> datas) {
        // Synthetic first entry with id 0. Tapping it clears the subcategory filter rather than
        // sending this id.
        BusinessTypeListBean allBT = new BusinessTypeListBean(0, "", 0, 0, "全部", 0, 0, "", 0, "", false);
        businessTypeListBeans.add(allBT);
        businessTypeListBeans.addAll(datas);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void successHomeTeHui(HomeListTehuiBean mHomeListTehuiBean) {

    }

    @Override
    public void successBusinessList(HomeBusinessListBean datas) {
        // The count shown is the server's total, not the size of homeList.
        count.setText(datas.getTotal() + "");
        canLoadMore = datas.isHasNextPage();
        // Both spinners are ended because this one callback serves refresh, load-more and direct
        // reloads.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // An empty page only shows a toast; rows from earlier pages stay in the list.
        if (datas.getList() != null && datas.getList().size() > 0) {
            homeList.addAll(datas.getList());
            myAdapter.upData(homeList);
        } else {
            showToast("暂无商家！");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Only a failed load-more past page 1 rolls pageNum back. A failed refresh or reset stays
        // at page 1.
        if (smartRefresh.getState() == RefreshState.Loading && pageNum > 1) {
            --pageNum;
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        showToast(errorMessage);
    }

    /**
     * One handler serves the chooser buttons, the search button, both menu toggles, the three sort
     * options and the two menu containers.
     */
    @OnClick({2131296560, R.id.baidu, R.id.cancel, R.id.gaode, R.id.rego, R.id.search, R.id.type, R.id.zuijin, R.id.poptvzuijin, R.id.poptvzuixin, R.id.poptvzuire, R.id.poptype, R.id.popzuijin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baidu:
                // The chooser hides after launching, whichever app path is taken.
                initBaidu();
                rego.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                rego.setVisibility(View.GONE);
                break;
            case R.id.gaode:
                // The stored destination goes through bdToGaoDe before launch. Index 0 of the
                // result is the longitude and index 1 the latitude.
                double[] doubles = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
                longitude = doubles[0]+"";
                latitude = doubles[1]+"";
                Log.e("latitude", "转换后:" + latitude);
                Log.e("longitude", "转换后:" + longitude);
                initGaode();
                rego.setVisibility(View.GONE);
                break;
            case R.id.rego:
                rego.setVisibility(View.GONE);
                break;
            case R.id.search:
                name = edit.getEditableText().toString();
                pageNum = 1;
                params.put("name", name);
                params.put("pageNum", pageNum);
                homeList.clear();
                myAdapter.upData(homeList);
                presenter.businessList(params);
                break;
            case R.id.type:
                popzuijin.setVisibility(View.GONE);
                // The two menus are mutually exclusive: opening one hides the other. Tapping the
                // toggle of a menu that is already shown returns early and leaves it open.
                if (poptype.isShown())
                    return;
                poptype.setVisibility(View.VISIBLE);
                break;
            case R.id.zuijin:
                poptype.setVisibility(View.GONE);
                if (popzuijin.isShown())
                    return;
                popzuijin.setVisibility(View.VISIBLE);
                break;
            case R.id.poptvzuijin:
                // Each sort option highlights itself, relabels the header, clears the list and
                // restarts at page 1 with its own choose code. The codes are 0 for this option and
                // 3 and 2 for the next two.
                poptvzuijin.setTextColor(getResources().getColor(R.color.app));
                poptvzuixin.setTextColor(getResources().getColor(R.color.text1));
                poptvzuire.setTextColor(getResources().getColor(R.color.text1));
                popzuijin.setVisibility(View.GONE);
                tvZuijin.setText("离我最近");
                homeList.clear();
                myAdapter.upData(homeList);
                choose = 0;
                pageNum = 1;
                // The literal 1 matches the pageNum just reset, so the field and the params agree.
                params.put("pageNum", 1);
                params.put("choose", choose);
                presenter.businessList(params);
                break;
            case R.id.poptvzuixin:
                poptvzuijin.setTextColor(getResources().getColor(R.color.text1));
                poptvzuixin.setTextColor(getResources().getColor(R.color.app));
                poptvzuire.setTextColor(getResources().getColor(R.color.text1));
                popzuijin.setVisibility(View.GONE);
                tvZuijin.setText("最新商家");
                homeList.clear();
                myAdapter.upData(homeList);
                choose = 3;
                pageNum = 1;
                params.put("pageNum", 1);
                params.put("choose", choose);
                presenter.businessList(params);
                break;
            case R.id.poptvzuire:
                poptvzuijin.setTextColor(getResources().getColor(R.color.text1));
                poptvzuixin.setTextColor(getResources().getColor(R.color.text1));
                poptvzuire.setTextColor(getResources().getColor(R.color.app));
                popzuijin.setVisibility(View.GONE);
                tvZuijin.setText("最热商家");
                homeList.clear();
                myAdapter.upData(homeList);
                choose = 2;
                pageNum = 1;
                params.put("pageNum", 1);
                params.put("choose", choose);
                presenter.businessList(params);
                break;
            case R.id.poptype:
                // Tapping the menu container itself, outside any choice, closes the menu.
                poptype.setVisibility(View.GONE);
                break;
            case R.id.popzuijin:
                popzuijin.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Stores the destination and shows the chooser overlay. Nothing launches until one of its
     * buttons is pressed.
     */
    public void daohang(String latitude, String longitude, String address){
        rego.setVisibility(View.VISIBLE);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        Log.e("latitude", ":" + latitude);
        Log.e("longitude", ":" + longitude);
    }
    //打开高德
    private void initGaode() {
        // If the package is installed, this opens a driving route plan to the stored point through
        // its URI scheme. Otherwise it shows a toast and opens the store listing through the
        // market scheme.
        if (isAvilible(getContext(),"com.autonavi.minimap")){
            Uri uri = Uri.parse("amapuri://route/plan/?dlat="+latitude+"&dlon="+longitude+"&dname="+address+"&dev=0&t=0");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            getContext().startActivity(intent);
        }else{
            Toast.makeText(getContext(),"您尚未安装高德地图",Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
    }
    //打开百度
    private void initBaidu() {
        // Same flow as initGaode, with this app's package and direction URI, which joins lat and
        // lng with a comma.
        if (isAvilible(getContext(),"com.baidu.BaiduMap")){
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"+latitude+","+longitude+"|name:"+address+"&mode=driving");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            getContext().startActivity(intent);
        }else{
            Toast.makeText(getContext(),"您尚未安装百度地图",Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);

        }
    }

    /**
     * Collects the package names of all installed apps and tests membership. A null package list
     * yields false.
     */
    public boolean isAvilible(Context context, String packageName)
    {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
//判断packageNames中是否有目标程序的包名，有TRue，没有False
        return packageNames.contains(packageName);
    }

    /**
     * 百度转高德
     */
    private double[] bdToGaoDe(double bd_lat,double bd_lon){
        // Shifts the point by 0.0065 in longitude and 0.006 in latitude, then takes polar form.
        // The radius and angle are nudged by small sine and cosine terms and converted back to x
        // and y. PI here is pi scaled by 3000/180, used as the frequency of those terms. Example:
        // lat 0.006, lon 0.0065 gives x = y = 0, z = 0 and output {0, 0}.
        double[] gd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bd_lon -0.0065; double y = bd_lat -0.006;
        double z = Math.sqrt(x*x+y*y) - 0.00002* Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003* Math.cos(x * PI);
        gd_lat_lon[0] = z * Math.cos(theta);
        gd_lat_lon[1] = z * Math.sin(theta);
        return gd_lat_lon;
    }


    /**
     * Grid adapter over businessTypeListBeans. The selection state lives in the activity's
     * selectPosition, so all rows read one shared value.
     */
    class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

        @Override
        public TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TypeAdapter.ViewHolder holder, int position) {
            holder.text.setText(businessTypeListBeans.get(position).getName());
            // Every bind repaints the color, because recycled rows may still show the previous
            // highlight.
            if (selectPosition == position) {
                holder.text.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.text.setTextColor(getResources().getColor(R.color.text1));
            }
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row, repainting both the old and the new
                    // highlight. The list then restarts at page 1 with the chosen subcategory and
                    // keeps the sort and name.
                    selectPosition = position;
                    TypeAdapter.this.notifyDataSetChanged();
                    poptype.setVisibility(View.GONE);
                    homeList.clear();
                    myAdapter.upData(homeList);
                    tvType.setText(businessTypeListBeans.get(position).getName());
                    pageNum = 1;
                    // Position 0 is the placeholder, so it sends a null childCategory, which
                    // removes the subcategory filter.
                    if (position == 0) {
                        childCategory = null;
                    } else {
                        childCategory = businessTypeListBeans.get(position).getId();
                    }
                    params.put("pageNum", pageNum);
                    params.put("childCategory", childCategory);
                    presenter.businessList(params);
                }
            });
        }

        @Override
        public int getItemCount() {
            return businessTypeListBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills text through the binding class that pairs with this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
