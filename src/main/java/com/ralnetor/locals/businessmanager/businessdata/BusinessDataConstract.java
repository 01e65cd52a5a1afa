/*
 * Declares the three roles for the business data screen. The model runs four requests and reports
 * each result through an INetworkCallback. The presenter exposes the same four operations without
 * callbacks, and the view gets one success method per operation.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class BusinessDataConstract {

    interface Model extends IBaseModel {

        void businessDetail(INetworkCallback callback);

        void changeBusinessData(Map<String, Object> params, INetworkCallback callback);

        /**
         * subPic and subPics take the same parts list and service code; the view receives a single
         * SubPicBean for the first and a list for the second.
         */
        void subPic(List<MultipartBody.Part> file, String serviceCode, INetworkCallback callback);

        void subPics(List<MultipartBody.Part> file, String serviceCode, INetworkCallback callback);
    }

    interface View extends IBaseView {

        void successBusinessDetail(BusinessInfo data);

        void successChangeBusinessData(String data);

        void successSubPic(SubPicBean data);

        void successSubPics(List<SubPicBean> data);
    }

    interface Presenter {

        void businessDetail();

        void changeBusinessData(Map<String, Object> map);

        void subPic(List<MultipartBody.Part> file, String serviceCode);

        void subPics(List<MultipartBody.Part> file, String serviceCode);
    }
}
