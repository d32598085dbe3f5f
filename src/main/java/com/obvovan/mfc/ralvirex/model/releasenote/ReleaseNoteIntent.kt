/*
 * Gives the two kinds of release note, mapped to their JSON names by Gson.
 */
package com.obvovan.mfc.ralvirex.model.releasenote

import com.google.gson.annotations.SerializedName

enum class ReleaseNoteIntent {
    @SerializedName("bug_fix")
    BUG_FIX,

    @SerializedName("new_feature")
    NEW_FEATURE
}
