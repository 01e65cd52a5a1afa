/*
 * Shows a paged list of the user's in-progress tasks and lets the user upload up to two images for
 * a task. initView wires pull-to-refresh and load-more to the presenter through one shared query
 * map, and successTaskList merges each returned page into listBeans for the adapter. An upload
 * runs from a row's upload button to taskDialog, then through the album picker and Luban
 * compression into fileList or fileList_another. The confirm button sends multipart parts to
 * presenter.subPic or subPic1, whose success callback posts subTask, and successSubTask clears the
 * picks and refreshes. taskId and imgurl are written on each row tap and read later by the upload
 * callbacks, so they always describe the last task opened.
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

public class DoingFrag extends BaseMvpFragment<TaskPresenter> implements TaskListConstract.View {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    LinearLayout nodata;
    private MyAdapter myAdapter;
    /**
     * Copied from the server's hasNextPage on each page; load-more requests a further page only
     * while this is true.
     */
    private boolean canLoadMore = true;
    /**
     * Query sent with every list request: pageNum, pageSize, status and isPublish. Refresh,
     * load-more and tab visibility only overwrite pageNum.
     */
    private Map<String, Object> params = new ArrayMap<>();
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Sent as the status filter of the list query.
     */
    private int status = 1;
    private List<TaskListBean.ListBean> listBeans = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Row id of the task whose upload dialog was last opened; the upload callbacks send it as "id"
     * to subTask.
     */
    private String taskId;
    /**
     * Stored path of the first image of the opened task. When it is non-empty, the second picker
     * is enabled and the confirm path sends it together with the new upload. It is cleared after
     * the second upload.
     */
    private String imgurl="";

    /**
     * Selection state for the first image: picked paths, album entries and compressed files.
     * fileList is created lazily by the compression callback.
     */
    private ArrayList<String> urlList;
    private ArrayList<AlbumFile> mAlbumFiles;
    private List<File> fileList;
    /**
     * Same three pieces of state for the second image, kept separate so the two picks never mix.
     */
    private ArrayList<String> urlList_another;
    private ArrayList<AlbumFile> mAlbumFiles_another;
    private List<File> fileList_another;
    /**
     * Set once the second image has been uploaded. onError then treats a message containing the
     * success text as a completed submission.
     */
    boolean subSuccess;

    @Override
    public void successTaskList(TaskListBean data) {
        // Both indicators are finished because either a refresh or a load-more may have produced
        // this page.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        canLoadMore = data.isHasNextPage();
        // Page 1 replaces the list rather than appending, so a refresh does not duplicate rows.
        if (pageNum == 1) {
            listBeans.clear();
            myAdapter.notifyDataSetChanged();
        }
        // A non-empty page is appended. An empty later page keeps the existing rows and only stops
        // load-more through canLoadMore.
        if (data.getList().size() > 0) {
            listBeans.addAll(data.getList());
            myAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        } else if (listBeans.isEmpty()) {
            // An empty list hides the RecyclerView and shows the no-data view.
            recyclerView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first image was uploaded; its returned url is submitted as the task file for taskId.
     */
    @Override
    public void successSubPic(SubPicBean subPicBean) {
        Log.e("----","任务上传图片成功");
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", taskId);
        params.put("file", subPicBean.getUrl());
        presenter.subTask(params);
    }

    /**
     * The second image was uploaded. The stored first path and the new url are joined with a
     * comma, e.g. "a.jpg" and "b.jpg" give "a.jpg,b.jpg".
     */
    @Override
    public void successSubPic1(SubPicBean subPicBean) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", taskId);
        params.put("file", imgurl+","+subPicBean.getUrl());
        imgurl = "";
        subSuccess = true;
        presenter.subTask(params);
    }

    /**
     * The submission succeeded, so all picked and compressed files for both images are discarded.
     * urlList and urlList_another are created in initView, so they are cleared without a null
     * check.
     */
    @Override
    public void successSubTask(String s) {
        urlList.clear();
        if (null != mAlbumFiles){
            mAlbumFiles.clear();
        }
        if (null != fileList){
            fileList.clear();
        }
        urlList_another.clear();
        if (null != mAlbumFiles_another){
            mAlbumFiles_another.clear();
        }
        if (null != fileList_another){
            fileList_another.clear();
        }
        // After a submit, it triggers a refresh 200 ms later, reloading the list from page 1.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_tasklist;
    }

    @Override
    public View initView(View view) {
        // Views must be bound before the refresh layout and RecyclerView are configured below.
        unbinder = ButterKnife.bind(this, view);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is incremented only when another page exists; otherwise a toast is shown
                // and the spinner is stopped immediately.
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.taskList(params);
                } else {
                    showToast("暂无更多数据");
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which makes successTaskList clear the old
                // rows.
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.taskList(params);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Vertical divider of thickness 15 in the divider colour between rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.divider)));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        urlList = new ArrayList<>();
        urlList_another = new ArrayList<>();


        // The full query is built before the first request; later requests change only pageNum.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("status", status);
        params.put("isPublish", false);


        presenter.taskList(params);

        return view;
    }



    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, it re-queries from page 1. The
        // presenter check covers calls that arrive before the fragment is set up.
        if (isVisibleToUser && null != params && null != presenter) {
            pageNum = 1;
            params.put("pageNum", pageNum);
            presenter.taskList(params);
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeButton, DialogInterface.OnClickListener negativeListener) {

    }

    /**
     * Called for failures and also for some messages that are then checked below. Any pending
     * picks are dropped, just as on success.
     */
    @Override
    public void onError(String content) {
        urlList.clear();
        if (null != mAlbumFiles){
            mAlbumFiles.clear();
        }
        if (null != fileList){
            fileList.clear();
        }
        urlList_another.clear();
        if (null != mAlbumFiles_another){
            mAlbumFiles_another.clear();
        }
        if (null != fileList_another){
            fileList_another.clear();
        }
        // Read before finishRefresh, because finishing changes the layout's state.
        boolean wasRefreshing = smartRefreshLayout.getState() == RefreshState.Refreshing;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // After a second-image upload, a message containing the success text is shown as the
        // success dialog and the list is reloaded.
        if (subSuccess&&content.contains("成功")){
            smartRefreshLayout.autoRefresh(200);
            successDialog();
        }else if (!content.contains("系统繁忙")){
            if (!wasRefreshing) {
                smartRefreshLayout.autoRefresh(200);
            }
            showToast(content);
        }

    }

    @Override
    public void dismissDialog() {

    }


    /**
     * Renders listBeans directly, so every change to that list is followed by notifyDataSetChanged
     * in successTaskList.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_task, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder viewHolder, int position) {
            // Status 0 shows the awaiting-upload label with the upload button and its divider. Any
            // other value shows the review label and hides both.
            if (listBeans.get(position).getStatus()==0) {
                viewHolder.status.setText("等待上传图片");
                viewHolder.subPic.setVisibility(View.VISIBLE);
                viewHolder.viewSub.setVisibility(View.VISIBLE);
            }else{
                viewHolder.status.setText("等待审核");
                viewHolder.subPic.setVisibility(View.GONE);
                viewHolder.viewSub.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(listBeans.get(position).getTitle())){
                viewHolder.title.setVisibility(View.GONE);
            }else{
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(listBeans.get(position).getTitle());
            }
            viewHolder.vx.setText(listBeans.get(position).getUserInfo());
            viewHolder.orderId.setText(String.format("单号：%s",listBeans.get(position).getOrderId()));
            // Price is divided by 10000.0 for display, e.g. 25000 gives "2.5元".
            viewHolder.price.setText(String.format("%s元",listBeans.get(position).getPrice()/10000.0));
            // The end time is prefixed to a grey HTML note and rendered as a styled string.
            viewHolder.endTime.setText(Html.fromHtml(listBeans.get(position).getEndTime() + "<normal><font size=\"12\"  color=\"#AAAAAA\">后未完成2张图片的上传，系统将自动取消任务单</font></normal>"));
            // The listener captures the bind-time position; rows are rebound on every
            // notifyDataSetChanged, so it matches listBeans at that point.
            viewHolder.subPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // taskId and imgurl must be set before the dialog opens, because the dialog
                    // and the upload callbacks read them. imgurl is only overwritten when the row
                    // has a file.
                    taskId = listBeans.get(position).getId();
                    if (!TextUtils.isEmpty(listBeans.get(position).getFile())) {
                        imgurl = listBeans.get(position).getFile();
                    }
                    taskDialog(listBeans.get(position).getFile(), listBeans.get(position).getSubTime());
                }
            });
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives getTaskId as a string, which is a different value
                    // from the row id used for submission.
                    startActivity(new Intent(getContext(), AdDetailActivity.class).putExtra("id",listBeans.get(position).getTaskId()+""));
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor through the generated
         * ViewHolder_ViewBinding class.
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
            @BindView(R.id.subPic)
            TextView subPic;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.vx)
            TextView vx;
            @BindView(R.id.view_sub)
            View viewSub;
            @BindView(R.id.item)
            LinearLayout item;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    MyDialog mMyDialog;
    MyDialog tipDialog;

    /**
     * Builds the upload dialog for one task. url is the task's existing first image, if any, and
     * subTime is the number of hours that must pass before the second image is allowed.
     */
    public void taskDialog(String url, String subTime) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_subtask, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView time = view.findViewById(R.id.time);
        TextView times = view.findViewById(R.id.times);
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
        ArrayList<String> list = new ArrayList<>();

        // With a stored first image, its picker is hidden and the image is loaded from the upload
        // base plus the trimmed path. The same address is kept in list for the full-size gallery.
        if (!TextUtils.isEmpty(url)){
            pickPic1.setVisibility(View.GONE);
            r1.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load("https://files.example/upload/" + url.trim()).into(iv1);
            list.add("https://files.example/upload/" + url.trim());
        }
        // The wait time shown is subTime in hours, falling back to "6" when none is given.
        if (!TextUtils.isEmpty(subTime)){
            time.setText(String.format("%s小时之后", subTime));
            times.setText("发布" + subTime + "小时后可上传");
        }else{
            time.setText("6小时之后");
            times.setText("发布6小时后可上传");
        }

        pickPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPhoto(pickPic1,iv1);
            }
        });
        pickPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second picker opens only when a first image is stored. Otherwise a tip
                // dialog explains the required wait, using subTime or 6.
                if (!TextUtils.isEmpty(imgurl)){
                    initPhoto_another(pickPic2,iv2);
                }else if (!TextUtils.isEmpty(subTime)){
                    tipDialog(subTime);
                }else{
                    tipDialog("6");
                }
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored first image opens the remote gallery; otherwise the locally picked
                // first image is previewed.
                if (!TextUtils.isEmpty(url)){
                    Album.gallery(getContext())
                            .currentPosition(1)
                            .checkedList(list)
                            .checkable(false)
                            .widget(Widget.newDarkBuilder(getContext())
                                    .title("查看大图")
                                    .statusBarColor(getResources().getColor(R.color.app))
                                    .toolBarColor(getResources().getColor(R.color.app))
                                    .build())
                            .start();
                }else{
                    previewImage(0);
                }
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewImage_another(0);
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a first image already stored, confirm uploads the second pick through
                // subPic1; otherwise it uploads the first pick through subPic. An empty compressed
                // list, including when compression has not yet finished or has failed, stops here
                // with a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(url)) {
                    if (null == fileList_another || fileList_another.size() == 0) {
                        showToast("请选择图片！");
                        return;
                    }
                    List<MultipartBody.Part> list = new ArrayList<>();
                    for (int i = 0; i < fileList_another.size(); i++) {
                        // Each compressed file becomes a multipart part named "file" with its own
                        // file name.
                        RequestBody media = RequestBody.create(MediaType.parse("multipart/form-data"), fileList_another.get(i));
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList_another.get(i).getName(), media);
                        list.add(part);
                    }
                    presenter.subPic1(list, "TASK");
                } else {
                    if (null == fileList || fileList.size() == 0) {
                        showToast("请选择图片！");
                        return;
                    }
                    List<MultipartBody.Part> list = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        RequestBody media = RequestBody.create(MediaType.parse("multipart/form-data"), fileList.get(i));
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileList.get(i).getName(), media);
                        list.add(part);
                    }
                    presenter.subPic(list, "TASK");
                }
                // The dialog closes as soon as the request is sent; the result arrives later
                // through successSubPic, successSubPic1 or onError.
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });
        re1.setOnClickListener(v -> {
        });
        re.setOnClickListener(v -> {
        });
        // A dialog is reused only while it is still showing; otherwise one is built around the
        // new view.
        if (mMyDialog == null || !mMyDialog.isShowing()) {
            mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            mMyDialog.setCancelable(true);
            mMyDialog.setCanceledOnTouchOutside(true);
        }
        mMyDialog.show();

    }


    /**
     * Opens the album picker limited to one image, with earlier picks pre-checked. The picked
     * image replaces the picker button in the dialog, and its path goes on to compression.
     */
    private void initPhoto(LinearLayout pickPic1,ImageView imageView) {
        Album.image(getContext())
                .multipleChoice()
                .camera(false)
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
                        imageView.setVisibility(View.VISIBLE);
                        mAlbumFiles = result;
                        // Only the first result is shown, which with selectCount(1) is the single
                        // pick.
                        Album.getAlbumConfig().getAlbumLoader().load(imageView,mAlbumFiles.get(0));
                        urlList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            urlList.add(mAlbumFiles.get(i).getPath());
                        }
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
     * Compresses the picked paths asynchronously into fileList. Earlier compressed files are
     * cleared first, so only the latest pick is uploaded. Files under 100 KB are left
     * uncompressed. Compression errors are ignored, which leaves fileList empty so that confirm
     * asks for an image again.
     */
    private void initSubmit(List<String> urls) {
        if (null != fileList) {
            fileList.clear();
        }
        Luban.with(getContext())
                .load(urls)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (null == fileList) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                    }
                }).launch();
    }


    /**
     * Previews the local first-image picks starting at position, or shows a toast when nothing has
     * been picked.
     */
    private void previewImage(int position) {
        if (null != mAlbumFiles && mAlbumFiles.size() != 0) {
            Album.galleryAlbum(getContext())
                    .checkable(false)
                    .checkedList(mAlbumFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(getContext())
                                    .title("请选择图片")
                                    .build()
                    )
                    .start();
        } else {
            Toast.makeText(getContext(), "请选择图片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as initPhoto, but writes only the second-image state and compresses through
     * initSubmit_another.
     */
    private void initPhoto_another(LinearLayout pickPic2,ImageView imageView) {
        Album.image(getContext())
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles_another)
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
                        pickPic2.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        mAlbumFiles_another = result;
                        Album.getAlbumConfig().getAlbumLoader().load(imageView,mAlbumFiles_another.get(0));
                        urlList_another.clear();
                        for (int i = 0; i < mAlbumFiles_another.size(); i++) {
                            urlList_another.add(mAlbumFiles_another.get(i).getPath());
                        }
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
     * Same as initSubmit, filling fileList_another for the second upload.
     */
    private void initSubmit_another(List<String> urls) {
        if (null != fileList_another) {
            fileList_another.clear();
        }
        Luban.with(getContext())
                .load(urls)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (null == fileList_another) {
                            fileList_another = new ArrayList<>();
                        }
                        fileList_another.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                    }
                }).launch();
    }


    /**
     * Previews the local second-image picks, or shows a toast when nothing has been picked.
     */
    private void previewImage_another(int position) {
        if (null != mAlbumFiles_another && mAlbumFiles_another.size() != 0) {
            Album.galleryAlbum(getContext())
                    .checkable(false)
                    .checkedList(mAlbumFiles_another)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(getContext())
                                    .title("请选择图片")
                                    .build()
                    )
                    .start();
        } else {
            Toast.makeText(getContext(), "请选择图片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Tells the user the second image cannot be uploaded until time hours after the first. A
     * non-null tipDialog is shown again instead of being rebuilt; both the confirm button and the
     * outer area dismiss it and null the field.
     */
    public void tipDialog(String time) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_cannotsub, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView des = view.findViewById(R.id.des);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);

        des.setText(Html.fromHtml("<normal><font size=\"14\"  color=\"#AAAAAA\">与发布第一张截图间隔不足" + time + "小时，无法上传第二张截图</font></normal>"));

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                tipDialog = null;
            }
        });
        if (tipDialog == null) {
            tipDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            tipDialog.setCancelable(true);
            tipDialog.setCanceledOnTouchOutside(true);
        }
        tipDialog.show();
    }

    MyDialog successDialog;

    /**
     * Shown from onError when a second-image submission reports success. It follows the same
     * build-once, dismiss-and-null pattern as tipDialog.
     */
    public void successDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_subsuccesstip, null);
        TextView queding = view.findViewById(R.id.queding);
        RelativeLayout re = view.findViewById(R.id.re);
        RelativeLayout re1 = view.findViewById(R.id.re1);

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                successDialog = null;
            }
        });
        re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                successDialog = null;
            }
        });
        if (successDialog == null) {
            successDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
            successDialog.setCancelable(true);
            successDialog.setCanceledOnTouchOutside(true);
        }
        successDialog.show();
    }
}
