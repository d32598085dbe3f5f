package app.errors3

import app.util.ResourceUtils2
import callbacks.BinaryFunction

class ErrorDialogMapperAlt(val resources: DefaultErrorResolver, val ordinal: Int) : BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any? {
        // A null detail is accepted. A second argument that is not an ErrorCode throws
        // ClassCastException.
        val detail = first as ErrorDetail?
        val code = second as ErrorCode
        // Picks the dialog texts (string resource ids) for the error kind
        return when (ordinal) {
            14 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820958)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            13 -> {
                ErrorDialogInfo(null, "${resources.getString2(2131820959)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            12 -> {
                // Kinds 12 and 11 show no error code in the body.
                ErrorDialogInfo(resources.getString2(2131821098), resources.getString2(2131821097), resources.getString2(2131821277), null, detail)
            }
            11 -> {
                ErrorDialogInfo(resources.getString2(2131821045), resources.getString2(2131821044), resources.getString2(2131821277), null, detail)
            }
            9 -> {
                ErrorDialogInfo(resources.getString2(2131821043), "${resources.getString2(2131821040)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            10 -> {
                // When detail data is null, the middle part is empty. Otherwise resource
                // 2131821003 acts as a format string that receives the data.
                ErrorDialogInfo(resources.getString2(2131821045),
                    ResourceUtils2.concat3(resources.getString2(2131821001), (if (detail?.data == null) "" else String.format(resources.getString2(2131821003), detail?.data)), resources.getString2(2131820998)),
                    resources.getString2(2131821277), null, detail
                )
            }
            8 -> {
                // Kinds 8, 7, 6 and 2 share the same title and body texts.
                ErrorDialogInfo(resources.getString2(2131820990), "${resources.getString2(2131820989)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            7 -> {
                ErrorDialogInfo(resources.getString2(2131820990), "${resources.getString2(2131820989)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            6 -> {
                ErrorDialogInfo(resources.getString2(2131820990), "${resources.getString2(2131820989)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            1 -> {
                ErrorDialogInfo(resources.getString2(2131821023), "${resources.getString2(2131821022)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            4 -> {
                ErrorDialogInfo(resources.getString2(2131820966), "${resources.getString2(2131820965)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            3 -> {
                // Kind 3 uses a fixed English body instead of a string resource.
                ErrorDialogInfo(resources.getString2(2131820966), "Internal Error\n[$code]", resources.getString2(2131821277), null, detail)
            }
            0 -> {
                ErrorDialogInfo(resources.getString2(2131821023), "${resources.getString2(2131821022)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            2 -> {
                ErrorDialogInfo(resources.getString2(2131820990), "${resources.getString2(2131820989)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            5 -> {
                ErrorDialogInfo(resources.getString2(2131821029), "${resources.getString2(2131821028)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
            else -> {
                // Any ordinal outside 0..14 gets a body-only dialog with no title.
                ErrorDialogInfo(null, "${resources.getString2(2131820921)}\n[$code]", resources.getString2(2131821277), null, detail)
            }
        }
    }
}
