package com.ralnetor.locals.main.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.ApplyActivity;
import com.ralnetor.locals.applytobebusiness.ApplyToBeBusinessActivity;
import com.ralnetor.locals.bill.BillActivity;
import com.ralnetor.locals.businessmanager.BusinessManagerActivity;
import com.ralnetor.locals.main.MainActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.main.mine.code.ShareCodeActivity;
import com.ralnetor.locals.mydata.MyDataActivity;
import com.ralnetor.locals.newaddress.addresslist.AddressListActivity;
import com.ralnetor.locals.qianbao.QianBaoActivity;
import com.ralnetor.locals.safe.SafeActivity;
import com.ralnetor.locals.setting.SystemSettingActivity;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.webview.WebViewActivity;
import com.ralnetor.locals.withdraw.WithDrawActivity;
import com.ralnetor.locals.youhuiquan.YouhuiquanListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpFragment;
import com.mob.MobSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineConstract.View{
    private CircleImageView iv;
    private DecimalFormat df;
    private TextView money, name;
    private MainActivity mainActivity;
    private Integer id;
    int status;
    private LinearLayout huiyuan;
    String auditRemark;
    private int areaCode;

    public MineFragment() {
    }

    public MineFragment(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    public View initView(View view) {
        iv = view.findViewById(R.id.iv);
        iv.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MyDataActivity.class));
        });
        df = new DecimalFormat("#####0.00");
        view.findViewById(R.id.setting).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SystemSettingActivity.class));
        });
        view.findViewById(R.id.safe).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), SafeActivity.class));
        });
        view.findViewById(R.id.service).setOnClickListener(v->{
            startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "服务中心")
                    .putExtra("url", "service-info.html"+"?areaId="+ SPUtils.getStringValue(getContext(),"adcode", "")));
        });
        view.findViewById(R.id.invite).setOnClickListener(v->{
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(UserInfo.nickname+"邀请您注册");
            oks.setText("免费领取现金券！");
            oks.setImageUrl("https://assets.example/images/108.png");
            oks.setUrl("https://api.example/register.html?inviter="+ UserInfo.username+"&nickname="+UserInfo.nickname);
            oks.show(MobSDK.getContext());
        });
        view.findViewById(R.id.ziliao).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MyDataActivity.class));
        });
        view.findViewById(R.id.dizhi).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), AddressListActivity.class));
        });
        view.findViewById(R.id.weixin).setOnClickListener(v->{
            switch (UserInfo.wechatAuthStatus) {
                case -1:
                    startActivity(new Intent(getActivity(), ApplyActivity.class));
                    break;
                case 0:
                    showToast("您已提交微信入驻申请，请耐心等待审核结果！");
                    break;
                case 1:
                    showToast("您提交微信入驻申请已通过审核！");
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), ApplyActivity.class));
                    break;
            }
        });
        view.findViewById(R.id.qianbao).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), QianBaoActivity.class));
        });
        view.findViewById(R.id.youhuiquan).setOnClickListener(v->{
            startActivity(new Intent(getActivity(), YouhuiquanListActivity.class));
        });
        view.findViewById(R.id.business).setOnClickListener(v->{
            if (id != null && status != 2) {
                startActivity(new Intent(getActivity(), BusinessManagerActivity.class)
                        .putExtra("id", id)
                        .putExtra("money", money.getText().toString())
                        .putExtra("areaCode", areaCode));
            } else {
                if (status == 2) {
                    ((MainActivity) getActivity()).showFailRemark(auditRemark);
                } else {
                    startActivity(new Intent(getActivity(), ApplyToBeBusinessActivity.class));
                }
            }
        });
        view.findViewById(R.id.bill).setOnClickListener(v-> {
            startActivity(new Intent(getActivity(), BillActivity.class));
        });
        view.findViewById(R.id.withdraw).setOnClickListener(v-> {
            startActivity(new Intent(getContext(), WithDrawActivity.class).putExtra("money", UserInfo.balance/10000));
        });
        view.findViewById(R.id.yinsi).setOnClickListener(v-> {
            startActivity(new Intent(getContext(), WebViewActivity.class)
                    .putExtra("title", "服务协议与隐私政策")
                    .putExtra("url", "privacy-agreement.html"));
        });
        view.findViewById(R.id.inviteCode).setOnClickListener(v->{
            startActivity(new Intent(getContext(), ShareCodeActivity.class));
        });

        name = view.findViewById(R.id.name);
        money = view.findViewById(R.id.money);
        huiyuan = view.findViewById(R.id.huiyuan);
        name.setText(UserInfo.nickname);
        money.setText(df.format(UserInfo.balance/10000));
        if (UserInfo.level == 1) {
            huiyuan.setVisibility(View.VISIBLE);
        } else {
            huiyuan.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity)getActivity()).show1();
            presenter.userInfo();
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
        id = null;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public void successUserInfo(UserInfo userInfo) {
        money.setText(df.format(UserInfo.balance/10000));
        name.setText(UserInfo.nickname);
        huiyuan.setVisibility(UserInfo.level == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(UserInfo.headImg)) {
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(getContext()).load("https://api.example/upload/"+ UserInfo.headImg).apply(options).into(iv);
        }
        Log.e("----", "info:"+UserInfo.registrationId);
        presenter.businessInfo();
    }

    @Override
    public void successBusinessInfo(BusinessInfo businessInfo) {
        id = businessInfo.getId();
        status = businessInfo.getStatus();
        auditRemark = businessInfo.getAuditRemark();
        areaCode = businessInfo.getDistrict();
    }

    public void refreshMoney() {
        money.setText(df.format(UserInfo.balance/10000));
    }
}
