/*
 * Records a hardware setup funnel in the shared HwSetupFunnelLogContext. onRouteChanged clears
 * every slot, writes the version, source and destination, saves, and marks the context dirty.
 * onStepResult then fills a step's slot only while the context is dirty and that slot is still
 * zero, so only the first result for each step is kept. The source route is read from the
 * "hwsetup.source" preference, which onSetupComplete removes. Slot writes are made under the
 * context's write lock.
 */
package app.analytics

import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupFunnelLogContext
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupRoute
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.reportHwSetupFunnel
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Logger for Hardware Setup logging data.
 */
class HwSetupLog: HwSetupListener {

  override fun onSetupComplete() {
    GlobalContext.get().get<PreferenceStore>().remove("hwsetup.source")
  }

  override fun onRouteChanged(dest: HwSetupRoute) {
    val settingsListener: SettingsListener = GlobalContext.get().get()
    val ctx = HwSetupFunnelLogContext.getInstance()
    val time = ctx.values
    val source = HwSetupFunnelLogContext.lock.read {
      // A missing stored value, or one that matches no route, falls back to NO_SELECTED.
      GlobalContext.get().get<PreferenceStore>().getInteger("hwsetup.source", null)
        ?.let { typeOf -> HwSetupRoute.entries.firstOrNull { it.value == typeOf } }
        ?: HwSetupRoute.NO_SELECTED
    }

    with(ctx) {
      HwSetupFunnelLogContext.lock.write {
        repeat(dataTypeCount) {
          time[it] = zeroValue
        }
        time[HwSetupDataType.LOG_VERSION.index] = version
        time[HwSetupDataType.SOURCE.index] = source.value.toString()
        time[HwSetupDataType.DESTINATION.index] = dest.value.toString()
      }
      save()
      dirty = true
    }
  }

  override fun onStepResult(step: HwSetupStep, result: HwSetupResultType, output: SetupLogOutput) {
    val settingsListener: SettingsListener = GlobalContext.get().get()
    val index = step.index
    // A step whose index matches no data type is recorded in the CONNECTION_SETUP slot.
    val itemType = HwSetupDataType.entries.firstOrNull { it.index == index } ?: HwSetupDataType.CONNECTION_SETUP
    val ctx = HwSetupFunnelLogContext.getInstance()
    val time = ctx.values

    // Results that arrive before any route change (while dirty is false) are not stored.
    if (ctx.dirty && time[itemType.index] == ctx.zeroValue) {
      HwSetupFunnelLogContext.lock.write {
        time[itemType.index] = result.value.toString()
      }
      ctx.save()
    }

    // UNSPECIFIED reports the funnel only when the result does not pass; FORCE always reports;
    // NOT_FORCE never reports.
    when (output) {
      SetupLogOutput.UNSPECIFIED -> {
        if (!result.pass) GlobalContext.get().get<SettingsListener>().reportHwSetupFunnel()
      }
      SetupLogOutput.FORCE -> {
        GlobalContext.get().get<SettingsListener>().reportHwSetupFunnel()
      }
      SetupLogOutput.NOT_FORCE -> {}
    }
  }
}
