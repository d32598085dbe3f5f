package app.errors3

import android.content.Context
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import app.analytics.DeviceAnalytics
import app.logging2.SettingsListener
import app.util2.CommonUtils
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.koin.core.context.GlobalContext

/**
 * Central [ErrorResolver] implementation.
 *
 * Maps [ErrorCode] values (and an optional [ErrorDetail]) to a user-facing
 * [ErrorDialogInfo] (title, message, button labels) and logs every resolved
 * error to [DeviceAnalytics] and [AnalyticsTracker].
 *
 * Resolution strategy
 * - The [ErrorCode] string is looked up in [handlers] exactly, then by the
 *   longest key that is a prefix of it.
 * - Otherwise the `error_<code>_title` / `error_<code>_message` string
 *   resources are used, with `-` replaced by `_` and the code normalised by
 *   [CommonUtils.toLowerUs].
 * - If neither resource exists, the handler for [DEFAULT_ERROR_CODE] is used.
 *
 * @see ErrorResolver
 */
class DefaultErrorResolver : ErrorResolver {

    /**
     * Resolved from Koin when the resolver is constructed, so Koin must already be started or
     * construction fails.
     */
    val context: Context = GlobalContext.get().get()

    /** Shorthand for [Context.getString] using [context]. */
    fun getString(@StringRes id: Int): String = context.getString(id)

    /** Resolves an [ErrorCode] that is not accompanied by an [ErrorDetail]. */
    override fun resolveCode(code: ErrorCode): ErrorDialogInfo =
        buildResult(null, code)

    /** Resolves an error using its own error code. */
    override fun resolveError(error: ErrorDetail): ErrorDialogInfo =
        buildResult(error, error.errorCode)

    /**
     * Logs to both analytics sinks before resolving, so every call is logged, including calls that
     * end at the default handler.
     */
    private fun buildResult(error: ErrorDetail?, code: ErrorCode): ErrorDialogInfo {

        val settingsListener = GlobalContext.get().get<SettingsListener>()

        val plusDevice = GlobalContext.get().get<DeviceRegistry>().selected

        DeviceAnalytics.logError(
            settingsListener, plusDevice,
            code
        )

        // Analytics event for every error popup
        GlobalContext.get().get<AnalyticsTracker>().logEvent(
            "error_message_popup",
            mapOf("error_message" to code.toString())
        )

        // All lookups use this string form of the code, so handler keys must match it exactly,
        // character for character.
        val key = code.toString()

        val messages: ErrorDialogInfo? = if (key in handlers) {
            handlers[key]!!(error, code)
        } else {
            // Longest prefix wins, so map order does not matter. For example, "AS0813-0000008C"
            // matches exactly, "AS0813-00000001" falls to "AS0813-", and "AS0114-00001234" matches
            // "AS0114-0000". Keys without a trailing "-" match only codes that begin with them.
            val prefixKey = handlers.keys
                .filter { key.startsWith(it) }
                .maxByOrNull { it.length }
            prefixKey?.let { handlers[it]!!(error, code) }
        }
        // Non-null only when some handler key matched.
        if(messages!=null){
            return messages
        }else{
           // Resource names cannot contain "-", so "AS0402-00000005" becomes "AS0402_00000005"
           // before CommonUtils.toLowerUs is applied.
           val lowercaseKey = CommonUtils.toLowerUs(key.replace("-","_"))
            val titleString = "error_${lowercaseKey}_title"
            // getIdentifier returns 0 when no such resource exists. The lookup always uses the
            // fixed package name, not the package of context.
            val titleStringID = context.resources.getIdentifier(titleString, "string", "com.obvovan.mfc.ralvirex")
            val messageString = "error_${lowercaseKey}_message"
            val messageStringID = context.resources.getIdentifier(messageString, "string", "com.obvovan.mfc.ralvirex")

            var errorDialogInfo: ErrorDialogInfo? = null
            // Either resource is enough on its own. The missing one is left null, and only the OK
            // button is shown.
            if ((titleStringID != 0) && (messageStringID != 0)) {
                errorDialogInfo = ErrorDialogInfo(title = getString(titleStringID), message =getString(messageStringID), positiveButton = getString(R.string.button_okay), negativeButton = null, errorDetail = error)
            }else if(titleStringID != 0) {
                errorDialogInfo = ErrorDialogInfo(title = getString(titleStringID), message = null, positiveButton = getString(R.string.button_okay), negativeButton = null, errorDetail = error)
            } else if(messageStringID != 0) {
                errorDialogInfo = ErrorDialogInfo(title = null, message =getString(messageStringID), positiveButton = getString(R.string.button_okay), negativeButton = null, errorDetail = error)
            }

            if(errorDialogInfo == null)
            {
                // Passes the original code, so the default dialog shows the real code in its
                // bracketed suffix, not DEFAULT_ERROR_CODE.
                return handlers[DEFAULT_ERROR_CODE]!!(error, code)
            }else{
                return errorDialogInfo
            }

        }
    }

    /**
     * Must equal a key in handlers; otherwise the default fallback throws on the null lookup. It
     * is initialized before handlers because properties initialize in declaration order.
     */
    private val DEFAULT_ERROR_CODE = "AS0000-00000000"

    /**
     * Registry mapping [ErrorCode] strings and prefixes to resolver functions.
     *
     * Lookups first try an exact match; if none is found, every key that is
     * a prefix of the incoming code is considered and the longest match wins.
     * The key [DEFAULT_ERROR_CODE] is used when neither a key nor string
     * resources match.
     */
    val handlers: LinkedHashMap<String, (ErrorDetail?, ErrorCode) -> ErrorDialogInfo> = linkedMapOf(
        "AS0000-00000000" to ErrorDialogMapperAlt(owner = this, variant = 3),
        "AS0201-00000007" to ErrorDialogFactory(owner = this, variant = 0),
        "AS0601-00000001" to ErrorDialogFactory(owner = this, variant = 4),
        "AS0801-00000001" to ErrorDialogFactory(owner = this, variant = 8),
        "AS0909-" to ErrorDialogFactory(owner = this, variant = 11),
        "AS0603-" to ErrorDialogMapper(owner = this, variant = 12),
        "AS0813-0000008C" to ErrorDialogMapperAlt(owner = this, variant = 12),
        "AS0813-" to ErrorDialogFactory(owner = this, variant = 12),
        "AS0104-00000001" to ErrorDialogMapper(owner = this, variant = 13),
        "AS0106-00000001" to ErrorDialogMapperAlt(owner = this, variant = 13),
        "AS0104-00000003" to ErrorDialogMapper(owner = this, variant = 7),
        "AS0106-00000003" to ErrorDialogFactory(owner = this, variant = 10),
        "AS0104-00000004" to ErrorDialogFactory(owner = this, variant = 13),
        "AS0106-00000004" to ErrorDialogMapper(owner = this, variant = 14),
        "AS0104-" to ErrorDialogMapperAlt(owner = this, variant = 14),
        "AS0106-" to ErrorDialogFactory(owner = this, variant = 14),
        "AS0101-03E7" to ErrorDialogMapper(owner = this, variant = 15),
        "AS0101-" to ErrorDialogMapperAlt(owner = this, variant = 15),
        "AS0107-" to ErrorDialogMapper(owner = this, variant = 0),
        "AS0108-00000001" to ErrorDialogMapperAlt(owner = this, variant = 0),
        "AS0108-00000002" to ErrorDialogMapper(owner = this, variant = 1),
        "AS0108-00000003" to ErrorDialogMapperAlt(owner = this, variant = 1),
        "AS0111-" to ErrorDialogFactory(owner = this, variant = 1),
        "AS0112-" to ErrorDialogMapper(owner = this, variant = 2),
        "AS0113-" to ErrorDialogMapperAlt(owner = this, variant = 2),
        "AS0114-0000" to ErrorDialogFactory(owner = this, variant = 2),
        "AS0114-1000" to ErrorDialogMapper(owner = this, variant = 3),
        "AS0301-" to ErrorDialogFactory(owner = this, variant = 3),
        "AS0310-" to ErrorDialogMapper(owner = this, variant = 4),
        "AS0400-" to ErrorDialogMapperAlt(owner = this, variant = 4),
        "AS0402-00000003" to ErrorDialogMapper(owner = this, variant = 5),
        "AS0402-00000004" to ErrorDialogMapperAlt(owner = this, variant = 5),
        "AS0403-00000000" to ErrorDialogFactory(owner = this, variant = 5),
        "AS0406-00000003" to ErrorDialogMapper(owner = this, variant = 6),
        "AS0406-00000004" to ErrorDialogMapperAlt(owner = this, variant = 6),
        "AS0406-00000005" to ErrorDialogFactory(owner = this, variant = 6),
        "AS0406-00000006" to ErrorDialogMapperAlt(owner = this, variant = 7),
        "AS0406-00000007" to ErrorDialogFactory(owner = this, variant = 7),
        "AS0406-00000008" to ErrorDialogMapper(owner = this, variant = 8),
        "AS0406-00000009" to ErrorDialogMapperAlt(owner = this, variant = 8),
        "AS0407-00000005" to ErrorDialogMapper(owner = this, variant = 9),
        "AS0407-" to ErrorDialogMapperAlt(owner = this, variant = 9),
        "AS0602-000000CC" to ErrorDialogFactory(owner = this, variant = 9),
        "AS0604-" to ErrorDialogMapper(owner = this, variant = 10),
        "AS0202-00000001" to ErrorDialogMapperAlt(owner = this, variant = 10),
        "AS0E01-" to ErrorDialogMapper(owner = this, variant = 11),
        "AS1204-" to ErrorDialogMapperAlt(owner = this, variant = 11),
    )
}
