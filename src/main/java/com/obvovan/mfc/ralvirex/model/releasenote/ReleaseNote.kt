/*
 * Describes one release note, read and written through Gson field names, and orders notes by their
 * dotted version string. compareTo compares the version parts numerically, one by one. equals and
 * hashCode are overridden so the images array counts by its content.
 */
package com.obvovan.mfc.ralvirex.model.releasenote

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.math.min

data class ReleaseNote (

        @SerializedName("intent")
        val intent: ReleaseNoteIntent,

        @SerializedName("version")
        val version: String,

        @SerializedName("text_id")
        val textId: String,

        @SerializedName("images")
        val images: Array<String>?
) : Comparable<ReleaseNote>, Serializable{

    override fun compareTo(other: ReleaseNote): Int {
        /*
        0	    -> this == that
        positive-> this > that
        negative-> this < that
        */

        if (version == other.version) {
            return 0
        }
        return try {
            // Numeric parts order differently from plain strings. For example, "1.10" against
            // "1.9" gives [1,10] and [1,9], and 10 - 9 = 1, so 1.10 sorts after 1.9.
            val aa = version.split(".").map{ it.toInt()}
            val bb = other.version.split(".").map{ it.toInt()}

            val l = min(aa.size, bb.size)

            for (i in 0 until l) {
                val a = aa[i]
                val b = bb[i]
                val diff = a - b
                if (diff != 0) {
                    return diff
                }
            }
            // When all shared parts match, the version with more parts is greater: "1.2.0" against
            // "1.2" returns 1.
            return aa.size - bb.size
        } catch (e: Exception) {
            e.printStackTrace()
            // If any part is not an integer, such as in "1.2-beta", toInt throws and the two notes
            // compare as equal.
            0
        }
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReleaseNote

        if (intent != other.intent) return false
        if (version != other.version) return false
        if (textId != other.textId) return false
        if (images != null) {
            if (other.images == null) return false
            if (!images.contentEquals(other.images)) return false
        } else if (other.images != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = intent.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + textId.hashCode()
        // contentHashCode matches the content check in equals, and null images add 0.
        result = 31 * result + (images?.contentHashCode() ?: 0)
        return result
    }

}
