package printing

import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel

/**
 * The result of a print sent from a maintenance screen; [kind] selects the receiver. Kind 17 (the
 * print-head check chart, ClickActionListener 6): the print is over and its result is kept (the
 * view model's isPrintable and isChecking, the binding's sending and success), then [action] gets
 * it. Written from its caller and the same lambda of another generation (pending ui2.CallbackLambda
 * 17): the first commit names this class but does not hold it.
 */
class PrintResultCallback(
    private val kind: Int,
    private val target: Any,
    private val action: Any
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        when (kind) {
            17 -> {
                val model = target as PrintHeadCheckViewModel
                model.isPrintable.postValue(false)
                model.isChecking.postValue(result)
                (action as PrintHeadAction).invoke(result)
            }
        }
    }
}
