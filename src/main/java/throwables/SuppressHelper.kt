/*
 * Lets callers attach a suppressed exception through reflection, so it still runs where Throwable
 * has no addSuppressed method, and exposes the default Random. Both methods are open for
 * overriding.
 */
package throwables

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, this does nothing.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }
    open fun defaultRandom(): Random = Random.Default

    // Reflective handles to Throwable's suppression methods, null when not present.
    private object SuppressedMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
        val getSuppressedMethod: Method? = Throwable::class.java.methods
            .firstOrNull { it.name == "getSuppressed" }
    }
}
