package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * A setup section; index is its slot in [SetupSectionDataType].
 */
enum class SetupSectionStep(val index: Int) {
    EULA(1),
    PREPARATION(2),
    ENDING(3)
}
