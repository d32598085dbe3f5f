/*
 * Keeps the views of one scan-result row in step with a ScanResultItem view model, three LiveData
 * inputs and a ScanBoxFragment. Setters and LiveData change callbacks OR a bit into mDirtyFlags
 * under the object's lock and request a rebind. executeBindings then takes and clears the flags,
 * recomputes only the values whose masks meet those bits, and writes them to the views. The result
 * state sets which labels show and the row's alpha, while mVisibleData and mEnabledData set the
 * enabled state, checkbox visibility and divider. Clicks reach the fragment through
 * _internalCallbackOnClick, and checkbox toggles reach the view model through CheckBoxListener.
 */
package app.databinding

import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.os.Build
import android.text.format.DateUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import app.utils.CommonUtils
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.scan.ScanResult2
import com.obvovan.mfc.ralvirex.model.scan.ScanResultState
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment
import com.obvovan.mfc.ralvirex.view.scan.ScanResultOrderTypeMapping
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType
import com.google.android.material.checkbox.MaterialCheckBox
import java.io.File

/**
 * Binds one scan result row. Each bit of mDirtyFlags marks one changed input: 0x1 mVisibleData, 0x2
 * viewModel.selected, 0x4 mOrderTypeData, 0x8 viewModel.result, 0x10 mEnabledData, 0x20
 * viewModel.enabled, 0x40 the view model, 0x80 the fragment and 0x100 a full invalidate.
 */
class ScanResultItemBinding : ScanResultOrderBinding, OnClickListener.Listener {
    // views
    val rootLayout: FrameLayout
    val containerLayout: ConstraintLayout?
    val dateLabel: AppCompatTextView?
    val checkBox: MaterialCheckBox?
    val divider: View?
    val progressBar: ProgressBar?
    val sizeLabel: AppCompatTextView?
    val statusLabel: AppCompatTextView?

    // listeners
    val mCallback1: OnClickListener?
    val mCallback2: OnClickListener?
    val mCallback3: CheckBoxListener?

    // internal
    var mDirtyFlags: Long = -0x1

    /**
     * mapBindings walks the view tree into a 15-slot array, using sViewsWithIds to collect views
     * by id as well as by binding tag, and hands that array to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            15,
            null,
            sViewsWithIds
        )
    )

    /**
     * Indices 6, 12, 7, 13, 11 and 4 go to the parent's view fields and the other indices to this
     * class's fields. Each cast view then has its tag cleared, so the binding tags found during
     * mapping do not stay on the views.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        (bindings[6] as AppCompatTextView?),
        (bindings[12] as AppCompatImageView?),
        (bindings[7] as AppCompatTextView?),
        (bindings[13] as AppCompatImageButton?),
        (bindings[11] as AppCompatTextView?),
        (bindings[4] as AppCompatImageView?)
    ) {
        this.titleText!!.setTag(null)
        this.iconImage!!.setTag(null)
        this.subtitleText!!.setTag(null)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        containerLayout = bindings[1] as ConstraintLayout
        containerLayout.setTag(null)
        dateLabel = bindings[10] as AppCompatTextView?
        dateLabel!!.setTag(null)
        checkBox = bindings[2] as MaterialCheckBox?
        checkBox!!.setTag(null)
        divider = bindings[3] as View
        divider.setTag(null)
        progressBar = bindings[5] as ProgressBar
        progressBar.setTag(null)
        sizeLabel = bindings[8] as AppCompatTextView?
        sizeLabel!!.setTag(null)
        statusLabel = bindings[9] as AppCompatTextView?
        statusLabel!!.setTag(null)
        this.actionButton!!.setTag(null)
        this.valueText!!.setTag(null)
        this.badgeImage!!.setTag(null)
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root)

        // listeners
        mCallback3 = CheckBoxListener()

        // The ids cross the field names: mCallback1 carries id 2, which opens the item menu, and
        // mCallback2 carries id 1, which selects the item. _internalCallbackOnClick switches on
        // these ids.
        mCallback1 = OnClickListener(this, 2)
        mCallback2 = OnClickListener(this, 1)

        // Replaces the all-ones start value with just 0x100 and schedules the first pass, which is
        // the only kind of pass that attaches the click and checkbox listeners.
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are taken and cleared under the same lock the setters use. A change arriving
        // during the pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        // Inputs are read once into locals; mVisibleData, mOrderTypeData and mEnabledData are held
        // here as checked, orderType and selected.
        val viewModel: ScanResultItem? = this.mViewModel
        val checked: LiveData<Boolean?>? = mVisibleData
        val orderType: LiveData<ScanResultOrderType?>? = mOrderTypeData
        val selected: LiveData<Boolean?>? = mEnabledData

        // The defaults are false, 0f, null or 0, and 0 equals View.VISIBLE. Each value is written
        // to a view only under the same mask that computed it, so a default is never applied by
        // mistake.
        var statusAlpha = 0f
        var result: ScanResult2? = null
        var resultData: LiveData<*>? = null
        var state: ScanResultState? = null
        var retStatusMsg: String? = null
        var retLableText: String? = null
        var retName: String? = null
        var iconUri: File? = null
        var expireText: String? = null
        var selectedChecked = false
        var notDownloaded = false
        var sizeVisibility = 0
        var progressVisibility = 0
        var iconVisibility = 0
        var subtitleVisibility = 0
        var dateVisibility = 0
        var statusVisibility = 0

        // 0x17e covers every input except mVisibleData and the fragment, which are the values read
        // from the view model.
        if ((dirtyFlags and 0x17eL) != 0L) {
            if ((dirtyFlags and 0x142L) != 0L) {
                // This is read through the view model on each pass and registered in slot 1, so a
                // later write to it sets bit 0x2. A null view model or null value unboxes to
                // false.
                val checkedData = viewModel?.selected
                updateLiveDataRegistration(1, checkedData)
                selectedChecked = ViewDataBinding.safeUnbox(checkedData?.value)
            }
            if ((dirtyFlags and 0x158L) != 0L) {
                // Registering in slot 3 observes the current result LiveData and replaces whatever
                // that slot held before, so swapping the view model moves the observation with it.
                resultData = viewModel?.result
                updateLiveDataRegistration(3, resultData)
                result = resultData?.value as ScanResult2?
                if ((dirtyFlags and 0x148L) != 0L) {
                    // With a null result the label, name and thumbnail stay null, which clears
                    // both texts and the badge image.
                    if (result != null) {
                        retLableText = result.label
                        retName = result.modelName
                        iconUri = result.thumbnail
                    }
                    val error = result?.error
                    // The status text is the message of CommonUtils.executeRequest applied to the
                    // error, falling back to an empty string when that message is null.
                    retStatusMsg = if (error != null) {
                        CommonUtils.executeRequest(error).message ?: ""
                    } else {
                        ""
                    }
                }

                // A null result gives a null state, which matches no case. Every state-driven view
                // then turns INVISIBLE and alpha stays 1.0.
                state = result?.state
                if ((dirtyFlags and 0x148L) != 0L) {
                    val downloaded = state == ScanResultState.DOWNLOADED
                    val downloading = state == ScanResultState.DOWNLOADING
                    val isError = state == ScanResultState.ERROR
                    val expired = state == ScanResultState.EXPIRED
                    if ((dirtyFlags and 0x148L) != 0L) {
                        // These bits above 0x1ff live only in the local copy of the flags and
                        // record which branch each state took.
                        dirtyFlags = if (downloaded) (dirtyFlags or 0x4000L) else (dirtyFlags or 0x2000L)
                    }
                    if ((dirtyFlags and 0x148L) != 0L) {
                        dirtyFlags = if (downloading) (dirtyFlags or 0x1100000L) else (dirtyFlags or 0x880000L)
                    }
                    if ((dirtyFlags and 0x148L) != 0L) {
                        dirtyFlags = if (isError) (dirtyFlags or 0x1000L) else (dirtyFlags or 0x800L)
                    }
                    if ((dirtyFlags and 0x148L) != 0L) {
                        dirtyFlags = if (expired) (dirtyFlags or 0x40000L) else (dirtyFlags or 0x20000L)
                    }
                    // Each state shows one view. DOWNLOADED shows the subtitle, DOWNLOADING shows
                    // the progress bar and sets 0.3 alpha on six views, ERROR shows the status
                    // label and EXPIRED shows the size label.
                    subtitleVisibility = if (downloaded) View.VISIBLE else View.INVISIBLE
                    progressVisibility = if (downloading) View.VISIBLE else View.INVISIBLE
                    statusAlpha = if (downloading) 0.3f else 1.0f
                    statusVisibility = if (isError) View.VISIBLE else View.INVISIBLE
                    sizeVisibility = if (expired) View.VISIBLE else View.INVISIBLE
                }

                // NOT_DOWNLOADED is also computed when only bit 0x10 is dirty, because the divider
                // below depends on it together with mEnabledData.
                notDownloaded = state == ScanResultState.NOT_DOWNLOADED
                if ((dirtyFlags and 0x148L) != 0L) {
                    dirtyFlags = if ((notDownloaded)) (dirtyFlags or 0x400L) else (dirtyFlags or 0x200L)
                }
                if ((dirtyFlags and 0x158L) != 0L) {
                    // Bit 0x10000000 marks a NOT_DOWNLOADED row and gates the divider step further
                    // down.
                    dirtyFlags = if ((notDownloaded)) (dirtyFlags or 0x10000000L) else (dirtyFlags or 0x8000000L)
                }

                // The date label shows only for NOT_DOWNLOADED rows. The 0 fallback is never
                // written, because the label's visibility is set only under 0x148.
                dateVisibility = if ((dirtyFlags and 0x148L) != 0L) {
                    if (notDownloaded) View.VISIBLE else View.INVISIBLE
                } else {
                    0
                }
            }

            if ((dirtyFlags and 0x140L) != 0L) {
                val context = root.context
                // The result is read directly and not registered, so only a new view model or a
                // full invalidate refreshes this text. A null result or null expireDate yields an
                // empty string.
                val expireDate = (viewModel?.result?.value as ScanResult2?)?.expireDate
                expireText = if (expireDate != null) {
                    val formatted = DateUtils.formatDateTime(context, expireDate.time, 131093)
                    context.getString(R.string.scan_box_expires) + " " + formatted
                } else {
                    ""
                }
            }

            if ((dirtyFlags and 0x160L) != 0L) {
                // This is registered in slot 5 so its changes set bit 0x20. True shows iconImage;
                // false or null leaves it INVISIBLE, still taking space.
                val showIconData = viewModel?.enabled
                updateLiveDataRegistration(5, showIconData)
                val showIcon = ViewDataBinding.safeUnbox(showIconData?.value)
                if ((dirtyFlags and 0x160L) != 0L) {
                    dirtyFlags = if (showIcon) (dirtyFlags or 0x10000L) else (dirtyFlags or 0x8000L)
                }
                iconVisibility = if (showIcon) View.VISIBLE else View.INVISIBLE
            }
        }

        var isEnabled = false
        if ((dirtyFlags and 0x149L) != 0L) {
            // mVisibleData, held in the local checked, decides whether the row is enabled, and a
            // null LiveData or value reads as false. True also sets bit 0x400000, which gates
            // contentEnabled below.
            isEnabled = ViewDataBinding.safeUnbox(checked?.value)
            if ((dirtyFlags and 0x149L) != 0L) {
                dirtyFlags = if (isEnabled) (dirtyFlags or 0x400000L) else (dirtyFlags or 0x200000L)
            }
        }

        var valueText: String? = null
        if ((dirtyFlags and 0x144L) != 0L) {
            val type = orderType?.value
            val context = root.context
            // case index of the order type: 1 and 2 show the size, 9 and 10 the modified date
            val orderCase = if (type == null) {
                -1
            } else {
                ScanResultOrderTypeMapping.`$SwitchMap$com$brother$mfc$ralvirex$viewmodel$scan$ScanResultOrderType`[type.ordinal]
            }
            valueText = if (orderCase == 1 || orderCase == 2) {
                if (viewModel != null) {
                    val item = viewModel.result.value as ScanResult2?
                    if (item != null) {
                        // Sizes step down at most twice, only when above 1024, using integer
                        // division. For example, 5000000 becomes 4882 kb and then 4 mb, while
                        // exactly 1024 stays "1024 bytes".
                        var fileSize = item.dataSize
                        var unit = "bytes"
                        if (fileSize > 1024L) {
                            fileSize /= 1024L
                            unit = "kb"
                        }
                        if (fileSize > 1024L) {
                            fileSize /= 1024L
                            unit = "mb"
                        }
                        "$fileSize $unit"
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else if (orderCase == 9 || orderCase == 10) {
                // A missing view model, result or date gives an empty value text.
                val modifiedDate = (viewModel?.result?.value as ScanResult2?)?.modifiedDate
                if (modifiedDate != null) {
                    DateUtils.formatDateTime(context, modifiedDate.time, 131093)
                } else {
                    ""
                }
            } else {
                // Any other order case, including -1 for a null order type, shows the scanned
                // date.
                val scanDate = (viewModel?.result?.value as ScanResult2?)?.scannedDate
                if (scanDate != null) {
                    DateUtils.formatDateTime(context, scanDate.time, 131093)
                } else {
                    ""
                }
            }
        }

        var selectedValue: Boolean? = null
        var checkVisibility = 0
        if ((dirtyFlags and 0x110L) != 0L) {
            // mEnabledData, held in the local selected, shows the checkbox when true and makes it
            // GONE otherwise. The raw value is kept for the divider step.
            selectedValue = selected?.value
            val isSelected = ViewDataBinding.safeUnbox(selectedValue)
            if ((dirtyFlags and 0x110L) != 0L) {
                dirtyFlags = if (isSelected) (dirtyFlags or 0x4000000L) else (dirtyFlags or 0x2000000L)
            }
            checkVisibility = if (isSelected) View.VISIBLE else View.GONE
        }

        var contentEnabled = false
        // This runs only when the row is enabled. It fetches and re-registers the result in slot
        // 3, then enables the content unless the state is DOWNLOADING. A null result falls back to
        // the state read earlier, and a null state counts as enabled.
        if ((dirtyFlags and 0x400000L) != 0L) {
            if (viewModel != null) {
                resultData = viewModel.result
            }
            updateLiveDataRegistration(3, resultData)
            if (resultData != null) {
                result = resultData.value as ScanResult2?
            }
            contentEnabled = (if (result != null) result.state else state) != ScanResultState.DOWNLOADING
        }

        var dividerShown = false
        if ((dirtyFlags and 0x10000000L) != 0L) {
            // Reads mEnabledData again, falling back to the value saved above when the LiveData is
            // null. The divider is wanted only while that value is false.
            val isSelected = ViewDataBinding.safeUnbox(if (selected != null) selected.value else selectedValue)
            if ((dirtyFlags and 0x110L) != 0L) {
                dirtyFlags = if (isSelected) (dirtyFlags or 0x4000000L) else (dirtyFlags or 0x2000000L)
            }
            dividerShown = !isSelected
        }

        // In effect, contentEnabled is isEnabled and state != DOWNLOADING. For example, an enabled
        // row that is downloading keeps its root enabled but disables the container, checkbox and
        // action button.
        if ((dirtyFlags and 0x149L) == 0L || !isEnabled) {
            contentEnabled = false
        }

        var dividerVisibility = 0
        if ((dirtyFlags and 0x158L) != 0L) {
            // For example, NOT_DOWNLOADED with mEnabledData false shows the divider, while any
            // other state, or mEnabledData true, makes it GONE.
            if (!notDownloaded) {
                dividerShown = false
            }
            if ((dirtyFlags and 0x158L) != 0L) {
                dirtyFlags = if (dividerShown) (dirtyFlags or 0x40000000L) else (dirtyFlags or 0x20000000L)
            }
            dividerVisibility = if (dividerShown) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x148L) != 0L) {
            // Alpha goes to titleText, iconImage, subtitleText, actionButton, valueText and
            // badgeImage together, so the whole row dims while downloading.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                titleText.setAlpha(statusAlpha)
                iconImage.setAlpha(statusAlpha)
                subtitleText.setAlpha(statusAlpha)
                actionButton.setAlpha(statusAlpha)
                this.valueText.setAlpha(statusAlpha)
                badgeImage.setAlpha(statusAlpha)
            }

            TextViewBindingAdapter.setText(titleText, retName)
            TextViewBindingAdapter.setText(subtitleText, retLableText)
            subtitleText.setVisibility(subtitleVisibility)
            dateLabel!!.setVisibility(dateVisibility)
            progressBar!!.setVisibility(progressVisibility)
            sizeLabel!!.setVisibility(sizeVisibility)
            TextViewBindingAdapter.setText(statusLabel, retStatusMsg)
            statusLabel!!.setVisibility(statusVisibility)

            val badge = badgeImage
            // The thumbnail file is decoded synchronously inside executeBindings on every pass
            // where any bit of 0x148 is dirty.
            if (iconUri == null) {
                badge.setImageDrawable(null)
            } else {
                try {
                    // ImageDecoder is available from API 28. Older versions use BitmapFactory,
                    // which returns null rather than throwing on an unreadable file, so the image
                    // is cleared in that case too.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        badge.setImageBitmap(ImageDecoder.decodeBitmap(ImageDecoder.createSource(iconUri)))
                    } else {
                        badge.setImageBitmap(BitmapFactory.decodeFile(iconUri.path))
                    }
                } catch (e: Exception) {
                    // A decode failure prints the trace and clears the badge, so the image shown
                    // before the failure does not remain.
                    e.printStackTrace()
                    badge.setImageDrawable(null)
                }
            }
        }

        if ((dirtyFlags and 0x160L) != 0L) {
            iconImage.setVisibility(iconVisibility)
        }
        if ((dirtyFlags and 0x101L) != 0L) {
            // The root follows only mVisibleData (bit 0x1) and full invalidates.
            rootLayout.setEnabled(isEnabled)
        }
        if ((dirtyFlags and 0x149L) != 0L) {
            // These three follow contentEnabled, so they track mVisibleData, the view model and
            // the result state.
            containerLayout!!.setEnabled(contentEnabled)
            checkBox!!.setEnabled(contentEnabled)
            actionButton.setEnabled(contentEnabled)
        }
        if ((dirtyFlags and 0x100L) != 0L) {
            // Listeners are attached only on a full invalidate. Each callback reads mViewModel and
            // mResultAdapter when it fires, so later setter calls do not need to reattach them.
            containerLayout!!.setOnClickListener(mCallback2)
            CompoundButtonBindingAdapter.setListeners(checkBox, null, mCallback3)
            actionButton.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 0x140L) != 0L) {
            TextViewBindingAdapter.setText(dateLabel, expireText)
        }
        if ((dirtyFlags and 0x110L) != 0L) {
            checkBox!!.setVisibility(checkVisibility)
        }
        if ((dirtyFlags and 0x142L) != 0L) {
            // The checked state comes from viewModel.selected, not mEnabledData; mEnabledData only
            // sets whether the box is visible.
            CompoundButtonBindingAdapter.setChecked(checkBox, selectedChecked)
        }
        if ((dirtyFlags and 0x158L) != 0L) {
            divider!!.setVisibility(dividerVisibility)
        }
        if ((dirtyFlags and 0x144L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, valueText)
        }
    }

    /**
     * Returns true while any bit is set, including the all-ones start value or the 0x100 set by
     * invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. 0x100 alone is enough because every mask tested
            // against the taken flags in executeBindings includes it.
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId values are the registration slots used by updateLiveDataRegistration: 0
     * mVisibleData, 1 viewModel.checked, 2 mOrderTypeData, 3 viewModel.result, 4 mEnabledData and 5
     * viewModel.enabled.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Each slot maps to one bit: slot n sets bit 1 shl n, so slot 3 (viewModel.result) sets
        // 0x8. Unknown slots return false.
        when (localFieldId) {
            0 -> {
                return onChangeChecked(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelChecked(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeOrderType(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelResult(`object` as MutableLiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeSelected(`object` as LiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelCheckError(`object` as MutableLiveData<*>?, fieldId)
            }
            else -> {
                return false
            }
        }
    }

    private fun onChangeChecked(`object`: LiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 marks the change; any other id returns false and leaves the flags
        // unchanged. A true result lets the base class schedule the rebind, and the five handlers
        // below follow the same pattern.
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 1)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x2 feeds selectedChecked and so only the checkbox's checked state.
     */
    private fun onChangeViewModelChecked(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 2)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x4 only recomputes the value text.
     */
    private fun onChangeOrderType(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 4)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x8 refreshes the texts, state visibilities, alpha, badge, enabled states and divider.
     */
    private fun onChangeViewModelResult(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 8)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x10 refreshes checkbox visibility and the divider.
     */
    private fun onChangeSelected(`object`: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 16)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x20 only updates iconImage visibility.
     */
    private fun onChangeViewModelCheckError(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = (mDirtyFlags or 32)
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x80 appears in no mask in executeBindings, so a new fragment changes no view. Clicks
     * read mResultAdapter at the moment they happen.
     */
    override fun setFragment(fragment: ScanBoxFragment?) {
        mResultAdapter = fragment
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 128)
        }
        // The property ids passed to notifyPropertyChanged match the ids setVariable accepts: 6
        // here, and 11, 12, 46 and 50 in the other setters.
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * The LiveData passed here is stored as mEnabledData under slot 4 and bit 0x10. It controls
     * checkbox visibility and the divider.
     */
    override fun setEnabled(enabled: LiveData<Boolean?>?) {
        // Registering before storing replaces any earlier LiveData in slot 4, so only the newest
        // one can set bit 0x10.
        updateLiveDataRegistration(4, enabled)
        this.mEnabledData = enabled
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 16)
        }
        notifyPropertyChanged(11)
        requestRebind()
    }

    /**
     * The LiveData passed here is stored as mVisibleData under slot 0 and bit 0x1. It drives
     * isEnabled.
     */
    override fun setVisible(visible: LiveData<Boolean?>?) {
        updateLiveDataRegistration(0, visible)
        this.mVisibleData = visible
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 1)
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun setOrderType(orderType: LiveData<ScanResultOrderType?>?) {
        // This follows the same register, store, flag and rebind order as the other LiveData
        // setters.
        updateLiveDataRegistration(2, orderType)
        this.mOrderTypeData = orderType
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 4)
        }
        notifyPropertyChanged(46)
        requestRebind()
    }

    override fun setScanViewModel(viewModel: ScanResultItem?) {
        // The view model's own LiveData are not registered here. executeBindings registers
        // selected, result and enabled in slots 1, 3 and 5 when bit 0x40 makes it reread them.
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = (mDirtyFlags or 64)
        }
        notifyPropertyChanged(50)
        requestRebind()
    }


    /**
     * With no fragment or no view model set, clicks do nothing.
     */
    override fun _internalCallbackOnClick(callbackId: Int, callbackArg_0: View?) {
        // Both branches read the current view model and fragment at click time, not values
        // captured at bind time.
        when (callbackId) {
            1 -> {
                val vm = mViewModel
                val listener = mResultAdapter
                if (listener != null && vm != null) {
                    listener.onItemSelected(vm)
                }
            }
            2 -> {
                val v = actionButton
                val vm = mViewModel
                val listener = mResultAdapter
                if (listener != null && vm != null) {
                    // Passes actionButton itself rather than callbackArg_0.
                    listener.onItemMenuClick(vm, v)

                }
            }
            else -> {
                return
            }
        }
    }

    /**
     * Writes the checkbox state back into viewModel.selected. Because that LiveData is registered
     * in slot 1, the write sets bit 0x2, and the next pass sets the box to the value it already
     * holds.
     */
    inner class CheckBoxListener : InverseBindingListener {
        override fun onChange() {
            // Runs when the box is toggled. A null view model or a null selected LiveData drops
            // the new value.
            val checked = checkBox!!.isChecked
            val viewModel = this@ScanResultItemBinding.mViewModel
            if (viewModel != null) {
                val source = viewModel.selected
                if (source != null) {
                    source.value = checked
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            // Maps valueText's id to slot 14 so that mapBindings also collects that view by id.
            sViewsWithIds.put(R.id.valueText, 14)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Dispatches by variable id to the typed setter, and an unknown id returns false. The
        // casts throw ClassCastException for a non-null value of the wrong class, though the
        // LiveData type arguments are not checked.
        if (variableId == 6) {
            setFragment(variable as ScanBoxFragment?)
            return true
        }
        if (variableId == 11) {
            setEnabled(variable as LiveData<Boolean?>?)
            return true
        }
        if (variableId == 12) {
            setVisible(variable as LiveData<Boolean?>?)
            return true
        }
        if (variableId == 46) {
            setOrderType(variable as LiveData<ScanResultOrderType?>?)
            return true
        }
        if (variableId == 50) {
            setScanViewModel(variable as ScanResultItem?)
            return true
        }
        return false
    }
}
