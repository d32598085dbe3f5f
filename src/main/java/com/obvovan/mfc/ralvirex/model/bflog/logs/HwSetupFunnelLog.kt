/*
 * When the hardware-setup funnel context is marked dirty, sends its serialized form under one
 * settings key and calls onReset. If the context is still dirty, it then stores the setup source,
 * removes the persisted funnel string, clears the shared instance and resets the flag.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import kotlin.concurrent.write
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

fun SettingsListener.reportHwSetupFunnel() {
    if (HwSetupFunnelLogContext.getInstance().dirty) {

        HwSetupFunnelLogContext.getInstance().serialize().let {
            onSettingsUpdated(mapOf("setup.hwsetup.funnel" to it))
        }

        onReset()

        // Keep the setup source, then drop the stored funnel state
        HwSetupFunnelLogContext.getInstance().takeIf { it.dirty }?.let { context ->
            HwSetupFunnelLogContext.lock.write {
                // The source and the removal are written in separate write-locked blocks, with the
                // source stored first.
                GlobalContext.get().get<PreferenceStore>()
                    .putInteger(context.getSource().value, "hwsetup.source")
            }
            HwSetupFunnelLogContext.lock.write {
                GlobalContext.get().get<PreferenceStore>()
                    .remove("HwSetupFunnelLogContext.serialized")
                HwSetupFunnelLogContext.instance = null
            }
            context.dirty = false
        }
    }
}
