package com.ralnetor.locals.businessmanager.businessshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.ralnetor.locals.CityList;
import com.ralnetor.locals.R;
import com.ralnetor.locals.addadcost.AddAdCostActivity;
import com.ralnetor.locals.area.AreaBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorrito.common.base.BaseActivity;

import java.util.List;

/**
 * The business's own published share tasks ("我的推广"): hosts DoingFrag, which lists the tasks
 * in progress and audits their proofs, and names each row's area for it through getCity; its
 * button publishes a new task (AddAdCostActivity).
 */
public class BusinessShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DoingFrag takes this activity in its constructor, so a page restored by the fragment
        // manager is made here as well.
        getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
                if (DoingFrag.class.getName().equals(className)) {
                    return new DoingFrag(BusinessShareActivity.this);
                }
                return super.instantiate(classLoader, className);
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_share);
        setDarkStatusIcon(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DoingFrag(this))
                    .commit();
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishActivity(BusinessShareActivity.this);
            }
        });
        // a business with no task yet has no row whose 追加 opens the form
        findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddAdCostActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The name of the district whose code is areaId, from the district list the home screen
     * loaded; "" when the list is not loaded or has no such code.
     */
    public String getCity(int areaId) {
        String city = "";
        if (CityList.data.getList() == null) {
            return city;
        }
        List<AreaBean> dataList = CityList.data.getList();
        for (int i = 0; i < dataList.size(); i++) {
            if (areaId == dataList.get(i).getCode()) {
                city = dataList.get(i).getName();
            }
        }
        return city;
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
