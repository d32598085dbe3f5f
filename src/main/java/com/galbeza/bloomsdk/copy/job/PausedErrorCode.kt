/*
 * Pairs a numeric pause error code with its readable description.
 */
package com.galbeza.bloomsdk.copy.job

data class PausedErrorCode(
    val code: Int,
    val description: String
)
