/*
 * Builds an ErrorDialogInfo from an optional ErrorDetail and an ErrorCode the same way
 * ErrorDialogMapper does, but its variant numbers select different strings, so one variant gives a
 * different dialog depending on which class is constructed. Most branches end the second argument
 * with the bracketed code from ErrorCode.toString. The detail is passed through as the last
 * argument.
 */
package app.errors3


class ErrorDialogMapperAlt(val owner: DefaultErrorResolver, val variant: Int) : (ErrorDetail?, ErrorCode) -> ErrorDialogInfo {
    override fun invoke(first: ErrorDetail?, second: ErrorCode): ErrorDialogInfo {
        val detail = first as ErrorDetail?
        val code = second as ErrorCode
        // Picks the dialog texts (string resource ids) for the error kind
        return when (variant) {
            14 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820958)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            13 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820959)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            // Variants 12 and 11 use a plain resource string as the second argument, with no code
            // appended.
            12 -> {
                ErrorDialogInfo(owner.getString(2131821098), owner.getString(2131821097), owner.getString(2131821277), null, detail)
            }
            11 -> {
                ErrorDialogInfo(owner.getString(2131821045), owner.getString(2131821044), owner.getString(2131821277), null, detail)
            }
            9 -> {
                ErrorDialogInfo(owner.getString(2131821043), "${owner.getString(2131821040)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            10 -> {
                // Resource 2131821003 serves as a format string with data as its argument and is
                // skipped entirely when detail or its data is null; this branch shows no code.
                ErrorDialogInfo(owner.getString(2131821045),
                    owner.getString(2131821001) + (if (detail?.data == null) "" else String.format(owner.getString(2131821003), detail?.data)) + owner.getString(2131820998),
                    owner.getString(2131821277), null, detail
                )
            }
            // Variants 8, 7, 6 and 2 build identical dialogs, as do variants 1 and 0.
            8 -> {
                ErrorDialogInfo(owner.getString(2131820990), "${owner.getString(2131820989)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            7 -> {
                ErrorDialogInfo(owner.getString(2131820990), "${owner.getString(2131820989)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            6 -> {
                ErrorDialogInfo(owner.getString(2131820990), "${owner.getString(2131820989)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            1 -> {
                ErrorDialogInfo(owner.getString(2131821023), "${owner.getString(2131821022)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            4 -> {
                ErrorDialogInfo(owner.getString(2131820966), "${owner.getString(2131820965)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            3 -> {
                // Variant 3 shares its first string with variant 4 but uses a fixed English
                // literal, not a resource, for the message.
                ErrorDialogInfo(owner.getString(2131820966), "Internal Error\n[$code]", owner.getString(2131821277), null, detail)
            }
            0 -> {
                ErrorDialogInfo(owner.getString(2131821023), "${owner.getString(2131821022)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            2 -> {
                ErrorDialogInfo(owner.getString(2131820990), "${owner.getString(2131820989)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            5 -> {
                ErrorDialogInfo(owner.getString(2131821029), "${owner.getString(2131821028)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            else -> {
                // Any variant outside 0 to 14 lands here, with a null first argument.
                ErrorDialogInfo(null, "${owner.getString(2131820921)}\n[$code]", owner.getString(2131821277), null, detail)
            }
        }
    }
}
