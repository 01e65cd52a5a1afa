/*
 * Collects a coupon's face value, minimum spend and expiry date, checks them and hands them to the
 * presenter as one parameter map. initView seeds fixed type and withSpecial entries; the submit
 * branch of onViewClicked adds the two scaled amounts and the date text, then calls the presenter,
 * which reports back through successFabuYouhuiquan, toasting and closing the screen, or onError,
 * toasting the message. The expiry date comes only from the wheel picker, whose callback writes
 * the date field and sets the flag that submission checks.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class FabuYouhuiquanActivity extends BaseMvpActivity<FabuYouhuiquanPresenter>
        implements FabuYouhuiquanConstract.View {

    @BindView(R.id.edit_money)
    EditText editMoney;
    @BindView(R.id.edit_money_bellow)
    EditText editMoneyBellow;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.time)
    TextView time;

    /**
     * The same map is reused for every submission, so each submit overwrites the three per-request
     * keys while the seeded keys stay.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Stays false until the picker's select callback runs, and submission is refused while it is
     * false.
     */
    private boolean timeSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu_youhuiquan);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        setDarkStatusIcon(true);
    }

    @Override
    protected void initView() {
        params.put("type", 2);
        params.put("withSpecial", 2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected FabuYouhuiquanPresenter createPresenter() {
        return new FabuYouhuiquanPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successFabuYouhuiquan(String data) {
        showToast("优惠券发布成功");
        ActivityUtils.finishActivity(mActivity);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * One handler serves three views and dispatches on the clicked id.
     */
    @OnClick({R.id.fl_back, R.id.pay_and_add, R.id.timeEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                ActivityUtils.finishActivity(mActivity);
                break;
            case R.id.pay_and_add:
                // Checks run in order face value, minimum spend, date; the first failure shows its
                // message and returns without sending any request.
                if (TextUtils.isEmpty(editMoney.getText().toString().trim())) {
                    showToast("请输入优惠券面值");
                    return;
                }
                if (TextUtils.isEmpty(editMoneyBellow.getText().toString().trim())) {
                    showToast("请输入满减额度");
                    return;
                }
                if (!timeSelect) {
                    showToast("请选择优惠券失效时间");
                    return;
                }

                // Amounts are sent scaled by 10000, so an entry of 5 becomes 50000. Entries that
                // are not a number are rejected with a toast.
                Long usedAmount = toScaledAmount(editMoney.getText().toString());
                Long withAmount = toScaledAmount(editMoneyBellow.getText().toString());
                if (usedAmount == null || withAmount == null) {
                    showToast("请输入正确的金额");
                    return;
                }
                params.put("usedAmount", usedAmount);
                // The date is sent as the yyyy-MM-dd text that the picker callback wrote into the
                // field.
                params.put("validEndTime", time.getText().toString());
                params.put("withAmount", withAmount);

                presenter.fabuyouhuiquan(params);
                break;
            case R.id.timeEnd:
                initTimePicker(time);
                break;
        }
    }

    /**
     * Builds and shows a new year-month-day picker on every call, limited from the start of 2020
     * to the current month and day in 2040.
     */
    private void initTimePicker(TextView textView) {
        Date nowDate = new Date(System.currentTimeMillis());
        double nowYear = Double.parseDouble(new SimpleDateFormat("yyyy ").format(nowDate));
        // The format patterns carry a trailing space, which Double.parseDouble accepts as trailing
        // whitespace before the value is truncated to int.
        int nowMonth = (int) (Double.parseDouble(new SimpleDateFormat("MM ").format(nowDate)));
        int nowDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(nowDate));
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at 0, so month 3 from the formatter becomes index 2 here.
        endDate.set(2040, nowMonth - 1, nowDay);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(getTime(date));
                timeSelect = true;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "") //设置空字符串以隐藏对应的标签信息
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.app))
                .setTextColorCenter(getResources().getColor(R.color.app))
                .setTextColorOut(getResources().getColor(R.color.text1))
                .setContentTextSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)  //设置X轴倾斜角度[ -90 , 90°]
                .setRangDate(startDate, endDate)
                .setDecorView(root)
                .isDialog(false)
                .setCancelColor(getResources().getColor(R.color.app))
                .setSubmitColor(getResources().getColor(R.color.app))
                .build();
        pvTime.show();
    }

    private Long toScaledAmount(String text) {
        try {
            // Parses the trimmed text, scales it by 10000 and requires a whole result, so "12.5"
            // gives 125000; text such as "abc" or "" throws NumberFormatException, while
            // "1.23456", which scales to 12345.6, or a value beyond long range throws
            // ArithmeticException, and both become null.
            return new BigDecimal(text.trim()).multiply(BigDecimal.valueOf(10000)).longValueExact();
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses the default locale and a fresh formatter on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
