/*
 * Shows a business's management screen. It reads the business id, a preformatted balance string
 * and an area code from the launching intent. The title is filled from a business-detail request
 * made through the presenter, and each menu entry opens another activity with the id. The balance
 * first shows the intent's string and is redrawn from the static UserInfo.balance each time the
 * presenter's user-info request succeeds. That request is made on every onRestart, when the user
 * comes back from one of the opened screens.
 */
package com.ralnetor.locals.businessmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businessmanager.businessdata.BusinessDataActivity;
import com.ralnetor.locals.businessmanager.businessshare.BusinessShareActivity;
import com.ralnetor.locals.businessmanager.jieuan.JieSuanSongQuanActivity;
import com.ralnetor.locals.businessmanager.ordermanager.OrderManagerActivity;
import com.ralnetor.locals.businessmanager.payshare.PayShareActivity;
import com.ralnetor.locals.businessmanager.qrcode.QrCodeActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.withdraw.WithDrawActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;

import java.text.DecimalFormat;

public class BusinessManagerActivity extends BaseMvpActivity<BusinessManagerPresenter> implements BusinessManagerConstract.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.shouqian)
    LinearLayout shouqian;
    /**
     * Both Integer fields fall back to 0 when the intent lacks the extra, and moneyString stays
     * null in that case.
     */
    private Integer id;
    private String moneyString;
    private Integer areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manager);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        id = getIntent().getIntExtra("id", 0);
        moneyString = getIntent().getStringExtra("money");
        areaCode = getIntent().getIntExtra("areaCode", 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on first launch, so the balance is refetched only after
        // returning, for example from the withdraw screen.
        presenter.userInfo();
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(BusinessManagerActivity.this);
            }
        });
        findViewById(R.id.ziliao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BusinessDataActivity.class).putExtra("id", id)
                        .putExtra("areaCode", areaCode));
            }
        });
        findViewById(R.id.withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // balance is held in ten-thousandths, so 123456 is sent as the double 12.3456.
                startActivity(new Intent(getContext(), WithDrawActivity.class)
                        .putExtra("money", UserInfo.balance / 10000.0));
            }
        });
        findViewById(R.id.getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This target and the two below receive id as a String (id 42 becomes "42"), while
                // the data and QR code screens get it as an int, so each receiver's expected extra
                // type must be kept.
                startActivity(new Intent(getContext(), OrderManagerActivity.class)
                        .putExtra("id", id + ""));
            }
        });
        findViewById(R.id.fenxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BusinessShareActivity.class));
            }
        });
        findViewById(R.id.quan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), PayShareActivity.class)
                        .putExtra("id", id + ""));
            }
        });
        findViewById(R.id.jiesuansongquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), JieSuanSongQuanActivity.class)
                        .putExtra("id", id + ""));
            }
        });
        shouqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), QrCodeActivity.class)
                        .putExtra("id", id));
            }
        });
        // Shows the caller's text as given until successUserInfo overwrites it.
        money.setText(moneyString);
    }

    @Override
    protected void initData() {
        // The presenter receives a relative path, not a bare id: id 42 yields "v1/business/42",
        // and a missing extra yields "v1/business/0".
        presenter.businessDetail("v1/business/" + id);
    }

    @Override
    protected BusinessManagerPresenter createPresenter() {
        return new BusinessManagerPresenter();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void successBusinessDetail(BusinessDetailBean bean) {
        title.setText(bean.getName());
    }

    @Override
    public void successUserInfo(UserInfo bean) {
        // The pattern forces at least one integer digit and exactly two decimals: balance 123456
        // gives 12.3456, shown as "12.35", and balance 0 shows "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        // The bean parameter is not read here, and the shown value comes from the static field.
        money.setText(decimalFormat.format(UserInfo.balance / 10000.0));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
