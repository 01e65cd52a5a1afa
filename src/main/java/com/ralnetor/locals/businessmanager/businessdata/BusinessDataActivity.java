/*
 * Lets a business view its stored profile and change its phone number, discount, opening hours and
 * display pictures, then submit only what changed. initData asks the presenter for the details,
 * and successBusinessDetail fills the views and keeps the server values in kaishishijian,
 * jieshushijian, zhekou and shouji; the apply handler later compares these with the views to fill
 * params. Picked pictures are compressed into per-slot file lists, and apply uploads them one slot
 * at a time: the pickPic1 picture through subPic, then each extra slot through subPics.
 * successSubPic and successSubPics start the next pending upload until none is left, then call
 * changeBusinessData, whose success closes the screen. A popup with two lists of quarter-hour
 * times sets the opening and closing labels.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpActivity;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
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

/**
 * Picture slots come in parallel sets of fields. Slot 1 uses mAlbumFiles, urlList, fileList, iv1,
 * re1 and pickPic1. Extra slot N, for N from 2 to 7, uses mAlbumFilesN, urlListN and fileListN, is
 * opened by pickPic2(N-1), and shows its pick in iv2(N-1) inside frame riv(N-1). For example, slot
 * 4 is opened by pickPic23 and drawn in iv23 inside riv3. In every slot, the album list holds the
 * pick, the url list holds its file paths, and the file list holds the compressed files that apply
 * uploads.
 */
public class BusinessDataActivity extends BaseMvpActivity<BusinessDataPresenter> implements BusinessDataConstract.View {

    @BindView(R.id.pickPic1)
    LinearLayout pickPic1;
    @BindView(R.id.clear1)
    ImageView clear1;
    @BindView(R.id.re1)
    RelativeLayout re1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.businessScope)
    TextView businessScope;
    @BindView(R.id.tyBusinessType)
    TextView tyBusinessType;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tvMapPosition)
    TextView tvMapPosition;
    @BindView(R.id.businessTel)
    EditText businessTel;
    @BindView(R.id.businessProfile)
    TextView businessProfile;
    @BindView(R.id.realName)
    TextView realName;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.editzhekou)
    EditText editzhekou;
    @BindView(R.id.usci)
    TextView usci;
    @BindView(R.id.apply)
    TextView apply;
    /**
     * Compressed files for slot 1. It is null until Luban first reports a file, and initSubmit
     * clears it before each new compression. It fills asynchronously, so apply and the callbacks
     * test for both null and a size above zero before building parts from it.
     */
    private List<File> fileList;
    /**
     * The last pick for slot 1. apply reads it only to decide whether any upload is pending. The
     * bytes it sends come from fileList, not from this list.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    private ArrayList<String> urlList;
    @BindView(R.id.pickPic21)
    LinearLayout pickPic21;
    @BindView(R.id.pickPic22)
    LinearLayout pickPic22;
    @BindView(R.id.pickPic23)
    LinearLayout pickPic23;
    @BindView(R.id.pickPic24)
    LinearLayout pickPic24;
    @BindView(R.id.pickPic25)
    LinearLayout pickPic25;
    @BindView(R.id.pickPic26)
    LinearLayout pickPic26;
    @BindView(R.id.pickPic27)
    LinearLayout pickPic27;
    @BindView(R.id.pickPic28)
    LinearLayout pickPic28;
    @BindView(R.id.pickPic29)
    LinearLayout pickPic29;
    /**
     * Picks for extra slots 2 to 7. clear21 and clear22 set slots 2 and 3 back to null. An empty
     * or null list here means apply has no pending pick for that slot.
     */
    private ArrayList<AlbumFile> mAlbumFiles2;
    private ArrayList<AlbumFile> mAlbumFiles3;
    private ArrayList<AlbumFile> mAlbumFiles4;
    private ArrayList<AlbumFile> mAlbumFiles5;
    private ArrayList<AlbumFile> mAlbumFiles6;
    private ArrayList<AlbumFile> mAlbumFiles7;
    /**
     * Paths of each extra slot's pick, which are handed to Luban. initView creates all of them, so
     * the onResult handlers can clear them without a null check.
     */
    private ArrayList<String> urlList2;
    private ArrayList<String> urlList3;
    private ArrayList<String> urlList4;
    private ArrayList<String> urlList5;
    private ArrayList<String> urlList6;
    private ArrayList<String> urlList7;
    /**
     * Compressed files for extra slots 2 to 7. successSubPics sets each one to null after its
     * upload returns, and this is what moves the upload chain on to the next slot. A slot that is
     * still non-empty here is sent again by the next apply tap.
     */
    private List<File> fileList2;
    private List<File> fileList3;
    private List<File> fileList4;
    private List<File> fileList5;
    private List<File> fileList6;
    private List<File> fileList7;

    @BindView(R.id.iv21)
    ImageView iv21;
    @BindView(R.id.iv22)
    ImageView iv22;
    @BindView(R.id.iv23)
    ImageView iv23;
    @BindView(R.id.iv24)
    ImageView iv24;
    @BindView(R.id.iv25)
    ImageView iv25;
    @BindView(R.id.iv26)
    ImageView iv26;
    @BindView(R.id.iv27)
    ImageView iv27;
    @BindView(R.id.iv28)
    ImageView iv28;
    @BindView(R.id.iv29)
    ImageView iv29;
    @BindView(R.id.clear21)
    ImageView clear21;
    @BindView(R.id.clear22)
    ImageView clear22;
    @BindView(R.id.clear23)
    ImageView clear23;
    @BindView(R.id.clear24)
    ImageView clear24;
    @BindView(R.id.clear25)
    ImageView clear25;
    @BindView(R.id.clear26)
    ImageView clear26;
    @BindView(R.id.clear27)
    ImageView clear27;
    @BindView(R.id.clear28)
    ImageView clear28;
    @BindView(R.id.clear29)
    ImageView clear29;
    @BindView(R.id.riv1)
    RelativeLayout riv1;
    @BindView(R.id.riv2)
    RelativeLayout riv2;
    @BindView(R.id.riv3)
    RelativeLayout riv3;
    @BindView(R.id.riv4)
    RelativeLayout riv4;
    @BindView(R.id.riv5)
    RelativeLayout riv5;
    @BindView(R.id.riv6)
    RelativeLayout riv6;
    @BindView(R.id.riv7)
    RelativeLayout riv7;
    @BindView(R.id.riv8)
    RelativeLayout riv8;
    @BindView(R.id.riv9)
    RelativeLayout riv9;
    @BindView(R.id.llpop)
    LinearLayout llpop;
    @BindView(R.id.begin)
    TextView begin;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.businessTime)
    LinearLayout businessTime;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.recyclerViewBegin)
    RecyclerView recyclerViewBegin;
    @BindView(R.id.recyclerViewEnd)
    RecyclerView recyclerViewEnd;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.repop)
    RelativeLayout repop;
    /**
     * Server open and close times from the last detail load. They may be null or empty, and then
     * the labels keep their placeholder text.
     */
    String kaishishijian;
    String jieshushijian;
    /**
     * Discount as text from the server. It stays null until successBusinessDetail runs, and apply
     * ignores taps while it is null.
     */
    String zhekou;
    /**
     * Business phone from the server, with null turned into "" so that an empty, untouched field
     * compares equal in apply.
     */
    String shouji;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /**
     * Full URLs of the display pictures loaded from the server, in server order. Index i is shown
     * in iv2(i+1). Nothing in this class changes the list after loading, so it is the baseline
     * that listPicAnother is compared against.
     */
    ArrayList<String> listPic = new ArrayList<>();
    /**
     * The server pictures the user still keeps. It starts as a copy of listPic, and the clear
     * handlers of the extra slots remove entries from it. It only shrinks, so a size that differs
     * from listPic means at least one picture was removed.
     */
    ArrayList<String> listPicAnother = new ArrayList<>();
    private int id;
    private boolean canClick = true;
    private String city;
    /**
     * The 96 quarter-hour labels that back the two time lists. initTime fills them before the
     * adapters are attached.
     */
    private List<String> beginTime = new ArrayList<>();
    private List<String> endTime = new ArrayList<>();
    /**
     * The last rows tapped in each list. They stay null until a tap and keep their value when the
     * popup closes, so pressing queding without a new tap applies the earlier choice again.
     */
    private String beginTimeValue;
    private String endTimeValue;
    /**
     * Row indexes that are highlighted. Both default to 0, so the flags below must also be true
     * before row 0 shows as selected.
     */
    private int beginSelectPosition;
    private int endSelectPosition;
    /**
     * These become true once a row of that list is tapped, and opening the popup resets them.
     * Together with the select positions they decide which row is drawn in the highlight colour.
     */
    private boolean beginFirst;
    private boolean endFirst;
    /**
     * The fields for changeBusinessData, collected over one apply tap and its upload callbacks.
     * Nothing clears it, so keys put during an earlier tap are still present when apply is tapped
     * again.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Area code from the intent, with a default of 100000 when the extra is absent. initCity
     * matches it against CityList.
     */
    private int areaCode;
    /**
     * Holds 0 or 1. It lets successSubPics copy the kept server pictures into showPictureUrls on
     * its first call only, so later calls in the same chain only append the new URLs.
     */
    int urlPrefixAdded = 0;  //判断URL是否已经存储
    /**
     * Picture paths to join into "showPictures". The apply branches without uploads clear it and
     * rebuild it, while successSubPics appends to it across calls.
     */
    List<String> showPictureUrls = new ArrayList<>();  //往里传的凭证图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_data);
        // ButterKnife resolves the @BindView ids against the content view, so this bind has to
        // follow setContentView. Otherwise every bound view would stay null.
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        canClick = true;
    }

    @Override
    protected void initView() {
        // All url lists are created before any listener is set, because the album result handlers
        // call clear on them.
        urlList = new ArrayList<>();

        urlList2 = new ArrayList<>();
        urlList3 = new ArrayList<>();
        urlList4 = new ArrayList<>();
        urlList5 = new ArrayList<>();
        urlList6 = new ArrayList<>();
        urlList7 = new ArrayList<>();

        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(BusinessDataActivity.this);
            }
        });

        id = getIntent().getIntExtra("id",0);
        // If no "areaCode" extra was passed, the code 100000 is used, and initCity shows whichever
        // city carries that code.
        areaCode = getIntent().getIntExtra("areaCode",100000);

        // These three steps run in this order: the city label, then the time lists and their
        // adapters, then every click listener.
        initCity();

        initTime();

        initClick();
    }

    /**
     * Connects the time popup, the slot 1 picker and its clear, the apply submission, and the
     * pickers and clears of the extra slots.
     */
    private void initClick() {
        begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the popup from either label resets both highlight flags, so no row is
                // drawn as chosen on the next bind. beginTimeValue and endTimeValue are kept, so
                // queding can still apply them.
                beginFirst = false;
                endFirst = false;
                repop.setVisibility(View.VISIBLE);
                canClick = true;
            }
        });

        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginFirst = false;
                endFirst = false;
                repop.setVisibility(View.VISIBLE);
                canClick = true;
            }
        });

        // Tapping the popup container closes it without copying any value to the labels, the same
        // as cancel.
        repop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repop.setVisibility(View.GONE);
                canClick = true;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repop.setVisibility(View.GONE);
                canClick = true;
            }
        });

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the last tapped rows into the labels; a list not tapped yet leaves its
                // label as it was.
                if (beginTimeValue != null)
                    begin.setText(beginTimeValue);
                if (endTimeValue != null)
                    end.setText(endTimeValue);
                repop.setVisibility(View.GONE);
                canClick = true;
            }
        });

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the album picker for slot 1. Compression starts as soon as a picture is chosen.
        pickPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto();
            }
        });

        clear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying all three slot 1 lists makes apply's pending-pick checks skip this
                // slot. The frame is hidden and the add button shown again.
                if (urlList != null)
                    urlList.clear();
                if (mAlbumFiles != null)
                mAlbumFiles.clear();
                if (fileList != null) {
                    fileList.clear();
                }
                re1.setVisibility(View.GONE);
                pickPic1.setVisibility(View.VISIBLE);
            }
        });

        // apply has three top-level paths. The first runs when the phone, the discount or a time
        // the server already had has changed. The second runs when only new pictures are pending.
        // The last runs when there are no picks, and sends removed pictures or times that differ
        // from the placeholders. Any path with a pending pick only starts the upload, and the
        // callbacks later submit params.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zhekou is null until the details have loaded, so a tap before that does nothing.
                // zhekou and shouji are set together, which means shouji is non-null from here on.
                if (zhekou == null)
                    return;
                // && binds tighter than ||, so each time test pairs "the server had a value" with
                // "the label differs". For example, a server open time "09:00" with the label now
                // "10:00" enters this path. A time the server never had does not count here and is
                // handled by the later paths.
                if ((!TextUtils.isEmpty(kaishishijian) && !kaishishijian.equals(begin.getText().toString()))
                        || !TextUtils.isEmpty(jieshushijian) && !jieshushijian.equals(end.getText().toString())
                        || !zhekou.equals(editzhekou.getText().toString())
                        || !shouji.equals(businessTel.getText().toString())) {
                    //判断电话号码和折扣以及开始时间结束时间有无更改
                    if (!shouji.equals(businessTel.getText().toString()))
                        params.put("businessTel", businessTel.getText().toString());
                    // Each key is added only when its own value differs, so unchanged fields are
                    // not resent. A time the server never had is compared with the placeholder.
                    if (!begin.getText().toString().equals(TextUtils.isEmpty(kaishishijian) ? "开始时间" : kaishishijian))
                        params.put("openTime", begin.getText().toString());
                    // The closing time is handled the same way. With no server closing time and
                    // the label still "结束时间", the two are equal and nothing is sent. A label of
                    // "22:00" puts closeTime.
                    if (!end.getText().toString().equals(TextUtils.isEmpty(jieshushijian) ? "结束时间" : jieshushijian))
                        params.put("closeTime", end.getText().toString());
                    // The check is on text, so a discount typed in a form different from zhekou,
                    // such as with an extra trailing zero, counts as a change.
                    if (!zhekou.equals(editzhekou.getText().toString()))
                        params.put("nextRatio", editzhekou.getText().toString());

                    // Pending picks are detected through the album lists, but uploads read the
                    // file lists. If a pick exists and its compression has not reported a file
                    // yet, none of the inner branches matches and this tap sends nothing.
                    if ((mAlbumFiles != null && mAlbumFiles.size() != 0)
                            || (mAlbumFiles2 != null && mAlbumFiles2.size() != 0)
                            || (mAlbumFiles3 != null && mAlbumFiles3.size() != 0)
                            || (mAlbumFiles4 != null && mAlbumFiles4.size() != 0)
                            || (mAlbumFiles5 != null && mAlbumFiles5.size() != 0)
                            || (mAlbumFiles6 != null && mAlbumFiles6.size() != 0)
                            || (mAlbumFiles7 != null && mAlbumFiles7.size() != 0)) {
                        // The slot 1 picture goes first, as part name "file" through subPic.
                        // successSubPic then adds "image" to params and goes on to the extra
                        // slots. Only one request starts per tap, and the later slots follow from
                        // the success callbacks.
                        if (fileList != null && fileList.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                                partList.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), file));
                            }
                            presenter.subPic(partList,"OTHER");
                        } else if (fileList2 != null && fileList2.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList2.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList2.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList2.get(i).getName(), file));
                            }
                            // The slot stays until its upload has come back, so a failed upload
                            // is sent again by the next tap.
                            presenter.subPics(partList,"OTHER");
                        } else if (fileList3 != null && fileList3.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList3.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList3.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList3.get(i).getName(), file));
                            }
                            presenter.subPics(partList,"OTHER");
                        } else if (fileList4 != null && fileList4.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList4.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList4.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList4.get(i).getName(), file));
                            }
                            presenter.subPics(partList,"OTHER");
                        } else if (fileList5 != null && fileList5.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList5.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList5.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList5.get(i).getName(), file));
                            }
                            presenter.subPics(partList,"OTHER");
                        } else if (fileList6 != null && fileList6.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList6.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList6.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList6.get(i).getName(), file));
                            }
                            presenter.subPics(partList,"OTHER");
                        } else if (fileList7 != null && fileList7.size() > 0) {
                            List<MultipartBody.Part> partList = new ArrayList<>();
                            for (int i = 0; i < fileList7.size(); i++) {
                                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList7.get(i));
                                partList.add(MultipartBody.Part.createFormData("files", fileList7.get(i).getName(), file));
                            }
                            presenter.subPics(partList,"OTHER");
                        }
                    } else {
                        // No uploads are pending here. Since listPicAnother only ever shrinks, a
                        // size that differs from listPic means pictures were removed, and the kept
                        // ones must be sent. With equal sizes, only the text fields collected
                        // above are submitted.
                        if (listPicAnother.size() != listPic.size()) {
                            // Clearing first keeps repeated taps from adding the same paths twice.
                            showPictureUrls.clear();
                            for (int i = 0; i < listPicAnother.size(); i++) {
                                // Drops the first 27 characters of each URL, which is the length
                                // of the prefix that successBusinessDetail adds, so only the
                                // stored path is sent back.
                                showPictureUrls.add(listPicAnother.get(i).substring(27));
                            }
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < showPictureUrls.size(); i++) {
                                list.add(showPictureUrls.get(i));
                            }
                            // Joins with commas. For ["a","b","c"], i=0 gives "a,", i=1 gives
                            // "a,b," and i=2 gives "a,b,c". A single entry gives "a," because the
                            // first step always appends a comma.
                            String str = "";
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0)
                                    str = list.get(i) + ",";
                                else if (i == list.size() - 1)
                                    str = str + list.get(i);
                                else
                                    str = str + list.get(i) + ",";
                            }
                            params.put("showPictures", str);
                        }
                        // Submits whatever params now holds. successChangeBusinessData then closes
                        // the screen, and onError leaves the state as it was for another tap.
                        presenter.changeBusinessData(params);
                    }
                } else if ((mAlbumFiles != null && mAlbumFiles.size() != 0)
                        || (mAlbumFiles2 != null && mAlbumFiles2.size() != 0)
                        || (mAlbumFiles3 != null && mAlbumFiles3.size() != 0)
                        || (mAlbumFiles4 != null && mAlbumFiles4.size() != 0)
                        || (mAlbumFiles5 != null && mAlbumFiles5.size() != 0)
                        || (mAlbumFiles6 != null && mAlbumFiles6.size() != 0)
                        || (mAlbumFiles7 != null && mAlbumFiles7.size() != 0)) {
                    // Nothing typed has changed, but new picks are pending, so the upload chain
                    // starts the same way as above. params holds only keys left from earlier taps,
                    // plus whatever the callbacks add.
                    if (fileList != null && fileList.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                            partList.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), file));
                        }
                        presenter.subPic(partList,"OTHER");
                    } else if (fileList2 != null && fileList2.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList2.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList2.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList2.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    } else if (fileList3 != null && fileList3.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList3.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList3.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList3.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    } else if (fileList4 != null && fileList4.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList4.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList4.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList4.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    } else if (fileList5 != null && fileList5.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList5.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList5.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList5.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    } else if (fileList6 != null && fileList6.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList6.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList6.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList6.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    } else if (fileList7 != null && fileList7.size() > 0) {
                        List<MultipartBody.Part> partList = new ArrayList<>();
                        for (int i = 0; i < fileList7.size(); i++) {
                            RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList7.get(i));
                            partList.add(MultipartBody.Part.createFormData("files", fileList7.get(i).getName(), file));
                        }
                        presenter.subPics(partList,"OTHER");
                    }
                } else {
                    //item图片只修改了前凭证图
                    if (listPicAnother.size() != listPic.size()) {
                        // This path is reached when no field changed and no pick is pending.
                        // Rebuilding from listPicAnother sends exactly the kept server pictures,
                        // for example two paths after one of three was cleared.
                        showPictureUrls.clear();
                        for (int i = 0; i < listPicAnother.size(); i++) {
                            showPictureUrls.add(listPicAnother.get(i).substring(27));
                        }
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < showPictureUrls.size(); i++) {
                            list.add(showPictureUrls.get(i));
                        }
                        String str = "";
                        // Same join as above: ["a","b"] gives "a,b", and ["a"] gives "a,".
                        for (int i = 0; i < list.size(); i++) {
                            if (i == 0)
                                str = list.get(i) + ",";
                            else if (i == list.size() - 1)
                                str = str + list.get(i);
                            else
                                str = str + list.get(i) + ",";
                        }
                        params.put("showPictures", str);
                        presenter.changeBusinessData(params);
                    } else {
                        //营业时间改了着个
                        if (begin.getText().toString().equals("开始时间") && end.getText().toString().equals("结束时间")) {
                            // Both labels still show their placeholders and no picture was
                            // removed, so there is nothing to send. The toast warns the user and
                            // the presenter is not called.
                            showToast("没修改任何信息，请勿提交");
                            return;
                        }
                        // Any label that is not a placeholder is sent as it reads. This includes
                        // labels that still show unchanged server times, since those differ from
                        // the placeholder text.
                        if (!begin.getText().toString().equals("开始时间"))
                            params.put("openTime", begin.getText().toString());
                        if (!end.getText().toString().equals("结束时间"))
                            params.put("closeTime", end.getText().toString());
                        presenter.changeBusinessData(params);
                    }
                }
            }
        });

        // Extra slots are offset by one: pickPic21 opens slot 2 and pickPic26 opens slot 7.
        pickPic21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto2();
            }
        });

        pickPic22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto3();
            }
        });

        pickPic23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto4();
            }
        });

        pickPic24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto5();
            }
        });

        pickPic25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto6();
            }
        });

        pickPic26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto7();
            }
        });

        clear21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first original picture by value, so a repeated clear never takes
                // another entry, and drops any pick queued for this slot.
                if (listPic.size() > 0)
                    listPicAnother.remove(listPic.get(0));
                // Setting the slot to null, rather than clearing it, also makes apply's null
                // checks skip it. initSubmit2 then starts from a new list on the next pick.
                mAlbumFiles2 = null;
                fileList2 = null;
                riv1.setVisibility(View.GONE);
            }
        });

        clear22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least two loaded pictures. It removes from listPicAnother the entries
                // equal to the second server picture, then drops any pick queued for slot 3 and
                // hides its frame.
                for (int i = 0;listPic.size() > 1 && i < listPicAnother.size();i++){
                    if (listPicAnother.get(i).equals(listPic.get(1)))
                        listPicAnother.remove(i);
                }
                mAlbumFiles3 = null;
                fileList3 = null;
                riv2.setVisibility(View.GONE);
            }
        });

        clear23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listPic.get(2) needs at least three loaded pictures. Only listPicAnother and the
                // frame change here; mAlbumFiles4 and fileList4 are left as they are.
                for (int i = 0;i < listPicAnother.size();i++){
                    if (listPicAnother.get(i).equals(listPic.get(2)))
                        listPicAnother.remove(i);
                }
                riv3.setVisibility(View.GONE);
            }
        });

        clear24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listPic.get(3) needs at least four loaded pictures. This removes the fourth
                // server picture from the kept list, and slot 5's pick lists are left as they are.
                for (int i = 0;i < listPicAnother.size();i++){
                    if (listPicAnother.get(i).equals(listPic.get(3)))
                        listPicAnother.remove(i);
                }
                riv4.setVisibility(View.GONE);
            }
        });

        clear25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listPic.get(4) needs at least five loaded pictures. This removes the fifth
                // server picture from the kept list, and slot 6's pick lists are left as they are.
                for (int i = 0;i < listPicAnother.size();i++){
                    if (listPicAnother.get(i).equals(listPic.get(4)))
                        listPicAnother.remove(i);
                }
                riv5.setVisibility(View.GONE);
            }
        });

        clear26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listPic.get(5) needs at least six loaded pictures. This removes the sixth server
                // picture from the kept list, and slot 7's pick lists are left as they are.
                for (int i = 0;i < listPicAnother.size();i++){
                    if (listPicAnother.get(i).equals(listPic.get(5)))
                        listPicAnother.remove(i);
                }
                riv6.setVisibility(View.GONE);
            }
        });

        iv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        iv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Scans the shared city list for the entry whose code equals areaCode. When several entries
     * match, the last one wins. A null list or no match leaves city null and tvCity with its
     * layout text.
     */
    private void initCity() {
        List<AreaBean> list = CityList.data.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (areaCode == list.get(i).getCode()) {
                    city = list.get(i).getName();
                    tvCity.setText(city);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the detail load. The result arrives through successBusinessDetail, and a failure
        // arrives through onError.
        presenter.businessDetail();
    }

    @Override
    protected BusinessDataPresenter createPresenter() {
        return new BusinessDataPresenter();
    }

    @Override
    public void onError(String msg) {
        // Shows the presenter's message. Slot lists and params are not reset, so the next apply
        // tap starts from the same state. That is also how an upload whose slot is still non-empty
        // gets sent again.
        showToast(msg);
        canClick = true;
    }

    @Override
    public void successBusinessDetail(BusinessInfo businessInfo) {
        // A null result fills nothing and leaves zhekou null, so apply keeps ignoring taps.
        if (businessInfo != null) {
            String openTime = businessInfo.getOpenTime();
            String closeTime = businessInfo.getCloseTime();
            kaishishijian = openTime;
            jieshushijian = closeTime;
            // Concatenation turns the value into text that can be compared directly with
            // editzhekou's text in apply.
            zhekou = businessInfo.getNextRatio() + "";
            shouji = businessInfo.getBusinessTel() == null ? "" : businessInfo.getBusinessTel();

            // Empty server times leave the placeholder labels in place. The apply paths compare
            // against those placeholders.
            if (!TextUtils.isEmpty(kaishishijian))
                begin.setText(openTime);
            if (!TextUtils.isEmpty(jieshushijian))
                end.setText(closeTime);
            // Server paths are relative, so the upload prefix is added before Glide loads them
            // into iv1 and iv3.
            Glide.with(getContext()).load("https://cdn.example/upload/" + businessInfo.getImage()).into(iv1);
            Glide.with(getContext()).load("https://cdn.example/upload/" + businessInfo.getBusinessLicense()).into(iv3);
            businessName.setText(businessInfo.getName());
            businessScope.setText(businessInfo.getBusinessScope());
            tyBusinessType.setText(businessInfo.getCategoryName() + "-" + businessInfo.getChildCategoryName());
            address.setText(businessInfo.getAddress());
            tvMapPosition.setText(businessInfo.getMapPosition());
            businessTel.setText(businessInfo.getBusinessTel());
            businessProfile.setText(businessInfo.getBusinessProfile());
            realName.setText(businessInfo.getRealName());
            // Concatenating with "" makes setText take a String, whatever type getTel returns.
            tel.setText("" + businessInfo.getTel());
            // When ratio equals nextRatio, the field shows ratio; otherwise it shows nextRatio. In
            // both cases an untouched field matches zhekou in apply.
            if (businessInfo.getRatio() == businessInfo.getNextRatio())
                editzhekou.setText(businessInfo.getRatio() + "");
            else
                editzhekou.setText(businessInfo.getNextRatio() + "");
            usci.setText(businessInfo.getUsci());
            // Splits only when a comma is present. Otherwise a non-empty value becomes a single
            // entry, and an empty value leaves listPic empty. String.split also drops
            // trailing empty pieces, so "a,b," yields two entries.
            if (!TextUtils.isEmpty(businessInfo.getShowPictures()) && businessInfo.getShowPictures().contains(",")) {
                String[] split = businessInfo.getShowPictures().split(",");
                for (int i = 0; i < split.length; i++) {
                    listPic.add("https://cdn.example/upload/" + split[i]);
                }
            } else if (!TextUtils.isEmpty(businessInfo.getShowPictures())) {
                listPic.add("https://cdn.example/upload/" + businessInfo.getShowPictures());
            }

            // listPicAnother starts as an exact copy. The clear handlers remove entries from it
            // only, so comparing the sizes of the two lists detects removals.
            for (int i = 0; i < listPic.size(); i++) {
                listPicAnother.add(listPic.get(i));
            }
            // Runs after listPic is filled, because initNetUrl chooses the frames from its size.
            initNetUrl();
        }
    }

    /**
     * Shows one picture frame per loaded picture and loads them into iv21 onward. riv1 is never
     * hidden here. Sizes outside 1 to 9 match no case and leave every frame as it was; size 0
     * occurs when the business has no display pictures.
     */
    private void initNetUrl() {
        // listPic index i goes to iv2(i+1), and frames riv2 to riv(size) are shown. With three
        // pictures, for example, riv2 and riv3 are made visible, riv4 to riv9 are hidden, and iv21
        // to iv23 are loaded.
        switch (listPic.size()) {
            case 1:
                riv2.setVisibility(View.GONE);
                riv3.setVisibility(View.GONE);
                riv4.setVisibility(View.GONE);
                riv5.setVisibility(View.GONE);
                riv6.setVisibility(View.GONE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);

                break;
            case 2:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.GONE);
                riv4.setVisibility(View.GONE);
                riv5.setVisibility(View.GONE);
                riv6.setVisibility(View.GONE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);

                break;
            case 3:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.GONE);
                riv5.setVisibility(View.GONE);
                riv6.setVisibility(View.GONE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);

                break;
            case 4:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.GONE);
                riv6.setVisibility(View.GONE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);

                break;
            case 5:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.VISIBLE);
                riv6.setVisibility(View.GONE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);
                Glide.with(getContext()).load(listPic.get(4)).into(iv25);

                break;
            case 6:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.VISIBLE);
                riv6.setVisibility(View.VISIBLE);
                riv7.setVisibility(View.GONE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);
                Glide.with(getContext()).load(listPic.get(4)).into(iv25);
                Glide.with(getContext()).load(listPic.get(5)).into(iv26);
                break;
            case 7:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.VISIBLE);
                riv6.setVisibility(View.VISIBLE);
                riv7.setVisibility(View.VISIBLE);
                riv8.setVisibility(View.GONE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);
                Glide.with(getContext()).load(listPic.get(4)).into(iv25);
                Glide.with(getContext()).load(listPic.get(5)).into(iv26);
                Glide.with(getContext()).load(listPic.get(6)).into(iv27);
                break;
            case 8:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.VISIBLE);
                riv6.setVisibility(View.VISIBLE);
                riv7.setVisibility(View.VISIBLE);
                riv8.setVisibility(View.VISIBLE);
                riv9.setVisibility(View.GONE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);
                Glide.with(getContext()).load(listPic.get(4)).into(iv25);
                Glide.with(getContext()).load(listPic.get(5)).into(iv26);
                Glide.with(getContext()).load(listPic.get(6)).into(iv27);
                Glide.with(getContext()).load(listPic.get(7)).into(iv28);
                break;
            case 9:
                riv2.setVisibility(View.VISIBLE);
                riv3.setVisibility(View.VISIBLE);
                riv4.setVisibility(View.VISIBLE);
                riv5.setVisibility(View.VISIBLE);
                riv6.setVisibility(View.VISIBLE);
                riv7.setVisibility(View.VISIBLE);
                riv8.setVisibility(View.VISIBLE);
                riv9.setVisibility(View.VISIBLE);

                Glide.with(getContext()).load(listPic.get(0)).into(iv21);
                Glide.with(getContext()).load(listPic.get(1)).into(iv22);
                Glide.with(getContext()).load(listPic.get(2)).into(iv23);
                Glide.with(getContext()).load(listPic.get(3)).into(iv24);
                Glide.with(getContext()).load(listPic.get(4)).into(iv25);
                Glide.with(getContext()).load(listPic.get(5)).into(iv26);
                Glide.with(getContext()).load(listPic.get(6)).into(iv27);
                Glide.with(getContext()).load(listPic.get(7)).into(iv28);
                Glide.with(getContext()).load(listPic.get(8)).into(iv29);
                break;
        }
    }

    @Override
    public void successSubPic(SubPicBean bean) {
        // The slot 1 upload has returned, and its URL becomes "image". The method then starts the
        // first extra slot that still holds files. If none does, it joins the kept server pictures
        // and submits. fileList is left filled, so a later tap would send slot 1 again.
        params.put("image", bean.getUrl());
        if (fileList2 != null && fileList2.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList2.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList2.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList2.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else if (fileList3 != null && fileList3.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList3.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList3.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList3.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else if (fileList4 != null && fileList4.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList4.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList4.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList4.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else if (fileList5 != null && fileList5.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList5.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList5.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList5.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else if (fileList6 != null && fileList6.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList6.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList6.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList6.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else if (fileList7 != null && fileList7.size() > 0) {
            List<MultipartBody.Part> partList = new ArrayList<>();
            for (int i = 0; i < fileList7.size(); i++) {
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList7.get(i));
                partList.add(MultipartBody.Part.createFormData("files", fileList7.get(i).getName(), file));
            }
            presenter.subPics(partList,"OTHER");
        } else {
            // Pictures removed without new extra picks are sent as the kept list.
            if (listPicAnother.size() != listPic.size()) {
                // Joins the kept paths directly from listPicAnother, without the first 27
                // characters of each URL. ["a","b"] gives "a,b", and ["a"] gives "a," because
                // index 0 always takes a comma.
                String str = "";
                for (int i = 0; i < listPicAnother.size(); i++)
                    str = str + listPicAnother.get(i).substring(27) + (i == 0 || i != listPicAnother.size() - 1 ? "," : "");
                params.put("showPictures", str);
            }
            presenter.changeBusinessData(params);
        }
    }

    /**
     * Called once per extra-slot upload. It lets go of the slot just sent, appends the returned
     * URLs, then either sends the next slot or, after the last one, joins every picture path into
     * "showPictures" and submits.
     */
    @Override
    public void successSubPics(List<SubPicBean> subPicBeans) {
        // An empty reply ends the chain without submitting. The slot just sent is kept, so tapping
        // apply again sends it again.
        if (subPicBeans.size() == 0){
            showToast("图片上传失败，请稍后重试");
            canClick = true;
        } else {
            // The slot just sent is the first one still holding files; its upload has come back.
            if (fileList2 != null && fileList2.size() > 0) fileList2 = null;
            else if (fileList3 != null && fileList3.size() > 0) fileList3 = null;
            else if (fileList4 != null && fileList4.size() > 0) fileList4 = null;
            else if (fileList5 != null && fileList5.size() > 0) fileList5 = null;
            else if (fileList6 != null && fileList6.size() > 0) fileList6 = null;
            else fileList7 = null;
            // With two kept pictures and one new picture each in slots 2 and 3, the first call
            // builds [k1,k2,n2] and the second appends n3, giving [k1,k2,n2,n3].
            if (urlPrefixAdded == 0) {
                urlPrefixAdded++;
                for (int i = 0; i < listPicAnother.size(); i++){
                    showPictureUrls.add(listPicAnother.get(i).substring(27));
                }
            }
            for (int i = 0;i < subPicBeans.size(); i++)
                showPictureUrls.add(subPicBeans.get(i).getUrl());
            // The slot just sent is now null, so this picks the next slot still holding files.
            // Each slot's reply calls this method again, until the last slot falls through to the
            // submit below.
            if (fileList2 != null && fileList2.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList2.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList2.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList2.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else if (fileList3 != null && fileList3.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList3.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList3.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList3.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else if (fileList4 != null && fileList4.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList4.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList4.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList4.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else if (fileList5 != null && fileList5.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList5.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList5.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList5.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else if (fileList6 != null && fileList6.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList6.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList6.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList6.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else if (fileList7 != null && fileList7.size() > 0) {
                List<MultipartBody.Part> partList = new ArrayList<>();
                for (int i = 0; i < fileList7.size(); i++) {
                    RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), fileList7.get(i));
                    partList.add(MultipartBody.Part.createFormData("files", fileList7.get(i).getName(), file));
                }
                presenter.subPics(partList,"OTHER");
            } else {
                // The join works as in apply: ["k1","n2"] gives "k1,n2". The kept server paths
                // come first, followed by the new URLs in slot order.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < showPictureUrls.size(); i++) {
                    list.add(showPictureUrls.get(i));
                }
                String str = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0)
                        str = list.get(i) + ",";
                    else if (i == list.size() - 1)
                        str = str + list.get(i);
                    else
                        str = str + list.get(i) + ",";
                }
                params.put("showPictures", str);
                presenter.changeBusinessData(params);
            }
        }
    }

    @Override
    public void successChangeBusinessData(String msg) {
        // Closes the screen after the server accepts the change. The slot lists and params are not
        // reset, since the activity ends here.
        showToast("资料修改成功！");
        ActivityUtils.finishActivity(mActivity);
    }

    /**
     * Picks at most one picture for slot 1. checkedList marks the previous pick, so reopening
     * shows it as already chosen. On a result, the frame replaces the add button and compression
     * starts. On cancel, only a toast is shown and the slot stays as it was.
     */
    private void initPhoto() {
        Album.image(getContext()) // Image selection.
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
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        pickPic1.setVisibility(View.GONE);
                        re1.setVisibility(View.VISIBLE);
                        mAlbumFiles = result;
                        // selectCount(1) limits the result to one entry, so the first one is the
                        // pick that gets shown.
                        Album.getAlbumConfig().getAlbumLoader().load(iv1, mAlbumFiles.get(0));
                        urlList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            urlList.add(mAlbumFiles.get(i).getPath());
                        }
                        // Compression runs asynchronously. fileList fills later, and until it
                        // does, apply treats this slot as having no file.
                        initSubmit(urlList);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the picked paths into fileList. The previous files are cleared first, so a new
     * pick replaces them rather than adding to them. ignoreBy(100) tells Luban to leave files
     * under 100 KB uncompressed. onSuccess runs once for each output file.
     */
    private void initSubmit(List<String> path) {
        if (fileList != null)
            fileList.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        // With one picked path, fileList ends up holding one file.
                        fileList.add(file);
                    }

                    // On failure, fileList stays cleared, or null if it was never created, so
                    // apply finds nothing to upload for this slot.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Same flow as initPhoto, for slot 2. The pick is drawn in iv21 and frame riv1 is shown, over
     * the first server picture's frame.
     */
    private void initPhoto2() {
        Album.image(getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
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
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // apply's pending-pick check reads this list. The upload itself uses
                        // fileList2, which initSubmit2 fills later.
                        mAlbumFiles2 = result;
                        riv1.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv21, mAlbumFiles2.get(0));
                        urlList2.clear();
                        for (int i = 0; i < mAlbumFiles2.size(); i++) {
                            urlList2.add(mAlbumFiles2.get(i).getPath());
                        }
                        initSubmit2(urlList2);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Same as initSubmit, writing into fileList2. successSubPics sets that list to null once the
     * upload returns.
     */
    private void initSubmit2(List<String> path) {
        if (fileList2 != null)
            fileList2.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList2 == null) {
                            fileList2 = new ArrayList<>();
                        }
                        fileList2.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Slot 3 picker: the pick is drawn in iv22 inside riv2, and compression goes to fileList3
     * through initSubmit3.
     */
    private void initPhoto3() {
        Album.image(getContext()) // Image selection.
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
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles3 = result;
                        riv2.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv22, mAlbumFiles3.get(0));
                        urlList3.clear();
                        for (int i = 0; i < mAlbumFiles3.size(); i++) {
                            urlList3.add(mAlbumFiles3.get(i).getPath());
                        }
                        initSubmit3(urlList3);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the slot 3 pick into fileList3, clearing any earlier files first.
     */
    private void initSubmit3(List<String> path) {
        if (fileList3 != null)
            fileList3.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList3 == null) {
                            fileList3 = new ArrayList<>();
                        }
                        fileList3.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Slot 4 picker: the pick is drawn in iv23 inside riv3, and compression goes to fileList4
     * through initSubmit4.
     */
    private void initPhoto4() {
        Album.image(getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles4)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles4 = result;
                        riv3.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv23, mAlbumFiles4.get(0));
                        urlList4.clear();
                        for (int i = 0; i < mAlbumFiles4.size(); i++) {
                            urlList4.add(mAlbumFiles4.get(i).getPath());
                        }
                        initSubmit4(urlList4);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the slot 4 pick into fileList4, clearing any earlier files first.
     */
    private void initSubmit4(List<String> path) {
        if (fileList4 != null)
            fileList4.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList4 == null) {
                            fileList4 = new ArrayList<>();
                        }
                        fileList4.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Slot 5 picker: the pick is drawn in iv24 inside riv4, and compression goes to fileList5
     * through initSubmit5.
     */
    private void initPhoto5() {
        Album.image(getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles5)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles5 = result;
                        riv4.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv24, mAlbumFiles5.get(0));
                        urlList5.clear();
                        for (int i = 0; i < mAlbumFiles5.size(); i++) {
                            urlList5.add(mAlbumFiles5.get(i).getPath());
                        }
                        initSubmit5(urlList5);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the slot 5 pick into fileList5, clearing any earlier files first.
     */
    private void initSubmit5(List<String> path) {
        if (fileList5 != null)
            fileList5.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList5 == null) {
                            fileList5 = new ArrayList<>();
                        }
                        fileList5.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Slot 6 picker: the pick is drawn in iv25 inside riv5, and compression goes to fileList6
     * through initSubmit6.
     */
    private void initPhoto6() {
        Album.image(getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles6)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles6 = result;
                        riv5.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv25, mAlbumFiles6.get(0));
                        urlList6.clear();
                        for (int i = 0; i < mAlbumFiles6.size(); i++) {
                            urlList6.add(mAlbumFiles6.get(i).getPath());
                        }
                        initSubmit6(urlList6);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the slot 6 pick into fileList6, clearing any earlier files first.
     */
    private void initSubmit6(List<String> path) {
        if (fileList6 != null)
            fileList6.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList6 == null) {
                            fileList6 = new ArrayList<>();
                        }
                        fileList6.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Slot 7 picker: the pick is drawn in iv26 inside riv6, and compression goes to fileList7
     * through initSubmit7.
     */
    private void initPhoto7() {
        Album.image(getContext()) // Image selection.
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles7)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles7 = result;
                        riv6.setVisibility(View.VISIBLE);
                        Album.getAlbumConfig().getAlbumLoader().load(iv26, mAlbumFiles7.get(0));
                        urlList7.clear();
                        for (int i = 0; i < mAlbumFiles7.size(); i++) {
                            urlList7.add(mAlbumFiles7.get(i).getPath());
                        }
                        initSubmit7(urlList7);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                        canClick = true;
                    }
                })
                .start();
    }

    /**
     * Compresses the slot 7 pick into fileList7, clearing any earlier files first. This slot comes
     * last in every upload chain.
     */
    private void initSubmit7(List<String> path) {
        if (fileList7 != null)
            fileList7.clear();
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (fileList7 == null) {
                            fileList7 = new ArrayList<>();
                        }
                        fileList7.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        canClick = true;
                    }
                }).launch();//启动压缩
    }

    /**
     * Fills both lists with the same 96 labels, from 00:00 to 23:45 in 15-minute steps. The index
     * is hour times 4 plus minutes divided by 15, so "09:30" sits at index 38. The lists are
     * filled before the adapters are attached.
     */
    private void initTime() {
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
        // Each list gets a vertical layout, a divider of height 3 in the divider colour, and its
        // own adapter.
        recyclerViewBegin.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewBegin.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        recyclerViewBegin.setAdapter(new BeginTimeAdapter());
        recyclerViewEnd.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewEnd.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        recyclerViewEnd.setAdapter(new EndTimeAdapter());
    }


    @Override
    public Context getContext() {
        // The activity itself serves as the context for Glide, Album, Luban and row inflation.
        return this;
    }

    /**
     * Draws one row for each beginTime label. A tap records the label and its index in the
     * activity fields and redraws the rows so the highlight moves. Nothing is copied to the begin
     * label until queding is pressed.
     */
    class BeginTimeAdapter extends RecyclerView.Adapter<BeginTimeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.text.setText(beginTime.get(position));
            // A row is highlighted only if it is the recorded index and a row was tapped since the
            // popup opened. Otherwise it uses the normal text colour, which also resets recycled
            // rows.
            if (beginSelectPosition == position && beginFirst)
                holder.text.setTextColor(getResources().getColor(R.color.app));
            else
                holder.text.setTextColor(getResources().getColor(R.color.text1));

            // A new listener is set on every bind and captures that bind's position, so it stays
            // correct because every tap triggers a full rebind.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beginTimeValue = beginTime.get(position);
                    beginSelectPosition = position;
                    beginFirst = true;
                    // A full rebind repaints every row, clearing the old highlight and marking the
                    // new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always 96, the size of beginTime.
            return beginTime.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            TextView text;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds the row's text view inside this item view rather than in the activity.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Works like BeginTimeAdapter, but reads endTime and records endTimeValue, endSelectPosition
     * and endFirst, so the two lists keep separate selections.
     */
    class EndTimeAdapter extends RecyclerView.Adapter<EndTimeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_text_fourty, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.text.setText(endTime.get(position));
            // Highlights the tapped end row only after a tap since the popup last opened.
            if (endSelectPosition == position && endFirst)
                holder.text.setTextColor(getResources().getColor(R.color.app));
            else
                holder.text.setTextColor(getResources().getColor(R.color.text1));

            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tapped closing time. queding copies it to the end label.
                    endTimeValue = endTime.get(position);
                    endSelectPosition = position;
                    endFirst = true;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always 96, the size of endTime.
            return endTime.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text)
            TextView text;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
