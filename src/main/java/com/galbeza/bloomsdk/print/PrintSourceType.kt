/*
 * Classifies a print source by MIME type or file extension, and groups the resulting kinds through
 * flag properties. fromMime and fromExt lowercase their input with Locale.US, match it exactly
 * against the companion constants and fall back to UNKNOWN. extFromMime looks the MIME type up in
 * the private table and falls back to "bin". Neither lookup ever yields PLUGIN, PLUGIN_LABEL, SCAN
 * or COPY, so those kinds never come from here.
 */
package com.galbeza.bloomsdk.print

import java.util.Locale

enum class PrintSourceType {
    UNKNOWN, PLUGIN, PLUGIN_LABEL, SCAN, COPY,
    PHOTO, WORD, POWERPOINT, EXCEL, PDF, TEXT;

    /**
     * PLUGIN, SCAN and COPY count as photos alongside PHOTO, but PLUGIN_LABEL does not, even
     * though isPlugin covers it.
     */
    val isPhoto: Boolean
        get() = this == PHOTO || this == PLUGIN || this == SCAN || this == COPY

    val isOffice: Boolean
        get() = this == WORD || this == POWERPOINT || this == EXCEL

    /**
     * True for the three office kinds plus PDF and TEXT; UNKNOWN and every photo-like kind give
     * false.
     */
    val isDocument: Boolean
        get() = isOffice || this == PDF || this == TEXT

    val isPlugin: Boolean
        get() = this == PLUGIN || this == PLUGIN_LABEL

    companion object {
        const val mimeJpeg = "image/jpeg"
        const val mimeJpg = "image/jpg"
        const val mimePng = "image/png"
        const val mimeGif = "image/gif"
        const val mimeBmp = "image/bmp"
        const val mimeXWinBmp = "image/x-windows-bmp"
        const val mimeXmsBmp = "image/x-ms-bmp"
        const val mimeDoc = "application/msword"
        const val mimeDocx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val mimePpt = "application/vnd.ms-powerpoint"
        const val mimePptx = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        const val mimeXls = "application/vnd.ms-excel"
        const val mimeXlsx = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        const val mimePdf = "application/pdf"
        const val mimeTxt = "text/plain"
        const val mimeBinary = "application/octet-stream"

        const val extPng = "png"
        const val extGif = "gif"
        /**
         * extJpg holds "jpeg" and extJpeg holds "jpg"; fromExt accepts both, and the table pairs
         * mimeJpg with "jpeg" and mimeJpeg with "jpg".
         */
        const val extJpg = "jpeg"
        const val extJpeg = "jpg"
        const val extBmp = "bmp"
        const val extDoc = "doc"
        const val extDocx = "docx"
        const val extPpt = "ppt"
        const val extPptx = "pptx"
        const val extXls = "xls"
        const val extXlsx = "xlsx"
        const val extPdf = "pdf"
        const val extTxt = "txt"
        const val extBin = "bin"

        /**
         * The three bitmap MIME types all map to "bmp". mimeBinary has no entry here and reaches
         * "bin" only through the fallback in extFromMime.
         */
        private val mimeExt = mapOf(
                mimeJpg to extJpg,
                mimeJpeg to extJpeg,
                mimePng to extPng,
                mimeGif to extGif,
                mimeBmp to extBmp,
                mimeXWinBmp to extBmp,
                mimeXmsBmp to extBmp,
                mimeDoc to extDoc,
                mimeDocx to extDocx,
                mimePpt to extPpt,
                mimePptx to extPptx,
                mimeXls to extXls,
                mimeXlsx to extXlsx,
                mimePdf to extPdf,
                mimeTxt to extTxt
        )

        /**
         * Exact match after lowercasing, so "IMAGE/PNG" gives PHOTO, while "text/plain;
         * charset=utf-8" matches no constant and gives UNKNOWN.
         */
        fun fromMime(mime: String): PrintSourceType {
            return when (mime.lowercase(Locale.US)) {
                mimeJpg, mimePng, mimeGif, mimeJpeg, mimeBmp, mimeXWinBmp, mimeXmsBmp -> PHOTO
                mimeDoc, mimeDocx -> WORD
                mimePpt, mimePptx -> POWERPOINT
                mimeXls, mimeXlsx -> EXCEL
                mimePdf -> PDF
                mimeTxt -> TEXT
                else -> UNKNOWN
            }
        }

        /**
         * Expects a bare extension: "PDF" gives PDF, but ".pdf" carries a dot that no constant
         * contains and gives UNKNOWN.
         */
        fun fromExt(ext: String): PrintSourceType {
            return when (ext.lowercase(Locale.US)) {
                extJpg, extPng, extGif, extJpeg, extBmp -> PHOTO
                extDoc, extDocx -> WORD
                extPpt, extPptx -> POWERPOINT
                extXls, extXlsx -> EXCEL
                extPdf -> PDF
                extTxt -> TEXT
                else -> UNKNOWN
            }
        }

        /**
         * "image/JPEG" lowercases to mimeJpeg and returns "jpg"; "application/octet-stream" or any
         * unlisted type returns "bin".
         */
        fun extFromMime(mime: String): String {
            return mimeExt[mime.lowercase(Locale.US)] ?: extBin
        }

    }
}
