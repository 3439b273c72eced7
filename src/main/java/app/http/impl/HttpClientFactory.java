/*
 * Creates the HTTP client the API client sends through.
 */
package app.http.impl;

import android.content.Context;

import app.http.HttpClient;

public class HttpClientFactory {

    public static HttpClient create(Context context) {
        return new HttpClient();
    }
}
