package com.ralnetor.locals.service;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.main.message.MessageListBean;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.ralnetor.locals.view.TitleBar;
import com.dorrito.common.base.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's messages of one kind, 20 a page: extras "title" and "type" (0 system, 1 service
 * messages); pull to refresh, push up for the next page.
 */
public class SerVieceMsgActivity extends BaseMvpActivity<SerVieceMsgPresenter> implements SerVieceMsgConstract.View {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private TextView empty;

    private final List<MessageListBean.ListBean> listBeans = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private final Map<String, Object> params = new ArrayMap<>();
    private int pageNum = 1;
    private boolean canLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        setDarkStatusIcon(true);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smart_refresh);
        empty = findViewById(R.id.empty);
    }

    /** The screen's title. */
    protected String msgTitle() {
        return getIntent().getStringExtra("title");
    }

    /** The kind of messages listed. */
    protected int msgType() {
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(msgTitle());
        titleBar.setLeftLayoutClickListener(v -> ActivityUtils.finishActivity(SerVieceMsgActivity.this));
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    pageNum++;
                    params.put("pageNum", pageNum);
                    presenter.messageList(params);
                } else {
                    showToast("暂无更多数据");
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                presenter.messageList(params);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.bg_page)));
        messageAdapter = new MessageAdapter();
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void initData() {
        params.put("type", msgType());
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        presenter.messageList(params);
    }

    @Override
    protected SerVieceMsgPresenter createPresenter() {
        return new SerVieceMsgPresenter();
    }

    @Override
    public void successMessageList(MessageListBean messageListBean) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        // Page 1 (first load or refresh) replaces what was shown; later pages append.
        if (pageNum == 1) {
            listBeans.clear();
        }
        canLoadMore = messageListBean.isHasNextPage();
        if (messageListBean.getList() != null) {
            listBeans.addAll(messageListBean.getList());
        }
        messageAdapter.notifyDataSetChanged();
        empty.setVisibility(listBeans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        smartRefresh.finishLoadMore();
        smartRefresh.finishRefresh();
        if (pageNum > 1) {
            pageNum--;
        }
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MessageListBean.ListBean bean = listBeans.get(position);
            holder.title.setText(bean.getTitle());
            holder.content.setText(bean.getContent());
            holder.time.setText(bean.getCreateTime());
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView content;
            TextView time;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                content = itemView.findViewById(R.id.content);
                time = itemView.findViewById(R.id.time);
            }
        }
    }
}
