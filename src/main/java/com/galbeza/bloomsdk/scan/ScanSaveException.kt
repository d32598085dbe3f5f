/*
 * Save failure: category 5, caller-given code, name as message, optional cause.
 */
package com.galbeza.bloomsdk.scan

class ScanSaveException(code: Int, name: String, cause: Exception? = null) : ScanException(5, code, name, cause)
