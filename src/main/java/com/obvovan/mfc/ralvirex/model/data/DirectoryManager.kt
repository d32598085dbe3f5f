/*
 * Declares lookup of an app directory by DirectoryType.
 */
package com.obvovan.mfc.ralvirex.model.data

import java.io.File

interface DirectoryManager {
    fun get(type: DirectoryType): File
}
