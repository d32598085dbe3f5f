/*
 * Letters written at the TYPE_INIT position of the flag string.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * リモート初期化の種類を表現する列挙子です。
 * リモート初期化共通のフォーマットで使用します。
 * valueはserialize時のログフォーマットに対する表現です。
 */
enum class RemoteInitType(val value: String) {
    OFP("C"), SUPPLY("S"), NOTIFICATION("N");
}
