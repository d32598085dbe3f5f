/*
 * Binds the Excel sheet selection screen: a PrintExcelSelectViewModel supplies a conversion state
 * and a list of sheet infos as LiveData, and a PrintExcelSheetAdapter set as handler becomes the
 * RecyclerView's adapter. Setters and LiveData observers OR bits into mDirtyFlags: 0x1 for the
 * state, 0x2 for the sheets, 0x4 for the view model, 0x8 for the handler and 0x10 for a full
 * refresh. executeBindings consumes those bits to decide which views to touch, showing the
 * progress bar only while processing and copying each new sheet list into the adapter.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSheetConvertState
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.obvovan.mfc.ralvirex.BR

class PrintExcelSelectBindingImpl(
    component: DataBindingComponent?,
    view: View,
    recyclerView: RecyclerView,
    progressIndicator: LinearProgressIndicator
) : PrintExcelSelectBindingBase(component, view, recyclerView, progressIndicator) {

    @JvmField
    var mDirtyFlags: Long = 0L

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the pending bits with 0x10, which every mask in executeBindings contains, so the
     * next pass reloads both LiveData values and reattaches the adapter.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local field 0 is convertState and 1 is excelSheetsInfo, as registered in executeBindings;
     * only BR._all marks them dirty, and true asks the base class for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    true
                } else false
            }
            1 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * 0x4 makes the next pass re-read both LiveData values and re-register their observers; 50 is
     * the id setVariable routes here.
     */
    override fun setViewModel(variable: PrintExcelSelectViewModel?) {
        this.viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * 0x8 only reattaches the adapter; sheet items are pushed when 0x2, 0x4 or 0x10 is also
     * pending.
     */
    override fun setHandler(variable: PrintExcelSheetAdapter?) {
        this.handler = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val viewModel = viewModel
        val handler = handler
        var excelSheetsInfoValue: List<app.rasterizer.office.ExcelSheetInfo>? = null
        var progressVisibility: Int = View.VISIBLE

        // 0x17 is every bit except the handler's; 0x15 selects state, view model or full refresh,
        // and 0x16 selects sheets, view model or full refresh.
        if (dirtyFlags and 0x17L != 0L) {
            if (dirtyFlags and 0x15L != 0L) {
                val liveData = viewModel?.convertState
                updateLiveDataRegistration(0, liveData)
                val convertState = liveData?.value
                // A null view model or an unset state counts as not processing, so the indicator
                // becomes GONE.
                val isProcessing = convertState === PrintExcelSheetConvertState.PROCESSING

                if (dirtyFlags and 0x15L != 0L) {
                    dirtyFlags = dirtyFlags or if (isProcessing) 0x40L else 0x20L
                }
                progressVisibility = if (isProcessing) View.VISIBLE else View.GONE
            }

            if (dirtyFlags and 0x16L != 0L) {
                val infoLiveData = viewModel?.excelSheetsInfo
                updateLiveDataRegistration(1, infoLiveData)
                excelSheetsInfoValue = infoLiveData?.value
            }
        }

        // Runs before the item push below, so on a full refresh the newly set handler is the
        // adapter that receives the sheet list.
        if (dirtyFlags and 0x18L != 0L) {
            recyclerView.also { it.adapter = handler }
        }

        if (dirtyFlags and 0x16L != 0L) {
            val adapter = recyclerView.adapter
            // A null sheet list or an adapter of another type leaves the current items untouched;
            // otherwise the list is copied and the whole list is redrawn.
            if (adapter is PrintExcelSheetAdapter && excelSheetsInfoValue != null) {
                adapter.items = excelSheetsInfoValue.toMutableList()
                adapter.notifyDataSetChanged()
            }
        }

        if (dirtyFlags and 0x15L != 0L) {
            progressIndicator.visibility = progressVisibility
        }
    }

    /**
     * Variable id 50 goes to the view model and 1 to the handler; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as PrintExcelSelectViewModel?)
            return true
        }
        if (variableId == 1) {
            setHandler(variable as PrintExcelSheetAdapter?)
            return true
        }
        return false
    }
}
