/*
 * Shows the signed-in user's profile from UserInfo in an edit form and sends the changes through
 * MyDataPresenter. initView fills the fields, and initData asks for the industry list, which
 * successHangye wraps in the adapter used by the selection dialog. A tapped avatar goes through
 * the album picker and Luban compression into fileList. The save button collects the fields into
 * the shared params map, then either uploads the image first, after which successSubPic adds its
 * URL and sends the update, or sends the update at once. successChangeUserInfo closes the screen
 * when the reply reports success.
 */
package com.ralnetor.locals.mydata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetor.locals.R;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.util.MediaLoader2;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class MyDataActivity extends BaseMvpActivity<MyDataPresenter> implements MyDataConstract.View {
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.box1)
    CheckBox box1;
    @BindView(R.id.box2)
    CheckBox box2;
    @BindView(R.id.shengri)
    TextView shengri;
    @BindView(R.id.qianming)
    EditText qianming;
    @BindView(R.id.zhiye)
    TextView zhiye;
    @BindView(R.id.dizhi)
    TextView dizhi;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Last album result, passed back to checkedList so that reopening the picker shows the
     * previous pick ticked.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Paths of the picked images, rebuilt on each album result and handed to compression.
     */
    private ArrayList<String> urlList;
    /**
     * Compressed image files, added one by one from the compressor's onSuccess callback and null
     * until the first one finishes; the save button uploads whatever this holds at the moment it
     * is pressed.
     */
    private List<File> fileList;
    /**
     * Request fields for the profile update. It lives as long as the activity, so keys set by an
     * earlier save, a confirmed industry or an uploaded head image stay in it for later saves.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * Built only when the industry list arrives; until then it is null and a dialog opened earlier
     * shows no rows.
     */
    private HangyeAdapter hangyeAdapter;
    private List<HangyeBean> list = new ArrayList<>();
    /**
     * Current industry dialog; each of its button paths sets this to null after dismissing, so the
     * next opening builds a fresh dialog.
     */
    MyDialog hangyeDialog;
    private boolean timeSelect = false;
    /**
     * Id and name of the last tapped industry row, written by the adapter and read by the dialog's
     * confirm button.
     */
    Long workId;
    String works;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        setDarkStatusIcon(true);
        // 初始化相册组件
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader2())
                .setLocale(Locale.getDefault())
                .build()
        );
    }

    @Override
    protected void initView() {
        // The avatar is loaded only when a stored file name exists; the name is appended to the
        // upload base path and the image is circle-cropped into iv.
        if (!TextUtils.isEmpty(UserInfo.headImg)) {
            Glide.with(getContext()).load("https://api.app-host.example/upload/" + UserInfo.headImg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv);
        }
        if (!TextUtils.isEmpty(UserInfo.birthday)) {
            shengri.setText(UserInfo.birthday);
        }
        if (!TextUtils.isEmpty(UserInfo.remark)) {
            qianming.setText(UserInfo.remark);
        }
        name.setText(UserInfo.nickname);
        dizhi.setText(UserInfo.city);
        // Created here so it exists before any album result writes to it.
        urlList = new ArrayList<>();
        // Maps the stored sex code onto the boxes: 0 leaves both clear, 1 checks box1, and any
        // other value checks box2; the save button maps them back the same way.
        if (UserInfo.sex == 0) {
            box1.setChecked(false);
            box2.setChecked(false);
        } else if (UserInfo.sex == 1) {
            box1.setChecked(true);
            box2.setChecked(false);
        } else {
            box1.setChecked(false);
            box2.setChecked(true);
        }
        // A click toggles the box first, then this listener forces box1 on and box2 off, so the
        // two boxes act as one choice; once either is picked, the form cannot go back to sex 0.
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box1.setChecked(true);
                box2.setChecked(false);
            }
        });
        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box1.setChecked(false);
                box2.setChecked(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The reply arrives in successHangye, or in onError on failure.
        presenter.hangye();
    }

    @Override
    protected MyDataPresenter createPresenter() {
        return new MyDataPresenter();
    }

    @Override
    public void successHangye(List<HangyeBean> hangyeBeans) {
        // Each reply adds to the list rather than replacing it; the adapter reads this same list
        // object.
        list.addAll(hangyeBeans);
        // A new adapter replaces any earlier one, and only dialogs opened after this point use it.
        hangyeAdapter = new HangyeAdapter(list);
    }

    @Override
    public void successSubPic(SubPicBean subPicBean) {
        // Second step of a save that includes a new avatar: the uploaded file's URL joins the
        // fields already collected, then the profile update is sent.
        params.put("headImg", subPicBean.getUrl());
        presenter.changeUserInfo(params);
    }

    @Override
    public void successChangeUserInfo(String msg) {
        // Only a reply that contains the fixed success marker shows the toast and closes the
        // screen; any other text is ignored here.
        if (msg.contains("成功")) {
            showToast("修改成功");
            ActivityUtils.finishActivity(mActivity);
        }
    }

    @OnClick({R.id.fl_back, R.id.iv, R.id.llzhiye, R.id.llshengri, R.id.xiugai, R.id.lldizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.iv:
                initPhoto();
                break;
            case R.id.llzhiye:
                hangyeDialog("请选择所属行业");
                break;
            case R.id.llshengri:
                initTimePicker();
                break;
            case R.id.lldizhi:
                Toast.makeText(getContext(), "地址信息暂不支持修改",Toast.LENGTH_SHORT).show();
                break;
            case R.id.xiugai:
                // An empty nickname stops the save before params is touched.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请输入昵称");
                    return;
                }
                // Sex is always sent: 1 for box1, 2 for box2, and 0 when neither is checked.
                if (box1.isChecked()) {
                    params.put("sex", 1);
                } else if (box2.isChecked()) {
                    params.put("sex", 2);
                } else {
                    params.put("sex", 0);
                }
                // An empty signature is not sent, but a value stored by an earlier save in this
                // activity stays in params.
                if (!TextUtils.isEmpty(qianming.getText().toString())) {
                    params.put("remark", qianming.getText().toString());
                }
                // The birthday is sent only when the label text differs from that fixed string,
                // that is, after a date was picked or a stored birthday was shown.
                if (!shengri.getText().toString().equals("选择生日")) {
                    params.put("birthday", shengri.getText().toString());
                }
                params.put("nickname", name.getText().toString());
                params.put("nickname", name.getText().toString());
                // When compressed files are present, each becomes a multipart part named file and
                // is uploaded with the USER_PHOTO type, and the update waits for successSubPic.
                // Otherwise the update goes out at once.
                if (fileList != null && fileList.size() > 0) {
                    List<MultipartBody.Part> partList = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                        MultipartBody.Part bodyPartOne = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileBody);
                        partList.add(bodyPartOne);
                    }
                    presenter.subPic(partList, "USER_PHOTO");
                } else {
                    presenter.changeUserInfo(params);
                }
                break;
        }
    }

    private void initPhoto() {
        // multipleChoice together with selectCount(1) lets the user tick at most one image, and
        // camera(true) adds a capture entry.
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
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        // Shows the first picked file in iv through the loader set in onCreate,
                        // before compression has finished.
                        Album.getAlbumConfig().getAlbumLoader().load(iv, mAlbumFiles.get(0));
                        // Cleared so that a new pick replaces the earlier paths instead of adding
                        // to them.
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
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }

    private void initSubmit(List<String> list) {
        // Dropping the earlier compressed files keeps a new pick from also uploading an older
        // image.
        if (fileList != null) {
            fileList.clear();
        }
        // Compression runs asynchronously and reports each output file to onSuccess below.
        Luban.with(this)
                .load(list)                                   //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setFocusAlpha(false)                           // 是否保留透明通道
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs, in any letter case, are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Names the output after the MD5 of the source path, read as a
                        // non-negative number and written in base 32, so a given source path
                        // always maps to the same file name.
                        try {
                            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                            messageDigest.update(filePath.getBytes());
                            return new BigInteger(1, messageDigest.digest()).toString(32) + ".jpg";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Created on the first result; later results are appended in the order
                        // they complete.
                        if (null == fileList) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    private void initTimePicker() {
        // 获取当前系统时间
        Date date = new Date(System.currentTimeMillis());
        //获取当前时间
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy ");
        // Each pattern ends with a space, which Double.parseDouble trims before parsing.
        double year = Double.parseDouble(formatter_year.format(date));
        SimpleDateFormat formatter_month = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(formatter_month.format(date));
        SimpleDateFormat formatter_date = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(formatter_date.format(date));

        // Calendar.getInstance holds the current moment, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();//选中的日期
        Calendar startDate = Calendar.getInstance();//起始日期
        // Earliest selectable date is 1 January 1970, since Calendar counts months from 0.
        startDate.set(1970, 0, 1);

        Calendar endDate = Calendar.getInstance();//结束日期
        // Worked example: on 5 March the month text "03 " parses to 3 and the day to 5, so the end
        // date becomes 5 March 2040, with month - 1 giving the zero-based index 2.
        endDate.set(2040, month - 1, day);


        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written in the label as yyyy-MM-dd, and that label text is
                // what the save button sends as birthday.
                shengri.setText(getTime(date));
                timeSelect = true;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.app))
                .setTextColorCenter(getResources().getColor(R.color.app))
                .setTextColorOut(getResources().getColor(R.color.text1))
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(root)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .isDialog(false)//是否显示为对话框样式
                .setCancelColor(getResources().getColor(R.color.app))
                .setSubmitColor(getResources().getColor(R.color.app))
                .build();
        // The picker is not a dialog; it is placed inside the root layout bound above.
        pvTime.show();

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Uses the device's default locale and time zone because none is given; for example, 15
        // July 1990 becomes 1990-07-15.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public void hangyeDialog(String title) {
        // A new view with new listeners is inflated on every call.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_list, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancel = view.findViewById(R.id.cancle);
        RelativeLayout rl;//点击消失
        RelativeLayout rl1;//点击无效果
        // rl closes the dialog when tapped, while rl1 gets an empty listener that makes it
        // clickable, so taps on it are handled there and do nothing.
        rl = view.findViewById(R.id.re);
        rl1 = view.findViewById(R.id.re1);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        RecyclerView menuRe = view.findViewById(R.id.recyclerView);
        menuRe.setLayoutManager(new LinearLayoutManager(getContext()));
        menuRe.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        // Reuses the single adapter, so row highlights and the tapped industry carry over between
        // openings.
        menuRe.setAdapter(hangyeAdapter);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // works is set only by tapping a row, so confirm needs a selection. A pick stays
                // set across later openings of the dialog; only a confirmed one is saved.
                if (!TextUtils.isEmpty(works)) {
                    zhiye.setText(works);
                    params.put("professionId", workId);
                    // Dismissing and clearing the field lets the next call create a new dialog
                    // around its new view.
                    hangyeDialog.dismiss();
                    hangyeDialog = null;
                } else {
                    showToast("请选择行业！");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangyeDialog.dismiss();
                hangyeDialog = null;
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangyeDialog.dismiss();
                hangyeDialog = null;
            }
        });
        // The field is reused when it is not null. Back press and outside touch cancel the dialog
        // without clearing it, so after those the next call shows the earlier dialog, with its
        // earlier view and listeners, instead of the one just inflated.
        if (hangyeDialog == null) {
            hangyeDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            hangyeDialog.setCancelable(true);
            hangyeDialog.setCanceledOnTouchOutside(true);
        }
        hangyeDialog.show();
    }

    /**
     * Lists industries by name and tracks one selection: each item's tag flag marks the chosen
     * row, which is drawn in the app colour.
     */
    class HangyeAdapter extends RecyclerView.Adapter<HangyeAdapter.ViewHolder> {
        private List<HangyeBean> data;

        /**
         * Replaces the backing list and redraws every row; the click handler passes the same list
         * back just to refresh the highlights.
         */
        public void updata(List<HangyeBean> objects) {
            this.data = objects;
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
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv.setText(data.get(position).getName());
            if (data.get(position).isTag()) {
                holder.tv.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.tv.setTextColor(getResources().getColor(R.color.test1));
            }
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every tag except the tapped row's, so at most one row is marked.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).setTag(true);
                        } else {
                            data.get(i).setTag(false);
                        }
                    }
                    // Stores the choice in the activity; it reaches params only when the dialog's
                    // confirm button is pressed.
                    works = data.get(position).getName();
                    workId = data.get(position).getId();
                    updata(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the activity's list, which is the same object successHangye passed to the
            // constructor.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv)
            TextView tv;

            public ViewHolder(View view) {
                super(view);
                // Fills tv through this holder's binding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}
