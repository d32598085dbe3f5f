/*
 * Holds the inputs for one conversion of an office file into images, with PNG as the default
 * output format.
 */
package app.office

import com.obvovan.officerenderer.server.Office2ImageFormat

import java.io.File

open class ConvertRequest(
	val officeFile: File,
	val cacheDir: File,
	val width: Int,
	val height: Int,
	val fileId: String,
	val convertId: String,
	val format: Office2ImageFormat = Office2ImageFormat.PNG
)
