/*
 * Callbacks for one request: finish, error, typed success, raw response.
 */
package app.network;

import app.error.HttpError;

public interface ResponseListener<T> {

    void onFinish();

    void onError(HttpError error);

    void onSuccess(T data);

    void onResponse(HttpResponse response);

}
