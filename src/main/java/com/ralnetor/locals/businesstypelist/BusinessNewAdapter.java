package com.ralnetor.locals.businesstypelist;

import android.content.Context;

import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.main.home.HomeNewAdapter;

import java.util.List;

/**
 * Goods of one category (the 特惠, 最热 and 最新 tabs of BusinessTypeList2Activity): the same grid
 * as the home's, each row opening FoodDetailActivity.
 */
public class BusinessNewAdapter extends HomeNewAdapter {

    public BusinessNewAdapter(Context context, List<HomeListTehuiBean.ListBean> listBeans) {
        super(context, listBeans);
    }
}
