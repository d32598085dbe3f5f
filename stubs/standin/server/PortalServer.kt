/*
 * Stand-in server (the vendor's portal, not rebuilt) on https://127.0.0.1:18081, setting
 * `bloomsdk.portal.base`: the device capabilities of a model (naming the BOL stand-in as its API
 * and this portal's pages), the account sign-in page, the account page and the service pages.
 * Signing in is plain: the page asks for an e-mail address; the account is made on first use and
 * a new account token goes back to the app through the page's redirect. Nobody is signed in who
 * did not send the page's form; no account has a paid or subscribed service.
 */
package standin.server

import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

internal object PortalServer {
    const val PORT = 18081
    lateinit var base: String

    /** Accounts by e-mail address, and the account of each token issued at sign-in. */
    val accounts = ConcurrentHashMap<String, MutableList<String>>()
    private val tokens = ConcurrentHashMap<String, String>()

    /** The account (e-mail address) a token issued at sign-in belongs to, while it is valid. */
    fun account(token: String?): String? = token?.let { tokens[it] }

    /** The pages of the online services a model offers, by path: its title. */
    private val pages = mapOf("charge" to "Charge service", "charge/menu" to "Charge service menu", "supply" to "Supplies service",
        "ofp/login" to "Online functions")

    fun start() {
        base = ServiceHttps.start(PORT, "bloomsdk.portal.base", handle = ::handle)
    }

    private fun handle(call: Call) {
        when {
            call.path == "device_capabilities" -> deviceCapabilities(call)
            call.path == "login" && call.method == "GET" -> call.page(200, signInPage(call))
            call.path == "login" && call.method == "POST" -> signIn(call)
            call.path == "account" -> accountPage(call)
            call.path == "account/logout" && call.method == "POST" -> signOut(call)
            call.path in pages -> servicePage(call)
            else -> call.json(404, mapOf("message" to "no such page: ${call.path}"))
        }
    }

    /** What the model offers online: the BOL API and the online-function, link and charge pages of this portal. */
    private fun deviceCapabilities(call: Call) {
        val model = call.param("model") ?: return call.json(400, mapOf("message" to "model is required"))
        call.json(200, mapOf("model" to model, "firmware" to "1", "release" to "1", "groups" to mapOf(
            "primary" to listOf(mapOf("name" to "BOL_API", "details" to mapOf("baseUrl" to BolServer.base, "version" to "1"))),
            "secondary" to listOf(
                mapOf("name" to "OnlineFunctionsPlus", "details" to mapOf("loginUrl" to "$base/ofp/login")),
                mapOf("name" to "ChargeService", "details" to mapOf("helpUrl" to "$base/charge", "url" to "$base/charge/menu"))))))
    }

    private fun signInPage(call: Call): String {
        val redirect = call.param("redirect_uri") ?: return "<p>redirect_uri is missing</p>"
        return """<h1>Sign in</h1><form method="post" action="$base/login">
            <input type="hidden" name="redirect_uri" value="${html(redirect)}"><input type="hidden" name="state" value="${html(call.param("state").orEmpty())}">
            <label>E-mail <input type="email" name="email"></label> <button name="action" value="sign_in">Sign in</button>
            <button name="action" value="cancel">Cancel</button></form>"""
    }

    /** The sign-in form sent: a new token for the account (made on first use), handed to the app's redirect. */
    private fun signIn(call: Call) {
        val redirect = call.param("redirect_uri") ?: return call.page(400, "<p>redirect_uri is missing</p>")
        val state = call.param("state").orEmpty()
        if (call.param("action") == "cancel") return call.redirect("$redirect${sep(redirect)}cancel=1&state=${enc(state)}")
        val email = call.param("email")?.trim()?.takeIf { '@' in it } ?: return call.page(400, signInPage(call) + "<p>Enter your e-mail address.</p>")
        val token = ServiceHttps.newToken()
        accounts.getOrPut(email) { mutableListOf() }.add(token)
        tokens[token] = email
        call.redirect("$redirect${sep(redirect)}token=$token&state=${enc(state)}")
    }

    /** The account page, opened with a login token the BOL API issued for the account. */
    private fun accountPage(call: Call) {
        val email = BolServer.loginTokenAccount(call.param("login_token")) ?: return call.page(401, "<p>Not signed in.</p>")
        call.page(200, """<h1>Account</h1><p>${html(email)}</p><p>Services: none</p><form method="post" action="$base/account/logout">
            <input type="hidden" name="email" value="${html(email)}"><input type="hidden" name="redirect_uri" value="${html(call.param("redirect_uri").orEmpty())}">
            <button>Sign out</button></form>""")
    }

    /** Sign-out: the account's tokens are no longer valid. */
    private fun signOut(call: Call) {
        accounts[call.param("email")]?.let { list -> list.forEach { tokens.remove(it) }; list.clear() }
        val redirect = call.param("redirect_uri").orEmpty()
        if (redirect.isEmpty()) call.page(200, "<p>Signed out.</p>") else call.redirect("$redirect${sep(redirect)}logout=1")
    }

    /** A service page for the printer the query names; the account shows only when a valid login token comes with it. */
    private fun servicePage(call: Call) {
        val serial = call.param("device_serial_no")
        val email = BolServer.loginTokenAccount(call.param("login_token") ?: call.param("bol_login_token"))
        call.page(200, "<h1>${pages[call.path]}</h1><p>Printer: ${html(call.param("device_model") ?: "-")} ${html(serial ?: "")}</p>" +
            "<p>${if (email != null) "Account: " + html(email) else "Not signed in"}</p><p>Not subscribed.</p>")
    }

    private fun sep(url: String) = if ('?' in url) "&" else "?"
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun html(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")
}
