/*
 * Applies one single-argument operation to p1, chosen by kind. Depending on kind it looks up a
 * bean definition for a class, fails a Wi-Fi Direct callback, prefixes an object id, narrows a
 * coroutine context element, or formats a byte as hex. Any kind not listed passes p1 to a as a
 * ZipEntry.
 */
package app.dispatch

import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import kotlinx.coroutines.t_2
import okio.internal.ZipEntry
import okio.internal.a
import org.koin.core.definition.BeanDefinition
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * 按 kind 分派的单参数函数。
 */
class FunctionDispatch(
    @JvmField val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> BeanDefinition.a(p1 as KClass<*>)

        1 -> {
            (p1 as WiFiDirectControl.Callback).onFailure(WiFiDirectControl.Error.FAIL_DISCONNECT)
            Unit
        }
        // Kinds 2 and 3 both report FAIL_CONNECT.
        2 -> {
            (p1 as WiFiDirectControl.Callback).onFailure(WiFiDirectControl.Error.FAIL_CONNECT)
            Unit
        }
        3 -> {
            (p1 as WiFiDirectControl.Callback).onFailure(WiFiDirectControl.Error.FAIL_CONNECT)
            Unit
        }
        4 -> "object_id=" + (p1 as String)


        // Gives null when the element is not a t_2.
        6 -> (p1 as CoroutineContext.Element) as? t_2
        // Kind 7 gives uppercase and kind 5 lowercase: byte 10 formats as 0A or 0a, and byte -1 as
        // FF or ff.
        7 -> String.format("%02X", p1 as Byte)
        5 -> String.format("%02x", p1 as Byte)

        else -> a(p1 as ZipEntry)
    }
}
