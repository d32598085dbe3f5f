/*
 * Routes one callback to an action chosen by caseIndex, casting captured and the argument p1 to
 * the types that branch expects. One case forwards a number to the host activity. One shows or
 * clears a password-confirm error. Two read device messages into a setup service or a print
 * capability. One decides whether a print tap first shows a label guide. A wrong type for captured
 * or p1 throws ClassCastException, and any caseIndex other than 3, 4, 9, 13 or 17 does nothing.
 */
package app.callbacks

class DispatchingFunction(
    val captured: Any,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches without their own return fall through to return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            3 -> {
                val fragment = (captured as app.dialog.NumberDialogFragment)
                val value = (p1 as kotlin.Int)
                fragment.let { frag ->
                    val listener = frag.activity.let { it as? app.dialog.NumberDialogFragment.NumberInputListener }
                    listener?.let { l ->
                        frag.tag
                        l.onNumberSet(value)
                    }
                }
            }
            4 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity)
                val validated = (p1 as kotlin.Boolean?)
                // p1 is the screen's isConfirmValidated: only false shows the error; a null is
                // treated like true, so the confirm field's error is cleared.
                if (validated == false) {
                    activity.binding.confirmPasswordLayout.error =
                        activity.getString(2131821336)
                    activity.binding.confirmPasswordLayout.setErrorTextAppearance(com.obvovan.mfc.ralvirex.R.style.style_error)
                } else {
                    activity.binding.confirmPasswordLayout.isErrorEnabled = false
                }
            }
            13 -> {
                val service = (captured as com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                if (message is com.galbeza.bloomsdk.capability.DataMessage) {
                    // Only a DataMessage sets the address, and any other message leaves the
                    // previous macAddress as it was; Locale.ROOT keeps the lowercasing the same
                    // whatever the device language.
                    service.macAddress =
                        with(app.utils.CommonUtils) { message.data.formatMacAddress() }
                        .lowercase(java.util.Locale.ROOT)
                    service.logger.debug(
                        "WiFiSetupServiceImpl::getMacAddress()_macAddress=${service.macAddress}", null
                    )
                }
            }
            9 -> {
                val self = (captured as com.galbeza.bloomsdk.print.PrintFunction)
                val message = (p1 as com.galbeza.bloomsdk.capability.Message)
                if (message is com.galbeza.bloomsdk.capability.CodeMessage) {
                    // The engine is stored first so the when below reads the mapped value. A code
                    // that maps to LASER, LED or INKJET marks the engine supported, and every
                    // other type marks it unsupported.
                    self.capability.engine =
                        com.galbeza.bloomsdk.print.caps.PrintEngineType.fromValue(message.code)
                    self.setEngineSupported(
                        when (self.capability.engine) {
                            com.galbeza.bloomsdk.print.caps.PrintEngineType.LASER, com.galbeza.bloomsdk.print.caps.PrintEngineType.LED, com.galbeza.bloomsdk.print.caps.PrintEngineType.INKJET -> true
                            else -> false
                        }
                    )
                } else {
                    // A message without a code marks the engine unsupported and leaves
                    // capability.engine unchanged.
                    self.setEngineSupported(false)
                }
            }
            17 -> {
                val activity = (captured as com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity)
                @Suppress("UNUSED_VARIABLE") val button = (p1 as com.obvovan.mint.ProgressButton)
                // The CD label guide replaces printing only when the source is a plugin label and
                // the media size is CDLABEL; a null parameter goes straight to printing.
                if (activity.viewModel.sourceType.value == com.galbeza.bloomsdk.print.PrintSourceType.PLUGIN_LABEL) {
                    val options = activity.viewModel.parameter.value
                    if (options?.mediaSize == com.galbeza.bloomsdk.print.caps.PrintMediaSize.CDLABEL) {
                        com.obvovan.mfc.ralvirex.view.dialog.CDLabelGuideDialogFragment()
                            .show(activity.supportFragmentManager, "tag.show_cd_label_guide_message")
                    } else {
                        activity.showPrintClicked()
                    }
                } else {
                    activity.showPrintClicked()
                }
            }
        }
        return Unit
    }
}
