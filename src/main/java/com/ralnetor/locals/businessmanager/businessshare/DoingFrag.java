/*
 * Lists the caller's own published tasks with status 1, one page at a time, and lets the user view
 * proof images, approve an entry or reject it with a reason. initView sets up the list and sends
 * the first request through presenter.publishList, using the shared params map. Pull-to-refresh,
 * load-more and becoming visible change only pageNum in that map and resend. The presenter answers
 * through successPublishList or onError, which fill listBeans for MyAdapter and close the refresh
 * indicators. The approve and reject dialogs fill auditParams and call auditPublish.
 * successAuditPublish then reloads from page 1.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.AddAdCostActivity;
import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.view.MyDialog;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.dorrito.common.base.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.GalleryWrapper;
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

public class DoingFrag extends BaseMvpFragment<TaskPresenter> implements TaskListConstract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    private MyAdapter myAdapter;
    /**
     * Shared by every list request. After initView only pageNum is rewritten, so status 1 and
     * isPublish true stay in force for all later loads.
     */
    private Map<String, Object> params = new ArrayMap<>();
    /**
     * One-based page counter. A first load asks page 1 and each load-more asks the next. onError
     * steps it back when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Copied from the last response's hasNextPage. When false, onLoadMore stops without sending a
     * request.
     */
    private boolean canLoadMore = true;
    /**
     * Backing list that MyAdapter reads by position. It is emptied on refresh, on any page-1
     * response and after an audit, and appended to by later pages.
     */
    private List<TaskListBean.ListBean> listBeans = new ArrayList<>();

    @BindView(R.id.nodata)
    LinearLayout nodata;

    public DoingFrag() {
    }

    /**
     * The activity stored here is used by the adapter to turn area ids into city names. When the
     * no-argument constructor was used instead, initView fills the field from getActivity().
     */
    public DoingFrag(BusinessShareActivity businessShareActivity) {
        this.businessShareActivity = businessShareActivity;
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_publishlist;
    }

    @Override
    public View initView(View parentView) {
        unbinder = ButterKnife.bind(this, parentView);
        // The cast throws ClassCastException if the hosting activity is not a
        // BusinessShareActivity.
        if (businessShareActivity == null) {
            businessShareActivity = (BusinessShareActivity) getActivity();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), 1, 30, getResources().getColor(R.color.divider)));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        // The first request is built here. The status and isPublish values put now are the ones
        // every later request reuses.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        //进行中
        params.put("status", 1);
        params.put("isPublish", true);
        presenter.publishList(params);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page, the indicator is finished at once, since no response will
                // arrive to finish it.
                if (canLoadMore) {
                    // The page is advanced before the request. If the request fails, onError
                    // undoes this while the layout is still in its loading state.
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.publishList(params);
                } else {
                    smartRefresh.finishLoadMore();
                    showToast("暂无更多数据！");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows are cleared before the request, so the list stays empty until page 1
                // arrives. Resetting pageNum makes successPublishList treat the reply as a
                // replacement.
                listBeans.clear();
                myAdapter.notifyDataSetChanged();
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.publishList(params);
            }
        });

        return parentView;
    }

    /**
     * Sends params again from page 1, so the response replaces the list. presenter is checked
     * because the hint can arrive before it is created.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //在这里更新UI内容
        if (isVisibleToUser) {
            if (params != null && presenter != null) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.publishList(params);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void successPublishList(TaskListBean taskListBean) {
        // Both indicators are finished whichever gesture started the request, because one callback
        // serves refresh, load-more and the visibility reload.
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();

        canLoadMore = taskListBean.isHasNextPage();
        // Page 1 replaces the rows, and later pages append. Example: after a refresh, 20 items
        // give 20 rows. A load-more then sets pageNum 2, and 20 more give 40.
        if (pageNum == 1) {
            listBeans.clear();
            myAdapter.notifyDataSetChanged();
        }

        // An empty list in the response hides the RecyclerView, whatever listBeans already holds.
        if (taskListBean.getList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            listBeans.addAll(taskListBean.getList());
            myAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void successAuditPublish(String string) {
        Log.e("----", "string:" + string);
        // After an approve or reject, the same params are sent for page 1, so the list is rebuilt
        // from the server's current data.
        listBeans.clear();
        myAdapter.notifyDataSetChanged();
        pageNum = 1;
        params.put("pageNum", pageNum);
        presenter.publishList(params);
    }

    @Override
    public void showDialog(String title, String content, DialogInterface.OnClickListener onClickListener, String negative, DialogInterface.OnClickListener onClickListener1) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onError(String str) {
        // A failed load-more gives back the page it asked for, and both indicators are finished.
        if (smartRefresh.getState() == RefreshState.Loading) {
            // Example: a load-more for page 3 fails, so pageNum returns to 2, and the next
            // load-more asks for page 3 again.
            pageNum--;
            params.put("pageNum", pageNum);
        }
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // Messages containing this marker text produce no toast. Every other message is shown as
        // is.
        if (str.contains("系统繁忙")) {
        } else {
            showToast(str);
        }
    }

    /**
     * Each open builds a new dialog around a newly inflated view, also after one was closed by
     * back or by an outside touch. The dismiss handlers below set the field back to null.
     */
    MyDialog mMyDialog;
    /**
     * Holds the approve dialog from auditDialog, under the same open and dismiss pattern as
     * mMyDialog.
     */
    MyDialog mMyDialogWanCheng;
    /**
     * Holds the proof-image dialog from pzDialog.
     */
    MyDialog mMyPZDialog;


    //不通过
    public void auditNoDialog(String id) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_audit_no, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);

        CheckBox box1 = view.findViewById(R.id.box1);
        CheckBox box2 = view.findViewById(R.id.box2);

        LinearLayout re = view.findViewById(R.id.re);
        LinearLayout rere = view.findViewById(R.id.re1);


        // The two boxes act as a single choice: tapping one checks it, unchecks the other and
        // stores that box's reason in remark.
        box1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box1.setChecked(true);
                box2.setChecked(false);
                remark = "未按要求内容/格式发布";
            }
        });
        box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box2.setChecked(true);
                box1.setChecked(false);
                remark = "设置部分/仅自己可见";
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed and its field cleared before the request, so the dialog is
                // gone whether or not the call succeeds.
                mMyDialog.dismiss();
                mMyDialog = null;
                // auditParams is shared by both dialogs. Each confirm rewrites all three keys, so
                // no value is carried over from the other dialog.
                auditParams.put("id", id);
                auditParams.put("status", 4);
                auditParams.put("remark", remark);
                presenter.auditPublish(auditParams);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });
        // This listener does nothing, so a click on re1 is consumed and runs none of the dismiss
        // handlers.
        rere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // A click on re closes the dialog the same way as cancel, without an audit.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                mMyDialog = null;
            }
        });
        // Built anew around the view inflated above with this id's listeners.
        mMyDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(true);
        mMyDialog.show();
    }

    /**
     * Builds the approve dialog for one entry id. Confirming sends status 2 with a blank remark
     * through auditPublish.
     */
    public void auditDialog(String id) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_audit, null);
        TextView queding = view.findViewById(R.id.queding);
        TextView cancle = view.findViewById(R.id.cancle);
        LinearLayout re = view.findViewById(R.id.re);
        LinearLayout rere = view.findViewById(R.id.re1);


        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialogWanCheng.dismiss();
                mMyDialogWanCheng = null;
                auditParams.put("id", id);
                auditParams.put("status", 2);
                // The blank remark overwrites any reason left in auditParams by an earlier reject.
                auditParams.put("remark", "");
                presenter.auditPublish(auditParams);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialogWanCheng.dismiss();
                mMyDialogWanCheng = null;
            }
        });
        rere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialogWanCheng.dismiss();
                mMyDialogWanCheng = null;
            }
        });
        mMyDialogWanCheng = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        mMyDialogWanCheng.setCancelable(true);
        mMyDialogWanCheng.setCanceledOnTouchOutside(true);
        mMyDialogWanCheng.show();
    }


    /**
     * Shows up to two proof images taken from a comma-separated file string, each trimmed and
     * joined to the fixed upload prefix. Example: "a.jpg, b.jpg" splits into two parts, which load
     * into iv1 and iv2, show tv2 and set big. "a.jpg," splits into one part, because split drops
     * trailing empties. Parts after the second are ignored. An empty or null string loads nothing
     * and leaves list empty.
     */
    public void pzDialog(String url) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_pingzheng, null);

        TextView cancle = view.findViewById(R.id.cancle);
        LinearLayout re = view.findViewById(R.id.re);
        LinearLayout rere = view.findViewById(R.id.re1);

        ImageView iv1 = view.findViewById(R.id.iv1);

        ImageView iv2 = view.findViewById(R.id.iv2);
        TextView tv2 = view.findViewById(R.id.tv2);
        List<String> list = new ArrayList<>();
        // big is a shared field, so it is reset on every open. Otherwise a two-image entry would
        // leave iv2 clickable for a later one-image entry.
        big = false;

        if (!TextUtils.isEmpty(url)) {
            if (url.contains(",")) {
                String urls[] = url.split(",");
                if (urls.length > 1) {
                    Glide.with(getContext()).load("https://api.uploads.example/upload/" + urls[0].trim()).into(iv1);
                    Glide.with(getContext()).load("https://api.uploads.example/upload/" + urls[1].trim()).into(iv2);
                    tv2.setVisibility(View.VISIBLE);
                    big = true;
                    list.add("https://api.uploads.example/upload/" + urls[0].trim());
                    list.add("https://api.uploads.example/upload/" + urls[1].trim());
                } else {
                    Glide.with(getContext()).load("https://api.uploads.example/upload/" + urls[0].trim()).into(iv1);
                    list.add("https://api.uploads.example/upload/" + urls[0].trim());
                }
            } else {
                Glide.with(getContext()).load("https://api.uploads.example/upload/" + url.trim()).into(iv1);
                list.add("https://api.uploads.example/upload/" + url.trim());
            }
        }


        // Opens the gallery on the first image, over the same list, with selection turned off.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GalleryWrapper) Album.gallery(getContext())
                        .currentPosition(0)
                        .checkedList((ArrayList<String>) list))
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(getContext())
                                        .title("查看大图")
                                        .statusBarColor(getResources().getColor(R.color.app))
                                        .toolBarColor(getResources().getColor(R.color.app))
                                        .build()
                        )
                        .start();
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens at the second image only when two were loaded.
                if (big) {
                    ((GalleryWrapper) Album.gallery(getContext())
                            .currentPosition(1)
                            .checkedList((ArrayList<String>) list))
                            .checkable(false)
                            .widget(
                                    Widget.newDarkBuilder(getContext())
                                            .title("查看大图")
                                            .statusBarColor(getResources().getColor(R.color.app))
                                            .toolBarColor(getResources().getColor(R.color.app))
                                            .build()
                            )
                            .start();
                }
            }
        });


        // A long press saves the first image. Returning true consumes the press, so the gallery
        // click does not also fire.
        iv1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!list.isEmpty()) {
                    initDownLoadPic(list.get(0));
                }
                return true;
            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyPZDialog.dismiss();
                mMyPZDialog = null;
            }
        });


        rere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyPZDialog.dismiss();
                mMyPZDialog = null;
            }
        });
        mMyPZDialog = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        mMyPZDialog.setCancelable(true);
        mMyPZDialog.setCanceledOnTouchOutside(true);
        mMyPZDialog.show();
    }

    /**
     * Requests the runtime write-storage permission. When it is granted, a new thread downloads u
     * into a folder named after the app under external storage. The thread then asks the media
     * scanner to index the file and reports the result with a toast on the UI thread. When it is
     * denied, a message dialog is shown.
     */
    private void initDownLoadPic(final String u) {
        AndPermission.with(getContext())
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // mkdir creates only this one folder level, under the external
                                // storage root.
                                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                                if (!folder.exists()) {
                                    folder.mkdir();
                                }
                                // The file is named from the current time in milliseconds, with a
                                // .jpg suffix.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                File file = new File(folder, fileName);
                                // try-with-resources closes both streams, on success and on
                                // IOException.
                                try (FileOutputStream fos = new FileOutputStream(file); InputStream is = new URL(u).openStream()) {
                                    // Copies in 10240-byte chunks until read returns -1. Only
                                    // length bytes are written each time, since a read can fill
                                    // the buffer partly.
                                    byte[] bt = new byte[10240];
                                    int length;
                                    while ((length = is.read(bt)) != -1) {
                                        fos.write(bt, 0, length);
                                    }
                                    //图片保存后，需要去刷新图库更新图片
                                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                    // Toasts must be shown from the UI thread, so the result is
                                    // posted there from the download thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), "图片已保存", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } catch (IOException e) {
                                    Log.e("----", null, e);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), "图片保存失败：" + e, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        new AlertDialog.Builder(getContext())
                                .setMessage("没有写入外部存储的权限")
                                .show();

                    }
                })
                .start();
    }

    private Map<String, Object> auditParams = new ArrayMap<>();

    int type = 1;
    /**
     * The starting reason is the same text that box1 stores. A reject confirmed without tapping
     * either box sends whatever value this field holds then.
     */
    String remark = "未按要求内容/格式发布";
    /**
     * True only while the open proof dialog holds two images, which gates iv2's gallery click.
     */
    boolean big = false;

    BusinessShareActivity businessShareActivity;

    /**
     * Renders listBeans rows in three states. A row with userId 0 has no taker yet. A row with
     * status 1 awaits review, with view, add, reject and approve actions. Any other row awaits a
     * proof upload.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_publish, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Visibility is set in both branches because holders are recycled, and a hidden title
            // must reappear for a row that has one.
            if (TextUtils.isEmpty(listBeans.get(position).getTitle())) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(listBeans.get(position).getTitle());
            }
            // INVISIBLE keeps btn1's space in the row, while GONE removes btn4 entirely. btn3 gets
            // a label here, but its listener acts only on the reject label.
            if (listBeans.get(position).getUserId() == 0) {
                holder.status.setText("等待接单");
                holder.des.setText("号主正马不停蹄得赶来接单");
                holder.status.setTextColor(getResources().getColor(R.color.app));
                holder.btn1.setVisibility(View.INVISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn3.setVisibility(View.VISIBLE);
                holder.btn4.setVisibility(View.GONE);
                holder.v2.setVisibility(View.VISIBLE);
                holder.v3.setVisibility(View.GONE);
                holder.btn3.setText("取消需求");
            } else {
                // btn1's label counts proofs by the presence of a comma. For example,
                // "a.jpg,b.jpg" gives the (2) label and "a.jpg" the (1) label, matching what
                // pzDialog loads.
                if (listBeans.get(position).getStatus() == 1) {
                    holder.status.setText("等待审核");
                    holder.des.setText(Html.fromHtml("微信号主已完成凭证截图上传，请尽快确认审核<normal><font size=\"12\"  color=\"#FF864B\">" + listBeans.get(position).getEndTime() + "</font></normal>后未审核，系统将自动确认完成"));
                    if (TextUtils.isEmpty(listBeans.get(position).getFile())) {
                    } else {
                        if (listBeans.get(position).getFile().contains(",")) {
                            holder.btn1.setText("凭证(2)");
                        } else {
                            holder.btn1.setText("凭证(1)");
                        }

                    }


                    holder.status.setTextColor(getResources().getColor(R.color.app1));
                    holder.btn1.setVisibility(View.VISIBLE);
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn3.setVisibility(View.VISIBLE);
                    holder.btn4.setVisibility(View.VISIBLE);
                    holder.btn3.setText("不通过");
                    holder.v2.setVisibility(View.VISIBLE);
                    holder.v3.setVisibility(View.VISIBLE);
                } else {
                    // In this state btn1 appears only once a file string exists, so the proof can
                    // be viewed before review.
                    holder.status.setText("等待上传凭证");
                    holder.des.setText("请耐心等待微信号主上传凭证截图");
                    holder.status.setTextColor(getResources().getColor(R.color.app));
                    if (!TextUtils.isEmpty(listBeans.get(position).getFile())) {
                        holder.btn1.setVisibility(View.VISIBLE);
                    } else {
                        holder.btn1.setVisibility(View.INVISIBLE);
                    }
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn3.setVisibility(View.GONE);
                    holder.btn4.setVisibility(View.GONE);
                    holder.v2.setVisibility(View.GONE);
                    holder.v3.setVisibility(View.GONE);
                }
            }

            holder.orderId.setText(String.format("单号：%s", listBeans.get(position).getOrderId()));
            //查看凭证
            holder.btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pzDialog(listBeans.get(position).getFile());
                }
            });
            //追加
            holder.btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拉起追加广告费用需求
                    startActivity(new Intent(getContext(), AddAdCostActivity.class));
                }
            });
            //不通过  取消需求
            holder.btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // btn3 is routed by its current text, so only rows bound in the status-1
                    // branch open the reject dialog.
                    if ("不通过".equals(holder.btn3.getText().toString())) {
                        auditNoDialog(listBeans.get(position).getId());
                    }

                }
            });
            //通过
            holder.btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    auditDialog(listBeans.get(position).getId());
                }
            });


            // The city text comes from the activity by areaId. This needs businessShareActivity,
            // which is set by the constructor or by initView.
            holder.area.setText(businessShareActivity.getCity(listBeans.get(position).getAreaId()));


        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.des)
            TextView des;
            @BindView(R.id.orderId)
            TextView orderId;
            @BindView(R.id.copy)
            TextView copy;
            @BindView(R.id.sex)
            TextView sex;
            @BindView(R.id.people)
            TextView people;
            @BindView(R.id.area)
            TextView area;
            @BindView(R.id.btn1)
            TextView btn1;
            @BindView(R.id.btn2)
            TextView btn2;
            @BindView(R.id.btn3)
            TextView btn3;
            @BindView(R.id.btn4)
            TextView btn4;
            @BindView(R.id.v1)
            View v1;
            @BindView(R.id.v2)
            View v2;
            @BindView(R.id.v3)
            View v3;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the fields below through the generated binding class. Each id is required,
                // so a row layout missing any of them throws here.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
