package com.obvovan.officerenderer.server

/**
 * How sheets are scaled by the server; UseOriginalSetting keeps each sheet's own scaling.
 */
enum class Excel2ImageScalingType {
    UseOriginalSetting,
    FitTo1Page,
    FitTo1PageWide,
    FitTo1PageTall,
    NoScaling,
}
