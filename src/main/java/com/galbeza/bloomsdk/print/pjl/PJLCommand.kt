/*
 * Builds a PJL job as text. The command starts with the UEL escape sequence followed by @PJL. Each
 * pair in commands then becomes one line of the form "@PJL first second". The text closes with the
 * UEL sequence again. stream hands back the same text as bytes.
 */
package com.galbeza.bloomsdk.print.pjl

import java.io.ByteArrayInputStream
import java.io.InputStream

open class PJLCommand(val commands: Array<Pair<String, String>>) {
    //constants
    private val esc = byteArrayOf(27.toByte())
    private val pjlStart: String = String(esc) + "%-12345X@PJL\n"
    private val pjlEnd: String = String(esc) + "%-12345X\n"

    open fun encode():String {
        val command = StringBuffer()
        command.append(pjlStart)
        for(pair in commands) {
            command.append("@PJL ${pair.first} ${pair.second}\n")
        }    
        command.append(pjlEnd)
        return command.toString()
    
    }
    open fun stream(): InputStream {
        // Kotlin's toByteArray() with no argument encodes as UTF-8.
        return encode().toByteArray().inputStream()
    }
}
