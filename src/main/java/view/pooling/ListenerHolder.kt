package view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * The pooling-container listeners kept in a view's tag; dispose() releases them, last added first.
 */
internal class ListenerHolder {
    private val listeners = ArrayList<PoolingContainerListener>()

    fun dispose() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }
}
