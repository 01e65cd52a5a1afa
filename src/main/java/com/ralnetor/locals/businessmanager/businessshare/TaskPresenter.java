/*
 * Bridges the task-list view and TaskModel. Each request runs only while a view is attached, and
 * its callback forwards the model's payload or error message to the matching view method.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class TaskPresenter extends BasePresenter<TaskListConstract.Model, TaskListConstract.View>
        implements TaskListConstract.Presenter {


    @Override
    public void publishList(Map<String, Object> map) {
        // With no view attached the call is dropped and no request is sent.
        if (isViewAttached()){
            // No loading indicator is shown for the list request, unlike auditPublish.
            getModule().publishList(map, new INetworkCallback<TaskListBean>() {
                @Override
                public void success(TaskListBean object) {
                    getView().successPublishList(object);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void auditPublish(Map<String, Object> map) {
        if (isViewAttached()){
            getView().showLoading();
            getModule().auditPublish(map, new INetworkCallback<String>() {
                @Override
                public void success(String object) {
                    // Loading is dismissed on both outcomes, pairing the showLoading call made
                    // before the request.
                    getView().dismissLoading();
                    getView().successAuditPublish(object);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void start() {

    }

    /**
     * Creates the Model this presenter works with, here a new TaskModel.
     */
    @Override
    protected TaskListConstract.Model createModule() {
        return new TaskModel();
    }
}
