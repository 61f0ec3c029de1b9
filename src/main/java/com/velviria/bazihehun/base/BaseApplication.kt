/*
 * Application base class whose companion holds a debug flag fixed at false.
 */
package com.velviria.bazihehun.base

import oms.mmc.app.MMCApplication

open class BaseApplication : MMCApplication() {

    companion object {
        @JvmStatic
        val isDebug: Boolean = false
    }

}
