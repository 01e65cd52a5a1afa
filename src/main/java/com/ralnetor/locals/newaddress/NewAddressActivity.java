/*
 * Form screen that both adds and edits a delivery address. It fills the fields from intent extras
 * and from stored region values, and lets the user pick a region on a map screen. It checks the
 * input and hands a parameter map to NewAddressPresenter. The region text is rebuilt from
 * preferences under province, city and district, both in initView and when the map screen returns
 * the agreed result. On success it shows a toast and closes; on failure the message is shown
 * unless it contains a fixed phrase.
 */
package com.ralnetor.locals.newaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.util.SPUtils;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class NewAddressActivity extends BaseMvpActivity<NewAddressPresenter> implements NewAddressConstract.View {

    
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressDetail)
    EditText addressDetail;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.map)
    LinearLayout map;

    /**
     * Request body built on submit. Because it is a field, it keeps keys from earlier submits, so
     * an id put once stays for later taps.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A name extra marks edit mode; the list screen sends name, phone, id and the full
        // address. The region comes from stored values, not from the extra, and is cut out of the
        // full address to leave the street part. With province P, city C, district D and an
        // address extra of PCDNo.5, the region shows PCD and the detail field shows No.5. replace
        // removes every occurrence of the region text.
        if (getIntent().getStringExtra("name") != null) {
            address.setText(SPUtils.getStringValue(getContext(), "province", "") + SPUtils.getStringValue(getContext(), "city", "")
                    + SPUtils.getStringValue(getContext(), "district", ""));
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("phone"));
            addressDetail.setText(getIntent().getStringExtra("addressDetail").replace(address.getText().toString(), ""));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected NewAddressPresenter createPresenter() {
        return new NewAddressPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void successNewAddress(String msg) {
        // The server's message is ignored: a fixed toast is shown and the screen closes, and the
        // list screen then refetches on resume.
        ToastUtils.showShort("成功");
        ActivityUtils.finishActivity(this);
    }


    @Override
    public void onError(String msg) {
        // Messages containing a fixed phrase are dropped silently; all others appear as a short
        // toast.
        if (!msg.contains("系统繁忙")) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 14 is the request code used when the map screen is opened in onViewClicked. Only that
        // request, finishing with the map screen's RESULT_POSITION code, refreshes the region text
        // from preferences.
        if (requestCode == 14 && resultCode == TestMapActivity.RESULT_POSITION) {
//获取到地址回显示
            address.setText(SPUtils.getStringValue(getContext(), "province", "") + SPUtils.getStringValue(getContext(), "city", "")
                    + SPUtils.getStringValue(getContext(), "district", ""));

        }
    }

    @OnClick({R.id.fl_back, R.id.queding, R.id.map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.map:
                //去地图
                startActivityForResult(new Intent(getContext(), TestMapActivity.class), 14);
                break;
            case R.id.queding:
                // Checks run in order and stop at the first failure, each with its own toast.
                // Nothing is sent until name, phone, region and street detail all pass.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtils.showShort("请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                // The region counts as missing only while its text equals this exact label; any
                // other text passes this check.
                if ("地区信息".equals(address.getText().toString())) {
                    ToastUtils.showShort("请输入地区信息");
                    return;
                }
                if (TextUtils.isEmpty(addressDetail.getText().toString())) {
                    ToastUtils.showShort("请输入街道门牌信息");
                    return;
                }
                // The saved address is the region text followed by the street detail. This is the
                // same joined form that edit mode splits apart in initView. status is always 1.
                params.put("address", address.getText().toString() + addressDetail.getText().toString());
                params.put("mobile", phone.getText().toString());
                params.put("userName", name.getText().toString());
                params.put("status", 1);
                if (getIntent().hasExtra("id")) {
                    // editing: the address is changed, not added again
                    params.put("id", getIntent().getIntExtra("id", 0));
                }
                presenter.newAddress(params);
                break;
        }
    }
}
