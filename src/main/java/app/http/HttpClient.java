/*
 * Sends requests over HttpURLConnection. execute runs a JSON request on the shared thread pool and
 * calls its callbacks on the main thread; send is the one blocking exchange that every request of
 * the app goes through.
 */
package app.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.device.ThreadPool;
import app.http.impl.HttpRequest;

public class HttpClient {

    private static final int TIMEOUT_MS = 15000;

    public void execute(final HttpRequest request) {
        ThreadPool.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = send(request.getMethod() == HttpRequest.POST ? "POST" : "GET", request.getUrl(),
                            "application/json; charset=utf-8", request.getBody());
                    final JSONObject json = new JSONObject(text);
                    ThreadPool.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(json);
                        }
                    });
                } catch (HttpError | JSONException e) {
                    final HttpError error = e instanceof HttpError ? (HttpError) e : new HttpError(e.getMessage(), null);
                    ThreadPool.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
    }

    /**
     * One exchange: sends body (when not null) with the given content type and returns the reply
     * text. A failed transfer, or a status outside 200-299, throws HttpError.
     */
    public static String send(String method, String url, String contentType, String body) throws HttpError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new HttpError("HTTP " + status, new HttpError.NetworkResponse(status, read(connection.getErrorStream())));
            }
            return read(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            throw new HttpError(e.toString(), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
