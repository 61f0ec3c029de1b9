/*
 * Gives Callback implementations empty defaults for every hook except onSuccess, and logs the
 * result's error through ErrorLogger on failure, so subclasses need only supply onSuccess and the
 * convertResponse declared by Converter.
 */
package callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import logging.ErrorLogger;

import net.elrarix.CallResult;

public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request){

    }

    @Override
    public void onError(CallResult<T> response) {
        ErrorLogger.log(response.getError());
    }

    @Override
    public void onCacheSuccess(CallResult<T> response) {

    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void onFinish() {

    }
}
