/*
 * Binds a MessageConfigViewModel's live values to a settings layout. Four section layouts, a
 * container and the second switch get their visibility from booleans. Two checkboxes follow a
 * MessageConfig's coupon and service flags, two switches follow checked booleans, and a text view
 * shows a formatted summary. Each change source sets one bit in vb2Dirty: the nine observed
 * LiveData fields through onFieldChange, a new view model through setMessageConfigViewModel, and
 * invalidateAll. On a rebind, executeBindings takes and clears that mask under a lock, then
 * re-reads and re-registers only the sources whose bits are set and writes only the matching
 * views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.BR
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.view.control.InterceptableSwitchMaterial
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Passes the views held at fixed slots of the bindings array to the typed fields of
 * MessageConfigBinding. Slot 0 is the root layout, slots 9 and 10 are kept by this class, and slot
 * 11 is the button found by id.
 */
class MessageConfigBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MessageConfigBinding(
    component,
    root,
    bindings[11] as AppCompatButton,
    bindings[5] as MaterialCheckBox,
    bindings[6] as MaterialCheckBox,
    bindings[8] as LinearLayoutCompat,
    bindings[4] as LinearLayoutCompat,
    bindings[7] as LinearLayoutCompat,
    bindings[2] as LinearLayoutCompat,
    bindings[3] as InterceptableSwitchMaterial,
    bindings[1] as InterceptableSwitchMaterial
) {
    companion object {
        /**
         * Maps the done id to slot 11, so mapBindings stores that button at the index the
         * constructor casts to AppCompatButton.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.done, 11)
        }
    }

    /**
     * Pending-change mask. Bits 1 through 256 are the nine LiveData fields in localFieldId order:
     * 1 section four, 2 section one, 4 section three, 8 second switch visibility, 16 container, 32
     * message config, 64 second switch checked, 128 section two, 256 first switch checked. Bit 512
     * marks a new view model and 1024 marks invalidateAll. The field starts at -1, but the init
     * block's invalidateAll replaces that with 1024.
     */
    var vb2Dirty: Long = -1

    /**
     * These views have no typed field in MessageConfigBinding; init assigns them once, from slots
     * 10 and 9.
     */
    val container: FrameLayout
    val summaryText: AppCompatTextView

    /**
     * mapBindings walks the root and fills a 12-slot array, which the primary constructor then
     * indexes by position.
     */
    constructor(component: DataBindingComponent?, root: View) :
            this(component, root, mapBindings(component, root, 12, null, sViewsWithIds))

    /**
     * Clears the tags left from mapping and attaches this binding to the root. invalidateAll comes
     * last so that the first executeBindings starts from a mask that reaches every guard.
     */
    init {
        firstCheckBox.tag = null
        secondCheckBox.tag = null
        sectionOneLayout.tag = null
        sectionTwoLayout.tag = null
        sectionThreeLayout.tag = null
        sectionFourLayout.tag = null
        (bindings[0] as RelativeLayout).tag = null

        container = bindings[10] as FrameLayout
        container.tag = null

        summaryText = (bindings[9] as AppCompatTextView).also { it.tag = null }

        firstSwitch.tag = null
        secondSwitch.tag = null

        setRootTag(root)
        invalidateAll()
    }

    /**
     * Each source follows one pattern. If its own bit, 512 or 1024 is in the mask, its LiveData is
     * fetched from the view model (null when there is none), registered under its localFieldId so
     * later changes reach onFieldChange, and converted to a view value. Otherwise a default is
     * assigned but never written, because every view update below is guarded by the same mask.
     */
    override fun executeBindings() {
        var sectionFourVisibility: Int
        var sectionOneVisibility: Int
        var sectionThreeVisibility: Int
        var secondSwitchVisibility: Int
        var containerVisibility: Int
        var sectionTwoVisibility: Int
        var firstCheckBoxChecked: Boolean
        var secondCheckBoxChecked: Boolean
        var secondSwitchIsChecked: Boolean
        var firstSwitchIsChecked: Boolean
        var summary: String?

        var dirtyFlags = synchronized(this) {
            val flags = vb2Dirty
            vb2Dirty = 0
            flags
        }

        val viewModel = this.viewModel

        // 2047 covers bits 1 through 1024. When none are set, the else branch fills in defaults
        // and every guarded write below is skipped.
        if (dirtyFlags and 2047L != 0L) {
            // 1537 = 1024 + 512 + 1, so section four is recomputed on invalidateAll, on a new view
            // model, or when its own LiveData changes.
            if (dirtyFlags and 1537L != 0L) {
                val sectionFourVisible = if (viewModel != null) {
                    viewModel.sectionFourVisible
                } else {
                    null
                }
                updateLiveDataRegistration(0, sectionFourVisible)
                // safeUnbox turns a null LiveData or a null value into false. Example:
                // invalidateAll with no view model gives flags 1024; 1024 and 1537 is nonzero, the
                // LiveData is null, visible is false, and the layout becomes GONE.
                val visible = safeUnbox(sectionFourVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 16384L
                    sectionFourVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 8192L
                    sectionFourVisibility = View.GONE
                }
            } else {
                sectionFourVisibility = View.VISIBLE
            }

            // 1538 = 1024 + 512 + 2; the other sections follow the same sum with their own bit.
            if (dirtyFlags and 1538L != 0L) {
                val sectionOneVisible = if (viewModel != null) {
                    viewModel.sectionOneVisible
                } else {
                    null
                }
                updateLiveDataRegistration(1, sectionOneVisible)
                val visible = safeUnbox(sectionOneVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 65536L
                    sectionOneVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 32768L
                    sectionOneVisibility = View.GONE
                }
            } else {
                sectionOneVisibility = View.VISIBLE
            }

            if (dirtyFlags and 1540L != 0L) {
                val sectionThreeVisible = if (viewModel != null) {
                    viewModel.sectionThreeVisible
                } else {
                    null
                }
                updateLiveDataRegistration(2, sectionThreeVisible)
                val visible = safeUnbox(sectionThreeVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 1048576L
                    sectionThreeVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 524288L
                    sectionThreeVisibility = View.GONE
                }
            } else {
                sectionThreeVisibility = View.VISIBLE
            }

            if (dirtyFlags and 1544L != 0L) {
                val secondSwitchVisible = if (viewModel != null) {
                    viewModel.secondSwitchVisible
                } else {
                    null
                }
                updateLiveDataRegistration(3, secondSwitchVisible)
                val visible = safeUnbox(secondSwitchVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 4096L
                    secondSwitchVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 2048L
                    secondSwitchVisibility = View.GONE
                }
            } else {
                secondSwitchVisibility = View.VISIBLE
            }

            if (dirtyFlags and 1552L != 0L) {
                val containerVisible = if (viewModel != null) {
                    viewModel.containerVisible
                } else {
                    null
                }
                updateLiveDataRegistration(4, containerVisible)
                val visible = safeUnbox(containerVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 4194304L
                    containerVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 2097152L
                    containerVisibility = View.GONE
                }
            } else {
                containerVisibility = View.VISIBLE
            }

            // 1568 = 1024 + 512 + 32. Both checkboxes read the one message config source, so they
            // always refresh together.
            if (dirtyFlags and 1568L != 0L) {
                val messageConfig = if (viewModel != null) {
                    viewModel.messageConfig
                } else {
                    null
                }
                updateLiveDataRegistration(5, messageConfig)
                // A null config, from a missing view model or an unset value, leaves both
                // checkboxes unchecked.
                val config = messageConfig?.value as MessageConfig?
                firstCheckBoxChecked = config?.coupon ?: false
                secondCheckBoxChecked = config?.service ?: false
            } else {
                firstCheckBoxChecked = false
                secondCheckBoxChecked = false
            }

            // 1600 = 1024 + 512 + 64, kept apart from the second switch's visibility bit 8.
            secondSwitchIsChecked = if (dirtyFlags and 1600L != 0L) {
                val secondSwitchChecked = if (viewModel != null) {
                    viewModel.secondSwitchChecked
                } else {
                    null
                }
                updateLiveDataRegistration(6, secondSwitchChecked)
                safeUnbox(secondSwitchChecked?.value as Boolean?)
            } else {
                false
            }

            if (dirtyFlags and 1664L != 0L) {
                val sectionTwoVisible = if (viewModel != null) {
                    viewModel.sectionTwoVisible
                } else {
                    null
                }
                updateLiveDataRegistration(7, sectionTwoVisible)
                val visible = safeUnbox(sectionTwoVisible?.value as Boolean?)
                if (visible) {
                    dirtyFlags = dirtyFlags or 262144L
                    sectionTwoVisibility = View.VISIBLE
                } else {
                    dirtyFlags = dirtyFlags or 131072L
                    sectionTwoVisibility = View.GONE
                }
            } else {
                sectionTwoVisibility = View.VISIBLE
            }

            // 1792 = 1024 + 512 + 256.
            firstSwitchIsChecked = if (dirtyFlags and 1792L != 0L) {
                val firstSwitchChecked = if (viewModel != null) {
                    viewModel.firstSwitchChecked
                } else {
                    null
                }
                updateLiveDataRegistration(8, firstSwitchChecked)
                safeUnbox(firstSwitchChecked?.value as Boolean?)
            } else {
                false
            }

            // 1536 holds only the view-model and invalidate bits, so the summary has no LiveData
            // of its own. It comes from MessageConfigViewModel.getSummary, refreshes only when the
            // view model is set or everything is invalidated, and is null when there is no view
            // model.
            summary = if (dirtyFlags and 1536L != 0L && viewModel != null) {
                MessageConfigViewModel.getSummary()
            } else {
                null
            }
        } else {
            sectionOneVisibility = View.VISIBLE
            firstCheckBoxChecked = false
            firstSwitchIsChecked = false
            sectionFourVisibility = View.VISIBLE
            sectionThreeVisibility = View.VISIBLE
            secondSwitchVisibility = View.VISIBLE
            containerVisibility = View.VISIBLE
            secondCheckBoxChecked = false
            secondSwitchIsChecked = false
            sectionTwoVisibility = View.VISIBLE
            summary = null
        }

        // The writes reuse each source's mask, so a view is touched only when its value was
        // recomputed in this pass.
        if (dirtyFlags and 1568L != 0L) {
            CompoundButtonBindingAdapter.setChecked(firstCheckBox, firstCheckBoxChecked)
            CompoundButtonBindingAdapter.setChecked(secondCheckBox, secondCheckBoxChecked)
        }

        if (dirtyFlags and 1538L != 0L) {
            sectionOneLayout.visibility = sectionOneVisibility
        }

        if (dirtyFlags and 1664L != 0L) {
            sectionTwoLayout.visibility = sectionTwoVisibility
        }

        if (dirtyFlags and 1540L != 0L) {
            sectionThreeLayout.visibility = sectionThreeVisibility
        }

        if (dirtyFlags and 1537L != 0L) {
            sectionFourLayout.visibility = sectionFourVisibility
        }

        if (dirtyFlags and 1552L != 0L) {
            container.visibility = containerVisibility
        }

        if (dirtyFlags and 1536L != 0L) {
            // An empty text is shown when there is no summary to format
            summaryText.text = if (summary == null) {
                ""
            } else {
                // Uses the summary as the format argument of a string resource, loaded through the
                // text view's context.
                summaryText.context.getString(2131821503, summary)
            }
        }

        if (dirtyFlags and 1792L != 0L) {
            CompoundButtonBindingAdapter.setChecked(firstSwitch, firstSwitchIsChecked)
        }

        if (dirtyFlags and 1600L != 0L) {
            CompoundButtonBindingAdapter.setChecked(secondSwitch, secondSwitchIsChecked)
        }

        // Visibility of the second switch has its own bit (8), separate from its checked state
        // (64), so either one can change without rewriting the other.
        if (dirtyFlags and 1544L != 0L) {
            secondSwitch.visibility = secondSwitchVisibility
        }
    }

    /**
     * Returns true while any bit is set, including the 1024 that invalidateAll leaves before the
     * first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (vb2Dirty != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than OR-ing into it, because 1024 alone is part of every
            // guard mask.
            vb2Dirty = 1024
        }
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings, and each
     * case marks the matching bit. An unknown id returns false, so no rebind follows.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelSectionFourVisible(value as MediatorLiveData<*>, fieldId)
            1 -> onChangeViewModelSectionOneVisible(value as MediatorLiveData<*>, fieldId)
            2 -> onChangeViewModelSectionThreeVisible(value as MediatorLiveData<*>, fieldId)
            3 -> onChangeViewModelSecondSwitchVisible(value as MediatorLiveData<*>, fieldId)
            4 -> onChangeViewModelContainerVisible(value as MutableLiveData<*>, fieldId)
            5 -> onChangeViewModelMessageConfig(value as MutableLiveData<*>, fieldId)
            6 -> onChangeViewModelSecondSwitchChecked(value as MutableLiveData<*>, fieldId)
            7 -> onChangeViewModelSectionTwoVisible(value as MediatorLiveData<*>, fieldId)
            8 -> onChangeViewModelFirstSwitchChecked(value as MutableLiveData<*>, fieldId)
            else -> false
        }
    }

    /**
     * Only a BR._all notification sets bit 1; any other fieldId returns false and leaves the mask
     * unchanged. Each handler below follows the same rule with its own bit.
     */
    private fun onChangeViewModelSectionFourVisible(value: MediatorLiveData<*>, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 1
        }
        return true
    }

    private fun onChangeViewModelSectionOneVisible(value: MediatorLiveData<*>, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 2
        }
        return true
    }

    private fun onChangeViewModelSectionThreeVisible(value: MediatorLiveData<*>, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 4
        }
        return true
    }

    private fun onChangeViewModelSecondSwitchVisible(value: MediatorLiveData<*>, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 8
        }
        return true
    }

    /**
     * Unlike the visibility sources above it, the container source is cast to MutableLiveData.
     */
    private fun onChangeViewModelContainerVisible(
        value: MutableLiveData<*>,
        fieldId: Int
    ): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 16
        }
        return true
    }

    private fun onChangeViewModelMessageConfig(
        value: MutableLiveData<*>,
        fieldId: Int
    ): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 32
        }
        return true
    }

    private fun onChangeViewModelSecondSwitchChecked(
        value: MutableLiveData<*>,
        fieldId: Int
    ): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 64
        }
        return true
    }

    private fun onChangeViewModelSectionTwoVisible(
        value: MediatorLiveData<*>,
        fieldId: Int
    ): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 128
        }
        return true
    }

    private fun onChangeViewModelFirstSwitchChecked(
        value: MutableLiveData<*>,
        fieldId: Int
    ): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            vb2Dirty = vb2Dirty or 256
        }
        return true
    }

    /**
     * The field is stored before bit 512 is set, so the next executeBindings reads the new view
     * model. Because 512 is in every source's mask, all nine LiveData are re-fetched and
     * re-registered from it, and the summary is refreshed as well.
     */
    override fun setMessageConfigViewModel(viewModel: MessageConfigViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            vb2Dirty = vb2Dirty or 512L
        }
        notifyPropertyChanged(50)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Id 50 is the same id passed to notifyPropertyChanged in the setter. Any other id returns
        // false and stores nothing.
        if (variableId == 50) {
            setMessageConfigViewModel(variable as MessageConfigViewModel?)
            return true
        }
        return false
    }
}
