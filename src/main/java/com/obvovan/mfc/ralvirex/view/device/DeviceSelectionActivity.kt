package com.obvovan.mfc.ralvirex.view.device

/**
 * The result extras of the device selection: whether a printer was selected and whether its model
 * changed (the firmware check returns both).
 */
object DeviceSelectionActivity {
    const val EXTRA_BOOL_DEVICE_SELECTED = "DeviceSelectionActivity.extra.device.selected"
    const val EXTRA_BOOL_DEVICE_MODEL_CHANGED = "DeviceSelectionActivity.extra.device.model.changed"
}
