/*
 * Fragment that only inflates R.layout.gv_menu and returns the inflated root unchanged. Its
 * dialog, data-loading and error hooks are empty, so it binds no views and shows no messages.
 */
package com.ralnetor.locals.businesstypelist;

import android.content.DialogInterface;
import android.view.View;

import com.ralnetor.locals.R;
import com.dorrito.common.base.BaseFragment;

public class MenuFrag extends BaseFragment {

    @Override
    public void showDialog(String title, String msg, DialogInterface.OnClickListener confirmListener, String cancelStr, DialogInterface.OnClickListener cancelListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gv_menu;
    }

    @Override
    public View initView(View root) {
        return root;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
