/*
 * A ResponseListener whose four callbacks all do nothing; subclass it and override only the
 * callbacks you need.
 */
package app.network;

import app.error.HttpError;

public class EmptyResponseListener<T> implements ResponseListener<T> {
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onResponse(HttpResponse response) {

    }
}
