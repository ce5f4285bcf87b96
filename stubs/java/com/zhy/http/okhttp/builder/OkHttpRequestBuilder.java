// Stand-in for okhttputils' OkHttpRequestBuilder: the url and headers every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected final List<String[]> headers = new ArrayList<>();
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        headers.add(new String[]{key, val});
        return (T) this;
    }

    /** A Request.Builder for the url with the headers added so far. */
    protected Request.Builder requestBuilder(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder;
    }

    public abstract RequestCall build();
}
