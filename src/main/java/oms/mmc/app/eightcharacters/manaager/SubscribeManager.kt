/*
 * Holds one lazily created SubscribeManager; isSubscribed returns false and init does nothing with
 * the context.
 */
package oms.mmc.app.eightcharacters.manaager

import android.content.Context

class SubscribeManager private constructor() {

    private val adStatusKey = "lcoal_remove_ad_status"

    companion object {
        val instance: SubscribeManager by lazy { SubscribeManager() }
    }

    fun init(context: Context) {

    }


    fun isSubscribed(): Boolean {
        return false
    }

}
