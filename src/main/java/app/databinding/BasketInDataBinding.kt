/*
 * Binds a supplies dialog layout to a BasketInViewModel, whose ten LiveData fields drive two
 * containers' visibility, the action button's enabled state, four color views and a last-refresh
 * label. Each LiveData is registered under a local index, and onFieldChange turns a change into
 * bit 1 shl index in mDirtyFlags, while setViewModel adds 1024 and invalidateAll sets 2048. Each
 * path ends in requestRebind, which leads to executeBindings. That pass snapshots and clears the
 * flags, re-reads only the groups whose masks intersect them, then writes those values to the
 * views. Four inverse listeners carry the color views' checked state back into the view model.
 */
package app.databinding

import androidx.databinding.ViewDataBinding

import android.text.format.DateFormat
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.obvovan.mfc.ralvirex.extension.addCheckedListener
import com.obvovan.mfc.ralvirex.extension.bindStatus
import com.obvovan.mfc.ralvirex.extension.isChecked
import com.obvovan.mfc.ralvirex.view.home.BasketInColorView
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The private constructor indexes the array from mapBindings: slots 1 to 7, 2 and 12 go to the
 * superclass's views, slot 0 is the root frame and slot 8 the basket container.
 */
@Suppress("unused")
class BasketInDataBinding private constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    BasketInBinding(bindingComponent, root, bindings[12] as AppCompatImageView, bindings[1] as LinearLayoutCompat, bindings[7] as AppCompatButton, bindings[3] as BasketInColorView, bindings[4] as BasketInColorView, bindings[5] as BasketInColorView, bindings[6] as BasketInColorView, bindings[2] as AppCompatTextView) {

    companion object {
        // View ids without a binding expression, mapped to their index in the bindings array
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These fill slots 9 to 13, after the tagged views in slots 0 to 8. Slot 12 is the one the
         * constructor passes to the superclass as its image view.
         */
        init {
            sViewsWithIds.put(2131231672, 9)
            sViewsWithIds.put(2131230881, 10)
            sViewsWithIds.put(2131230878, 11)
            sViewsWithIds.put(2131230879, 12)
            sViewsWithIds.put(2131231850, 13)
        }
    }

    /**
     * Shown or hidden in executeBindings from isSupported.
     */
    val basketInContainer: FrameLayout = bindings[8] as FrameLayout
    /**
     * Reads colorView1's checked state and passes it to inkEmpty. The same pairing (colorView1
     * with inkEmpty) is used when executeBindings() sets isChecked, so the two directions must stay in step.
     * Does nothing while no view model is set.
     */
    val firstCheckedCallback: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val inited = isChecked(colorView1)
            // The local copy makes the null check and the write below see the same reference, even
            // if setViewModel runs in between.
            val viewModelRef = mViewModel
            if (viewModelRef != null) {
                val liveData = viewModelRef.inkEmpty
                // The safe call skips a null LiveData. While this binding observes inkEmpty (index
                // 2), the write sets bit 4 through onFieldChange and schedules a pass that writes
                // the value back to colorView1.
                liveData?.value = inited
            }
        }
    }
    /**
     * colorView2 pairs with blackLow, matching the isChecked write in executeBindings().
     */
    val secondCheckedCallback: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val checked = isChecked(colorView2)
            val viewModelRef = mViewModel
            if (viewModelRef != null) {
                val liveData = viewModelRef.blackLow
                // blackLow is registered at index 0, so while observed this write sets bit 1 and a
                // later pass re-applies it to colorView2.
                liveData?.value = checked
            }
        }
    }
    /**
     * colorView3 pairs with colorLow, matching the isChecked write in executeBindings().
     */
    val thirdCheckedCallback: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val checked = isChecked(colorView3)
            val viewModelRef = mViewModel
            if (viewModelRef != null) {
                val liveData = viewModelRef.colorLow
                // colorLow is registered at index 1, so this write sets bit 2 and a later pass
                // re-applies it to colorView3.
                liveData?.value = checked
            }
        }
    }
    /**
     * colorView4 pairs with purgeRequired, matching the isChecked write in executeBindings().
     */
    val fourthCheckedCallback: androidx.databinding.InverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            val checked = isChecked(colorView4)
            val viewModelRef = mViewModel
            if (viewModelRef != null) {
                val liveData = viewModelRef.purgeRequired
                // purgeRequired is registered at index 3, so this write sets bit 8 and a later
                // pass re-applies it to colorView4.
                liveData?.value = checked
            }
        }
    }
    // Bits 0-9: observed LiveData fields, 0x400: view model changed, 0x800: initial binding
    var mDirtyFlags = -0x1L
    /**
     * mapBindings walks root and fills the 14-slot array, using sViewsWithIds for views found by
     * id. The private constructor then indexes that array.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))
    /**
     * Runs after the property initializers above, so basketInContainer and the four callbacks
     * exist before invalidateAll schedules the first pass.
     */
    init {
        // Clears the tags that mapBindings used to locate these views.
        this.container.setTag(null)
        this.actionButton.setTag(null)
        this.colorView1.setTag(null)
        this.colorView2.setTag(null)
        this.colorView3.setTag(null)
        this.colorView4.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        this.basketInContainer.setTag(null)
        this.label.setTag(null)
        // Associates this binding with the root view, so it can be looked up from that view.
        setRootTag(root)
        // Sets only the initial bit (2048). Every mask tested in executeBindings() includes 2048, so the first
        // pass updates every view and attaches the listeners.
        invalidateAll()
    }

    /**
     * Works in two phases. It first reads values for every dirty group from the current view
     * model, then writes them, so a view is touched only when its own mask matches.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // Defaults for groups that are not dirty. Each is written to a view only under the same
        // mask that computes it, so an unread default never reaches a view.
        var viewModelIsLoadingViewVISIBLEViewVISIBLEViewGONE = View.VISIBLE
        var viewModelIsSupportedViewVISIBLEViewGONE = View.VISIBLE
        var viewModelBlackLow = false
        var viewModelCanCheckout = false
        var viewModelColorLow = false
        var viewModelInkEmpty = false
        var viewModelPurgeRequired = false
        var androidXLifecycleMutableLiveDataSuppliesStatus: SuppliesStatus? = null
        var androidXLifecycleMutableLiveDataDevice: Device? = null
        var androidXLifecycleMutableLiveDataLastRefreshDate: Date? = null
        // Takes and clears the flags under the same lock used by onFieldChange, setViewModel and
        // invalidateAll. A bit set after this point stays in mDirtyFlags for the next pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // Read once per pass. With a null view model every safe call yields null and safeUnbox
        // turns that into false, so the checks clear, the button is disabled, both containers go
        // GONE and the label is emptied.
        val viewModelRef = this.mViewModel
        // 4095 covers bits 0 to 11: every field bit plus 1024 and 2048.
        if (dirtyFlags and 4095L != 0L) {
            // 3073 is 2048 + 1024 + 1. This group runs on the initial pass, after a new view
            // model, or after a blackLow change (index 0).
            if (dirtyFlags and 3073L != 0L) {
                val androidXLifecycleMutableLiveDataBlackLow = viewModelRef?.blackLow
                // Re-registering on each matching pass moves the observer to the current view
                // model's LiveData after setViewModel replaced it.
                updateLiveDataRegistration(0, androidXLifecycleMutableLiveDataBlackLow)
                viewModelBlackLow = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataBlackLow?.value)
            }
            // The following masks add one field bit each to 3072: 3074 adds 2 for colorLow, 3076
            // adds 4 for inkEmpty, 3080 adds 8 for purgeRequired, 3088 adds 16 for isLoading and
            // 3104 adds 32 for isSupported.
            if (dirtyFlags and 3074L != 0L) {
                val androidXLifecycleMutableLiveDataColorLow = viewModelRef?.colorLow
                updateLiveDataRegistration(1, androidXLifecycleMutableLiveDataColorLow)
                viewModelColorLow = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataColorLow?.value)
            }
            if (dirtyFlags and 3076L != 0L) {
                val androidXLifecycleMutableLiveDataInkEmpty = viewModelRef?.inkEmpty
                updateLiveDataRegistration(2, androidXLifecycleMutableLiveDataInkEmpty)
                viewModelInkEmpty = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataInkEmpty?.value)
            }
            if (dirtyFlags and 3080L != 0L) {
                val androidXLifecycleMutableLiveDataPurgeRequired = viewModelRef?.purgeRequired
                updateLiveDataRegistration(3, androidXLifecycleMutableLiveDataPurgeRequired)
                viewModelPurgeRequired = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataPurgeRequired?.value)
            }
            if (dirtyFlags and 3088L != 0L) {
                val androidXLifecycleMutableLiveDataIsLoading = viewModelRef?.isLoading
                updateLiveDataRegistration(4, androidXLifecycleMutableLiveDataIsLoading)
                val viewModelIsLoading = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataIsLoading?.value)
                // Loading shows the container and idle hides it; for example, a null isLoading
                // unboxes to false and gives GONE.
                viewModelIsLoadingViewVISIBLEViewVISIBLEViewGONE = if (viewModelIsLoading) {
                    // Bits 4096 to 32768 go only into the local copy, and no later mask in this
                    // method tests them, so they change nothing here.
                    dirtyFlags = dirtyFlags or 32768L
                    View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 16384L
                    View.GONE
                }
            }
            if (dirtyFlags and 3104L != 0L) {
                val androidXLifecycleMutableLiveDataIsSupported = viewModelRef?.isSupported
                updateLiveDataRegistration(5, androidXLifecycleMutableLiveDataIsSupported)
                val viewModelIsSupported = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataIsSupported?.value)
                // isSupported true shows basketInContainer; false or null hides it.
                viewModelIsSupportedViewVISIBLEViewGONE = if (viewModelIsSupported) {
                    dirtyFlags = dirtyFlags or 8192L
                    View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 4096L
                    View.GONE
                }
            }
            // 3648 is 2048 + 1024 + 512 + 64. suppliesStatus (index 6) and device (index 9) are
            // read together because every bindStatus call takes both, so a change to either one
            // reruns all four calls.
            if (dirtyFlags and 3648L != 0L) {
                val suppliesStatusLiveData = viewModelRef?.suppliesStatus
                updateLiveDataRegistration(6, suppliesStatusLiveData)
                val deviceLiveData = viewModelRef?.device
                updateLiveDataRegistration(9, deviceLiveData)
                androidXLifecycleMutableLiveDataSuppliesStatus = suppliesStatusLiveData?.value
                androidXLifecycleMutableLiveDataDevice = deviceLiveData?.value
            }
            // 3200 is 2048 + 1024 + 128, for lastRefreshDate at index 7.
            if (dirtyFlags and 3200L != 0L) {
                val lastRefreshDateLiveData = viewModelRef?.lastRefreshDate
                updateLiveDataRegistration(7, lastRefreshDateLiveData)
                androidXLifecycleMutableLiveDataLastRefreshDate = lastRefreshDateLiveData?.value
            }
            // 3328 is 2048 + 1024 + 256, for canCheckout at index 8.
            if (dirtyFlags and 3328L != 0L) {
                val androidXLifecycleMutableLiveDataCanCheckout = viewModelRef?.canCheckout
                updateLiveDataRegistration(8, androidXLifecycleMutableLiveDataCanCheckout)
                viewModelCanCheckout = ViewDataBinding.safeUnbox(androidXLifecycleMutableLiveDataCanCheckout?.value)
            }
        }
        // Write phase. Each block repeats its read mask, so a view is written only in a pass where
        // its value was just computed.
        if (dirtyFlags and 3088L != 0L) {
            this.container.visibility = viewModelIsLoadingViewVISIBLEViewVISIBLEViewGONE
        }
        if (dirtyFlags and 3328L != 0L) {
            this.actionButton.isEnabled = viewModelCanCheckout
        }
        if (dirtyFlags and 3076L != 0L) {
            this.colorView1.isChecked = viewModelInkEmpty
        }
        // Only the initial bit enables this block. setViewModel (1024) alone does not attach the
        // listeners again.
        if (dirtyFlags and 2048L != 0L) {
            this.colorView1.addCheckedListener(firstCheckedCallback)
            this.colorView2.addCheckedListener(secondCheckedCallback)
            this.colorView3.addCheckedListener(thirdCheckedCallback)
            this.colorView4.addCheckedListener(fourthCheckedCallback)
        }
        // The four color views receive the same status and device pair.
        if (dirtyFlags and 3648L != 0L) {
            var androidDatabindingByDeviceStatus = this.colorView1
            androidDatabindingByDeviceStatus.bindStatus(androidXLifecycleMutableLiveDataSuppliesStatus, androidXLifecycleMutableLiveDataDevice)
            androidDatabindingByDeviceStatus = this.colorView2
            androidDatabindingByDeviceStatus.bindStatus(androidXLifecycleMutableLiveDataSuppliesStatus, androidXLifecycleMutableLiveDataDevice)
            androidDatabindingByDeviceStatus = this.colorView3
            androidDatabindingByDeviceStatus.bindStatus(androidXLifecycleMutableLiveDataSuppliesStatus, androidXLifecycleMutableLiveDataDevice)
            androidDatabindingByDeviceStatus = this.colorView4
            androidDatabindingByDeviceStatus.bindStatus(androidXLifecycleMutableLiveDataSuppliesStatus, androidXLifecycleMutableLiveDataDevice)
        }
        if (dirtyFlags and 3073L != 0L) {
            this.colorView2.isChecked = viewModelBlackLow
        }
        if (dirtyFlags and 3074L != 0L) {
            this.colorView3.isChecked = viewModelColorLow
        }
        if (dirtyFlags and 3080L != 0L) {
            this.colorView4.isChecked = viewModelPurgeRequired
        }
        if (dirtyFlags and 3104L != 0L) {
            this.basketInContainer.visibility = viewModelIsSupportedViewVISIBLEViewGONE
        }
        // The label is set on every matching pass, so a null date replaces earlier text with an
        // empty string.
        if (dirtyFlags and 3200L != 0L) {
            var viewModelLastRefreshDate: String? = ""
            if (androidXLifecycleMutableLiveDataLastRefreshDate != null) {
                // The text is the update string resource, one space, then the formatted date.
                viewModelLastRefreshDate = run { (this.label.context.getString(com.obvovan.mfc.ralvirex.R.string.buy_supplies_add_to_basket_update)) }.plus(" ").plus(
                        run {
                            // The locale is read on each pass, so a locale change appears the next
                            // time this group is dirty.
                            val locale = Locale.getDefault()
                            val dateTimePattern =
                                DateFormat.getBestDateTimePattern(locale, "yyyyMMMddhhmm")
                            val dateFormat = SimpleDateFormat(dateTimePattern, locale)
                            dateFormat.format(androidXLifecycleMutableLiveDataLastRefreshDate)
                        })
            }
            this.label.text = viewModelLastRefreshDate
        }
    }

    override fun hasPendingBindings(): Boolean {
        // Any remaining bit, including one set during executeBindings(), counts as pending.
        synchronized(this) { if (this.mDirtyFlags == 0L) return false }
        return true
    }

    /**
     * Replaces any pending bits rather than OR-ing them in. Nothing is lost, because 2048 already
     * selects every group.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2048
        }
        requestRebind()
    }

    /**
     * localFieldId n marks bit 1 shl n (0 gives 1, 9 gives 512). The ids must match the indices
     * passed to updateLiveDataRegistration() in executeBindings(). Only localFieldObjId 0 marks a change; anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, localFieldObjId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // The cast has no other effect than a type check: null passes, and a wrong type
                // throws ClassCastException.
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                // OR-ing under the lock keeps the bits of other fields that are still waiting for
                // the next pass.
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1 }
                return true
            }
            1 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2 }
                return true
            }
            2 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 4 }
                return true
            }
            3 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 8 }
                return true
            }
            4 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 16 }
                return true
            }
            5 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 32 }
                return true
            }
            6 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 64 }
                return true
            }
            7 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 128 }
                return true
            }
            8 -> {
                localFieldObj as androidx.lifecycle.MediatorLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 256 }
                return true
            }
            9 -> {
                localFieldObj as androidx.lifecycle.MutableLiveData<*>?
                if (localFieldObjId != 0) return false
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 512 }
                return true
            }
            else -> return false
        }
    }

    /**
     * 1024 is part of every read mask, so the next pass re-reads all ten fields from the new view
     * model and re-registers each LiveData. A null view model is accepted.
     */
    override fun setViewModel(viewModel: BasketInViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1024L }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * Returns false for any other id, so the caller can tell the variable does not belong to this
     * layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as BasketInViewModel?)
            return true
        }
        return false
    }
}
