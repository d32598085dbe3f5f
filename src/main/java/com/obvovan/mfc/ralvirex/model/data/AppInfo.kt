/*
 * Declares read-only version name and build number strings.
 */
package com.obvovan.mfc.ralvirex.model.data

interface AppInfo {
    val buildNumber:String
    val version:String
}
