/*
 * Builds an asynchronous Handler on a given looper, choosing how by API level. When the companion
 * is initialized, it wraps one for the main looper in an ErrorMessageFactory. Any failure in that
 * setup leaves mainBinding null instead of throwing.
 */
package ui2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

class MainHandlerFactory {
    companion object {
        private val mainBinding: HandlerBinding? = kotlin.runCatching {
            ErrorMessageFactory(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()

        // API 28 or later: Handler.createAsync(Looper)
        // Otherwise the constructor with the async flag, or a plain Handler when it is missing
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                    val method =
                        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    // createAsync is static, so invoke is given a null receiver.
                    method.invoke(null, looper) as Handler
                }
                else -> {
                    val constructor = try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java, Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (ignored: NoSuchMethodException) {
                        // Returning from inside catch leaves the function early with a plain
                        // Handler that is not asynchronous.
                        return Handler(looper)
                    }
                    // The callback is null and the third argument, true, requests asynchronous
                    // messages.
                    constructor.newInstance(looper, null, true)
                }
            }
        }

        @Volatile
        private var choreographer: Choreographer? = null
    }
}
