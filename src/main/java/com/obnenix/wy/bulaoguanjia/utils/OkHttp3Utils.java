/*
 * Sends every request through one lazily built OkHttpClient. doGet, doPost and sendImage each
 * rewrite the URL with route and then enqueue the call. Callbacks run on OkHttp threads, so
 * callers hop to the main thread themselves. An "Authorization" parameter is sent both as a form
 * field and as a request header. fromJson turns a reply into a bean, or null when it cannot.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求（全部异步，回调在子线程）。
 * 系统属性 bulaoguanjia.backend 给出服务器地址（如 http://127.0.0.1:8080）时，
 * 每个请求都发往该地址，路径与参数不变。
 */
public class OkHttp3Utils {

    public static final String BACKEND = "bulaoguanjia.backend";
    private static final String AUTHORIZATION = "Authorization";
    private static final Gson GSON = new Gson();
    /**
     * Built by getClient under the class lock. Every request shares its connection pool and
     * dispatcher.
     */
    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            // one request at a time per host: replies come back in the order the screens sent them
            // (an album upload pairs each reply with the photo it sent)
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(1);
            // Allows 10 s to connect and 20 s for each read or write. A timeout ends in the
            // callback's onFailure.
            client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static HttpUrl route(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, before anything is
        // sent.
        HttpUrl httpUrl = HttpUrl.get(url);
        String backend = System.getProperty(BACKEND);
        if (backend == null || backend.isEmpty()) {
            return httpUrl;
        }
        HttpUrl to = HttpUrl.get(backend);
        return httpUrl.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    public static void doGet(String url, Callback callback) {
        Request request = new Request.Builder().url(route(url)).get().build();
        getClient().newCall(request).enqueue(callback);
    }

    public static void doPost(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        Request.Builder request = new Request.Builder().url(route(url));
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null keys or values are skipped, but empty strings are still sent.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                String value = String.valueOf(entry.getValue());
                body.add(entry.getKey(), value);
                if (AUTHORIZATION.equals(entry.getKey())) {
                    // header() replaces any earlier value, so at most one Authorization header is
                    // sent.
                    request.header(AUTHORIZATION, value);
                }
            }
        }
        getClient().newCall(request.post(body.build()).build()).enqueue(callback);
    }

    /** 上传图片：File 类型的参数作为文件，其余作为表单字段；name 是文件名。 */
    public static void sendImage(String url, Map<String, Object> params, String name, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Request.Builder request = new Request.Builder().url(route(url));
        // Unlike doPost, this expects a non-null params map.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                // With a name, the original extension is kept. For example, name "avatar" with
                // file "IMG.png" sends "avatar.png". Without a name, the file's own name is used.
                String fileName = name == null ? file.getName() : name + extension(file.getName());
                body.addFormDataPart(entry.getKey(), fileName,
                        RequestBody.create(MediaType.parse("image/*"), file));
            } else if (value != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
                if (AUTHORIZATION.equals(entry.getKey())) {
                    request.header(AUTHORIZATION, String.valueOf(value));
                }
            }
        }
        getClient().newCall(request.post(body.build()).build()).enqueue(callback);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // The extension is taken from the last dot and includes it: "a.b.jpg" gives ".jpg", and a
        // name with no dot gives "".
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** 把回复读成 type；回复为空或不是 JSON 时返回 null。 */
    public static <T> T fromJson(String body, Class<T> type) {
        try {
            // Gson returns null for an empty body, and malformed JSON raises JsonParseException,
            // so callers only need a null check.
            return GSON.fromJson(body, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
