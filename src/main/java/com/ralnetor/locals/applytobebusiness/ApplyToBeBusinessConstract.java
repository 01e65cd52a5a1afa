/*
 * Declares the contract for the ApplyToBeBusiness screen. The Presenter exposes the user actions,
 * the Model makes the matching network calls and reports through an INetworkCallback, and the View
 * receives the results. Single and multiple uploads have separate methods at every layer.
 */
package com.ralnetor.locals.applytobebusiness;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyToBeBusinessConstract {
    /**
     * Errors and loading come from IBaseView; the methods here receive only successful results.
     */
    interface View extends IBaseView {
        void successSubPic(SubPicBean subPicBean);

        /**
         * Receives one SubPicBean per uploaded image in a list, unlike successSubPic, which
         * receives a single bean.
         */
        void successSubPics(List<SubPicBean> subPicBean);

        void successApplyToBeBusiness(String msg);
    }

    /**
     * Presenter extends no base interface here, so it declares only its three actions.
     */
    interface Presenter {
        void subPic(List<MultipartBody.Part> bitmaps, String type);

        void subPics(List<MultipartBody.Part> bitmaps, String type);

        void applyToBeBusiness(Map<String, Object> map);
    }

    interface Model extends IBaseModel {
        /**
         * The type is forwarded to submitPic as the upload's type.
         */
        void subPic(List<MultipartBody.Part> bitmaps, String type, INetworkCallback callback);

        /**
         * Mirrors subPic, but the reply is a list of SubPicBean.
         */
        void subPics(List<MultipartBody.Part> pathList, String type, INetworkCallback callback);

        /**
         * The map's entries form the request sent to the server; the result arrives as a String.
         */
        void applyToBeBusiness(Map<String, Object> map, INetworkCallback callback);
    }

}
