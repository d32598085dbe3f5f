package app.errors3

import callbacks.BinaryFunction

class ErrorDialogMapper(val resources: DefaultErrorResolver, val ordinal: Int) : BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any? {
        // A null detail is accepted. A second argument that is not an ErrorCode throws
        // ClassCastException.
        val detail = first as ErrorDetail?
        val code = second as ErrorCode
        // Picks the dialog texts (string resource ids) for the error kind
        return when (ordinal) {
            // Kinds with a null title show only the body text. Most bodies end with the error code
            // in brackets on its own line.
            12 -> {
                ErrorDialogInfo(resources.getString2(2131820968), null, resources.getString2(2131821277), null, detail)
            }
            13 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820959)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            1 -> {
                // The detail data is appended after the third text. It becomes empty when either
                // detail or its data is null.
                ErrorDialogInfo(resources.getString2(2131820962), "${resources.getString2(2131820960)}\n${resources.getString2(2131820961)} ${detail?.data ?: ""}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            11 -> {
                ErrorDialogInfo(resources.getString2(2131820964), "${resources.getString2(2131820963)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            3 -> {
                // Only kind 3 gets a second button text and omits the error code from its body.
                ErrorDialogInfo(resources.getString2(2131820943), resources.getString2(2131820942), resources.getString2(2131821278), resources.getString2(2131821268), detail)
            }
            5 -> {
                ErrorDialogInfo(resources.getString2(2131821029), "${resources.getString2(2131821028)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            6 -> {
                ErrorDialogInfo(resources.getString2(2131820990), "${resources.getString2(2131820989)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            9 -> {
                ErrorDialogInfo(resources.getString2(2131821039), "${resources.getString2(2131821038)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            10 -> {
                ErrorDialogInfo(resources.getString2(2131821163), "${resources.getString2(2131821162)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            8 -> {
                ErrorDialogInfo(resources.getString2(2131821031), "${resources.getString2(2131821030)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            7 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820957)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            0 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820938)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            14 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820956)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            4 -> {
                ErrorDialogInfo(resources.getString2(2131821014), "${resources.getString2(2131821013)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            2 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131821037)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            else -> {
                // Any ordinal outside 0..14 falls back to the generic error texts.
                ErrorDialogInfo(resources.getString2(2131820920), "${resources.getString2(2131820919)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
        }
    }
}
