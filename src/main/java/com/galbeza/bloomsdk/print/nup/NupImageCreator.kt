/*
 * Lays several images out on one sheet for N-up printing. The constructor picks a working canvas
 * whose orientation follows the requested page orientation and layout, and fixNupArea splits it
 * into equal cells, each with its own padding, and settles the fill order. makeMatrix is called
 * once per image and returns a Matrix that does four things: it turns the image to match its cell,
 * scales and centres it by the scaling type, moves it into its slot, and turns the whole canvas
 * onto the real paper when their orientations differ. The canvas and cell sizes are mutable shared
 * state: with FIRST_IMAGE_ORIENTATION, the call for each sheet's first slot can swap the canvas
 * and rebuild the cells, and every later call, including the two rect getters, uses what that call
 * left.
 */
package com.galbeza.bloomsdk.print.nup

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintLayout

import kotlin.math.max
import kotlin.math.min

/**
 * 將多張圖片依 [PrintLayout] 排版到同一張紙上，並計算每張圖片在底圖中的轉換矩陣
 */
class NupImageCreator(
        private val paperSize: Size,
        val offset: Size,
        private val layout: PrintLayout,
        direction: PrintLayoutDirection,
        private val orientation: PrintPageOrientation
) {

    /**
     * 如果列印的紙張尺寸和畫布相差不超過 1 pixel, 就應該 no scale
     */
    private val deviationInPixel = 1

    /**
     * 組合底圖(bitmap) 時使用的順時針旋轉角度
     */
    private val landscapeRotationCwDegrees: Float = 90f
    private val portraitRotationCwDegrees: Float = 270f

    /**
     * 如果選擇的是 [PrintLayoutDirection.BOTTOM_THEN_LEFT]或[PrintLayoutDirection.BOTTOM_THEN_RIGHT]
     * 那就是直向版編排順序。
     * 在 [PrintLayout.LAYOUT_2IN1] 中，如果遇到要列印的是橫式的，就需要做修正，左右不變，變成橫式編排順序，反之亦然。
     */
    private var fixedDirection = direction

    /**
     * 大圖中，分割後的區塊，記錄分割矩陣面積
     */
    var nupPhysicalArea: Size = Size(0, 0)
        private set

    /**
     * 大圖中，分割後的區塊，記錄分割大區塊中可列印的區域面積，也就是在分割大區塊中扣除對四個邊界需要的padding
     */
    var nupDrawableArea: Size = Size(0, 0)
        private set

    /**
     * 大圖中，分割後的區塊，記錄每個分割列印區塊所需要的padding
     */
    var nupOffset: Size = Size(0, 0)

    /**
     * 將紙張方向修正成跟 "列印紙張方向" 一致的物理大小，以做為分割運算的基礎
     */
    private var fixedOrgPhysicalArea: Size

    /**
     * 將 offset 對應成修正後紙張方向的 offset
     */
    var fixedOrgOffset: Size

    /**
     * 底圖中扣除padding之後，可以擺放列印圖片的區域大小
     */
    private var fixedOrgDrawableArea: Size

    init {
        val maxValue = max(paperSize.width, paperSize.height)
        val minValue = min(paperSize.width, paperSize.height)

        val physicalSize = when (orientation) {
            PrintPageOrientation.PORTRAIT, PrintPageOrientation.FIRST_IMAGE_ORIENTATION -> {
                // For 2-in-1 the canvas is turned against the requested orientation because
                // fixNupArea splits along the longer side. A 1500x1000 canvas for portrait
                // therefore yields two side-by-side cells of roughly 750x1000.
                if (layout == PrintLayout.LAYOUT_2IN1) {
                    Size(maxValue, minValue)
                } else {
                    Size(minValue, maxValue)
                }
            }
            PrintPageOrientation.LANDSCAPE -> {
                if (layout == PrintLayout.LAYOUT_2IN1) {
                    Size(minValue, maxValue)
                } else {
                    Size(maxValue, minValue)
                }
            }
        }

        fixedOrgPhysicalArea = physicalSize
        // The offset is given for the paper as passed in, so when the canvas is turned relative to
        // the paper the horizontal and vertical margins swap with it. Example: paper 1000x1500
        // with offset (10, 20), LANDSCAPE and 1-in-1 gives canvas 1500x1000, offset (20, 10) and
        // drawable 1460x980. A square paper counts as portrait here.
        fixedOrgOffset = if ((fixedOrgPhysicalArea.width > fixedOrgPhysicalArea.height) !=
                (paperSize.width > paperSize.height)) {
            Size(offset.height, offset.width)
        } else {
            Size(offset.width, offset.height)
        }

        fixedOrgDrawableArea = Size(fixedOrgPhysicalArea.width - fixedOrgOffset.width * 2,
                fixedOrgPhysicalArea.height - fixedOrgOffset.height * 2)

        // Must run after the three canvas fields are set, since it derives the cell sizes and the
        // 2-in-1 direction from them.
        fixNupArea()
    }

    /**
     * Returns a matrix that maps image pixel coordinates onto the paper. Slot 0 of each sheet must
     * be processed before that sheet's other slots, because with FIRST_IMAGE_ORIENTATION that call
     * may swap the canvas and every cell size.
     */
    fun makeMatrix(imageSize: Size, index: Int, scalingType: PrintScalingType): Matrix {
        // Indices wrap per sheet, so index 5 with 4-in-1 is slot 1 of the second sheet.
        val fixedIndex = index % layout.pageCount

        if (fixedIndex == 0) {
            checkFirstImageOrientation(imageSize)
        }

        var fixedImageSize = Size(imageSize.width, imageSize.height)
        // 確認圖片方向，若圖片的方向跟分割區塊不同向，進行旋轉
        val matrix = Matrix()
        // Square images and cells count as portrait. Example: a 4000x3000 image going into a
        // 486x700 cell mismatches, so it is turned 270 degrees and treated as 3000x4000 from here
        // on.
        if ((imageSize.width > imageSize.height) != (nupDrawableArea.width > nupDrawableArea.height)) {
            // 查出旋轉角
            val rotationDegrees = if(imageSize.width > imageSize.height){
                portraitRotationCwDegrees
            }else {
                landscapeRotationCwDegrees
            }
            // 得到通過旋轉後的大小(大小相反，要跟大區塊相同方向)
            fixedImageSize = Size(imageSize.height, imageSize.width)
            // 旋轉 rotationDegrees
            matrix.postRotate(rotationDegrees)

            // 根據旋轉角做位置調整
            when (rotationDegrees) {
                // A 90 degree clockwise turn about the origin sends (x, y) to (-y, x), leaving the
                // image between x = -height and 0. Shifting by the turned width, which is the
                // original height, brings it back to start at 0.
                landscapeRotationCwDegrees ->
                    // +X_axis
                    matrix.postTranslate(fixedImageSize.width.toFloat(), 0f)
                // At 270 degrees (x, y) goes to (y, -x), so the image lies between y = -width and
                // 0 and is shifted down by the turned height.
                portraitRotationCwDegrees ->
                    // +Y_axis
                    matrix.postTranslate(0f, fixedImageSize.height.toFloat())
                else -> {
                }
            }
        }
        // position.first is the column and multiplies cell widths; position.second is the row.
        val position = convertIndexToPosition(fixedIndex, layout, fixedDirection)
        when (scalingType) {
            // Keeps the image at its pixel size, moves it to its cell's drawable corner and
            // centres it with integer division. A 400-wide image in a 486-wide drawable area
            // shifts right by 43. An image larger than the cell gets a negative shift and
            // overhangs both sides equally.
            PrintScalingType.NO_SCALING -> {
                matrix.postTranslate(
                        fixedOrgOffset.width + (position.first * nupPhysicalArea.width).toFloat(),
                        fixedOrgOffset.height + (position.second * nupPhysicalArea.height).toFloat())

                // 置中
                matrix.postTranslate(((nupDrawableArea.width - fixedImageSize.width) / 2).toFloat(),
                        ((nupDrawableArea.height - fixedImageSize.height) / 2).toFloat())
            }
            // The larger ratio makes the image cover the whole drawable area and overflow along
            // one axis. Example: 300x400 into 486x700 gives ratios 1.62 and 1.75, so the scale is
            // 1.75, the size is 525x700 and the horizontal centring shift is -19.5.
            PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                val scaleSize = max(nupDrawableArea.width.toFloat() / fixedImageSize.width,
                        nupDrawableArea.height.toFloat() / fixedImageSize.height)
                // 等比例縮放後
                matrix.postScale(scaleSize, scaleSize)

                // Scaling comes before this translation, so it acts about the origin, where the
                // rotation step left the image, and does not stretch the slot offset.
                matrix.postTranslate(
                        fixedOrgOffset.width + position.first * nupPhysicalArea.width.toFloat(),
                        fixedOrgOffset.height + position.second * nupPhysicalArea.height.toFloat())

                // 再置中
                matrix.postTranslate(
                        (nupDrawableArea.width - fixedImageSize.width * scaleSize) / 2,
                        (nupDrawableArea.height - fixedImageSize.height * scaleSize) / 2)
            }
            // The smaller ratio makes the whole image fit. With the same 300x400 into 486x700, a
            // scale of 1.62 gives 486x648 and a vertical centring shift of 26.
            PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                val scaleSize = min(nupDrawableArea.width.toFloat() / fixedImageSize.width,
                        nupDrawableArea.height.toFloat() / fixedImageSize.height)
                // 等比例縮放後
                matrix.postScale(scaleSize, scaleSize)

                matrix.postTranslate(
                        fixedOrgOffset.width + position.first * nupPhysicalArea.width.toFloat(),
                        fixedOrgOffset.height + position.second * nupPhysicalArea.height.toFloat())

                // 再置中
                matrix.postTranslate(
                        (nupDrawableArea.width - fixedImageSize.width * scaleSize) / 2,
                        (nupDrawableArea.height - fixedImageSize.height * scaleSize) / 2)
            }
            // Recomputes the orientation-matched size and compares it with the full paper size,
            // not the cell, allowing deviationInPixel either way. A match goes through NO_SCALING
            // and anything else through the fill branch. The matrix built so far is dropped, and
            // the recursive call reruns the whole method, including the first-image check for slot
            // 0.
            PrintScalingType.COMPATIBLE_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                fixedImageSize = Size(imageSize.width, imageSize.height)
                if ((imageSize.width > imageSize.height)
                        != (nupDrawableArea.width > nupDrawableArea.height)) {
                    fixedImageSize = Size(imageSize.height, imageSize.width)
                }

                if (paperSize.width - deviationInPixel <= fixedImageSize.width &&
                    paperSize.width + deviationInPixel >= fixedImageSize.width &&
                    paperSize.height - deviationInPixel <= fixedImageSize.height &&
                    paperSize.height + deviationInPixel >= fixedImageSize.height
                ) {
                    return makeMatrix(imageSize, index, PrintScalingType.NO_SCALING)
                } else {
                    return makeMatrix(imageSize, index,
                            PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE)
                }
            }
            // Same paper-size test as the fill variant, but a mismatched image falls back to the
            // fit branch, so it is scaled to lie wholly inside its cell instead of covering it.
            PrintScalingType.COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                fixedImageSize = Size(imageSize.width, imageSize.height)
                if ((imageSize.width > imageSize.height)
                        != (nupDrawableArea.width > nupDrawableArea.height)) {
                    fixedImageSize = Size(imageSize.height, imageSize.width)
                }

                return if (paperSize.width - deviationInPixel <= fixedImageSize.width &&
                        paperSize.width + deviationInPixel >= fixedImageSize.width &&
                        paperSize.height - deviationInPixel <= fixedImageSize.height &&
                        paperSize.height + deviationInPixel >= fixedImageSize.height
                ) {
                    makeMatrix(imageSize, index, PrintScalingType.NO_SCALING)
                } else {
                    makeMatrix(imageSize, index,
                            PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE)
                }
            }
        }
        // 判斷方向是否要旋轉
        if ((fixedOrgPhysicalArea.width > fixedOrgPhysicalArea.height)
                != (paperSize.width > paperSize.height)) {
            // Cells were laid out on the canvas; when its orientation differs from the paper's,
            // the result is turned onto the paper. Example: a 1000x1500 canvas on 1500x1000 paper
            // turns 90 degrees, sending (0, 1500) to (-1500, 0), and the shift by the canvas
            // height of 1500 moves it back to x = 0.
            val rotationDegrees = if (paperSize.width > paperSize.height) {
                landscapeRotationCwDegrees
            } else {
                portraitRotationCwDegrees
            }

            matrix.postRotate(rotationDegrees)

            when (rotationDegrees) {
                landscapeRotationCwDegrees ->
                    matrix.postTranslate(fixedOrgPhysicalArea.height.toFloat(), 0f)
                portraitRotationCwDegrees ->
                    matrix.postTranslate(0f, fixedOrgPhysicalArea.width.toFloat())
                else -> {
                }
            }
        }
        return matrix
    }

    /**
     * Multiplies a size, per axis, by drawable / (n * drawable + 2 * (n - 1) * offset), where n is
     * the cell count on that axis. The same factor is applied to the canvas size and to its
     * offset, so each cell is the whole canvas scaled down. The first cell's drawable area then
     * starts at the canvas offset and the last one ends at offset + drawable. Example: width 1000,
     * offset 10, drawable 980 and two columns give cell 494 and cell offset 4, and the last
     * drawable ends at 10 + 494 + 486 = 990.
     */
    private fun calculateNupArea(orgArea: Size, numOfNupArea: Pair<Int, Int>, orgDrawableArea: Size,
                                 orgOffset: Size): Size {
        return Size(
                ((orgArea.width.toDouble() * orgDrawableArea.width) / (orgDrawableArea.width * numOfNupArea.first +
                        (numOfNupArea.first - 1) * 2 * orgOffset.width)).toInt(),
                ((orgArea.height.toDouble() * orgDrawableArea.height) / (orgDrawableArea.height * numOfNupArea.second +
                        (numOfNupArea.second - 1) * 2 * orgOffset.height)).toInt())
    }

    /**
     * Rebuilds the grid from the current canvas fields. It runs from init and again whenever the
     * first-image check swaps the canvas. The pairs are (columns, rows).
     */
    private fun fixNupArea() {
        // NupDrawableArea 的計算，需要透過 orgDrawableArea 來了解 nup的格式，2IN1 或 4IN1...
        val nupFormat = when (layout) {
            PrintLayout.LAYOUT_1IN1 -> 1 to 1
            // A drawable area wider than tall gets two columns, otherwise two rows.
            PrintLayout.LAYOUT_2IN1 ->
                // 判斷是橫版還是直版，然後 Line style
                if (fixedOrgDrawableArea.width > fixedOrgDrawableArea.height) 2 to 1 else 1 to 2
            PrintLayout.LAYOUT_4IN1 -> 2 to 2
            PrintLayout.LAYOUT_9IN1 -> 3 to 3
        }

        // With two columns a downward order cannot apply, so each BOTTOM_THEN_* order becomes the
        // matching *_THEN_BOTTOM one, and the reverse holds for two rows. Because fixedDirection
        // is rewritten in place, a later canvas swap converts it back.
        if (layout == PrintLayout.LAYOUT_2IN1) {
            // 直版編排順序 轉換成 橫版編排順序
            if (fixedOrgDrawableArea.width > fixedOrgDrawableArea.height) {

                if (fixedDirection == PrintLayoutDirection.BOTTOM_THEN_LEFT) {
                    fixedDirection = PrintLayoutDirection.LEFT_THEN_BOTTOM
                } else if (fixedDirection == PrintLayoutDirection.BOTTOM_THEN_RIGHT) {
                    fixedDirection = PrintLayoutDirection.RIGHT_THEN_BOTTOM
                }
            } else {
                if (fixedDirection == PrintLayoutDirection.LEFT_THEN_BOTTOM) {
                    fixedDirection = PrintLayoutDirection.BOTTOM_THEN_LEFT
                } else if (fixedDirection == PrintLayoutDirection.RIGHT_THEN_BOTTOM) {
                    fixedDirection = PrintLayoutDirection.BOTTOM_THEN_RIGHT
                }
            }
        }
        // 切版後的大區塊
        nupPhysicalArea = calculateNupArea(
                fixedOrgPhysicalArea, nupFormat, fixedOrgDrawableArea, fixedOrgOffset)
        // 切完版後的padding
        nupOffset = calculateNupArea(fixedOrgOffset, nupFormat, fixedOrgDrawableArea,
                fixedOrgOffset)
        // 切完版後每一區塊可印區域
        nupDrawableArea = Size(nupPhysicalArea.width - nupOffset.width * 2,
                nupPhysicalArea.height - nupOffset.height * 2)
    }

    /**
     * Acts only for FIRST_IMAGE_ORIENTATION. It compares the image with the current cell, not the
     * canvas, and on a mismatch swaps the canvas size, offset and drawable area, then rebuilds the
     * grid. The layout therefore toggles whenever a sheet's first image disagrees with the current
     * cells.
     */
    private fun checkFirstImageOrientation(firstImageSize: Size) {
        if (orientation != PrintPageOrientation.FIRST_IMAGE_ORIENTATION) {
            return
        }

        // 確認圖片方向，若圖片的方向跟分割區塊不同向，將底圖方向對調
        if ((firstImageSize.width > firstImageSize.height)
                != (nupDrawableArea.width > nupDrawableArea.height)) {
            fixedOrgPhysicalArea = Size(fixedOrgPhysicalArea.height, fixedOrgPhysicalArea.width)
            fixedOrgOffset = Size(fixedOrgOffset.height, fixedOrgOffset.width)
            fixedOrgDrawableArea = Size(fixedOrgDrawableArea.height, fixedOrgDrawableArea.width)
            fixNupArea()
        }
    }

    /**
     * Maps a slot to (column, row). For 2-in-1 the order comes from fixedDirection as already
     * converted by fixNupArea: BOTTOM_* orders give one column of two rows, and the others one row
     * of two columns.
     */
    private fun convertIndexToPosition(index: Int, layout: PrintLayout,
                                       direction: PrintLayoutDirection): Pair<Int, Int>{
        val pair: Pair<Int, Int> = when (layout) {
            PrintLayout.LAYOUT_1IN1 -> 0 to 0

            PrintLayout.LAYOUT_2IN1 ->
                when (fixedDirection) {
                    PrintLayoutDirection.BOTTOM_THEN_LEFT, PrintLayoutDirection.BOTTOM_THEN_RIGHT -> 0 to (index % 2)
                    // Slot 0 goes to column 1 and slot 1 to column 0.
                    PrintLayoutDirection.LEFT_THEN_BOTTOM -> (1 - index % 2) to 0
                    PrintLayoutDirection.RIGHT_THEN_BOTTOM -> (index % 2) to 0
                }
            // totalRow also serves as the column count, since these grids are square.
            PrintLayout.LAYOUT_4IN1, PrintLayout.LAYOUT_9IN1 -> {
                val totalRow = when (layout) {
                    PrintLayout.LAYOUT_4IN1 -> 2
                    PrintLayout.LAYOUT_9IN1 -> 3
                    else -> throw IllegalArgumentException("unexpected layout")
                }
                // Example with 4-in-1, index 2: BOTTOM_THEN_LEFT gives (0, 0), BOTTOM_THEN_RIGHT
                // (1, 0), LEFT_THEN_BOTTOM (1, 1) and RIGHT_THEN_BOTTOM (0, 1). The BOTTOM orders
                // fill a column before moving to the next.
                when (direction) {
                    PrintLayoutDirection.BOTTOM_THEN_LEFT ->
                        (totalRow - 1 - (index / totalRow)) to (index % totalRow)

                    PrintLayoutDirection.BOTTOM_THEN_RIGHT ->
                        (index / totalRow) to (index % totalRow)

                    PrintLayoutDirection.LEFT_THEN_BOTTOM ->
                        (totalRow - 1 - (index % totalRow)) to (index / totalRow)

                    PrintLayoutDirection.RIGHT_THEN_BOTTOM ->
                        (index % totalRow) to (index / totalRow)
                }

            }
        }
        return pair
    }
    /**
     * 印出1in1區域在整張底圖的位置，但需考慮到方向的旋轉
     */
    internal fun getNin1PhysicalRects(): List<Rect> {
        // Each rect is a whole cell, padding included, so it starts nupOffset before the drawable
        // corner used by makeMatrix. It reflects the canvas state left by the latest first-image
        // check.
        val positionRect = mutableListOf<Rect>()
        val matrix = Matrix()

        for (index in 0 until layout.pageCount) {
            // The matrix is reused across slots and post-operations accumulate, so it must be
            // cleared for each one.
            matrix.reset()
            val position = convertIndexToPosition(index, layout, fixedDirection)
            val x_position =
                    (fixedOrgOffset.width - nupOffset.width) + position.first * nupPhysicalArea.width
            val y_position =
                    (fixedOrgOffset.height - nupOffset.height) + position.second * nupPhysicalArea.height
            val floatArray =
                    floatArrayOf(x_position.toFloat(), y_position.toFloat(),
                        (x_position + nupPhysicalArea.width).toFloat(), (y_position + nupPhysicalArea.height).toFloat())

            // Applies the same final rotation as makeMatrix, so the rects line up with the placed
            // images on the paper.
            if ((fixedOrgPhysicalArea.width > fixedOrgPhysicalArea.height) !=
                    (paperSize.width > paperSize.height)) {
                val rotationDegrees = if (paperSize.width > paperSize.height) {
                    landscapeRotationCwDegrees
                } else {
                    portraitRotationCwDegrees
                }

                matrix.postRotate(rotationDegrees)

                when (rotationDegrees) {
                    landscapeRotationCwDegrees ->
                        matrix.postTranslate(fixedOrgPhysicalArea.height.toFloat(), 0f)
                    portraitRotationCwDegrees ->
                        matrix.postTranslate(0f, fixedOrgPhysicalArea.width.toFloat())
                    else -> {
                    }
                }

                matrix.mapPoints(floatArray)
            }

            // Rotation swaps and mirrors corners, so min and max rebuild a Rect with left at most
            // right and top at most bottom.
            positionRect.add(Rect(min(floatArray[0], floatArray[2]).toInt(), min(floatArray[1], floatArray[3]).toInt(),
                    max(floatArray[0], floatArray[2]).toInt(), max(floatArray[1], floatArray[3]).toInt()))
        }
        return positionRect
    }

    /**
     * 印出的圖區域在整張底圖的位置
     */
    internal fun getNin1PrintableRects(): List<Rect> {
        // Same steps as the physical rects, but each rect covers only the cell's drawable area,
        // the region makeMatrix centres images in.
        val positionRect = mutableListOf<Rect>()
        val matrix = Matrix()

        for (index in 0 until layout.pageCount) {
            matrix.reset()
            val position = convertIndexToPosition(index, layout, fixedDirection)

            val x_position = fixedOrgOffset.width + position.first * nupPhysicalArea.width
            val y_position = fixedOrgOffset.height + position.second * nupPhysicalArea.height
            val floatArray =
                    floatArrayOf(x_position.toFloat(), y_position.toFloat(),
                        (x_position + nupDrawableArea.width).toFloat(), (y_position + nupDrawableArea.height).toFloat())

            if ((fixedOrgPhysicalArea.width > fixedOrgPhysicalArea.height) !=
                    (paperSize.width > paperSize.height)) {
                val rotationDegrees = if (paperSize.width > paperSize.height) {
                    landscapeRotationCwDegrees
                } else {
                    portraitRotationCwDegrees
                }

                matrix.postRotate(rotationDegrees)

                when (rotationDegrees) {
                    landscapeRotationCwDegrees ->
                        matrix.postTranslate(fixedOrgPhysicalArea.height.toFloat(), 0f)
                    portraitRotationCwDegrees ->
                        matrix.postTranslate(0f, fixedOrgPhysicalArea.width.toFloat())
                    else -> {
                    }
                }
                matrix.mapPoints(floatArray)
            }

            positionRect.add(Rect(min(floatArray[0], floatArray[2]).toInt(), min(floatArray[1], floatArray[3]).toInt(),
                    max(floatArray[0], floatArray[2]).toInt(), max(floatArray[1], floatArray[3]).toInt()))
        }
        return positionRect

    }

}
