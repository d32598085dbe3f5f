/*
 * Builds the Android Matrix that fits an image of a given size into a layout cell: translate, then
 * scale to the cell's bounds, then rotate. One stateless call, makeMatrix, does all of it.
 */
package com.galbeza.bloomsdk.print.nup

import android.graphics.Matrix
import android.util.Size

import com.galbeza.bloomsdk.print.caps.LayoutParameter

object EditImageCreator {

    fun makeMatrix(layoutParameter: LayoutParameter, imageSize: Size): Matrix {
        val matrix = Matrix()
        val baseLeft = layoutParameter.bounds.left - layoutParameter.margin.width
        val baseTop = layoutParameter.bounds.top - layoutParameter.margin.height

        matrix.postTranslate(
                baseLeft.toFloat(), baseTop.toFloat())

        val ratioWidth =
                layoutParameter.bounds.width().toFloat() / imageSize.width.toFloat()
        val ratioHeight =
                layoutParameter.bounds.height().toFloat() / imageSize.height.toFloat()

        // The pivot works out to (bounds.left, bounds.top), so image x lands at bounds.left + (x -
        // margin.width) * ratioWidth; with left 100, margin 10 and ratio 0.5, x=10 goes to 100 and
        // x=210 goes to 200.
        matrix.postScale(
                ratioWidth, ratioHeight,
                (baseLeft + layoutParameter.margin.width).toFloat(),
                (baseTop + layoutParameter.margin.height).toFloat()
        )

        // imageSize.width * ratioWidth equals bounds.width(), so this pivot is the centre of
        // bounds.
        matrix.postRotate(
                layoutParameter.degrees,
                baseLeft + imageSize.width * ratioWidth / 2f + layoutParameter.margin.width,
                baseTop + imageSize.height * ratioHeight / 2f + layoutParameter.margin.height
        )

        return matrix
    }

}
