/*
 * Binds the feedback screen's send button, message list and progress bar to an
 * InfoFeedbackViewModel and a FeedbackListAdapter. Change callbacks and setters set bits in
 * mDirtyFlags under the object lock: 0x1, 0x2 and 0x4 for the vmBuildDevice, messages and
 * vmProcessing LiveData, 0x8 for setViewModel, 0x10 for setFeedbackAction and 0x20 for
 * invalidateAll. executeBindings takes and clears the flags, re-reads only the LiveData whose
 * masks match and updates the matching views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.view.info.FeedbackListAdapter
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel

import app.util2.CommonUtils
import androidx.databinding.DataBindingComponent

class InfoFeedbackBinding(
    bindingComponent: DataBindingComponent?, root: View,
    sendButton: AppCompatButton?, messageList: RecyclerView?,
    progressBar: ProgressBar?) : FeedbackBinding(bindingComponent, root, sendButton, messageList, progressBar) {
    /**
     * Starts at 0, so hasPendingBindings is false until a setter, a LiveData change or
     * invalidateAll sets a bit.
     */
    @JvmField
    var mDirtyFlags: Long = 0L

    public override fun executeBindings() {
        var mDirtyFlags = 0L
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = viewModel
        val feedbackAction = feedbackAction
        var listOfMessages: List<Any?>? = null
        val infoFieldCheckFeedback: Boolean
        val progressVisibility: Int

        // 0x2f is the three LiveData bits plus 0x8 and 0x20; without any of them no view model
        // value is read.
        if ((mDirtyFlags and 0x2fL) != 0L) {
            // 0x29 means a vmBuildDevice change, a new view model or a full invalidate; a null
            // view model or value gives false, which disables the send button.
            if ((mDirtyFlags and 0x29L) != 0L) {
                val vmBuildDevice = viewModel?.vmBuildDevice
                updateLiveDataRegistration(0, vmBuildDevice)
                infoFieldCheckFeedback = CommonUtils.safeUnbox(vmBuildDevice?.value as Boolean?)
            } else {
                infoFieldCheckFeedback = false
            }
            if ((mDirtyFlags and 0x2aL) != 0L) {
                val vmMessages = viewModel?.messages
                updateLiveDataRegistration(1, vmMessages)
                listOfMessages = vmMessages?.value as List<Any?>?
            } else {
                listOfMessages = null
            }
            // Example: a vmProcessing change alone (0x4) matches 0x2c but not 0x29 or 0x2a, so
            // only the progress bar is recomputed and written.
            val processingFlags = mDirtyFlags and 0x2cL
            if (processingFlags != 0L) {
                val vmProcessing = viewModel?.vmProcessing
                updateLiveDataRegistration(2, vmProcessing)
                val infoProcessing = CommonUtils.safeUnbox(vmProcessing?.value as Boolean?)
                if (processingFlags != 0L) {
                    mDirtyFlags = mDirtyFlags or (if (infoProcessing) 128L else 64L)
                }
                // INVISIBLE, not GONE, keeps the bar's layout space while idle.
                progressVisibility = if (infoProcessing) View.VISIBLE else View.INVISIBLE
            } else {
                // Never written to the bar, since the update below checks the same 0x2c mask.
                progressVisibility = View.VISIBLE
            }
        } else {
            progressVisibility = View.VISIBLE
            infoFieldCheckFeedback = false
        }
        // 0x30 is the feedbackAction setter or a full invalidate; the adapter is set before the
        // list step casts it to FeedbackListAdapter.
        val adapterFlags = mDirtyFlags and 0x30L
        if ((mDirtyFlags and 0x29L) != 0L) {
            sendButton.isEnabled = infoFieldCheckFeedback
        }
        if (adapterFlags != 0L) {
            messageList.adapter = feedbackAction
        }
        if ((mDirtyFlags and 0x2aL) != 0L) {
            val recyclerView = messageList
            if (listOfMessages != null) {
                val adapter = recyclerView.adapter as FeedbackListAdapter
                // The diff runs from the old items to the new list before they are replaced, then
                // is dispatched so notifications match the new contents.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, listOfMessages))
                // toList gives the adapter its own copy, so later changes to the LiveData's list
                // do not reach its items.
                adapter.items = listOfMessages.toList()
                diffResult.dispatchUpdatesTo(adapter)
                val size = listOfMessages.size
                // updateItem is then called for every index: a list of 3 calls it for 0, 1 and 2,
                // an empty list not at all.
                for (i in 0 until size) {
                    adapter.updateItem(i)
                }
            }
        }
        if ((mDirtyFlags and 0x2cL) != 0L) {
            progressBar.visibility = progressVisibility
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x20, which every mask in executeBindings contains.
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Indices match updateLiveDataRegistration: 0 vmBuildDevice, 1 messages, 2 vmProcessing; other
     * indices return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelVmBuildDevice(`object` as MediatorLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelMessages(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelVmProcessing(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelVmBuildDevice(ViewModelFieldCheckFeedback: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                    return true
                }
            }
        }
        return false
    }

    private fun onChangeViewModelMessages(ViewModelbuildDevice: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                    return true
                }
            }
        }
        return false
    }

    private fun onChangeViewModelVmProcessing(ViewModelProcessing: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                    return true
                }
            }
        }
        return false
    }

    /**
     * 0x10 is only in the adapter mask 0x30, so the next pass reassigns the adapter without
     * re-reading the view model.
     */
    public override fun setFeedbackAction(feedbackAction: FeedbackListAdapter?) {
        this.feedbackAction = feedbackAction
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * 0x8 is in all three LiveData masks, so every value is re-read from the new view model.
     */
    public override fun setViewModel(ViewModel: InfoFeedbackViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    companion object {
        /**
         * Maps the empty_text view id to binding index 4.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.empty_text, 4)
        }
    }

    /**
     * Ids 1 and 50 are the ones the setters pass to notifyPropertyChanged; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setFeedbackAction(variable as FeedbackListAdapter?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as InfoFeedbackViewModel?)
            return true
        }
        return false
    }
}
