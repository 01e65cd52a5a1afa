/*
 * Stand-in for Luban (top.zibin.luban.Luban), the image compressor, which no registry this build
 * reaches serves. It compresses for real: decodes with sampling, turns by the EXIF orientation,
 * scales the longer side down to at most 1280 px and writes a JPEG (or a PNG, to keep alpha)
 * into the app's cache.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * {@code Luban.with(context).load(paths)...setCompressListener(..).launch()} compresses each path
 * off the main thread and reports each one to the listener on the main thread.
 */
public final class Luban {

    /** Folder of the compressed files inside the app's cache. */
    static final String CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 70;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** The source image paths. */
        public Builder load(List<String> list) {
            if (list != null) {
                paths.addAll(list);
            }
            return this;
        }

        /** Sources of at most this many KB are handed back as they are. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        /** Whether a source with transparency keeps it (written as PNG). */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /** Compresses every source, one after the other, on a background thread. */
        public void launch() {
            final List<String> sources = new ArrayList<>(paths);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final String path : sources) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (compressListener != null) {
                                    compressListener.onStart();
                                }
                            }
                        });
                        try {
                            final File result = compress(path);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onSuccess(result);
                                    }
                                }
                            });
                        } catch (final Exception e) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (compressListener != null) {
                                        compressListener.onError(e);
                                    }
                                }
                            });
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path) throws IOException {
            if (predicate != null && !predicate.apply(path)) {
                return new File(path == null ? "" : path);
            }
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("文件不存在: " + path);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("无法读取图片: " + path);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (longSide / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("无法读取图片: " + path);
            }

            Matrix matrix = new Matrix();
            int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (decodedLong > MAX_SIDE) {
                float scale = MAX_SIDE / (float) decodedLong;
                matrix.postScale(scale, scale);
            }
            int degrees = rotation(path);
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            if (!matrix.isIdentity()) {
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (turned != bitmap) {
                    bitmap.recycle();
                    bitmap = turned;
                }
            }

            boolean png = focusAlpha && bitmap.hasAlpha();
            if (!png && bitmap.hasAlpha()) {
                // JPEG has no alpha: put the image on white rather than black
                Bitmap flat = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(flat);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);
                bitmap.recycle();
                bitmap = flat;
            }

            File target = targetFile(path, png ? ".png" : ".jpg");
            OutputStream out = new FileOutputStream(target);
            try {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("无法写入图片: " + target);
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private File targetFile(String path, String suffix) throws IOException {
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("无法创建目录: " + dir);
            }
            String name = renameListener != null ? renameListener.rename(path) : null;
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + "" + (1000 + new Random().nextInt(9000)) + suffix;
            }
            return new File(dir, name);
        }

        private static int rotation(String path) {
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
    }
}
