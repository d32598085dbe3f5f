package com.galbeza.bloomsdk.phoenix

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
