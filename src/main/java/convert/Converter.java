package convert;

import okhttp3.Response;

/**
 * Turns an HTTP answer into the value a callback receives.
 */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
