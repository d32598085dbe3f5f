/*
 * Carries the shared rasterize settings plus PDF-only options: whether annotations are drawn and
 * the password used to open protected files.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.pdf

import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter

import java.io.File

class PdfRasterizeParameter(
  pdfFile: File,
  cacheDir: File,
  outputWidth: Int,
  outputHeight: Int,
  antialias: Boolean,

  // 주석삽입 여부
  var annotation: Boolean,

  // 암호 부여된 문서일 경우의 암호
  var password: String?
): RasterizeParameter(pdfFile, cacheDir, outputWidth, outputHeight, antialias)
