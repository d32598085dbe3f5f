package printing

import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel

/**
 * The result of a print sent from a maintenance screen; [kind] selects the receiver. Kind 17 (the
 * print-head check chart, ClickActionListener 6): the print is over, then [action] gets the result.
 * Written from its caller: the first commit names this class but does not hold it.
 */
class PrintResultCallback(
    private val kind: Int,
    private val target: Any,
    private val action: Any
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        when (kind) {
            17 -> {
                (target as PrintHeadCheckViewModel).isPrintable.postValue(false)
                (action as PrintHeadAction).invoke(result)
            }
        }
    }
}
