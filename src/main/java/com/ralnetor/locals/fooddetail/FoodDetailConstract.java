package com.ralnetor.locals.fooddetail;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

/**
 * MVP contract for the goods detail page: one goods item with its combos.
 */
public interface FoodDetailConstract {
    interface View extends IBaseView {
        void successFoodDetail(FoodDetailBean foodDetailBean);
    }

    interface Presenter {
        //商品详情，path 为 "v1/goods/"+id
        void foodDetail(String path);
    }

    interface Model extends IBaseModel {
        void foodDetail(String path, INetworkCallback<FoodDetailBean> callback);
    }
}
