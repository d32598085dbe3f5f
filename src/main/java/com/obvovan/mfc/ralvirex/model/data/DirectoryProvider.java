/*
 * Maps each DirectoryType to a File directory through one method.
 */
package com.obvovan.mfc.ralvirex.model.data;

import java.io.File;

public interface DirectoryProvider {

	File getDirectory(DirectoryType type);
}
