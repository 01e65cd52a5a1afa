/*
 * A fragment that shows the same frag_qianghongbao layout and loads no data. Its dialog and error
 * hooks are empty. Each time it is shown again, it casts its host to MainActivity and calls show1,
 * so any other host would make the cast fail.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.DialogInterface;
import android.view.View;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.dorrito.common.base.BaseFragment;

public class QitaFrag extends BaseFragment {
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
        // Only the transition to visible calls show1; hiding the fragment does nothing beyond the
        // superclass call.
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
