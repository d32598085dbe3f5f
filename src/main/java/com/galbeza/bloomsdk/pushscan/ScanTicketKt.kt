/*
 * Serializes a ScanTicket to JSON with Gson, using its @SerializedName names.
 */
@file:JvmName("ScanTicketKt")

package com.galbeza.bloomsdk.pushscan

import com.google.gson.Gson

val ScanTicket.json: String
    get() = Gson().toJson(this)
