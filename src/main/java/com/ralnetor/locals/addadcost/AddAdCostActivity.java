/*
 * Builds and publishes a paid ad task from a form. Choice dialogs and text fields fill the rule
 * fields, and picked images are compressed asynchronously into lists that submit waits for. submit
 * validates and fills params, then a callback chain runs: subPic leads to successSubPic, then
 * subPics to successSubPics, then makeTask to successMakeTask, which opens the pay sheet. params
 * carries values between these steps and later supplies the amount, and task remembers the created
 * task so a repeated submit goes straight to paying. The pay sheet either asks for the pay
 * password (balance) or starts Alipay; successAlipay finishes at once for balance, or runs the
 * Alipay SDK on a worker thread and posts its result back.
 */
package com.ralnetor.locals.addadcost;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.safe.paypwd.PayPwdActivity;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.util.MD5Util;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.view.patpwd.OnPasswordInputFinish;
import com.ralnetor.locals.view.patpwd.PasswordView;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Publishes an ad task (拉起追加广告费用需求, from the business's share-task page): the Moments
 * text, the target profession, up to 9 pictures and a sample picture, the rules (sex, friend
 * count, area, how long the post stays up), the price per completion and the number wanted, and
 * optionally one of the business's coupons. 发布并支付 uploads the sample (subPic), then the
 * pictures (subPics), creates the task (makeTask) and opens the pay sheet: balance with the pay
 * password, or Alipay. Amounts go to the server in 1/10000 yuan.
 */
public class AddAdCostActivity extends BaseMvpActivity<AddAdCostPresenter> implements AddAdCostConstract.View {

    /**
     * "type" of the pay request (v1/pay/order-info) for an ad task; 6 is a goods order.
     */
    private static final int PAY_TYPE_TASK = 7;
    /**
     * Request code for AreaActivity, checked in onActivityResult together with result code 3.
     */
    private static final int REQUEST_AREA = 1;
    /**
     * Upper limit on ad pictures; reaching it also hides the add-pictures button.
     */
    private static final int MAX_PICS = 9;

    /**
     * The dialog index is stored directly as partialSex, so the order of these names fixes the
     * codes sent.
     */
    private static final String[] SEX_NAMES = {"男女不限", "女士", "男士"};
    /**
     * Friend-count thresholds offered; 0 is shown as 人数不限 and sent as friendsLv 0.
     */
    private static final int[] FRIENDS = {0, 500, 1000, 2000, 3000};
    /**
     * Hours the post must stay up; 24 matches subTime's initial value.
     */
    private static final int[] SUB_TIMES = {2, 6, 12, 24, 48};

    private EditText etTitle, etContent, etPrice, etCount;
    private TextView tvHangye, tvSex, tvFriends, tvArea, tvSubTime, tvTotal, tvExempli, tvNoCoupon,
            pickPics, yumoney, tvPayAmount;
    private ImageView ivExempli;
    private RecyclerView rvPics, rvCoupon;
    private View paybg, popPwd, newpwd;
    private PasswordView pwdView;

    private final List<HangyeBean> hangyeList = new ArrayList<>();
    private final List<YouhuiquanListBean.ListBean> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private PicAdapter picAdapter;

    /** The pictures picked, and the same compressed for upload (filled asynchronously). */
    private ArrayList<AlbumFile> picFiles = new ArrayList<>();
    /**
     * Filled one file at a time by compress; submit compares its size with picFiles to tell
     * whether compression has finished.
     */
    private final List<File> picCompressed = new ArrayList<>();
    /**
     * The sample picture, limited to one by pickExempli, with its compressed copy below that
     * follows the same rule as picCompressed.
     */
    private ArrayList<AlbumFile> exempliFiles = new ArrayList<>();
    private final List<File> exempliCompressed = new ArrayList<>();
    /** The latest compression started for each target list; older ones are ignored. */
    private final Map<List<File>, Object> compressToken = new IdentityHashMap<>();

    /** The rules; null means "any" and is left out of the request. */
    private Long professionId;
    /**
     * 0 means no requirement for sex, friend count and area; areaId 0 is shown as 全国.
     */
    private int partialSex = 0;
    private int friendsLv = 0;
    private int areaId = 0;
    private int subTime = 24;
    /**
     * Set and cleared by CouponAdapter; a null value is put into params as null.
     */
    private Integer couponId;

    /**
     * submit fills this map, successSubPic adds exempli and successSubPics adds pictures before
     * makeTask. taskAmount reads price and maxNum from it later, so it keeps the created task's
     * values after makeTask.
     */
    private final Map<String, Object> params = new ArrayMap<>();
    /**
     * Rebuilt on every pay call.
     */
    private final Map<String, Object> payParams = new ArrayMap<>();
    /** The task made by makeTask; set once, so a second 发布并支付 only pays. */
    private MakeTaskBean task;
    /**
     * 0 for balance, 1 for Alipay. The pay sheet buttons set it, and successAlipay reads it to
     * decide how to finish.
     */
    private int payType = 0;
    /**
     * Two decimals with at least one integer digit, for example 12.5 becomes "12.50" and 0.5
     * becomes "0.50".
     */
    private final DecimalFormat df = new DecimalFormat("#####0.00");
    /**
     * Main-thread handler that brings the Alipay result back from its worker thread before any UI
     * call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ad_cost);
        setDarkStatusIcon(true);
    }

    @Override
    protected AddAdCostPresenter createPresenter() {
        return new AddAdCostPresenter();
    }

    @Override
    protected void initView() {
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        etPrice = findViewById(R.id.et_price);
        etCount = findViewById(R.id.et_count);
        tvHangye = findViewById(R.id.tv_hangye);
        tvSex = findViewById(R.id.tv_sex);
        tvFriends = findViewById(R.id.tv_friends);
        tvArea = findViewById(R.id.tv_area);
        tvSubTime = findViewById(R.id.tv_subtime);
        tvTotal = findViewById(R.id.tv_total);
        tvExempli = findViewById(R.id.tv_exempli);
        tvNoCoupon = findViewById(R.id.tv_no_coupon);
        pickPics = findViewById(R.id.pick_pics);
        ivExempli = findViewById(R.id.iv_exempli);
        rvPics = findViewById(R.id.rv_pics);
        rvCoupon = findViewById(R.id.rv_coupon);
        paybg = findViewById(R.id.paybg);
        popPwd = findViewById(R.id.pop_pwd);
        newpwd = findViewById(R.id.newpwd);
        pwdView = findViewById(R.id.pwd_view);
        yumoney = findViewById(R.id.yumoney);
        tvPayAmount = findViewById(R.id.tv_pay_amount);

        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });

        // Both grids use three columns, matching the album picker's columnCount.
        rvPics.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicAdapter();
        rvPics.setAdapter(picAdapter);
        rvCoupon.setLayoutManager(new GridLayoutManager(this, 3));
        couponAdapter = new CouponAdapter();
        rvCoupon.setAdapter(couponAdapter);

        pickPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPictures();
            }
        });
        // One listener on both the image and its label, so either opens the sample picker.
        View.OnClickListener pickExempli = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickExempli();
            }
        };
        ivExempli.setOnClickListener(pickExempli);
        tvExempli.setOnClickListener(pickExempli);

        findViewById(R.id.ll_hangye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseHangye();
            }
        });
        findViewById(R.id.ll_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("性别要求", SEX_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 1 女士, 2 男士, 0 不限 (as RentRecyclerViewAdapter shows them)
                        partialSex = which;
                        tvSex.setText(SEX_NAMES[which]);
                    }
                });
            }
        });
        findViewById(R.id.ll_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are built from FRIENDS on each tap, for example 500 becomes "500以上".
                final String[] names = new String[FRIENDS.length];
                for (int i = 0; i < FRIENDS.length; i++) {
                    names[i] = FRIENDS[i] == 0 ? "人数不限" : FRIENDS[i] + "以上";
                }
                choose("好友人数", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        friendsLv = FRIENDS[which];
                        tvFriends.setText(names[which]);
                    }
                });
            }
        });
        findViewById(R.id.ll_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全国 resets areaId to 0 right away; 选择地区 opens AreaActivity, and the choice
                // arrives in onActivityResult.
                choose("地区", new String[]{"全国", "选择地区"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            areaId = 0;
                            tvArea.setText("全国");
                        } else {
                            startActivityForResult(new Intent(getContext(), AreaActivity.class), REQUEST_AREA);
                        }
                    }
                });
            }
        });
        findViewById(R.id.ll_subtime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example 24 becomes "24小时"; the chosen hour value itself is stored in
                // subTime.
                final String[] names = new String[SUB_TIMES.length];
                for (int i = 0; i < SUB_TIMES.length; i++) {
                    names[i] = SUB_TIMES[i] + "小时";
                }
                choose("朋友圈保留时长", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subTime = SUB_TIMES[which];
                        tvSubTime.setText(names[which]);
                    }
                });
            }
        });

        // Recomputes the total after every edit of the price or count field.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        };
        etPrice.addTextChangedListener(totalWatcher);
        etCount.addTextChangedListener(totalWatcher);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Runs last because it uses the pay views found above.
        initPay();
    }

    @Override
    protected void initData() {
        // Loads professions for chooseHangye and the first page of 20 coupons with status 1; the
        // answers arrive in successHangye and successYouhuiquanList.
        presenter.hangye();
        Map<String, Object> couponParams = new ArrayMap<>();
        couponParams.put("pageNum", 1);
        couponParams.put("pageSize", 20);
        couponParams.put("status", 1);
        presenter.youhuiquanList(couponParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AreaActivity answers every choice with result code 3.
        if (requestCode == REQUEST_AREA && resultCode == 3 && data != null) {
            // A missing districtId gives 0, the same value as 全国.
            areaId = data.getIntExtra("districtId", 0);
            tvArea.setText(data.getStringExtra("areaname"));
        }
    }

    private void choose(String title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
    }

    private void chooseHangye() {
        // Slot 0 is "no profession", so dialog indices are shifted by one: index 3 maps to
        // hangyeList.get(2).
        final String[] names = new String[hangyeList.size() + 1];
        names[0] = "职业不限";
        for (int i = 0; i < hangyeList.size(); i++) {
            names[i + 1] = hangyeList.get(i).getName();
        }
        choose("职业", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing slot 0 sets professionId to null, which submit puts into params as
                // null.
                professionId = which == 0 ? null : hangyeList.get(which - 1).getId();
                tvHangye.setText(names[which]);
            }
        });
    }

    /**
     * Price per completion in 1/10000 yuan, or -1 when the field holds no number.
     */
    private long price() {
        try {
            // Multiplies the yuan text by 10000 and rounds, for example "1.25" gives 12500; the
            // rounding absorbs floating-point error in the product. Text such as "-1" gives
            // -10000, which submit rejects as not positive.
            return Math.round(Double.parseDouble(etPrice.getText().toString().trim()) * 10000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Whole count, or -1 when the field is empty or not an integer, for example "abc" or "2.5".
     */
    private int count() {
        try {
            return Integer.parseInt(etCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void updateTotal() {
        long price = price();
        int count = count();
        // The total is 0 unless both values are positive. For example price 12500 and count 4 give
        // 50000, shown as 合计：5.00元.
        long totalAmount = price > 0 && count > 0 ? price * count : 0;
        tvTotal.setText(String.format("合计：%s元", df.format(totalAmount / 10000.0)));
    }

    // ------ pictures ------

    private Widget albumWidget() {
        return Widget.newDarkBuilder(getContext())
                .title("请选择图片")
                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                .build();
    }

    private void pickPictures() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(MAX_PICS)
                .checkedList(picFiles)
                .widget(albumWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // The result replaces the list and is passed back as checkedList next
                        // time, so the earlier choice appears checked.
                        picFiles = result;
                        picAdapter.notifyDataSetChanged();
                        // The add button is hidden once 9 pictures are picked.
                        pickPics.setVisibility(picFiles.size() >= MAX_PICS ? View.GONE : View.VISIBLE);
                        // The whole list is recompressed because compress clears the target first.
                        compress(picFiles, picCompressed);
                    }
                })
                .start();
    }

    private void pickExempli() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(exempliFiles)
                .widget(albumWidget())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        exempliFiles = result;
                        // An empty result keeps the old preview and label, but exempliFiles is
                        // then empty, so submit asks for a sample again.
                        if (exempliFiles.size() > 0) {
                            Album.getAlbumConfig().getAlbumLoader().load(ivExempli, exempliFiles.get(0));
                            tvExempli.setText("点击更换样板图");
                        }
                        compress(exempliFiles, exempliCompressed);
                    }
                })
                .start();
    }

    /**
     * Compresses the picked files into target, replacing what it held (Luban leaves files under
     * 100 KB as they are).
     */
    private void compress(List<AlbumFile> picked, final List<File> target) {
        // Clears the target and records a new token for it. Callbacks from an earlier run for the
        // same list then see a different token and drop their files, so picking again during
        // compression does not mix old and new files.
        target.clear();
        final Object token = new Object();
        compressToken.put(target, token);
        List<String> paths = new ArrayList<>();
        for (AlbumFile file : picked) {
            paths.add(file.getPath());
        }
        // With nothing picked the target stays empty, which passes submit's size check for an
        // empty pick list.
        if (paths.isEmpty()) {
            return;
        }
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (compressToken.get(target) == token) {
                            target.add(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the target stays shorter than the pick list, so submit keeps
                        // showing 图片处理中 until pictures are picked again.
                        showToast("图片处理失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * Makes one multipart part per file under the given field name, using the file's own name as
     * the filename.
     */
    private static List<MultipartBody.Part> parts(List<File> files, String name) {
        List<MultipartBody.Part> list = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            list.add(MultipartBody.Part.createFormData(name, file.getName(), body));
        }
        return list;
    }

    // ------ publish ------

    private void submit() {
        // Once task is set, validation and uploads are skipped, so form edits made after creation
        // change neither the task nor the amount paid.
        if (task != null) {
            // Already made; only the payment is left.
            showPay();
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            showToast("请输入任务标题");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("请输入朋友圈文案");
            return;
        }
        if (picFiles.isEmpty()) {
            showToast("请选择广告图片");
            return;
        }
        if (exempliFiles.isEmpty()) {
            showToast("请选择样板图");
            return;
        }
        if (price() <= 0) {
            showToast("请输入单价");
            return;
        }
        if (count() <= 0) {
            showToast("请输入任务数量");
            return;
        }
        // Every picked file must have its compressed copy before uploading, since onSuccess adds
        // them one at a time.
        if (picCompressed.size() < picFiles.size() || exempliCompressed.size() < exempliFiles.size()) {
            showToast("图片处理中，请稍后");
            return;
        }
        updateTotal();
        // Starts from an empty map so values left by an earlier attempt that failed partway are
        // replaced.
        params.clear();
        params.put("title", etTitle.getText().toString().trim());
        params.put("content", etContent.getText().toString().trim());
        params.put("professionId", professionId);
        params.put("partialSex", partialSex);
        params.put("friendsLv", friendsLv);
        params.put("areaId", areaId);
        params.put("subTime", subTime);
        // price() gives a long and count() an int, stored boxed as Long and Integer; taskAmount
        // casts them back to exactly these types.
        params.put("price", price());
        params.put("maxNum", count());
        params.put("couponId", couponId);
        // The chain: sample picture, then the pictures, then makeTask.
        presenter.subPic(parts(exempliCompressed, "file"), "OTHER");
    }

    @Override
    public void successSubPic(SubPicBean bean) {
        // A null result stops the chain here. task stays null, so the next submit starts again
        // with the uploads.
        if (bean == null) {
            showToast("图片上传失败，请稍后重试");
            return;
        }
        params.put("exempli", bean.getUrl());
        presenter.subPics(parts(picCompressed, "files"), "OTHER");
    }

    @Override
    public void successSubPics(List<SubPicBean> list) {
        if (list == null || list.isEmpty()) {
            showToast("图片上传失败，请稍后重试");
            return;
        }
        // Joins the uploaded URLs with commas in the order returned, for example a and b become
        // "a,b".
        StringBuilder pictures = new StringBuilder();
        for (SubPicBean bean : list) {
            if (pictures.length() > 0) {
                pictures.append(",");
            }
            pictures.append(bean.getUrl());
        }
        params.put("pictures", pictures.toString());
        presenter.makeTask(params);
    }

    @Override
    public void successMakeTask(MakeTaskBean bean) {
        if (bean == null) {
            showToast("发布失败，请稍后重试");
            return;
        }
        // Remembering the task makes later submits go straight to showPay instead of creating
        // another task.
        task = bean;
        showToast("任务已创建，请支付");
        showPay();
    }

    // ------ pay ------

    private void showPay() {
        // Shows the balance from UserInfo and the amount from taskAmount, both converted from
        // 1/10000 yuan for display.
        yumoney.setText(df.format(UserInfo.balance / 10000));
        tvPayAmount.setText(String.format("支付金额：%s元", df.format(taskAmount() / 10000.0)));
        paybg.setVisibility(View.VISIBLE);
    }

    private long taskAmount() {
        // The amount is price times maxNum from the params sent to makeTask, for example 12500 × 4
        // = 50000, that is 5.00 yuan.
        return (Long) params.get("price") * (Integer) params.get("maxNum");
    }

    private void initPay() {
        // Tapping the dimmed background closes the pay sheet.
        paybg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paybg.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.yuepay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                paybg.setVisibility(View.GONE);
                // Asks the user to set a pay password only when both the stored flag and UserInfo
                // say none is set; otherwise the password pad opens empty.
                if (SPUtils.getIntValue(getContext(), "isSetPayPass", 0) == 0 && UserInfo.isSetPayPass == 0) {
                    newpwd.setVisibility(View.VISIBLE);
                } else {
                    pwdView.clear();
                    popPwd.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                paybg.setVisibility(View.GONE);
                // Alipay needs no password, so remark is sent as null.
                pay(null);
            }
        });
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                popPwd.setVisibility(View.GONE);
                // The password is sent as its MD5 digest, and the pad is cleared afterwards so the
                // digits do not stay in the view.
                pay(MD5Util.getMD5Str(pwdView.pwd()));
                pwdView.clear();
            }
        });
        pwdView.getCancelImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPwd.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newpwd.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newpwd.setVisibility(View.GONE);
                // Opens the password setup screen; the user then chooses balance payment again to
                // reach the pad.
                startActivity(new Intent(getContext(), PayPwdActivity.class));
            }
        });
    }

    /**
     * Asks the server to pay the task: by balance (payType 0, with the MD5 of the pay password
     * as remark) or for an Alipay order string (payType 1).
     */
    private void pay(String pwdMd5) {
        // Uses task, so it runs only from the pay sheet, which is shown once a task exists.
        payParams.clear();
        payParams.put("amount", taskAmount());
        payParams.put("type", PAY_TYPE_TASK);
        payParams.put("payType", payType);
        // The id and order number returned by makeTask tie the payment to this task.
        payParams.put("orderId", task.getId());
        payParams.put("orderNo", task.getOrderNo());
        payParams.put("remark", pwdMd5);
        presenter.alipay(payParams);
    }

    @Override
    public void successAlipay(final String aliOrderId) {
        // For balance payment, a successful server reply is the payment itself, so the screen
        // finishes at once.
        if (payType == 0) {
            paid();
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // handled on the main thread through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AddAdCostActivity.this);
                final PayResult payResult = new PayResult(alipay.payV2(aliOrderId, true));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = payResult.getResultStatus();
                        // 9000 paid; 8000 being confirmed; anything else not paid.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            paid();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                        } else {
                            showToast("支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the success toast and closes the screen; no further state is kept.
     */
    private void paid() {
        showToast("支付成功");
        ActivityUtils.finishActivity(mActivity);
    }

    // ------ lists ------

    @Override
    public void successHangye(List<HangyeBean> list) {
        // The list is replaced each time; a null answer leaves it empty, so the chooser shows only
        // 职业不限.
        hangyeList.clear();
        if (list != null) {
            hangyeList.addAll(list);
        }
    }

    @Override
    public void successYouhuiquanList(YouhuiquanListBean bean) {
        couponList.clear();
        if (bean != null && bean.getList() != null) {
            couponList.addAll(bean.getList());
        }
        // The empty-state text is shown only when no coupon was returned.
        tvNoCoupon.setVisibility(couponList.isEmpty() ? View.VISIBLE : View.GONE);
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // An empty message is replaced with a generic network text.
        showToast(TextUtils.isEmpty(msg) ? "网络异常，请稍后重试" : msg);
    }

    @Override
    public void onBackPressed() {
        // Back first closes all three pay overlays together; the screen is left only when none of
        // them is visible.
        if (popPwd.getVisibility() == View.VISIBLE || newpwd.getVisibility() == View.VISIBLE || paybg.getVisibility() == View.VISIBLE) {
            popPwd.setVisibility(View.GONE);
            newpwd.setVisibility(View.GONE);
            paybg.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The picked pictures; a tap removes one.
     */
    class PicAdapter extends RecyclerView.Adapter<PicAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows are loaded from picFiles with Album's loader, so the list and the adapter share
            // the same data.
            Album.getAlbumConfig().getAlbumLoader().load(holder.iv, picFiles.get(position));
            holder.iv.setContentDescription("删除图片");
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because removals shift rows; a tap during
                    // a pending layout gives NO_POSITION and is ignored.
                    int at = holder.getAdapterPosition();
                    if (at == RecyclerView.NO_POSITION) {
                        return;
                    }
                    picFiles.remove(at);
                    notifyDataSetChanged();
                    // After a removal fewer than 9 pictures remain, so the add button is shown
                    // again.
                    pickPics.setVisibility(View.VISIBLE);
                    // The shortened list is recompressed, replacing picCompressed, so its size
                    // again matches picFiles when compression finishes.
                    compress(picFiles, picCompressed);
                }
            });
        }

        @Override
        public int getItemCount() {
            return picFiles.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            ViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.iv);
            }
        }
    }

    /**
     * The business's coupons; a tap selects one to attach, a second tap on it detaches it.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
        /**
         * Whole numbers only, for example 5.0 becomes "5".
         */
        private final DecimalFormat amount = new DecimalFormat("####0");

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_youhuiquan, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final YouhuiquanListBean.ListBean bean = couponList.get(position);
            holder.item.setBackground(getResources().getDrawable(bean.isSelect() ? R.mipmap.bg_quan_sele : R.mipmap.bg_quan_unsele));
            // Coupon amounts are in 1/10000 yuan: usedAmount 50000 shows "5", and withAmount
            // 1000000 shows 满100元可用.
            holder.usedAmount.setText(amount.format(bean.getUsedAmount() / 10000d));
            holder.withAmount.setText("满" + amount.format(bean.getWithAmount() / 10000d) + "元可用");
            // Shows the first 10 characters of the end time; a null or shorter value shows
            // nothing.
            if (bean.getValidEndTime() != null && bean.getValidEndTime().length() >= 10) {
                holder.time.setText(bean.getValidEndTime().substring(0, 10) + "前使用");
            } else {
                holder.time.setText("");
            }
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is computed before all flags are cleared, so tapping the selected
                    // coupon deselects it. At most one coupon stays selected, and couponId follows
                    // it or becomes null.
                    boolean select = !bean.isSelect();
                    for (YouhuiquanListBean.ListBean b : couponList) {
                        b.setSelect(false);
                    }
                    bean.setSelect(select);
                    couponId = select ? bean.getId() : null;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return couponList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView usedAmount, withAmount, time;
            RelativeLayout item;

            ViewHolder(View itemView) {
                super(itemView);
                usedAmount = itemView.findViewById(R.id.usedAmount);
                withAmount = itemView.findViewById(R.id.withAmount);
                time = itemView.findViewById(R.id.time);
                item = itemView.findViewById(R.id.item);
            }
        }
    }
}
