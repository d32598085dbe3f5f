/*
 * Holds the remote-init flow as one single-character flag per RemoteInitDataType ordinal. Every
 * change is written straight to Config, so a sequence survives process restarts. The companion
 * lazily loads one shared instance from Config, and clear() deletes the stored value so the next
 * access starts blank.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.Config
import org.koin.core.context.GlobalContext

/**
 * RemoteInitLogContextは、リモート初期化処理のログコンテキスト管理です。
 * 各イベントのフラグを1文字ずつ保持し、変更の都度Configへ保存します。
 *
 * RemoteInitLogContext deserializer
 * @param data Serialized data.
 */
class RemoteInitLogContext(data: String?) {
    /**
     * Index i belongs to the entry with ordinal i. "-" means unused, "0" not yet happened, "1"
     * happened.
     */
    private val flags: Array<String>

    private fun save() {
        GlobalContext.get().get<Config>().write(keySerializeData, logValue())
    }

    init {
        flags = Array(RemoteInitDataType.values().size) {
            "-"
        }
        // A stored string of any other length, or null, is ignored, leaving every flag as "-".
        if (data != null && data.length == flags.size) {
            for (i in flags.indices) {
                flags[i] = data[i].toString()
            }
        }
        // Saving here means even a freshly cleared context writes an all "-" string back to
        // Config.
        save()
    }

    /**
     * 初期化の導線に該当するEntryFromを返します
     */
    val entryFrom: EntryFrom
        get() = EntryFrom.values()
            .firstOrNull { from -> from.value == flags[RemoteInitDataType.TYPE_ROUTE.ordinal] }
        // TYPE_ROUTE値が不正な場合はHOMEとして出力
            ?: EntryFrom.HOME

    /**
     * 現在のログ値をシリアライザのフォーマットで返します
     */
    fun logValue(): String {
        return flags.joinToString(separator = "")
    }

    /**
     * シーケンスを開始し、フラグを初期化します。
     * @param type 初期化の種類
     * @param from 初期化の導線
     */
    fun beginSequence(
        type: RemoteInitType,
        from: EntryFrom
    ) {
        flags.indices.forEach{i-> flags[i] = "-"}
        flags[RemoteInitDataType.TYPE_INIT.ordinal] = type.value
        flags[RemoteInitDataType.TYPE_ROUTE.ordinal] = from.value
        // SHOW_GUIDANCEからCANCEL_OFPまでのイベントを未発生("0")にします
        for (i in RemoteInitDataType.SHOW_GUIDANCE.ordinal..RemoteInitDataType.CANCEL_OFP.ordinal) {
           flags[i] = "0"
        }
        save()
    }

    /**
     * シーケンスの終了結果を記録します
     */
    fun endSequence(success: Boolean) {
        flags[RemoteInitDataType.TYPE_TRIGGER.ordinal] = if (success) "S" else "F"
        save()
    }

    /**
     * 秒数から注目時間の区分を計算してセットします
     * @param sec 注目時間の秒数
     */
    fun setAttention(sec: Int) {
        // Buckets by seconds, for example 7 gives "2" and 61 gives "4". Zero or negative seconds
        // give "0".
        flags[RemoteInitDataType.TIME_ATTENTION.ordinal] = when {
            sec <= 2 -> "0"
            3 <= sec && sec <= 5 -> "1"
            6 <= sec && sec <= 10 -> "2"
            11 <= sec && sec <= 60 -> "3"
            else -> "4"
        }
        save()
    }

    /**
     * イベントを記録します。
     * @param event イベントのタイプ
     */
    fun setEvent(event: RemoteInitDataType) {
        // Repeating an event keeps "1". The order of events is not kept, only whether each
        // happened.
        flags[event.ordinal] = "1"
        save()
    }

    companion object {
        private var context: RemoteInitLogContext? = null
        private const val keySerializeData = "RemoteInitLogContext.serialized"
        /**
         * The first access reads Config once, and later accesses reuse the cached object until
         * clear().
         */
        val instance: RemoteInitLogContext
            get() = context ?: load().also{context = it}

        /**
         * Retrieve context on Config.
         * @return loaded instance.
         */
        private fun load(): RemoteInitLogContext {
            val config = GlobalContext.get().get<Config>()
            return RemoteInitLogContext(config.readString(keySerializeData, null))
        }

        /**
         * コンテキストを消去します
         */
        fun clear() {
            GlobalContext.get().get<Config>().remove(keySerializeData)
            context = null
        }
    }
}
