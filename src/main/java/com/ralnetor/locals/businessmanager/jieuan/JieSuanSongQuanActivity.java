/*
 * A screen where a business sets up a coupon share task: it picks one coupon from a three-column
 * grid, switches the task on or off, sets a maximum count and submits. initView calls
 * presenter.shareInfo. successPayShareInfo fills in the saved setting and then asks for page 1 of
 * coupons (6 per page, status 1), and successYouhuiquanList appends those coupons and marks the
 * chosen one. pay_and_add sends the form through presenter.shareSetting, and successShareSetting
 * closes the screen when the reply contains "成功". Clicks are gated by canClick, which onResume,
 * onError, a failed submit and most click branches set back to true.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.fabuyouhuiquan.FabuYouhuiquanActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JieSuanSongQuanActivity extends BaseMvpActivity<JieSuanPresenter> implements JieSuanConstract.View {
    /**
     * Click gate shared by every bound button: onViewClicked sets it false on entry. Each branch
     * resets it, except tianjia2 and a submit that passes checks. Those wait for onResume, onError
     * or a failed successShareSetting.
     */
    private boolean canClick = true;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.renwushuliang)
    EditText renwushuliang;
    /**
     * Numeric copy of the count field, kept in step by the text watcher, the add/jian buttons and
     * the server's maxCount.
     */
    private int renwushuliangs;
    @BindView(R.id.renwutip)
    TextView renwutip;
    private Youhuiquan2Adapter youhuiquan2Adapter;
    private Map<String, Object> youhuiquanParams = new ArrayMap<>();
    private List<YouhuiquanListBean.ListBean> youhuiquanList2 = new ArrayList<>();
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * 1 when "open" is chosen, 0 for "close"; sent as "status" on submit and overwritten by the
     * server value.
     */
    private int status = 1;
    private String businessid;
    /**
     * Makes the first onResume skip the reload. Later resumes clear the grid and refetch with
     * youhuiquanParams, which successPayShareInfo fills in.
     */
    boolean firstResume=true;
    /**
     * 0 means no coupon is chosen. It is set from the saved setting, from the first fetched coupon
     * when still 0, or by tapping a grid item.
     */
    private int couponId=0;
    /**
     * Pattern "####0" prints no decimals. Amounts are divided by 10000.0 first, so 123456 becomes
     * 12.3456 and is shown as "12".
     */
    private DecimalFormat df = new DecimalFormat("####0");
    /**
     * Null until shareInfo returns a saved setting. Submit is refused only when this is null and
     * couponId is 0.
     */
    private Integer id;
    /**
     * Number already shared, from the server; the count may not go below it.
     */
    private int alreadyCount;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_suan_song_quan);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // Sent as "businessId" on submit.
        businessid = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            youhuiquanList2.clear();
            // successYouhuiquanList appends with addAll, so the old items must be removed first or
            // the refetch would duplicate them.
            youhuiquan2Adapter.notifyDataSetChanged();
            presenter.youhuiquanList(youhuiquanParams);

        }
        firstResume=false;
        canClick=true;
    }

    @Override
    protected void initView() {

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(JieSuanSongQuanActivity.this);
            }
        });
        // Default of 10 until successPayShareInfo replaces it with the saved maxCount.
        renwushuliang.setText("10");
        renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
        //领取优惠卷模块
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView2.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, 60, 30));
        youhuiquan2Adapter = new Youhuiquan2Adapter(youhuiquanList2);
        recyclerView2.setAdapter(youhuiquan2Adapter);
        // Starts the load chain: the coupon list is only requested after this reply arrives.
        presenter.shareInfo();

        renwushuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // an emptied field is not a number yet
                if (TextUtils.isEmpty(renwushuliang.getText().toString())) {
                    return;
                }
                // A value below alreadyCount may still be the start of a larger one, so the
                // minimum is checked when pay_and_add is clicked.
                renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
            }
        });
    }

    @Override
    protected JieSuanPresenter createPresenter() {
        return new JieSuanPresenter();
    }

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
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The background shows the selection flag that the click handler and
            // successYouhuiquanList keep on each bean.
            if (list.get(position).isSelect()) {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_sele));
            } else {
                holder.item.setBackground(getResources().getDrawable(R.mipmap.bg_quan_unsele));
            }
            // Values of 1000000 or more (100 after scaling) get a smaller text size.
            if (list.get(position).getUsedAmount() >= 1000000) {
                holder.usedAmount.setTextSize(10);
            } else {
                holder.usedAmount.setTextSize(12);
            }
            holder.usedAmount.setText(df.format(list.get(position).getUsedAmount() / 10000.0));
            holder.withAmount.setText("满" + df.format(list.get(position).getWithAmount() / 10000.0) + "元可用");
            // Only the first 10 characters of the end time are shown, followed by "前使用".
            if (!TextUtils.isEmpty(list.get(position).getValidEndTime())) {
                holder.time.setText(list.get(position).getValidEndTime().substring(0, 10) + "前使用");
            }
            // Marks this item as the only selected one, records its id as couponId and redraws the
            // whole grid so the other backgrounds switch to unselected.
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
                    couponId=list.get(position).getId();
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

    @Override
    public void onError(String msg) {
            // Re-enables clicks after a failed request so the user can retry.
            canClick = true;

    }

    @OnClick({R.id.open, R.id.close, R.id.tianjia2,R.id.jian,R.id.add, R.id.pay_and_add})
    public void onViewClicked(View view) {
        // A click arriving while canClick is false is ignored entirely.
        if (canClick){
            canClick = false;
        switch (view.getId()) {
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
            case R.id.add:
                // setText fires the text watcher, which parses the field again. The re-read below
                // keeps the field and renwushuliangs equal.
                renwushuliangs++;
                renwushuliang.setText(String.valueOf(renwushuliangs));
                renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
                renwutip.setText("(已领人数/总数:" + alreadyCount + "/" + renwushuliangs + ")");
                canClick = true;
                break;
            case R.id.jian:
                // Shows a toast and returns; canClick is reset first because this path skips the
                // rest of the branch.
                if(renwushuliangs<alreadyCount) {
                    canClick = true;
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                    return;
                }
                renwushuliangs--;
                renwushuliang.setText(String.valueOf(renwushuliangs));
                renwushuliangs = Integer.parseInt(renwushuliang.getText().toString());
                renwutip.setText("(已领人数/总数:" + alreadyCount + "/" + renwushuliangs + ")");
                canClick = true;
                break;
            case R.id.tianjia2:
                // canClick stays false here. onResume sets it back when this screen returns, and
                // that resume also reloads the coupon grid.
                startActivity(new Intent(getContext(),FabuYouhuiquanActivity.class));
                break;
            case R.id.pay_and_add:
                // A submit needs either an existing saved setting or a chosen coupon.
                if(id==null&&couponId==0){
                    showToast("请选择优惠券");
                    canClick = true;
                    return;
                }
                // Enforces the minimum typed in the field, e.g. alreadyCount 5 and field "3" gives
                // a toast, and the field and renwushuliangs are reset to 5.
                if (!TextUtils.isEmpty(renwushuliang.getText().toString())
                        && Integer.parseInt(renwushuliang.getText().toString()) < alreadyCount) {
                    canClick = true;
                    Toast.makeText(getContext(), "不能少于已分享人数", Toast.LENGTH_SHORT).show();
                    renwushuliang.setText(alreadyCount + "");
                    renwushuliangs = alreadyCount;
                    return;
                }
                // params is reused across submits, so every key is written again each time.
                // alreadyCount is always sent as 0, and maxCount is sent as the field's raw text.
                params.put("alreadyCount", 0);
                params.put("businessId",businessid);
                params.put("couponId", couponId);
                params.put("id", id);
                params.put("status", status);
                params.put("maxCount", renwushuliang.getText().toString());
                // canClick stays false until successShareSetting or onError answers.
                presenter.shareSetting(params);
                break;
            default:
        }
    }
    }


    @Override
    public void successPayShareInfo(PayShareBean bean) {
        // A null reply keeps the defaults, but the coupon list below is still requested.
        if (bean != null) {
            id = bean.getId();
            couponId = bean.getCouponId();
            alreadyCount = bean.getAlreadyCount();
            renwushuliang.setText(bean.getMaxCount() + "");
            renwushuliangs = bean.getMaxCount();
            renwutip.setText("(已分享人数/总数:" + bean.getAlreadyCount() + "/" + renwushuliangs + ")");
            status = bean.getStatus();
            // Applies the same open/close styling as the open and close buttons, chosen by the
            // saved status.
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

        // These parameters are also reused by onResume for every later reload.
        youhuiquanParams.put("pageNum", 1);
        youhuiquanParams.put("pageSize", 6);
        youhuiquanParams.put("status", 1);
        presenter.youhuiquanList(youhuiquanParams);
    }

    @Override
    public void successYouhuiquanList(YouhuiquanListBean bean) {
        // A null or empty page leaves the grid unchanged.
        if (bean.getList() != null && bean.getList().size() > 0) {
            youhuiquanList2.addAll(bean.getList());
            // With no coupon chosen yet, the first item becomes the selection. Otherwise the item
            // whose id equals couponId is marked; if none matches, nothing is marked but couponId
            // is kept.
            if(couponId==0) {
                youhuiquanList2.get(0).setSelect(true);
                couponId=youhuiquanList2.get(0).getId();
            }else{
                for(int i=0;i<youhuiquanList2.size();i++){
                    if(couponId==youhuiquanList2.get(i).getId()){
                        youhuiquanList2.get(i).setSelect(true);
                    }else {
                        youhuiquanList2.get(i).setSelect(false);
                    }
                }

            }
            youhuiquan2Adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successShareSetting(String msg) {
        // Success is recognised only by the reply text containing "成功". Anything else is shown as
        // a toast and clicks are re-enabled.
        if(msg.contains("成功")) {
            Toast.makeText(getContext(), "设置成功", Toast.LENGTH_SHORT).show();
            ActivityUtils.finishActivity(mActivity);
        }else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            canClick = true;
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for toasts, inflation and intents.
        return this;
    }

}
