package com.obvovan.mfc.ralvirex.model.bflog.logs

/**
 * リモート初期化のイベント種類を表現する列挙子です。
 * リモート初期化共通のフォーマットで使用します。
 */
enum class RemoteInitDataType {
    /**
     * Each ordinal is the character position in the serialized flag string, 38 entries in all.
     * Reordering, adding or removing entries changes that length, and stored strings of the old
     * length are then discarded on load.
     */
    TYPE_INIT,
    TYPE_ROUTE,
    TYPE_TRIGGER,
    TIME_ATTENTION,
    RESERVED4,
    RESERVED5,
    RESERVED6,
    RESERVED7,
    SHOW_GUIDANCE,
    BEGIN_SEQUENCE,
    CANCEL_GUIDANCE,
    NEED_FIRMWARE_UPDATE,
    CANCEL_FIRMWARE_UPDATE,
    FINISH_FIRMWARE_UPDATE,
    OPEN_LOGIN,
    LOGGED_IN,
    BEGIN_APPROVAL,
    END_APPROVAL,
    CANCEL_APPROVAL,
    BEGIN_BOC,
    END_BOC,
    CANCEL_BOC,
    BEGIN_BOL,
    END_BOL,
    CANCEL_BOL,
    OPEN_SERVICE_SITE,
    OPEN_SERVICE_SITE_SKIP_GUIDANCE,
    BEGIN_OFP,
    END_OFP,
    CANCEL_OFP,
    OPEN_LINK,
    RESERVED31,
    NEED_ERROR_CHECK_OFFLINE,
    CANCEL_ERROR_CHECK_OFFLINE,
    RETRY_ERROR_CHECK_OFFLINE,
    NEED_ERROR_CHECK_BUSY,
    CANCEL_ERROR_CHECK_BUSY,
    RETRY_ERROR_CHECK_BUSY
}
