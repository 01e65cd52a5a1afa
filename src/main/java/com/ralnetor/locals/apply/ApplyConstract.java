/*
 * Groups the apply screen's Presenter, View and Model interfaces. The presenter starts hangye,
 * apply and subPic, the model performs them through an INetworkCallback, and the view receives
 * each result through its success method.
 */
package com.ralnetor.locals.apply;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyConstract {
    interface Presenter {

        void hangye();

        void apply(Map<String, Object> params);

        void subPic(List<MultipartBody.Part> list, String cType);

    }

    interface View extends IBaseView {
        void successHangye(List<HangyeBean> hangyeBeans);

        void successApply(String str);

        void successSubPic(SubPicBean subPicBean);

    }

    /**
     * Callbacks are raw-typed here, so nothing checks the result type at compile time.
     */
    interface Model extends IBaseModel {
        void hangye(INetworkCallback callback);

        void apply(Map<String, Object> params, INetworkCallback callback);

        void subPic(List<MultipartBody.Part> list, String cType, INetworkCallback callback);

    }
}
