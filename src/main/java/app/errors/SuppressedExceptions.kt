/*
 * Attaches one throwable to another as suppressed by calling addSuppressed through reflection,
 * looked up once when the holder object first loads.
 */
package app.errors

import java.lang.reflect.Method

@Suppress("unused")
open class SuppressedExceptions {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the safe call skips invoke and nothing is recorded.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object AddSuppressedHolder {
       val addSuppressedMethod: Method?

       init {
           val methods = Throwable::class.java.methods
           addSuppressedMethod = methods.find { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0]== Throwable::class.java }
           // The result of this lookup is not kept.
           methods.find { it.name == "getSuppressed" }
       }
    }

}
