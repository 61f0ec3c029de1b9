/*
 * Callback for string responses that ignores successful results and passes errors to the
 * StringCallback base handling unchanged.
 */
package app.lanvavik.web;

import callback.StringCallback;
import net.elrarix.CallResult;

public class DefaultWebListener extends StringCallback {

    @Override
    public void onSuccess(CallResult<String> response) {

    }

    @Override
    public void onError(CallResult<String> response) {
        super.onError(response);
    }
}
