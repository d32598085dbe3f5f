/*
 * Stand-in server (the vendor's notification API, not rebuilt), under api/v1/ of the BOL
 * stand-in (the app runs it with the same client, so the same setting `net.ellazo.api.base`):
 * accounts of app installs (made with the install's push token, updated, deleted, tokens
 * refreshed), the messages of an account and the in-app offers. Messages are the files in its data
 * folder (setting `standin.server.messages`, default stubs/standin/server/messages/): each *.json
 * is one message as the API carries it, for the printer named by "serial" or, without one, for each
 * printer that registered the account's push token with the BOL API; its target is the printer's
 * serial encoded as the service does. In-app offers are the files in its inapp/ folder whose
 * "models" (if any) name a model asked for.
 */
package standin.server

import com.google.gson.Gson
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

internal object NotificationServer {
    val folder = File(System.getProperty("standin.server.messages", "stubs/standin/server/messages"))

    /** An install's account: what the app sent (push token, country, ...) and the tokens issued to it. */
    class Account(val fields: MutableMap<String, Any?>) {
        var access = ServiceHttps.newToken()
        var refresh = ServiceHttps.newToken()
    }
    val accounts = ConcurrentHashMap<String, Account>()

    private fun ok(vararg more: Pair<String, Any?>) = mapOf("success" to true, "code" to "0", "message" to null) + more
    private fun tokens(a: Account) = ok("token" to mapOf("access_token" to a.access, "refresh_token" to a.refresh, "expires_in" to 3600))

    fun handle(call: Call) {
        val path = call.path.removePrefix("api/v1/")
        if (path == "account" && call.method == "POST") {
            if (call.json["token"] == null) return call.json(400, mapOf("success" to false, "code" to "E101", "message" to "token is required"))
            val account = Account(call.json.toMutableMap())
            accounts[account.access] = account
            return call.json(200, tokens(account))
        }
        if (path == "account/token" && call.method == "PUT") {
            val account = accounts.values.firstOrNull { it.refresh == call.json["refresh_token"] } ?: return call.json(401, mapOf("success" to false))
            accounts.remove(account.access)
            account.access = ServiceHttps.newToken()
            account.refresh = ServiceHttps.newToken()
            accounts[account.access] = account
            return call.json(200, tokens(account))
        }
        if (path.startsWith("offers/inapp")) {
            val models = call.param("models").orEmpty().split(',').toSet()
            return call.json(200, ok("offers" to read(File(folder, "inapp")).filter { offer ->
                (offer["models"] as? List<*>)?.any { it in models } ?: true
            }))
        }
        val account = accounts[call.header("Access-Token")] ?: return call.json(401, mapOf("success" to false, "code" to "E001", "message" to "unknown token"))
        when {
            path == "account" && call.method == "PUT" -> { account.fields.putAll(call.json); call.json(200, ok()) }
            path == "account" && call.method == "DELETE" -> { accounts.remove(account.access); call.json(200, ok()) }
            path == "messages" -> call.json(200, ok("messages" to messages(account)))
            else -> call.json(404, mapOf("success" to false, "code" to "E103", "message" to "no such API: $path"))
        }
    }

    /** The folder's messages, one for each printer each is for. */
    private fun messages(account: Account): List<Map<String, Any?>> {
        val push = account.fields["token"]
        val registered = BolServer.printers.values.filter { push in it.pushTokens }.mapNotNull { it.serial }
        return read(folder).flatMap { message ->
            ((message["serial"] as? String)?.let { listOf(it) } ?: registered).map { serial -> message - "serial" + ("target" to encode(serial)) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(dir: File): List<Map<String, Any?>> = (dir.listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
        .sortedBy { it.name }.map { Gson().fromJson(it.readText(), Map::class.java) as Map<String, Any?> }

    /** A serial as the service encodes it for the app (SHA-256 of the app's key and the serial). */
    private fun encode(serial: String) = MessageDigest.getInstance("SHA-256").digest(("YOUR_SERIAL_KEY" + serial).toByteArray())
        .joinToString("") { "%02x".format(it) }
}
