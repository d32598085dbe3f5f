/*
 * Key-based image cache: store a Bitmap, check for a key, fetch the entry as a File, or evict it.
 */
package com.obvovan.mfc.ralvirex.model.data;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageCache {

	void evict(String key);
	boolean contains(String key);
	File get(String key);
	void put(String key, Bitmap value);
}
