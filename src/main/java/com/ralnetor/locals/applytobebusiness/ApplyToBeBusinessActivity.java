/*
 * Collects a merchant application, checks every required entry, uploads three groups of compressed
 * photos one after another, and then sends the form through the presenter. Taps all pass through
 * onViewClicked, which is guarded by canClick. Branches that open another screen leave that gate
 * closed, and onResume opens it again unless an upload is running. Picked photos are kept as album
 * files and paths, then compressed by Luban into fileList, fileList2 and fileList3 as asynchronous
 * callbacks arrive. The upload chain runs storefront, then license (both through successSubPic,
 * counted by subPicCount), then the interior batch through successSubPics, which fills params and
 * calls applyToBeBusiness.
 */
package com.ralnetor.locals.applytobebusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.PostEvent;
import com.ralnetor.locals.applytobebusiness.businesstype.BusinessTypeActivity;
import com.ralnetor.locals.area.AreaActivity;
import com.ralnetor.locals.map.TestMapActivity;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.util.SPUtils;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ApplyToBeBusinessActivity extends BaseMvpActivity<ApplyToBeBusinessPresenter> implements ApplyToBeBusinessConstract.View {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.businessScope)
    EditText businessScope;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.businessTel)
    EditText businessTel;
    @BindView(R.id.businessProfile)
    EditText businessProfile;
    @BindView(R.id.realName)
    EditText realName;
    @BindView(R.id.usci)
    EditText usci;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.city)
    LinearLayout city;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.re1)
    RelativeLayout re1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.clear1)
    ImageView clear1;
    @BindView(R.id.pickPic1)
    LinearLayout pickPic1;
    @BindView(R.id.businessType)
    LinearLayout businessType;
    @BindView(R.id.tyType)
    TextView tyType;
    @BindView(R.id.tel)
    EditText tel;
    /**
     * Discount entry. The apply branch accepts only whole numbers from 1 to 100, read with
     * Integer.parseInt.
     */
    @BindView(R.id.editzhekou)
    EditText editzhekou;
    /**
     * Fields of the final request. successSubPic adds image and businessLicense, and
     * successSubPics adds the rest before applyToBeBusiness. It is a field, so keys put during an
     * earlier attempt are still present on the next one.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Storefront slot: urlList holds the paths of mAlbumFiles, and fileList holds their compressed
     * files. The picker allows one image.
     */
    private ArrayList<String> urlList;
    /**
     * Null until the first compression succeeds, then refilled by Luban callbacks one file at a
     * time. Apply requires it to be non-null and non-empty.
     */
    private List<File> fileList;
    /**
     * Compressed interior pictures, up to nine. They are sent last as one batch under the part
     * name files.
     */
    private List<File> fileList2;
    /**
     * Compressed business-license picture. It is sent second in the chain, after the storefront.
     */
    private List<File> fileList3;
    private ArrayList<AlbumFile> mAlbumFiles;
    private ArrayList<String> urlList2;
    private ArrayList<AlbumFile> mAlbumFiles2;
    /**
     * Shows mAlbumFiles2 in the three-column grid. Tapping an item opens previewImage2 at that
     * position.
     */
    private PicBusinessAdapter picAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pickPic21)
    LinearLayout pickPic21;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.pickPic22)
    LinearLayout pickPic22;
    @BindView(R.id.pickPic23)
    LinearLayout pickPic23;
    @BindView(R.id.pickPic3)
    LinearLayout pickPic3;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.map)
    LinearLayout map;
    @BindView(R.id.tvMapPosition)
    TextView tvMapPosition;

    /**
     * Zero until the area screen returns a district. Apply rejects 0, so a pick is required.
     */
    private int districtId;
    /**
     * Zero until the category screen returns one. Apply rejects 0.
     */
    private int category;
    /**
     * Gate for onViewClicked. It is cleared on entry and set again by each branch that finishes on
     * this screen, by picker cancel and compression error callbacks, by onResume, and by onError.
     */
    private boolean canClick = true;
    /**
     * True while the upload chain is running, so onResume keeps the click gate closed.
     */
    private boolean uploading;
    /**
     * Comma-joined subcategories from the category screen. A single entry ends with a comma, which
     * is trimmed when params are built.
     */
    private String childCategory;
    private ArrayList<String> urlList3;
    private ArrayList<AlbumFile> mAlbumFiles3;
    /**
     * Only set from the map screen's result. Apply therefore needs a map pick even when lat and
     * lng were preloaded from preferences.
     */
    private String mapPosition;
    private String lat;
    private String lng = "";
    @BindView(R.id.begin)
    TextView begin;
    /**
     * 96 quarter-hour labels filled by initTime and shown by BeginTimeAdapter.
     */
    private List<String> beginTime = new ArrayList<>();
    /**
     * The last begin row tapped. It stays null until a tap, and the confirm button copies it into
     * begin.
     */
    private String beginTimeValue;
    @BindView(R.id.recyclerViewBegin)
    RecyclerView recyclerViewBegin;
    /**
     * Row index of the last begin tap. It is kept when the overlay is reopened.
     */
    private int beginSelectPosition;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.recyclerViewEnd)
    RecyclerView recyclerViewEnd;
    private int endSelectPosition;
    private String endTimeValue;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.repop)
    RelativeLayout repop;
    @BindView(R.id.llpop)
    LinearLayout llpop;
    private List<String> endTime = new ArrayList<>();
    /**
     * True only after a begin row is tapped since the overlay last opened. It gates the highlight
     * colour, so a reopened list starts unhighlighted.
     */
    private boolean beginFirst;
    private boolean endFirst;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected ApplyToBeBusinessPresenter createPresenter() {
        return new ApplyToBeBusinessPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_be_business);
        ButterKnife.bind(this);
        // Registered for PostEvent deletions from the interior grid, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        tel.setText(SharedPreferencesUtil.getUserName());//手机号和登录账号一致
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any launched screen (city, category, map, album, gallery) reopens the
        // click gate that the launching branch left closed, unless an upload chain is running.
        if (!uploading) {
            // A failed upload has already cleared uploading in onError, so this branch also
            // reopens the gate after a failure.
            canClick = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Preloaded from saved preferences with an empty default. The map result overwrites both
        // values.
        lat = SPUtils.getStringValue(this,"latitude","");
        lng = SPUtils.getStringValue(this,"longitude","");
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.finishActivity(mActivity);
            }
        });
        urlList= new ArrayList<>();
        urlList2= new ArrayList<>();
        urlList3= new ArrayList<>();
        // Three columns match the three-per-row layout that showOrGone uses for the add buttons.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        int width = 12;
        int height = 30;
        // Divider built with arguments 0, 12 and 30 for spacing between grid cells.
        Api21ItemDivider api21ItemDivider = new Api21ItemDivider(0, width, height);
        recyclerView.addItemDecoration(api21ItemDivider);
        picAdapter = new PicBusinessAdapter(ApplyToBeBusinessActivity.this.getContext(), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewImage2(position);
            }
        });
        recyclerView.setAdapter(picAdapter);

        // Only warns while typing and never blocks input. The apply branch repeats the same limits
        // and enforces them.
        editzhekou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field shows no warning. For example, 0
                // and 150 both warn, and 85 is silent.
                if (!TextUtils.isEmpty(editzhekou.getText().toString())) {
                    if (Integer.parseInt(editzhekou.getText().toString()) == 0) {
                        Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "折扣不能为0，请慎重填写！", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(editzhekou.getText().toString()) > 100){
                        Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "折扣不能大于100，请慎重填写！", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

        initTime();//初始化营业时间

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // Clearing uploading as well as canClick lets the next apply tap restart the whole chain
        // from the storefront upload.
        uploading = false;
        canClick = true;
    }

    @OnClick({R.id.apply, R.id.businessType, R.id.cancel, R.id.city, R.id.iv1, R.id.clear1, R.id.pickPic1, R.id.pickPic21, R.id.pickPic22, R.id.pickPic23, R.id.pickPic3, R.id.iv3, R.id.map,R.id.repop,R.id.begin, R.id.end, R.id.queding, R.id.llpop})
    public void onViewClicked(View view) {
        if (!canClick) {
            return;
        }
        // Closed before dispatch, so a quick second tap returns at the check above. Each branch
        // that stays on this screen reopens it itself.
        canClick = false;
        switch (view.getId()) {
            case R.id.apply:             // 提交申请
                // Checks run in a fixed order, and only the first failing one is reported. Each
                // failure shows its prompt, reopens the gate and returns without touching the
                // uploads.
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    showToast("请输入商家名称");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(businessScope.getText().toString().trim())) {
                    showToast("请输入经营范围");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString().trim())) {
                    showToast("请输入详细地址");
                    canClick = true;
                    return;
                }
                // All three must be non-empty. mapPosition is set only by the map result, so this
                // fails until a location is chosen there.
                if (TextUtils.isEmpty(mapPosition)||TextUtils.isEmpty(lat)||TextUtils.isEmpty(lng)) {
                    showToast("请选择门店定位地址");
                    canClick = true;
                    return;
                }
                if (category == 0) {
                    showToast("请选择商家类别");
                    canClick = true;
                    return;
                }
                // Discount must be present and between 1 and 100 inclusive. For example, 85
                // passes, 0 stops at the second test and 120 at the third.
                if (TextUtils.isEmpty(editzhekou.getText().toString())) {
                    Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "请填写折扣", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                } else if (Integer.parseInt(editzhekou.getText().toString()) == 0) {
                    Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "折扣不能为0，请慎重填写！", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                } else if (Integer.parseInt(editzhekou.getText().toString()) > 100){
                    Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "折扣不能大于100，请慎重填写！", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                }
                if (districtId == 0) {
                    showToast("请选择所在城市");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(businessTel.getText().toString().trim())) {
                    showToast("请输入商家对外电话");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(realName.getText().toString().trim())) {
                    showToast("请输入联系人姓名");
                    canClick = true;
                    return;
                }
                if (TextUtils.isEmpty(usci.getText().toString().trim())) {
                    showToast("请输入营业执照注册号");
                    canClick = true;
                    return;
                }
                // Phone is checked by length only: after trimming it must be exactly 11
                // characters, so 10 or 12 fail.
                if (TextUtils.isEmpty(tel.getText().toString().trim())||tel.getText().toString().trim().length()!=11) {
                    showToast("请输入手机号或手机号不正确");
                    canClick = true;
                    return;
                }

                if (!checkBox.isChecked()) {
                    showToast("请认真阅读商家合作协议并同意");
                    canClick = true;
                    return;
                }
                // The three photo lists are filled asynchronously by compression callbacks. They
                // are checked here, after all the text checks and the consent box.
                if (fileList == null||fileList.size() == 0) {
                    Toast.makeText(getContext(), "请选择门面形象图", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                }
                if (fileList2 == null||fileList2.size() ==0) {
                    Toast.makeText(getContext(), "请选择内景展示图", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                }
                if (fileList3 == null||fileList3.size() ==0) {
                    Toast.makeText(getContext(), "请选择营业执照", Toast.LENGTH_SHORT).show();
                    canClick = true;
                    return;
                }
                // Storefront parts use the form field name file, the same name used for the
                // license upload later.
                List<MultipartBody.Part> filePartList = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), requestBody);
                    filePartList.add(part);
                }
                // The gate stays closed from here until the final request succeeds or onError
                // runs. A retry after a failed step starts the chain again from the storefront.
                subPicCount = 1;
                uploading = true;
                // The chain continues in successSubPic and stops in onError. The gate stays closed
                // between those steps.
                presenter.subPic(filePartList, "OTHER");   // 先上传图片
                break;
            case R.id.cancel:
                // Hides the time overlay without copying any value.
                repop.setVisibility(View.GONE);
                canClick = true;
                break;
            case R.id.city:
                // Request code 11 pairs with result code 3 in onActivityResult. The gate stays
                // closed until onResume.
                startActivityForResult(new Intent(getContext(), AreaActivity.class), 11);
                break;
            case R.id.businessType:
                // Request code 12 pairs with result code 12 in onActivityResult.
                startActivityForResult(new Intent(getContext(), BusinessTypeActivity.class), 12);
                break;
            case R.id.iv1:
                // Previews the single storefront picture. With nothing picked, previewImage
                // reopens the gate itself.
                previewImage(0);
                break;
            case R.id.iv3:
                previewImage3(0);
                break;
            case R.id.clear1:
                // Empties all three storefront lists so the apply check fails until a new picture
                // is chosen. The add button is shown again.
                if (urlList!=null) {
                    urlList.clear();
                }
                if (mAlbumFiles!=null) {
                    mAlbumFiles.clear();
                }
                if (fileList!=null) {
                    fileList.clear();
                }
                re1.setVisibility(View.GONE);
                pickPic1.setVisibility(View.VISIBLE);
                canClick = true;
                break;
            case R.id.pickPic1:
                initPhoto();
                break;
            case R.id.pickPic21:
            // All three add buttons open the same interior picker. showOrGone decides which of
            // them is visible.
            case R.id.pickPic22:
            case R.id.pickPic23:
                initPhoto2();
                break;
            case R.id.pickPic3:
                initPhoto3();
                break;
            case R.id.map:
                // Request code 13 pairs with TestMapActivity.RESULT_POSITION in onActivityResult.
                startActivityForResult(new Intent(getContext(), TestMapActivity.class),13);
                break;
            case R.id.repop:
                repop.setVisibility(View.GONE);
                canClick = true;
                break;
            case R.id.begin://开始时间
            case R.id.end:
                // Opening the overlay from either label clears both highlight flags.
                // beginTimeValue and endTimeValue keep their earlier picks.
                beginFirst = false;
                endFirst = false;
                repop.setVisibility(View.VISIBLE);
                canClick = true;
                break;
            case R.id.queding://确定取值
                // Copies whichever values were last tapped. A side never tapped is still null,
                // which leaves its label empty, and successSubPics then omits that time.
                begin.setText(beginTimeValue);
                end.setText(endTimeValue);
                repop.setVisibility(View.GONE);
                canClick = true;
                break;
            default:
                // Ids with no branch of their own, such as llpop, only reopen the gate so taps
                // inside the overlay are swallowed.
                canClick = true;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these code pairs update state. Any other result, such as a back press, changes
        // nothing, and the gate reopens in onResume.
        if (requestCode == 11 && resultCode == 3) {
            tvCity.setText(data.getStringExtra("areaname"));
            districtId = data.getIntExtra("districtId", 0);
        } else if (requestCode == 12 && resultCode == 12) {
            // Both lists are read from the returned extras and iterated without a null check.
            List<String> type = data.getStringArrayListExtra("type");
            List<String> childCategoryList = data.getStringArrayListExtra("childCategoryList");
            category = data.getIntExtra("category", 0);
            String t = null;
            // Joins the subcategories with commas. For example, a, b and c give "a," then "a,b,"
            // then "a,b,c". A single a stays "a," until it is trimmed at submit.
            for (int i = 0; i < childCategoryList.size(); i++) {
                if (i==0) {
                    childCategory = (childCategoryList.get(i) + ",");
                } else if (i==childCategoryList.size()-1) {
                    childCategory =childCategory + (childCategoryList.get(i));
                }else{
                    childCategory = childCategory + (childCategoryList.get(i) + ",");
                }
            }
            // Same join with the 、 separator for display. Its trailing separator on a single item
            // is trimmed in the setText below.
            for (int i = 0; i < type.size(); i++) {
                if (i == 0) {
                    t = type.get(i) + "、";
                } else if (i == type.size() - 1) {
                    t = t + type.get(i);
                } else {
                    t = t + type.get(i) + "、";
                }
            }
            // 只有单个类别时末尾会多出一个分隔符
            tyType.setText(String.format("%s—%s", data.getStringExtra("typeBig"), t.endsWith("、") ? t.substring(0, t.length() - 1) : t));
        } else if (requestCode == 13 && resultCode == TestMapActivity.RESULT_POSITION) {
            // The picked address and coordinates replace the preference values read in initView.
            mapPosition = data.getStringExtra("address");
            lng = data.getStringExtra("longitude");
            lat = data.getStringExtra("latitude");
            tvMapPosition.setText(mapPosition);
        }
    }


    /**
     * Opens the storefront picker limited to one image, with the camera offered and the previous
     * pick preselected through checkedList.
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
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Swaps the add button for the preview frame, which clear1 reverses.
                        pickPic1.setVisibility(View.GONE);
                        re1.setVisibility(View.VISIBLE);
                        mAlbumFiles = result;
                        // Shows the first, and only, picked file as the thumbnail.
                        Album.getAlbumConfig().getAlbumLoader().load(iv1, mAlbumFiles.get(0));
                        // Rebuilt from the new result so urlList matches mAlbumFiles before
                        // compression starts.
                        urlList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            urlList.add(mAlbumFiles.get(i).getPath());
                        }
                        initSubmit(urlList);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        // Reopens the gate when the picker is dismissed. onResume would also
                        // reopen it on return.
                        Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    // 初始化压缩图片list
    private void initSubmit(List<String> urlList) {
        // Clears old results and then compresses every path again. Each onSuccess appends one
        // file, so fileList grows while compression runs. ignoreBy(100) leaves files of 100 KB or
        // less uncompressed.
        if (fileList != null) {
            fileList.clear();
        }
        Luban.with(this)
                .load(urlList)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Created lazily, so fileList stays null until the first successful
                        // compression.
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only reopens the gate. Files already added stay in
                        // fileList.
                        canClick = true;
                    }
                }).launch();
    }

    /**
     * With no storefront pick it shows a prompt and reopens the gate. Otherwise it opens a
     * read-only gallery at index i, and the gate reopens when this screen resumes.
     */
    private void previewImage(int i) {
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            canClick = true;
            return;
        }
        Album.galleryAlbum(getContext())
                .checkable(false)
                .checkedList(mAlbumFiles)
                .currentPosition(i)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("查看大图")
                                .build()
                )
                .start();
    }

    /**
     * Step counter for successSubPic: 1 means the returned URL is the storefront image, and any
     * other value means it is the license. The apply branch resets it to 1 before each chain.
     */
    int subPicCount = 1;
    /**
     * Interior picker with up to nine images. The previous set is preselected, so the result
     * replaces the whole list instead of adding to it.
     */
    private void initPhoto2() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(9)
                .checkedList(mAlbumFiles2)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles2 = result;
                        // The adapter's own overload that takes the new list. The grid always
                        // mirrors mAlbumFiles2.
                        picAdapter.notifyDataSetChanged(mAlbumFiles2);
                        urlList2.clear();
                        for (int i = 0; i < mAlbumFiles2.size(); i++) {
                            urlList2.add(mAlbumFiles2.get(i).getPath());
                        }
                        // The whole interior set is recompressed after every change, and fileList2
                        // is rebuilt from scratch.
                        initSubmit2(urlList2);
                        // Moves the add button to match the new count.
                        showOrGone();
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    // 初始化压缩图片list
    private void initSubmit2(List<String> urlList) {
        // Same flow as initSubmit, writing into fileList2 for the interior set.
        if (fileList2 != null) {
            fileList2.clear();
        }
        Luban.with(this)
                .load(urlList)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (fileList2 == null) {
                            fileList2 = new ArrayList<>();
                        }
                        fileList2.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reopens the gate. Interior files compressed before the failure
                        // remain in fileList2.
                        canClick = true;
                    }
                }).launch();
    }

    /**
     * Opens a read-only gallery of the interior pictures at the tapped grid position.
     */
    private void previewImage2(int i) {
        if (mAlbumFiles2 == null || mAlbumFiles2.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            canClick = true;
            return;
        }
        Album.galleryAlbum(getContext())
                .checkable(false)
                .checkedList(mAlbumFiles2)
                .currentPosition(i)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("查看大图")
                                .build()
                )
                .start();
    }

    /**
     * License picker limited to one image. The result replaces the pickPic3 button with the iv3
     * thumbnail.
     */
    private void initPhoto3() {
        Album.image(getContext())
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles3)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        pickPic3.setVisibility(View.GONE);
                        iv3.setVisibility(View.VISIBLE);
                        // Stored so that reopening the picker preselects it and previewImage3 can
                        // show it.
                        mAlbumFiles3 = result;
                        Album.getAlbumConfig().getAlbumLoader().load(iv3, mAlbumFiles3.get(0));
                        urlList3.clear();
                        for (int i = 0; i < mAlbumFiles3.size(); i++) {
                            urlList3.add(mAlbumFiles3.get(i).getPath());
                        }
                        initSubmit3(urlList3);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        Toast.makeText(ApplyToBeBusinessActivity.this.getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    // 初始化压缩图片list
    private void initSubmit3(List<String> urlList3) {
        // Same clear-then-append compression as the other slots, writing into fileList3.
        if (fileList3 != null) {
            fileList3.clear();
        }
        Luban.with(this)
                .load(urlList3)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (fileList3 == null) {
                            fileList3 = new ArrayList<>();
                        }
                        fileList3.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reopens the gate. A partial fileList3 is left as it is.
                        canClick = true;
                    }
                }).launch();
    }

    /**
     * Previews the license picture at index i. With none picked, it shows a prompt and reopens the
     * gate.
     */
    private void previewImage3(int i) {
        if (mAlbumFiles3 == null || mAlbumFiles3.size() == 0) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_LONG).show();
            canClick = true;
            return;
        }
        Album.galleryAlbum(getContext())
                .checkable(false)
                .checkedList(mAlbumFiles3)
                .currentPosition(i)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("查看大图")
                                .build()
                )
                .start();
    }

    // rv删除回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PostEvent event) {
        // The event carries the grid index to delete. mAlbumFiles2 must be non-null and the index
        // must be in range, because remove is called directly.
        int positon = event.getPositon();
        mAlbumFiles2.remove(positon);
        picAdapter.notifyDataSetChanged(mAlbumFiles2);
        urlList2.clear();
        for (int i = 0; i < mAlbumFiles2.size(); i++) {
            urlList2.add(mAlbumFiles2.get(i).getPath());
        }
        // Recompressing keeps fileList2 in step with the shortened selection. For example,
        // deleting one of four pictures leaves three in fileList2 once compression finishes.
        initSubmit2(urlList2);
        showOrGone();
    }

    private void showOrGone() {
        // The picture count chooses which of three rows (ll1 to ll3) shows an add button. The v
        // spacers pad the unused slots. For example, a count of 4 hides ll1 but keeps its space,
        // shows ll2 with v3 invisible and v4 gone, and shows pickPic22.
        switch (mAlbumFiles2.size()) {
            case 0:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                pickPic21.setVisibility(View.VISIBLE);
                break;
            case 1:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.GONE);
                pickPic21.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                v1.setVisibility(View.INVISIBLE);
                v2.setVisibility(View.INVISIBLE);
                pickPic21.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                v3.setVisibility(View.GONE);
                v4.setVisibility(View.GONE);
                pickPic22.setVisibility(View.VISIBLE);
                break;
            case 4:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                v3.setVisibility(View.INVISIBLE);
                v4.setVisibility(View.GONE);
                pickPic22.setVisibility(View.VISIBLE);
                break;
            case 5:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                v3.setVisibility(View.INVISIBLE);
                v4.setVisibility(View.INVISIBLE);
                pickPic22.setVisibility(View.VISIBLE);
                break;
            case 6:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                ll3.setVisibility(View.VISIBLE);
                v5.setVisibility(View.GONE);
                v6.setVisibility(View.GONE);
                pickPic23.setVisibility(View.VISIBLE);
                break;
            case 7:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                ll3.setVisibility(View.VISIBLE);
                v5.setVisibility(View.INVISIBLE);
                v6.setVisibility(View.GONE);
                pickPic23.setVisibility(View.VISIBLE);
                break;
            case 8:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                ll3.setVisibility(View.VISIBLE);
                v5.setVisibility(View.INVISIBLE);
                v6.setVisibility(View.INVISIBLE);
                pickPic23.setVisibility(View.VISIBLE);
                break;
            // Nine is the picker's selectCount limit, so every add row is made invisible. No add
            // button is set visible in this case.
            case 9:
                ll1.setVisibility(View.INVISIBLE);
                ll2.setVisibility(View.INVISIBLE);
                ll3.setVisibility(View.INVISIBLE);
                break;
        }
    }

    // 内景图上传成功后提交入驻申请
    @Override
    public void successSubPics(List<SubPicBean> list) {
        // An empty batch result is treated as a failed upload, which ends the chain and reopens
        // the gate.
        if (list.size() == 0) {
            showToast("图片上传失败，请稍后重试");
            uploading = false;
            canClick = true;
            return;
        }

        // Joins the uploaded URLs with commas. For example, three results u1, u2 and u3 give "u1,"
        // then "u1,u2," then "u1,u2,u3".
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                s = (list.get(i).getUrl() + ",");
            } else if (i == list.size() - 1) {
                s = s + (list.get(i).getUrl());
            } else {
                s = s + (list.get(i).getUrl() + ",");
            }
        }
        params.put("showPictures",s);
        // District and category are already known to be non-zero from the apply checks.
        params.put("district",districtId);
        params.put("category",category);
        // 只有单个子类别时末尾会多出一个逗号
        params.put("childCategory",childCategory.endsWith(",") ? childCategory.substring(0,childCategory.length()-1) : childCategory);
        params.put("name",name.getText().toString().trim());
        params.put("businessScope",businessScope.getText().toString().trim());
        params.put("address",address.getText().toString().trim());

        params.put("mapPosition",mapPosition);
        params.put("lng",lng);
        params.put("lat",lat);
        params.put("businessTel",businessTel.getText().toString().trim());
        // The profile is optional and is added only when non-empty after trimming.
        if (!TextUtils.isEmpty(businessProfile.getText().toString().trim())) {
            params.put("businessProfile",businessProfile.getText().toString().trim());
        }

        params.put("realName",realName.getText().toString().trim());
        params.put("usci",usci.getText().toString().trim());
        params.put("tel",tel.getText().toString().trim());
        //营业时间
        if (!TextUtils.isEmpty(begin.getText().toString()) && !"开始时间".equals(begin.getText().toString())) {
            // Sent only when the label holds a picked time rather than empty text or its
            // placeholder.
            params.put("openTime",begin.getText().toString());
        }
        if (!TextUtils.isEmpty(end.getText().toString()) && !"结束时间".equals(end.getText().toString())) {
            params.put("closeTime",end.getText().toString());
        }
        //折扣
        params.put("ratio",editzhekou.getText().toString());
        // The discount goes out as the raw text checked at apply. Success finishes the screen, and
        // failure comes back through onError.
        presenter.applyToBeBusiness(params);
    }

    // 单张图片上传成功后继续上传下一组图片
    @Override
    public void successSubPic(SubPicBean subPicBean) {
        // The first call carries the storefront URL and starts the license upload. A later call
        // carries the license URL and starts the interior batch through subPics under the part
        // name files. So one apply produces subPic, subPic and then subPics, in that order.
        if (subPicCount==1) {
            subPicCount++;
            params.put("image",subPicBean.getUrl());
            List<MultipartBody.Part> filePartList = new ArrayList<>();
            for (int i = 0; i < fileList3.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList3.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList3.get(i).getName(), requestBody);
                filePartList.add(part);
            }
            presenter.subPic(filePartList, "OTHER");   // 第二次上传图片
        }else{
            params.put("businessLicense",subPicBean.getUrl());
            List<MultipartBody.Part> filePartList = new ArrayList<>();
            for (int i = 0; i < fileList2.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList2.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", fileList2.get(i).getName(), requestBody);
                filePartList.add(part);
            }
            presenter.subPics(filePartList, "OTHER");   // 第三次上传图片
        }
    }

    @Override
    public void successApplyToBeBusiness(String info) {
        showToast("商家入驻申请提交成功！");
        // Finishes the activity through ActivityUtils. uploading is left set, so onResume keeps
        // the gate closed.
        ActivityUtils.finishActivity(mActivity);
    }


    /**
     * 初始化时间
     */
    private void initTime() {
        // Fills both lists with 96 labels from 00:00 to 23:45 in 15-minute steps. Index equals
        // hour times 4 plus the quarter, so 09:30 is index 38.
        beginTime.add("00:00");
        beginTime.add("00:15");
        beginTime.add("00:30");
        beginTime.add("00:45");
        beginTime.add("01:00");
        beginTime.add("01:15");
        beginTime.add("01:30");
        beginTime.add("01:45");
        beginTime.add("02:00");
        beginTime.add("02:15");
        beginTime.add("02:30");
        beginTime.add("02:45");
        beginTime.add("03:00");
        beginTime.add("03:15");
        beginTime.add("03:30");
        beginTime.add("03:45");
        beginTime.add("04:00");
        beginTime.add("04:15");
        beginTime.add("04:30");
        beginTime.add("04:45");
        beginTime.add("05:00");
        beginTime.add("05:15");
        beginTime.add("05:30");
        beginTime.add("05:45");
        beginTime.add("06:00");
        beginTime.add("06:15");
        beginTime.add("06:30");
        beginTime.add("06:45");
        beginTime.add("07:00");
        beginTime.add("07:15");
        beginTime.add("07:30");
        beginTime.add("07:45");
        beginTime.add("08:00");
        beginTime.add("08:15");
        beginTime.add("08:30");
        beginTime.add("08:45");
        beginTime.add("09:00");
        beginTime.add("09:15");
        beginTime.add("09:30");
        beginTime.add("09:45");
        beginTime.add("10:00");
        beginTime.add("10:15");
        beginTime.add("10:30");
        beginTime.add("10:45");
        beginTime.add("11:00");
        beginTime.add("11:15");
        beginTime.add("11:30");
        beginTime.add("11:45");
        beginTime.add("12:00");
        beginTime.add("12:15");
        beginTime.add("12:30");
        beginTime.add("12:45");
        beginTime.add("13:00");
        beginTime.add("13:15");
        beginTime.add("13:30");
        beginTime.add("13:45");
        beginTime.add("14:00");
        beginTime.add("14:15");
        beginTime.add("14:30");
        beginTime.add("14:45");
        beginTime.add("15:00");
        beginTime.add("15:15");
        beginTime.add("15:30");
        beginTime.add("15:45");
        beginTime.add("16:00");
        beginTime.add("16:15");
        beginTime.add("16:30");
        beginTime.add("16:45");
        beginTime.add("17:00");
        beginTime.add("17:15");
        beginTime.add("17:30");
        beginTime.add("17:45");
        beginTime.add("18:00");
        beginTime.add("18:15");
        beginTime.add("18:30");
        beginTime.add("18:45");
        beginTime.add("19:00");
        beginTime.add("19:15");
        beginTime.add("19:30");
        beginTime.add("19:45");
        beginTime.add("20:00");
        beginTime.add("20:15");
        beginTime.add("20:30");
        beginTime.add("20:45");
        beginTime.add("21:00");
        beginTime.add("21:15");
        beginTime.add("21:30");
        beginTime.add("21:45");
        beginTime.add("22:00");
        beginTime.add("22:15");
        beginTime.add("22:30");
        beginTime.add("22:45");
        beginTime.add("23:00");
        beginTime.add("23:15");
        beginTime.add("23:30");
        beginTime.add("23:45");

        // endTime mirrors beginTime entry for entry, so the same index gives the same label in
        // either list.
        endTime.add("00:00");
        endTime.add("00:15");
        endTime.add("00:30");
        endTime.add("00:45");
        endTime.add("01:00");
        endTime.add("01:15");
        endTime.add("01:30");
        endTime.add("01:45");
        endTime.add("02:00");
        endTime.add("02:15");
        endTime.add("02:30");
        endTime.add("02:45");
        endTime.add("03:00");
        endTime.add("03:15");
        endTime.add("03:30");
        endTime.add("03:45");
        endTime.add("04:00");
        endTime.add("04:15");
        endTime.add("04:30");
        endTime.add("04:45");
        endTime.add("05:00");
        endTime.add("05:15");
        endTime.add("05:30");
        endTime.add("05:45");
        endTime.add("06:00");
        endTime.add("06:15");
        endTime.add("06:30");
        endTime.add("06:45");
        endTime.add("07:00");
        endTime.add("07:15");
        endTime.add("07:30");
        endTime.add("07:45");
        endTime.add("08:00");
        endTime.add("08:15");
        endTime.add("08:30");
        endTime.add("08:45");
        endTime.add("09:00");
        endTime.add("09:15");
        endTime.add("09:30");
        endTime.add("09:45");
        endTime.add("10:00");
        endTime.add("10:15");
        endTime.add("10:30");
        endTime.add("10:45");
        endTime.add("11:00");
        endTime.add("11:15");
        endTime.add("11:30");
        endTime.add("11:45");
        endTime.add("12:00");
        endTime.add("12:15");
        endTime.add("12:30");
        endTime.add("12:45");
        endTime.add("13:00");
        endTime.add("13:15");
        endTime.add("13:30");
        endTime.add("13:45");
        endTime.add("14:00");
        endTime.add("14:15");
        endTime.add("14:30");
        endTime.add("14:45");
        endTime.add("15:00");
        endTime.add("15:15");
        endTime.add("15:30");
        endTime.add("15:45");
        endTime.add("16:00");
        endTime.add("16:15");
        endTime.add("16:30");
        endTime.add("16:45");
        endTime.add("17:00");
        endTime.add("17:15");
        endTime.add("17:30");
        endTime.add("17:45");
        endTime.add("18:00");
        endTime.add("18:15");
        endTime.add("18:30");
        endTime.add("18:45");
        endTime.add("19:00");
        endTime.add("19:15");
        endTime.add("19:30");
        endTime.add("19:45");
        endTime.add("20:00");
        endTime.add("20:15");
        endTime.add("20:30");
        endTime.add("20:45");
        endTime.add("21:00");
        endTime.add("21:15");
        endTime.add("21:30");
        endTime.add("21:45");
        endTime.add("22:00");
        endTime.add("22:15");
        endTime.add("22:30");
        endTime.add("22:45");
        endTime.add("23:00");
        endTime.add("23:15");
        endTime.add("23:30");
        endTime.add("23:45");

        // Both lists are vertical and use the same divider. Each adapter reads its own list and
        // selection fields from the activity.
        recyclerViewBegin.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerViewBegin.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        recyclerViewBegin.setAdapter(new BeginTimeAdapter());

        recyclerViewEnd.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerViewEnd.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        recyclerViewEnd.setAdapter(new EndTimeAdapter());
    }

    /**
     * Shows beginTime rows. A tap records the label and index in the activity and repaints, and
     * the confirm button later copies the label into begin.
     */
    class BeginTimeAdapter extends RecyclerView.Adapter<BeginTimeAdapter.ViewHolder> {
        @Override
        public BeginTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ApplyToBeBusinessActivity.this.getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new BeginTimeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BeginTimeAdapter.ViewHolder holder, final int position) {
            holder.text.setText(beginTime.get(position));
            // Highlights only the tapped row, and only after a tap since the overlay opened.
            // beginFirst is cleared when the overlay opens, so an old index is not shown as
            // selected.
            if (beginSelectPosition==position && beginFirst) {
                holder.text.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.text.setTextColor(getResources().getColor(R.color.text1));
            }
            // The listener is replaced on every bind, so a reused holder always reports the
            // position it is bound to now.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    beginTimeValue = beginTime.get(position);
                    beginSelectPosition = position;
                    beginFirst = true;
                    // A full refresh repaints both the old and the new highlighted rows.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return beginTime.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Filled by ButterKnife.bind in the constructor and cleared by the matching unbind.
             */
            @BindView(R.id.text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
    /**
     * Same behaviour as BeginTimeAdapter, but over endTime, endSelectPosition, endFirst and
     * endTimeValue.
     */
    class EndTimeAdapter extends RecyclerView.Adapter<EndTimeAdapter.ViewHolder> {
        @Override
        public EndTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ApplyToBeBusinessActivity.this.getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new EndTimeAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EndTimeAdapter.ViewHolder holder, final int position) {
            holder.text.setText(endTime.get(position));
            // Highlights only the tapped row after a tap since the overlay last opened.
            if (endSelectPosition==position && endFirst) {
                holder.text.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.text.setTextColor(getResources().getColor(R.color.text1));
            }
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved for the confirm button, which copies it into the end label.
                    endTimeValue = endTime.get(position);
                    endSelectPosition = position;
                    endFirst = true;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return endTime.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
