package app.dialog

import com.obvovan.mfc.ralvirex.model.status.AuthPasswordResult
import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import com.galbeza.bloomsdk.capability.CodeMessage
import com.obvovan.mfc.ralvirex.view.device.maintenance.PrintHeadAction
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel

/**
 * Callback shared by several dialogs and view models: [type] selects the action,
 * [first] and [second] hold the values it works on.
 */
class LambdaDispatcher(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Unit {

    /**
     * The first and second values must have the types cast in the chosen branch, or invoke throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A type no code selects does nothing.
        when (type) {
            // This is the row-click handler of MessageListDialogFragment. Value is the row index,
            // which picks the item from second.
            0 -> {
                val fragment = first as MessageListDialogFragment
                val items = second as Array<SelectorDialogFragment.SelectItem>
                val index = value as Int
                (fragment.activity as? SelectorDialogFragment.SelectorListener)
                    ?.onItemSelected(fragment.tag, index, items[index])
                fragment.dismiss()
            }
            4 -> {
                val confirmPasswordViewModel = first as ConfirmPasswordViewModel
                val password = second as String
                val result = value as AuthPasswordResult
                val firmwareUpdateService = confirmPasswordViewModel.firmwareUpdateService
                confirmPasswordViewModel.isSubmitting.postValue(false)
                when (result) {
                    AuthPasswordResult.SUCCESS -> {
                        firmwareUpdateService.setPassword(password)
                        confirmPasswordViewModel.isPasswordCorrect.postValue(true)
                    }
                    AuthPasswordResult.INIT_PASS -> {
                        firmwareUpdateService.setInitPassword(password)
                        confirmPasswordViewModel.initPassword.postValue(true)
                    }
                    AuthPasswordResult.WRONG_PASSWORD -> {
                        confirmPasswordViewModel.noticeDialogShown.postValue(true)
                    }
                    AuthPasswordResult.FAILURE -> confirmPasswordViewModel.failure.postValue(true)
                }
            // The result goes into the ObjectRef so the caller can read it after the callback
            // returns. Each listed code maps to NOT_REGISTERED, any other code maps to REGISTERED,
            // and a message that is not a CodeMessage maps to FAILED.
            17 -> {
                val headCleaningViewModel = first as HeadCleaningViewModel
                val callback = second as PrintHeadAction
                val result = value as Boolean
                // Purging is cleared before the callback runs. The same result is published as
                // isCancelled and passed to the callback.
                headCleaningViewModel.isPurging.postValue(false)
                headCleaningViewModel.isCancelled.postValue(result)
                callback.invoke(result)
            }
        }
    }
}
