/*
 * Request value for a Volley sender, built only through Builder: the builder collects the URL,
 * method, string parameters and a retry policy, and build() hands them to the private constructor,
 * which sets final fields that have no setters.
 */
package com.velviria.base.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request for the Volley sender: URL, method (0 GET, 1 POST, as Volley numbers them),
 * parameters and retry policy.
 */
public class HttpRequest {
    private final String url;
    private final int method;
    private final Map<String, String> params;
    private final RequestConfig requestConfig;

    private HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        params = builder.params;
        requestConfig = builder.requestConfig;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    public static class RequestConfig {
        private final int timeout;
        private final int retries;
        private final float backoff;

        RequestConfig(int timeout, int retries, float backoff) {
            this.timeout = timeout;
            this.retries = retries;
            this.backoff = backoff;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getRetries() {
            return retries;
        }

        public float getBackoff() {
            return backoff;
        }
    }

    public static class Builder {
        private final String url;
        /**
         * Left at 0, GET, unless setMethod is called.
         */
        private int method;
        /**
         * LinkedHashMap keeps the order parameters were added; adding a key twice keeps its first
         * position but the later value.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        /**
         * Default policy: 10000 ms timeout, 1 retry, backoff multiplier 1.0.
         */
        private RequestConfig requestConfig = new RequestConfig(10000, 1, 1.0f);

        public Builder(String url) {
            this.url = url;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder addParam(String key, Object value) {
            // null becomes an empty string, so every stored value is non-null; others go through
            // String.valueOf, e.g. 42 gives "42" and true gives "true".
            params.put(key, value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder setRetryPolicy(int timeoutMs, int retries, float backoff) {
            // Replaces the whole policy; no part of the earlier one is kept.
            requestConfig = new RequestConfig(timeoutMs, retries, backoff);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
