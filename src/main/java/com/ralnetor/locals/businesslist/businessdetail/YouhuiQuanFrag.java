/*
 * A fragment that only names its layout and, whenever it is revealed after being hidden, calls
 * show1 on the MainActivity hosting it.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import android.content.DialogInterface;
import android.view.View;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.dorrito.common.base.BaseFragment;

public class YouhuiQuanFrag extends BaseFragment {

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    protected int getLayoutId() {
        // Layout resource id that BaseFragment receives for this fragment.
        return R.layout.frag_youhuiquan;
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
        // Runs on each switch from hidden to shown, and casting getActivity() means this fragment
        // must be hosted by a MainActivity.
        if (!hidden) {
            ((MainActivity) getActivity()).show1();
        }
    }
}
