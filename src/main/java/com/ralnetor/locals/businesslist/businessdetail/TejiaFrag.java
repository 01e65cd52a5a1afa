/*
 * A fragment whose only behaviour beyond choosing its layout is to ask the hosting MainActivity to
 * run show1 each time it is shown again after being hidden.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.DialogInterface;
import android.view.View;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.dorrito.common.base.BaseFragment;

public class TejiaFrag extends BaseFragment {

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    protected int getLayoutId() {
        // Resource id handed to BaseFragment for this screen's layout.
        return R.layout.frag_qianghongbao;
    }

    @Override
    public View initView(View view) {
        return view;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when the fragment has just become visible, and the cast requires the
        // host activity to be a MainActivity.
        if (!hidden) {
            ((MainActivity) getActivity()).show1();
        }
    }
}
