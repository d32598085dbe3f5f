package com.galbeza.bloomsdk.print.caps

/**
 * 印刷の向き
 */
enum class PrintOrientation {

    /**
     * 縦
     */
    Portrait,

    /**
     * 横
     */
    Landscape;
}
