package com.galbeza.bloomsdk.print.caps

enum class PrintMediaType(val id: Int) {
    /**
     * 普通紙
     */
    PLAIN(0x01),

    /**
     * インクジェット用紙
     */
    INKJET(0x02),

    /**
     * 光沢紙
     */
    GLOSSY(0x03),

    /**
     * CDラベル印刷用紙
     */
    CDLABEL(0x04),

    /**
     * 普通はがき 通信面
     */
    PLAIN_HAGAKI_COM(0x05),

    /**
     * 普通はがき 宛名面
     */
    PLAIN_HAGAKI_ADDR(0x06),


    /**
     * インクジェットはがき 通信面
     */
    INKJET_HAGAKI_COM(0x07),
    /**
     * インクジェットはがき 宛名面
     */
    INKJET_HAGAKI_ADDR(0x08),


    /**
     * 光沢はがき 通信面
     */
    GLOSSY_HAGAKI_COM(0x09),
    /**
     * 光沢はがき 宛名面
     */
    GLOSSY_HAGAKI_ADDR(0x0a),

    /** Roll fabric material (reported under the FINE quality of PWG raster) */
    ROLL_FABRIC(0x0b),

    /** Transfer paper (reported under the NORMAL quality of PWG raster) */
    TRANSFER(0x0c),

    /**
     *  不明なメディアタイプ
     */
    UNDEFINED(-1),
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PrintMediaType {
            for (type in values()) {
                if (type.id == value) {
                    return type
                }
            }
            // Any id not listed, including 0, falls back to UNDEFINED.
            return UNDEFINED
        }
    }
}
