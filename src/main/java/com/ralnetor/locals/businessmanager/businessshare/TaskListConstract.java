/*
 * Declares the MVP contract for the task list and publish audit. The Model takes a request map and
 * a callback, the Presenter takes only the map, and the View receives either a TaskListBean or the
 * audit result string.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class TaskListConstract {

    interface Model extends IBaseModel{
        public void publishList(Map<String,Object> map,INetworkCallback callback);
        public void auditPublish(Map<String,Object> map,INetworkCallback callback);
    }
    interface View extends IBaseView{
        public void successPublishList(TaskListBean taskListBean);
        public void successAuditPublish(String string);
    }
    interface Presenter{
        public void publishList(Map<String,Object>map);
        public void auditPublish(Map<String,Object>map);
    }
}
