package com.galbeza.bloomsdk.status

class MachineStatus (
    /**
     * エラー状態
     */
    val condition: Condition?,
    /**
     * 追加のエラーステータスコード
     */
    val uStatusCode: Int?,
    /**
     * 何をすべきかメッセージ
     */
    val statusMessage: String?
){
    /**
     * rawValue codes run from 1 to 5, and get maps a code back.
     */
    enum class Condition(val rawValue: Int) {
        UNKNOWN(1),
        /**
         * running 稼働中
         */
        RUNNING(2),
        /**
         * running with warning 警告か、動作の以上
         */
        WARNING(3),
        /**
         * running but testing パトリッジTextで指定された対応が必要
         */
        TESTING(4),
        /**
         * down, shutdown, jammed　問題があるため停止中
         */
        DOWN(5);
        companion object {
            /**
             * Null, or any code without a matching rawValue, yields UNKNOWN, the same entry code 1
             * maps to.
             */
            @JvmStatic
            operator fun get(value: Int?): Condition {
                return values().firstOrNull { value != null && it.rawValue == value } ?: UNKNOWN
            }
        }
    }
}
