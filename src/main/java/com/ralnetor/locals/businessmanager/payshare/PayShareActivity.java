/*
 * Edits and submits the share setting of one business. The screen shows two selectable coupon
 * grids, pickers for threshold, distance and validity, an open/close switch and a total task
 * count, and sends them through presenter.shareSetting. Selections live in activity fields such as
 * couponId, reward, countString, miString, dayString, status and renwushuliangs. Row clicks in the
 * adapters and the dialogs' confirm buttons write these fields, and onViewClicked reads them when
 * it builds params. successPayShareInfo fills the fields from a PayShareBean and then asks for the
 * first coupon page, which successYouhuiquanList loads into both grids. The canClick flag lets one
 * click action run at a time, and each action's end path, or onResume, sets it back to true.
 */
package com.ralnetor.locals.businessmanager.payshare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ralnetor.locals.addadcost.PriceEntity;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.fabuyouhuiquan.FabuYouhuiquanActivity;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayShareActivity extends BaseMvpActivity<PaySharePresenter> implements PayShareConstract.View {
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.mi)
    TextView mi;
    @BindView(R.id.tvday)
    TextView tvday;
    /**
     * recyclerView shows the coupon grid whose choice goes into couponId. recyclerView2 shows the
     * grid whose choice goes into reward.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Each of the four dialog fields is non-null only while its dialog is open. Each path that
     * closes a dialog sets its field back to null.
     */
    MyDialog priceDialog;
    MyDialog taskCountDialog;
    private TaskCountAdapter taskCountAdapter;
    private PriceAdapter priceAdapter;
    private List<PeopleCount> taskCountList = new ArrayList<>();
    private List<PriceEntity> priceEntities = new ArrayList<>();
    /**
     * Set only by a PriceAdapter row tap. The price dialog's confirm refuses while this is null or
     * empty.
     */
    String priceString;
    /**
     * Holds the tapped threshold as text; tapping 20 gives "20". It starts null and
     * successPayShareInfo never sets it, so the threshold dialog's confirm needs a row tap even
     * when a saved row is marked.
     */
    String countString;
    int countId;
    /**
     * Set from the tapped PriceEntity's getWhichprice, and starts at 1.
     */
    double priceId = 1;
    /**
     * Starts as "50米", matching the row marked in miEntities, so confirming the distance dialog
     * without a tap keeps 50米. successPayShareInfo overwrites it with the saved distance.
     */
    String miString = "50米";
    /**
     * Starts null even though "7天(推荐)" is marked, so the validity dialog's confirm shows a toast
     * until a row is tapped or successPayShareInfo stores the saved days, such as "7天".
     */
    String dayString;
    MyDialog dayDialog;
    MyDialog miDialog;
    /**
     * Both lists hold DayEntity rows. getDay is the label that is shown and copied into dayString
     * or miString, and isTag marks the highlighted row.
     */
    private List<DayEntity> dayEntities = new ArrayList<>();
    private List<DayEntity> miEntities = new ArrayList<>();
    private DayAdapter dayAdapter;
    private MiAdapter miAdapter;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.renwushuliang)
    EditText renwushuliang;
    @BindView(R.id.renwutip)
    TextView renwutip;
    /**
     * Lower bound for the total task count, taken from the saved share. It stays 0 when
     * successPayShareInfo gets no data, so any total of 0 or more passes.
     */
    private int alreadyCount;

    @Override
    protected void initData() {
    }

    /**
     * Query for the coupon list. successPayShareInfo fills it with page 1, size 6 and status 1,
     * and onResume's reload reuses it unchanged.
     */
    private Map<String, Object> youhuiquanParams = new ArrayMap<>();
    /**
     * Both lists get the same ListBean objects from each response. The first grid marks its choice
     * with select and the second with select2, so the two choices are independent even on one
     * coupon.
     */
    private List<YouhuiquanListBean.ListBean> youhuiquanList = new ArrayList<>();
    private List<YouhuiquanListBean.ListBean> youhuiquanList2 = new ArrayList<>();

    @Override
    public Context getContext() {
        // Returns the activity itself, which serves as the Context for inflating rows, toasts and
        // dialogs.
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_share);
        // Must run after setContentView so the @BindView fields find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // The "id" extra is sent as businessId on submit. It is null if the starting Intent lacks
        // it.
        businessid = getIntent().getStringExtra("id");
    }

    /**
     * Click guard for onViewClicked, which runs only while this is true and sets it false first.
     * Toggles and the add and jian buttons reset it right away, and dialogs reset it when closed.
     * A submit resets it in onError or on a failed successShareSetting. The tianjia buttons leave
     * it false until onResume.
     */
    private boolean canClick = true;
    private YouhuiquanAdapter youhuiquanAdapter;
    private Youhuiquan2Adapter youhuiquan2Adapter;

    /**
     * Skips the reload on the first onResume, because the first coupon page is requested from
     * successPayShareInfo.
     */
    boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, such as coming back from FabuYouhuiquanActivity, both lists are
        // emptied and refreshed before the reload. successYouhuiquanList appends, so without
        // clearing each coupon would show twice. The kept couponId and reward then select the same
        // coupons again.
        if (!firstResume) {
            youhuiquanList.clear();
            youhuiquanAdapter.notifyDataSetChanged();
            youhuiquanList2.clear();
            youhuiquan2Adapter.notifyDataSetChanged();
            presenter.youhuiquanList(youhuiquanParams);
        }
        firstResume = false;
        // Also re-enables clicks left disabled by the tianjia buttons, which open another screen
        // without resetting canClick.
        canClick = true;
    }

    @Override
    protected void initView() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityUtils.finishActivity(PayShareActivity.this);
            }
        });
        // The default total is 10, parsed straight back so renwushuliangs matches the field. The
        // TextWatcher is added later in this method, so this setText skips the alreadyCount check.
        renwushuliang.setText("10");
        renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
        // Both coupon grids use three columns and the same spacing divider. Each adapter keeps a
        // reference to its list, so later clear and addAll calls only need notifyDataSetChanged.
        recyclerView.setLayoutManager(new GridLayoutManager(PayShareActivity.this, 3));
        Api21ItemDivider divide = new Api21ItemDivider(0, 60, 30);
        recyclerView.addItemDecoration(divide);
        youhuiquanAdapter = new YouhuiquanAdapter(youhuiquanList);
        recyclerView.setAdapter(youhuiquanAdapter);

        recyclerView2.setLayoutManager(new GridLayoutManager(PayShareActivity.this, 3));
        Api21ItemDivider divide2 = new Api21ItemDivider(0, 60, 30);
        recyclerView2.addItemDecoration(divide2);
        youhuiquan2Adapter = new Youhuiquan2Adapter(youhuiquanList2);
        recyclerView2.setAdapter(youhuiquan2Adapter);

        // Threshold options, none marked at first. successPayShareInfo marks the saved one;
        // otherwise the dialog opens with no highlight.
        taskCountList.add(new PeopleCount(3, false));
        taskCountList.add(new PeopleCount(5, false));
        taskCountList.add(new PeopleCount(10, false));
        taskCountList.add(new PeopleCount(20, false));
        taskCountList.add(new PeopleCount(30, false));
        taskCountList.add(new PeopleCount(50, false));

        // The threshold, price, day and distance adapters read the activity's lists directly and
        // are reused by every opening of their dialog, so the marked row persists between
        // openings.
        taskCountAdapter = new TaskCountAdapter();
        initPrice();
        // Only the 7-day row starts marked. If it is confirmed, the label "7天(推荐)" still submits
        // 7, because the submit keeps the text before 天.
        dayEntities.add(new DayEntity("1天", false));
        dayEntities.add(new DayEntity("3天", false));
        dayEntities.add(new DayEntity("7天(推荐)", true));
        dayEntities.add(new DayEntity("14天", false));
        dayEntities.add(new DayEntity("30天", false));
        dayAdapter = new DayAdapter();
        // 50米 starts marked to match the initial miString.
        miEntities.add(new DayEntity("50米", true));
        miEntities.add(new DayEntity("100米", false));
        miEntities.add(new DayEntity("200米", false));
        miEntities.add(new DayEntity("500米", false));
        miEntities.add(new DayEntity("1000米", false));
        miEntities.add(new DayEntity("2000米", false));
        miEntities.add(new DayEntity("5000米", false));
        miAdapter = new MiAdapter();

        // The coupon grids stay empty until successPayShareInfo requests their first page.
        presenter.shareInfo();
        renwushuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Raises a total below alreadyCount up to alreadyCount while the field is not being
            // edited; typed input is checked on focus loss and on submit. The setText inside calls
            // this method again. On that pass the value equals alreadyCount, so the branch is not
            // taken and the calls stop.
            @Override
            public void afterTextChanged(Editable s) {
                if (!renwushuliang.hasFocus() && !TextUtils.isEmpty(renwushuliang.getText().toString())
                        && Integer.parseInt(renwushuliang.getText().toString()) < alreadyCount) {
                    canClick = true;
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                    renwushuliang.setText(alreadyCount + "");
                    renwushuliangs = alreadyCount;
                }

            }
        });
        // Catches typed values once the field loses focus. With alreadyCount 5 and "2" typed, it
        // shows the toast, writes back "5" and sets renwushuliangs to 5. A valid typed value
        // leaves renwushuliangs unchanged.
        renwushuliang.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String text = renwushuliang.getText().toString();
                if (!hasFocus && !TextUtils.isEmpty(text) && Integer.parseInt(text) < alreadyCount) {
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                    renwushuliang.setText(alreadyCount + "");
                    renwushuliangs = alreadyCount;
                }
            }
        });
    }

    @Override
    protected PaySharePresenter createPresenter() {
        return new PaySharePresenter();
    }

    @Override
    public void onError(String errorMessage) {
        // Any presenter error re-enables clicks, which also ends a pending submit so it can be
        // retried.
        canClick = true;
    }

    private String businessid;
    /**
     * 1 styles open as chosen and 0 styles close, and the value is sent as status.
     * successPayShareInfo may load any other value, which is styled like close.
     */
    private int status = 1;

    @OnClick({R.id.peopleselect, R.id.ll_mi, R.id.ll_day, R.id.pay_and_add, R.id.open, R.id.close, R.id.add, R.id.jian, R.id.tianjia, R.id.tianjia2})
    public void onViewClicked(View view) {
        // A second tap is dropped while a dialog is open, a submit is pending or the coupon screen
        // was opened.
        if (canClick) {
            canClick = false;
        } else {
            return;
        }
        switch (view.getId()) {
            // open and close only swap the two buttons' background and text color and set status.
            // Nothing is sent until pay_and_add.
            case R.id.open:
                open.setBackground(getResources().getDrawable(R.drawable.bg_white_shi_liu));
                close.setBackground(getResources().getDrawable(R.drawable.bg_app_shiliu));
                open.setTextColor(getResources().getColor(R.color.app));
                close.setTextColor(getResources().getColor(R.color.white));
                status = 1;
                canClick = true;
                break;
            case R.id.close:
                close.setBackground(getResources().getDrawable(R.drawable.bg_white_shi_liu));
                open.setBackground(getResources().getDrawable(R.drawable.bg_app_shiliu));
                close.setTextColor(getResources().getColor(R.color.app));
                open.setTextColor(getResources().getColor(R.color.white));
                status = 0;
                canClick = true;
                break;
            // Starts from renwushuliangs, which typing does not update, so a typed 25 becomes 11
            // if renwushuliangs was 10. The re-parse picks up any correction the watcher made.
            // Then the tip shows, for example, "(已分享人数/总数:3/11)".
            case R.id.add:
                renwushuliangs += 1;
                renwushuliang.setText(renwushuliangs + "");
                renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
                renwutip.setText("(已分享人数/总数:" + alreadyCount + "/" + renwushuliangs + ")");
                canClick = true;
                break;
            // The check runs before the decrement, so with renwushuliangs and alreadyCount both 4
            // the field becomes 3. If the field lacks focus, the watcher then writes back 4 with a
            // toast and the re-parse gives 4.
            case R.id.jian:
                if (renwushuliangs < alreadyCount) {
                    canClick = true;
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                } else {
                    renwushuliangs -= 1;
                    renwushuliang.setText(renwushuliangs + "");
                    renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
                    renwutip.setText("(已分享人数/总数:" + alreadyCount + "/" + renwushuliangs + ")");
                    canClick = true;
                }
                break;
            case R.id.pay_and_add:
                // A new share (id null) needs both a coupon and a reward coupon. They stay 0 only
                // when the coupon list came back empty, since successYouhuiquanList selects the
                // first coupon otherwise. An existing share skips this and keeps the ids
                // successPayShareInfo loaded.
                if (id == null) {
                    if (couponId == 0) {
                        showToast("请选择优惠券");
                        canClick = true;
                        return;
                    }
                    if (reward == 0) {
                        showToast("请选择优惠券");
                        canClick = true;
                        return;
                    }
                }
                // Checks the field text, because a value typed into a focused field has not been
                // corrected yet. An empty field passes here and is sent as an empty maxCount.
                String maxCountText = renwushuliang.getText().toString();
                if (!TextUtils.isEmpty(maxCountText) && Integer.parseInt(maxCountText) < alreadyCount) {
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                }
                // params is one map reused across submits, and each key is overwritten.
                // alreadyCount is always sent as 0, and id is null for a new share.
                params.put("alreadyCount", 0);
                params.put("businessId", businessid);
                params.put("couponId", couponId);
                // reward holds the id of the coupon chosen in the second grid, not an amount.
                params.put("reward", reward);
                params.put("id", id);
                // Sends the shown distance before the first 米, e.g. "200米" sends "200".
                params.put("distance", mi.getText().toString().split("米")[0]);
                // Keeps the text before the first 天, so "7天(推荐)" sends "7" and "14天" sends "14".
                params.put("timeLimited", tvday.getText().toString().split("天")[0]);
                params.put("threshold", people.getText().toString());
                params.put("status", status);
                params.put("maxCount", renwushuliang.getText().toString());

                // canClick stays false until successShareSetting or onError.
                presenter.shareSetting(params);

                break;
            // The dialog cases leave canClick false. The dialog's close paths set it back.
            case R.id.peopleselect:
                taskCountDialog("请选择人数阈值");
                break;
            case R.id.ll_mi:
                miDialog("请选择距离限制");
                break;
            case R.id.ll_day:
                dayDialog("请选择有效期");
                break;
            case R.id.tianjia:
            case R.id.tianjia2:
                // Leaves canClick false. When this activity resumes, onResume resets it and
                // reloads the coupons, so any coupon added there appears.
                startActivity(new Intent(getContext(), FabuYouhuiquanActivity.class));
                break;
        }
    }

    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Id of the coupon chosen in the first grid. 0 means none, and makes successYouhuiquanList
     * pick the first coupon.
     */
    private int couponId = 0;
    /**
     * Id of the coupon chosen in the second grid. 0 means none, and makes successYouhuiquanList
     * pick its first coupon.
     */
    private int reward = 0;

    /**
     * Inflates a new pop_list view and wires its listeners on every call, but creates the MyDialog
     * only when none exists. The close paths null taskCountDialog, so each opening normally wraps
     * the freshly inflated view.
     */
    public void taskCountDialog(String title) {
        View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        TextView tvqueding = dialogview.findViewById(R.id.queding);
        TextView tvcancle = dialogview.findViewById(R.id.cancle);
        RelativeLayout re = dialogview.findViewById(R.id.re);
        RelativeLayout re1 = dialogview.findViewById(R.id.re1);
        TextView tv_title = dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = dialogview.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider(PayShareActivity.this, LinearLayoutManager.VERTICAL, 3, this.getResources().getColor(R.color.divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(taskCountAdapter);
        tvqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies the tapped threshold into people. With nothing tapped it only
                // shows a toast, and both the dialog and canClick stay as they were.
                if (!TextUtils.isEmpty(countString)) {
                    people.setText(countString);
                    taskCountDialog.dismiss();
                    taskCountDialog = null;
                    canClick = true;
                } else {
                    showToast("请选择人数阈值！");
                }
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskCountDialog.dismiss();
                taskCountDialog = null;
                canClick = true;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        // Tapping re closes the dialog the same way as the cancel button.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskCountDialog.dismiss();
                taskCountDialog = null;
                canClick = true;
            }
        });
        if (taskCountDialog == null) {
            taskCountDialog = new MyDialog(getContext(), 0, 0, dialogview, R.style.MyDialog);
            taskCountDialog.setCancelable(true);// 可以用“返回键”取消
            taskCountDialog.setCanceledOnTouchOutside(true);
            // The back key and outside taps cancel rather than dismiss, so this listener repeats
            // the cleanup the buttons do.
            taskCountDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    taskCountDialog = null;
                    canClick = true;
                }
            });
        }
        taskCountDialog.show();
    }

    /**
     * Id of the saved share, or null when successPayShareInfo got no data. Null makes the submit
     * require coupon choices.
     */
    private Integer id;

    @Override
    public void successPayShareInfo(PayShareBean data) {
        // With no saved share the defaults stay. In both cases the first coupon page is requested
        // at the end.
        if (data != null) {
            // 有分享的数据
            id = data.getId();
            couponId = data.getCouponId();
            reward = data.getReward();
            // Set before the field text below, so the watcher compares the saved total with the
            // right bound.
            alreadyCount = data.getAlreadyCount();
            renwushuliang.setText("" + data.getMaxCount());
            renwushuliangs = data.getMaxCount();
            renwutip.setText("(已分享人数/总数:" + data.getAlreadyCount() + "/" + renwushuliangs + ")");
            people.setText("" + data.getThreshold());
            // Marks the option equal to the saved threshold. If it is not 3, 5, 10, 20, 30 or 50,
            // no row is marked.
            for (int i = 0; i < taskCountList.size(); i++) {
                if (taskCountList.get(i).getCount() == data.getThreshold()) {
                    taskCountList.get(i).setTag(true);
                } else {
                    taskCountList.get(i).setTag(false);
                }
            }
            // Only dayString and miString change, not the rows' marks. 7天(推荐) stays highlighted
            // while dayString is, for example, "14天", and confirming without a tap keeps the saved
            // value.
            tvday.setText(data.getTimeLimited() + "天");
            dayString = tvday.getText().toString();
            mi.setText(data.getDistance() + "米");
            miString = mi.getText().toString();
            status = data.getStatus();
            // Any status other than 1 gets the close styling.
            if (1 == status) {
                open.setBackground(getResources().getDrawable(R.drawable.bg_white_shi_liu));
                close.setBackground(getResources().getDrawable(R.drawable.bg_app_shiliu));
                open.setTextColor(getResources().getColor(R.color.app));
                close.setTextColor(getResources().getColor(R.color.white));
            } else {
                close.setBackground(getResources().getDrawable(R.drawable.bg_white_shi_liu));
                open.setBackground(getResources().getDrawable(R.drawable.bg_app_shiliu));
                close.setTextColor(getResources().getColor(R.color.app));
                open.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Requests page 1 with 6 coupons and status 1. The map is kept for onResume's reload.
        youhuiquanParams.put("pageNum", 1);
        youhuiquanParams.put("pageSize", 6);
        youhuiquanParams.put("status", 1);
        presenter.youhuiquanList(youhuiquanParams);
    }

    @Override
    public void successYouhuiquanList(YouhuiquanListBean data) {
        // A null or empty list leaves both grids unchanged.
        if (data.getList() != null && data.getList().size() > 0) {
            youhuiquanList.addAll(data.getList());
            youhuiquanList2.addAll(data.getList());
            // With no chosen coupon, the first one is selected and its id kept. Otherwise the row
            // whose id equals couponId is selected, and if none matches, no row is.
            if (couponId == 0) {
                youhuiquanList.get(0).setSelect(true);
                couponId = youhuiquanList.get(0).getId();
            } else {
                for (int i = 0; i < youhuiquanList.size(); i++) {
                    if (couponId == youhuiquanList.get(i).getId()) {
                        youhuiquanList.get(i).setSelect(true);
                    } else {
                        youhuiquanList.get(i).setSelect(false);
                    }
                }
            }
            // Same rule for the second grid, using select2 and reward.
            if (reward == 0) {
                youhuiquanList2.get(0).setSelect2(true);
                reward = youhuiquanList2.get(0).getId();
            } else {
                for (int i = 0; i < youhuiquanList2.size(); i++) {
                    if (reward == youhuiquanList2.get(i).getId()) {
                        youhuiquanList2.get(i).setSelect2(true);
                    } else {
                        youhuiquanList2.get(i).setSelect2(false);
                    }
                }
            }
            youhuiquanAdapter.notifyDataSetChanged();
            youhuiquan2Adapter.notifyDataSetChanged();
        }
    }


    /**
     * Last total set by initView, the add and jian buttons, a watcher or focus correction, or
     * successPayShareInfo. The submit sends the field text instead.
     */
    private int renwushuliangs;

    /**
     * A reply containing "成功" counts as success, and the activity finishes without resetting
     * canClick. Any other reply is shown as a toast, and clicks are re-enabled for a retry.
     */
    @Override
    public void successShareSetting(String data) {

        if (data.contains("成功")) {
            //成功
            Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
            ActivityUtils.finishActivity(mActivity);

        } else {
            Toast.makeText(getContext(), data, Toast.LENGTH_SHORT).show();
            canClick = true;
        }
    }

    /**
     * Same structure as taskCountDialog, but it uses priceAdapter and writes priceString into
     * price on confirm.
     */
    public void priceDialog(String title) {
        View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        TextView tvqueding = dialogview.findViewById(R.id.queding);
        TextView tvcancle = dialogview.findViewById(R.id.cancle);
        RelativeLayout re = dialogview.findViewById(R.id.re);
        RelativeLayout re1 = dialogview.findViewById(R.id.re1);
        TextView tv_title = dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = dialogview.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider(PayShareActivity.this, LinearLayoutManager.VERTICAL, 3, this.getResources().getColor(R.color.divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(priceAdapter);
        tvqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(priceString)) {
                    price.setText(priceString);
                    priceDialog.dismiss();
                    priceDialog = null;
                    canClick = true;
                } else {
                    showToast("请选择现金奖励金额！");
                }
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
                priceDialog = null;
                canClick = true;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceDialog.dismiss();
                priceDialog = null;
                canClick = true;
            }
        });
        if (priceDialog == null) {
            priceDialog = new MyDialog(getContext(), 0, 0, dialogview, R.style.MyDialog);
            priceDialog.setCancelable(true);// 可以用“返回键”取消
            priceDialog.setCanceledOnTouchOutside(true);
            priceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    priceDialog = null;
                    canClick = true;
                }
            });
        }
        priceDialog.show();
    }

    /**
     * Replaces priceEntities with ten options, only the first marked. PriceAdapter reads the field
     * on each bind, so it shows this new list.
     */
    private void initPrice() {
        priceEntities = new ArrayList<>();
        PriceEntity priceEntity0 = new PriceEntity("1元  (推荐)", true, 1, 0);
        PriceEntity priceEntity = new PriceEntity("2元", false, 2, 1);
        PriceEntity priceEntity1 = new PriceEntity("4元", false, 4, 1);
        PriceEntity priceEntity2 = new PriceEntity("5元", false, 5, 1);
        PriceEntity priceEntity3 = new PriceEntity("8元", false, 8, 1);
        PriceEntity priceEntity4 = new PriceEntity("10元", false, 10, 1);
        PriceEntity priceEntity5 = new PriceEntity("15元", false, 15, 1);
        PriceEntity priceEntity6 = new PriceEntity("20元", false, 20, 1);
        PriceEntity priceEntity7 = new PriceEntity("25元", false, 25, 1);
        PriceEntity priceEntity8 = new PriceEntity("30元", false, 30, 1);
        priceEntities.add(priceEntity0);
        priceEntities.add(priceEntity);
        priceEntities.add(priceEntity1);
        priceEntities.add(priceEntity2);
        priceEntities.add(priceEntity3);
        priceEntities.add(priceEntity4);
        priceEntities.add(priceEntity5);
        priceEntities.add(priceEntity6);
        priceEntities.add(priceEntity7);
        priceEntities.add(priceEntity8);

        priceAdapter = new PriceAdapter();
    }

    /**
     * Same structure as taskCountDialog, but it uses dayAdapter. Confirm writes dayString into
     * tvday, whose text before 天 is what the submit sends.
     */
    public void dayDialog(String title) {
        View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        TextView tvqueding = dialogview.findViewById(R.id.queding);
        TextView tvcancle = dialogview.findViewById(R.id.cancle);
        RelativeLayout re = dialogview.findViewById(R.id.re);
        RelativeLayout re1 = dialogview.findViewById(R.id.re1);
        TextView tv_title = dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = dialogview.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider(PayShareActivity.this, LinearLayoutManager.VERTICAL, 3, this.getResources().getColor(R.color.divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(dayAdapter);
        tvqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(dayString)) {
                    tvday.setText(dayString);
                    dayDialog.dismiss();
                    dayDialog = null;
                    canClick = true;
                } else {
                    showToast("请选择有效期！");
                }
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayDialog.dismiss();
                dayDialog = null;
                canClick = true;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayDialog.dismiss();
                dayDialog = null;
                canClick = true;
            }
        });
        if (dayDialog == null) {
            dayDialog = new MyDialog(getContext(), 0, 0, dialogview, R.style.MyDialog);
            dayDialog.setCancelable(true);// 可以用“返回键”取消
            dayDialog.setCanceledOnTouchOutside(true);
            dayDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dayDialog = null;
                    canClick = true;
                }
            });
        }
        dayDialog.show();
    }

    /**
     * Same structure as taskCountDialog, but it uses miAdapter. Confirm writes miString into mi,
     * whose text before 米 is what the submit sends.
     */
    public void miDialog(String title) {
        View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        TextView tvqueding = dialogview.findViewById(R.id.queding);
        TextView tvcancle = dialogview.findViewById(R.id.cancle);
        RelativeLayout re = dialogview.findViewById(R.id.re);
        RelativeLayout re1 = dialogview.findViewById(R.id.re1);
        TextView tv_title = dialogview.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView recyclerView = dialogview.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider(PayShareActivity.this, LinearLayoutManager.VERTICAL, 3, this.getResources().getColor(R.color.divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(miAdapter);
        tvqueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(miString)) {
                    mi.setText(miString);
                    miDialog.dismiss();
                    miDialog = null;
                    canClick = true;
                } else {
                    showToast("请选择距离限制！");
                }
            }
        });
        tvcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miDialog.dismiss();
                miDialog = null;
                canClick = true;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miDialog.dismiss();
                miDialog = null;
                canClick = true;
            }
        });
        if (miDialog == null) {
            miDialog = new MyDialog(getContext(), 0, 0, dialogview, R.style.MyDialog);
            miDialog.setCancelable(true);// 可以用“返回键”取消
            miDialog.setCanceledOnTouchOutside(true);
            miDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    miDialog = null;
                    canClick = true;
                }
            });
        }
        miDialog.show();
    }

    /**
     * Second coupon grid. It shows the same coupon objects as YouhuiquanAdapter but tracks its
     * choice with select2 and writes the chosen id into reward.
     */
    class Youhuiquan2Adapter extends RecyclerView.Adapter<Youhuiquan2Adapter.ViewHolder> {
        List<YouhuiquanListBean.ListBean> list;

        public Youhuiquan2Adapter(List<YouhuiquanListBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youhuiquan, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (list.get(position).isSelect2()) {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_sele));
            } else {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_unsele));
            }
            // Shown amounts are the raw values divided by 10000. Raw values of 1000000 and above,
            // that is 100 or more shown, use text size 10 instead of 12.
            if (list.get(position).getUsedAmount() >= 1000000) {
                holder.usedAmount.setTextSize(10);
            } else {
                holder.usedAmount.setTextSize(12);
            }
            // df drops the fraction with half-even rounding: 15000 shows "2", 25000 shows "2" and
            // 12345 shows "1".
            holder.usedAmount.setText(df.format(list.get(position).getUsedAmount() / 10000d));
            // For example, a withAmount of 500000 shows "满50元可用".
            holder.withAmount.setText("满" + df.format(list.get(position).getWithAmount() / 10000d) + "元可用");
            // The date is the first 10 characters of getValidEndTime, so a non-empty value needs
            // at least 10 characters.
            if (!TextUtils.isEmpty(list.get(position).getValidEndTime()))
                holder.time.setText(list.get(position).getValidEndTime().substring(0, 10) + "前使用");
            // The listener keeps the position it was bound with. notifyDataSetChanged rebinds
            // every row, so after each change every listener holds its current position.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect2(true);
                        } else {
                            list.get(i).setSelect2(false);
                        }
                    }
                    reward = list.get(position).getId();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.usedAmount)
            TextView usedAmount;
            @BindView(R.id.withAmount)
            TextView withAmount;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.item)
            RelativeLayout item;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * First coupon grid. Its rows display the same way as in Youhuiquan2Adapter, but its choice
     * uses select and is written into couponId.
     */
    class YouhuiquanAdapter extends RecyclerView.Adapter<YouhuiquanAdapter.ViewHolder> {
        List<YouhuiquanListBean.ListBean> list;

        public YouhuiquanAdapter(List<YouhuiquanListBean.ListBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_youhuiquan, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (list.get(position).isSelect()) {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_sele));
            } else {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_unsele));
            }

            if (list.get(position).getUsedAmount() >= 1000000) {
                holder.usedAmount.setTextSize(10);
            } else {
                holder.usedAmount.setTextSize(12);
            }
            holder.usedAmount.setText(df.format(list.get(position).getUsedAmount() / 10000d));
            holder.withAmount.setText("满" + df.format(list.get(position).getWithAmount() / 10000d) + "元可用");
            if (!TextUtils.isEmpty(list.get(position).getValidEndTime()))
                holder.time.setText(list.get(position).getValidEndTime().substring(0, 10) + "前使用");
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    // Selecting a row replaces couponId at once. The submit reads couponId, so no
                    // confirm step is needed.
                    couponId = list.get(position).getId();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.usedAmount)
            TextView usedAmount;
            @BindView(R.id.withAmount)
            TextView withAmount;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.item)
            RelativeLayout item;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The pattern "####0" prints whole numbers without grouping, and DecimalFormat rounds
     * half-even by default.
     */
    private DecimalFormat df = new DecimalFormat("####0");

    /**
     * Reads priceEntities directly rather than a list of its own. A tap marks only that row,
     * stores its label in priceString and its getWhichprice in priceId, and rebinds to move the
     * highlight.
     */
    class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_string, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv.setText(priceEntities.get(position).getPrice());
            // The marked row uses the app color and all others test1.
            if (priceEntities.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < priceEntities.size(); i++) {
                        if (i == position) {
                            priceEntities.get(i).setTag(true);
                        } else {
                            priceEntities.get(i).setTag(false);
                        }
                    }
                    priceString = priceEntities.get(position).getPrice();
                    priceId = priceEntities.get(position).getWhichprice();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return priceEntities.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Threshold rows show getCount as text. A tap marks only that row and stores the count in
     * countId and as text in countString, for example 20 and "20".
     */
    class TaskCountAdapter extends RecyclerView.Adapter<TaskCountAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_string, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv.setText("" + taskCountList.get(position).getCount());
            if (taskCountList.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < taskCountList.size(); i++) {
                        if (i == position) {
                            taskCountList.get(i).setTag(true);
                        } else {
                            taskCountList.get(i).setTag(false);
                        }
                    }
                    countId = taskCountList.get(position).getCount();
                    countString = countId + "";
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return taskCountList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Validity rows. A tap marks only that row and stores its label, such as "14天", in dayString
     * for the dialog's confirm.
     */
    class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_string, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv.setText(dayEntities.get(position).getDay());
            if (dayEntities.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < dayEntities.size(); i++) {
                        if (i == position) {
                            dayEntities.get(i).setTag(true);
                        } else {
                            dayEntities.get(i).setTag(false);
                        }
                    }
                    dayString = dayEntities.get(position).getDay();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dayEntities.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Distance rows built from DayEntity, whose getDay holds a label such as "500米". A tap marks
     * only that row and stores the label in miString.
     */
    class MiAdapter extends RecyclerView.Adapter<MiAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_string, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv.setText(miEntities.get(position).getDay());
            if (miEntities.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < miEntities.size(); i++) {
                        if (i == position) {
                            miEntities.get(i).setTag(true);
                        } else {
                            miEntities.get(i).setTag(false);
                        }
                    }
                    miString = miEntities.get(position).getDay();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return miEntities.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
