package com.ralnetor.locals.businessmanager.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseActivity;

/**
 * The business's collect-money code. It holds a link on the app's host with the business id as
 * its businessId parameter, which the home screen's scan turns into that business's payment
 * screen.
 */
public class QrCodeActivity extends BaseActivity {

    /** The scan accepts links that start with this host and reads businessId from the query. */
    static final String PAY_URL = "https://api.app.example/pay.html?businessId=";

    private ImageView ivcode;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setDarkStatusIcon(true);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(QrCodeActivity.this);
            }
        });
        ivcode = findViewById(R.id.ivcode);
    }

    @Override
    protected void initData() {
        ivcode.setImageBitmap(MainActivity.qrBitmap(PAY_URL + id, 600));
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
