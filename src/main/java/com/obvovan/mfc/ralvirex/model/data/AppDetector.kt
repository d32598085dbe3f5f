/*
 * Declares checks for installed packages and URIs that can be opened.
 */
package com.obvovan.mfc.ralvirex.model.data

interface AppDetector {
    fun appInstalledWithPackage(pkg: String): Boolean
    fun canOpenUri(uri:String):Boolean
}
