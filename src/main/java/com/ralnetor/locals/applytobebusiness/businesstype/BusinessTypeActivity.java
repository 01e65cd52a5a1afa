/*
 * Lets the user pick one top-level business category in a left list and up to three of its
 * sub-categories in a right list, then returns the choice to the calling screen. initView wires
 * both adapters and asks the presenter for the category tree. successBusinessType fills the shared
 * lists and preselects the first top-level entry. Both adapters read and change the activity's
 * fields: tapping a left row swaps the right list's contents and clears all choices, while binding
 * a right row records selected children. The confirm button returns a result only when at least
 * one child is chosen.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetor.locals.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessTypeActivity extends BaseMvpActivity<BusinessTypePresenter> implements BusinessTypeConstract.View {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.recyclerViewLeft)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recyclerViewRight)
    RecyclerView recyclerViewRight;

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * All top-level categories from the server; the left adapter reads it directly, and each
     * entry's select flag marks the highlighted row.
     */
    private List<BusinessTypeBean> beanList = new ArrayList<>();
    /**
     * Sub-categories of the highlighted top-level entry, shown by the right adapter.
     */
    private List<BusinessTypeBean.ChildListBean> childList = new ArrayList<>();
    /**
     * Names of the chosen sub-categories, added while right rows are bound and capped at three by
     * the right row's click handler.
     */
    private ArrayList<String> selectType = new ArrayList<>();
    /**
     * Ids of the chosen sub-categories as strings, recorded in the same bind step as their names.
     */
    private ArrayList<String> childCategoryList = new ArrayList<>();
    /**
     * Name of the highlighted top-level category, returned to the caller under the key typeBig.
     */
    private String typeBig;
    /**
     * The id of the chosen type: the first one once the list arrives, then the tapped one.
     */
    private int category = 1;

    @BindView(R.id.queding)
    TextView queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(mActivity);
            }
        });

        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(getContext()));

        leftAdapter = new LeftAdapter();
        recyclerViewLeft.setAdapter(leftAdapter);

        rightAdapter = new RightAdapter();
        recyclerViewRight.setAdapter(rightAdapter);

        // Requests the category tree; both lists stay empty until successBusinessType runs.
        presenter.businessType();

        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sub-category chosen, the tap does nothing. Otherwise the result carries
                // the top-level name, its id, and the chosen names and ids, and is set with result
                // code 12 before the activity finishes.
                if (selectType.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("typeBig", typeBig);
                    intent.putExtra("category", category);

                    intent.putStringArrayListExtra("type", selectType);
                    intent.putStringArrayListExtra("childCategoryList", childCategoryList);
                    setResult(12, intent);
                    ActivityUtils.finishActivity(mActivity);
                }
            }
        });
    }

    @Override
    protected BusinessTypePresenter createPresenter() {
        return new BusinessTypePresenter();
    }

    @Override
    public void successBusinessType(List<BusinessTypeBean> data) {
        // Index 0 is read here, which relies on the model calling success only with a non-empty
        // list. The first entry becomes the highlighted category: its children fill the right
        // list, and typeBig and category take its name and id.
        beanList.addAll(data);
        childList.addAll(data.get(0).getChildList());
        typeBig = beanList.get(0).getName();
        category = beanList.get(0).getId();
        beanList.get(0).setSelect(true);
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            ViewHolder holder;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_text, parent, false);
            holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // The select flag, set by successBusinessType or by a tap, decides the colours, so a
            // full refresh after a tap redraws the highlight.
            if (beanList.get(position).isSelect()) {
                holder.text.setBackgroundColor(getResources().getColor(R.color.white));
                holder.text.setTextColor(getResources().getColor(R.color.app));
            } else {
                holder.text.setBackgroundColor(getResources().getColor(R.color.line));
                holder.text.setTextColor(getResources().getColor(R.color.text1));
            }

            holder.text.setText(beanList.get(position).getName());

            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is captured from this bind; after each tap the whole adapter is
                    // refreshed, so the listeners are rebuilt with current positions.
                    typeBig = beanList.get(position).getName();

                    category = beanList.get(position).getId();

                    // Only the tapped entry keeps its select flag, so exactly one row is
                    // highlighted.
                    for (int i = 0; i < beanList.size(); i++) {
                        if (i == position) {
                            beanList.get(i).setSelect(true);
                        } else {
                            beanList.get(i).setSelect(false);
                        }
                    }

                    // Switching category drops all earlier sub-category choices, and the confirm
                    // button turns grey until a child is picked again.
                    selectType.clear();
                    childCategoryList.clear();
                    queding.setBackground(getResources().getDrawable(R.drawable.bg_grey_two));

                    // The children's flags are reset too; otherwise coming back to this category
                    // would re-add its old choices when its rows are bound.
                    for (int i = 0; i < beanList.get(position).getChildList().size(); i++) {
                        beanList.get(position).getChildList().get(i).setSelect(false);
                    }

                    childList.clear();
                    childList.addAll(beanList.get(position).getChildList());

                    // Both lists refresh: the left one to move the highlight, and the right one to
                    // show the new children.
                    notifyDataSetChanged();
                    rightAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return beanList.size();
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

    class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            ViewHolder holder;
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_text, parent, false);
            holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.text.setText(childList.get(position).getName());

            if (childList.get(position).isSelect()) {
                holder.text.setTextColor(getResources().getColor(R.color.app));
                // Choices are recorded while rows are bound, not in the click handler. The
                // contains checks stop duplicates when a row is bound again. Example: tapping an
                // unselected child with id 7 sets its flag and rebinds, and this step adds its
                // name and "7".
                if (!selectType.contains(childList.get(position).getName())) {
                    selectType.add(childList.get(position).getName());
                }
                if (!childCategoryList.contains(childList.get(position).getId() + "")) {
                    childCategoryList.add(childList.get(position).getId() + "");
                }
            } else {
                holder.text.setTextColor(getResources().getColor(R.color.text1));
            }

            // The confirm button's background follows whether anything is chosen, and it is
            // updated on every row bind.
            if (selectType.size() > 0) {
                queding.setBackground(getResources().getDrawable(R.drawable.bg_app_two));
            } else {
                queding.setBackground(getResources().getDrawable(R.drawable.bg_grey_two));
            }

            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three names already chosen, a toast is shown and no flag is set;
                    // otherwise the child is flagged, and the rebind records it.
                    if (selectType.size() >= 3) {
                        showToast("最多选择三个类别");
                    } else {
                        childList.get(position).setSelect(true);
                        notifyDataSetChanged();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return childList.size();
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
