/*
 * Enumerates two print modes, LOCAL and REMOTE.
 */
package com.obvovan.mfc.ralvirex.model.data.print

enum class PrintMode {
    LOCAL, REMOTE
}
