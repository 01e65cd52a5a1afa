/*
 * Shows one ad task loaded from "v1/task/<id>" and lets the user copy its text, view the sample
 * image, save its pictures to external storage and claim the task. initData asks the presenter for
 * the details, and successAdDetail fills the views and stores picUrl and subTime. The grab button
 * sends the location and task id to the presenter's jiedan call. The canClick flag blocks a second
 * action until the current one ends; onResume, onError, the download callbacks or the dialog
 * buttons set it true again. errorCode switches onError from plain toasts to the claim dialogs
 * once a claim has been sent.
 */
package com.ralnetor.locals.adcost;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.ApplyActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.util.CopyButtonLibrary;
import com.ralnetor.locals.util.MethodUtils;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.webview.WebViewActivity;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpActivity;
import com.dorrito.common.utils.Display;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告详情
 */
public class AdDetailActivity extends BaseMvpActivity<AdDetailPresenter> implements AdDetailConstract.View {


    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.ren)
    TextView ren;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.copydetail)
    TextView copydetail;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.yangbantu)
    ImageView yangbantu;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.shouyi)
    TextView shouyi;
    @BindView(R.id.qiangdan)
    TextView qiangdan;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.down)
    TextView down;
    private AdPicAdapter adPicAdapter;
    private String id;
    /**
     * Guard for onViewClicked: it is set false when any click starts an action. It is set back to
     * true only when that action finishes or the screen resumes.
     */
    private boolean canClick = true;
    /**
     * Reused for every claim; each tap overwrites the same four keys, so no values from an earlier
     * tap remain.
     */
    private Map<String, Object> params = new ArrayMap<>();
    MyDialog mMyDialog, mMySuccessDialog;
    /**
     * Stays 1 while only the detail request has run. It is set to 2 before a claim so that onError
     * shows dialogs instead of toasts.
     */
    int errorCode = 1;
    /**
     * Hours the ad must stay posted, shown in the success dialog; it is 6 until successAdDetail
     * replaces it with the server value.
     */
    private int subTime = 6;
    @BindView(R.id.pickPic)
    LinearLayout pickPic;
    @BindView(R.id.menu)
    LinearLayout menu;
    ArrayList<String> listtip;
    /**
     * True only after successAdDetail finds a non-empty sample image; it gates the full-screen
     * viewer.
     */
    boolean showlisttip;
    /**
     * Picture names from the comma-separated pictures field of the detail; both the grid adapter
     * and the download thread use them.
     */
    private String[] picUrl;
    /**
     * Display name for the task's area; it stays "不限" unless filterData finds a matching code.
     */
    String city = "不限";
    List<AreaBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        ButterKnife.bind(this);
        Display.init(this);
        // Task id from the launching intent; it is used in the detail path and as the taskId of a
        // claim.
        id = getIntent().getStringExtra("id");
        MethodUtils.initLocation(this);
        // Records under the "activity" key that the current screen is not the main one.
        SPUtils.putStringValue(getContext(), "activity", "notmain");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Actions that open another screen, such as the guide pages, never reset canClick
        // themselves, so returning here enables the buttons again.
        canClick = true;
    }

    @Override
    protected AdDetailPresenter createPresenter() {
        return new AdDetailPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initView() {
        gv.setFocusable(false);
    }

    @Override
    protected void initData() {
        // For example, id "42" requests "v1/task/42"; the reply arrives in successAdDetail or
        // onError.
        presenter.adDetail("v1/task/" + id);
    }

    @Override
    public void onError(String errorMsg) {
        // For detail-load errors, any non-empty message is shown as a toast, except messages
        // containing "系统繁忙", which stay silent.
        if (errorCode == 1) {
            if (!TextUtils.isEmpty(errorMsg) && !errorMsg.contains("系统繁忙")) {
                showToast(errorMsg);
            }
        } else {
            // After a claim, a message containing "成功" counts as success and opens the success
            // dialog; any other text goes to the failure dialog.
            if (errorMsg.contains("成功")) {
                jiedanSuccessDialog();
            } else {
                jiedanFailDialog(errorMsg);
            }

        }
        // Every error path enables clicks again, so a failed request does not leave the buttons
        // locked.
        canClick = true;
    }

    @OnClick({R.id.copy, R.id.qiangdan, R.id.fl_back, R.id.yangbantu, R.id.menu, R.id.jiedan_tv, R.id.jiedan_iv, R.id.down})
    public void onViewClicked(View view) {
        // Clicks are dropped while an earlier action is still running.
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                case R.id.copy:
                    new CopyButtonLibrary(getContext(), copydetail).init();
                    // Copying finishes at once, so clicks are enabled again immediately.
                    canClick = true;
                    break;
                case R.id.fl_back:
                    ActivityUtils.finishActivity(mActivity);
                    break;
                case R.id.qiangdan:
                    // Location values come from shared preferences; a missing key is sent as an
                    // empty string.
                    params.put("lng", SPUtils.getStringValue(getContext(), "longitude", ""));
                    params.put("lat", SPUtils.getStringValue(getContext(), "latitude", ""));
                    params.put("areaId", SPUtils.getStringValue(getContext(), "adcode", ""));
                    params.put("taskId", id);
                    // The reply to this claim goes through the dialog branch of onError. canClick
                    // stays false until onError or a dialog button resets it.
                    errorCode = 2;
                    presenter.jiedan(params);
                    break;
                case R.id.menu:
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "操作指南").putExtra("url", "ggxq-help.html"));
                    break;
                case R.id.jiedan_tv:
                case R.id.jiedan_iv:
                    startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("title", "操作指南").putExtra("url", "jdsm-help.html"));
                    break;
                case R.id.down:
                    // The loading indicator is dismissed later, by the download thread or by the
                    // permission-denied callback.
                    showLoading();
                    initDownLoadPic();
                    break;
                case R.id.yangbantu:
                    // The viewer opens only when a sample image URL was loaded; otherwise the tap
                    // does nothing.
                    if (showlisttip) {
                        Album.gallery(getContext())
                                .currentPosition(1)
                                .checkedList(listtip)
                                .checkable(false)// 不显示选择框。
                                .widget(
                                        Widget.newDarkBuilder(getContext())
                                                .title("查看大图")
                                                .statusBarColor(getResources().getColor(R.color.app))
                                                .toolBarColor(getResources().getColor(R.color.app))
                                                .build()
                                )
                                .start();
                    }
                    canClick = true;
                    break;
                default:
                    canClick = true;
                    break;

            }
        }
    }

    private void initDownLoadPic() {
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Network reads and file writes run off the main thread; every change to a
                        // view or to the flag is posted back with runOnUiThread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                if (picUrl != null && picUrl.length > 0) {
                                    for (int i = 0; i < picUrl.length; i++) {

                                        final int finalI = i;
                                        // Saves into a folder named after the app, at the root of
                                        // external storage; the folder is created on first use.
                                        File appDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                                        if (!appDir.exists()) {
                                            appDir.mkdir();
                                        }

                                        // This is string concatenation, not addition. A timestamp
                                        // ending in 345 and index 2 give a name ending "3452.jpg",
                                        // so files from one run differ by their index suffix.
                                        String fileName = String.valueOf(System.currentTimeMillis()) + i + ".jpg";

                                        File file = new File(appDir, fileName);
                                        try {
                                            try (
                                                    FileOutputStream fos = new FileOutputStream(file);
                                                    InputStream is = new URL("https://api.adhost.example/upload/" + picUrl[i].trim()).openStream()
                                            ) {

                                                byte[] buffer = new byte[1024 * 10];
                                                int len;
                                                // Copies in 10 KiB chunks until read returns -1 at
                                                // the end of the stream.
                                                while ((len = is.read(buffer)) != -1) {
                                                    fos.write(buffer, 0, len);
                                                }

                                                // Asks the media scanner to index the new file so
                                                // that it appears in the gallery.
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Only the completion of the last picture enables
                                                        // clicks, hides the loading indicator and shows the
                                                        // saved toast, so several pictures give a single
                                                        // toast.
                                                        if (finalI == picUrl.length - 1) {
                                                            canClick = true;
                                                            dismissLoading();
                                                            Toast.makeText(getContext(), "图片已保存", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });

                                            }
                                        } catch (IOException ex) {
                                            // A failed picture shows its own error toast and
                                            // enables clicks again; the loop then continues with
                                            // the next picture.
                                            Log.e("----", null, ex);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    canClick = true;
                                                    dismissLoading();
                                                    Toast.makeText(getContext(), "图片保存失败：" + ex, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // With no picture names there is nothing to save, so only the
                                    // flag and the loading indicator are reset.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            canClick = true;
                                            dismissLoading();
                                        }
                                    });
                                }

                            }
                        }.start();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Storage permission are not allowed.
                        canClick = true;
                        dismissLoading();
                        new AlertDialog.Builder(getContext())
                                .setMessage("没有写入外部存储的权限")
                                .show();
                    }
                })
                .start();

    }

    @Override
    public void successAdDetail(AdDetailBean adDetailBean) {
        // Kept for the text of the success dialog.
        subTime = adDetailBean.getSubTime();
        // 1 shows women and 2 shows men; 0 and any other value show no restriction.
        switch (adDetailBean.getPartialSex()) {
            case 0:
                sex.setText("男女不限");

                break;
            case 1:
                sex.setText("女士");

                break;
            case 2:
                sex.setText("男士");

                break;
            default:
                sex.setText("男女不限");

                break;
        }
        // 0 means no limit on friend count; for example, 500 shows "500以上".
        if (adDetailBean.getFriendsLv() == 0) {
            ren.setText("不限");
        } else {
            ren.setText(adDetailBean.getFriendsLv() + "以上");
        }

        // Must run before the next line, because it sets city from the area id.
        filterData(adDetailBean.getAreaId());

        dizhi.setText(city);
        copydetail.setText((adDetailBean.getContent()));
        // Split on commas; for example, "a.jpg,b.jpg" gives two entries. picUrl later drives the
        // download loop.
        picUrl = adDetailBean.getPictures().split(",");
        adPicAdapter = new AdPicAdapter(getContext(), picUrl);
        gv.setAdapter(adPicAdapter);
        MethodUtils.initGridViewMeasure(gv, adPicAdapter, 3);

        // The sample image is loaded and made viewable only when the detail names one; otherwise
        // the view keeps the visibility set in its layout.
        if (!TextUtils.isEmpty(adDetailBean.getExempli())) {
            yangbantu.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load("https://api.adhost.example/upload/" + adDetailBean.getExempli().trim()).into(yangbantu);
            listtip = new ArrayList<>();
            listtip.add("https://api.adhost.example/upload/" + adDetailBean.getExempli().trim());
            showlisttip = true;
        }
        // The price is divided by 10000 as a double; for example, 25000 shows "2.5".
        money.setText(String.valueOf((double) adDetailBean.getPrice() / 10000 + ""));
        // For example, applyNum 3 and maxNum 10 give "完成收益(已接3/10)".
        String str = String.valueOf("完成收益(" + "已接" + adDetailBean.getApplyNum() + "/" + adDetailBean.getMaxNum() + ")");
        shouyi.setText(str);

    }


    @Override
    public void successJiedan(String ok) {
        // Only logs the reply; the claim dialogs are opened from onError.
        Log.e("----", ok);
    }

    public void jiedanFailDialog(String des) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_jiedan_shibai, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView des1 = view.findViewById(R.id.des);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);

        // Statuses -1 and 2 replace the message with the apply prompt and set the button to
        // "立即入驻". Statuses 0 and 1 show the server message, and other values keep the layout's
        // text.
        switch (UserInfo.wechatAuthStatus) {
            case -1:
                des1.setText("抱歉，您还未提交微信入驻申请");
                queding.setText("立即入驻");
                break;
            case 0:
            case 1:
                des1.setText(des);
                break;
            case 2:
                des1.setText("抱歉，您还未提交微信入驻申请");
                queding.setText("立即入驻");
                break;
            default:
                break;
        }

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text decides the action. "立即入驻" opens ApplyActivity and closes this
                // screen; any other text only closes the dialog.
                if (queding.getText().toString().equals("立即入驻")) {
                    startActivity(new Intent(getContext(), ApplyActivity.class));
                    mMyDialog.dismiss();
                    mMyDialog = null;
                    canClick = true;
                    ActivityUtils.finishActivity(mActivity);
                } else {
                    mMyDialog.dismiss();
                    mMyDialog = null;
                    canClick = true;
                }

            }
        });

        // Tapping re1 only enables actions again and leaves the dialog open.
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });

        // Tapping re closes the dialog and enables actions again.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mMyDialog = null;
                canClick = true;
            }
        });
        // Any earlier dialog is dismissed, and each call builds a dialog around the newly inflated
        // view.
        if (mMyDialog != null) {
            mMyDialog.dismiss();
        }
        mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(true);
        mMyDialog.show();
    }

    public void jiedanSuccessDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_jiedan_chenggong, null);

        TextView queding = view.findViewById(R.id.queding);
        TextView des = view.findViewById(R.id.des);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);

        // subTime is inserted into the instructions; for example, 6 gives "保留6小时".
        des.setText(Html.fromHtml("<normal><font size=\"14\"  color=\"#AAAAAA\">亲，请到微信朋友圈发布广告信息，并提供发布完信息的截图（第一张），并将信息保留" + subTime + "小时后再次截图上传（第二张）。广告主审核确认后，才可获取收益（如有疑问，请参考接单说明）</font></normal>"));

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes both the dialog and this screen.
                mMySuccessDialog.dismiss();
                mMySuccessDialog = null;
                canClick = true;
                ActivityUtils.finishActivity(mActivity);
            }
        });

        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });

        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMySuccessDialog.dismiss();
                mMySuccessDialog = null;
                canClick = true;
            }
        });
        // An existing success dialog is shown again. A new one is built around the freshly
        // inflated view only after a button has cleared the field.
        if (mMySuccessDialog == null) {
            mMySuccessDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            mMySuccessDialog.setCancelable(true);
            mMySuccessDialog.setCanceledOnTouchOutside(true);
        }
        mMySuccessDialog.show();
    }

    /**
     * Searches the shared city list in order for the area code. With several matches the last one
     * wins; with none, city keeps its earlier value.
     */
    private void filterData(int id) {
        // Skipped when the list is not loaded, which leaves city unchanged.
        if (CityList.data.getList() != null) {
            //城市数据
            dataList = CityList.data.getList();
            for (int i = 0; i < dataList.size(); i++) {
                if (id == dataList.get(i).getCode()) {
                    city = dataList.get(i).getName();
                }
            }
        }
    }

}
