/*
 * Serializable log settings that hold the type and level as names, defaulting to Console and
 * NEVER.
 */
package com.obvovan.mfc.ralvirex.model.log

import java.io.Serializable

class LogConfig : Serializable {
    var type: String = "Console"
    var level: String = "NEVER"
}
