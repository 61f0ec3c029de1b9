package channel

import android.content.Context
import appcontext.AppContextHolder

/** Hands the channel code the application context, which AppContextHolder holds. */
class ChannelHolder private constructor() {

    fun getContext(): Context = AppContextHolder.getInstance().appContext

    companion object {
        val instance: ChannelHolder by lazy { ChannelHolder() }
    }
}
