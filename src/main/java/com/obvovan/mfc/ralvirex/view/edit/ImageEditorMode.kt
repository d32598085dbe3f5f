/*
 * Enumerates four image-editor modes: scaling, rotation, cropping and color adjustment.
 */
package com.obvovan.mfc.ralvirex.view.edit

enum class ImageEditorMode {
    SCALE,
    ROTATE,
    CROP,
    COLOR,
}
