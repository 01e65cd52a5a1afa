/*
 * Declares the View, Presenter and Model roles of the ad-publishing screen. Each of the six
 * Presenter requests has a Model method with the same name and arguments plus an INetworkCallback,
 * and a View success method named after it that receives the result. Upload parts, the image-use
 * cType and the parameter maps for coupons, task and Alipay pass to the Model as given; this
 * contract fixes no keys for the maps.
 */
package com.ralnetor.locals.addadcost;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract for publishing an ad task (and paying for it). Not the same as
 * paymoney.AddAdCostConstract, which belongs to the pay screen.
 */
public interface AddAdCostConstract {
    interface View extends IBaseView {
        void successHangye(List<HangyeBean> list);

        void successSubPics(List<SubPicBean> list);

        /**
         * Single-image upload answers with one SubPicBean, where subPics answers with a list.
         */
        void successSubPic(SubPicBean bean);

        void successYouhuiquanList(YouhuiquanListBean bean);

        void successMakeTask(MakeTaskBean bean);

        /**
         * Unlike makeTask, the Alipay order comes back as a bare id string rather than a bean.
         */
        void successAlipay(String aliOrderId);
    }

    interface Presenter {
        //职业列表
        void hangye();

        //多图上传，cType 为图片用途
        void subPics(List<MultipartBody.Part> list, String cType);

        //单图上传
        void subPic(List<MultipartBody.Part> list, String cType);

        //可附带的优惠券
        void youhuiquanList(Map<String, Object> params);

        //发布广告任务
        void makeTask(Map<String, Object> params);

        //支付宝下单
        void alipay(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void hangye(INetworkCallback callback);

        void subPics(List<MultipartBody.Part> list, String cType, INetworkCallback callback);

        void subPic(List<MultipartBody.Part> list, String cType, INetworkCallback callback);

        void youhuiquanList(Map<String, Object> params, INetworkCallback callback);

        void makeTask(Map<String, Object> params, INetworkCallback callback);

        void alipay(Map<String, Object> params, INetworkCallback callback);
    }
}
