/*
 * Declares the model, presenter and view contracts for the area screen's hot-city query, where the
 * model reports results through an INetworkCallback and the view receives HotCityBean lists.
 */
package com.ralnetor.locals.area;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;

public class AreaConstract {


    interface Model extends IBaseModel {
        void hasHot(boolean isSave, int i, INetworkCallback iNetworkCallback);
    }

    interface Presenter {
        void hasHot(boolean isSave, int i);
    }

    interface View extends IBaseView {
        void successHasHot(List<HotCityBean> list);
    }
}
