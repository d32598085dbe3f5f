package com.obvovan.mfc.ralvirex.model.data;

import android.net.Uri;

import java.io.File;

/**
 * Works in Uri terms; copyFile reports its outcome as a boolean.
 */
public interface UriFileManager {

	void removeFile(Uri uri);
	Uri insertFile(String fileName, File source, String mimeType);
	void deleteFile(Uri uri);
	boolean copyFile(File source, Uri uri);
}
