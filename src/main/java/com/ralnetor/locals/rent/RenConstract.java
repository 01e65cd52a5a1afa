package com.ralnetor.locals.rent;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for the ad task list ("rent your Moments"): a page of tasks, and the professions that
 * name their target group.
 */
public interface RenConstract {
    interface View extends IBaseView {
        void successHomeList(HomeListBean homeListBean);

        void successHangye(List<HangyeBean> list);
    }

    interface Presenter {
        void homeList(Map<String, Object> map);

        void hangye();
    }

    interface Model extends IBaseModel {
        void homeList(Map<String, Object> map, INetworkCallback<HomeListBean> iNetworkCallback);

        void hangye(INetworkCallback callback);
    }
}
