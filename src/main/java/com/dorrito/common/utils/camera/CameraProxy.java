/*
 * Keeps one process-wide proxy that asks for storage and camera runtime permissions through
 * AndPermission before handing a target file Uri to a shared CameraCore for capture. The core, the
 * activity and the result callback are static, so newInstance must run before any other method,
 * which all use cameraCore. Activity results and saved or restored instance state are passed
 * straight to the same core. Every denial path ends by reporting failure through the stored
 * callback.
 */
package com.dorrito.common.utils.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorrito.common.utils.DialogUtil;
import com.dorrito.common.utils.FileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;

public class CameraProxy {

    private static CameraProxy instance;
    private static final int REQ_CODE_PERMISSION = 0x0001;
    private static CameraCore cameraCore;
    private static Activity mActivity;
    private static CameraCore.CameraResult mCameraResult;

    /**
     * Only the first call builds the instance; a call with a different activity or callback
     * rebinds the shared CameraCore to them.
     */
    public static CameraProxy newInstance(Activity mActivity, CameraCore.CameraResult mCameraResult) {
        if (instance == null) {
            synchronized (CameraProxy.class) {
                if (instance == null) {
                    instance = new CameraProxy();
                    cameraCore = new CameraCore(mCameraResult, mActivity);
                    CameraProxy.mCameraResult = mCameraResult;
                    CameraProxy.mActivity = mActivity;
                }
            }
        }
        // Activity and callback are compared by reference, so calling again with the same pair
        // keeps the existing core; for example a later call with a new activity but the same
        // callback still builds a fresh CameraCore bound to that activity.
        synchronized (CameraProxy.class) {
            if (CameraProxy.mActivity != mActivity || CameraProxy.mCameraResult != mCameraResult) {
                cameraCore = new CameraCore(mCameraResult, mActivity);
                CameraProxy.mCameraResult = mCameraResult;
                CameraProxy.mActivity = mActivity;
            }
        }
        return instance;
    }


    /**
     * The path is turned into a Uri only once permission is granted, and it is built with the
     * stored activity rather than the passed context.
     */
    public void getPhoto2Camera(Context context, String outPutPath) {
            AndPermission.with(context)
                    .runtime()
                    .permission(Permission.Group.STORAGE, Permission.Group.CAMERA)
                    .rationale(mRationale)
                    .onGranted(permissions -> {
                        Uri mFileUri = FileUtils.getFileUri(mActivity, new File(outPutPath));
                        cameraCore.getPhoto2Camera(mFileUri);
                    })
                    .onDenied(permissions -> {
                        // If a permission is always denied, the request cannot be shown again, so
                        // the user is offered the settings page instead; otherwise failure is
                        // reported at once.
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            DialogUtil.showDialogTip(context, "相机权限为应用所必需，请前往设置页面开启"
                                    , "前往开启", (dialog, which) -> {
                                        dialog.dismiss();
                                        // REQ_CODE_PERMISSION tags this settings launch; this
                                        // class does not check the permissions again when the
                                        // settings page closes.
                                        AndPermission.with(context).runtime().setting().start(REQ_CODE_PERMISSION);
                                    }, "暂不开启", (dialog, which) -> {
                                        dialog.dismiss();
                                        mCameraResult.onCameraFail("获取权限失败");
                                    });
                        } else {
                            mCameraResult.onCameraFail("获取权限失败");
                        }

                    })
                    .start();

    }

    /**
     * 权限申请说明 Dialog
     */
    private Rationale mRationale = (context, permissions, executor) ->
            DialogUtil.showDialogTip(context, "请前往设置页面开启应用权限"
                    , "前往开启", (dialog, which) -> {
                        dialog.dismiss();
                        // Running the executor resumes the pending permission request, which then
                        // ends in either the granted or the denied handler above.
                        executor.execute();
                    }, "暂不开启", (dialog, which) -> {
                        dialog.dismiss();
                        mCameraResult.onCameraFail("获取权限失败");
                    });

    //用于图片，拍照等回调

    public void onResult(int requestCode, int resultCode, Intent data) {

        // Needs newInstance to have run first, since cameraCore is static and is null until then.
        cameraCore.onResult(requestCode, resultCode, data);
    }

    /**
     * 如果MainActivity在后台被销毁后，重新启动会经过这个方法
     * 在这个方式可以用于恢复拍照，路径等
     */

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        cameraCore.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 在 MainActivity 的 onSaveInstanceState() 方法中保存一些数据
     */
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with onRestoreInstanceState so the core can get its capture state back after the
        // activity is recreated.
        cameraCore.onSaveInstanceState(outState);
    }

}
