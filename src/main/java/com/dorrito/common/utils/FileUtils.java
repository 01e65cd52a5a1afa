package com.dorrito.common.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * A content Uri for the file that another app (the camera) may write, through the app's
     * FileProvider ("<package>.fileprovider").
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
