/*
 * A single Function1 whose integer kind picks one action: build an SNMP client, report a Wi-Fi
 * Direct listener error, hex-format a byte, invert a stored preference, or do nothing.
 */
package app.functions

import com.galbeza.bloomsdk.capability.SnmpClient
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import org.koin.core.context.GlobalContext

// Several small callbacks in one class; kind selects which one runs.
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?>
{
    /**
     * The argument is cast to whatever type the chosen kind expects, so a mismatched argument
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any?
    {
        return when (kind)
        {
            0 ->  { SnmpClient(null, p1 as String) }
            1 ->  { (p1 as WiFiDirectControl.ControlListener).onError(WiFiDirectControl.Error.FAIL_CONNECT); Unit }
            2 ->  { (p1 as WiFiDirectControl.ControlListener).onError(WiFiDirectControl.Error.FAIL_START_DISCOVER); Unit }
            // A negative byte is formatted as its unsigned value: -1 gives "FF" and 10 gives "0A".
            3 ->  { "%02X".format(p1 as Byte) }
            4 ->  { Unit }
            5 ->  {
                val store = GlobalContext.get().get<PreferenceStore>()
                store.putBoolean("pushscan.auto_download", !(p1 as Boolean))
                Unit
            }
            6 ->  { Unit }
            7 ->  { Unit }
            8 ->  { Unit }
            else ->  throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
