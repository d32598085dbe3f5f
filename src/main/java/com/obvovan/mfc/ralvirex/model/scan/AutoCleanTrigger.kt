package com.obvovan.mfc.ralvirex.model.scan

/** Auto-delete (auto-clean) is enabled according to either date or size. */
enum class AutoCleanTrigger {
    /** Auto-clean is disabled. */
    NONE,

    /** Remove old documents by date. */
    DATE,

    /** Remove old documents by total document size. */
    SIZE
}
