package com.obvovan.mfc.ralvirex.view.nfc

/**
 * The NFC print preview's page strip. PREVIEW_ZOOM is the value the view model posts once preview
 * images arrive; the screen reads it as a progress percentage, and 100 hides the progress bar.
 */
object NfcPrintPreviewSlideview {
    const val PREVIEW_ZOOM = 100f
}
