package com.ralnetor.locals.bill;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * 账单
 */
public class BillConstract {
    interface View extends IBaseView {
        void successBillList(BillListBean billListBean);
    }

    interface Presenter {
        void billList(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void billList(Map<String, Object> params, INetworkCallback iNetworkCallback);
    }
}
