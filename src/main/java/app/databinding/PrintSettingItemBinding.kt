/*
 * Binds one print-settings row to a PrintSettingsEntry and a PrintSettingsActivity. Three
 * alternative layouts show the same title. The entry's type and selected flag decide which layout
 * is VISIBLE: the first for LIST or BUTTON, the second for NUMBER, the third with its switch for
 * SWITCH, each only while selected. Values come from plain properties, so the row updates only
 * when setViewModel, setActivity or invalidateAll schedules a pass. Every click listener leads
 * into _internalCallbackOnClick, which hands the current entry to the activity's onItemSelected.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.bindTextResource
import com.obvovan.mfc.ralvirex.view.binding.bindPrintMessage
import androidx.databinding.ViewDataBinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.BooleanPrintSetting
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType

/**
 * Slot 0 of the mapped array is the root frame and slots 1 to 9 go to the superclass. The class
 * also implements the listener interface, so its four OnClickListener instances call back into it.
 */
@Suppress("unused")
class PrintSettingItemBinding private constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?, root: View, bindings: Array<Any?>) :
    PrintSettingItemBindingBase(bindingComponent, root, bindings[1] as ConstraintLayout, bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView, bindings[7] as ConstraintLayout, bindings[9] as AppCompatTextView, bindings[8] as AppCompatTextView, bindings[4] as ConstraintLayout, bindings[5] as AppCompatTextView, bindings[6] as SwitchCompat), OnClickListener.Listener {

    val rootLayout: FrameLayout = bindings[0] as FrameLayout
    /**
     * The four handlers differ only in the number they pass back, and _internalCallbackOnClick
     * treats numbers 1 to 4 alike.
     */
    val rowClickHandler: OnClickListener
    val secondRowClickHandler: OnClickListener
    val switchClickHandler: OnClickListener
    val thirdRowClickHandler: OnClickListener
    // Bit 1: view model changed, 2: activity changed, 4: initial binding
    var mDirtyFlags = -0x1L
    /**
     * mapBindings fills ten slots; no id map is passed.
     */
    constructor(bindingComponent: androidx.databinding.DataBindingComponent?, root: View): this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null))
    /**
     * The handler vals are assigned here, before invalidateAll, so the first pass (bit 4) can
     * attach them.
     */
    init {
        this.firstLayout.setTag(null)
        this.firstTitle.setTag(null)
        this.firstSubtitle.setTag(null)
        this.rootLayout.setTag(null)
        this.secondLayout.setTag(null)
        this.secondTitle.setTag(null)
        this.secondSubtitle.setTag(null)
        this.thirdLayout.setTag(null)
        this.thirdTitle.setTag(null)
        this.switchControl.setTag(null)
        setRootTag(root)
        // The second argument is the number echoed to _internalCallbackOnClick. Per the
        // attachments in executeBindings, 1 is the first layout, 2 the third, 3 the switch and 4
        // the second.
        switchClickHandler = OnClickListener(this,3)
        rowClickHandler = OnClickListener(this,1)
        secondRowClickHandler = OnClickListener(this, 4)
        thirdRowClickHandler = OnClickListener(this,2)
        invalidateAll()
    }

    /**
     * The entry and the handler are read at click time, so a later setViewModel or setActivity
     * takes effect without rebinding. With no activity set the click does nothing, and a null
     * entry is still passed on.
     */
    override fun _internalCallbackOnClick(number: Int, view: View?) {
        when (number) {
            1, 2, 3, 4 -> {
                val item = this.printSettingsViewModel
                val handler = this.printSettingsHandler
                handler?.onItemSelected(item)
                return
            }
            else -> return
        }
    }

    /**
     * Classifies the entry in steps: type flags first, then the selected flag for the types that
     * use it, then a visibility for each layout.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        var isEnabled = false
        var viewModelValue = 0
        var type: PrintSettingsType? = null
        // True when the entry is shown in the first layout (list or button entries)
        var listOrButton = true
        // Set to GONE below unless the entry is a selected LIST or BUTTON.
        var firstLayoutVisibility = View.VISIBLE
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        // With no entry, type stays null, no type test matches and every layout goes GONE.
        val viewModel = this.printSettingsViewModel
        var viewModelTypeSWITCH = false
        var viewModelTypeNUMBER = false
        var viewModelTypeLIST = false
        // 5 is the view model bit (1) plus the initial bit (4). Bit 2 from setActivity alone skips
        // all reads and writes, because the activity is used only at click time.
        if (dirtyFlags and 5L != 0L) {
            if (viewModel != null) {
                isEnabled = viewModel.enabled
                viewModelValue = viewModel.value
                type = viewModel.type
            }
            viewModelTypeSWITCH = type === PrintSettingsType.SWITCH
            viewModelTypeNUMBER = type === PrintSettingsType.NUMBER
            viewModelTypeLIST = type === PrintSettingsType.LIST
            if (dirtyFlags and 5L != 0L) {
                // Bits from 8 upward go only into the local copy and record the branch taken: 16
                // SWITCH, 256 NUMBER and 16384 LIST, with 8, 128 and 8192 for the opposite cases.
                dirtyFlags = if (viewModelTypeSWITCH) {
                    dirtyFlags or 16L
                } else {
                    dirtyFlags or 8L
                }
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (viewModelTypeNUMBER) {
                    dirtyFlags or 256L
                } else {
                    dirtyFlags or 128L
                }
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (viewModelTypeLIST) {
                    dirtyFlags or 16384L
                } else {
                    dirtyFlags or 8192L
                }
            }
        }
        var viewModelSelected = false
        // 272 is 256 + 16, so selected is read here only for NUMBER or SWITCH. LIST and BUTTON
        // read it below through bit 65536.
        if (dirtyFlags and 272L != 0L) {
            if (viewModel != null) {
                viewModelSelected = viewModel.selected
            }
        }
        // 8192 means not LIST, so this is true only for BUTTON.
        val viewModelTypeBUTTON = dirtyFlags and 8192L != 0L && type === PrintSettingsType.BUTTON
        var secondLayoutVisibility = View.VISIBLE
        var thirdLayoutVisibility = View.VISIBLE
        if (dirtyFlags and 5L != 0L) {
            val switchSelected = if (viewModelTypeSWITCH) viewModelSelected else false
            val numberSelected = if (viewModelTypeNUMBER) viewModelSelected else false
            // Leaves listOrButton true for LIST; otherwise it takes the BUTTON test.
            if (!viewModelTypeLIST) {
                listOrButton = viewModelTypeBUTTON
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (switchSelected) {
                    dirtyFlags or 64L
                } else {
                    dirtyFlags or 32L
                }
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (numberSelected) {
                    dirtyFlags or 4096L
                } else {
                    dirtyFlags or 2048L
                }
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (listOrButton) {
                    dirtyFlags or 65536L
                } else {
                    dirtyFlags or 32768L
                }
            }
            // For example, SWITCH with selected true gives a VISIBLE third layout and a GONE
            // second layout. SWITCH with selected false hides both.
            thirdLayoutVisibility = if (switchSelected) View.VISIBLE else View.GONE
            secondLayoutVisibility = if (numberSelected) View.VISIBLE else View.GONE
        } else {
            // With neither bit 1 nor bit 4 set, no branch below reads selected and no view is
            // written in this pass.
            listOrButton = false
        }
        if (dirtyFlags and 65536L != 0L) {
            if (viewModel != null) {
                viewModelSelected = viewModel.selected
            }
        }
        // Clearing selected for other types keeps firstLayout GONE for SWITCH and NUMBER entries,
        // which reused viewModelSelected above.
        if (dirtyFlags and 5L != 0L) {
            if (!listOrButton) {
                viewModelSelected = false
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = if (viewModelSelected) {
                    dirtyFlags or 1024L
                } else {
                    dirtyFlags or 512L
                }
            }
            if (!viewModelSelected) {
                firstLayoutVisibility = View.GONE
            }
        }
        // All rows get the same enabled flag and the same title value; only the first and second
        // rows get the subtitle.
        if (dirtyFlags and 5L != 0L) {
            this.firstLayout.visibility = firstLayoutVisibility
            this.firstLayout.isEnabled = isEnabled
            this.firstTitle.bindTextResource(viewModelValue)
            this.firstSubtitle.bindPrintMessage(viewModel)
            this.rootLayout.isEnabled = isEnabled
            this.secondLayout.visibility = secondLayoutVisibility
            this.secondLayout.isEnabled = isEnabled
            this.secondTitle.bindTextResource(viewModelValue)
            this.secondSubtitle.bindPrintMessage(viewModel)
            this.thirdLayout.visibility = thirdLayoutVisibility
            this.thirdLayout.isEnabled = isEnabled
            this.thirdTitle.bindTextResource(viewModelValue)
            this.switchControl.isEnabled = isEnabled
            // checked is applied only for BooleanPrintSetting entries. For other types the switch
            // keeps its current state.
            if (viewModel is BooleanPrintSetting) {
                this.switchControl.isChecked = viewModel.checked
            }
        }
        // Attached only on the initial pass. The handlers read the current variables at click
        // time, so later setters need no re-attach.
        if (dirtyFlags and 4L != 0L) {
            this.firstLayout.setOnClickListener(this.rowClickHandler)
            this.secondLayout.setOnClickListener(this.secondRowClickHandler)
            this.thirdLayout.setOnClickListener(this.thirdRowClickHandler)
            this.switchControl.setOnClickListener(this.switchClickHandler)
        }
    }

    /**
     * Any bit counts as pending, including 2 from setActivity, even though that bit alone changes
     * no view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (this.mDirtyFlags == 0L) return false }
        return true
    }

    /**
     * Resets to the initial bit only. 4 is in mask 5, so the next pass rewrites every view and
     * attaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so this always reports no change.
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, localFieldObjId: Int): Boolean = false

    /**
     * Stores the handler under bit 2 and notifies with the id that setVariable maps to this
     * setter.
     */
    override fun setActivity(viewModel: PrintSettingsActivity?) {
        this.printSettingsHandler = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2 }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Bit 1 falls in mask 5, so the next pass re-reads enabled, value, type and selected from the
     * new entry.
     */
    override fun setViewModel(viewModel: PrintSettingsEntry?) {
        this.printSettingsViewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1 }
        notifyPropertyChanged(33)
        requestRebind()
    }

    /**
     * Returns false for any id other than 3 and 33.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 3) {
            setActivity(variable as PrintSettingsActivity?)
            return true
        }
        if (variableId == 33) {
            setViewModel(variable as PrintSettingsEntry?)
            return true
        }
        return false
    }
}
