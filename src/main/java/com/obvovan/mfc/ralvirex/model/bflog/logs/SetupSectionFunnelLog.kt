/*
 * Reports one setup-section funnel event as a string with one character slot per data type, then
 * calls onReset.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import app.logging2.SettingsListener

fun SettingsListener.logSetupSection(
    step: SetupSectionStep,
    result: SetupSectionResultType
) {
    Array(SetupSectionDataType.entries.size) { "0" }.apply {
        this[0] = "1"
        // Slot 0 starts as "1". The step's slot gets the result, or the EULA slot does when no
        // data type matches the step's index.
        this[(SetupSectionDataType.entries.find { it.index == step.index } ?: SetupSectionDataType.EULA).index] =
            result.value.toString()
    }.joinToString(separator = "").let {
        onSettingsUpdated(mapOf("setup.section.funnel" to it))
    }

    onReset()
}
