/*
 * Groups the invite screen's View, Presenter and Model contracts, none declaring methods of its
 * own.
 */
package com.ralnetor.locals.invite;

import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class InviteConstract {
    interface View extends IBaseView{

    }

    interface Presenter{

    }

    interface Model extends IBaseModel{
    }
}
