package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose behaviour is selected by [kind]:
 * 0 records the device's serial number in the database's name set,
 * any other value stores a context element at the next index of an array.
 */
class DeviceSetAdder(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // kind 0 requires target to be a ConfigDatabase and argument to be a Device. p1
                // and p2 are cast only to check their types.
                val database = target as ConfigDatabase
                val device = argument as Device
                p1 as String
                p2 as Boolean
                val names = database.names
                // A null name set stays null, and a serial already present is not added again.
                if (names != null && !names.contains(device.serialNumber)) {
                    names.add(device.serialNumber)
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val elements = target as Array<CoroutineContext?>
                // The index is shared and advanced after each store, so successive calls fill
                // slots 0, 1, 2 and so on. Writing past the end throws
                // ArrayIndexOutOfBoundsException.
                val index = argument as Ref.IntRef
                p1 as Unit
                val element = p2 as CoroutineContext.Element
                elements[index.element++] = element
                return Unit
            }
        }
    }
}
