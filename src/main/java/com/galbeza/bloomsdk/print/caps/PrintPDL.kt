/*
 * Defines page description languages keyed by an integer id. fromValue scans the constants in
 * declaration order and returns the first whose id matches, and isPWGRaster groups the three PWG
 * raster variants.
 */
package com.galbeza.bloomsdk.print.caps

/**
 * 印刷に使用するPDLの定義
 */
enum class PrintPDL(val id: Int) {
    /** PCL */
    PCL(-1),
    /** BRJPC */
    BRJPC(1),
    /** BRJPCラベル印刷用 */
    BRJPC_LABEL(2),
    /** PWGラスター */
    PWG_RASTER(3),
    /** PWGラスター2 */
    PWG_RASTER2(4),
    /** PWG圧縮ラスター */
    PWG_RASTER_GZIP(5),
    /** 不明なPDL */
    UNDEFINED(-2),
    ;

    /**
     * PWGラスターのいずれかなら真
     */
    fun isPWGRaster(): Boolean {
        return when(this) {
            PWG_RASTER, PWG_RASTER2, PWG_RASTER_GZIP -> {
                true
            }
            else -> {
                false
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PrintPDL {
            for (type in values()) {
                if (type.id == value) {
                    return type
                }
            }
            // Any id with no matching constant, such as 0 or 6, ends up here.
            return UNDEFINED
        }
    }
}
