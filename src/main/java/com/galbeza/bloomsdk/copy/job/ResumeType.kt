package com.galbeza.bloomsdk.copy.job

/**
 * toResumeType looks up by cmd, so cmd strings must stay distinct.
 */
enum class ResumeType(val cmd: String) {
    /**
     * user want to continue and copy next page from document feeder
     */
    NEXT_PAGE_YES("1"),

    /**
     * user don't want to continue and copy next page from document feeder
     */
    NEXT_PAGE_NO("2"),

    /**
     * to resume the current paused action, i.e. abort job, swap document, etc
     */
    CONTINUE("3"),
}
