/*
 * Presenter for SafeActivity; it only supplies a SafeModel as its model and does nothing when
 * started.
 */
package com.ralnetor.locals.safe;

import com.dorrito.common.base.mvp.BasePresenter;

public class SafePresenter extends BasePresenter<SafeConstract.Model, SafeConstract.View> implements SafeConstract.Presenter{
    @Override
    protected SafeConstract.Model createModule() {
        return new SafeModel();
    }

    @Override
    public void start() {

    }
}
