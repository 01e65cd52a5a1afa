/*
 * Handles the token-invalid broadcast by blanking the stored authorization and token, then showing
 * a non-cancelable login prompt over the topmost activity. The prompt's wording depends on the
 * "firstAPP" preference. The dialog is held in a field, so a repeat broadcast while it is showing
 * does nothing. Both buttons dismiss it and clear the field, and the login button also opens the
 * login screen and finishes the activity that hosted the prompt.
 */
package com.ralnetor.locals.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.util.Header;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.view.MyDialog;
import com.blankj.utilcode.util.ActivityUtils;

public class NetworkStatusReceiver extends BroadcastReceiver {
    /**
     * Senders must broadcast with exactly this action string, or onReceive ignores the intent.
     */
    public static final String ACTION_NET_TOKEN_INVALID = "action.net.token.invalid";
    /**
     * Shared by onReceive and both click listeners; null means no prompt is currently up.
     */
    MyDialog mMyDialog;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NET_TOKEN_INVALID)) {
            Header info = SharedPreferencesUtil.getUserInfo();
            // Stored user info is rewritten only when some exists; either way the prompt is still
            // shown.
            if(info != null){
                info.setAuthorization("");
                info.setToken("");
                SharedPreferencesUtil.setUserInfo(info);
            }

            // A stored value of 0, which is also the default when the key is unset, gives the "not
            // logged in" text; any other value gives the "login expired" text.
            if (SPUtils.getIntValue(context, "firstAPP", 0) != 0){
                stateDialog(ActivityUtils.getTopActivity(),"登录已失效！请重新登录");

            }else {
                stateDialog(ActivityUtils.getTopActivity(),"未登录");
            }

        }
    }
    public void stateDialog(Activity activity,String content) {
        // Stops prompts from stacking when several invalid-token broadcasts arrive in a row.
        if (mMyDialog != null && mMyDialog.isShowing()) {
            return;
        }

        View contentView = View.inflate(activity, R.layout.pop_login, null);
        TextView mTextViewClose = contentView.findViewById(R.id.close);
        TextView mtextViewLogin = contentView.findViewById(R.id.login);
        TextView mtv_des = contentView.findViewById(R.id.tv_des);
        mtv_des.setText(content);

        mTextViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                    mMyDialog = null;
                }
            }
        });
        mtextViewLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check means a second tap after dismissal does not start the login
                // screen twice.
                if (mMyDialog != null) {
                    mMyDialog.dismiss();
                    mMyDialog = null;
                    /**
                     * 跳转登录页面
                     */
                    Intent intent1 = new Intent(activity, LoginActivity.class);
                    // The login screen is started before the host activity is finished, so the
                    // task is never left empty in between.
                    activity.startActivity(intent1);
                    ActivityUtils.finishActivity(activity);
                }
            }
        });
        mMyDialog = new MyDialog(activity, 0, 0, contentView, R.style.MyDialog);
        // Back presses and outside taps are both disabled, so only the two buttons can close the
        // prompt.
        mMyDialog.setCancelable(false);
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.show();
    }
}
