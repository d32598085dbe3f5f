/*
 * Holds one print-preview image's index, total count and file path for Gson, with two private
 * edit-info fields serialized under snake_case names.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.google.gson.annotations.SerializedName

/**
 * 印刷プレビュー時の画像情報。
 *
 * @property index 画像のインデックス
 * @property total 印刷対象画像の総数
 * @property path 画像ファイルのパス
 */
class PrintImageInfo(
    @SerializedName("index") val index: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("path") var path: String,
) {
    /**
     * Serialized as "edit_info"; starts as null.
     */
    @SerializedName("edit_info")
    private var editInfo: ImageEditInfo? = null

    /**
     * Serialized as "default_edit_info"; starts as null.
     */
    @SerializedName("default_edit_info")
    private var defaultEditInfo: ImageEditInfo? = null
}
