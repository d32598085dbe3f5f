/*
 * Holds the success flag, code and message parsed from a notification token delete reply.
 */
package com.galbeza.bloomsdk.remote.api

data class DeleteNotificationTokenResponse(val success: Boolean, val code : String, val message : String)
