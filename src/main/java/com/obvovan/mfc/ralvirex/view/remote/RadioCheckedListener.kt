/*
 * Turns a radio selection into a view-model update, with one class serving three radio groups
 * chosen by the integer kind. On each change the kind is read as an ordinal of the nested enum,
 * and the owner is cast to the activity that owns that group. The duplex and source groups need a
 * RemoteScanSettingActivity and the color group a HeadCleaningActivity; any other owner makes the
 * cast throw.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.widget.RadioGroup
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.scan.Resolution
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.device.maintenance.HeadCleaningActivity
import app.support.AppHelpers
import android.widget.RadioButton as TaggedRadioButton

class RadioCheckedListener(
    private val owner: BaseActivity,
    private val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    enum class Kind {
        DUPLEX,
        SOURCE,
        COLOR,
    }

    @Suppress("detekt.CyclomaticComplexMethod")
    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        // A kind outside the enum's ordinal range falls back to COLOR, so kind 7, for example, is
        // handled as the head-cleaning color group.
        when (Kind.entries.getOrElse(kind) { Kind.COLOR }) {
            // Only a checked button whose tag is a ScanDuplex updates duplexMode; a missing button
            // or a tag of another type leaves the view model unchanged.
            Kind.DUPLEX ->
                (owner as RemoteScanSettingActivity)
                    .apply {
                        (group.findViewById<TaggedRadioButton>(id)?.tag)
                            .takeIf { it is ScanDuplex }
                            ?.let { it as? ScanDuplex }
                            ?.also { AppHelpers.setValueIfChanged(viewModel.duplexMode, it) }
                    }

            // The source group carries Resolution tags and writes them to fileType.
            Kind.SOURCE ->
                (owner as RemoteScanSettingActivity)
                    .apply {
                        (group.findViewById<TaggedRadioButton>(id)?.tag)
                            .takeIf { it is Resolution }
                            ?.let { it as? Resolution }
                            ?.also { AppHelpers.setValueIfChanged(viewModel.fileType, it) }
                    }

            Kind.COLOR ->
                (owner as HeadCleaningActivity)
                    .also {
                        // postValue sets the color asynchronously; an id that is not one of the
                        // three maintenance radios selects ALL.
                        it.viewModel.color.postValue(
                            when (id) {
                                R.id.maintenance_black -> PurgeColor.BLACK
                                R.id.maintenance_color -> PurgeColor.COLOR
                                R.id.maintenance_all -> PurgeColor.ALL
                                else -> PurgeColor.ALL
                            }
                        )
                    }

            else -> Unit
        }
    }
}
