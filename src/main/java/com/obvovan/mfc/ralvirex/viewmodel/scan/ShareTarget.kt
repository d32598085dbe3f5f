package com.obvovan.mfc.ralvirex.viewmodel.scan

import android.net.Uri

sealed class ShareTarget {

    class ShareSingle(
        val uri: Uri,
        val mimeType: String
    ) : ShareTarget() {
        override fun toString(): String {
            return "ShareSingle(uri=$uri, mimeType=$mimeType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareSingle) return false

            if (uri != other.uri) return false
            if (mimeType != other.mimeType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + mimeType.hashCode()
            return result
        }
    }

    class ShareMultiple(
        val uris: List<Uri>
    ) : ShareTarget() {

        /**
         * Not a constructor parameter, yet equals and hashCode include it; because it is the same
         * constant on every instance, it never makes two instances differ.
         */
        val mimeType: String = "image/*"

        override fun toString(): String {
            return "ShareMultiple(uris=$uris, mimeType=$mimeType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShareMultiple) return false

            if (uris != other.uris) return false
            if (mimeType != other.mimeType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uris.hashCode()
            result = 31 * result + mimeType.hashCode()
            return result
        }
    }

}
