package cache;

import com.lzy.okgo.request.base.Request;

/**
 * Decides whether a cached answer of a request is still good; subclasses set their own lifetime.
 */
public abstract class CacheCallback<T> {
    protected final Request<T, ? extends Request> request;

    public CacheCallback(Request<T, ? extends Request> request) {
        this.request = request;
    }

    /** nativeMillis: when it was cached; expire: lifetime (-1: forever); netMillis: now. */
    public boolean isCacheExpired(long nativeMillis, long expire, long netMillis) {
        return expire != -1 && netMillis - nativeMillis > expire;
    }
}
