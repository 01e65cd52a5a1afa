/*
 * Invite screen built on the MVP base activity. It inflates the invite layout with dark status-bar
 * icons, gives the base class a new InvitePresenter, and returns itself as the view context. Its
 * init hooks and onError do nothing.
 */
package com.ralnetor.locals.invite;

import android.content.Context;
import android.os.Bundle;

import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseMvpActivity;

public class InviteActivity extends BaseMvpActivity<InvitePresenter> implements InviteConstract.View {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        setDarkStatusIcon(true);
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
