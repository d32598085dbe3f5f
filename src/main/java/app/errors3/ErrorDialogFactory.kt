/*
 * Builds the dialog content for the resolver's handler entries. DefaultErrorResolver stores
 * instances as values in its handlers map and calls them with the optional detail and the code it
 * matched. The variant fixed at construction picks one branch per call. Every string is read
 * through the owner's context at call time, not cached.
 */
package app.errors3

import com.obvovan.mfc.ralvirex.R

/**
 * Implementing the function type directly lets an instance sit in the handlers map with no
 * wrapping lambda. Any variant outside 0..13 falls to the generic-error branch; for example,
 * "AS0106-" is registered with variant 14, so a code such as AS0106-00000009, which matches only
 * that prefix, gets the general error text.
 */
class ErrorDialogFactory (private val owner: DefaultErrorResolver, private val variant: Int): (ErrorDetail?, ErrorCode) -> ErrorDialogInfo {
    /**
     * The detail is null when the resolver was reached through resolveCode, and it is passed on
     * unchanged as errorDetail.
     */
    override fun invoke(
        detail: ErrorDetail?,
        code: ErrorCode,
    ): ErrorDialogInfo =
        when (variant) {
            0 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_loginfail), message = owner.getString(R.string.plus_msg_loginfail), positiveButton = owner.getString(R.string.button_okay), negativeButton = null, errorDetail = detail)
            // The error code is appended on its own line in brackets, so the user sees, for
            // instance, the network text followed by "[AS0111-…]".
            1 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_network), message = "${owner.getString(R.string.plus_msg_nework)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            // This is the only branch that offers two choices: a retry button and a cancel button.
            2 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_failpush), message = owner.getString(R.string.plus_msg_failpush), positiveButton = owner.getString(R.string.plus_button_retry), negativeButton = owner.getString(R.string.button_cancel), errorDetail = detail)
            3 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_networkgeneric), message ="${owner.getString(R.string.plus_msg_networkgeneric)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            4 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_plusoffline), message = owner.getString(R.string.plus_msg_plusoffline), positiveButton = owner.getString(R.string.button_okay), negativeButton = null, errorDetail = detail)
            5 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_pluscjsonerror), message = "${owner.getString(R.string.plus_msg_pluscjsonerror)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            6 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_cantprint), message = "${owner.getString(R.string.plus_msg_cantprint)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            7 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_pluscjsonerror), message = "${owner.getString(R.string.plus_msg_pluscjsonerror)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            8 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_plustokenfail), message = owner.getString(R.string.plus_msg_plustokenfail), positiveButton = owner.getString(R.string.button_okay), negativeButton = null, errorDetail = detail)
            // The server-error message is a format string whose single argument is filled with the
            // detail string resource; the error code does not appear in it.
            9 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_servererror), message = String.format(owner.context.getString(R.string.plus_msg_servererror), owner.getString(R.string.plus_servererror_detail),), positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            // No title is passed here, so the dialog's title comes from ErrorDialogInfo's own
            // default.
            10 -> ErrorDialogInfo(message = "${owner.getString(R.string.plus_gen_err_internalerror)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            11 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_google_pouch_limitexceeded), message = owner.getString(R.string.plus_msg_google_pouch_limitexceeded), positiveButton = owner.getString(R.string.button_okay), negativeButton = null, errorDetail = detail)
            12 -> ErrorDialogInfo(title = owner.getString(R.string.plus_title_google_pouch_policyrejected), message = owner.getString(R.string.plus_msg_google_pouch_policyrejected), positiveButton = owner.getString(R.string.button_okay), negativeButton = null, errorDetail = detail)
            // This is the same message-only shape as variant 10, using the network-error text plus
            // the bracketed code.
            13 -> ErrorDialogInfo(message ="${owner.getString(R.string.plus_gen_err_networkerror)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
            else -> ErrorDialogInfo(message ="${owner.getString(R.string.plus_gen_err_generalerror)}\n[$code]", positiveButton = owner.getString(R.string.button_okay), errorDetail = detail)
        }
}
