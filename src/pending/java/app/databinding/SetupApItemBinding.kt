/*
 * Binds one access-point row: it shows the SSID in colours chosen by whether the entry is open,
 * colours the indicator by whether it is hidden, and lets only open rows take clicks. The setters
 * mark bits in dirtyFlags and request a rebind, and executeBindings applies them. A click reads
 * the current view model and activity at the moment it happens.
 */
package app.databinding

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.ApSetupState
import network.AccessPoint

class SetupApItemBinding private constructor(
    bindingComponent: DataBindingComponent,
    view: View,
    bindings: Array<Any?>,
) : SetupApBindingBase(bindingComponent, view, (bindings[2] as TextView)), OnClickListener.ClickHandler {
    // bit 0: view model, bit 1: activity, bit 2: rebind everything
    var dirtyFlags: Long = -1L

    val rootLayout: FrameLayout = (bindings[0] as FrameLayout)

    val indicatorView: View = (bindings[1] as View)

    /**
     * Created once in init with this binding as the handler and id 1, so clicks on the row arrive
     * in onClick.
     */
    val clickListener: OnClickListener

    constructor(bindingComponent: DataBindingComponent, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null)
    )

    init {
        this.rootLayout.tag = null
        this.indicatorView.tag = null
        this.statusText.tag = null
        setRootTag(view)
        this.clickListener = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Reads vm and listener when clicked, so a later setActivity takes effect without a rebind;
     * the source id is ignored, and a null activity makes the click do nothing.
     */
    override fun onClick(sourceView: Int) {
        val vm = this.vm
        val listener = this.listener
        listener?.onApSelected(vm)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val vm: ApSetupState? = this.vm
        var ssid: String? = null
        var isOpen = false
        var textColor = 0
        var textBackgroundColor = 0
        var indicatorColor = 0
        // 5 is the view-model bit plus the full-rebind bit, so an activity-only change (bit 2)
        // updates nothing here. With a null view model, isOpen and isHidden are false and ssid
        // stays null.
        if ((dirtyFlags and 5L).let { it == 0L } != true) {
            val ap: AccessPoint?
            val isHidden: Boolean
            if (vm != null) {
                ap = vm.ap
                isOpen = vm.isOpen
                isHidden = vm.isHidden
            } else {
                isOpen = false
                isHidden = false
                ap = null
            }
            if (ap != null) {
                ssid = ap.ssid
            }
            textColor = this.root.context.getColor(if (isOpen) 2131034949 else 2131034246)
            textBackgroundColor = this.root.context.getColor(if (isOpen) 2131034952 else 2131034243)
            indicatorColor = this.root.context.getColor(if (isHidden) 2131034139 else 2131034931)
        }
        if ((dirtyFlags and 5L).let { it == 0L } != true) {
            // Setting a click listener makes an Android view clickable, so isClickable is set
            // after it; swapping the two lines would leave rows that are not open clickable.
            this.rootLayout.setOnClickListener(this.clickListener)
            this.rootLayout.isClickable = isOpen
            ViewBindingAdapter.setBackground(indicatorView, ColorDrawable(indicatorColor))
            TextViewBindingAdapter.setText(this.statusText, ssid)
            this.statusText.setTextColor(textColor)
            ViewBindingAdapter.setBackground(this.statusText, ColorDrawable(textBackgroundColor))
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L
        }
        this.requestRebind()
    }

    /**
     * This row registers no observable fields, so there is never a bit to mark.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setViewModel(vm: ApSetupState?) {
        this.vm = vm
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        this.requestRebind()
    }

    override fun setActivity(activity: SelectApActivity?) {
        this.listener = activity
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 2L
        }
        this.notifyPropertyChanged(3)
        this.requestRebind()
    }

    /**
     * Ids 2 and 3 match those that setViewModel and setActivity pass to notifyPropertyChanged; any
     * other id is not handled and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setViewModel(variable as ApSetupState?)
            return true
        }
        if (variableId == 3) {
            setActivity(variable as SelectApActivity?)
            return true
        }
        return false
    }
}
