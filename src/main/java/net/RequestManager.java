package net;

import com.lzy.okgo.OkGo;

import app.lanvavik.web.GsonResponseParser;

/**
 * Sends the Q&A pages' requests with one HTTP method ("GET" or "DELETE"); the parser reads the
 * answer.
 */
public class RequestManager {
    private final String method;

    public RequestManager(String method) {
        this.method = method;
    }

    public <T> void request(String url, GsonResponseParser<T> parser) {
        if ("DELETE".equals(method)) {
            OkGo.<T>delete(url).tag(this).execute(parser);
        } else {
            OkGo.<T>get(url).tag(this).execute(parser);
        }
    }
}
