/*
 * Shows the scan box list and sends user actions on it to ScanBoxViewModel. onCreateView builds
 * the binding and an adapter fed by the view model's selectAllChecked, orderType and removeEnabled
 * values. It also observes LiveData so the options menu is rebuilt and errors appear as dialogs. A
 * tap on a row either toggles its selection (in select-all mode) or acts on its scan state by
 * downloading, opening a preview or showing an error dialog. The nested dialogs hold no reference
 * to the fragment; when a button is pressed they look it up again through MainActivity and act on
 * the scan box fragment it returns.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.view.BaseFragment
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import app.databinding.ScanBoxBinding
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.CommonUtils

class ScanBoxFragment : BaseFragment(), ScanBoxAdapter.ItemActionListener {

    /**
     * Koin creates the view model lazily; the first read through viewModel happens in onCreateView
     * while the binding is set up.
     */
    private val viewModelLazy : Lazy<ScanBoxViewModel> = viewModel()
    val viewModel : ScanBoxViewModel get() = viewModelLazy.value
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanBoxBinding
        private set

    override fun onCreateView(
            inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<ScanBoxBinding>(inflater, R.layout.fragment_scan_box, parent, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ScanBoxFragment.viewModel
            // Inside apply, viewModel is the binding property assigned on the line above, so the
            // !! reads see a value. The fragment is passed twice: once as owner and once as the
            // item action listener.
            val scanResultAdapter = ScanBoxAdapter(this@ScanBoxFragment, viewModel!!.selectAllChecked, viewModel!!.orderType, viewModel!!.removeEnabled, this@ScanBoxFragment)
            // Scroll to the position where items were inserted
            scanResultAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                   itemList.scrollToPosition(positionStart)
                }
            })
            adapter = scanResultAdapter
            leftButton.setOnClickListener { EnableDialog().show(requireActivity().supportFragmentManager, null) }
            rightButton.setOnClickListener(ScanPreviewActionClickListener(this@ScanBoxFragment, 3))
            // Flushes bindings at once so the views show the view model's values before the root
            // view is returned.
            executePendingBindings()
        }

        // onCreateOptionsMenu reads both of these values, so the menu is rebuilt whenever either one
        // changes.
        viewModel.hasDownloadable.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.selectAllChecked.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }

        // A null error means there is nothing to show, so the observer returns without a dialog.
        // The dialog gets no scan id, so its Retry button has no scan to download.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            val dialogInfo = error ?: return@observe
            DeleteResultDialog(dialogInfo, null).show(requireActivity().supportFragmentManager, null)
        }
        return binding.root
    }

    //Setting up the action menu for scan box
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.scan_preview_title)
        // The menu goes through the fragment's options menu (androidx.core 1.6 has no
        // MenuProvider); it lives as long as this fragment is shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Compares against false, so a null selectAllChecked that was never set falls to the else
        // branch and inflates the selected menu.
        if (viewModel.selectAllChecked.value == false) {
            menuInflater.inflate(R.menu.scan_menu_unselected, menu)
            // Select all is enabled only when hasDownloadable is true; a null value counts as
            // false.
            menu.findItem(R.id.action_select_all).isEnabled =
                viewModel.hasDownloadable.value ?: false
        } else {
            menuInflater.inflate(R.menu.scan_menu_selected, menu)
        }
    }

    /**
     * Writing selectAllChecked fires its observer in onCreateView, which invalidates the menu so
     * that the other menu variant is inflated.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when(menuItem.itemId){
            R.id.action_select_all -> {
                viewModel.selectAllChecked.value = true
                true
            }
            R.id.action_deselect_all -> {
                viewModel.selectAllChecked.value = false
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    //The adapter listener method
    override fun onItemSelected(result: ScanResultItem) {
        // The row's result LiveData decides what a tap does, and selectAllChecked chooses between
        // selection mode and action mode.
        val resultLiveData = result.result
        val selectalled = viewModel.selectAllChecked.value ?: false
        // In select-all mode a tap only flips the row's selected flag, and rows that are
        // downloading or have no result are left alone. For example, a DOWNLOADED row whose
        // selected value is null becomes true.
        if ((selectalled)) {
            when (resultLiveData.value?.state) {
                    ScanResultState.DOWNLOADING -> {return}
                    ScanResultState.NOT_DOWNLOADED -> {}
                    ScanResultState.DOWNLOADED -> {}
                    ScanResultState.ERROR -> {}
                    ScanResultState.EXPIRED -> {}
                    null -> { return }
            }
            result.selected.value = !(result.selected.value ?: false)
        }
        else {
            when (resultLiveData.value?.state) {
                // Both NOT_DOWNLOADED and DOWNLOADING call viewModel.download with the row's scan
                // id; nothing happens if the id is null.
                ScanResultState.NOT_DOWNLOADED -> {
                    result.result.value?.scanId?.run {
                        viewModel.download(this)
                    }
                }
                ScanResultState.DOWNLOADED -> {
                    // The scan id reaches ScanPreviewActivity as an extra under this key, so the
                    // preview side must read the same key.
                    resultLiveData.value?.scanId?.let { scanId ->
                        startActivity(Intent(activity, ScanPreviewActivity::class.java)
                                .putExtra("com.obvovan.mfc.ralvirex.scan_preview.preview_item", scanId))
                    }
                }
                // Expired rows ignore taps.
                ScanResultState.EXPIRED -> return
                ScanResultState.DOWNLOADING -> {
                    result.result.value?.scanId?.run {
                        viewModel.download(this)
                    }
                }
                ScanResultState.ERROR -> {
                    val error = resultLiveData.value?.error
                    val scanId = resultLiveData.value?.scanId
                    error?.let {
                        // If CommonUtils.executeRequest gives null, the method returns without a
                        // dialog. Otherwise the dialog carries the scan id so Retry can download
                        // that scan again.
                        val disassembledError: ErrorDialogInfo = CommonUtils.executeRequest(error) ?: return
                        DeleteResultDialog(disassembledError, scanId).show(requireActivity().supportFragmentManager, null)
                    }
                }
                null -> {}
            }
        }
    }

    //Listener for the item menu
    override fun onItemMenuClick(result: ScanResultItem, view: View) {
        val context = requireContext()
        val popup = PopupMenu(context, view)
        // A null enabled value counts as disabled. The enabled and downloaded flags pick one of
        // four menus; for example, an enabled row that is not downloaded gets the disable-only
        // menu.
        val itemIsEnabled = result.enabled.value ?: false
        val itemIsDownloaded = result.result.value?.state == ScanResultState.DOWNLOADED
        val menuId: Int
        if (itemIsEnabled && itemIsDownloaded) {
            menuId = R.menu.scan_result_menu_disable_delete
        }
        else if (itemIsEnabled && !itemIsDownloaded){
            menuId = R.menu.scan_result_menu_disable_only
        }
        else if (!itemIsEnabled && itemIsDownloaded){
            menuId = R.menu.scan_result_menu_enable_delete
        }
        else if (!itemIsEnabled && !itemIsDownloaded){
            menuId = R.menu.scan_result_menu_enable_only
        }
        else {
            return
        }
        popup.menuInflater.inflate(menuId, popup.menu)
        // The listener gets both the row and this fragment, so the chosen menu item can act on
        // that row.
        popup.setOnMenuItemClickListener(ScanBoxMenuListener(result, this))
        popup.show()
    }

    /**
     * Confirmation shown by the left button. OK calls removeSelected(true) on the scan box
     * fragment found through MainActivity, and this class adds no handler for Cancel.
     */
    class EnableDialog : MessageDialogFragment(
        messageId = R.string.scan_box_enable_message,
        positiveTitleId = R.string.ok,
        neutralTitleId = R.string.cancel
    ) {
        override fun handlePositive() {
            val targetActivity = activity
            if (targetActivity is MainActivity) {
                targetActivity.findScanBoxFragment()?.run {
                    viewModel.removeSelected(true)
                }
            }
        }
    }

    /**
     * Offers three choices. Delete calls removeSelected(true), Do not delete calls
     * removeSelected(false), and this class adds no handler for Cancel.
     */
    class ToggleDialog : MessageDialogFragment(
        messageId = R.string.scan_box_toggle_message,
        positiveTitleId = R.string.delete,
        negativeTitleId = R.string.do_not_delete,
        neutralTitleId = R.string.cancel
    ) {
        override fun handleNegative() {
            val targetActivity = activity
            if (targetActivity is MainActivity) {
                targetActivity.findScanBoxFragment()?.run {
                    viewModel.removeSelected(false)
                }
            }
        }

        override fun handlePositive() {
            val targetActivity = activity
            if (targetActivity is MainActivity) {
                targetActivity.findScanBoxFragment()?.run {
                    viewModel.removeSelected(true)
                }
            }
        }
    }

    /**
     * Shows an error's title and message. Retry downloads the scan whose id was stored when the
     * dialog was built.
     */
    class DeleteResultDialog (error: ErrorDialogInfo?, scanId: String?) : MessageDialogFragment(
            title = error?.title,
            message = error?.message,
            positiveTitleId = R.string.retry,
            negativeTitleId = R.string.close
    ) {
        init {
            // The scan id is kept in the fragment arguments and read back in handlePositive. If
            // arguments is null, nothing is stored and Retry does nothing.
            arguments?.putString("result_id", scanId)
        }

        override fun handlePositive() {
            arguments?.run {
                // A missing id leaves Retry without effect; an id is downloaded again only if the
                // activity is a MainActivity that returns a scan box fragment.
                when(val downloadId = getString("result_id")){
                    null -> { }
                    else -> {
                        val targetActivity = activity
                        if (targetActivity is MainActivity) {
                            targetActivity.findScanBoxFragment()?.run {
                                viewModel.download(downloadId)
                            }
                        }
                    }
                }
            }
        }

        /**
         * A fragment needs a no-argument constructor so the framework can re-create it. A dialog
         * built this way has a null title and message and no scan id.
         */
        constructor() : this(null, null)
    }
}
