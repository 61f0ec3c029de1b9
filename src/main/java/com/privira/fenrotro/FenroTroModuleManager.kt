/*
 * Keeps one handler and one pay service on a lazily created shared instance; each register call
 * replaces the previous value, and both stay null until registered.
 */
package com.privira.fenrotro

import android.content.Context

class FenroTroModuleManager {

    interface ModuleHandler {
        fun onInit(context: Context)
    }

    var payService: FenroTroPayService? = null
        private set
    var handler: ModuleHandler? = null
        private set

    fun registerHandler(handler: ModuleHandler) {
        this.handler = handler
    }

    fun registerPayService(fenroTroPayService: FenroTroPayService) {
        payService = fenroTroPayService
    }

    companion object {
        val instance: FenroTroModuleManager by lazy { FenroTroModuleManager() }
    }
}
