package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The slots of the setup section funnel; slot 0 holds the log version.
 */
enum class SetupSectionDataType(val index: Int) {
    LOG_VERSION(0),
    EULA(1),
    PREPARATION(2),
    ENDING(3)
}
