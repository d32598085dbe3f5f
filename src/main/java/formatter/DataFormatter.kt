package formatter

/**
 * Turns a value into the text that is logged for it (CommonUtils formats a Throwable as its
 * stack trace).
 */
interface DataFormatter {
    fun format(data: Any): String
}
