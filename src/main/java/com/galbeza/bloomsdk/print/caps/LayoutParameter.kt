/*
 * Mutable holder for one image's page placement: page and n-up index, page size, margin, crop,
 * rotation and bounds.
 */
package com.galbeza.bloomsdk.print.caps

import android.graphics.Rect
import android.util.Size

/**
 * Defaults describe an A4 page at 300x300 resolution with the NORMAL inkjet margin. Kotlin
 * evaluates default arguments in order, so the crop and bounds defaults use whatever size and
 * margin were actually passed.
 */
class LayoutParameter(var pageIndex: Int = 0,
                      var nupIndex: Int = 0,
                      var size: Size = Size(PrintMediaSize.A4.toPixels(300,300).first.toInt(), PrintMediaSize.A4.toPixels(300,300).second.toInt()),
                      var margin: Size = Size(PrintMargin.NORMAL.getMargin(PrintMediaSize.A4, PrintEngineType.INKJET, PrintResolution(300, 300)).first.toInt(),PrintMargin.NORMAL.getMargin(PrintMediaSize.A4, PrintEngineType.INKJET, PrintResolution(300, 300)).second.toInt()),
                      var crop: Rect = Rect().apply {
                          left = margin.width
                          top = margin.height
                          right = size.width - margin.width
                          bottom = size.height - margin.height
                      },
                      var degrees: Float = 0f,
                      var bounds: Rect = Rect().apply {
                          left = margin.width
                          top = margin.height
                          right = size.width - margin.width
                          bottom = size.height - margin.height
                      })
