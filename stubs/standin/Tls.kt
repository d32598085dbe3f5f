/*
 * Stand-ins (a printer and the vendor's servers, not rebuilt): the TLS they all speak. Under
 * Robolectric, Conscrypt is the first security provider, and the JVM's own TLS then fails to start,
 * so Conscrypt serves it where the host has it.
 */
package standin

import java.security.Provider
import javax.net.ssl.SSLContext

fun tlsContext(): SSLContext = runCatching {
    SSLContext.getInstance("TLS", Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null) as Provider)
}.getOrElse { SSLContext.getInstance("TLS") }
