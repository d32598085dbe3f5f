/*
 * Turns an optional ErrorDetail and an ErrorCode into an ErrorDialogInfo, with the variant fixed
 * at construction choosing which resource strings owner.getString supplies. Most branches build
 * the second argument as a resource string, a newline and the code in brackets, so
 * ErrorCode.toString, e.g. [AS012A-00000005], ends that text. The detail goes through unchanged as
 * the last argument.
 */
package app.errors3


/**
 * Being a two-argument function type, an instance can be passed wherever such a lambda is
 * expected, with variant bound once per instance.
 */
class ErrorDialogMapper(val owner: DefaultErrorResolver, val variant: Int) : (ErrorDetail?, ErrorCode) -> ErrorDialogInfo {
    override fun invoke(first: ErrorDetail?, second: ErrorCode): ErrorDialogInfo {
        val detail = first as ErrorDetail?
        val code = second as ErrorCode
        // Picks the dialog texts (string resource ids) for the error kind
        return when (variant) {
            // Variant 12 alone gives a null second argument, so neither a message nor the code is
            // set.
            12 -> {
                ErrorDialogInfo(owner.getString(2131820968), null, owner.getString(2131821277), null, detail)
            }
            // Variants 13, 7, 0, 14 and 2 pass null as the first argument.
            13 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820959)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            // A null detail or null data leaves an empty string after the space, so the line then
            // ends in a space before the newline.
            1 -> {
                ErrorDialogInfo(owner.getString(2131820962), "${owner.getString(2131820960)}\n${owner.getString(2131820961)} ${detail?.data ?: ""}\n[$code]", owner.getString(2131821277), null, detail)
            }
            11 -> {
                ErrorDialogInfo(owner.getString(2131820964), "${owner.getString(2131820963)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            // Only variant 3 uses a different third string, a non-null fourth argument and no
            // bracketed code.
            3 -> {
                ErrorDialogInfo(owner.getString(2131820943), owner.getString(2131820942), owner.getString(2131821278), owner.getString(2131821268), detail)
            }
            5 -> {
                ErrorDialogInfo(owner.getString(2131821029), "${owner.getString(2131821028)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            6 -> {
                ErrorDialogInfo(owner.getString(2131820990), "${owner.getString(2131820989)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            9 -> {
                ErrorDialogInfo(owner.getString(2131821039), "${owner.getString(2131821038)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            10 -> {
                ErrorDialogInfo(owner.getString(2131821163), "${owner.getString(2131821162)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            8 -> {
                ErrorDialogInfo(owner.getString(2131821031), "${owner.getString(2131821030)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            7 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820957)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            0 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820938)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            14 -> {
                ErrorDialogInfo(null, "${owner.getString(2131820956)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            4 -> {
                ErrorDialogInfo(owner.getString(2131821014), "${owner.getString(2131821013)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            2 -> {
                ErrorDialogInfo(null, "${owner.getString(2131821037)}\n[$code]", owner.getString(2131821277), null, detail)
            }
            else -> {
                // Any variant outside 0 to 14 lands here.
                ErrorDialogInfo(owner.getString(2131820920), "${owner.getString(2131820919)}\n[$code]", owner.getString(2131821277), null, detail)
            }
        }
    }
}
