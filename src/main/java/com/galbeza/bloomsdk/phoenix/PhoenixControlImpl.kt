package com.galbeza.bloomsdk.phoenix

import com.galbeza.bloomsdk.capability.MibPhoenixCommand
import com.galbeza.bloomsdk.onlineconfig.StatusResponse
import com.obvovan.mfc.ralvirex.model.status.StatusCallbackHandler
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PhoenixControlImpl(val endpoint: String, val client: PhoenixClientImpl?) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    val gson: Gson = GsonBuilder()
        .serializeNulls()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    suspend fun checkEWSPassword(password: String?, handler: StatusCallbackHandler?) {
        withContext(Dispatchers.IO) {
            checkEWSPasswordBlock(this@PhoenixControlImpl, password, handler)
        }
    }
}

/**
 * Asks the printer's MIB endpoint with the administrator credentials of [impl]'s client. The handler gets
 * the status the printer reports on success (0, or 5 while its initial password is still set; a body
 * without one counts as 0), the HTTP code otherwise (401: the password is refused, -1: no answer), or null
 * and the exception when the request fails.
 */
internal fun checkEWSPasswordBlock(impl: PhoenixControlImpl, password: String?, handler: StatusCallbackHandler?) {
    try {
        val client = impl.client ?: PhoenixClientImpl(password ?: "", null)
        val result = client.execute(impl.endpoint, MibPhoenixCommand("{\"request\":[]}"))
        val code = if (result.code == 200) {
            impl.gson.fromJson(result.body, StatusResponse::class.java)?.status?.toIntOrNull() ?: 0
        } else {
            result.code
        }
        handler?.invoke(code, null)
    } catch (e: Exception) {
        handler?.invoke(null, e)
    }
}
