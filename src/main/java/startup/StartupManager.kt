package startup

import android.content.Context

/**
 * Holds the application context handed over by androidx.startup (ContextInitializer) before the
 * Application's onCreate runs.
 */
class StartupManager private constructor() {

    var context: Context? = null
        private set

    fun setup(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        val instance: StartupManager by lazy { StartupManager() }
    }
}
