package com.obvovan.mfc.ralvirex.viewmodel.print

/**
 * 印刷設定の選択項目。
 *
 * @param type 設定の種別（設定値の事前定義カテゴリ）
 * @param name 表示用の項目名
 * @param value 設定値のコード
 * @param enabled 項目が利用可能かどうかの状態。無効な場合がある。
 * @param selected 現在選択されている項目
 */
open class PrintSettingsEntry(val type: PrintSettingsType, val name: String?, val value: Int, val enabled: Boolean, val selected: Boolean) {
    /**
     * All five fields take part, so the same setting with a different enabled or selected state is
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PrintSettingsEntry) {
            type == other.type && name == other.name && value == other.value && enabled == other.enabled && selected == other.selected
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // name is nullable, and a null name hashes as 0 here. The fields match those in equals, so
        // equal entries hash equally.
        return (((type.hashCode() * 31 + name.hashCode()) * 31 + value) * 31 + enabled.hashCode()) * 31 + selected.hashCode()
    }
}
