package com.dorrito.common.utils.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the system camera into a given Uri and reports the photo's file path. The
 * Uri is a file Uri or one of the app's FileProvider ("<package>.fileprovider", roots named in
 * res/xml/file_paths.xml); the host activity forwards onActivityResult and its instance state.
 */
public class CameraCore {
    /** The request code of the camera capture, handed back through onResult. */
    public static final int REQ_TAKE_PHOTO = 0x0101;
    private static final String KEY_PHOTO_PATH = "camera_core_photo_path";

    private final CameraResult cameraResult;
    private final Activity activity;
    /** Where the photo being taken will be, kept across the camera app's round trip. */
    private String photoPath;

    public CameraCore(CameraResult cameraResult, Activity activity) {
        this.cameraResult = cameraResult;
        this.activity = activity;
    }

    /** Opens the system camera, which writes the photo to the Uri. */
    public void getPhoto2Camera(Uri uri) {
        photoPath = pathOf(uri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            cameraResult.onCameraFail("没有可用的相机");
        }
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQ_TAKE_PHOTO) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            cameraResult.onCameraFail("已取消拍照");
        } else if (photoPath == null || !new File(photoPath).exists()) {
            cameraResult.onCameraFail("拍照失败");
        } else {
            cameraResult.onCameraSuccess(photoPath);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
    }

    /**
     * The file behind the Uri: a file Uri's path, or for the app's FileProvider the root its
     * first segment names (as declared in res/xml/file_paths.xml) plus the rest.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (uri.getPathSegments().isEmpty()) {
            return null;
        }
        File root;
        switch (uri.getPathSegments().get(0)) {
            case "files":
                root = activity.getFilesDir();
                break;
            case "cache":
                root = activity.getCacheDir();
                break;
            case "external":
                root = Environment.getExternalStorageDirectory();
                break;
            case "external_files":
                root = activity.getExternalFilesDir(null);
                break;
            case "external_cache":
                root = activity.getExternalCacheDir();
                break;
            default:
                return null;
        }
        if (root == null) {
            return null;
        }
        String rest = uri.getPath().substring(uri.getPathSegments().get(0).length() + 1);
        return new File(root, rest).getPath();
    }

    /** How a capture ended. */
    public interface CameraResult {
        /** The photo was taken; its file path. */
        void onCameraSuccess(String filePath);

        void onCameraFail(String message);
    }
}
