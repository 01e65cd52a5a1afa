/*
 * Launches ScanActivity for a scan and decodes QR codes with ZXing on its behalf. The builder only
 * holds the code type, which defaults to QR_CODE and ignores null. start passes that type and the
 * listener to ScanActivity through its static fields before starting it. The two public decode
 * methods turn a gallery bitmap's pixels or a camera frame's luminance bytes into a
 * LuminanceSource, and both share one decoder that tries three binarizations in turn.
 */
package com.ralnetor.locals.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Starts a scan ({@link ScanActivity}: the camera, or a picture from the gallery) and decodes
 * codes with ZXing:
 * {@code new QBarHelper.Builder().setCodeType(CodeType.QR_CODE).build().start(activity, listener)}.
 */
public class QBarHelper {

    private final CodeType codeType;

    private QBarHelper(Builder builder) {
        this.codeType = builder.codeType;
    }

    public static class Builder {
        private CodeType codeType = CodeType.QR_CODE;

        public Builder setCodeType(CodeType codeType) {
            if (codeType != null) {
                this.codeType = codeType;
            }
            return this;
        }

        public QBarHelper build() {
            return new QBarHelper(this);
        }
    }

    /** Opens the scan screen; the listener hears its end on the main thread. */
    public void start(Activity activity, OnScanListener listener) {
        if (activity == null) {
            return;
        }
        // These fields are static, so a second start before the first scan ends replaces the
        // listener and type.
        ScanActivity.sListener = listener;
        ScanActivity.sCodeType = codeType;
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    // ---- decoding ---------------------------------------------------------------------------

    /** Decodes a code in a picture; null when it holds none. */
    public static ScanResult decode(Bitmap bitmap, CodeType codeType) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; for example, a 1000 by 800 picture needs 800,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels), codeType);
    }

    /** Decodes a code in a camera preview frame (NV21); null when it holds none. */
    public static ScanResult decode(byte[] nv21, int width, int height, CodeType codeType) {
        // NV21 begins with a width*height luminance plane. For example, a 640x480 frame needs at
        // least 307,200 bytes, and the colour bytes after that plane are not read.
        if (nv21 == null || nv21.length < width * height) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false), codeType);
    }

    private static ScanResult decode(LuminanceSource source, CodeType codeType) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // The reader only looks for QR codes; codeType is only passed on to ScanResult.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        // Hybrid thresholding is tried first, then one global threshold, then the inverted image
        // for light codes on a dark ground.
        BinaryBitmap[] attempts = {
                new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source)),
                new BinaryBitmap(new HybridBinarizer(source.invert()))
        };
        for (BinaryBitmap attempt : attempts) {
            try {
                Result result = reader.decodeWithState(attempt);
                return new ScanResult(result.getText(), codeType);
            } catch (NotFoundException e) {
                // try the next way
            } finally {
                // This runs in finally, so the reader is reset after each attempt, the successful
                // one too.
                reader.reset();
            }
        }
        // Null when all three attempts find no code.
        return null;
    }
}
