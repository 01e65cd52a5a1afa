/*
 * Declares the three roles for the list of taken ad tasks. The Presenter takes the view's calls,
 * the Model runs each request and reports through an INetworkCallback, and the View gets one
 * success callback per request. Each Presenter method has a Model twin with the same arguments
 * plus the callback. The two screenshot uploads are separate methods, so their results reach
 * separate View callbacks and the view can tell the first image from the second.
 */
package com.ralnetor.locals.main.task;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract for the user's taken ad tasks: list them, upload the two screenshots, submit.
 */
public interface TaskListConstract {
    interface View extends IBaseView {
        void successTaskList(TaskListBean taskListBean);

        //第一张截图
        void successSubPic(SubPicBean subPicBean);

        //第二张截图
        void successSubPic1(SubPicBean subPicBean);

        /**
         * The submit result comes back as a bare string, not as a bean.
         */
        void successSubTask(String result);
    }

    interface Presenter {
        void taskList(Map<String, Object> params);

        void subPic(List<MultipartBody.Part> files, String key);

        void subPic1(List<MultipartBody.Part> files, String key);

        void subTask(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void taskList(Map<String, Object> params, INetworkCallback callback);

        void subPic(List<MultipartBody.Part> files, String key, INetworkCallback callback);

        void subPic1(List<MultipartBody.Part> files, String key, INetworkCallback callback);

        void subTask(Map<String, Object> params, INetworkCallback callback);
    }
}
