/*
 * Groups the view, model and presenter interfaces of the category screen: the presenter's
 * businessType() drives the model's request, whose callback ends in the view's
 * successBusinessType.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;

public class BusinessTypeConstract {

    interface View extends IBaseView {

        void successBusinessType(List<BusinessTypeBean> data);

    }

    interface Model extends IBaseModel {

        void businessType(INetworkCallback networkCallback);

    }

    interface Presenter {

        void businessType();

    }
}
