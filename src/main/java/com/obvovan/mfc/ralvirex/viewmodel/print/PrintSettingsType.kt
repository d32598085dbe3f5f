/*
 * Names the four kinds of print setting entry; PrintSettingsSwitch passes SWITCH.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

enum class PrintSettingsType {
    LIST, SWITCH, NUMBER, BUTTON
}
