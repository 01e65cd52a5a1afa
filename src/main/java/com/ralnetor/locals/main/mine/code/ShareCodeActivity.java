/*
 * Shows the signed-in user's invite code and a QR image of the registration link built from it.
 * onCreate sets the layout and finds the three views, initView wires the back button, and initData
 * reads the static UserInfo fields, stopping with a toast when no username is set.
 */
package com.ralnetor.locals.main.mine.code;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.UserInfo;
import com.dorrito.common.base.BaseActivity;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 我的邀请码: the user's invite code (the account name, which the invite link passes as
 * "inviter") and a QR image of the same registration link that "invite friends" shares.
 */
public class ShareCodeActivity extends BaseActivity {
    private TextView name;
    private TextView code;
    private ImageView ivcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_code);
        setDarkStatusIcon(true);
        name = findViewById(R.id.name);
        code = findViewById(R.id.code);
        ivcode = findViewById(R.id.ivcode);
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(v -> ActivityUtils.finishActivity(ShareCodeActivity.this));
    }

    @Override
    protected void initData() {
        // Without a username the views stay empty, and only a toast asks the user to sign in.
        if (TextUtils.isEmpty(UserInfo.username)) {
            showToast("请先登录");
            return;
        }
        name.setText(UserInfo.nickname);
        code.setText(UserInfo.username);
        // Both values are percent-encoded, so "ab c" becomes "ab%20c"; a null nickname becomes an
        // empty parameter rather than the text "null".
        String link = "https://api.example/register.html?inviter=" + Uri.encode(UserInfo.username)
                + "&nickname=" + Uri.encode(UserInfo.nickname == null ? "" : UserInfo.nickname);
        // The image is 500 by 500 pixels; a failed encode returns null and leaves the image empty.
        ivcode.setImageBitmap(MainActivity.qrBitmap(link, 500));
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
