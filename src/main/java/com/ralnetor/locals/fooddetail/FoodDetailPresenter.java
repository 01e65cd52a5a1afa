/*
 * Connects FoodDetailModel to the attached view: shows loading, starts the request, and in both
 * callbacks dismisses loading before handing over the bean or the message.
 */
package com.ralnetor.locals.fooddetail;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class FoodDetailPresenter extends BasePresenter<FoodDetailConstract.Model, FoodDetailConstract.View> implements FoodDetailConstract.Presenter {

    @Override
    protected FoodDetailConstract.Model createModule() {
        return new FoodDetailModel();
    }

    @Override
    public void foodDetail(String path) {
        // With no view attached the call does nothing at all, not even showing loading.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().foodDetail(path, new INetworkCallback<FoodDetailBean>() {
                @Override
                public void success(FoodDetailBean data) {
                    getView().dismissLoading();
                    // data may be null; the view checks for that itself.
                    getView().successFoodDetail(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void start() {

    }
}
