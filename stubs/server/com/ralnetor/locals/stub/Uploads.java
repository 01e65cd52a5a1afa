/*
 * Part of the stub backend (see StubServer), the stand-in for the app's backend, which can't be had here.
 */
package com.ralnetor.locals.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Uploaded pictures: each "file" (or "files") part of a multipart upload is kept under a new
 * name, which the reply gives back as SubPicBean's url, and served back by it (GET upload/<name>,
 * the picture server's part). The seeded rows' pictures are small generated images.
 */
public class Uploads {
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> purposes = new HashMap<>();

    Uploads(StubServer server) {
        server.route("POST", "v1/upload/file", true, r -> {
            List<JSONObject> saved = save(r);
            if (saved.isEmpty()) {
                throw new StubServer.Refused("请选择图片");
            }
            return saved.get(0);
        });
        server.route("POST", "v1/upload/files", true, r -> {
            List<JSONObject> saved = save(r);
            if (saved.isEmpty()) {
                throw new StubServer.Refused("请选择图片");
            }
            return new JSONArray(new ArrayList<>(saved));
        });
        server.route("GET", "upload/*", false, r -> {
            byte[] file = file(r.tail());
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
        });
    }

    /** Keeps a generated picture under each of the comma-separated names, as if uploaded. */
    synchronized void seed(String names) {
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                files.put(name, picture(name.hashCode()));
            }
        }
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] picture(int rgb) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[16 * 16];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 16, 16, pixels, 0, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The bytes kept under the name, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The purpose ("USER_PHOTO", "WECHAT_AUTH", "OTHER") the file was uploaded for. */
    public synchronized String purpose(String name) {
        return purposes.get(name);
    }

    private synchronized List<JSONObject> save(StubServer.Req r) {
        List<JSONObject> saved = new ArrayList<>();
        String type = r.raw.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return saved;
        }
        byte[] body = r.raw.getBody().readByteArray();
        byte[] delimiter = ("--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            // an empty file is no picture
            boolean empty = next - 2 <= headersEnd + 4;
            if (!empty && (headers.contains("name=\"file\"") || headers.contains("name=\"files\""))) {
                String fileName = between(headers, "filename=\"", "\"");
                String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String name = UUID.randomUUID().toString().replace("-", "") + ext;
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                files.put(name, content);
                purposes.put(name, r.query.get("type"));
                JSONObject bean = new JSONObject();
                bean.put("url", name);
                saved.add(bean);
            }
            start = next;
        }
        return saved;
    }

    private static String between(String text, String from, String to) {
        int a = text.indexOf(from);
        if (a < 0) {
            return null;
        }
        int b = text.indexOf(to, a + from.length());
        return text.substring(a + from.length(), b);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
