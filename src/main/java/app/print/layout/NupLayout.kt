/*
 * Lays out an N-up print sheet: it sizes the page from the source and the layout, takes off the
 * margins, and splits the printable area into a grid of equal cells. From these it yields cell
 * rectangles and per-image transform matrices. The constructor fixes the page, margin and
 * printable sizes, and updateLayout turns them into cell, gap and content sizes, which the rect
 * getters and computeImageMatrix read. computeImageMatrix may swap the page dimensions and rerun
 * updateLayout, so rectangles fetched after it reflect that turn. Results are mapped into the
 * source's orientation whenever the page and source orientations differ.
 */
package app.print.layout

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import kotlin.math.max
import kotlin.math.min

class NupLayout(val sourceSize: Size, val inputMargin: Size, val layout: PrintLayout, var direction: PrintLayoutDirection, val orientation: PrintPageOrientation) {
    /**
     * All sizes here are in the units of sourceSize; they are vars because computeImageMatrix
     * swaps the first three and updateLayout recomputes the rest.
     */
    var pageSize = Size(0, 0)
    var marginSize = Size(0, 0)
    var printableSize = Size(0, 0)
    var cellSize = Size(0, 0)
    var gapSize = Size(0, 0)
    var contentSize = Size(0, 0)

    init {
        pageSize = run {
            // Long and short side of the source, so the page orientation below depends only on the
            // requested orientation and layout.
            val sw = max(sourceSize.width, sourceSize.height)
            val sh = min(sourceSize.width, sourceSize.height)

            when (orientation) {
                // With 2-up, two cells share one sheet, so the page is turned across the requested
                // orientation. For example, a 1000x1500 source in PORTRAIT gives a 1500x1000 page
                // for 2IN1 and 1000x1500 otherwise; LANDSCAPE mirrors this.
                PrintPageOrientation.PORTRAIT, PrintPageOrientation.FIRST_IMAGE_ORIENTATION -> if (layout == PrintLayout.LAYOUT_2IN1) {
                    Size(sw, sh)
                } else {
                    Size(sh, sw)
                }
                PrintPageOrientation.LANDSCAPE -> if (layout == PrintLayout.LAYOUT_2IN1) {
                    Size(sh, sw)
                } else {
                    Size(sw, sh)
                }
            }
        }
        marginSize = run {
            val isPageLandscape = pageSize.width > pageSize.height
            val isSourceLandscape = sourceSize.width > sourceSize.height
            // Margins are given relative to the source, so they are swapped when the page is
            // turned against it; a margin meant for the source's long side stays on the page's
            // long side.
            if (isPageLandscape != isSourceLandscape) {
                Size(inputMargin.height, inputMargin.width)
            } else {
                Size(inputMargin.width, inputMargin.height)
            }
        }
        // The margin is taken off both sides, e.g. a 1000-wide page with a 50 margin leaves 900.
        printableSize = Size(pageSize.width - 2 * marginSize.width, pageSize.height - 2 * marginSize.height)

        // Must run after printableSize is set, since the grid shape and the cell sizes derive from
        // it.
        updateLayout()
    }

    /**
     * Recomputes grid shape, direction and cell sizes from the current pageSize, marginSize and
     * printableSize; it is rerun after computeImageMatrix swaps those.
     */
    fun updateLayout() {
        // first is the column count (paired with widths in computeCellSize) and second the row
        // count; 2-up puts its two cells along the longer printable side.
        val rowColumns: Pair<Int, Int> = when (layout) {
            PrintLayout.LAYOUT_1IN1 -> Pair(1, 1)
            PrintLayout.LAYOUT_2IN1 -> if (printableSize.width > printableSize.height) {
                Pair(2, 1)
            } else {
                Pair(1, 2)
            }
            PrintLayout.LAYOUT_4IN1 -> Pair(2, 2)
            PrintLayout.LAYOUT_9IN1 -> Pair(3, 3)
        }

        // 2-up has a single row or column, so a direction along the unused axis is mapped onto the
        // used one: a wide area turns BOTTOM_THEN_* into *_THEN_BOTTOM, a tall one the reverse.
        // This overwrites the direction property, so the choice persists for later calls.
        if (layout == PrintLayout.LAYOUT_2IN1) {
            if (printableSize.width > printableSize.height) {
                direction = when (direction) {
                    PrintLayoutDirection.BOTTOM_THEN_LEFT -> PrintLayoutDirection.LEFT_THEN_BOTTOM
                    PrintLayoutDirection.BOTTOM_THEN_RIGHT -> PrintLayoutDirection.RIGHT_THEN_BOTTOM
                    else -> direction
                }
            } else {
                direction = when (direction) {
                    PrintLayoutDirection.LEFT_THEN_BOTTOM -> PrintLayoutDirection.BOTTOM_THEN_LEFT
                    PrintLayoutDirection.RIGHT_THEN_BOTTOM -> PrintLayoutDirection.BOTTOM_THEN_RIGHT
                    else -> direction
                }
            }
        }

        // Page and margin are scaled by the same per-cell factor, so gapSize is the margin as it
        // appears inside one cell.
        cellSize = NupLayout.computeCellSize(pageSize, rowColumns, printableSize, marginSize)
        gapSize = NupLayout.computeCellSize(marginSize, rowColumns, printableSize, marginSize)

        // Example: page width 1000, margin 50 (printable 900), two columns: cell = 1000*900/1900 =
        // 473, gap = 23, content = 473-46 = 427. The second content cell starts at 50+473 = 523
        // and ends at 950, the right margin.
        contentSize = Size(cellSize.width - 2 * gapSize.width, cellSize.height - 2 * gapSize.height)
    }

    /**
     * Maps a slot index to a (column, row) pair, with row 0 at the top, since y grows downward in
     * the rectangles built from it.
     */
    fun cellPosition(index: Int, layout: PrintLayout, direction: PrintLayoutDirection): Pair<Int, Int> {
        return when (layout) {
            PrintLayout.LAYOUT_1IN1 -> Pair(0, 0)
            // 2-up placement follows the current layout direction
            PrintLayout.LAYOUT_2IN1 -> when (this.direction) {
                // BOTTOM_* stacks the two cells; LEFT_THEN_BOTTOM puts slot 0 in the right column,
                // RIGHT_THEN_BOTTOM in the left.
                PrintLayoutDirection.BOTTOM_THEN_LEFT, PrintLayoutDirection.BOTTOM_THEN_RIGHT -> Pair(0, index % 2)
                PrintLayoutDirection.LEFT_THEN_BOTTOM -> Pair(1 - index % 2, 0)
                PrintLayoutDirection.RIGHT_THEN_BOTTOM -> Pair(index % 2, 0)
            }
            else -> {
                // Side length of the square grid; only 4-up and 9-up reach this branch.
                val ls = when (layout) {
                    PrintLayout.LAYOUT_4IN1 -> 2
                    PrintLayout.LAYOUT_9IN1 -> 3
                    else -> throw IllegalArgumentException("unexpected layout")
                }

                // BOTTOM_* fills a column top to bottom before moving sideways, and *_THEN_BOTTOM
                // fills a row before moving down; *LEFT starts at the right edge. For 9-up, index
                // 5 lands at (1, 2), (1, 2), (0, 1) and (2, 1) for the four cases in order.
                when (direction) {
                    PrintLayoutDirection.BOTTOM_THEN_LEFT -> Pair(ls - 1 - index / ls, index % ls)
                    PrintLayoutDirection.BOTTOM_THEN_RIGHT -> Pair(index / ls, index % ls)
                    PrintLayoutDirection.LEFT_THEN_BOTTOM -> Pair(ls - 1 - index % ls, index / ls)
                    PrintLayoutDirection.RIGHT_THEN_BOTTOM -> Pair(index % ls, index / ls)
                }
            }
        }
    }

    /**
     * Returns one rectangle per slot in slot order, covering the whole cell with its gap.
     */
    fun getInnerCellRects(): ArrayList<Rect> {
        val rects = ArrayList<Rect>()

        val m = Matrix()
        for (i in 0 until layout.pageCount) {
            m.reset()
            val ij = cellPosition(i, layout, direction)
            // The outer cell edge lies one gap outside the content origin used by
            // getContentCellRects.
            val x0 = marginSize.width - gapSize.width + ij.first * cellSize.width
            val y0 = marginSize.height - gapSize.height + ij.second * cellSize.height

            val pts = floatArrayOf(x0.toFloat(), y0.toFloat(), (x0 + cellSize.width).toFloat(), (y0 + cellSize.height).toFloat())

            // The page is turned against the source, so the points are rotated into the source's
            // orientation. A 90-degree turn maps (x, y) to (pageHeight - y, x) and a 270-degree
            // turn maps it to (y, pageWidth - x), keeping coordinates non-negative.
            if ((pageSize.width > pageSize.height) != (sourceSize.width > sourceSize.height)) {
                val rotationAngle = if (sourceSize.width > sourceSize.height) 90.0f else 270.0f

                m.postRotate(rotationAngle)

                if (rotationAngle == 90.0f) {
                    m.postTranslate(pageSize.height.toFloat(), 0.0f)
                } else if (rotationAngle == 270.0f) {
                    m.postTranslate(0.0f, pageSize.width.toFloat())
                }

                m.mapPoints(pts)
            }

            // Rotation changes which corner is top-left, so the rectangle is rebuilt from the min
            // and max of both points; toInt truncates fractions.
            val left = min(pts[0], pts[2]).toInt()
            val top = min(pts[1], pts[3]).toInt()
            val right = max(pts[0], pts[2]).toInt()
            val bottom = max(pts[1], pts[3]).toInt()

            rects.add(Rect(left, top, right, bottom))
        }

        return rects
    }

    /**
     * Like getInnerCellRects, but covers only the content area: each rectangle starts at the
     * margin-offset cell origin and spans contentSize, the region where computeImageMatrix places
     * images.
     */
    fun getContentCellRects(): ArrayList<Rect> {
        val rects = ArrayList<Rect>()

        val m = Matrix()
        for (i in 0 until layout.pageCount) {
            m.reset()
            val ij = cellPosition(i, layout, direction)
            val x0 = marginSize.width + ij.first * cellSize.width
            val y0 = marginSize.height + ij.second * cellSize.height

            val pts = floatArrayOf(x0.toFloat(), y0.toFloat(), (x0 + contentSize.width).toFloat(), (y0 + contentSize.height).toFloat())

            // Same rotation into the source orientation as in getInnerCellRects.
            if ((pageSize.width > pageSize.height) != (sourceSize.width > sourceSize.height)) {
                val rotationAngle = if (sourceSize.width > sourceSize.height) 90.0f else 270.0f

                m.postRotate(rotationAngle)

                if (rotationAngle == 90.0f) {
                    m.postTranslate(pageSize.height.toFloat(), 0.0f)
                } else if (rotationAngle == 270.0f) {
                    m.postTranslate(0.0f, pageSize.width.toFloat())
                }

                m.mapPoints(pts)
            }

            val left = min(pts[0], pts[2]).toInt()
            val top = min(pts[1], pts[3]).toInt()
            val right = max(pts[0], pts[2]).toInt()
            val bottom = max(pts[1], pts[3]).toInt()

            rects.add(Rect(left, top, right, bottom))
        }

        return rects
    }

    /**
     * Builds the matrix placing an image of imageSize into slot index % pageCount. It applies an
     * optional quarter turn to match the content cell's orientation, then scaling per scalingType,
     * the offset to the cell, and a final turn into source orientation.
     */
    fun computeImageMatrix(imageSize: Size, index: Int, scalingType: PrintScalingType): Matrix {
        val layoutIndex = index % layout.pageCount

        // On a sheet's first slot with FIRST_IMAGE_ORIENTATION, an image whose orientation
        // disagrees with the content cell turns the whole page: sizes are swapped and updateLayout
        // reruns. This changes state seen by every later call and by the rect getters.
        if (layoutIndex == 0 && orientation == PrintPageOrientation.FIRST_IMAGE_ORIENTATION && (imageSize.width > imageSize.height) != (contentSize.width > contentSize.height)) {
            pageSize = Size(pageSize.height, pageSize.width)
            marginSize = Size(marginSize.height, marginSize.width)
            printableSize = Size(printableSize.height, printableSize.width)
            updateLayout()
        }

        var fitSize = Size(imageSize.width, imageSize.height)
        val cellMatrix = Matrix()

        // The image still disagrees with the cell, so it is given a quarter turn and measured by
        // its swapped size. The 270 turn maps (x, y) to (y, imageWidth - x) and the 90 turn to
        // (imageHeight - y, x), both keeping it in the positive quadrant.
        if ((imageSize.width > imageSize.height) != (contentSize.width > contentSize.height)) {
            val rotationAngle = if (imageSize.width > imageSize.height) 270.0f else 90.0f
            fitSize = Size(imageSize.height, imageSize.width)

            cellMatrix.postRotate(rotationAngle)

            if (rotationAngle == 90.0f) {
                cellMatrix.postTranslate(fitSize.width.toFloat(), 0.0f)
            } else if (rotationAngle == 270.0f) {
                cellMatrix.postTranslate(0.0f, fitSize.height.toFloat())
            }
        }

        // Uses the slot index rather than the raw index, so positions repeat on each sheet.
        val ij = cellPosition(layoutIndex, layout, direction)

        when (scalingType) {
            PrintScalingType.NO_SCALING -> {
                // The image is moved to the content origin and centred with integer halves, so an
                // image larger than the cell gets negative offsets and spills over.
                cellMatrix.postTranslate((marginSize.width + ij.first * cellSize.width).toFloat(), (marginSize.height + ij.second * cellSize.height).toFloat())
                cellMatrix.postTranslate(((contentSize.width - fitSize.width) / 2).toFloat(), ((contentSize.height - fitSize.height) / 2).toFloat())
            }
            PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // Fill takes the larger ratio so the cell is covered and the excess is cropped
                // evenly. Content 427x600 with image 1000x1500 gives 0.427, a 427x640.5 image and
                // a -20.25 vertical offset.
                val scaleFactor = max(contentSize.width.toFloat() / fitSize.width.toFloat(), contentSize.height.toFloat() / fitSize.height.toFloat())
                cellMatrix.postScale(scaleFactor, scaleFactor)
                cellMatrix.postTranslate((marginSize.width + ij.first * cellSize.width).toFloat(), (marginSize.height + ij.second * cellSize.height).toFloat())
                cellMatrix.postTranslate((contentSize.width - fitSize.width * scaleFactor) / 2.0f, ((contentSize.height - fitSize.height * scaleFactor) / 2.0f))
            }
            PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // Fit takes the smaller ratio so the whole image shows; the same example gives
                // 0.4, a 400x600 image and a 13.5 horizontal offset.
                val scaleFactor = min(contentSize.width.toFloat() / fitSize.width.toFloat(), contentSize.height.toFloat() / fitSize.height.toFloat())
                cellMatrix.postScale(scaleFactor, scaleFactor)
                cellMatrix.postTranslate((marginSize.width + ij.first * cellSize.width).toFloat(), (marginSize.height + ij.second * cellSize.height).toFloat())
                cellMatrix.postTranslate((contentSize.width - fitSize.width * scaleFactor) / 2.0f, ((contentSize.height - fitSize.height * scaleFactor) / 2.0f))
            }
            PrintScalingType.COMPATIBLE_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // The compatible types only pick another type and recurse. They return that call's
                // matrix directly, which already carries the final page rotation below.
                var fitSize = Size(imageSize.width, imageSize.height)
                if ((imageSize.width > imageSize.height) != (contentSize.width > contentSize.height))
                    fitSize = Size(imageSize.height, imageSize.width)

                // An image already matching the source size (within one pixel) is placed unscaled
                if (sourceSize.width - 1 <= fitSize.width && fitSize.width <= sourceSize.width + 1 && sourceSize.height - 1 <= fitSize.height && fitSize.height <= sourceSize.height + 1) {
                    return computeImageMatrix(imageSize, index, PrintScalingType.NO_SCALING)
                }

                return computeImageMatrix(imageSize, index, PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE)
            }
            PrintScalingType.COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                var fitSize = Size(imageSize.width, imageSize.height)
                if ((imageSize.width > imageSize.height) != (contentSize.width > contentSize.height))
                    fitSize = Size(imageSize.height, imageSize.width)

                // Same one-pixel tolerance as the fill case, falling back to fit instead of fill.
                if (sourceSize.width - 1 <= fitSize.width && fitSize.width <= sourceSize.width + 1 && sourceSize.height - 1 <= fitSize.height && fitSize.height <= sourceSize.height + 1) {
                    return computeImageMatrix(imageSize, index, PrintScalingType.NO_SCALING)
                }

                return computeImageMatrix(imageSize, index, PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE)
            }
        }

        // Turns the finished placement into the source's orientation with the same mapping as the
        // rect getters, so matrices and rectangles share one coordinate space.
        if ((pageSize.width > pageSize.height) != (sourceSize.width > sourceSize.height)) {
            val rotationAngle = if (sourceSize.width > sourceSize.height) 90.0f else 270.0f

            cellMatrix.postRotate(rotationAngle)

            if (rotationAngle == 90.0f) {
                cellMatrix.postTranslate(pageSize.height.toFloat(), 0.0f)
            } else if (rotationAngle == 270.0f) {
                cellMatrix.postTranslate(0.0f, pageSize.width.toFloat())
            }
        }

        return cellMatrix
    }

    companion object {
        // Scales a size to one cell, accounting for the doubled margin between adjacent cells
        fun computeCellSize(size: Size, rowColumns: Pair<Int, Int>, printableSize: Size, marginSize: Size): Size {
            // With one column or row the divisor reduces to the printable size, so the result
            // equals the input: a 1-up cell is the whole page and its gap equals the margin.
            val w = (size.width.toDouble() * printableSize.width / (rowColumns.first * printableSize.width + (rowColumns.first - 1) * 2 * marginSize.width)).toInt()
            val h = (size.height.toDouble() * printableSize.height / (rowColumns.second * printableSize.height + (rowColumns.second - 1) * 2 * marginSize.height)).toInt()
            return Size(w, h)
        }
    }
}
