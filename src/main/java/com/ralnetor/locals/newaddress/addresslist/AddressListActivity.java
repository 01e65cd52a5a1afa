/*
 * Lists the user's saved addresses and lets the user add or edit one in NewAddressActivity.
 * Tapping an address returns it to the caller as a result. The list is fetched through
 * AddressListPresenter in initView and fetched again on each later resume, so changes made on the
 * form screen appear when the user comes back. Fetched rows are appended to listBeans, which
 * MyAdapter reads for both the row count and the row content.
 */
package com.ralnetor.locals.newaddress.addresslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.ralnetor.locals.newaddress.NewAddressActivity;
import com.ralnetor.locals.view.RecyclerViewDivider;
import com.dorrito.common.base.BaseMvpActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseMvpActivity<AddressListPresenter> implements AddressListConstract.View {


    @BindView(R.id.fl_back)
    FrameLayout flBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MyAdapter myAdapter;

    /**
     * Shared by the activity and MyAdapter. It is null until initView runs, and both onResume and
     * successAddressList use it.
     */
    private List<AddressListBean> listBeans;

    /**
     * Guards the first resume: initView already requests the list, so onResume skips that one to
     * avoid fetching twice.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // successAddressList appends rather than replaces, so the list is emptied and the adapter
        // notified before the new fetch. Without the clear, every return from the form would
        // duplicate the rows.
        if (!firstResume) {
            listBeans.clear();
            myAdapter.notifyDataSetChanged();
            presenter.addressList();
        }
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    protected void initView() {
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增地址
                startActivity(new Intent(mActivity, NewAddressActivity.class));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, 3, getResources().getColor(R.color.divider)));
        // The list and adapter are created before the first request is made below, so the reply
        // finds them in place.
        listBeans = new ArrayList<>();
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);

        presenter.addressList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }


    @Override
    public void onError(String msg) {
        // Null or empty messages, and those containing a fixed phrase, are not shown.
        if (!TextUtils.isEmpty(msg) && !msg.contains("系统繁忙")) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void successAddressList(List<AddressListBean> addressListBeans) {
        // A null list is ignored. An empty list leaves the rows unchanged but still refreshes the
        // adapter.
        if (addressListBeans != null) {
            listBeans.addAll(addressListBeans);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over listBeans. Each row shows the address, name and phone, and wires two actions:
     * edit and select.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_addresslist, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.address.setText(listBeans.get(position).getAddress());
            holder.name.setText(listBeans.get(position).getUserName());
            holder.phone.setText(listBeans.get(position).getMobile());
            // Editing passes id, name, phone and the full address. NewAddressActivity treats the
            // name extra as edit mode and strips the stored region from the address to recover the
            // street part.
            holder.editAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑地址
                    startActivity(new Intent(getContext(), NewAddressActivity.class)
                            .putExtra("id", listBeans.get(position).getId())
                            .putExtra("name", listBeans.get(position).getUserName())
                            .putExtra("phone", listBeans.get(position).getMobile())
                            .putExtra("addressDetail", listBeans.get(position).getAddress())
                    );
                }
            });
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row itself returns name, phone and address under result code 579
                    // to the screen that started this one, then closes the list.
                    Intent intent = new Intent();
                    intent.putExtra("name", listBeans.get(position).getUserName());
                    intent.putExtra("phone", listBeans.get(position).getMobile());
                    intent.putExtra("address", listBeans.get(position).getAddress());
                    setResult(579, intent);
                    ActivityUtils.finishActivity(mActivity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }


        /**
         * The constructor binds the row's views from the inflated item layout through ButterKnife.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item)
            LinearLayout item;

            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.phone)
            TextView phone;
            @BindView(R.id.address)
            TextView address;
            @BindView(R.id.editAddress)
            TextView editAddress;

            public ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(this, inflate);
            }
        }
    }


    @Override
    public Context getContext() {
        return this;
    }
}
