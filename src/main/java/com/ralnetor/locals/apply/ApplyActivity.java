/*
 * Collects an application form and submits it in three network steps. Toggle and sex taps, the age
 * and industry dialogs, the area screen and three text watchers fill fields. The submit branch of
 * onViewClicked checks those fields and copies them into the shared params map, next to tel, type
 * and districtId. Each side's picked image is compressed in the background into fileList or
 * fileList_another. Submit uploads the left files, successSubPic then uploads the right files, and
 * presenter.apply sends params only after both upload results arrive. The canClick flag blocks
 * taps while a dialog, picker or request is open, and the closing path, onResume or onError
 * releases it.
 */
package com.ralnetor.locals.apply;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.area.areaview.PinyinUtils;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.ralnetor.locals.webview.WebViewActivity;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyActivity extends BaseMvpActivity<ApplyPresenter> implements ApplyConstract.View {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.geren)
    TextView geren;
    @BindView(R.id.pingtai)
    TextView pingtai;
    @BindView(R.id.sex_nan)
    TextView sexNan;
    @BindView(R.id.sex_nv)
    TextView sexNv;
    @BindView(R.id.sex_all)
    TextView sexAll;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.pengyoushuliang)
    EditText pengyoushuliang;
    @BindView(R.id.lianxiren)
    EditText lianxiren;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.weixinhao)
    EditText weixinhao;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_clear)
    ImageView ivLeftClear;
    @BindView(R.id.pickPic_left)
    LinearLayout pickPicLeft;
    @BindView(R.id.re_left)
    RelativeLayout reLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right_clear)
    ImageView ivRightClear;
    @BindView(R.id.pickPic_right)
    LinearLayout pickPicRight;
    @BindView(R.id.re_right)
    RelativeLayout reRight;

    private int zhanghaoType = 1;//1 个人  2 平台
    private ArrayList<AlbumFile> mAlbumFiles;//选择的图片
    /**
     * Holds the file paths of the left-hand selection; it is rebuilt from mAlbumFiles on each pick
     * and passed to the compressor.
     */
    private ArrayList<String> urlList;
    /**
     * Holds the compressed left-hand images, filled one file at a time by the compressor's
     * callback. It stays null until the first compression succeeds, and submit refuses an empty or
     * null list.
     */
    private List<File> fileList;
    private ArrayList<AlbumFile> mAlbumFiles_another;//选择的图片
    private ArrayList<String> urlList_another;
    /**
     * Right-hand counterpart of fileList; its files are uploaded second, from successSubPic.
     */
    private List<File> fileList_another;
    /**
     * Stays null until a sex button is tapped. Submit refuses a null value, so the user must
     * choose one of the three options.
     */
    private Integer partialSex = null;   //   1  女性 2 男性
    /**
     * Index of the chosen age option, 0 to 4 for tv1 to tv5 in the age dialog. 0 is both the
     * default and the first option.
     */
    private int ageGroup = 0;
    /**
     * Tap gate for onViewClicked. A branch that finishes at once sets it back to true. Branches
     * that open a dialog, another screen or a request leave it false until the close handler,
     * onResume or onError resets it.
     */
    private boolean canClick = true;
    /**
     * The last non-empty, non-placeholder text of the friend-count field. Clearing the field does
     * not reset it, but submit checks the field text itself before using it.
     */
    private String countPengyou;
    private String realName;
    private String wechatId;
    /**
     * One map for the whole screen. initView adds tel and type, onActivityResult adds districtId,
     * submit adds the form fields, and successSubPic adds the two image URLs before the map goes
     * to presenter.apply. A later submit overwrites the same keys.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Upload counter used by successSubPic; each submit starts it at 1.
     */
    private int uploadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);
    }

    @Override
    protected ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the album, gallery or area screen runs onResume, which releases the tap
        // gate that those branches left closed.
        canClick = true;
    }

    @Override
    protected void initView() {
        urlList = new ArrayList<>();
        urlList_another = new ArrayList<>();
        // tel is read back from this view on the next line, so the text must be set first.
        phone.setText(SharedPreferencesUtil.getUserName());

        // Created before initData asks for industries, because successHangye appends to this list
        // rather than replacing it.
        list = new ArrayList<>();
        params.put("tel",phone.getText().toString());
        params.put("type",1);
        pengyoushuliang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field text is copied only when it is neither empty nor the placeholder, so
                // countPengyou keeps its last valid value.
                if(!TextUtils.isEmpty(pengyoushuliang.getText().toString())&&!"请填写".equals(pengyoushuliang.getText().toString())){
                    countPengyou = pengyoushuliang.getText().toString();
                }
            }
        });
        lianxiren.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(lianxiren.getText().toString())&&!"请填写".equals(lianxiren.getText().toString())){
                    realName = lianxiren.getText().toString();
                }
            }
        });

        weixinhao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When this watcher never stores a value, submit falls back to the phone number
                // for wechatId.
                if(!TextUtils.isEmpty(weixinhao.getText().toString())&&!"请填写微信号".equals(weixinhao.getText().toString())){
                    wechatId = weixinhao.getText().toString();
                }
            }
        });

        // The menu button opens a help page in the in-app web view, with its title and page name
        // passed as extras.
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),WebViewActivity.class)
                        .putExtra("title","操作指南")
                        .putExtra("url","sqrz-help.html")
                );
            }
        });

    }

    @Override
    protected void initData() {
        presenter.hangye();
    }

    @Override
    public void onError(String msg) {
        // Shows the presenter's error and releases the tap gate. A failed upload or apply leaves
        // the submit branch's gate closed until this runs.
        showToast(msg);
        canClick = true;
    }

    /**
     * Opens the album picker for the left image. selectCount(1) limits the choice to one picture,
     * and the current selection is pre-checked.
     */
    private void initPhoto() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                ).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result) {
                // Swaps the empty picker for the preview frame, then shows the first chosen file
                // in ivLeft.
                pickPicLeft.setVisibility(View.GONE);
                reLeft.setVisibility(View.VISIBLE);
                mAlbumFiles = result;
                Album.getAlbumConfig().getAlbumLoader().load(ivLeft,mAlbumFiles.get(0));
                // The old paths are cleared so a new pick replaces the earlier one instead of
                // adding to it.
                urlList.clear();
                for (int i = 0; i < mAlbumFiles.size(); i++) {
                    urlList.add(mAlbumFiles.get(i).getPath());
                }
                // Compression starts at once after the pick. Submit can only proceed after at
                // least one compressed file has reached fileList.
                initSubmit(urlList);
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }
    /**
     * Compresses the given image paths asynchronously with Luban. Each compressed file is appended
     * to fileList in onSuccess.
     */
    private void initSubmit(List<String> list) {
        // Clearing first makes a new pick replace the earlier compressed file. On the very first
        // pick the list is still null and is created in onSuccess.
        if (fileList != null) {
            fileList.clear();
        }
        Luban.with(ApplyActivity.this)
                .load(list)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }).launch();
    }

    /**
     * Opens a read-only gallery of the left selection at the given index, or shows a toast when
     * nothing is selected.
     */
    private void previewImage(int currentPosition) {
        if (mAlbumFiles != null && mAlbumFiles.size() != 0) {
            Album.galleryAlbum(getContext())
                    .checkable(false)
                    .checkedList(mAlbumFiles)
                    .currentPosition(currentPosition)
                    .widget(
                            Widget.newDarkBuilder(getContext())
                                    .title("请选择图片")
                                    .build()
                    )
                    .start();
        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same picker flow as initPhoto, for the right-hand image. It fills mAlbumFiles_another and
     * urlList_another and shows the image in ivRight.
     */
    private void initPhoto2() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles_another)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                ).onResult(new Action<ArrayList<AlbumFile>>() {
            @Override
            public void onAction(ArrayList<AlbumFile> result) {
                pickPicRight.setVisibility(View.GONE);
                reRight.setVisibility(View.VISIBLE);
                mAlbumFiles_another = result;
                Album.getAlbumConfig().getAlbumLoader().load(ivRight,mAlbumFiles_another.get(0));
                urlList_another.clear();
                for (int i = 0; i < mAlbumFiles_another.size(); i++) {
                    urlList_another.add(mAlbumFiles_another.get(i).getPath());
                }
                initSubmit2(urlList_another);
            }
        }).onCancel(new Action<String>() {
            @Override
            public void onAction(String result) {
                Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
            }
        }).start();
    }
    /**
     * Right-hand counterpart of initSubmit: it compresses into fileList_another, which
     * successSubPic uploads second.
     */
    private void initSubmit2(List<String> list) {
        if (fileList_another != null) {
            fileList_another.clear();
        }
        Luban.with(ApplyActivity.this)
                .load(list)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (fileList_another == null) {
                            fileList_another = new ArrayList<>();
                        }
                        fileList_another.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                }).launch();
    }

    /**
     * Read-only gallery for the right-hand selection; it mirrors previewImage.
     */
    private void previewImage2(int currentPosition) {
        if (mAlbumFiles_another != null && mAlbumFiles_another.size() != 0) {
            Album.galleryAlbum(getContext())
                    .checkable(false)
                    .checkedList(mAlbumFiles_another)
                    .currentPosition(currentPosition)
                    .widget(
                            Widget.newDarkBuilder(getContext())
                                    .title("请选择图片")
                                    .build()
                    )
                    .start();
        } else {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.fl_back, R.id.geren, R.id.pingtai, R.id.tv_age, R.id.tv_area, R.id.tv_work, R.id.sex_nan, R.id.sex_nv, R.id.sex_all, R.id.iv_left, R.id.iv_left_clear, R.id.pickPic_left, R.id.iv_right, R.id.iv_right_clear, R.id.pickPic_right,R.id.submit})
    public void onViewClicked(View view) {
        // The gate is closed before the switch, so a quick second tap does nothing until the
        // chosen branch, or whatever it opened, sets canClick back to true.
        if (canClick) {
            canClick = false;
            switch (view.getId()) {
                case R.id.fl_back:
                    ActivityUtils.finishActivity(mActivity);
                    break;
                case R.id.geren:
                    // Records the account type and flips the two toggle styles. The value is
                    // copied into params at submit, so the last toggle before submit wins.
                    zhanghaoType = 1;
                    pingtai.setTextColor(getResources().getColor(R.color.test3));
                    geren.setTextColor(getResources().getColor(R.color.white));
                    geren.setBackground(getResources().getDrawable(R.drawable.bg_four_yellow));
                    pingtai.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    canClick = true;
                    break;
                case R.id.pingtai:
                    zhanghaoType = 2;
                    geren.setTextColor(getResources().getColor(R.color.test3));
                    pingtai.setTextColor(getResources().getColor(R.color.white));
                    pingtai.setBackground(getResources().getDrawable(R.drawable.bg_four_yellow));
                    geren.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    canClick = true;
                    break;
                //年龄
                case R.id.tv_age:
                    // The gate stays closed while the dialog is open; confirm, cancel, re and a
                    // back-key or outside cancel each reopen it.
                    ageDialog();
                    break;
                //地区
                case R.id.tv_area:
                    // Request code 3 must match the check in onActivityResult.
                    startActivityForResult(new Intent(getContext(), AreaActivity.class), 3);
                    break;
                //行业
                case R.id.tv_work:
                    // The dialog shows hangyeAdapter, which exists only after successHangye has
                    // run.
                    hangyeDialog();
                    break;
                case R.id.sex_nan:
                    sexNan.setTextColor(getResources().getColor(R.color.app));
                    sexNv.setTextColor(getResources().getColor(R.color.test3));
                    sexNan.setBackground(getResources().getDrawable(R.mipmap.sex_select));
                    sexNv.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    sexAll.setTextColor(getResources().getColor(R.color.test3));
                    sexAll.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    // Each sex button styles itself as selected, resets the other two, and stores
                    // its code: sex_nan 2, sex_nv 1, sex_all 0.
                    partialSex = 2;
                    canClick = true;
                    break;
                case R.id.sex_nv:
                    sexNv.setTextColor(getResources().getColor(R.color.app));
                    sexNan.setTextColor(getResources().getColor(R.color.test3));
                    sexNv.setBackground(getResources().getDrawable(R.mipmap.sex_select));
                    sexNan.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    sexAll.setTextColor(getResources().getColor(R.color.test3));
                    sexAll.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    partialSex = 1;
                    canClick = true;
                    break;
                // 不限: 0, as the ad-task list reads partialSex
                case R.id.sex_all:
                    sexAll.setTextColor(getResources().getColor(R.color.app));
                    sexNan.setTextColor(getResources().getColor(R.color.test3));
                    sexNv.setTextColor(getResources().getColor(R.color.test3));
                    sexAll.setBackground(getResources().getDrawable(R.mipmap.sex_select));
                    sexNan.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    sexNv.setBackground(getResources().getDrawable(R.drawable.bg_line_grey_four));
                    partialSex = 0;
                    canClick = true;
                    break;
                case R.id.iv_left:
                    previewImage(0);
                    break;
                case R.id.iv_left_clear:
                    // Drops the compressed files, the paths and the album selection, then shows
                    // the picker again. The next pick therefore starts with nothing checked.
                    if (fileList != null) {
                        fileList.clear();
                    }
                    urlList.clear();
                    mAlbumFiles.clear();
                    reLeft.setVisibility(View.GONE);
                    pickPicLeft.setVisibility(View.VISIBLE);
                    canClick = true;
                    break;
                case R.id.pickPic_left:
                    initPhoto();
                    break;
                case R.id.iv_right:
                    previewImage2(0);
                    break;
                case R.id.iv_right_clear:
                    if (fileList_another != null) {
                        fileList_another.clear();
                    }
                    urlList_another.clear();
                    mAlbumFiles_another.clear();
                    reRight.setVisibility(View.GONE);
                    pickPicRight.setVisibility(View.VISIBLE);
                    canClick = true;
                    break;
                case R.id.pickPic_right:
                    initPhoto2();
                    break;

                case R.id.submit:
                    // The checks below run in order, and the first failure shows its toast,
                    // reopens the gate and returns. For example, with sex and age chosen but the
                    // friend-count field empty, only "请输入好友数量！" appears and no request is made.
                    params.put("type", zhanghaoType);
                    if(partialSex==null){
                        showToast("请选择好友性别偏向！");
                        canClick = true;
                        return;
                    }else {
                        params.put("partialSex",partialSex);
                    }
                    // The check uses the age text rather than ageGroup, because ageGroup is 0 both
                    // before any choice and for the first option. Only ages tells the two cases
                    // apart.
                    if(TextUtils.isEmpty(ages)){
                        showToast("请选择合适的年龄段！");
                        canClick = true;
                        return;
                    }else {
                        params.put("ageGroup",ageGroup);
                    }
                    if(TextUtils.isEmpty(pengyoushuliang.getText().toString())||"请填写".equals(pengyoushuliang.getText().toString())){
                        showToast("请输入好友数量！");
                        canClick = true;
                        return;
                    }else {
                        // The value comes from the text watcher, which holds the same text as the
                        // field once the check above has passed.
                        params.put("friendCount",countPengyou);
                    }
                    if(TextUtils.isEmpty(lianxiren.getText().toString())||"请填写".equals(lianxiren.getText().toString())){
                        showToast("请输入联系人！");
                        canClick = true;
                        return;
                    }else {
                        params.put("realName",realName);
                    }

                    // works and workId are set together when an industry row is tapped, so a
                    // non-empty works means workId was set too.
                    if(TextUtils.isEmpty(works)){
                        showToast("请选择行业！");
                        canClick = true;
                        return;
                    }else {
                        params.put("professionId",workId);
                    }
                    // An empty or placeholder WeChat field is not an error: the phone number shown
                    // at the top is sent as wechatId instead.
                    if(TextUtils.isEmpty(weixinhao.getText().toString())||"请填写微信号".equals(weixinhao.getText().toString())){
                        params.put("wechatId",phone.getText().toString());
                    }else {
                        params.put("wechatId",wechatId);
                    }

                    // Both images must have finished compressing. A compression that is still
                    // running or has failed leaves its list empty and gives the same toast as no
                    // selection.
                    if (fileList != null && fileList.size() != 0) {
                    } else {
                        showToast("请选择图片！");
                        canClick = true;
                        return;
                    }
                    if (fileList_another != null && fileList_another.size() != 0) {
                    }else {
                        showToast("请选择图片！");
                        canClick = true;
                        return;
                    }

                    // Each compressed left file becomes a multipart part named "file" that carries
                    // its own file name.
                    List<MultipartBody.Part> parts = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), body);
                        parts.add(part);
                    }
                    // a retry after a failed upload or refusal starts the counting again
                    uploadCount = 1;
                    // The gate stays closed after this call. onError reopens it, and successApply
                    // closes the screen.
                    presenter.subPic(parts, "WECHAT_AUTH");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the area screen opened with request code 3 that also returns result
        // code 3 is used; any other result leaves the area unchanged.
        if (requestCode == 3 && resultCode == 3) {
            // districtId enters params only here, so the map has no districtId until an area has
            // been returned.
            districtId = data.getIntExtra("districtId", 0);
            tvArea.setText(data.getStringExtra("areaname"));
            params.put("districtId",districtId);
        }
    }

    private int districtId = 0;
    /**
     * The industry list that the adapter shows; successHangye fills it, and the adapter reads it
     * both as its data and for its item count.
     */
    private List<HangyeBean> list;
    /**
     * Set by an industry row tap and sent as professionId; the hangye dialog restores it on
     * cancel.
     */
    Long workId;
    /**
     * works is the chosen industry name and ages the chosen age text. Submit tests both for
     * emptiness to see whether a choice was made.
     */
    String works;String ages;
    private HangyeAdapter hangyeAdapter;

    @Override
    public void successHangye(List<HangyeBean> list) {
        // The results are appended, and the new adapter wraps the same list object. The adapter's
        // data and the outer list used by getItemCount are therefore one list.
        this.list.addAll(list);
        hangyeAdapter = new HangyeAdapter(this.list);
    }

    /**
     * Upload results arrive one at a time, and uploadCount counts them. uploadCount starts at 1, so
     * the first result takes it to 2 and is stored as "qrcode", and then the right-hand images are
     * uploaded.
     * The second result takes it to 3 and is stored as "friendCapture", and then the collected
     * params are sent with presenter.apply. Submit sets uploadCount back to 1.
     */
    @Override
    public void successSubPic(SubPicBean bean){
        uploadCount++;
        if (uploadCount == 2) {
            params.put("qrcode", bean.getUrl());
        } else {
            params.put("friendCapture", bean.getUrl());
        }
        if (uploadCount < 3) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // The second upload sends the right-hand files, which submit has already checked are
            // present.
            for (int i = 0; i < fileList_another.size(); i++) {
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), fileList_another.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList_another.get(i).getName(), body);
                parts.add(part);
            }
            presenter.subPic(parts, "WECHAT_AUTH");
        } else {
            // Runs on the second upload result, once params holds both qrcode and friendCapture.
            presenter.apply(params);
        }
    }

    @Override
    public void successApply(String msg) {
        // The server message is not shown; a fixed success toast is shown and the screen is
        // closed.
        showToast("微信入驻申请提交成功！");
        ActivityUtils.finishActivity(mActivity);
    }

    MyDialog mMyDialog;
    /**
     * Shows the five age options; a tap on one stores its text in ages and its index in ageGroup
     * at once, before confirm.
     */
    public void ageDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_age, null);
        // Snapshots the current choice, so every way of leaving without confirming can undo the
        // taps made in the dialog.
        final String oldAges = ages;
        final int oldAgeGroup = ageGroup;
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv3 = view.findViewById(R.id.tv3);
        TextView tv4 = view.findViewById(R.id.tv4);
        TextView tv5 = view.findViewById(R.id.tv5);

        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);

        // Each option colors itself with the app color, grays the other four, and sets ageGroup to
        // its position: tv1 0, tv2 1, tv3 2, tv4 3, tv5 4.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(getResources().getColor(R.color.app));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                tv4.setTextColor(getResources().getColor(R.color.test1));
                tv5.setTextColor(getResources().getColor(R.color.test1));
                ages = tv1.getText().toString();
                ageGroup = 0;
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.app));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                tv4.setTextColor(getResources().getColor(R.color.test1));
                tv5.setTextColor(getResources().getColor(R.color.test1));
                ages = tv2.getText().toString();
                ageGroup = 1;
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv3.setTextColor(getResources().getColor(R.color.app));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                tv4.setTextColor(getResources().getColor(R.color.test1));
                tv5.setTextColor(getResources().getColor(R.color.test1));
                ages = tv3.getText().toString();
                ageGroup = 2;
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv4.setTextColor(getResources().getColor(R.color.app));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                tv5.setTextColor(getResources().getColor(R.color.test1));
                ages = tv4.getText().toString();
                ageGroup = 3;
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv5.setTextColor(getResources().getColor(R.color.app));
                tv2.setTextColor(getResources().getColor(R.color.test1));
                tv3.setTextColor(getResources().getColor(R.color.test1));
                tv4.setTextColor(getResources().getColor(R.color.test1));
                tv1.setTextColor(getResources().getColor(R.color.test1));
                ages = tv5.getText().toString();
                ageGroup = 4;
            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires a choice. It then writes the text to tvAge, closes and clears
                // the dialog, and reopens the tap gate. Without a choice a toast is shown and the
                // dialog stays open.
                if (!TextUtils.isEmpty(ages)){
                    tvAge.setText(ages);
                    mMyDialog.dismiss();
                    mMyDialog = null;
                    canClick = true;
                }else {
                    showToast("请选择适合的年龄段！");
                }
            }
        });
        // Cancel restores the age chosen before the dialog opened and re-enables taps.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ages = oldAges;
                ageGroup = oldAgeGroup;
                mMyDialog.dismiss();
                mMyDialog = null;
                canClick = true;
            }
        });

        // A tap on re1 only reopens the tap gate; the dialog stays open and the choice is kept.
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        // A tap on re acts like cancel: the snapshot is restored, and the dialog is closed and
        // cleared.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ages = oldAges;
                ageGroup = oldAgeGroup;
                mMyDialog.dismiss();
                mMyDialog = null;
                canClick = true;
            }
        });

        // The dialog is created only when the field is null; confirm, cancel, re and a back-key
        // or outside cancel each set it back to null.
        if (mMyDialog == null) {
            mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            mMyDialog.setCanceledOnTouchOutside(true);
            // The cancel listener restores the snapshot without calling dismiss, since the dialog
            // is already closing.
            mMyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ages = oldAges;
                    ageGroup = oldAgeGroup;
                    mMyDialog = null;
                    canClick = true;
                }
            });
        }
        mMyDialog.show();
    }
    MyDialog hangyeDialog;
    /**
     * Same flow as ageDialog, but the rows come from hangyeAdapter. A row tap sets works and
     * workId, and the buttons confirm or restore them.
     */
    public void hangyeDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        // Snapshot of the industry choice, restored by cancel, by a tap on re and by a back-key or
        // outside cancel.
        final String oldWorks = works;
        final Long oldWorkId = workId;
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("请选择所属行业");

        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(ApplyActivity.this, LinearLayoutManager.VERTICAL,3,getResources().getColor(R.color.divider)));
        // The adapter object is reused on every opening, so the row marked by an earlier tap keeps
        // its highlight.
        recyclerView.setAdapter(hangyeAdapter);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a tapped industry. It then writes the name to tvWork and closes
                // and clears the dialog; otherwise a toast is shown and the dialog stays open.
                if (!TextUtils.isEmpty(works)){
                    tvWork.setText(works);
                    hangyeDialog.dismiss();
                    hangyeDialog = null;
                    canClick = true;
                }else {
                    showToast("请选择行业！");
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores the industry chosen before the dialog opened and re-enables taps.
                works = oldWorks;
                workId = oldWorkId;
                hangyeDialog.dismiss();
                hangyeDialog = null;
                canClick = true;
            }
        });

        // As in the age dialog, a tap on re1 only reopens the tap gate and leaves the dialog open.
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canClick = true;
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                works = oldWorks;
                workId = oldWorkId;
                hangyeDialog.dismiss();
                hangyeDialog = null;
                canClick = true;
            }
        });

        // Created only when the field is null. Confirm, cancel, re and the cancel listener all set
        // it back to null, so the next call builds a new dialog.
        if (hangyeDialog == null) {
            hangyeDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            hangyeDialog.setCancelable(true);
            hangyeDialog.setCanceledOnTouchOutside(true);
            hangyeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    works = oldWorks;
                    workId = oldWorkId;
                    hangyeDialog = null;
                    canClick = true;
                }
            });
        }
        hangyeDialog.show();
    }

    /**
     * Lists industries by name and marks the tapped one. The tag on each bean holds the marked
     * state, so the highlight lasts as long as the bean list.
     */
    class HangyeAdapter extends RecyclerView.Adapter<HangyeAdapter.ViewHolder> {
        private List<HangyeBean> data;

        /**
         * Replaces the data and redraws every row, which is how a tap changes the highlighted row.
         */
        public void updata(List<HangyeBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public HangyeAdapter(List<HangyeBean> data) {
            this.data = data;
        }

        @Override
        public HangyeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_string, parent, false);
            return new HangyeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HangyeAdapter.ViewHolder holder, final int position) {
            // A tagged row is drawn in the app color and every other row in the neutral color.
            holder.tv.setText(data.get(position).getName());
            if (data.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly one bean ends up tagged: the tapped position is set to true and
                    // every other position to false. For example, a tap on row 2 of 5 leaves only
                    // index 2 tagged.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setTag(true);
                        } else {
                            data.get(i).setTag(false);
                        }
                    }
                    // The chosen name and id go straight into the activity's fields, and confirm
                    // or cancel in hangyeDialog later keeps or undoes them.
                    works = data.get(position).getName();
                    workId = data.get(position).getId();
                    updata(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer list, which is the same object as data because successHangye builds
            // the adapter over it.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Builds area beans from names. Each bean gets the name and the upper-cased first letter of
     * its pinyin, or "#" when that letter is not A to Z.
     */
    private List<AreaBean> filledData(List<String> date) {
        List<AreaBean> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            AreaBean sb = new AreaBean();
            sb.setName(date.get(i));
            String pinyin = PinyinUtils.getPingYin(date.get(i));
            // Only the first character of the pinyin is used. A name whose pinyin starts with "b"
            // is filed under "B"; one that starts with a digit goes under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sb.setFirstLetter(sortString.toUpperCase());
            } else {
                sb.setFirstLetter("#");
            }
            mSortList.add(sb);
        }
        return mSortList;
    }

    @Override
    public Context getContext() {
        // The activity serves as its own context for the dialogs, pickers, adapter inflation and
        // intents above.
        return this;
    }
}
