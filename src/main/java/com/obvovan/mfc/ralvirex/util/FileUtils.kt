/*
 * Copies picked or shared URIs into a local folder, classifies them by MIME type into print source
 * types, and zips or unzips folders. getSourceInfo is the shared first step. It returns a sparse
 * array keyed by INFO_FILE_NAME and INFO_MIME_TYPE, filled from the content resolver for content
 * URIs or from the file extension for file URIs. copySourcesToFolder and getPrintSourceType treat
 * a missing MIME entry as an unusable source. Lookup exceptions are swallowed, so the array can
 * come back partly filled.
 */
package com.obvovan.mfc.ralvirex.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.SparseArray
import android.webkit.MimeTypeMap
import com.galbeza.bloomsdk.print.PrintSourceType
import app.utils.CommonUtils.Companion.copyStream
import app.utils.CommonUtils.Companion.isSafeUri
import app.utils.CommonUtils.Companion.uriToFile
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** File helpers for shared and picked files (copy, type, zip). */
object FileUtils {

/**
 * Returned files keep the order of the sources, minus any that were skipped.
 */
fun copySourcesToFolder(
    context: Context,
    source: List<Uri>,
    folder: File,
    useSourceName: Boolean
): ArrayList<File> {
    val files = ArrayList<File>()

    for (uri in source) {
        val info = getSourceInfo(context, uri)
        if (info.indexOfKey(INFO_MIME_TYPE) < 0) {
            // couldn't determine sources mime-type?? Skip this file
            continue
        }

        // File(it).name keeps only the last path segment, so a display name such as "a/b.pdf"
        // becomes "b.pdf" and stays inside folder; "." and ".." are rejected next because they
        // would resolve to folder itself or its parent.
        val sourceName = info[INFO_FILE_NAME]?.let { File(it).name }
        val cacheFile = if (useSourceName && !TextUtils.isEmpty(sourceName) && sourceName != "." && sourceName != "..") {
            File(folder, sourceName)
        } else {
            // Without a usable source name, a uniquely named temp file is created in folder, with
            // its extension taken from PrintSourceType.extFromMime for the source's MIME type.
            val ext: String = PrintSourceType.extFromMime(info[INFO_MIME_TYPE])
            File.createTempFile("tmp", ".$ext", folder)
        }

        if (uri.isSafeUri()) {
            // On Q and later, a null input stream leaves an empty file that is still added; on
            // older versions copyUriToFile throws IOException instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                FileOutputStream(cacheFile).use { fileOutputStream ->
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                }
            } else {
                copyUriToFile(uri, context, cacheFile)
            }
            files.add(cacheFile)
        }
    }

    return files
}

@Throws(IOException::class)
fun copyUriToFile(uri: Uri, context: Context, dest: File) {
    context.contentResolver.openInputStream(uri).use { inputStream ->
        if (inputStream == null) {
            throw IOException("input stream is null")
        }
        FileOutputStream(dest).use { outputStream ->
            val buf = ByteArray(8192)
            var len: Int
            while (inputStream.read(buf, 0, buf.size).also { len = it } >= 0) {
                outputStream.write(buf, 0, len)
            }
            outputStream.flush()
        }
    }
}

@Throws(IOException::class)
fun unzip(zipPath: File, location: File) {
    val zipInputStream = ZipInputStream(FileInputStream(zipPath))
    zipInputStream.use {
        var ze: ZipEntry? = null
        while (it.nextEntry.also { entry -> ze = entry } != null) {
            val filename = ze!!.name
            val file = File(location, filename)

            // Reject entries that would be written outside the target folder
            val canonicalPath = file.canonicalPath
            if(!canonicalPath.startsWith(location.canonicalPath + File.separator)) {
                throw SecurityException("Zip Path Traversal detected")
            }

            if (ze!!.isDirectory) {
                file.mkdirs()
                continue
            }
            // Parent directories are created here because an archive need not contain directory
            // entries before the files inside them.
            file.parentFile?.mkdirs()

            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                val buf = ByteArray(8192)
                var len: Int
                // Within an entry, read returns -1 at that entry's end, not the archive's end, so
                // the outer loop goes on to the next entry.
                while (zipInputStream.read(buf, 0, buf.size).also { n -> len = n } >= 0) {
                   outputStream.write(buf, 0, len)
                }
                outputStream.flush()
                zipInputStream.closeEntry()
            }
        }
    }
}

private const val INFO_FILE_NAME = 0
private const val INFO_MIME_TYPE = 1
private const val DEFAULT_UNKNOWN_FILE_NAME = "unknownfilename"
private const val DEFAULT_MIME_TYPE = "application/octet-stream"

/**
 * Content URIs take the name from DISPLAY_NAME, falling back to the last path segment or a
 * default, and take the MIME type from the resolver. A null, android.resource or other scheme
 * returns an empty array.
 */
fun getSourceInfo(context: Context, uri: Uri): SparseArray<String> {
    val result = SparseArray<String>()

    try {
        when (uri.scheme ?: return result) {
            ContentResolver.SCHEME_CONTENT -> {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    it.moveToFirst()
                    // getString fails when the column is missing or the cursor is empty; the
                    // failure is ignored so the path-segment fallback below supplies the name.
                    try {
                        result.put(INFO_FILE_NAME, it.getString(nameIndex))
                    } catch (ignored: Exception) {
                    }
                }
            }
            ContentResolver.SCHEME_FILE -> {
                val file = uri.uriToFile()
                result.put(INFO_FILE_NAME, file.name)
                val mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(getExtension(file))
                result.put(INFO_MIME_TYPE, mime ?: DEFAULT_MIME_TYPE)
                return result
            }
            ContentResolver.SCHEME_ANDROID_RESOURCE -> return result
            else -> return result
        }

        if (result.indexOfKey(INFO_FILE_NAME) < 0) {
            result.put(INFO_FILE_NAME, uri.lastPathSegment ?: DEFAULT_UNKNOWN_FILE_NAME)
        }
        result.put(INFO_MIME_TYPE, context.contentResolver.getType(uri) ?: DEFAULT_MIME_TYPE)
    } catch (ignored: Exception) { }

    return result
}

fun getPrintSourceType(context: Context, source: Uri): PrintSourceType {
    val info = getSourceInfo(context, source)
    if (info.indexOfKey(INFO_MIME_TYPE) < 0) {
        return PrintSourceType.UNKNOWN
    }
    // Lowercasing with Locale.US lets "IMAGE/PNG" match; the octet-stream default falls through to
    // UNKNOWN.
    return when (info[INFO_MIME_TYPE].lowercase(Locale.US)) {
        "image/jpeg",
        "image/webp",
        "image/bmp",
        "image/gif",
        "image/jpg",
        "image/png",
        "image/x-windows-bmp",
        "image/x-ms-bmp",
        -> PrintSourceType.PHOTO
        "application/pdf" -> PrintSourceType.PDF
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        -> PrintSourceType.WORD
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        -> PrintSourceType.POWERPOINT
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        -> PrintSourceType.EXCEL
        "text/plain" -> PrintSourceType.TEXT
        else -> PrintSourceType.UNKNOWN
    }
}

@Throws(IOException::class)
fun zipDirectory(directoryToBeZipped: File, resultZipFile: File) {
    ZipOutputStream(FileOutputStream(resultZipFile)).use { zipStream ->
        val files: Array<File> = directoryToBeZipped.listFiles() ?: emptyArray<File>()
        for (file in files) {
            if (file.isDirectory) continue
            val zipEntry = ZipEntry(file.name)
            zipStream.putNextEntry(zipEntry)
            FileInputStream(file).use { inputStream -> inputStream.copyStream(zipStream) }
        }
    }
}

/** The name's part after its last dot, or "" when it has none. */
fun getExtension(file: File): String = file.extension
}
