package com.obvovan.mfc.ralvirex.model.scan

import com.galbeza.bloomsdk.scan.Resolution
import com.obvovan.mfc.ralvirex.model.edit.ColorTone
import com.obvovan.mfc.ralvirex.model.edit.ImageEditInfo
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * One scanned page of a scan result: its page number, image file and edit state, with the colour
 * mode, the tone adjustments before and after and the resolution it was scanned with. Stored in
 * the result's info.json under these names.
 */
class ScanImage(
    @SerializedName("no") val no: Int,
    @SerializedName("image") var image: File,
    @SerializedName("edit_info") var edit_info: ImageEditInfo?,
    @SerializedName("tone_color") val tone_color: ToneColorMode,
    @SerializedName("photo_color_tone") val photo_color_tone: ColorTone? = null,
    @SerializedName("document_color_tone") val document_color_tone: ColorTone? = null,
    @SerializedName("resolution") val resolution: Resolution? = null
) : Serializable
