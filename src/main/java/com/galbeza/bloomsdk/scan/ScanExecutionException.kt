/*
 * Execution failure: category 2, caller-given code, name as message, no cause.
 */
package com.galbeza.bloomsdk.scan

class ScanExecutionException(code: Int, name: String) : ScanException(2, code, name, null)
