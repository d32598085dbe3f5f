package com.obvovan.mfc.ralvirex.viewmodel.print

/**
 * ページレンジの選択項目。
 *
 * @property preview プレビュー表示用の文字列
 * @property selected このレンジが選択されているかどうか
 */
data class PrintPageRangeItem(
    val preview: String,
    var selected: Boolean
)
