package dragview

import dragcallback.DragViewListener

/**
 * What a floating (drag) ad view shows: the BC position posId, the id of the view
 * (idProvider, asked when needed), its size in px and the listener of its events.
 */
class FloatAdConfig {
    var posId: String = ""
    var dragSize: Int = 0
    var listener: DragViewListener? = null
    var idProvider: (() -> String)? = null
        private set

    fun setIdProvider(provider: () -> String) {
        idProvider = provider
    }
}
