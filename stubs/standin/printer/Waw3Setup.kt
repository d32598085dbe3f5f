/*
 * Stand-in printer (a device, not rebuilt): its setup access point's WAW3 commands, POST /wlan/setup with a
 * JSON command. It sees the networks waw3.ap.<ssid> = "<auth> <enc> <password>"; connect.ap associates with
 * the one it is given when the password fits (waw3.assoc: 1 joined, 2 not found, 3 other failure, 4 wrong
 * password); on the joined network it has the address waw3.ip (its MAC mac, its name hostname); complete.setup leaves setup mode on that
 * network (wifi.ssid).
 */
package standin.printer

import com.google.gson.Gson
import com.google.gson.JsonObject
import standin.printer.PrinterHttp.Request
import standin.printer.PrinterHttp.Response

internal object Waw3Setup {
    private val gson = Gson()

    fun handle(request: Request, settings: PrinterSettings): Response {
        val command = gson.fromJson(request.body, JsonObject::class.java)
        val reply = mutableMapOf<String, Any?>("magicid" to 10, "success" to true, "version" to settings.int("waw3.version"))
        val wait = settings.int("waw3.wait.time")
        val joining = settings["waw3.joining"] ?: ""
        when (command["cmd"]?.asString) {
            "search.ssid" -> reply["wait.time"] = wait.also { settings["waw3.searched"] = "true" }
            // Not ready before a search.
            "get.ssid" -> if (settings["waw3.searched"] != "true") return Response(415) else reply["ssid.list"] =
                settings.names("waw3.ap.").map { key -> settings[key]!!.split(" ").let { mapOf("ssid" to key.removePrefix("waw3.ap."), "auth.mode" to it[0], "enc.mode" to it[1]) } }
            "connect.ap" -> {
                val ssid = command["ssid.ap"]?.asString ?: ""
                val network = settings["waw3.ap.$ssid"]?.split(" ", limit = 3)
                settings["waw3.assoc"] = when {
                    network == null -> "2"
                    command["auth.mode"]?.asString.let { it != null && it != network[0] } -> "3"
                    network[0] != "OPEN" && command["pass"]?.asString != network.getOrElse(2) { "" } -> "4"
                    else -> "1"
                }
                settings["waw3.joining"] = ssid
                reply["wait.time"] = wait
            }
            "get.assoc.result" -> reply += mapOf("wait.time" to wait, "assoc.result" to settings.int("waw3.assoc"))
            "get.network.info" -> {
                val joined = settings["waw3.assoc"] == "1"
                reply += mapOf("net.if" to "wlan", "ssid.ap" to if (joined) joining else "", "ip.addr.v4" to if (joined) settings["waw3.ip"] else "0.0.0.0",
                    "mac.addr" to settings["mac"], "node.name" to settings["hostname"])
            }
            "complete.setup" -> {
                if (settings["waw3.assoc"] == "1") settings["wifi.ssid"] = joining
                listOf("waw3.assoc", "waw3.joining", "waw3.searched").forEach { settings[it] = "" }
            }
            else -> reply["success"] = false
        }
        return Response(200, gson.toJson(reply))
    }
}
