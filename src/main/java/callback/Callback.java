/*
 * Declares the hooks a request reports to (start, upload and download progress, network or cached
 * result, error, finish), plus the response conversion inherited from Converter.
 */
package callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import net.elrarix.CallResult;

import convert.Converter;

public interface Callback<T> extends Converter<T> {
    void uploadProgress(Progress progress);
    void onStart(Request<T, ? extends Request> request);
    void onSuccess(CallResult<T> response);
    void onError(CallResult<T> response);
    void downloadProgress(Progress progress);
    void onCacheSuccess(CallResult<T> response);
    void onFinish();
}
