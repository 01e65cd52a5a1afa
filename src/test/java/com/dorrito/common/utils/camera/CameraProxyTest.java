/*
 * Robolectric tests that run CameraProxy inside HostActivity through its whole flow: the proxy
 * asks for storage and camera permissions through AndPermission's BridgeActivity, the test answers
 * that request, the proxy then starts the image-capture intent, and the host forwards the result
 * back to it. forgetProcess wipes the static state before and after each test, and once mid-test
 * to stand for the app's process dying while the camera is open. Callbacks are recorded as strings
 * in the host, so one comparison checks both their order and their text.
 */
package com.dorrito.common.utils.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ralnetor.locals.Backend;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraProxyTest {
    /**
     * Compared as an ordered list with what the bridge asked for, so these must match the proxy's
     * request in number and order.
     */
    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** A screen using the proxy the way its javadoc asks: results and instance state forwarded. */
    public static class HostActivity extends Activity implements CameraCore.CameraResult {
        /**
         * Each callback adds one entry, so the list holds every result in arrival order.
         */
        final List<String> results = new ArrayList<>();
        CameraProxy proxy;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            proxy = CameraProxy.newInstance(this, this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Without this forwarding the proxy never hears the camera's answer; receiveResult in
            // the tests arrives here.
            proxy.onResult(requestCode, resultCode, data);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The first test rebuilds the screen from this bundle after wiping CameraProxy's
            // static, so the rebuilt proxy can get the pending photo path from here.
            proxy.onSaveInstanceState(outState);
        }

        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            proxy.onRestoreInstanceState(savedInstanceState);
        }

        @Override
        public void onCameraSuccess(String filePath) {
            results.add("photo " + filePath);
        }

        @Override
        public void onCameraFail(String message) {
            results.add("fail " + message);
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        forgetProcess();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs tasks the test left queued before the statics are wiped.
        shadowOf(getMainLooper()).idle();
        forgetProcess();
    }

    /**
     * Each test is a fresh process for the statics that live as long as one: CameraProxy keeps
     * its first activity, and FileProvider caches the roots of the first test's app directories
     * (Robolectric gives every test new ones).
     */
    private static void forgetProcess() throws ReflectiveOperationException {
        Field instance = CameraProxy.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // FileProvider keeps parsed roots in this static map; clearing it makes the next Uri
        // resolve against the current test's files directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** AndPermission's request screen, as the system shows it when the proxy asks. */
    private static BridgeActivity permissionScreen(Activity host) {
        Intent request = nextStarted(host).intent;
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
        // setup() runs the bridge's lifecycle so it makes the permission request, which its shadow
        // records.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));
        // the system's permission dialog that the request screen opened
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(bridge).intent.getAction());
        return bridge;
    }

    /** The next screen the app started, once it has (started screens are recorded app-wide). */
    private static ShadowActivity.IntentForResult nextStarted(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        // The assertTrue fails the test if idleUntil returns false before a start is queued.
        assertTrue(Backend.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null));
        // Drops the same start from the plain started-intent queue, so that queue holds no stale
        // entry for later checks.
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    private static void answer(BridgeActivity bridge, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so the granting branch
        // leaves it as is; with three permissions it is int[3].
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            // Granting app-wide too lets any later permission check by the proxy see them held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void grantedPermissionsTakeAPhotoAndHandItsPathBackEvenAfterTheScreenWasRebuilt() throws Exception {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();
        File photo = new File(host.getFilesDir(), "shot.jpg");
        host.proxy.getPhoto2Camera(host, photo.getPath());

        answer(permissionScreen(host), true);
        ShadowActivity.IntentForResult camera = nextStarted(host);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // shot.jpg under getFilesDir maps to the provider's files root, so its Uri ends in
        // files/shot.jpg; this holds only once the roots an earlier test cached are cleared.
        assertEquals("content://com.ralnetor.locals.fileprovider/files/shot.jpg", output.toString());

        // the system kills the app while the camera is open, then rebuilds the screen from its
        // saved state
        Bundle saved = new Bundle();
        // The state is saved before destroy, so the bundle holds what the host and its proxy wrote
        // in onSaveInstanceState.
        controller.saveInstanceState(saved).pause().stop().destroy();
        // Stands for the process dying: CameraProxy's static instance is gone when the screen
        // comes back.
        forgetProcess();
        // setup(saved) hands the bundle to onCreate and onRestoreInstanceState, reaching the proxy
        // through the host.
        HostActivity again = Robolectric.buildActivity(HostActivity.class).setup(saved).get();

        // the camera app writes the photo where the Uri points, and returns
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The result for the intent the first screen started goes to the rebuilt screen; the
        // success entry must still carry the original path.
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("[photo " + photo.getPath() + "]", again.results.toString());
        // The three bytes the camera wrote are still there after the proxy handled the result.
        assertEquals(3, photo.length());
    }

    @Test
    public void aRefusedPermissionOrACancelledCameraReachTheFailureCallback() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        String path = new File(host.getFilesDir(), "shot.jpg").getPath();

        // refused, and the system may ask again: the caller is told at once
        host.proxy.getPhoto2Camera(host, path);
        BridgeActivity bridge = permissionScreen(host);
        for (String permission : ASKED) {
            // With the rationale flag set the denial counts as one the system may ask again, so no
            // settings dialog appears.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        answer(bridge, false);
        assertTrue(Backend.idleUntil(() -> !host.results.isEmpty()));
        assertEquals("[fail 获取权限失败]", host.results.toString());

        // refused for good: the proxy offers the settings page first; "not now" tells the caller
        for (String permission : ASKED) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, false);
        }
        host.proxy.getPhoto2Camera(host, path);
        answer(permissionScreen(host), false);
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机权限为应用所必需，请前往设置页面开启", shadowOf(dialog).getMessage().toString());
        // Declining with the negative button gives the second failure entry.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[fail 获取权限失败, fail 获取权限失败]", host.results.toString());
        // Declining starts no settings page.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        // granted, but the user backs out of the camera
        host.proxy.getPhoto2Camera(host, path);
        answer(permissionScreen(host), true);
        // RESULT_CANCELED from the camera yields the third failure entry, with its own message.
        shadowOf(host).receiveResult(nextStarted(host).intent, Activity.RESULT_CANCELED, null);
        assertEquals("[fail 获取权限失败, fail 获取权限失败, fail 已取消拍照]", host.results.toString());
    }
}
