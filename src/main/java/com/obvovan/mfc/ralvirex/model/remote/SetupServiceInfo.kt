/*
 * Gson-mapped, Serializable model pairing a setup service's phase with its status under JSON keys
 * phase and status.
 */
package com.obvovan.mfc.ralvirex.model.remote

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SetupServiceInfo(
    @SerializedName("phase") var phase: SetupServicePhase,
    @SerializedName("status") var status: SetupServiceStatus
) : Serializable
