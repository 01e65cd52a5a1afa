/*
 * Drives the home screen: a banner, a category button grid, two horizontal strips, one section per
 * non-empty category, and four tabbed lists that share one page counter. Presenter requests reuse
 * parameter maps for district, paging and tab, and the success callbacks append to lists whose
 * adapters initView creates, so initView must run before any response arrives. Refresh, tab
 * switches and district changes clear lists before re-requesting, and load-more advances pageNum
 * only while the last response reported a next page. A Baidu location client saves each fix
 * through SPUtils, and later requests and the area label read it back.
 */
package com.ralnetor.locals.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.LocalAreaBean;
import com.ralnetor.locals.area.areaview.PinyinComparator;
import com.ralnetor.locals.businesslist.BusinessListActivity;
import com.ralnetor.locals.businesstypelist.BusinessTypeList2Activity;
import com.ralnetor.locals.fooddetail.FoodDetailActivity;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.paymoney.PayMoneyActivity;
import com.ralnetor.locals.rent.RentFriendsCircleActivity;
import com.ralnetor.locals.scan.CodeType;
import com.ralnetor.locals.scan.OnScanListener;
import com.ralnetor.locals.scan.QBarHelper;
import com.ralnetor.locals.scan.ScanResult;
import com.ralnetor.locals.util.Header;
import com.ralnetor.locals.util.MethodUtils;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.ralnetor.locals.webview.WebViewActivity;
import com.ralnetor.locals.youhuiquan.YouhuiquanListActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpFragment;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeConstract.View, OnItemClickListener {
    /**
     * ButterKnife fills these fields in initView and onDestroyView clears them through unbinder,
     * so code running outside that span finds them null.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tab lists: recyclerView2 shows tehui (choose 1, homeList1), recyclerView3 zuire (choose 2,
     * homeList2), recyclerView4 zuixin (choose 3, homeList3) and recyclerView5 zuijin (choose 0,
     * homeList4). The tab cases keep only one of them visible.
     */
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.recyclerView5)
    RecyclerView recyclerView5;
    /**
     * Auto-paging starts in onResume and stops in onPause; the pages come from localImages, set up
     * in init.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Login prompt built by stateDialog. It is set to null once closed, so each button acts on one
     * dialog only.
     */
    MyDialog mMyDialog;
    /**
     * Coupon check result dialog built by stateDialog1.
     */
    MyDialog mMyDialog1;
    /**
     * Category buttons from the homeButton request, drawn by ButtonAdapter over list.
     */
    @BindView(R.id.gvMenu)
    GridView gvMenu;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Made visible when a tehui or business response has no items, and hidden when one has items.
     */
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.area)
    LinearLayout area;
    /**
     * Map app chooser panel: daohang shows it, and the rego, cancel, gaode and baidu clicks hide
     * it.
     */
    @BindView(R.id.rego)
    RelativeLayout rego;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.gaode)
    TextView gaode;
    @BindView(R.id.baidu)
    TextView baidu;
    /**
     * Heading of the first strip, taken from the response message in getShowGone.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.recyclerView_show_gone)
    RecyclerView recyclerViewShowGone;
    /**
     * Container of the first strip, hidden when its response is empty; llShowGone2 does the same
     * for the second strip.
     */
    @BindView(R.id.ll_show_gone)
    LinearLayout llShowGone;
    @BindView(R.id.recyclerView_show_gone2)
    RecyclerView recyclerViewShowGone2;
    @BindView(R.id.ll_show_gone2)
    LinearLayout llShowGone2;
    @BindView(R.id.shangjiafenxiang)
    LinearLayout shangjiafenxiang;
    @BindView(R.id.youhuiquan)
    LinearLayout youhuiquan;
    @BindView(R.id.tejiashangpin)
    LinearLayout tejiashangpin;
    @BindView(R.id.qianghongbao)
    LinearLayout qianghongbao;

    @BindView(R.id.go)
    LinearLayout go;
    private ListView listView;
    /**
     * Area list after filledData and the pinyin sort; successAreaList also publishes it through
     * CityList.data.
     */
    private List<AreaBean> SourceDateList;
    private PinyinComparator pinyinComparator;
    /**
     * Drawable ids for the banner, filled by loadTestDatas before convenientBanner.setPages reads
     * them.
     */
    private ArrayList<Integer> localImages = new ArrayList<>();
    private Unbinder unbinder;
    private String[] images = {
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg",
    };
    private List<String> networkImages;
    private List<HomeListTehuiBean.ListBean> homeList1;
    private List<HomeListTehuiBean.ListBean> homeList2;
    private List<HomeListTehuiBean.ListBean> homeList3;
    private List<HomeBusinessListBean.ListBean> homeList4;
    private HomeNewAdapter homeNewAdapter1;
    private HomeNewAdapter homeNewAdapter2;
    private HomeNewAdapter homeNewAdapter3;
    private HomeRecyclerViewAdapter homeRecyclerViewAdapter4;
    /**
     * Reused for every getHomeTeHui call and changed in place, so each request carries the latest
     * choose, pageNum, pageSize, status and district values.
     */
    private Map<String, Object> paramsTeHui = new ArrayMap<>();
    /**
     * Same role for businessList, which also carries lat and lng read from the stored location
     * strings.
     */
    private Map<String, Object> paramsBusinessList = new ArrayMap<>();
    /**
     * One page counter for all tabs. Tab switches, refresh and district changes set it to 1,
     * load-more raises it, and onError lowers it again when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Selected tab: 0 zuijin (businessList), 1 tehui, 2 zuire, 3 zuixin. The last three send it as
     * choose to getHomeTeHui, and it decides which list a response fills.
     */
    private int choose = 1;
    /**
     * Copied from hasNextPage of the last tehui response; canLoadMoreB does the same for the
     * business list. Load-more sends a request only when the flag for the current tab is true.
     */
    private boolean canLoadMoreA = false;
    private boolean canLoadMoreB = false;
    private MyAdapter myAdapter;
    private ShowGoneAdapter showGoneAdapter;
    private ShowGone2Adapter showGone2Adapter;
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    /**
     * Navigation target set by daohang as text; the gaode click overwrites latitude and longitude
     * with converted values.
     */
    String latitude;
    String longitude;
    String address;
    /**
     * Handles clicks on the listed views and routes them by id. Each tab case returns at once when
     * its indicator is already visible, so tapping the current tab neither clears nor refetches.
     */
    @OnClick({2131296347, 2131296783, 2131297052, 2131297318, 2131297124, 2131297319, 2131297320, 2131297027,
            2131296560, 2131296351, 2131296404, 2131296568, 2131296982, 2131297020, 2131297189, 2131296630, 2131296808})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case  R.id.rego:
            case  R.id.cancel:
                rego.setVisibility(View.GONE);
                break;
            case  R.id.gaode:
                // bdToGaoDe returns longitude first and latitude second, hence the swapped
                // indices. parseDouble needs daohang to have set both strings first.
                double[] doubles = bdToGaoDe(Double.parseDouble(latitude), Double.parseDouble(longitude));
                longitude = doubles[0] + "";
                latitude = doubles[1] + "";
                Log.e("latitude", "转换后:" + latitude);
                Log.e("longitude", "转换后:" + longitude);
                initGaode();
                rego.setVisibility(View.GONE);

                break;
            case  R.id.baidu:
                // Baidu navigation takes the stored coordinates unchanged.
                initBaidu();
                rego.setVisibility(View.GONE);

                break;
            case  R.id.tv_area:
            case  R.id.iv_area:
                // Uses request code 0; onActivityResult acts only on that code together with
                // result code 3.
                startActivityForResult(new Intent(getContext(), AreaActivity.class), 0);
                break;
            case  R.id.more:
                startActivity(new Intent(getActivity(), RentFriendsCircleActivity.class));
                break;
            case  R.id.myyouhuiquan:
                startActivity(new Intent(getActivity(), YouhuiquanListActivity.class));
                break;
            case  R.id.search:
                startActivity(new Intent(getContext(), BusinessListActivity.class));
                break;
            case  R.id.shangjiafenxiang:
                startActivity(new Intent(getContext(), RentFriendsCircleActivity.class));
                break;
            case  R.id.scan:

                // Scans QR codes only. Non-empty content goes to loginQrcode, while an empty
                // result or a failure shows a toast.
                new QBarHelper.Builder()
                        .setCodeType(CodeType.QR_CODE)//二维码
                        .build()
                        .start(getActivity(), new OnScanListener() {
                            @Override
                            public void onSuccess(ScanResult scanResult) {
                                if (scanResult == null || TextUtils.isEmpty(scanResult.getContent())) {
                                    ToastUtils.showShort("扫描二维码失败");
                                } else {
                                    Log.e("----", "扫描结果：" + scanResult.getContent());
                                    loginQrcode(scanResult.getContent());
                                }
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.showShort("扫描二维码失败");
                            }
                        });
                break;
            case  R.id.zuixin:
                //更改状态
                if (viewzuixin.isShown()) {
                    return;
                }
                // Shows only the zuixin indicator and recyclerView4, then reloads page 1 with
                // choose 3.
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
                paramsTeHui.put("pageNum", 1);
                paramsTeHui.put("choose", choose);
                homeList3.clear();
                // Notifying right after the clear keeps the adapter's count in step with the empty
                // list until the response appends the new page, so old rows are not stacked under
                // it.
                homeNewAdapter3.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);

                break;
            case  R.id.zuire:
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
                // Same steps for zuire: choose 2, homeList2 and recyclerView3.
                choose = 2;
                paramsTeHui.put("pageNum", 1);
                paramsTeHui.put("choose", choose);
                homeList2.clear();
                homeNewAdapter2.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);

                break;
            case  R.id.zuijin:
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
                // zuijin uses the business request instead: choose 0 goes into paramsBusinessList.
                choose = 0;
                paramsBusinessList.put("pageNum", 1);
                paramsBusinessList.put("choose", choose);
                homeList4.clear();
                // upData receives the same homeList4 reference that successBusinessList later
                // appends to.
                homeRecyclerViewAdapter4.upData(homeList4);
                presenter.businessList(paramsBusinessList);
                break;
            case  R.id.tehui:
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
                // Same steps for tehui: choose 1, homeList1 and recyclerView2.
                choose = 1;
                paramsTeHui.put("pageNum", 1);
                paramsTeHui.put("choose", choose);
                homeList1.clear();
                homeNewAdapter1.notifyDataSetChanged();
                presenter.getHomeTeHui(paramsTeHui);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when AreaActivity returns a district: resultCode 3 with areaname and districtId
        // extras, where districtId is 0 when absent. The name and id are saved, so initData and
        // setAreaInfo prefer this choice next time.
        if (requestCode == 0 && resultCode == 3) {
            selectAnotherCity = true;
            tvArea.setText(data.getStringExtra("areaname"));
            SPUtils.putStringValue(getContext(), "select_district", data.getStringExtra("areaname"));
            districtId = data.getIntExtra("districtId", 0);
            SPUtils.putIntValue(getContext(), "select_districtId", districtId);

            // Each strip is cleared and redrawn empty before its request, since getShowGone and
            // getShowGone2 append.
            paramsShowGone.put("district", districtId);
            listBeanList.clear();
            showGoneAdapter.notifyDataSetChanged();
            presenter.getShowGone(paramsShowGone);

            paramsShowGone2.put("district", districtId);
            listBeanList2.clear();
            showGone2Adapter.notifyDataSetChanged();
            presenter.getShowGone2(paramsShowGone2);

            //重新请求
            //特惠
            paramsTeHui.put("district", districtId);
            //业务
            paramsBusinessList.put("district", districtId);

            // All four tab lists are emptied, but only the current tab is refetched; the others
            // fill again when their tab is tapped.
            homeList1.clear();
            homeList2.clear();
            homeList3.clear();
            homeList4.clear();

            homeNewAdapter1.notifyDataSetChanged();
            homeNewAdapter2.notifyDataSetChanged();
            homeNewAdapter3.notifyDataSetChanged();
            homeRecyclerViewAdapter4.upData(homeList4);


            pageNum = 1;
            // The request route matches the tab: choose 0 uses the business list, and 1 to 3 use
            // the tehui list.
            if (choose == 0) {
                paramsBusinessList.put("pageNum", 1);
                presenter.businessList(paramsBusinessList);
            } else if (choose == 1 || choose == 2 || choose == 3) {
                paramsTeHui.put("pageNum", pageNum);
                presenter.getHomeTeHui(paramsTeHui);
            }

            // Rebuilds the category sections from the first button. The district comes from
            // paramsShowGone, just updated, and getShowGone3 then walks the remaining categories
            // one request at a time.
            categoryIndex = 0;
            listBeanList3.clear();
            categoryNames.clear();
            myAdapter.notifyDataSetChanged();
            Map<String,Object> map=new HashMap<>();
            map.put("pageNum",1);
            map.put("pageSize",10);
            map.put("status",1);
            map.put("district",paramsShowGone.get("district"));
            map.put("category",list.get(categoryIndex).getId());
            presenter.getShowGone3(map);

        }
    }

    /**
     * 百度转高德
     */
    private double[] bdToGaoDe(double bdLat, double bdLon) {
        // Shifts by 0.0065 longitude and 0.006 latitude, goes to polar form, nudges radius and
        // angle with small sin and cos terms of the scaled pi, then converts back. The result is
        // {longitude, latitude}. Example: bdLat 30.006 and bdLon 120.0065 give x 120 and y 30.
        // sin(30·PI) is 0 and cos(120·PI) is 1, so only the angle drops, by 0.000003, giving about
        // {120.00009, 29.99964}.
        double[] gaoDe = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        gaoDe[0] = z * Math.cos(theta);
        gaoDe[1] = z * Math.sin(theta);
        return gaoDe;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, asks the host to run show(); the cast requires a MainActivity
        // host.
        if (!hidden) {
            MainActivity parentActivity = (MainActivity) getActivity();
            parentActivity.show();
        }
    }

    @Override
    public View initView(View view) {
        // Location starts before the views are bound; fixes arrive later in MyLocationListener,
        // which updates tvArea. Everything after bind creates the adapters and lists that the
        // presenter callbacks use.
        initLocation();
        unbinder = ButterKnife.bind(this, view);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        // Pull-to-refresh restarts location, reloads both strips, reloads page 1 of the current
        // tab only, and rebuilds the category sections.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initLocation();
                listBeanList.clear();
                showGoneAdapter.notifyDataSetChanged();
                presenter.getShowGone(paramsShowGone);
                listBeanList2.clear();
                showGone2Adapter.notifyDataSetChanged();
                presenter.getShowGone2(paramsShowGone2);

                // Only the selected tab is cleared and reloaded; the other tab lists keep their
                // rows.
                switch (choose) {
                    case 0:
                        homeList4.clear();
                        homeRecyclerViewAdapter4.upData(homeList4);
                        pageNum = 1;
                        paramsBusinessList.put("pageNum", pageNum);
                        // Coordinates are read again here, so a fix stored since initData reaches
                        // the business request.
                        paramsBusinessList.put("lat", SPUtils.getStringValue(getContext(), "latitude", null));
                        paramsBusinessList.put("lng", SPUtils.getStringValue(getContext(), "longitude", null));
                        presenter.businessList(paramsBusinessList);
                        break;
                    case 1:
                        homeList1.clear();
                        homeNewAdapter1.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;

                    case 2:
                        homeList2.clear();
                        homeNewAdapter2.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;

                    case 3:
                        homeList3.clear();
                        homeNewAdapter3.notifyDataSetChanged();
                        pageNum = 1;
                        paramsTeHui.put("pageNum", pageNum);
                        presenter.getHomeTeHui(paramsTeHui);
                        break;
                }
                // Same category rebuild as after a district change. With no buttons yet, the
                // chain is started later by successHomeButton.
                categoryIndex = 0;
                listBeanList3.clear();
                categoryNames.clear();
                myAdapter.notifyDataSetChanged();
                if (list.isEmpty()) {
                    return;
                }
                Map<String,Object> map=new HashMap<>();
                map.put("pageNum",1);
                map.put("pageSize",10);
                map.put("status",1);
                map.put("district",paramsShowGone.get("district"));
                map.put("category",list.get(categoryIndex).getId());
                presenter.getShowGone3(map);
            }
        });
        // Tabs 1 to 3 share canLoadMoreA and paramsTeHui, and tab 0 uses canLoadMoreB and
        // paramsBusinessList. Example: page 2 is shown and hasNextPage is true, so pageNum becomes
        // 3 and is requested; if that fails, onError sets it back to 2. With no next page,
        // finishLoadMore stops the spinner without a request.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                switch (choose) {
                    case 0:
                        if (canLoadMoreB) {
                            pageNum = pageNum + 1;
                            paramsBusinessList.put("pageNum", pageNum);
                            paramsBusinessList.put("lat", SPUtils.getStringValue(getContext(), "latitude", null));
                            paramsBusinessList.put("lng", SPUtils.getStringValue(getContext(), "longitude", null));
                            presenter.businessList(paramsBusinessList);
                        } else {
                            Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            smartRefreshLayout.finishLoadMore();
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        if(canLoadMoreA){
                            pageNum = pageNum + 1;
                            paramsTeHui.put("pageNum", pageNum);
                            presenter.getHomeTeHui(paramsTeHui);
                        }else{
                            Toast.makeText(getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            smartRefreshLayout.finishLoadMore();
                        }
                        break;
                }
            }
        });

       // list must exist before ButtonAdapter, whose counts read it; successHomeButton fills it.
       list = new ArrayList<>();
       buttonAdapter = new ButtonAdapter();
       gvMenu.setAdapter(buttonAdapter);

       pinyinComparator = new PinyinComparator();


       // The four tab lists share this setup. Each adapter wraps its own list, which later code
       // changes in place before notifying.
       recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
       recyclerView2.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
       homeList1 = new ArrayList<>();
       homeNewAdapter1 = new HomeNewAdapter(getContext(), homeList1);
       recyclerView2.setAdapter(homeNewAdapter1);

       recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
       recyclerView3.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
       homeList2 = new ArrayList<>();
       homeNewAdapter2 = new HomeNewAdapter(getContext(), homeList2);
       recyclerView3.setAdapter(homeNewAdapter2);

       recyclerView4.setLayoutManager(new LinearLayoutManager(getContext()));
       recyclerView4.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
       homeList3 = new ArrayList<>();
       homeNewAdapter3 = new HomeNewAdapter(getContext(), homeList3);
       recyclerView4.setAdapter(homeNewAdapter3);

       recyclerView5.setLayoutManager(new LinearLayoutManager(getContext()));
       recyclerView5.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
       homeList4 = new ArrayList<>();
       homeRecyclerViewAdapter4 = new HomeRecyclerViewAdapter(this,getActivity(), homeList4);
       recyclerView5.setAdapter(homeRecyclerViewAdapter4);


       // Area label precedence: the district chosen in AreaActivity, then the located district,
       // then the fallback literal. setAreaInfo repeats this after each fix.
       String select_district = SPUtils.getStringValue(getContext(), "select_district", "");
        if (!TextUtils.isEmpty(select_district)) {
            tvArea.setText(select_district);
        } else {
            tvArea.setText(SPUtils.getStringValue(getContext(), "district", "杭州"));
        }
       // Builds the banner from local drawables.
       init();


       // With a stored token, opens the share sheet with an invite link carrying UserInfo.username
       // and nickname. Without a token, a login dialog opens, using the expired-login text when
       // the firstAPP flag is non-zero and the not-logged-in text when it is zero.
       youhuiquan.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Header userInfo = SharedPreferencesUtil.getUserInfo();
               if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
                   OnekeyShare oks = new OnekeyShare();
                   // 分享标题
                   oks.setTitle(UserInfo.nickname + "邀请您注册");
                   // 分享文本
                   oks.setText("免费领取现金券！");
                   oks.setImageUrl("https://cdn.app.example/locals/108.png");
                   // 邀请注册链接
                   oks.setUrl("https://api.app.example/register.html?inviter=" + UserInfo.username + "&nickname=" + UserInfo.nickname);

                   // 启动分享GUI
                   oks.show(MobSDK.getContext());
               } else {

                   if (SPUtils.getIntValue(getContext(), "firstAPP", 0) != 0) {

                       // getContext() must be an Activity here, since stateDialog builds its
                       // dialog on it.
                       stateDialog((Activity) getContext(), "登录已失效！请重新登录");
                   } else {
                       stateDialog((Activity) getContext(), "未登录");
                   }

               }
           }
       });
       // tejiashangpin and qianghongbao open the same WebViewActivity page with identical extras.
       tejiashangpin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "详情").putExtra("url", "news-detail.html?id=2"));
           }
       });
       qianghongbao.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "详情").putExtra("url", "news-detail.html?id=2"));

           }
       });

        // Each horizontal strip has its own layout manager, because a LayoutManager can serve only
        // one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewShowGone.setLayoutManager(linearLayoutManager);
        recyclerViewShowGone.setFocusable(false);
        showGoneAdapter = new ShowGoneAdapter();
        recyclerViewShowGone.setAdapter(showGoneAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewShowGone2.setLayoutManager(linearLayoutManager1);
        recyclerViewShowGone2.setFocusable(false);
        showGone2Adapter = new ShowGone2Adapter();
        recyclerViewShowGone2.setAdapter(showGone2Adapter);

        // Vertical list of category sections, one row per entry in listBeanList3.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        return view;
    }
    /**
     * Request maps for the two strips. initData, firstAPP, refreshLocalBusiness and
     * onActivityResult set their district, and the category chain copies it from paramsShowGone.
     */
    private Map<String, Object> paramsShowGone = new ArrayMap<>();
    private Map<String, Object> paramsShowGone2 = new ArrayMap<>();

    private boolean selectAnotherCity = false;
    /**
     * Last district id returned by AreaActivity.
     */
    private int districtId;
    @Override
    public void initData() {
        // Buttons are requested first, and their response starts the category chain.
        presenter.homeButton();
        // Base values: status 1, pageSize 10, page 1 and choose 1 for tehui. The business map also
        // takes the stored coordinates, which are null when none are stored.
        paramsTeHui.put("choose", choose);
        paramsTeHui.put("status", 1);
        paramsTeHui.put("pageSize", pageSize);
        paramsTeHui.put("pageNum", pageNum);

        paramsBusinessList.put("pageNum", pageNum);
        paramsBusinessList.put("pageSize", pageSize);
        paramsBusinessList.put("status", 1);
        paramsBusinessList.put("lat", SPUtils.getStringValue(getContext(), "latitude", null));
        paramsBusinessList.put("lng", SPUtils.getStringValue(getContext(), "longitude", null));


        // The tehui list loads here only when the firstAPP flag is non-zero. District comes from
        // the saved selection, else from the stored adcode, else it stays unset.
        if (SPUtils.getIntValue(getContext(), "firstAPP", 0) != 0) {
            //初始化
            if (SPUtils.getIntValue(getContext(), "select_districtId", 0) != 0) {
                paramsTeHui.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
                paramsBusinessList.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
                paramsShowGone.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
                paramsShowGone2.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
            } else {
                if (!TextUtils.isEmpty(SPUtils.getStringValue(getContext(), "adcode", ""))) {
                    // The stored adcode must be all digits, because parseInt throws otherwise.
                    int districtId = Integer.parseInt(SPUtils.getStringValue(getContext(), "adcode", ""));
                    paramsTeHui.put("district", districtId);
                    paramsBusinessList.put("district", districtId);
                    paramsShowGone.put("district", districtId);
                    paramsShowGone2.put("district", districtId);
                }
            }
            presenter.getHomeTeHui(paramsTeHui);
        }

        // areaList acts as a once-guard: 1 becomes 2 here, so later initData calls skip the area
        // list request.
        if (areaList == 1) {
            areaList += 1;
            presenter.areaList(false, 3);
        }

        // Both strips load on every initData call, whatever the firstAPP flag. The first uses
        // choose 4 and 20 items from page 1; the second filters by maxPrice 99000 instead of
        // choose.
        paramsShowGone.put("choose", 4);
        paramsShowGone.put("status", 1);
        paramsShowGone.put("pageSize", 20);
        paramsShowGone.put("pageNum", 1);
        presenter.getShowGone(paramsShowGone);

        paramsShowGone2.put("pageNum", 1);
        paramsShowGone2.put("pageSize", 20);
        paramsShowGone2.put("status", 1);
        paramsShowGone2.put("maxPrice", 99000);
        presenter.getShowGone2(paramsShowGone2);
    }

    @Override
    public void onError(String error) {
        // A failed load-more gives back the page it asked for.
        if (smartRefreshLayout.getState() == RefreshState.Loading) {
            pageNum--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // yanQuan is true only while a coupon check is pending, so only that failure is shown as a
        // toast; other errors just end the refresh and load-more spinners.
        if (yanQuan) {
            yanQuan = false;
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning();
    }


    /**
     * Pages use LocalImageHolderView with item_localimage, and taps reach onItemClick through this
     * fragment.
     */
    private void init() {

        loadTestDatas();
        //本地图片轮播
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, localImages)
                .setOnItemClickListener(this);
    }

    /**
     * Two passes over banner1 and banner2 give four pages: banner1, banner2, banner1, banner2. A
     * name that does not resolve adds -1.
     */
    private void loadTestDatas() {
        //本地图片集合
        for (int i = 0; i < 2; i++) {
            localImages.add(getResId("banner1", R.mipmap.class));
            localImages.add(getResId("banner2", R.mipmap.class));
        }
    }

    /**
     * 通过反射按名称获取资源id，失败时返回-1
     */
    public static int getResId(String variableName, Class<?> c) {
        // Reads a static int field by name from c, such as an R.mipmap id. For a static field
        // getInt ignores its argument, so passing idField works. Any failure, such as an unknown
        // name, returns -1.
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Every banner page except the first opens the dialer with a fixed number; ACTION_DIAL
        // only fills in the number and places no call.
        if (position != 0) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:00000000000"));
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // The location client is stopped before unbind, because its listener writes tvArea through
        // setAreaInfo and unbind nulls that field.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Rows of the first strip. getShowGone appends, so callers clear the list before asking again.
     */
    private List<ShowGoneBean.DataBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    public void getShowGone(ShowGoneBean bean) {
        // A response with items shows the strip and sets its title from the message. An empty one
        // hides the strip and keeps the existing rows. getData() must be non-null.
        if (bean.getData().getList().size() > 0) {
            llShowGone.setVisibility(View.VISIBLE);
            title.setText(bean.getMsg());
            listBeanList.addAll(bean.getData().getList());
            showGoneAdapter.notifyDataSetChanged();
        } else {
            llShowGone.setVisibility(View.GONE);
        }
    }

    private List<ShowGoneBean.DataBean.ListBean> listBeanList2 = new ArrayList<>();

    @Override
    public void getShowGone2(ShowGoneBean bean) {
        // Same steps for the second strip, which has no title to set.
        if (bean.getData().getList().size() > 0) {
            llShowGone2.setVisibility(View.VISIBLE);
            listBeanList2.addAll(bean.getData().getList());
            showGone2Adapter.notifyDataSetChanged();
        } else {
            llShowGone2.setVisibility(View.GONE);
        }
    }

    @Override
    public void getShowGone3(ShowGoneBean bean) {
        // Categories with no items are skipped. This keeps categoryNames and listBeanList3 aligned
        // by index: with 5 categories where the second is empty, there are 4 sections, numbered 0
        // to 3.
        if (bean.getData().getList().size() > 0) {
            List<ShowGoneBean.DataBean.ListBean> beans = new ArrayList<>();
            beans.addAll(bean.getData().getList());
            listBeanList3.add(beans);
            categoryNames.add(this.list.get(categoryIndex).getName());
        }
        // 依次请求每个分类，全部请求完后刷新列表
        if (++categoryIndex < this.list.size()) {
            Map<String,Object> map=new HashMap<>();
            map.put("pageNum",1);
            map.put("pageSize",10);
            map.put("status",1);
            map.put("district",paramsShowGone.get("district"));
            map.put("category",this.list.get(categoryIndex).getId());
            presenter.getShowGone3(map);
        } else {
            // Redrawn only after the last category, so all sections appear together.
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First strip adapter over listBeanList; ShowGone2Adapter differs only in reading
     * listBeanList2.
     */
    class ShowGoneAdapter extends RecyclerView.Adapter<ShowGoneAdapter.ViewHolder> {


        @NonNull
        @Override
        public ShowGoneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_home_show_gone, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ShowGoneAdapter.ViewHolder holder, int position) {
            // The image path is the upload base plus the item's image name, with corners rounded
            // by 10 pixels.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext()).load("https://api.app.example/upload/" + listBeanList.get(position).getImage()).apply(options).into(holder.iv);
            holder.des.setText(listBeanList.get(position).getTitle());
            // Prices are divided by 10000 and formatted by df, so 125000 shows as ￥12.50.
            holder.priceNow.setText("￥" + df.format(listBeanList.get(position).getPresentPrice() / 10000.0));
            holder.priceAgo.setText("￥" + df.format(listBeanList.get(position).getOriginalPrice() / 10000.0));
            // The original price is drawn struck through.
            holder.priceAgo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the bind-time position and opens FoodDetailActivity
                    // with that item's id.
                    startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeanList.get(position).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeanList.size();
        }

        /**
         * ButterKnife.bind creates the matching _ViewBinding, which fills these fields from the
         * item views.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item)
            LinearLayout item;
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.price_now)
            TextView priceNow;
            @BindView(R.id.price_ago)
            TextView priceAgo;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Second strip adapter, with the same layout and binding as ShowGoneAdapter but over
     * listBeanList2.
     */
    class ShowGone2Adapter extends RecyclerView.Adapter<ShowGone2Adapter.ViewHolder> {


        @NonNull
        @Override
        public ShowGone2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_home_show_gone, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ShowGone2Adapter.ViewHolder holder, int position) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext()).load("https://api.app.example/upload/" + listBeanList2.get(position).getImage()).apply(options).into(holder.iv);
            holder.des.setText(listBeanList2.get(position).getTitle());
            holder.priceNow.setText("￥" + df.format(listBeanList2.get(position).getPresentPrice() / 10000.0));
            holder.priceAgo.setText("￥" + df.format(listBeanList2.get(position).getOriginalPrice() / 10000.0));
            holder.priceAgo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", listBeanList2.get(position).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeanList2.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item)
            LinearLayout item;
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.price_now)
            TextView priceNow;
            @BindView(R.id.price_ago)
            TextView priceAgo;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void successHomeTeHui(HomeListTehuiBean homeListTehuiBean) {

        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Set even when the page is empty, so an empty page also ends load-more for tabs 1 to 3.
        canLoadMoreA=homeListTehuiBean.isHasNextPage();
        if (homeListTehuiBean.getList() != null && homeListTehuiBean.getList().size() > 0) {
            nodata.setVisibility(View.GONE);
            switch (choose) {
                case 1:
                    homeList1.addAll(homeListTehuiBean.getList());
                    homeNewAdapter1.notifyDataSetChanged();
                    break;
                case 2:
                    homeList2.addAll(homeListTehuiBean.getList());
                    homeNewAdapter2.notifyDataSetChanged();
                    break;
                case 3:
                    homeList3.addAll(homeListTehuiBean.getList());
                    homeNewAdapter3.notifyDataSetChanged();
                    break;
            }
        } else {
            showToast("暂无数据！");
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successBusinessList(HomeBusinessListBean homeBusinessListBean) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        canLoadMoreB=homeBusinessListBean.isHasNextPage();
        if (homeBusinessListBean.getList() != null && homeBusinessListBean.getList().size() > 0) {
            nodata.setVisibility(View.GONE);
            homeList4.addAll(homeBusinessListBean.getList());
            homeRecyclerViewAdapter4.upData(homeList4);
        } else {
            showToast("暂无数据！");
            nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void successAreaList(List<AreaBean> areaList) {
        //按拼音排序
        SourceDateList = filledData(areaList);
        Collections.sort(SourceDateList, pinyinComparator);
        LocalAreaBean localAreaBean = new LocalAreaBean();
        localAreaBean.setList(SourceDateList);
        CityList.data = localAreaBean;
        if (TextUtils.isEmpty(SPUtils.getStringValue(getContext(), "adcode", ""))) {
            String code = CityList.codeOf(SPUtils.getStringValue(getContext(), "city", ""), SPUtils.getStringValue(getContext(), "district", ""));
            if (code != null) {
                SPUtils.putStringValue(getContext(), "adcode", code);
            }
        }
    }

    @Override
    public void successYanquan(YanQuanBean yanQuanBean) {
        yanQuan = false;
        stateDialog1((Activity) getContext(), yanQuanBean);
    }

    /**
     * Category sections: row i shows categoryNames[i], its icon and a two-column grid of
     * listBeanList3[i].
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_rv_home, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, final int position) {
            holder.tv.setText(categoryNames.get(position));
            // The icon is chosen by category name; a name outside these five sets no icon.
            switch(categoryNames.get(position)){
                case "丽人生活":
                    holder.iv.setImageDrawable(getResources().getDrawable(R.drawable.lirenshenghuo));
                    break;
                case "娱乐生活":
                    holder.iv.setImageDrawable(getResources().getDrawable(R.drawable.xiuxianyule));
                    break;
                case "旅游住宿":
                    holder.iv.setImageDrawable(getResources().getDrawable(R.drawable.lvyouzhusu));
                    break;
                case "本地农场":
                    holder.iv.setImageDrawable(getResources().getDrawable(R.drawable.bdnc));
                    break;
                case "美食生活":
                    holder.iv.setImageDrawable(getResources().getDrawable(R.drawable.meishishenghuo));
                break;
            }

            // A two-column grid, with a new layout manager and adapter on every bind.
            // listBeanList3.get(position) belongs to categoryNames.get(position).
            holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            holder.recyclerView.setFocusable(false);
            InMyAdapter inMyAdapter = new InMyAdapter(listBeanList3.get(position));
            holder.recyclerView.setAdapter(inMyAdapter);
        }

        @Override
        public int getItemCount() {
            return listBeanList3.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.recyclerView)
            RecyclerView recyclerView;
            @BindView(R.id.iv)
            ImageView iv;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Index into list of the category whose getShowGone3 response is awaited; it is reset to 0
     * before each chain.
     */
    int categoryIndex = 0;
    /**
     * Once-guard for the area list request in initData.
     */
    int areaList = 1;
    /**
     * Grid inside one category section. It keeps the list it is given and reads it at bind time.
     */
    class InMyAdapter extends RecyclerView.Adapter<InMyAdapter.ViewHolder> {

        List<ShowGoneBean.DataBean.ListBean> data;

        public InMyAdapter(List<ShowGoneBean.DataBean.ListBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public InMyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_in_home_rv, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull InMyAdapter.ViewHolder holder, final int position) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(getContext()).load("https://api.app.example/upload/" + data.get(position).getImage()).apply(options).into(holder.iv);

            holder.des.setText(data.get(position).getTitle());
            // Same price formatting as the strips: 125000 shows as ￥12.50.
            holder.priceNow.setText("￥" + df.format(data.get(position).getPresentPrice() / 10000.0));
            holder.priceAgo.setText("￥" + df.format(data.get(position).getOriginalPrice() / 10000.0));
            holder.priceAgo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens FoodDetailActivity for the tapped item, as the strips do.
                    startActivity(new Intent(getContext(), FoodDetailActivity.class).putExtra("id", data.get(position).getId()));
                }
            });
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item)
            LinearLayout item;
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.price_now)
            TextView priceNow;
            @BindView(R.id.price_ago)
            TextView priceAgo;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Parallel lists filled by getShowGone3: categoryNames[i] titles listBeanList3[i], and both
     * grow only for categories with items.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<List<ShowGoneBean.DataBean.ListBean>> listBeanList3 = new ArrayList<>();
    /**
     * Routes scanned text by prefix. A link from the app's API host must carry businessId in its
     * query, which opens PayMoneyActivity. Text starting with couponCode is checked through the
     * presenter using its second colon-separated part, so couponCode:123 sends the check path
     * ending in /123. Anything else shows a toast.
     */
    private void loginQrcode(String result) {
        if ((result.indexOf("https://api.app.example")) == 0) {
            Map<String, String> parameter = getParameter(result);

            if (parameter.containsKey("businessId")) {
                String businessId = parameter.get("businessId");
                // Passes businessId as text together with a fixed qrcode extra.
                startActivity(new Intent(getContext(), PayMoneyActivity.class).putExtra("businessId", businessId).putExtra("qrcode", "123"));

            } else {
                showToast("二维码不正确");
            }
        } else if (result.indexOf("couponCode") == 0) {
            //couponCode:12312333
            if (result.contains(":")) {
                String[] split = result.split(":");
                // Set before the request, so onError knows a coupon failure should be shown.
                yanQuan = true;
                presenter.yanquan("v1/goods/check-coupon/" + split[1]);
            } else {
                showToast("二维码不正确");
                yanQuan = false;
            }
        } else {
            showToast("二维码不正确");
            yanQuan = false;
        }
    }

    boolean yanQuan = false;
    /**
     * Prints at least one integer digit and exactly two decimals: 12.5 prints 12.50 and 0.5 prints
     * 0.50.
     */
    DecimalFormat df = new DecimalFormat("#####0.00");


    /**
     * 复制地区数据，非大写字母开头的归入"#"
     */
    private List<AreaBean> filledData(List<AreaBean> date) {
        // Builds new AreaBeans rather than changing the input beans.
        List<AreaBean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            AreaBean sortModel = new AreaBean();
            sortModel.setName(date.get(i).getName());
            sortModel.setCode(date.get(i).getCode());
            sortModel.setFirstLetter(date.get(i).getFirstLetter());
            sortModel.setFullName(date.get(i).getFullName());
            sortModel.setPCode(date.get(i).getPCode());
            sortModel.setPinyin(date.get(i).getPinyin());
            sortModel.setType(date.get(i).getType());

            // 正则表达式，判断首字母是否是大写英文字母
            if (date.get(i).getFirstLetter().matches("[A-Z]")) {
                sortModel.setFirstLetter(date.get(i).getFirstLetter());
            } else {
                sortModel.setFirstLetter("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * Non-cancelable login prompt showing content. Close only dismisses it; login dismisses it,
     * starts LoginActivity and finishes mActivity. Both handlers act only while mMyDialog is
     * non-null, so a second tap does nothing.
     */
    public void stateDialog(final Activity activity, String content) {
        View view = View.inflate(activity, R.layout.pop_login, null);
        TextView close = view.findViewById(R.id.close);
        TextView login = view.findViewById(R.id.login);
        TextView tv_des = view.findViewById(R.id.tv_des);
        tv_des.setText(content);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                    mMyDialog = null;
                }
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                    mMyDialog = null;
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    ActivityUtils.finishActivity(mActivity);
                }
            }
        });
        mMyDialog = new MyDialog(activity, 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(false);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.show();
    }

    /**
     * Switches to the located district. The label and saved selection take the stored district
     * name, all four maps take adcode as an int, both strips and all tab lists are cleared, and
     * the current tab reloads page 1. adcode must be digits. Unlike onActivityResult, it leaves
     * the category sections and select_districtId as they were.
     */
    public void refreshLocalBusiness(String adcode) {
        selectAnotherCity = true;
        tvArea.setText(SPUtils.getStringValue(getContext(), "district", "杭州"));
        SPUtils.putStringValue(getContext(), "select_district", SPUtils.getStringValue(getContext(), "district", "杭州"));
        paramsBusinessList.put("district", Integer.parseInt(adcode));
        paramsTeHui.put("district", Integer.parseInt(adcode));

        paramsShowGone.put("district", Integer.parseInt(adcode));
        paramsShowGone2.put("district", Integer.parseInt(adcode));

        listBeanList.clear();
        showGoneAdapter.notifyDataSetChanged();
        presenter.getShowGone(paramsShowGone);

        listBeanList2.clear();
        showGone2Adapter.notifyDataSetChanged();
        presenter.getShowGone2(paramsShowGone2);

        homeList1.clear();
        homeList2.clear();
        homeList3.clear();
        homeList4.clear();

        homeNewAdapter1.notifyDataSetChanged();
        homeNewAdapter2.notifyDataSetChanged();
        homeNewAdapter3.notifyDataSetChanged();
        homeRecyclerViewAdapter4.upData(homeList4);

        pageNum = 1;
        if (choose == 0) {
            paramsBusinessList.put("pageNum", 1);
            presenter.businessList(paramsBusinessList);
        } else if (choose == 1 || choose == 2 || choose == 3) {
            paramsTeHui.put("pageNum", pageNum);
            presenter.getHomeTeHui(paramsTeHui);
        }

    }

    /**
     * Sets district in all four maps from the saved selection, else from the stored adcode, which
     * must then be digits. It then requests the tehui list and reloads both strips.
     */
    public void firstAPP() {
        //初始化
        if (SPUtils.getIntValue(getContext(), "select_districtId", 0) != 0) {
            paramsBusinessList.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
            paramsTeHui.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
            paramsShowGone.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
            paramsShowGone2.put("district", SPUtils.getIntValue(getContext(), "select_districtId", 0));
        } else {
            int districtId = Integer.parseInt(SPUtils.getStringValue(getContext(), "adcode", ""));
            paramsBusinessList.put("district", districtId);
            paramsTeHui.put("district", districtId);
            paramsShowGone.put("district", districtId);
            paramsShowGone2.put("district", districtId);
        }
        presenter.getHomeTeHui(paramsTeHui);
        listBeanList.clear();
        showGoneAdapter.notifyDataSetChanged();
        presenter.getShowGone(paramsShowGone);

        listBeanList2.clear();
        showGone2Adapter.notifyDataSetChanged();
        presenter.getShowGone2(paramsShowGone2);
    }

    /**
     * Replaces any running client with a new one and a new listener. It asks for bd09ll
     * coordinates with an address, GPS on, a 600000 ms interval (1000·60·10) and a 300000 ms Wi-Fi
     * cache timeout; results arrive in MyLocationListener.
     */
    private void initLocation() {
        MyLocationListener myLocationListener = new MyLocationListener(getContext());

        LocationClientOption mOption;
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(ActivityUtils.getActivityByContext(getContext()));
        // 注册监听函数
        mLocClient.registerLocationListener(myLocationListener);
        mOption = new LocationClientOption();
        // 高精度定位模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回百度经纬度坐标
        mOption.setCoorType("bd09ll");
        // 定位请求间隔，单位ms
        mOption.setScanSpan(1000 * 60 * 10);
        // 使用gps
        mOption.setOpenGps(true);
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(false);
        mOption.SetIgnoreCacheException(false);
        // 不使用GPS仿真结果
        mOption.setEnableSimulateGps(false);
        // 需要地址信息
        mOption.setIsNeedAddress(true);
        mOption.setNeedNewVersionRgc(true);
        mOption.setWifiCacheTimeOut(5 * 60 * 1000);

        mLocClient.setLocOption(mOption);
        // 开始定位，结果回调到MyLocationListener
        mLocClient.start();

    }
    /**
     * Current location client; onDestroyView stops it and sets it to null.
     */
    private LocationClient mLocClient;
    /**
     * Tab indicators. The visible one marks the current tab, and each tab case returns early when
     * its own indicator is shown.
     */
    @BindView(R.id.viewzuiyouhui)
    View viewzuiyouhui;
    @BindView(R.id.viewzuijin)
    View viewzuijin;
    @BindView(R.id.viewzuire)
    View viewzuire;
    @BindView(R.id.viewzuixin)
    View viewzuixin;

    /**
     * Stores each fix through SPUtils, using the context given at creation.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        private Context context;

        public MyLocationListener(Context context) {
            this.context = context;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {

            double latitude = location.getLatitude(); // 获取纬度信息
            double longitude = location.getLongitude(); // 获取经度信息
            float radius = location.getRadius(); // 获取定位精度
            String coorType = location.getCoorType(); // 获取经纬度坐标类型
            int errorCode = location.getLocType(); // 获取定位类型、定位错误返回码

            String addr = location.getAddrStr(); // 获取详细地址信息
            String country = location.getCountry(); // 获取国家
            String province = location.getProvince(); // 获取省份
            String city = location.getCity(); // 获取城市
            String district = location.getDistrict(); // 获取区县
            String street = location.getStreet(); // 获取街道信息
            String adcode = location.getAdCode();
            String town = location.getTown();

            // Only these three location types count as a fix; any other type leaves the stored
            // values as they were.
            switch (errorCode) {
                case 61:
                case 66:
                case 161:
                    // adcode is saved as text. initData, firstAPP and the service center link read
                    // it back, and the first two parse it as an int. A fix without a code gets
                    // its district's code from the loaded district list (or in successAreaList).
                    SPUtils.putStringValue(context, "adcode", adcode != null ? adcode : CityList.codeOf(city, district));
                    // Coordinates are stored as text and read back as strings for the lat and lng
                    // request values.
                    SPUtils.putStringValue(context, "latitude", latitude + "");
                    SPUtils.putStringValue(context, "longitude", longitude + "");
                    SPUtils.putStringValue(context, "city", city);
                    SPUtils.putStringValue(context, "district", district);
                    SPUtils.putStringValue(context, "town", town);
                    SPUtils.putStringValue(context, "street", street);
                    SPUtils.putStringValue(context, "province", province);
                    // Refreshes the area label from the new values.
                    setAreaInfo();
                    String select_district = SPUtils.getStringValue(getContext(), "select_district", "");

                    break;
            }
        }
    }


    /**
     * Same precedence as initView: the saved selection, then the located district, then the
     * fallback literal.
     */
    public void setAreaInfo() {
        String select_district = SPUtils.getStringValue(getContext(), "select_district", "");
        if (!TextUtils.isEmpty(select_district)) {
            tvArea.setText(select_district);
        } else {
            tvArea.setText(SPUtils.getStringValue(getContext(), "district", "杭州"));
        }
    }

    /**
     * Shows the map chooser and stores the destination; the gaode and baidu clicks read these
     * fields.
     */
    public void daohang(String latitude, String longitude, String address) {
        rego.setVisibility(View.VISIBLE);
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;

        Log.e("latitude", ":" + this.latitude);
        Log.e("longitude", ":" + this.longitude);
    }

    /**
     * 启动高德App进行导航，未安装时跳转应用市场
     */
    private void initGaode() {
        if (isAvilible(getActivity(), "com.autonavi.minimap")) {

            // dlat and dlon carry the values converted by the gaode click.
            String uriString = "amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname="
                    + address + "&dev=0&t=0";

            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(),
                    "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 启动百度地图进行驾车路线规划，未安装时跳转应用市场
     */
    private void initBaidu() {
        if (isAvilible(getActivity(), "com.baidu.BaiduMap")) {
            // The destination is latlng:latitude,longitude with the address as its name, in
            // driving mode.
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"
                    + latitude
                    + ","
                    + longitude
                    + "|name:" + address + "&mode=driving");
            getContext().startActivity(new Intent("android.intent.action.VIEW", uri));

        } else {
            Toast.makeText(getContext(),
                    "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 判断应用是否安装 packageName 应用包名
     */
    public boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Collects every installed package name and tests membership; a null package list gives
        // false.
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }


    public Map<String, String> getParameter(String s) {
        // Decodes the whole string first, then splits the part after the first ? on & and each
        // pair at its first =. For a?businessId=12&x=a%3Db the result is {businessId: 12, x: a=b}.
        // A pair without = throws inside the loop and the catch stops it, so earlier pairs stay.
        // Text with no ? gives an empty map.
        Map<String, String> map = new HashMap<String, String>();
        try {
            // 截字符串
            String str = URLDecoder.decode(s, "utf-8");
            if (str.indexOf('?') != -1) {
                str = str.substring(str.indexOf('?') + 1);
                // 以&为分隔符截
                String[] pair = str.split("&");
                // 以=号为分隔符截
                for (int i = 0; i < pair.length; i++) {
                    map.put(pair[i].substring(0, pair[i].indexOf("="))
                            , pair[i].substring(pair[i].indexOf("=") + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Coupon result lines: the mobile number, the title, the pay price divided by 10000 and
     * appended as a plain double (125000 shows as 12.5, not through df), then the amount.
     * Non-cancelable; the confirm button dismisses it once.
     */
    public void stateDialog1(Activity activity, YanQuanBean yanQuanBean) {
        View view = View.inflate(activity, R.layout.pop_yanquan, null);
        TextView tv_des = view.findViewById(R.id.tv_des);
        StringBuffer sb = new StringBuffer();
        sb.append("用户：");
        sb.append(yanQuanBean.getMobile());
        sb.append("\n");
        sb.append("已验证" + yanQuanBean.getTitle());
        sb.append("\n");
        sb.append("购买价格：");
        sb.append(yanQuanBean.getPayPrice() / 10000.0);
        sb.append("\n");
        sb.append("数量：");
        sb.append(yanQuanBean.getAmount());
        tv_des.setText(sb.toString());
        TextView queding = view.findViewById(R.id.queding);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyDialog1 != null) {
                    mMyDialog1.dismiss();
                    mMyDialog1 = null;
                }
            }
        });
        mMyDialog1 = new MyDialog(activity, 0, 0, view, R.style.MyDialog);
        mMyDialog1.setCancelable(false);
        mMyDialog1.setCanceledOnTouchOutside(false);
        mMyDialog1.show();
    }

    private ButtonAdapter buttonAdapter;
    /**
     * Buttons from homeButton; they also give the category order for the getShowGone3 chain.
     */
    private List<ButtonBean> list;
    @Override
    public void successHomeButton(List<ButtonBean> list) {
        this.list.addAll(list);
        buttonAdapter.notifyDataSetChanged();
        MethodUtils.initGridViewMeasure(gvMenu,buttonAdapter,5);

        Map<String,Object> map=new HashMap<>();
        map.put("pageNum",1);
        map.put("pageSize",10);
        map.put("status",1);
        map.put("district",paramsShowGone.get("district"));
        map.put("category",this.list.get(categoryIndex).getId());
        presenter.getShowGone3(map);

    }
    /**
     * Grid adapter over list. A cell is inflated only when no recycled view is passed; otherwise
     * its ViewHolder comes back from the view's tag.
     */
    class ButtonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_homebutton, null);
                viewHolder = new ViewHolder();
                viewHolder.iv = view.findViewById(R.id.iv);
                viewHolder.tv = view.findViewById(R.id.tv);
                viewHolder.item = view.findViewById(R.id.item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The icon is loaded by Glide from the button's ico value.
            Glide.with(getContext()).load(list.get(position).getIco()).into(viewHolder.iv);
            viewHolder.tv.setText(list.get(position).getName());
            // A new listener is set on each getView, capturing this cell's position.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Id 6 opens RentFriendsCircleActivity, id 7 opens the service center page
                    // with the stored adcode as areaId, and any other id opens
                    // BusinessTypeList2Activity with that id as categoryId.
                    if(list.get(position).getId()==6){
                        startActivity(new Intent(getActivity(), RentFriendsCircleActivity.class));
                    }else if(list.get(position).getId()==7){
                        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "服务中心").putExtra("url", "service-info.html?areaId="+SPUtils.getStringValue(getContext(),"adcode","")));
                    }else{
                        startActivity(new Intent(getContext(), BusinessTypeList2Activity.class).putExtra("categoryId",list.get(position).getId()));
                    }
                }
            });
            return view;
        }

        /**
         * Child views cached for each grid cell.
         */
        class ViewHolder {
            LinearLayout item;
            ImageView iv;
            TextView tv;
        }
    }
}
