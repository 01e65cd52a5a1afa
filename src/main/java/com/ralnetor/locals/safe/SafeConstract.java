/*
 * Groups the empty Model, View and Presenter interfaces that the security screen's presenter and
 * activity are typed against.
 */
package com.ralnetor.locals.safe;

import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class SafeConstract {
    interface Model extends IBaseModel {

    }
    interface View extends IBaseView {

    }
    interface Presenter{

    }

}
