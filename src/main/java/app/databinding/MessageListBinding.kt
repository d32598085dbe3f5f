/*
 * Keeps the message list screen in step with its view model: setters and LiveData change callbacks
 * set bits in dirtyFlags under the object lock, and executeBindings takes and clears those bits
 * and updates only the views whose masks match. Bits 0x1, 0x2, 0x4 and 0x8 come from the error,
 * processing, messages and notificationsEnabled LiveData, 0x10 from setViewModel, 0x20 from
 * setNotificationCallbacks and 0x40 from invalidateAll. Each LiveData is registered under the
 * index that onFieldChange later switches on, which is how a change finds its bit. The list step
 * casts the RecyclerView's adapter to MessageListAdapter, so the adapter step must run before it.
 */
package app.databinding

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel
import com.google.android.material.switchmaterial.SwitchMaterial

import com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.obvovan.mfc.ralvirex.model.notification.Message

class MessageListBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>) : NotificationBinding(bindingComponent, root, bindings[1] as RecyclerView?, bindings[3] as SwitchMaterial?) {
    /**
     * Starts at -1, so every bit is set until init calls invalidateAll, which narrows it to 0x40;
     * executeBindings clears it to 0 and the handlers and setters OR single bits back in.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val mMboundView2: LinearLayoutCompat

    @JvmField
    val mMboundView4: AppCompatTextView

    /**
     * mapBindings collects 5 views under root, with no include layouts and no id table, and the
     * array goes to the main constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * mapBindings fills 5 slots: 0 is the root, 1 is messageList, 3 is enableSwitch, and 2 and
     * 4 are kept here. Tags are cleared after mapping.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        mMboundView2 = bindings[2] as LinearLayoutCompat
        mMboundView2.tag = null
        mMboundView4 = bindings[4] as AppCompatTextView
        mMboundView4.tag = null
        messageList.tag = null
        enableSwitch.tag = null
        setRootTag(root)
        // Marks everything dirty and requests a first rebind, so the views take their values as
        // soon as bindings run.
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Copy and clear in one locked step: a bit set by another thread after this point stays in
        // this.dirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = mViewModel
        val callbacks = mNotificationCallbacks
        val lstMessages: List<Any?>?
        val errorVisibility: Int
        val optionsEnabled: Boolean
        var processingVisibility: Int

        // 0x5f is the four LiveData bits plus 0x10 and 0x40; if none is set, no view model value
        // is read and the else branch's defaults are used.
        if ((dirtyFlags and 0x5fL) != 0L) {
            // 0x51 means an error change, a new view model or a full invalidate. Example:
            // setViewModel alone gives 0x10, which is in every LiveData mask, so all four values
            // are re-read and re-registered.
            val errorFlags = dirtyFlags and 0x51L
            // Stays GONE only when processing is re-read and false; the other paths set VISIBLE.
            processingVisibility = View.GONE
            if (errorFlags != 0L) {
                val vmError = viewModel?.error
                // Registering under index 0 makes a later change to this LiveData arrive in
                // onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, vmError)
                // safeUnbox turns a null value or a missing view model into false, which hides the
                // error block.
                val showError = ViewDataBinding.safeUnbox(vmError?.value as Boolean?)
                if (errorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showError) 256L else 128L)
                }
                errorVisibility = if (!showError) View.GONE else View.VISIBLE
            } else {
                // Never written to a view, because the visibility update below checks the same
                // 0x51 mask.
                errorVisibility = View.VISIBLE
            }
            val processingFlags = dirtyFlags and 0x52L
            if (processingFlags != 0L) {
                val vmProcessing = viewModel?.processing
                updateLiveDataRegistration(1, vmProcessing)
                val processing = ViewDataBinding.safeUnbox(vmProcessing?.value as Boolean?)
                if (processingFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (processing) 1024L else 512L)
                }
                if (processing) {
                    processingVisibility = View.VISIBLE
                }
            } else {
                processingVisibility = View.VISIBLE
            }
            if ((dirtyFlags and 0x54L) != 0L) {
                val messages = viewModel?.messages
                updateLiveDataRegistration(2, messages)
                // The unchecked cast accepts any list; entries that are not Message are dropped
                // when the adapter's items are replaced.
                lstMessages = messages?.value as List<Any?>?
            } else {
                lstMessages = null
            }
            if ((dirtyFlags and 0x58L) != 0L) {
                val vmNotificationsEnabled = viewModel?.notificationsEnabled
                updateLiveDataRegistration(3, vmNotificationsEnabled)
                optionsEnabled = ViewDataBinding.safeUnbox(vmNotificationsEnabled?.value as Boolean?)
            } else {
                optionsEnabled = false
            }
        } else {
            processingVisibility = View.VISIBLE
            errorVisibility = View.VISIBLE
            optionsEnabled = false
            lstMessages = null
        }
        // 0x60 is the callbacks setter or a full invalidate; this adapter step comes before the
        // list step that casts the adapter.
        val adapterFlags = dirtyFlags and 0x60L
        if ((dirtyFlags and 0x51L) != 0L) {
            mMboundView2.visibility = errorVisibility
        }
        if ((dirtyFlags and 0x52L) != 0L) {
            mMboundView4.visibility = processingVisibility
            // The switch is shown or hidden together with the slot 4 text, both following
            // processing.
            enableSwitch.visibility = processingVisibility
        }
        if (adapterFlags != 0L) {
            messageList.adapter = callbacks
        }
        if ((dirtyFlags and 0x54L) != 0L) {
            val recyclerView = messageList
            // A null list, from a null view model or an unset LiveData, leaves the current items
            // untouched.
            if (lstMessages != null) {
                val adapter = recyclerView.adapter as MessageListAdapter
                // The diff runs from the old items to the new list before they are replaced, and
                // is dispatched afterwards so the adapter's notifications match its new contents.
                val diffResult = DiffUtil.calculateDiff(BaseBindingAdapter.ModelDiffCallback(adapter.items, lstMessages))
                // filterIsInstance keeps only Message entries, and toMutableList gives the adapter
                // a list of its own.
                adapter.items = lstMessages.filterIsInstance<Message>().toMutableList()
                diffResult.dispatchUpdatesTo(adapter)
            }
        }
        if ((dirtyFlags and 0x58L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(enableSwitch, optionsEnabled)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces, rather than ORs, the flags with 0x40, which every mask in executeBindings
     * contains, then schedules a rebind.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration; each handler marks its own
     * bit and returns true, and unknown indices return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelError(`object` as MediatorLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelVmProcessing(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelListOfMessages(`object` as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelNotificationsEnabled(`object` as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelError(ViewModelError: MediatorLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only fieldId 0 marks the bit; any other fieldId is reported as not handled.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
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
                    dirtyFlags = dirtyFlags or 0x2L
                    return true
                }
            }
        }
        return false
    }

    private fun onChangeViewModelListOfMessages(ViewModelMessages: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                    return true
                }
            }
        }
        return false
    }

    private fun onChangeViewModelNotificationsEnabled(ViewModelNotificationsEnabled: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                    return true
                }
            }
        }
        return false
    }

    public override fun setNotificationCallbacks(notificationCallbacks: MessageListAdapter?) {
        this.mNotificationCallbacks = notificationCallbacks
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        // Notifies id 1, the id setVariable maps to this setter; the rebind runs the 0x20 adapter
        // step.
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * 0x10 is in all four LiveData masks, so the next pass re-reads every value from the new view
     * model.
     */
    public override fun setViewModel(ViewModel: MessageListViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Id 1 goes to the callbacks and id 50 to the view model; any other id returns false and
     * changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 1) {
            setNotificationCallbacks(variable as MessageListAdapter?)
            return true
        }
        if (variableId == 50) {
            setViewModel(variable as MessageListViewModel?)
            return true
        }
        return false
    }
}
