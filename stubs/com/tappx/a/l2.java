// Stand-in for the ad SDK's (minified) configuration response: a() its data, b() its headers, c()
// the ETag header and d() whether it carries new data (anything but 304 Not Modified).
package com.tappx.a;

import java.net.HttpURLConnection;
import java.util.Map;

public class l2 {
    public final int statusCode;
    public final String data;
    public final Map<String, String> headers;

    public l2(int statusCode, String data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    public String a() {
        return data;
    }

    public Map<String, String> b() {
        return headers;
    }

    public String c() {
        return headers.get("ETag");
    }

    public boolean d() {
        return statusCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }
}
