package com.obvovan.mfc.ralvirex.model.data;

import android.net.Uri;

import java.io.File;

/**
 * Works in Uri terms; copyToUri reports its outcome as a boolean.
 */
public interface UriFileManager {

	void releaseUri(Uri uri);
	Uri createUri(String fileName, File source, String mimeType);
	void revokeUri(Uri uri);
	boolean copyToUri(File source, Uri uri);
}
