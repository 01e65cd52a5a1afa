/*
 * Defines the MVP contract for three calls: shareInfo, youhuiquanList and shareSetting. The Model
 * takes a callback for each, and the Presenter takes only the request map. The View receives a
 * PayShareBean, a YouhuiquanListBean or a message string.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class JieSuanConstract {
    interface Model extends IBaseModel {
        /**
         * shareInfo takes no parameters, so it is the only request here without a map.
         */
        public void shareInfo(INetworkCallback callback);
        public void youhuiquanList(Map<String,Object>map,INetworkCallback callback);
        public void shareSetting(Map<String,Object>map,INetworkCallback callback);
    }

    interface View extends IBaseView {
        public void successPayShareInfo(PayShareBean bean);
        public void successYouhuiquanList(YouhuiquanListBean bean);
        public void successShareSetting(String message);
    }

    interface Presenter {
        public void shareInfo();
        public void youhuiquanList(Map<String,Object>map);
        public void shareSetting(Map<String,Object>map);
    }
}
