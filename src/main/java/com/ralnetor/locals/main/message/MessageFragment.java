package com.ralnetor.locals.main.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.promotion.PromotionMsgActivity;
import com.ralnetor.locals.service.SerVieceMsgActivity;
import com.dorrito.common.base.BaseMvpFragment;

import java.util.Map;

public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageConstract.View{
    private TextView fuwu, xitong;
    private int type = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.frag_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView(View view) {
        xitong = view.findViewById(R.id.xitong);
        fuwu = view.findViewById(R.id.fuwu);
        view.findViewById(R.id.huodong).setOnClickListener(v->{
            startActivity(new Intent(getContext(), PromotionMsgActivity.class));
        });
        view.findViewById(R.id.fuwuxiaoxi).setOnClickListener(v->{
            startActivity(new Intent(getContext(), SerVieceMsgActivity.class).putExtra("title", "服务消息").putExtra("type", 1));
            fuwu.setVisibility(View.GONE);
        });
        view.findViewById(R.id.xitongxiaoxi).setOnClickListener(v->{
            startActivity(new Intent(getContext(), SerVieceMsgActivity.class).putExtra("title", "系统消息").putExtra("type", 0));
            xitong.setVisibility(View.GONE);
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            type = 0;
            ((MainActivity)getActivity()).show1();
            Map<String, Object> map = new ArrayMap<>();
            map.put("type", type);
            presenter.getMsgCount(map);
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener confirmClickListener, String cancelBtnTxt, DialogInterface.OnClickListener cancelBtnCallBack) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void successGetMsgCount(String msg) {
        if (type == 0) {
            if (Integer.parseInt(msg) > 0){
                xitong.setVisibility(View.VISIBLE);
                xitong.setText(""+msg);
            }else {
                xitong.setVisibility(View.GONE);
            }
            type = 1;
            Map<String, Object> map = new ArrayMap<>();
            map.put("type", type);
            presenter.getMsgCount(map);
        }else {
            if (Integer.parseInt(msg) > 0){
                fuwu.setVisibility(View.VISIBLE);
                fuwu.setText(""+msg);
            }else {
                fuwu.setVisibility(View.GONE);
            }
        }
    }
}
