/*
 * Validates an incoming plugin intent and routes it by its URI host. Print and scan requests load
 * plugin info from the URI in the "shpdata" extra and forward it to the print preview or the scan
 * screen, "open" goes to the home screen, and anything else shows an error dialog. After
 * forwarding, the activity finishes itself at once. After an error it stays open until the dialog
 * is dismissed, and the dialog tag shared by showError and onDialogDismissed links the two.
 */
package com.obvovan.mfc.ralvirex.view.plugin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.model.print.PluginException
import com.obvovan.mfc.ralvirex.model.print.PluginNoPrintDataException
import com.obvovan.mfc.ralvirex.model.print.PluginNoScanDataException
import com.obvovan.mfc.ralvirex.model.print.PluginUnexpectedException
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity
import com.obvovan.mfc.ralvirex.viewmodel.plugin.PluginReceiverViewModel
import app.dialog.MessageDialogFragment
import app.support.resolveService
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Receives plugin requests and opens the print preview, the scan screen or the home screen.
 */
class PluginReceiverActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    companion object {
        /**
         * Tag used both when showing the error dialog and when checking it in onDialogDismissed;
         * the two must match or the activity stays open after an error.
         */
        private const val tagShowPluginError = "tagShowPluginError"
    }

    private val viewModel: PluginReceiverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PluginReceiverViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
    }

    /**
     * Button clicks do nothing here; the activity reacts only to dismissal, in onDialogDismissed.
     */
    override fun onPositiveClicked(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {}

    override fun onNeutralClicked(tag: String?) {}

    override fun onDialogDismissed(tag: String?) {
        // Other tags fall through, so only the plugin error dialog closes the activity.
        when (tag) {
            tagShowPluginError -> {
                finish()
            }
        }
    }

    /**
     * The dialog text comes from the service resolved for the exception, with the exception's
     * error code appended on its own line below the message.
     */
    private fun showError(error: PluginException) {
        val errorInfo = error.resolveService()
        MessageDialogFragment(
            title = errorInfo.title,
            message = errorInfo.message + "\n" + error.errorCode,
            positiveTitleId = 2131821277
        ).show(supportFragmentManager, tagShowPluginError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty)

        val scheme: String? = intent?.scheme
        val host: String? = intent?.data?.host
        // The plugin payload URI comes from the "shpdata" extra rather than the intent data; the
        // host only selects the action.
        val data: Uri? = intent?.getParcelableExtraCompat("shpdata", Uri::class.java)

        // Only plugin requests with the expected scheme, a host and data are handled
        if ("brother.shp.v1" != scheme || TextUtils.isEmpty(host) || data == null) {
            showError(PluginUnexpectedException())
            return
        }

        val directoryProvider = GlobalContext.get().get<DirectoryProvider>()
        // A null result means the payload gave no usable plugin info, which the branches below
        // turn into a print- or scan-specific error.
        val pluginInfo = PluginInfo.load(data, this, directoryProvider.getDirectory(DirectoryType.CACHE))

        // Each host is tested once with null and once with non-null pluginInfo, so missing data
        // gets an error naming the action; "open" ignores pluginInfo entirely.
        if ("print" == host && pluginInfo == null) {
            showError(PluginNoPrintDataException())
        } else if ("print" == host && pluginInfo != null) {
            startActivity(Intent(this, PrintPreviewActivity::class.java).run {
                putExtra("extra.print_mode", PrintSourceType.PLUGIN)
                putExtra("extra.source_file", pluginInfo.files)
                putExtra("extra.plugin_info", pluginInfo)
            })
            finish()
        } else if ("scan" == host && pluginInfo == null) {
            showError(PluginNoScanDataException())
        } else if ("scan" == host && pluginInfo != null) {
            startActivity(Intent(this, ScanActivity::class.java).run {
                // cdcopy must be exactly true to pick the label-copy type; false or null picks the
                // new-scan type.
                putExtra("ScanActivity.scan_type", if (pluginInfo.settings.cdcopy == true){
                    "ScanActivity.scan_type_plugin_label_copy"
                } else {
                    "ScanActivity.scan_type_plugin_new"
                })
                putExtra("ScanActivityscan_plugin_info", pluginInfo)
            })
            finish()
        } else if ("open" == host) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            // Any other host, for example "share", ends here with the generic unexpected-request
            // error.
            showError(PluginUnexpectedException())
        }
    }
}
