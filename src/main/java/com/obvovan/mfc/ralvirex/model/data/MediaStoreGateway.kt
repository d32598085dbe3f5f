/*
 * Puts a local file into the shared Pictures collection: insertFile creates the media-store entry,
 * fills it through copyFile and removes it through removeFile if filling fails. Every failure is
 * logged and swallowed, so callers learn of one only from a null Uri or a false result. deleteFile
 * picks between the documents provider and the plain resolver by the Uri's kind.
 */
package com.obvovan.mfc.ralvirex.model.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * Saves files to the shared media store (scanned images go to Pictures) and writes to or deletes
 * documents the user picked.
 */
class MediaStoreGateway(private val context: Context) : UriFileManager {

    /** Null when the media store refuses the entry or the copy fails; a half-written entry is removed. */
    override fun insertFile(fileName: String, source: File, mimeType: String): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        // From Android Q the entry is placed by relative path and marked pending, which hides it
        // from other apps until the copy ends; older versions name an absolute file path in the
        // DATA column instead.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            dir.mkdirs()
            @Suppress("DEPRECATION")
            values.put(MediaStore.MediaColumns.DATA, File(dir, fileName).absolutePath)
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // A thrown insert is logged and handled like a null Uri, so both make insertFile return
        // null.
        val uri = try {
            resolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return null
        // On a failed copy the new entry is deleted, so no empty image is left in the collection.
        if (!copyFile(source, uri)) {
            removeFile(uri)
            return null
        }
        // Clearing IS_PENDING makes the finished entry visible; before Q no pending flag was set,
        // so nothing is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        }
        return uri
    }

    override fun removeFile(uri: Uri) {
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any failure, including a null output stream, is logged and returns false; use closes both
     * streams either way.
     */
    override fun copyFile(source: File, uri: Uri): Boolean = try {
        val output = context.contentResolver.openOutputStream(uri) ?: throw IllegalStateException("no stream for $uri")
        output.use { out -> source.inputStream().use { it.copyTo(out) } }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Deletes a picked document; a Uri that is not a document is deleted through the resolver. */
    override fun deleteFile(uri: Uri) {
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                DocumentsContract.deleteDocument(context.contentResolver, uri)
            } else {
                context.contentResolver.delete(uri, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
