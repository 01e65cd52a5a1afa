/*
 * Groups the presenter, model and view interfaces for the business manager screen, which share two
 * operations: loading one business's details and loading the current user's info.
 */
package com.ralnetor.locals.businessmanager;

import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class BusinessManagerConstract {

    interface Presenter {
        /**
         * Despite its name, the activity passes a relative path such as "v1/business/42" here.
         */
        void businessDetail(String id);

        void userInfo();
    }

    interface Model extends IBaseModel {

        void businessDetail(final String id, final INetworkCallback<BusinessDetailBean> callBack);

        void userInfo(INetworkCallback<UserInfo> callback);
    }

    interface View extends IBaseView {
        void successBusinessDetail(BusinessDetailBean bean);

        void successUserInfo(UserInfo bean);
    }

}
