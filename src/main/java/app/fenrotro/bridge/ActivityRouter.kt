package app.fenrotro.bridge

import androidx.fragment.app.FragmentActivity
import payutil.PayRouter

/**
 * [StatusCallback] bound to an activity; errors are handed to [PayRouter.handleError].
 */
class ActivityRouter(private val activity: FragmentActivity) : StatusCallback {

    override fun onStart() {
    }

    override fun onError(errCode: String?, errMsg: String?) {
        // Arguments go in message-then-code order, the reverse of this method's parameters.
        PayRouter.handleError(activity, errMsg, errCode)
    }

    override fun onFinish() {
    }
}
