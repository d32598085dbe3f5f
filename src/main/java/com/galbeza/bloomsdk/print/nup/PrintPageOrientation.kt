/*
 * Three orientation choices: two are fixed, and one depends on an image.
 */
package com.galbeza.bloomsdk.print.nup

enum class PrintPageOrientation {
    PORTRAIT,
    LANDSCAPE,
    FIRST_IMAGE_ORIENTATION, //第一张页面的图片方向
}
