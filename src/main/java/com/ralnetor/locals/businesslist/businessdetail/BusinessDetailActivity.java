/*
 * Shows one business's detail page: a header image with a fading toolbar, contact details, opening
 * state, distance, a picture strip, and three tabs for coupon info, the business's published
 * shares and special-offer items, plus sharing, payment and map navigation. initData sends
 * requests through the presenter, and each success callback fills fields and views.
 * successBusinessDetail then starts the paged share list, because that list needs the user id from
 * the detail response. Values set by the callbacks (status, ratio, length, lengthLimit, reward,
 * threshold, urlHeader, urlShare) are read later by the share button and passed to
 * PayMoneyActivity. Navigation takes two clicks: daohang opens the rego panel and stores the
 * destination, then the baidu or gaode click launches a map app.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.paymoney.PayMoneyActivity;
import com.ralnetor.locals.util.MethodUtils;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.ObservableScrollView;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessDetailActivity extends BaseMvpActivity<BusinessDetailPresenter> implements BusinessDetailConstract.View {


    /**
     * Full image URLs for the horizontal picture strip; successBusinessDetail appends to it
     * without clearing, and both MyAdapter and the gallery viewer read it.
     */
    ArrayList<String> listPic = new ArrayList<>();
    /**
     * Header image URL built in successBusinessDetail; it is the image of the coupon share and is
     * passed to PayMoneyActivity.
     */
    String urlHeader;
    /**
     * Coupon share link, set only in successCreateShare, so it stays null for the payment screen
     * until a share has been created here.
     */
    String urlShare;
    /**
     * Destination for the map apps: daohang copies the business address and coordinates here, and
     * the gaode click overwrites latitude and longitude with converted values before initGaode
     * reads them.
     */
    String address;
    String longitude;
    String latitude;
    @BindView(R.id.lv_header)
    LinearLayout lvHeader;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.businessname)
    TextView businessname;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.businessTel)
    TextView businessTel;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.recyclerViewHorizontal)
    RecyclerView recyclerViewHorizontal;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    @BindView(R.id.smart_refresh1)
    SmartRefreshLayout smart_refresh1;
    @BindView(R.id.nodata1)
    LinearLayout nodata1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.youhuiquanbottom)
    LinearLayout youhuiquanbottom;
    @BindView(R.id.go)
    LinearLayout go;
    @BindView(R.id.yingyesj)
    TextView yingyesj;
    @BindView(R.id.yingye)
    TextView yingye;
    @BindView(R.id.dikou)
    TextView dikou;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.address)
    TextView tvaddress;
    /**
     * Business id from the launching intent; it is appended to the request paths and sent as the
     * businessId parameter.
     */
    private String id;
    private MyAdapter myAdapter;
    private GoodsNewAdapter goodsNewAdapter;
    private com.ralnetor.locals.rent.RentRecyclerViewAdapter rentRecyclerViewAdapter;
    private List<HomeListBean.ListBean> homeList;
    /**
     * Formats kilometres with two decimals and at least one integer digit, e.g. 2500 m / 1000
     * gives "2.50".
     */
    private DecimalFormat df = new DecimalFormat("#####0.00");
    /**
     * Query for the business's published shares; pageNum is written into it before each request
     * and stepped back by onError when a load-more fails.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private Map<String, Object> shareparams = new ArrayMap<>();
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Taken from hasNextPage of the last share-list response; when false, the load-more handler
     * only stops the footer and shows a toast.
     */
    private boolean canLoadMore = true;
    private int createId;
    @BindView(R.id.daohang)
    LinearLayout daohang;
    @BindView(R.id.rego)
    RelativeLayout rego;
    @BindView(R.id.gaode)
    TextView gaode;
    @BindView(R.id.baidu)
    TextView baidu;
    @BindView(R.id.cancel)
    TextView cancel;

    private String callPhone;
    private String daohangAddress;
    private String daohangLat;
    private String daohangLng;
    /**
     * Business status from the detail response; the share button creates a coupon share only when
     * it equals 1.
     */
    private int status = 0;
    /**
     * Ratio from the detail response; the coupon deduction text shows 100 minus it, and it is
     * passed to the payment screen.
     */
    private int ratio;
    private String name;
    /**
     * Distance limit from the share settings, compared directly with length; it stays null until
     * successBusinessShareInfo receives a non-null bean.
     */
    Integer lengthLimit;
    /**
     * Distance in metres between the saved location and the business, computed in
     * successBusinessDetail; it stays 0 when no location is saved.
     */
    double length;
    /**
     * Location saved under "latitude"/"longitude", read in onCreate and sent with the share
     * request and the payment intent.
     */
    private String latnow;
    private String lngnow;
    int reward;
    int threshold;
    /**
     * Special-offer items; goodsNewAdapter holds this same list, so new pages appear by appending
     * here and notifying the adapter.
     */
    List<HomeListTehuiBean.ListBean> listBeans = new ArrayList<>();
    private Map<String, Object> paramsTeHui = new ArrayMap<>();
    private int pageNum1 = 1;
    private int pageSize1 = 20;
    /**
     * Industry list handed to the rent adapter together with homeList; filled by successHangye.
     */
    private List<HangyeBean> list = new ArrayList<>();
    /**
     * Starts false, so load-more on the special-offer list is refused until a response reports a
     * next page.
     */
    boolean canLoadMoreA = false;

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        ButterKnife.bind(this);

        setDarkStatusIcon(true);

        id = getIntent().getStringExtra("businessId");
        createId = getIntent().getIntExtra("createId",1);

        // Both fall back to empty strings when nothing is saved, and the share and payment paths
        // pass them along unchanged.
        latnow = SPUtils.getStringValue(this, "latitude", "");
        lngnow = SPUtils.getStringValue(this, "longitude", "");

    }

    @Override
    protected void initView() {

        //返回
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });

        //分享
        findViewById(R.id.fenxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A coupon share goes through the presenter only when the status is 1, share
                // settings supplied a limit, and the user is within it; because length stays 0
                // without a saved location, that case passes the distance test. Otherwise a plain
                // invite share is shown.
                if(status == 1 && lengthLimit != null && length <= lengthLimit) {

                    shareparams.put("businessId", id);
                    shareparams.put("lat", latnow);
                    shareparams.put("lng", lngnow);
                    presenter.createShare(shareparams);

                } else {

                    // Invite share built from the UserInfo nickname and username; no request is
                    // made, and the share sheet opens directly.
                    final OnekeyShare oks = new OnekeyShare();

                    //设置标题

                    oks.setTitle(UserInfo.nickname + "邀请您注册");
                //设置文本

                oks.setText("免费领取现金券！");
                //网络图片的url
                oks.setImageUrl("https://static.shop.example/locals/108.png");
//设置分享的网络链接
                oks.setUrl("https://api.shop.example/register.html?inviter=" + UserInfo.username+"&nickname=" + UserInfo.nickname);
//执行图标、标题、文字、连接那个所有参数都设置完成后，显示分享列表
                oks.show(MobSDK.getContext());

                }

            }
        });
        //获取标题栏的高度
        final float title_height = getResources().getDimension(R.dimen.app_title);
        //获取头部滤镜的高度
        final float head_height = getResources().getDimension(R.dimen.bd_iv);
        // Drives the header effect from the scroll offset: bound is the header height minus the
        // toolbar height, so the toolbar fades in over that distance and is fully opaque beyond
        // it.
        scrollView.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScroll(int l, int top, boolean isBottom) {
                //计算过度地带的变化长度
                float bound = head_height - title_height;
                // Inside the transition zone: white is applied first so the alpha step scales a
                // white background, then the header moves with the offset.
                if (!isBottom && top <= bound) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                    //设置标题栏背景透明度渐变
                    TitleAlphaChange(top, bound);
                    //设置头部位移
                    HeaderTranslate(top);
                } else if (!isBottom && top > bound) {
                    //发现还没设置标题完全显示的时候，菜单滑动可能会有点透明，所以直接把值现在标题栏上
                    TitleAlphaChange(1, 1);
                    // TitleAlphaChange(1, 1) yields 255, and the header is pinned at head_height,
                    // its largest offset.
                    HeaderTranslate(head_height);
                } else if (isBottom && top > bound) {
                    //到达底部时
                } else if (isBottom) {
                    // At the bottom while still inside the zone, the same offset-based alpha and
                    // translation apply; at the bottom past the zone nothing changes.
                    TitleAlphaChange(top, bound);
                    HeaderTranslate(top);
                }
            }
        });

        //顶部横向推荐（图片）
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHorizontal.setLayoutManager(linearLayoutManager);

        RecyclerViewDivider divider = new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL,15, getResources().getColor(R.color.white));
        recyclerViewHorizontal.addItemDecoration(divider);

        myAdapter = new MyAdapter();
        recyclerViewHorizontal.setAdapter(myAdapter);

        smart_refresh1.setEnableLoadMore(true);
        smart_refresh1.setEnableRefresh(false);
        smart_refresh1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // pageNum1 is advanced before the request; if the request fails, onError steps it
                // back.
                if (canLoadMoreA) {
                    pageNum1++;
                    paramsTeHui.put("pageNum", pageNum1);
                    presenter.getHomeTeHui(paramsTeHui);
                } else {
                    smart_refresh1.finishLoadMore();
                    showToast("暂无更多数据");
                }
            }
        });

        //商家分享
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Same pattern as the special-offer list: advance the page, write it into params,
                // then request; onError undoes the increment.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.homeList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    showToast("暂无更多数据");
                }
            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        goodsNewAdapter = new GoodsNewAdapter(getContext(), listBeans);
        recyclerView1.setAdapter(goodsNewAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // homeList starts empty; the adapter receives it with the industry list, and upData is
        // called with both whenever either one grows.
        homeList = new ArrayList<>();
        rentRecyclerViewAdapter = new com.ralnetor.locals.rent.RentRecyclerViewAdapter(getContext(), homeList, list);
        recyclerView.setAdapter(rentRecyclerViewAdapter);


    }

    @Override
    protected void initData() {
        // Starts four requests: industries, share settings, business detail and page 1 of special
        // offers. The share list is not requested here because it needs the user id from the
        // detail response.
        presenter.hangye();
        presenter.businessShareInfo("v1/share-setting/info/" + id);
        presenter.businessDetail("v1/business/" + id);

        paramsTeHui.put("choose", 1);
        paramsTeHui.put("status", 1);
        paramsTeHui.put("pageSize", pageSize1);
        paramsTeHui.put("pageNum", pageNum1);
        paramsTeHui.put("businessId", id);


        presenter.getHomeTeHui(paramsTeHui);

    }


    @Override
    protected BusinessDetailPresenter createPresenter() {
        return new BusinessDetailPresenter();
    }

    @Override
    public void successBusinessShareInfo(PayShareBean payShareBean) {
        // A null bean resets reward to 0 but leaves threshold and lengthLimit as they were.
        if(payShareBean != null) {

            reward = payShareBean.getReward();
            threshold = payShareBean.getThreshold();
            lengthLimit = payShareBean.getDistance();
        } else {
            reward = 0;
        }
    }

    @Override
    public void successBusinessDetail(BusinessDetailBean businessBean) {
        if (businessBean != null) {

            if (!TextUtils.isEmpty(businessBean.getBusinessScope())) {
                type.setVisibility(View.VISIBLE);
                type.setText(businessBean.getBusinessScope());
            }

            // status and ratio are kept for the share button and the payment intent; ratio also
            // sets the deduction text, e.g. ratio 80 shows 20%.
            status = businessBean.getStatus();
            ratio = businessBean.getRatio();

            name = businessBean.getName();

            //抵扣定义的比例
            dikou.setText("优惠券可抵扣" + (100 - businessBean.getRatio()) + "%");

            // The open state is computed only when both times are present; otherwise yingyesj and
            // yingye keep their layout text.
            if (!TextUtils.isEmpty(businessBean.getOpenTime()) && !TextUtils.isEmpty(businessBean.getCloseTime())) {

                String openTime = businessBean.getOpenTime();
                String closeTime = businessBean.getCloseTime();

                yingyesj.setText(String.format("%s-%s", openTime, closeTime));

                String timeNow = MethodUtils.hour();

                String[] open = openTime.split(":");
                String[] close = closeTime.split(":");
                String[] now = timeNow.split(":");
                // Each time string becomes an integer by joining hours and minutes, e.g. "09:00"
                // gives 900 and "22:30" gives 2230, so times compare numerically. Every string
                // needs a colon, or indexing [1] throws.
                String openNewTime = open[0] + open[1];
                String closeNewTime = close[0] + close[1];
                String NewTimeNow = now[0] + now[1];

                int openNew = Integer.parseInt(openNewTime);
                int closeNew = Integer.parseInt(closeNewTime);
                int nowNew = Integer.parseInt(NewTimeNow);

                // Same-day hours: open when open <= now <= close, e.g. 900 to 2230 with now 1405
                // shows open.
                if (closeNew > openNew) {
                    if(nowNew >= openNew && nowNew <= closeNew) {

                        yingye.setText("营业中");
                    } else {

                        yingye.setText("休息中");

                    }
                } else {

                    // 跨夜营业
                    if(nowNew < openNew && nowNew > closeNew) {

                        // Overnight or equal times: closed only strictly between close and open,
                        // e.g. 2200 to 200 with now 100 shows open and with 1500 shows closed.
                        // When open equals close no time passes the test, so it always shows open.
                        yingye.setText("休息中");
                    } else {

                        yingye.setText("营业中");
                    }

                }

            }

            urlHeader = "https://api.shop.example/upload/" + businessBean.getImage();

            Glide.with(getContext()).load("https://api.shop.example/upload/" + businessBean.getImage()).into(ivHeader);
            businessname.setText(businessBean.getName());
            callPhone = businessBean.getBusinessTel();
            daohangAddress = businessBean.getAddress();

            daohangLat = businessBean.getLat();
            daohangLng = businessBean.getLng();

            tvaddress.setText(daohangAddress);
            businessTel.setText(String.format("联系电话：%s", callPhone));
            // Distance is shown only when a saved location exists; the business lat/lng strings
            // are parsed too, so non-numeric values throw NumberFormatException.
            String latitude = SPUtils.getStringValue(getContext(), "latitude", "");
            String longitude = SPUtils.getStringValue(getContext(), "longitude", "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {

                LatLng latLng0 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                LatLng latLng1 = new LatLng(Double.parseDouble(businessBean.getLat()), Double.parseDouble(businessBean.getLng()));

                // DistanceUtil returns metres; the result is kept in length for the share check
                // and the payment screen.
                double distanceNew = DistanceUtil.getDistance(latLng1, latLng0);

                length = distanceNew;

                // 1000 m or more is shown in km with two decimals (2500 gives "2.50km"); below
                // that the raw double is printed in full, e.g. "523.4567m".
                if (distanceNew >= 1000) {
                    distance.setText(String.format("距你%skm", df.format(distanceNew / 1000)));
                } else {
                    distance.setText(String.format("距你%sm", distanceNew));
                }


            }


            //拆分展示图片地址
            if (!TextUtils.isEmpty(businessBean.getShowPictures())) {
                // A comma-separated value becomes one URL per name; a single name is used whole.
                if (businessBean.getShowPictures().contains(",")) {
                    String[] str = businessBean.getShowPictures().split(",");
                    for (int i = 0; i < str.length; i++) {
                        listPic.add("https://api.shop.example/upload/" + str[i]);
                    }

                } else {
                    listPic.add("https://api.shop.example/upload/" + businessBean.getShowPictures());
                }
            }

            myAdapter.notifyDataSetChanged();

            //请求商家分享的接口（已发布的）
            params.put("pageNum", pageNum);
            // Page 1 of the published (status 1) shares for this business's user.
            params.put("pageSize", pageSize);
            params.put("status", 1);

            params.put("userId", businessBean.getUserId());
            presenter.homeList(params);

        }
    }

    @Override
    public void successHomeList(HomeListBean homeListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        canLoadMore = homeListBean.isHasNextPage();
        // Only an empty first page shows the no-data view; an empty later page hides it and
        // appends nothing. Items pile up in homeList, and upData gets the whole list each time.
        if(pageNum == 1 && homeListBean.getList().size() == 0) {

            nodata.setVisibility(View.VISIBLE);
        } else {

            nodata.setVisibility(View.GONE);

            homeList.addAll(homeListBean.getList());

            rentRecyclerViewAdapter.upData(homeList, list);

        }

    }

    @Override
    public void successHangye(List<HangyeBean> list) {

        // Industries are appended, and the rent adapter is given the current share items along
        // with them so it can render both.
        this.list.addAll(list);
        rentRecyclerViewAdapter.upData(homeList,this.list);
    }

    @Override
    public void successCreateShare(CreateShareBean createShareBean) {
        // Built from the created share's nickname and id; the resulting link is also kept in
        // urlShare for the payment screen.
        final OnekeyShare oks = new OnekeyShare();
//设置标题
        oks.setTitle(createShareBean.getNickName() + "送您一张优惠券");
        //设置文本
        oks.setText("快来领取吧！");
        //网络图片的url
        oks.setImageUrl(urlHeader);

        //设置分享的网络链接
        urlShare = "https://api.shop.example/get-coupon.html?share-task-id=" + createShareBean.getId();
        oks.setUrl(urlShare);
        //执行图标、标题、文字、连接那个所有参数都设置完成后，显示分享列表
        oks.show(MobSDK.getContext());

    }

    @Override
    public void successHomeTeHui(HomeListTehuiBean homeListTehuiBean) {

        // canLoadMoreA follows hasNextPage; a null or empty page, whatever the page number, shows
        // nodata1 while earlier items stay in listBeans.
        smart_refresh1.finishRefresh();
        smart_refresh1.finishLoadMore();
        canLoadMoreA = homeListTehuiBean.isHasNextPage();
        if (homeListTehuiBean.getList() != null && homeListTehuiBean.getList().size() > 0) {

            nodata1.setVisibility(View.GONE);

            listBeans.addAll(homeListTehuiBean.getList());
            goodsNewAdapter.notifyDataSetChanged();

        } else {

            nodata1.setVisibility(View.VISIBLE);

        }


    }


    @Override
    public void onError(String errorMsg) {
        // A failed load-more rolls back the page counter of whichever list is loading, so the next
        // attempt asks for the same page again.
        if (smartRefresh.getState() == RefreshState.Loading) {
            pageNum--;
            smartRefresh.finishLoadMore(false);
        }
        if (smart_refresh1.getState() == RefreshState.Loading) {
            pageNum1--;
            smart_refresh1.finishLoadMore(false);
        }
        if (errorMsg.contains("系统繁忙")) {

        }

    }

    /**
     * 根据标题的滚动距离改变透明度
     */
    private void TitleAlphaChange(int top, float bound) {
        // Alpha is the offset's share of the bound, scaled to 255 with float division, e.g. top 50
        // and bound 100 give 127.
        int bgAlpha = (int) (Math.abs(top) / Math.abs(bound) * 255);
        toolbar.getBackground().setAlpha(bgAlpha);
    }

    /**
     * 根据滚动的距离改变头部位移
     */
    private void HeaderTranslate(float top) {
        // The content block moves up by the full offset while the header image moves down by half,
        // e.g. top 100 gives -100 and 50, so the image scrolls more slowly.
        lvHeader.setTranslationY(-top);
        ivHeader.setTranslationY(top / 2);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {

            // Each picture gets 8-pixel rounded corners; tapping it opens the album gallery at
            // that index over the whole of listPic, with selection turned off.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8));
            Glide.with(getContext()).load(listPic.get(position)).apply(options).into(holder.iv);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Album.gallery(getContext())
                            .currentPosition(position)
                            .checkedList(listPic)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(getContext())
                                            .title("查看大图")
                                            .statusBarColor(getResources().getColor(R.color.app))
                                            .toolBarColor(getResources().getColor(R.color.app))
                                            .build()
                            )
                            .start();


                }
            });

        }

        @Override
        public int getItemCount() {
            return listPic.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.iv)
            ImageView iv;

            public ViewHolder(View view) {
                super(view);
                // ButterKnife finds the matching _ViewBinding class, which throws if the item
                // layout lacks R.id.iv.
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * One click handler for the tabs, action buttons and navigation panel. Each of the three tabs
     * highlights its own label and indicator and shows exactly one of youhuiquanbottom,
     * smartRefresh and smart_refresh1.
     */
    @OnClick({R.id.qitachanpin, R.id.tejiachanpin, R.id.shangjiafenxiang, R.id.youhuiquan, R.id.qianghongbao, R.id.pay, R.id.callPhone,
            R.id.daohang,R.id.gaode,R.id.baidu,R.id.cancel,R.id.rego,R.id.go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qianghongbao:
                Toast.makeText(getContext(), "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.pay:
                // Hands the values gathered by the callbacks to the payment screen; lengthLimit
                // and urlShare may still be null, and length 0, if their responses or a share have
                // not happened yet.
                startActivity(new Intent(getContext(), PayMoneyActivity.class).putExtra("businessId",id)
                        .putExtra("ratio",ratio).putExtra("name",name).putExtra("lengthLimit",lengthLimit).putExtra("length",length)
                .putExtra("urlHeader",urlHeader).putExtra("urlShare",urlShare).putExtra("reward",reward).putExtra("status",status)
                .putExtra("threshold",threshold).putExtra("lng",lngnow).putExtra("lat",latnow));


                break;
            case R.id.youhuiquan:

                tv1.setTextColor(getResources().getColor(R.color.app));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                smart_refresh1.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.GONE);
                youhuiquanbottom.setVisibility(View.VISIBLE);
                break;
            case R.id.shangjiafenxiang:

                tv2.setTextColor(getResources().getColor(R.color.app));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v3.setVisibility(View.INVISIBLE);
                youhuiquanbottom.setVisibility(View.GONE);
                smart_refresh1.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
                break;
            case R.id.qitachanpin:

                Toast.makeText(getContext(), "敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tejiachanpin:

                tv3.setTextColor(getResources().getColor(R.color.app));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                v3.setVisibility(View.VISIBLE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                youhuiquanbottom.setVisibility(View.GONE);
                smart_refresh1.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
                break;
            case R.id.daohang:
                daohang(daohangLat,daohangLng,daohangAddress);
                break;
            case R.id.callPhone:
                // Opens the dialer with the number filled in; ACTION_DIAL needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + callPhone)));
                break;
            case R.id.rego:
                    rego.setVisibility(View.GONE);
                break;
            case R.id.baidu:
                // Each choice in the rego panel hides the panel afterwards; baidu uses the stored
                // coordinates as they are.
                initBaidu();
                rego.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                rego.setVisibility(View.GONE);
                break;
            case R.id.gaode:
                //高德的坐标系
                //调用导航功能
                double[] gaode = bdToGaoDe(Double.parseDouble(latitude),Double.parseDouble(longitude));
                // bdToGaoDe returns longitude first and then latitude, so index 0 goes to
                // longitude. The fields are overwritten in place, and daohang resets them each
                // time the panel is reopened.
                longitude = gaode[0]+"";
                latitude = gaode[1]+"";

                Log.e("latitude" , "转换后:" + latitude);
                Log.e("longitude" , "转换后:" + longitude);
                initGaode();
                rego.setVisibility(View.GONE);

                break;
        }
    }


    /**
     * 底部弹窗导航
     * @param lat
     * @param lng
     * @param address
     */
    public void daohang(String lat,String lng,String address) {

        // First step of navigation: show the map-choice panel and remember the destination for
        // initBaidu and initGaode.
        rego.setVisibility(View.VISIBLE);

        latitude = lat;
        longitude = lng;
        this.address = address;

    }

    //启动高德地图
    private void initGaode() {
        // Checks for the map app by package name; if it is absent, shows a toast and opens its
        // store page through a market: URI instead.
        if (isAvilible(getContext(), "com.autonavi.minimap")) {
            // 此为设置同时传值
            Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon="
                    + longitude + "&dname=" + address + "&dev=0&t=0");
            // 启动高德地图
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    //启动百度地图
    private void initBaidu() {
        // Same flow as initGaode, with the destination passed as latlng plus a name and driving
        // mode.
        if (isAvilible(getContext(), "com.baidu.BaiduMap")) {
            // 此为设置同时传值
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:"
                    + latitude + "," + longitude
                    + "|name:" + address + "&mode=driving");
            // 启动百度地图
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } else {
            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name and tests membership; an empty or null list
            // yields false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 百度 转 高德
     * @param bd_lat
     * @param bd_lng
     * @return
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lng) {//bd_lat表示百度的纬度，bd_lng表示百度的经度

        // Result holds {longitude, latitude}: the input is shifted, converted to radius and angle
        // with small sine and cosine corrections, then turned back into x (longitude) and y
        // (latitude).
        double[] gaoDe = new double[2];
        double x = bd_lng - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gaoDe[0] = z * Math.cos(theta);
        gaoDe[1] = z * Math.sin(theta);
        return gaoDe;
    }

    /**
     * 根据经纬度计算距离（平面近似）
     *
     * @param lat1 第一点纬度
     * @param lng1 第一点经度
     * @param lat2 第二点纬度
     * @param lng2 第二点经度
     * @return 返回距离 单位：米，保留两位小数
     */
    public Double Distance(double lat1, double lng1, double lat2,
                           double lng2) {
        // Flat approximation: the longitude difference is scaled by the cosine of the mean
        // latitude, both differences are converted to metres, and the hypotenuse is taken. E.g.
        // two equator points 0.001° apart give about 111.19 m, rounded half-up to two decimals.
        double R = 6370996.81; // 地球半径（米）
        double x = (lng2 - lng1) * Math.PI * R * Math.cos((lat1 + lat2) / 2.0 * Math.PI / 180.0) / 180.0;
        double y = (lat2 - lat1) * Math.PI * R / 180.0;
        double d = Math.hypot(x, y);
        BigDecimal bd=new BigDecimal(d);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return 两点间距离
     */

    public double getDistance2(double lng1, double lat1, double lng2, double lat2) {
        // Haversine great-circle distance: the central angle from the radian differences is
        // multiplied by 6378137 to get metres. The parameter order is longitude before latitude.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378137;
        return s;
    }

    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

}
