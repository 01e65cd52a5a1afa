/*
 * A fragment that shows frag_qianghongbao and loads no data. Its dialog and error hooks do
 * nothing. Each time it is shown again, it casts its host to MainActivity and calls show1, so it
 * must be hosted by MainActivity or the cast fails.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.DialogInterface;
import android.view.View;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.dorrito.common.base.BaseFragment;

public class QianghongbaoFrag extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_qianghongbao;
    }

    @Override
    public View initView(View view) {
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on both hide and show; only the shown case calls show1.
        if (!hidden) {
            MainActivity activity = (MainActivity) getActivity();
            activity.show1();
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener confirm, String cancelStr, DialogInterface.OnClickListener cancel) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String errorCode) {

    }
}
