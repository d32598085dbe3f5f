package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * The slots of the service setup funnel and time logs; index is the slot's position.
 */
enum class SetupServiceDataType(val index: Int) {
    LOG_VERSION(0),
    START_REGISTRATION(1),
    SPECIAL_FIRMWARE_UPDATE(2),
    BOL_LOGIN(3),
    PHYSICAL_AUTHENTICATION(4),
    BOC_REGISTRATION(5),
    BOL_BOC_LINKAGE(6),
    BPSS_API(7),
    OFP_ACTIVATION(8),
    OPEN_DASHBOARD(9);

    companion object {
        /** The slot with [index]; throws NoSuchElementException for an index with no slot. */
        @JvmStatic
        fun of(index: Int): SetupServiceDataType = entries.first { it.index == index }
    }
}
