package com.obvovan.mfc.ralvirex.viewmodel.print

/**
 * テキスト情報を持つ印刷設定項目。
 *
 * 通常の[PrintSettingsEntry]に加えて、追加情報(text)を持つ。
 *
 * @param type 設定の種別（設定値の事前定義カテゴリ）
 * @param name 表示用の項目名
 * @param value 設定値のコード
 * @param enabled 項目が利用可能かどうかの状態。無効な場合がある。
 * @param selected 現在選択されている項目
 * @property text 追加のテキスト情報。
 */
class PrintSettingsTextEntry(type: PrintSettingsType, name: String?, value: Int, enabled: Boolean, selected: Boolean) :
    PrintSettingsEntry(type, name, value, enabled, selected) {
    /**
     * This must be assigned before equals or hashCode is called, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var text: String

    override fun equals(other: Any?): Boolean {
        return if (other is PrintSettingsTextEntry) {
            super.equals(other) && text == other.text
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Extends the base hash, which covers type, name, value, enabled and selected, with the
        // text.
        return super.hashCode() * 31 + text.hashCode()
    }
}
