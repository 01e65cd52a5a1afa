/*
 * Declares one screen's MVP contract. Each Presenter request has a matching Model method that adds
 * an INetworkCallback, and each result comes back to one of the View's success methods.
 */
package com.ralnetor.locals.mydata;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MyDataConstract {

    interface View extends IBaseView {
        void successHangye(List<HangyeBean> list);

        void successSubPic(SubPicBean subPicBean);

        /**
         * Receives the server's message text rather than a data object.
         */
        void successChangeUserInfo(String msg);
    }

    interface Presenter {
        void hangye();

        /**
         * type is sent together with the multipart parts in one upload request.
         */
        void subPic(List<MultipartBody.Part> part, String type);

        void changeUserInfo(Map<String,Object> map);
    }

    interface Model extends IBaseModel {

        void hangye(INetworkCallback callback);

        void subPic(List<MultipartBody.Part> part, String type, INetworkCallback callback);

        void changeUserInfo(Map<String,Object> map, INetworkCallback callback);
    }

}
