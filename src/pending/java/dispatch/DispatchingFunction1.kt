/*
 * Runs one of several unrelated callbacks through a single function type, picked by the selector
 * fixed at construction. Selectors 1 to 4 report a Wi-Fi Direct failure to the listener passed in,
 * 5 and 6 turn a byte into two hex digits, and 7 applies an opt-in choice and reports the matching
 * license result for the selected device.
 */
package dispatch

import functions.Function1
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.obvovan.mfc.ralvirex.model.data.LMSResult
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.util.AppGlobals
import com.obvovan.mfc.ralvirex.util.LicenseDocument
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel
import org.koin.androidx.fragment.koin.a
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import maps.MapBuilder

class DispatchingFunction1(
    @JvmField val selector: Int,
) : Function1 {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 ->
                a(
                    p1 as Module,
                )
            1 -> {
                (p1 as WiFiDirectControl.WiFiDirectListener).onError(WiFiDirectControl.Error.FAIL_CONNECT)
            }
            2 -> {
                (p1 as WiFiDirectControl.WiFiDirectListener).onError(WiFiDirectControl.Error.FAIL_CONNECT)
            }
            3 -> {
                (p1 as WiFiDirectControl.WiFiDirectListener).onError(WiFiDirectControl.Error.FAIL_CONNECT)
            }
            4 -> {
                (p1 as WiFiDirectControl.WiFiDirectListener).onError(WiFiDirectControl.Error.FAIL_STOP_DISCOVER)
            }
            5 -> {
                // Uppercase and zero-padded, with a negative byte printed as its unsigned value:
                // 10 gives 0A and -1 gives FF.
                java.lang.String.format("%02X", java.lang.Byte.valueOf(p1 as Byte))
            }
            6 -> {
                // Same as selector 5 but lowercase, so 10 gives 0a.
                java.lang.String.format("%02x", java.lang.Byte.valueOf(p1 as Byte))
            }
            7 -> {
                // Acts only when the requested value differs from the stored one, so repeating the
                // current choice reports nothing.
                if (java.lang.Boolean.valueOf(OptInSettings.isOptedIn()) != p1 as Boolean) {
                    OptInSettings.setOptedIn(p1)
                    // Requires a started global Koin context, otherwise the lookup throws.
                    val selectedDevice: Device = (
                        GlobalContext.get().get(
                            DeviceRegistry::class,
                            null,
                            null
                        ) as DeviceRegistry
                    ).getSelected()
                    // Reports one entry for the PP document, reading the setting back after the
                    // write: opting in sends GRANTED and opting out sends DENIED.
                    AppGlobals.reportLicenseResults(
                        selectedDevice,
                        MapBuilder.of(
                            Pair(
                                LicenseDocument.PP,
                                if (OptInSettings.isOptedIn()) {
                                    LMSResult.GRANTED
                                } else {
                                    LMSResult.DENIED
                                },
                            )
                        ),
                    )
                }
                Unit
            }
            else ->
                (p1 as String).let { vStr ->
                }
        }
    }

    /**
     * Builds the opt-in branch instance, selector 7.
     */
    constructor(model: InfoAppLogViewModel) : this(7)
}
