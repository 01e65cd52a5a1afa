/*
 * Shows the ad task list page by page and lets the user narrow it by sex, friend count and area.
 * Every request reuses the one params map: initView fixes pageSize and status, choose writes one
 * filter key, and reload or load more write pageNum before calling presenter.homeList. Replies
 * append to homeList and refresh the adapter together with the profession list, which arrives
 * separately through hangye. canLoadMore comes from the last page's hasNextPage, and onError steps
 * pageNum back so a lost page is asked for again.
 */
package com.ralnetor.locals.rent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "Rent your Moments": the published ad tasks, paged, with three filters (sex, friend count,
 * area) whose options open in the dim overlay pop. Pull to refresh, push to load more; a row
 * opens AdDetailActivity (RentRecyclerViewAdapter does that).
 */
public class RentFriendsCircleActivity extends BaseMvpActivity<RentPresenter> implements RenConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.dingwei)
    TextView dingwei;
    @BindView(R.id.quanguo)
    TextView quanguo;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.renshu)
    TextView renshu;
    @BindView(R.id.nannvbuxian)
    TextView nannvbuxian;
    @BindView(R.id.nanshi)
    TextView nanshi;
    @BindView(R.id.nvshi)
    TextView nvshi;
    @BindView(R.id.sex)
    LinearLayout sex;
    @BindView(R.id.diqu)
    LinearLayout diqu;
    @BindView(R.id.buxian)
    TextView buxian;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.people)
    LinearLayout people;
    @BindView(R.id.pop)
    LinearLayout pop;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;

    /**
     * Rows shown so far, in page order; cleared on reload and handed to the adapter on every
     * change.
     */
    private final List<HomeListBean.ListBean> homeList = new ArrayList<>();
    /**
     * Profession list from hangye, passed along with the rows so the adapter can name each target
     * group.
     */
    private final List<HangyeBean> hangyeList = new ArrayList<>();
    private RentRecyclerViewAdapter adapter;
    /**
     * The request's filters. A null value means "any" and is left out of the request body.
     */
    private final Map<String, Object> params = new ArrayMap<>();
    /**
     * The 1-based page last requested.
     */
    private int pageNum = 1;
    /**
     * Set from the last reply's hasNextPage. It is false from reload until page 1 arrives, so load
     * more cannot ask for page 2 before then.
     */
    private boolean canLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_friends_circle);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
    }

    @Override
    protected RentPresenter createPresenter() {
        return new RentPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.divider)));
        adapter = new RentRecyclerViewAdapter(this, homeList, hangyeList);
        recyclerView.setAdapter(adapter);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 2 shown and hasNextPage true, this asks for page 3; if
                // that fails, onError puts pageNum back to 2.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.homeList(params);
                } else {
                    showToast("暂无更多数据");
                    // Ends the load more state that the gesture started, since no request will end
                    // it.
                    smartRefresh.finishLoadMore();
                }
            }
        });

        // Set once; reload and choose never remove these two, so every request carries them.
        params.put("pageSize", 10);
        params.put("status", 1);
    }

    @Override
    protected void initData() {
        // The professions name each row's target group; the list fills in when they arrive.
        presenter.hangye();
        // hangye and the first page are requested together; either may arrive first, and
        // successHangye refreshes rows already shown.
        reload();
    }

    /**
     * Empties the list and asks for page 1 with the current filters.
     */
    private void reload() {
        homeList.clear();
        // Refreshing with the empty list makes old rows vanish at once, before the new page
        // arrives.
        adapter.upData(homeList, hangyeList);
        pageNum = 1;
        canLoadMore = false;
        params.put("pageNum", pageNum);
        presenter.homeList(params);
    }

    @OnClick({R.id.dingwei, R.id.quanguo, R.id.nannvbuxian, R.id.nanshi, R.id.nvshi, R.id.sex, R.id.buxian, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.people, R.id.pop, R.id.ll_xingbie, R.id.ll_renshu, R.id.ll_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xingbie:
                togglePanel(sex);
                break;
            case R.id.ll_renshu:
                togglePanel(people);
                break;
            case R.id.ll_area:
                togglePanel(diqu);
                break;
            case R.id.pop:
                // A tap on the dim overlay outside any panel closes it.
                closePanel();
                break;
            case R.id.sex:
            case R.id.people:
                // A tap on a panel's own background keeps it open.
                break;
            // 性别：partialSex 1 女士，2 男士，不限时不传
            case R.id.nannvbuxian:
                choose("partialSex", null, xingbie, "男女不限");
                break;
            case R.id.nanshi:
                choose("partialSex", 2, xingbie, "男士");
                break;
            case R.id.nvshi:
                choose("partialSex", 1, xingbie, "女士");
                break;
            // 好友人数：friendsLv 为最少好友数
            case R.id.buxian:
                choose("friendsLv", null, renshu, "人数不限");
                break;
            case R.id.tv2:
                choose("friendsLv", 500, renshu, tv2.getText().toString());
                break;
            case R.id.tv3:
                choose("friendsLv", 1000, renshu, tv3.getText().toString());
                break;
            case R.id.tv4:
                choose("friendsLv", 2000, renshu, tv4.getText().toString());
                break;
            case R.id.tv5:
                choose("friendsLv", 3000, renshu, tv5.getText().toString());
                break;
            // 地区：当前定位的区县，或全国（不传）
            case R.id.dingwei:
                // The area filter needs the stored adcode as a number; an empty or non-digit value
                // cannot be parsed, so the panel just closes.
                String adcode = SPUtils.getStringValue(getContext(), "adcode", "");
                if (TextUtils.isEmpty(adcode) || !TextUtils.isDigitsOnly(adcode)) {
                    showToast("暂未获取到定位");
                    closePanel();
                    return;
                }
                String district = SPUtils.getStringValue(getContext(), "district", "");
                // For example, a stored adcode "123456" sends areaId 123456; the label falls back
                // to 当前定位 when no district name is stored.
                choose("areaId", Integer.parseInt(adcode), area, TextUtils.isEmpty(district) ? "当前定位" : district);
                break;
            case R.id.quanguo:
                choose("areaId", null, area, "全国");
                break;
            default:
                break;
        }
    }

    /**
     * Sets one filter, shows its choice on the filter bar, closes the overlay and reloads.
     */
    private void choose(String key, Integer value, TextView label, String text) {
        // Putting null keeps the key with a null value, which clears any earlier choice of the
        // same filter.
        params.put(key, value);
        label.setText(text);
        closePanel();
        // Each new choice restarts from page 1 with an empty list.
        reload();
    }

    /**
     * Opens the given option panel in the overlay, or closes the overlay when that panel is the
     * one already open.
     */
    private void togglePanel(LinearLayout panel) {
        // Read before closePanel, which hides everything. Tapping the sex tab while sex is open
        // closes the overlay, while tapping it with the people panel open swaps to sex.
        boolean open = pop.getVisibility() == View.VISIBLE && panel.getVisibility() == View.VISIBLE;
        closePanel();
        if (open) {
            return;
        }
        pop.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        // Each tab has an icon pair; opening swaps the tab to its second icon, and closePanel
        // swaps all pairs back.
        if (panel == sex) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
        } else if (panel == people) {
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.VISIBLE);
        } else {
            iv5.setVisibility(View.GONE);
            iv6.setVisibility(View.VISIBLE);
        }
    }

    private void closePanel() {
        // Hides every panel and resets every icon pair, so at most one panel is open after
        // togglePanel.
        pop.setVisibility(View.GONE);
        sex.setVisibility(View.GONE);
        people.setVisibility(View.GONE);
        diqu.setVisibility(View.GONE);
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.VISIBLE);
        iv4.setVisibility(View.GONE);
        iv5.setVisibility(View.VISIBLE);
        iv6.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay; only a second back leaves the page.
        if (pop.getVisibility() == View.VISIBLE) {
            closePanel();
        } else {
            super.onBackPressed();
        }
    }

    //------IView------
    @Override
    public void successHomeList(HomeListBean homeListBean) {
        // Both indicators are finished, since the reply cannot tell whether a refresh or a load
        // more asked for it.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        canLoadMore = homeListBean.isHasNextPage();
        // Appended, not replaced: reload has already emptied the list for page 1.
        homeList.addAll(homeListBean.getList());
        adapter.upData(homeList, hangyeList);
    }

    @Override
    public void successHangye(List<HangyeBean> list) {
        hangyeList.clear();
        // A null list leaves the professions empty.
        if (list != null) {
            hangyeList.addAll(list);
        }
        adapter.upData(homeList, hangyeList);
    }

    /**
     * Failures, and also an empty page (RentModel reports that as a failure with the server's
     * message).
     */
    @Override
    public void onError(String msg) {
        // Both indicators are ended, whichever request failed.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // For example, a failing page 3 drops pageNum back to 2 and shows the message; a failing
        // page 1 with nothing shown only toasts 暂无数据, and the server text is dropped.
        if (pageNum > 1) {
            // The page asked for did not come; the next load more asks for it again.
            pageNum--;
            params.put("pageNum", pageNum);
        } else if (homeList.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
