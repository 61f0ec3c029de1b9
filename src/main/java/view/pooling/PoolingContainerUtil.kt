package view.pooling

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.descendants
import androidx.customview.poolingcontainer.R

private val PoolingContainerListenerHolderTagKey = R.id.pooling_container_listener_holder_tag
private val PoolingContainerIsPoolingContainerTagKey = R.id.is_pooling_container_tag

/**
 * Disposes the holder of this view and of every view in its hierarchy.
 */
public fun View.disposeTree() {
    allViews.forEach { current ->
        current.getOrCreateHolder().dispose()
    }
}

/**
 * Disposes the holders of all descendants of the receiver ViewGroup.
 */
public fun ViewGroup.disposeChildren() {
    descendants.forEach { child ->
        child.getOrCreateHolder().dispose()
    }
}

/**
 * Returns the listener holder stored in this view's tag, creating and storing it if absent.
 */
private fun View.getOrCreateHolder(): ListenerHolder {
    return getTag(PoolingContainerListenerHolderTagKey) as ListenerHolder?
        ?: ListenerHolder().also {
            setTag(
                PoolingContainerListenerHolderTagKey,
                it
            )
        }
}

/**
 * Marks whether this view is a pooling container.
 */
public fun View.setPoolingContainer(isPoolingContainer: Boolean) {
    setTag(PoolingContainerIsPoolingContainerTagKey, isPoolingContainer)
}
