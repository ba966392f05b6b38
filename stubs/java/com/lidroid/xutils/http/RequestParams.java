// Stand-in for xUtils 2 (com.lidroid.xutils) RequestParams: headers, query string and form body parameters, or a body entity.
package com.lidroid.xutils.http;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestParams {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> queryStringParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> bodyParams = new LinkedHashMap<>();
    /** When set, sent as the body in place of the body parameters. Not part of the logged JSON. */
    private transient HttpEntity bodyEntity;

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** The okhttp request for this method ("GET", "POST") and url. */
    public Request toRequest(String method, String url) throws IOException {
        // xUtils 2's RequestParams has no such method, because its HttpUtils sends the parameters
        // through Apache HttpClient. This stub instead builds an okhttp Request from them, with
        // the query parameters added to the url.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : queryStringParams.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        RequestBody body = null;
        if (bodyEntity != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bodyEntity.writeTo(out);
            Header type = bodyEntity.getContentType();
            String contentType = headers.containsKey("Content-type") ? headers.get("Content-type")
                    : type != null ? type.getValue() : null;
            body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), out.toByteArray());
        } else if (!"GET".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : bodyParams.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        }
        return builder.method(method, body).build();
    }
}
