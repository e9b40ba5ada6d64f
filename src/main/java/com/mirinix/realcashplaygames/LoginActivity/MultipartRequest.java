/*
 * Sends a form as a multipart/form-data body through Volley and hands back the server's reply as
 * text. Callers fill parts before the request is queued. getBody then writes each part in
 * insertion order between copies of this request's random boundary. parseNetworkResponse decodes
 * the bytes off the main thread, and deliverResponse passes the text to the listener.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A Volley request that posts its parts (field name to Part) as a multipart/form-data body and
 * hands the answer's text to the listener; errors go to the error listener.
 */
public class MultipartRequest extends Request<String> {

    /**
     * LinkedHashMap keeps the fields in the order they were put, which is their order in the body;
     * putting a name again replaces its earlier value.
     */
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final Response.Listener<String> listener;
    public final String boundary = "----" + UUID.randomUUID();

    public MultipartRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Part> entry : parts.entrySet()) {
            // Example with boundary B and one field phone = Part("text/plain", "42"): the lines
            // are --B, the Content-Disposition line naming phone, Content-Type: text/plain, a
            // blank line, then 42, each ended by CRLF. With no parts, only the closing --B-- line
            // is sent.
            body.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n")
                    .append("Content-Type: ").append(entry.getValue().type).append("\r\n\r\n")
                    .append(entry.getValue().value).append("\r\n");
        }
        body.append("--").append(boundary).append("--\r\n");
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header and falls back to UTF-8; an
            // unknown charset name becomes a ParseError for the error listener.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /**
     * One form field: its content type and its text.
     */
    public static class Part {
        public final String type;
        public final String value;

        public Part(String type, String value) {
            this.type = type;
            this.value = value;
        }
    }
}
