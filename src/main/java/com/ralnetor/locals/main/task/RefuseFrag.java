/*
 * Shows a paged, pull-to-refresh list of tasks requested with status 4 and isPublish false, and
 * lets the user resubmit up to two screenshots for a row. Paging runs from onRefresh, onLoadMore
 * or the tab becoming visible, through presenter.taskList, to successTaskList, which resets or
 * appends listBeans for MyAdapter. A row's subPic button stores taskId and imgurl and opens
 * taskDialog, where each slot's pick is compressed into fileList or fileList_another. Confirm
 * uploads through presenter.subPic; successSubPic then either submits the returned name or uploads
 * the second slot via subPic1, whose callback submits both names joined by a comma. The list,
 * submit and error callbacks empty the pick lists so picks do not carry into the next dialog.
 */
package com.ralnetor.locals.main.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.ralnetor.locals.R;
import com.ralnetor.locals.adcost.AdDetailActivity;
import com.ralnetor.locals.subpic.SubPicBean;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

public class RefuseFrag extends BaseMvpFragment<TaskPresenter> implements TaskListConstract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nodata)
    LinearLayout nodata;

    private Unbinder unbinder;
    /**
     * Taken from hasNextPage of the last list response; when false, load-more only shows a toast
     * and stops the spinner.
     */
    private boolean canLoadMore = true; // 是否可以加载更多
    /**
     * Shared request map for every list call: initView fills pageSize, status and isPublish once,
     * and each paging path only rewrites pageNum.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private int pageNum = 1;
    private int pageSize = 20;
    private int status=4;
    /**
     * Backing list for MyAdapter; cleared on page-1 responses and appended to otherwise.
     */
    private List<TaskListBean.ListBean> listBeans = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * Local paths of the first slot's pick, handed to Luban; urlList_another plays the same role
     * for the second slot.
     */
    private ArrayList<String> urlList;
    /**
     * Album's result for the first slot, kept so reopening the picker shows it checked and
     * previewImage can display it.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Compressed files for the first slot, filled asynchronously by Luban callbacks and read by
     * the confirm button; null until the first compressed file arrives.
     */
    private List<File> fileList;
    /**
     * Server name of the first screenshot: set from the row's file when it has one, replaced by
     * successSubPic's result, and emptied after successSubPic1. A non-empty value is what lets the
     * second slot open the picker.
     */
    private String imgurl="";
    /**
     * Names returned by uploads in the current submit chain; when non-empty, confirm goes straight
     * to the second-slot upload. Cleared at the start of successSubPic.
     */
    private List<String> fileUrl=new ArrayList<>();
    private ArrayList<String> urlList_another;
    private ArrayList<AlbumFile> mAlbumFiles_another;
    private List<File> fileList_another;
    /**
     * Id of the row whose subPic button was last tapped; sent as id in subTask.
     */
    private String taskId;

    @Override
    public void successTaskList(TaskListBean bean) {
        // Both finish calls are made, so whichever spinner started the request stops.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        urlList.clear();
        if (mAlbumFiles != null) {
            mAlbumFiles.clear();
        }
        if (fileList != null) {
            fileList.clear();

        }
        urlList_another.clear();
        if (mAlbumFiles_another != null) {
            mAlbumFiles_another.clear();
        }
        if (fileList_another != null) {
            fileList_another.clear();
        }
        canLoadMore = bean.isHasNextPage();
        // Page 1 covers a refresh, the tab becoming visible, or the first load, so old rows are
        // dropped before new ones are appended.
        if (pageNum == 1) {
            listBeans.clear();
            myAdapter.notifyDataSetChanged();
        }

        // An empty list in the response hides the RecyclerView; a non-empty one shows it and
        // appends the rows.
        if (bean.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            listBeans.addAll(bean.getList());
            myAdapter.notifyDataSetChanged();
        }
        else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the first-slot upload. With a compressed second pick waiting, it records the
     * returned name in fileUrl and imgurl and uploads the second file; otherwise it submits the
     * task with that single name. Example: the upload returns a.jpg and fileList_another is empty,
     * so subTask gets id=taskId and file=a.jpg.
     */
    @Override
    public void successSubPic(SubPicBean bean) {
        Log.e("----", "任务上传图片成功");
        imgurl=bean.getUrl();
        fileUrl.clear();
        if (fileList_another!=null&&fileList_another.size() != 0) {
            fileUrl.add(bean.getUrl());
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (int i = 0; i < fileList_another.size(); i++) {
                // Each file is sent as a multipart part named file, carrying the file's own name.
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList_another.get(i));
                parts.add(MultipartBody.Part.createFormData("file", fileList_another.get(i).getName(), fileRequestBody));
            }
            presenter.subPic1(parts, "TASK");
        } else {
            Map<String, Object> map = new ArrayMap<>();
            map.put("id", taskId);
            map.put("file", bean.getUrl());
            presenter.subTask(map);
        }
    }

    /**
     * Callback for the second-slot upload. It joins the stored first name and this one with a
     * comma, matching the format taskDialog splits; for example, imgurl a.jpg and result b.jpg
     * give file=a.jpg,b.jpg.
     */
    @Override
    public void successSubPic1(SubPicBean bean) {
        fileUrl.add(bean.getUrl());
        Map<String, Object> map1 = new ArrayMap<>();
        map1.put("id", taskId);
        map1.put("file", imgurl + "," + bean.getUrl());
        // Cleared so a later dialog does not reuse this pair's first name unless the row supplies
        // one.
        imgurl="";
        // Lets onError treat a later message containing 成功 as a completed two-image submission.
        subSuccess=true;
        presenter.subTask(map1);
    }

    /**
     * After the task is accepted, pick state is dropped and a load-more is triggered after 200 ms.
     */
    @Override
    public void successSubTask(String s) {
        urlList.clear();
        if (mAlbumFiles != null) {
            mAlbumFiles.clear();
        }
        if (fileList != null) {
            fileList.clear();
        }
        urlList_another.clear();
        if (mAlbumFiles_another != null) {
            mAlbumFiles_another.clear();
        }
        if (fileList_another != null) {
            fileList_another.clear();

        }

        smartRefreshLayout.autoLoadMore(200);
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {

    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public View initView(View view) {
        // Binding must come first, because the statements below use smartRefreshLayout and
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);
        // The two path lists are created only here, so the callbacks that clear them rely on
        // initView having run.
        urlList = new ArrayList<>();
        urlList_another = new ArrayList<>();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances pageNum before requesting; with no next page it only stops
                // the spinner, so pageNum stays on the last page.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.taskList(params);
                }
                else {
                    showToast("暂无更多数据");
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes successTaskList replace listBeans rather
                // than append to it.
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.taskList(params);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // These entries give every list request its fixed filters; the request itself is sent by
        // the refresh, load-more and visibility paths.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", status);
        params.put("isPublish", false);
        return view;
    }

    /**
     * Reloads from page 1 each time the tab becomes visible. The presenter check
     * covers calls made before the fragment is set up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("----", "已完成:可见");
            if (params != null&&presenter!=null) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.taskList(params);
            }
        }
    }

    @Override
    public void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tasklist;
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Handles failures and any server message routed here. It clears pick state, stops the
     * spinners, and then lets the message text decide what follows.
     */
    @Override
    public void onError(String message) {
        urlList.clear();
        if (mAlbumFiles != null) {
            mAlbumFiles.clear();
        }
        if (fileList != null) {
            fileList.clear();
        }
        urlList_another.clear();
        if (mAlbumFiles_another != null) {
            mAlbumFiles_another.clear();
        }
        if (fileList_another != null) {
            fileList_another.clear();
        }
        // The state is read before finishRefresh, because after that call the layout no longer
        // reports Refreshing.
        RefreshState state = smartRefreshLayout.getState();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // After a two-image submission, a message containing 成功 refreshes the list and shows the
        // success dialog instead of a toast.
        if (subSuccess&&message.contains("成功")){
            smartRefreshLayout.autoRefresh(200);
            successDialog();
        }else if (!message.contains("系统繁忙")){
            if (state != RefreshState.Refreshing) {
                smartRefreshLayout.autoRefresh(200);
            }
            showToast(message);

        }
    }

    /**
     * Renders listBeans rows from item_task; every row shows the same fixed status text and a
     * visible resubmit button.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_task, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.status.setText("未通过");
            holder.subPic.setVisibility(View.VISIBLE);
            // Empty titles collapse the title view, and the else branch restores it, because
            // holders are recycled between rows.
            if (TextUtils.isEmpty(listBeans.get(position).getTitle())) {
                holder.title.setVisibility(View.GONE);
            }
            else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(listBeans.get(position).getTitle());
            }
            // Price is divided by 10000.0; for example, 25000 shows as 2.5元.
            holder.price.setText(listBeans.get(position).getPrice()/10000.0 + "元");
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives getTaskId as a string extra named id, while the
                    // resubmit button uses getId.
                    startActivity(new Intent(getContext(), AdDetailActivity.class).putExtra("id", "" + listBeans.get(position).getTaskId()));
                }
            });
            holder.vx.setText(listBeans.get(position).getUserInfo());
            holder.orderId.setText(String.format("单号：%s", listBeans.get(position).getOrderId()));
            holder.price.setText(String.format("%s元", listBeans.get(position).getPrice() / 10000.0));
            // A remark shows the refusal line; the else branch hides it again for recycled
            // holders.
            if (!TextUtils.isEmpty(listBeans.get(position).getRemark())){
                holder.refuse.setVisibility(View.VISIBLE);
                holder.refuse.setText("未通过："+listBeans.get(position).getRemark());
            }
            else {
                holder.refuse.setVisibility(View.GONE);
            }
            // getEndTime is concatenated before the grey HTML notice, so its text is parsed as
            // HTML too.
            holder.endTime.setText(Html.fromHtml(listBeans.get(position).getEndTime() + "<normal><font size=\"12\"  color=\"#AAAAAA\">后未完成2张图片的上传，系统将自动取消任务单</font></normal>"));
            holder.subPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the fragment-wide taskId, and imgurl when the row already has uploaded
                    // files, before taskDialog reads them.
                    taskId = listBeans.get(position).getId();
                    if (!TextUtils.isEmpty(listBeans.get(position).getFile())){
                        imgurl=listBeans.get(position).getFile();
                    }
                    taskDialog(listBeans.get(position).getFile(),listBeans.get(position).getSubTime());
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        /**
         * Fields are filled by the generated binding when the holder is constructed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.endTime)
            TextView endTime;
            @BindView(R.id.orderId)
            TextView orderId;
            @BindView(R.id.item)
            LinearLayout item;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.vx)
            TextView vx;
            @BindView(R.id.refuse)
            TextView refuse;
            @BindView(R.id.subPic)
            TextView subPic;

            public ViewHolder(View view) {
                super(view);
                // The returned Unbinder is not kept, so the views stay bound for the holder's
                // lifetime.
                ButterKnife.bind(this, view);
            }
        }
    }
    MyDialog mMyDialog;
    /**
     * Builds the two-slot resubmit dialog for one row. url holds the row's stored file names,
     * comma-separated; subTime is the hour count shown in the dialog and in the second-slot
     * warning, defaulting to 6.
     */
    public void taskDialog(final String url, final String subTime){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_subtask, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView time = view.findViewById(R.id.time);
        LinearLayout re = view.findViewById(R.id.re);
        LinearLayout re1 = view.findViewById(R.id.re1);
        LinearLayout pickPic1 = view.findViewById(R.id.pickPic1);
        LinearLayout pickPic2 = view.findViewById(R.id.pickPic2);
        ImageView iv1 = view.findViewById(R.id.iv1);
        ImageView iv2 = view.findViewById(R.id.iv2);
        ImageView clear = view.findViewById(R.id.clear);
        ImageView clear2 = view.findViewById(R.id.clear2);
        RelativeLayout r1 = view.findViewById(R.id.r1);
        RelativeLayout r2 = view.findViewById(R.id.r2);
        // Both clear buttons are shown whether or not a slot holds an image.
        clear.setVisibility(View.VISIBLE);
        clear2.setVisibility(View.VISIBLE);
        // Full remote URLs for the gallery opened from iv1.
        ArrayList<String> list = new ArrayList<>();
        // With existing files both slots show the remote images. The second slot is filled only
        // when url holds a second comma-separated name.
        if (!TextUtils.isEmpty(url)){
            pickPic1.setVisibility(View.GONE);
            pickPic2.setVisibility(View.GONE);
            r1.setVisibility(View.VISIBLE);
            r2.setVisibility(View.VISIBLE);
            // The whole string is trimmed before splitting, so a space after the comma stays in
            // the second name: a.jpg, b.jpg yields a.jpg and " b.jpg".
            Glide.with(getContext()).load("https://api.tasks.example/upload/"+url.trim().split(",")[0]).into(iv1);
            list.add("https://api.tasks.example/upload/"+url.trim().split(",")[0]);
            if (url.trim().split(",").length > 1) {
                Glide.with(getContext()).load("https://api.tasks.example/upload/"+url.trim().split(",")[1]).into(iv2);
                list.add("https://api.tasks.example/upload/"+url.trim().split(",")[1]);
            }
        }
        // For example, subTime 12 reads 12小时之后; without a value the text falls back to 6 hours.
        if (!TextUtils.isEmpty(subTime)){
            time.setText(String.format("%s小时之后",subTime));
        }else {
            time.setText("6小时之后");
        }
        pickPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    initPhoto(pickPic1, iv1, r1);
            }
        });
        pickPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The second slot opens the picker only once imgurl holds a first name; otherwise
               // it shows tipDialog with the row's hours, or 6.
               if (!TextUtils.isEmpty(imgurl)){
                   initPhoto_another(pickPic2, iv2, r2);
               }
                else {
                    if (!TextUtils.isEmpty(subTime)){
                        tipDialog(subTime);
                    }else {
                        tipDialog("6");
                    }
               }
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With remote images the gallery opens on the first of the two; otherwise it
                // previews the local first pick.
                if (!TextUtils.isEmpty(url)){
                    Album.gallery(getContext())
                            .currentPosition(0)
                            .checkedList(list)
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(getContext())
                                            .title("查看大图")
                                            .statusBarColor(getResources().getColor(R.color.app))
                                            .toolBarColor(getResources().getColor(R.color.app)).build()
                            )
                            .start();
                }else {
                    previewImage(0);
                }
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Always previews the local second pick, even when iv2 shows a remote image;
                    // without a local pick it shows a toast.
                    previewImage_another(0);                      //查看大图

            }
        });
        // Clearing a slot also drops its picked files from fileList or fileList_another, so they
        // are not uploaded on confirm.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding r1 does not change url, so confirm still takes the branch for a row with
                // existing files.
                r1.setVisibility(View.GONE);
                pickPic1.setVisibility(View.VISIBLE);
                urlList.clear();
                if (mAlbumFiles != null) {
                    mAlbumFiles.clear();
                }
                if (fileList != null) {
                    fileList.clear();
                }
            }
        });
        clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r2.setVisibility(View.GONE);
                pickPic2.setVisibility(View.VISIBLE);
                urlList_another.clear();
                if (mAlbumFiles_another != null) {
                    mAlbumFiles_another.clear();
                }
                if (fileList_another != null) {
                    fileList_another.clear();
                }
            }
        });
        // Chooses the upload from the current state. With no stored files it uploads the first
        // slot; with a name already in fileUrl it uploads the second slot; otherwise it uploads
        // the first slot again. Each branch keeps the dialog open with a toast when its compressed
        // list is empty, which includes while Luban has not finished.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(url)){                //不存在,则上传两张截图
                    if (fileList == null || fileList.size() == 0) {
                        showToast("请选择图片！");
                        return;
                    }
                    List<MultipartBody.Part> parts = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                        parts.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileRequestBody));
                    }
                    presenter.subPic(parts, "TASK");
                }else {
                    if (fileUrl.size()>0){                //存在第一张截图
                        if (fileList_another == null || fileList_another.size() == 0) {
                            showToast("请选择图片！");
                            return;
                        }
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        for (int i = 0; i < fileList_another.size(); i++) {
                            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList_another.get(i));
                            parts.add(MultipartBody.Part.createFormData("file", fileList_another.get(i).getName(), fileRequestBody));
                        }
                        presenter.subPic1(parts, "TASK");
                    }else {
                        if (fileList == null || fileList.size() == 0) {
                            showToast("请选择图片！");
                            return;
                        }
                        List<MultipartBody.Part> parts = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                            parts.add(MultipartBody.Part.createFormData("file", fileList.get(i).getName(), fileRequestBody));
                        }
                        presenter.subPic(parts, "TASK");
                    }
                }

                // Reached only after an upload has started; the reference is dropped so the next
                // row builds a fresh dialog.
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });

        re1.setOnClickListener(v -> {

        });

        re.setOnClickListener(v -> {

        });
        // A dialog left over from a back or outside dismissal is dropped so the new view is used.
        if (mMyDialog != null && !mMyDialog.isShowing()) {
            mMyDialog = null;
        }
        // An open dialog is reused and keeps its earlier view; only a missing one is built with
        // the view inflated here.
        if(mMyDialog == null) {
            mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            mMyDialog.setCanceledOnTouchOutside(true);
        }
        mMyDialog.show();
    }
    /**
     * Opens the picker for the first slot, allowing one image and showing the previous pick as
     * checked. On a result it swaps the add button for the preview, stores the pick, and starts
     * compressing its paths into fileList.
     */
    private void initPhoto(LinearLayout pickPic1, ImageView iv1, RelativeLayout r1) {
        Album.image(getContext())              // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(getContext())
                                .title("请选择图片")
                                .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack)).build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        pickPic1.setVisibility(View.GONE);
                        r1.setVisibility(View.VISIBLE);
                        mAlbumFiles = result;
                        Album.getAlbumConfig().getAlbumLoader().load(iv1, mAlbumFiles.get(0));
                        urlList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            urlList.add(mAlbumFiles.get(i).getPath());
                        }
                        //用Luban做压缩
                        initSubmit(urlList);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }
    /**
     * fileList is emptied at once, but Luban adds compressed files later in onSuccess, so the list
     * stays empty until compression finishes, and a file that fails is left out without notice.
     * Images below the 100 KB ignoreBy threshold are passed through uncompressed.
     */
    private void initSubmit(List<String> urlList) {
        if (fileList != null) {
            fileList.clear();
        }
        Luban.with(getContext())
                .load(urlList)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Created lazily because fileList starts out null.
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();//启动压缩
    }
    /**
     * Preview image.
     */
    private void previewImage(int currentPosition) {
        // Nothing can be previewed until a local pick exists; a toast asks for one instead.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(getContext(), "请选择图片", Toast.LENGTH_LONG).show();
            return;
        }
        Album.galleryAlbum(getContext())
                .checkable(false)
                .checkedList(mAlbumFiles)
                .currentPosition(currentPosition)
                .widget(Widget.newDarkBuilder(getContext()).title("请选择图片").build())
                .start();
    }
    /**
     * Same flow as initPhoto for the second slot, writing mAlbumFiles_another, urlList_another
     * and, through initSubmit_another, fileList_another.
     */
    private void initPhoto_another(LinearLayout pickPic2, ImageView iv2, RelativeLayout r2) {
                    Album.image(getContext())              // Image selection.
                            .multipleChoice()
                            .camera(false)
                            .columnCount(3)
                            .selectCount(1)
                            .checkedList(mAlbumFiles_another)
                            .widget(
                                    Widget.newDarkBuilder(getContext())
                                            .title("请选择图片")
                                            .statusBarColor(getResources().getColor(R.color.albumColorPrimaryBlack))
                                            .toolBarColor(getResources().getColor(R.color.albumColorPrimaryBlack)).build()
                            )
                            .onResult(new Action<ArrayList<AlbumFile>>() {
                                @Override
                                public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                    pickPic2.setVisibility(View.GONE);
                                    r2.setVisibility(View.VISIBLE);
                                    mAlbumFiles_another = result;
                                    Album.getAlbumConfig().getAlbumLoader().load(iv2, mAlbumFiles_another.get(0));
                                    urlList_another.clear();
                                    for (int i = 0; i < mAlbumFiles_another.size(); i++) {
                                        urlList_another.add(mAlbumFiles_another.get(i).getPath());
                                    }
                                    //用Luban做压缩
                                    initSubmit_another(urlList_another);
                                }
                            })
                            .onCancel(new Action<String>() {
                                @Override
                                public void onAction(@NonNull String result) {
                                    Toast.makeText(getContext(), "取消", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .start();
    }
    /**
     * Mirror of initSubmit for the second slot; successSubPic checks fileList_another to decide
     * whether a second upload follows.
     */
    private void initSubmit_another(List<String> urlList_another) {
        if (fileList_another != null) {
            fileList_another.clear();
        }
        Luban.with(getContext())
                .load(urlList_another)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() { //设置回调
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
                }).launch();//启动压缩
    }
    /**
     * Preview image.
     */
    private void previewImage_another(int currentPosition) {
        // With no local second pick, a toast replaces the preview.
        if (mAlbumFiles_another == null || mAlbumFiles_another.size() == 0) {
            Toast.makeText(getContext(), "请选择图片", Toast.LENGTH_LONG).show();
            return;
        }
        Album.galleryAlbum(getContext())
                .checkable(false)
                .checkedList(mAlbumFiles_another)
                .currentPosition(currentPosition)
                .widget(Widget.newDarkBuilder(getContext()).title("请选择图片").build())
                .start();
    }

    /**
     * Warns that the second screenshot cannot be uploaded yet, quoting hours inside grey HTML
     * text. The dialog is built only when tipDialog is null, so after a back or outside dismissal
     * the old instance and its earlier text are shown again.
     */
    public void tipDialog(String hours){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_cannotsub, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView des = view.findViewById(R.id.des);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);
        des.setText(Html.fromHtml("<normal><font size=\"14\"  color=\"#AAAAAA\">与发布第一张截图间隔不足"+hours+"小时，无法上传第二张截图</font></normal>"));
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the field lets the next call build a dialog with the new hours text.
                tipDialog.dismiss();
                tipDialog = null;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        });
        if(tipDialog == null) {
            tipDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            tipDialog.setCancelable(true);
            tipDialog.setCanceledOnTouchOutside(true);
        }
        tipDialog.show();
    }
    /**
     * Kept across calls; null means the next tipDialog call builds a new dialog.
     */
    MyDialog tipDialog;
    /**
     * Set only by successSubPic1 and read by onError to choose the success dialog over a toast.
     */
    boolean subSuccess;
    /**
     * Shows the submission success notice from onError, using the same build-once, null-on-close
     * pattern as tipDialog.
     */
    public void successDialog(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_subsuccesstip, null);
        TextView queding = view.findViewById(R.id.queding);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                successDialog = null;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
                successDialog = null;
            }
        });
        if(successDialog == null) {
            successDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            successDialog.setCancelable(true);
            successDialog.setCanceledOnTouchOutside(true);
        }
        successDialog.show();
    }
    /**
     * Null after either close control is tapped; while still set, the existing dialog is shown
     * again as is.
     */
    MyDialog successDialog;
}
