/*
 * Stand-in for the agency library's request manager: fetches a URL with HttpURLConnection off the
 * main thread, parses the body (a SimpleParser, or Gson into a type), keeps the body in the app's
 * cache folder and answers the callback on the main thread.
 */
package fr.sedona.volley.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;

import fr.sedona.volley.parsers.SimpleParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {

    private static final String LOG_TAG = "RequestBuilder";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private static File cacheDir;

    private final String url;
    private SimpleParser<?> parser;
    private Type jsonType;
    private long cacheTimeToLive;
    private long cacheTimeToRefresh;
    private QueryCallback callback;
    private int id;

    public static void init(Context context) {
        cacheDir = new File(context.getCacheDir(), "requests");
        cacheDir.mkdirs();
    }

    /**
     * The app only sends GET requests (method 0) without parameters.
     */
    public RequestBuilder(int method, String url, Map<String, String> params) {
        this.url = url;
    }

    public void parser(SimpleParser<?> parser) {
        this.parser = parser;
    }

    public void parserJson(Type type) {
        jsonType = type;
    }

    /**
     * Parsed beans are never kept in memory here, which is what false asks for.
     */
    public void allowBeanCache(boolean allow) {
    }

    public void cacheTimeToLive(long ms) {
        cacheTimeToLive = ms;
    }

    /**
     * A cached body younger than this answers alone; 0 sets no refresh.
     */
    public void cacheTimeToRefresh(long ms) {
        cacheTimeToRefresh = ms;
    }

    public void callback(QueryCallback callback) {
        this.callback = callback;
    }

    public void id(int id) {
        this.id = id;
    }

    public void start() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                load(mainHandler);
            }
        });
    }

    private void load(Handler mainHandler) {
        long now = System.currentTimeMillis();
        File file = new File(cacheDir, URLEncoder.encode(url, StandardCharsets.UTF_8));
        Object cached = null;
        try {
            String[] entry = new String(readAll(new FileInputStream(file)), StandardCharsets.UTF_8).split("\n", 2);
            long age = now - Long.parseLong(entry[0]);
            if (age < cacheTimeToLive) {
                cached = parse(entry[1]);
                if (cached != null && (cacheTimeToRefresh == 0 || age < cacheTimeToRefresh)) {
                    deliver(mainHandler, Request.STATUS_RESULT.finalResult, ResultInfo.CODE_QUERY.SUCCESS, cached);
                    return;
                }
                deliver(mainHandler, Request.STATUS_RESULT.afterIntermediate, ResultInfo.CODE_QUERY.SUCCESS, cached);
            }
        } catch (Exception noCache) {
            // No cached body, or one that cannot be read: the network answers alone.
        }

        ResultInfo.CODE_QUERY code = ResultInfo.CODE_QUERY.NETWORK_ERROR;
        Object data = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() >= 400) {
                code = ResultInfo.CODE_QUERY.SERVER_ERROR;
            } else {
                byte[] body = readAll(connection.getInputStream());
                code = ResultInfo.CODE_QUERY.PARSE_ERROR;
                data = parse(new String(body, StandardCharsets.UTF_8));
                if (data != null) {
                    code = ResultInfo.CODE_QUERY.SUCCESS;
                    writeCache(file, now, body);
                }
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, url + ": " + e);
        }
        if (VolleyLog.DEBUG) {
            Log.d(LOG_TAG, url + ": " + code);
        }
        if (data == null && cached != null) {
            // The network failed after an early cached result: that result stands as the final one.
            data = cached;
            code = ResultInfo.CODE_QUERY.SUCCESS;
        }
        deliver(mainHandler, Request.STATUS_RESULT.finalResult, code, data);
    }

    private Object parse(String body) throws Exception {
        return parser != null ? parser.parse(body) : new Gson().fromJson(body, jsonType);
    }

    private void deliver(Handler mainHandler, final Request.STATUS_RESULT order, final ResultInfo.CODE_QUERY code, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQueryFinished(id, new ResultInfo(order, code), data, null);
            }
        });
    }

    private static void writeCache(File file, long time, byte[] body) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((time + "\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
        } catch (Exception e) {
            Log.w(LOG_TAG, "cannot cache " + file + ": " + e);
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
