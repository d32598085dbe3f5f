package app.errors3

/**
 * The texts of an error dialog, already resolved from resources, and the error it reports.
 * A null title, message or button is not shown.
 */
open class ErrorDialogInfo(
    @JvmField val title: String? = null,
    @JvmField val message: String? = null,
    @JvmField val positiveButton: String? = null,
    @JvmField val negativeButton: String? = null,
    @JvmField val errorDetail: ErrorDetail? = null,
) {
    /** Destructures as (title, message). */
    operator fun component1(): String? = title

    operator fun component2(): String? = message
}
