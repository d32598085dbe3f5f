/*
 * Empties the preview image list, then notifies observers under previewImages.
 */
package com.obvovan.mfc.ralvirex.model.data.print

internal fun PrinterServiceImpl.clearPreviewImages() {
    this.previewImages.clear()
    this.notifyObservers("previewImages")
}
