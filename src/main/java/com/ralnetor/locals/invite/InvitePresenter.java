/*
 * Invite presenter that supplies a new InviteModel to the base presenter; its start hook does
 * nothing.
 */
package com.ralnetor.locals.invite;

import com.dorrito.common.base.mvp.BasePresenter;

public class InvitePresenter extends BasePresenter<InviteConstract.Model, InviteConstract.View> implements InviteConstract.Presenter {
    @Override
    protected InviteConstract.Model createModule() {
        return new InviteModel();
    }

    @Override
    public void start() {

    }
}
