/*
 * Gives a KClass a default name built only from its hash code.
 */
@file:JvmName("KoinPlatformToolsKt")

package org.koin.mp

import kotlin.reflect.KClass

public fun KoinPlatformTools.getKClassDefaultName(kClass: KClass<*>): String {
    return "KClass@${kClass.hashCode()}"
}
