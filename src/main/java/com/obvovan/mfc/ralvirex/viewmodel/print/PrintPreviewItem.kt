/*
 * Describes one preview page for Gson, with SerializedName fixing the JSON keys. Index and total
 * cannot change after construction, while the path and both edit infos can be reassigned, and the
 * edit infos start as null.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.google.gson.annotations.SerializedName

class PrintPreviewItem(
        @SerializedName("index")
        val index: Int,

        @SerializedName("total")
        val total: Int,

        @SerializedName("path")
        var path: String,

        @SerializedName("edit_info")
        var edit_info: ImageEditInfo? = null,

        @SerializedName("default_edit_info")
        var default_edit_info: ImageEditInfo? = null
)
