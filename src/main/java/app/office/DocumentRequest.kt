package app.office

import java.io.File

/**
 * A whole-document request for analysis: Office2ImageClient sends it with ExcelPrintMode "true".
 * Blank fileId and convertId make the client upload and convert again.
 */
class DocumentRequest(
	officeFile: File,
	cacheDir: File,
	width: Int,
	height: Int,
	fileId: String,
	convertId: String
) : ConvertRequest(officeFile, cacheDir, width, height, fileId, convertId)
