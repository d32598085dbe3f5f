/*
 * Error codes reported in Serio events, each entry holding its numeric code.
 */
package com.galbeza.bloomsdk.copy.serio

enum class SerioEventErrorInfo(val code: Int) {
    UNKNOWN(0),

    COMPLETE(1),

    ILLEGALCMD(10),

    SYSTEMERR(20),

    /** Abort by user */
    ABORTBYUSER(30),

    LOCKED(40),

    TRMNTDBYSVR(50),

    /** Specified resource does not exist */
    NOTFIND(70),

    /** Illegal request parameter */
    ILLEAGAPARAM(80),

    NOTPERMISSION(90),

    FUNCEXTLOCK(100),

    FUNCINTLOCK(110),

    LIMEXTEXCEED(120),

    LIMINTEXCEED(130),

    SYSTEMBUSY(140),

    INABILITY(150),

    COMMFAIL(160),

    EVENTTOUT(170),

    SEESIONTOUT(180),

    UITOUT(200),

    SETUPERR(210),

    /** Uncategorized other */
    OTHER(990);

    companion object {
        /**
         * Searches all entries in turn for the given code; any unlisted value, such as 60, maps to
         * UNKNOWN, as does 0.
         */
        @JvmStatic
        fun fromCode(c: Int): SerioEventErrorInfo {
            return SerioEventErrorInfo.values().firstOrNull { it.code == c } ?: UNKNOWN
        }
    }
}
