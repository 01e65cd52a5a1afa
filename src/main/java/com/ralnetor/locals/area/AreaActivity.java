/*
 * Lets the user pick a district and hands it back to the caller with setResult(3, ...), carrying
 * "districtId" and "areaname" extras, then finishes. The full list comes from CityList.data and is
 * shown by SortAdapter, with a letter header on the first row of each letter. The side bar jumps
 * to a letter, and the search key filters by full name. A Baidu LocationClient started in initView
 * saves each accepted fix through SPUtils and shows its district, and tapping the nowlocation row
 * returns the saved "adcode". Recent picks are kept newest-first as comma-joined strings under
 * "selectCity" and "selectCityCode", whose entries must line up by position so that the nth name
 * matches the nth code.
 */
package com.ralnetor.locals.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.area.areaview.PinyinComparator;
import com.ralnetor.locals.area.areaview.PinyinUtils;
import com.ralnetor.locals.area.areaview.SideBar;
import com.ralnetor.locals.area.areaview.SortModel;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.TitleBar;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AreaActivity extends BaseMvpActivity<AreaPresenter> implements AreaConstract.View {

    /**
     * Starts empty and is replaced in initView by the list from CityList.data. From then on it is
     * that same object, which both SortAdapter and filterData read.
     */
    List<AreaBean> dataList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initView and shared with the side bar, which scrolls it so the first row of a
     * touched letter sits at the top.
     */
    LinearLayoutManager manager;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialog;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.city)
    TextView nowCity;
    private EditText mClearEditText;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.r2)
    RelativeLayout r2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_zuijin)
    TextView tv_zuijin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        // ButterKnife.bind builds AreaActivity_ViewBinding, which looks the ids up in the layout,
        // so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected AreaPresenter createPresenter() {
        return new AreaPresenter();
    }

    @Override
    protected void initView() {
        // Shows the district saved by an earlier fix until MyLocationListener writes a fresh one.
        // On a first run nothing is saved yet, so the text is empty.
        nowCity.setText(SPUtils.getStringValue(getContext(), "district", ""));
        // Starts location updates. Results arrive later in MyLocationListener.onReceiveLocation,
        // not during this call.
        initLocation();
        initZuijin();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        /**
         * 右侧A-Z Bar
         */
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sideBar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no row starts with the touched letter, and
                // in that case the list stays where it is.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });

        List<HotCityBean> list = new ArrayList<>();
        List<AreaBean> AreaList = new ArrayList<>();
        // If CityList.data or its list is null, the screen shows an empty list instead of failing.
        if (CityList.data != null && CityList.data.getList() != null) {
            AreaList = CityList.data.getList();
        }
        // dataList now refers to the very list held by CityList.data. It is not a copy, so
        // reordering one reorders the other.
        dataList = AreaList;

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter keeps this same reference, so sorting dataList in place in filterData also
        // reorders the rows shown here.
        adapter = new SortAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);

        mClearEditText = findViewById(R.id.filter_edit);

        //点击搜索键时按输入内容过滤
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
                    filterData(mClearEditText.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the filter.
                return false;
            }
        });


        findViewById(R.id.nowlocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyLocationListener writes "adcode" only on an accepted fix. Until then the value
                // is empty and the tap does nothing.
                String adcode = SPUtils.getStringValue(getContext(), "adcode", "");
                if (TextUtils.isEmpty(adcode)) {
                    return;
                }
                Intent intent = new Intent();
                // The stored "adcode" must be numeric. It is written only after a usable location
                // fix, and the tap is ignored while it is still empty.
                intent.putExtra("districtId", Integer.parseInt(adcode));
                // The name comes from the on-screen text, which holds either the saved district or
                // the one from the latest fix.
                intent.putExtra("areaname", nowCity.getText().toString());
                // Every selection path here (nowlocation, the three recent slots and a list row)
                // uses result code 3 with the same two extras.
                setResult(3, intent);
                ActivityUtils.finishActivity(mActivity);
            }
        });
    }

    /**
     * Fills up to three recent-pick slots from "selectCity" and attaches their click listeners.
     */
    private void initZuijin() {
        String selectCity = SPUtils.getStringValue(getContext(), "selectCity", "");
        // String.split drops trailing empty strings. "B,A," gives ["B","A"], "" gives [""] of
        // length 1, and "," gives an empty array, which reaches the else branch.
        String[] recentCities = selectCity.split(",");
        if (recentCities != null && recentCities.length > 0) {
            switch (recentCities.length) {
                case 1:
                    // An empty single entry means nothing has been picked yet. The header and
                    // slots are hidden, and the method returns before any click listener is
                    // attached.
                    if (TextUtils.isEmpty(recentCities[0])) {
                        tv_zuijin.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        return;
                    } else {
                        tv1.setText(recentCities[0]);
                    }
                    break;
                case 2:
                    // r2 and r3 are made visible only in these branches. With one entry they keep
                    // the visibility the layout gives them.
                    r2.setVisibility(View.VISIBLE);
                    tv1.setText(recentCities[0]);
                    tv2.setText(recentCities[1]);
                    break;
                // With three or more entries, only the first three are shown, and these are the
                // newest picks.
                default:
                    r2.setVisibility(View.VISIBLE);
                    r3.setVisibility(View.VISIBLE);
                    tv1.setText(recentCities[0]);
                    tv2.setText(recentCities[1]);
                    tv3.setText(recentCities[2]);
                    break;
            }
        } else {
            tv_zuijin.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }

        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contains is a substring test over the whole joined string, so a name that is
                // part of another stored name counts as present. tv1 was filled from the first
                // entry of this same value, so normally nothing is written here.
                if (!SPUtils.getStringValue(getContext(), "selectCity", "").contains(tv1.getText().toString())) {
                    SPUtils.putStringValue(getContext(), "selectCity", tv1.getText().toString() + "," + SPUtils.getStringValue(getContext(), "selectCity", ""));
                    // Prepends a copy of the current first code, so both strings grow by one entry
                    // and stay aligned by position.
                    SPUtils.putStringValue(getContext(), "selectCityCode", SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[0] + "," + SPUtils.getStringValue(getContext(), "selectCityCode", ""));
                }
                Intent intent = new Intent();
                // Entry 0 of "selectCityCode" is the code paired with tv1. Integer.parseInt throws
                // NumberFormatException when that entry is not a number, for example when the
                // string is empty.
                intent.putExtra("districtId", Integer.parseInt(SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[0]));
                intent.putExtra("areaname", tv1.getText().toString());
                setResult(3, intent);
                ActivityUtils.finishActivity(mActivity);
            }
        });

        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getStringValue(getContext(), "selectCity", "").contains(tv2.getText().toString())) {
                    SPUtils.putStringValue(getContext(), "selectCity", tv2.getText().toString() + "," + SPUtils.getStringValue(getContext(), "selectCity", ""));
                    // Same as for r1 but with index 1. split(",")[1] needs at least two stored
                    // codes, or it throws ArrayIndexOutOfBoundsException.
                    SPUtils.putStringValue(getContext(), "selectCityCode", SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[1] + "," + SPUtils.getStringValue(getContext(), "selectCityCode", ""));
                }
                Intent intent = new Intent();
                // Entry 1 pairs with tv2 because names and codes are always prepended together.
                intent.putExtra("districtId", Integer.parseInt(SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[1]));
                intent.putExtra("areaname", tv2.getText().toString());
                setResult(3, intent);
                ActivityUtils.finishActivity(mActivity);
            }
        });

        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SPUtils.getStringValue(getContext(), "selectCity", "").contains(tv3.getText().toString())) {
                    SPUtils.putStringValue(getContext(), "selectCity", tv3.getText().toString() + "," + SPUtils.getStringValue(getContext(), "selectCity", ""));
                    // Same as for r1 but with index 2, which needs at least three stored codes.
                    SPUtils.putStringValue(getContext(), "selectCityCode", SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[2] + "," + SPUtils.getStringValue(getContext(), "selectCityCode", ""));
                }
                Intent intent = new Intent();
                // Entry 2 pairs with tv3, the third-newest pick.
                intent.putExtra("districtId", Integer.parseInt(SPUtils.getStringValue(getContext(), "selectCityCode", "").split(",")[2]));
                intent.putExtra("areaname", tv3.getText().toString());
                setResult(3, intent);
                ActivityUtils.finishActivity(mActivity);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Errors reported to the view are shown as a toast.
        showToast(msg);
    }

    /**
     * Builds a copy of each bean and recomputes its firstLetter from the first pinyin character of
     * the name, uppercased. A name whose pinyin is "shanghai" gets "S", and anything outside A-Z,
     * such as a digit, gets "#". The input beans are not changed. getPingYin must return a
     * non-empty string, because substring(0, 1) throws on an empty one.
     */
    private List<AreaBean> filledData(List<AreaBean> date) {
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

            //汉字转换成拼音，取首字母
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName()).substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (pinyin.matches("[A-Z]")) {
                sortModel.setFirstLetter(pinyin.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 搜索内容
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<AreaBean> filterResultList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // With empty input the result is dataList itself, so the sort below reorders dataList,
            // and with it CityList.data's list, in place.
            filterResultList = dataList;
        } else {
            filterResultList.clear();
            for (AreaBean data : dataList) {
                //模糊匹配，只要带有该字符既可
                if (data.getFullName().contains(filterStr)) {
                    filterResultList.add(data);
                }
            }
        }

        /**
         * 按字母排序
         */
        Collections.sort(filterResultList, pinyinComparator);
        // updateList swaps the adapter's list reference and redraws every row.
        adapter.updateList(filterResultList);
    }

    @Override
    public void successHasHot(List<HotCityBean> list) {
        // Appends to the existing hot-city entries and redraws myAdapter. Earlier entries are
        // kept, so repeated calls add duplicates.
        hotCityBeans.addAll(list);
        myAdapter.notifyDataSetChanged();
    }

    private MyAdapter myAdapter;
    private List<HotCityBean> hotCityBeans;
    /**
     * Created in initLocation and stopped in onDestroy.
     */
    private LocationClient mLocationClient;
    private MyLocationListener mBDLocationListener;

    /**
     * List adapter over hotCityBeans that shows one item_text_whitebg row per city with its name.
     * Row views are reused through a ViewHolder kept in each view's tag.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotCityBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return hotCityBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_text_whitebg, null);
                holder = new ViewHolder();
                holder.textView = (TextView) view
                        .findViewById(R.id.text);

                view.setTag(holder); // 将Holder存储到convertView中
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.textView.setText(hotCityBeans.get(position).getName());
            return view;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Configures and starts one Baidu LocationClient whose results go to MyLocationListener. The
     * client gets the application context, while the listener keeps the activity. The scan span of
     * 10 * 60 * 1000 = 600,000 ms asks for a new fix every ten minutes while the client runs.
     * Address output is turned on so that the district, city and adcode can be read from each fix.
     */
    private void initLocation() {
        mBDLocationListener = new MyLocationListener(getContext());
        //声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        mLocationClient = null;
        //声明LocationClient类
        mLocationClient = new LocationClient(getContext().getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(mBDLocationListener);

        //设置定位模式为高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        locationOption.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(10 * 60 * 1000);

        //设置使用gps
        locationOption.setOpenGps(true);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);

        //设置是否在stop的时候杀死定位进程
        locationOption.setIgnoreKillProcess(false);

        //设置是否收集Crash信息
        locationOption.SetIgnoreCacheException(false);

        //设置WiFi缓存的有效期，单位ms
        locationOption.setWifiCacheTimeOut(5 * 60 * 1000);

        //设置是否允许模拟GPS结果
        locationOption.setEnableSimulateGps(false);

        //设置需要地址信息
        locationOption.setIsNeedAddress(true);

        //设置是否使用新版本rgc数据
        locationOption.setNeedNewVersionRgc(true);
        //设置定位参数
        mLocationClient.setLocOption(locationOption);
        //启动定位
        mLocationClient.start();
    }

    /**
     * Returns the activity itself, which the SPUtils calls and adapters here use as their context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping before super.onDestroy ends the ten-minute requests.
        // Otherwise the client would keep delivering fixes to a listener holding this destroyed
        // activity.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Receives fixes from mLocationClient. For accepted ones, it saves them through SPUtils and
     * shows the district.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        /**
         * The activity passed in from initLocation, used for the SPUtils writes.
         */
        private Context context;

        public MyLocationListener(Context context) {
            this.context = context;
        }

        @Override
        public void onReceiveLocation(final BDLocation location) {
            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            //获取定位精度
            float radius = location.getRadius();
            //获取经纬度坐标类型
            String coorType = location.getCoorType();
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();
            String addrStr = location.getAddrStr();// 获取详细地址信息
            String country = location.getCountry();// 获取国家
            String province = location.getProvince();// 获取省份
            String City = location.getCity();// 获取城市
            String District = location.getDistrict();// 获取区县
            String street = location.getStreet();// 获取街道信息
            String adcode = location.getAdCode();
            String town = location.getTown();
            // Only location types 61, 66 and 161 are stored. Any other type leaves the saved
            // values and the shown district as they were.
            if (errorCode == 61 || errorCode == 66 || errorCode == 161) {
                // When the SDK gives no adcode, CityList.codeOf derives one from the city and
                // district names. The nowlocation tap later parses this value with
                // Integer.parseInt.
                SPUtils.putStringValue(context, "adcode", adcode != null ? adcode : CityList.codeOf(City, District));
                // Coordinates are stored as decimal strings through concatenation, so 39.9 becomes
                // "39.9".
                SPUtils.putStringValue(context, "latitude", latitude + "");
                SPUtils.putStringValue(context, "longitude", longitude + "");
                SPUtils.putStringValue(context, "city", City);
                SPUtils.putStringValue(context, "district", District);
                SPUtils.putStringValue(context, "town", town);
                SPUtils.putStringValue(context, "street", street);
                SPUtils.putStringValue(context, "province", province);
                // Updates the on-screen district, which the nowlocation tap returns as areaname.
                nowCity.setText(District);
                String select_district = SPUtils.getStringValue(getContext(), "select_district", "");
                if (TextUtils.isEmpty(select_district)) {

                } else {
                    if (!select_district.equals(District)) {
                        if (!TextUtils.isEmpty(City) && TextUtils.isEmpty(District)) {
                        }
                    }
                }
            }
        }
    }

    /**
     * List adapter over SortModel items that shows each name, with a letter header on the first
     * row of its letter. Tapping a name shows it in a toast.
     */
    class MyListAdapter extends BaseAdapter {

        private List<SortModel> mData;

        public MyListAdapter(List<SortModel> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            if (view == null) {
                view = View.inflate(getContext(), R.layout.area_item, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) view
                        .findViewById(R.id.name);

                holder.tvTag = view.findViewById(R.id.tag);

                view.setTag(holder); // 将Holder存储到convertView中
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // section is the first char of this row's letters. The header shows only when this row
            // is the first with that char, so letters A, A, B on rows 0 to 2 get headers on rows 0
            // and 2.
            int section = getPositionForSection(mData.get(position).getLetters().charAt(0));
            if (position == section) { // 当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
                holder.tvTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(mData.get(position).getLetters());
            } else {
                holder.tvTag.setVisibility(View.GONE);
            }
            holder.tvName.setText(mData.get(position).getName());
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mData.get(position).getName(), Toast.LENGTH_SHORT).show();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tvName, tvTag;
        }

        /**
         * Replaces the list reference, without copying it, and redraws.
         */
        public void updateList(List<SortModel> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        /**
         * 根据首字母的Char ascii值获取其第一次出现的位置
         */
        public int getPositionForSection(int section) {
            // A linear scan that compares each row's uppercased first letter with the requested
            // char. It returns the first match or -1.
            for (int i = 0; i < mData.size(); i++) {
                String l = mData.get(i).getLetters();
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * RecyclerView adapter for the district list. Rows show full names, a letter header marks the
     * first row of each letter, and a tap records the pick and returns it to the caller.
     */
    class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

        private List<AreaBean> mData;
        private LayoutInflater mInflater;
        private Context mContext;

        public SortAdapter(Context context, List<AreaBean> list) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = list;
            this.mContext = context;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.area_item, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            holder.tvTag = view.findViewById(R.id.tag);
            holder.tvName = view.findViewById(R.id.name);
            return holder;
        }

        //设置数据
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // The header appears when this row is the first one whose uppercased first letter
            // equals its own first letter. For letters A, A, B it shows on positions 0 and 2.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                viewHolder.tvTag.setVisibility(View.VISIBLE);
                viewHolder.tvTag.setText(mData.get(position).getFirstLetter());
            }else{
                viewHolder.tvTag.setVisibility(View.GONE);
            }

            // Rows display getFullName, while the recent list and the result extra use getName.
            viewHolder.tvName.setText(mData.get(position).getFullName());

            viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name and code are prepended together so the newest pick comes first in both
                    // strings and positions stay aligned. Because contains is a substring test, a
                    // name that is part of an already stored name is not added again.
                    if (!SPUtils.getStringValue(getContext(), "selectCity", "").contains(mData.get(position).getName())) {
                        SPUtils.putStringValue(getContext(), "selectCity", mData.get(position).getName() + "," + SPUtils.getStringValue(getContext(), "selectCity", ""));
                        SPUtils.putStringValue(getContext(), "selectCityCode", mData.get(position).getCode() + "," + SPUtils.getStringValue(getContext(), "selectCityCode", ""));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("districtId", mData.get(position).getCode());
                    intent.putExtra("areaname", mData.get(position).getName());
                    setResult(3, intent);
                    ActivityUtils.finishActivity(mActivity);
                }
            });
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTag;
            TextView tvName;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Replaces the list reference, without copying it, and redraws every row.
         */
        public void updateList(List<AreaBean> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        public Object getItem(int position) {
            return mData.get(position);
        }

        //获取该位置首字母的Char ascii值
        public int getSectionForPosition(int position) {
            // Returns the raw first char of firstLetter, without uppercasing. An empty firstLetter
            // throws StringIndexOutOfBoundsException.
            return mData.get(position).getFirstLetter().charAt(0);
        }

        //根据首字母的Char Ascii值获取其第一次出现该首字母的位置
        public int getPositionForSection(int section) {
            // Scans from the top and returns the first match or -1. The side bar and
            // onBindViewHolder both call it, so each bind costs up to one pass over the list.
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = mData.get(i).getFirstLetter();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }
    }

}
