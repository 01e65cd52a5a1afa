package com.ralnetor.locals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.yanzhenjie.album.app.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: pictures on the device's gallery (a MediaStore provider listing files the test
 * writes), picked in the album screen the way a finger does, and waiting for their compression.
 */
public final class Pictures {
    private static final List<File> gallery = new ArrayList<>();

    private Pictures() {
    }

    /** The gallery's images as MediaStore lists them: path and type, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (int i = gallery.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{gallery.get(i).getPath(), "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A new picture in the gallery, holding the given text as its bytes. */
    public static File take(String content) throws IOException {
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        gallery.add(file);
        return file;
    }

    /**
     * Picks the picture in the album screen the host just started ("完成"), and waits until the
     * host's compression has handed it back.
     */
    public static void pick(Activity host, File picture) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        awaitThread("album-query");
        // after the camera tile, where the picker shows one
        int index = grid.getAdapter().getCount() - 1 - gallery.indexOf(picture);
        grid.performItemClick(null, index, index);
        Backend.click(doneButton(album.getWindow().getDecorView()));
        assertTrue(album.isFinishing());
        awaitThread("luban");
    }

    /** Waits until the named background thread has ended and what it posted has run. */
    private static void awaitThread(String name) {
        assertTrue(Backend.idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals(name))));
        Backend.idleUntil(() -> true);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View doneButton(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("完成")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = doneButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
