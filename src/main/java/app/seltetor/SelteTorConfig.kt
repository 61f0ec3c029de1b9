/*
 * Holds the settings for one SelteTor dialog: type, message, cache mode, close icon, listener,
 * decorator, and optional factory and view-binder functions. Several properties can be read from
 * outside but set only inside this class.
 */
package app.seltetor

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import listener.ViewDecorator
import listener.BCDialogListener
import app.listener.RequestParams
import com.lzy.okgo.cache.CacheMode
import oms.mmc.seltetor.SelteTor
import oms.mmc.seltetor.R
import oms.mmc.repository.dto.model.BCData

class SelteTorConfig {

    var type: String = "0"
        private set

    var message: String = ""

    var cancelable: Boolean = false
        private set

    /**
     * By default a cached response is used when one exists, and the network is queried only
     * otherwise.
     */
    var cacheMode: CacheMode = CacheMode.IF_NONE_CACHE_REQUEST
        private set

    var titleSupplier: (() -> String)? = null

    var autoClose = true

    var dismissOnClick = false

    @DrawableRes
    var closeIcon: Int = R.drawable.bc_dialog_close
        private set

    var listener: BCDialogListener? = null
    val requestParams: RequestParams?
        get() = null

    var decorator: ViewDecorator? = null

    var dialogFactory: ((FragmentActivity, SelteTorConfig, BCData) -> SelteTor)? = null
        private set

    var viewBinder: ((SelteTor, ViewGroup) -> Unit)? = null
        private set

    /**
     * defaultBinder and enabled live in the companion and are marked JvmField, so every config
     * shares them and Java code reads them as plain static fields.
     */
    companion object {

        @JvmField
        var defaultBinder: ((Activity, BCData) -> Unit)? = null

        @JvmField
        var enabled: Boolean = false

    }
}
