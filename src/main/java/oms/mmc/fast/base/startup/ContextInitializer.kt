/*
 * AndroidX Startup initializer that passes the context to the shared StartupManager and returns
 * that same instance; it lists no initializers it depends on.
 */
package oms.mmc.fast.base.startup

import android.content.Context
import androidx.startup.Initializer
import startup.StartupManager

class ContextInitializer : Initializer<StartupManager> {
    override fun create(context: Context): StartupManager {
        StartupManager.instance.setup(context)
        return StartupManager.instance
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
