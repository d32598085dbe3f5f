/*
 * Binds a manual device search screen, where an IP address is typed and searched for, to a
 * DeviceManualSearchViewModel through nine LiveData fields. Field changes, a new view model or a
 * full invalidation each set a bit in _dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-reads only the affected LiveData, re-registers observers and pushes
 * the derived values into the views. Text typed into the address field flows back into the view
 * model's ipAddress through IpAddressWatcher. A tap on the connect button runs
 * _internalCallbackOnClick, which checks the address and starts a device search.
 */
package app.databinding

import com.obvovan.mfc.ralvirex.view.binding.setDeviceImage
import com.obvovan.mfc.ralvirex.view.binding.bindDevice
import analytics.AnalyticsTracker
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.errors3.ErrorDialogInfo
import org.koin.core.context.GlobalContext

/**
 * The private constructor receives the view array already filled by mapBindings and passes the
 * typed slots for the inherited views to the superclass. Slots 0, 2, 4, 9 and 11 are picked up in
 * init.
 */
class DeviceManualSearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : DeviceManualSearchBinding(
    bindingComponent,
    view,
    bindings[3] as AppCompatButton,
    bindings[1] as TextInputLayout,
    bindings[5] as AppCompatImageView,
    bindings[10] as ProgressBar,
    bindings[6] as AppCompatTextView,
    bindings[8] as AppCompatTextView,
    bindings[7] as AppCompatTextView
), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated tree into a 13-slot array, so the highest slot that can be
     * filled is 12. sViewsWithIds adds views found by resource id to the tagged ones.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 13, null, sViewsWithIds)
    )

    // data
    val ipAddressWatcher: InverseBindingListener = IpAddressWatcher()

    // bits 0x1-0x100: view model live data, 0x200: view model, 0x400: full rebind
    var _dirtyFlags = -0x1L

    // views
    val _searchContainer: LinearLayoutCompat
    /**
     * Slot 2. Its text is written from ipAddress and read back by IpAddressWatcher.
     */
    val _ipAddressInput: TextInputEditText
    /**
     * Slot 4. Its visibility follows whether a device is selected, and its enabled state follows
     * registerEnabled.
     */
    val _searchButtonContainer: FrameLayout
    /**
     * Slot 9, shown only while selectEnabled is false.
     */
    val _statusText: AppCompatTextView
    /**
     * A single instance is reused across rebinds and attached to connectButton on full rebinds
     * only.
     */
    val searchClickListener: OnClickListener

    /**
     * Clearing each view's tag after it has been mapped lets the framework tell these views from
     * ones still waiting to be bound.
     */
    init {
        connectButton.setTag(null)
        addressLayout.setTag(null)
        statusImage.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        _searchContainer = bindings[11] as LinearLayoutCompat
        _searchContainer.setTag(null)
        _ipAddressInput = bindings[2] as TextInputEditText
        _ipAddressInput.setTag(null)
        _searchButtonContainer = bindings[4] as FrameLayout
        _searchButtonContainer.setTag(null)
        _statusText = bindings[9] as AppCompatTextView
        _statusText.setTag(null)
        progressBar.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        hintText.setTag(null)
        setRootTag(view)
        // The id 1 is handed to OnClickListener along with this binding as the callback target.
        searchClickListener = OnClickListener(this, 1)
        // This sets only bit 0x400, so the first executeBindings passes every 0x6xx mask and reads
        // all nine LiveData.
        invalidateAll()
    }

    /**
     * Returns true while any dirty bit is set, meaning some change has not yet reached the views.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Bit 0x200 appears in every read mask in executeBindings, so a new view model makes all nine
     * LiveData be re-read and re-registered against it.
     */
    override fun setViewModel(viewModel: DeviceManualSearchViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            _dirtyFlags = _dirtyFlags or 0x200L
        }
        // 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50)
        requestRebind()
    }

    /**
     * This replaces the flags rather than adding to them, but 0x400 alone already selects every
     * read and write step, so no pending bit is lost.
     */
    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x400L
        }
        requestRebind()
    }

    /**
     * Local field ids 0 to 8 match the slots given to updateLiveDataRegistration, and each sets
     * bit 1 shl id, for example id 5 (error) sets 0x20. Only fieldId 0 counts. Any other pair
     * returns false and schedules nothing.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x1L
                }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x2L
                }
                return true
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x4L
                }
                return true
            }
            3 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x8L
                }
                return true
            }
            4 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x10L
                }
                return true
            }
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x20L
                }
                return true
            }
            6 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x40L
                }
                return true
            }
            7 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x80L
                }
                return true
            }
            8 -> if (fieldId == 0) {
                synchronized(this) {
                    _dirtyFlags = _dirtyFlags or 0x100L
                }
                return true
            }
        }
        // Returning false tells the caller that this change needs no rebind.
        return false
    }

    /**
     * Each block below reads a LiveData when its own bit, 0x200 or 0x400 is set. For example, the
     * mask 0x604 is 0x400, 0x200 and 0x4 (registerEnabled). The same mask then gates the matching
     * view update, so an unrelated change leaves that view untouched.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0x0L
        }
        // When the view model is null, every LiveData stays null, the Boolean values unbox to
        // false and the strings stay null. Views then show those defaults while the observers are
        // unregistered.
        val viewModel: DeviceManualSearchViewModel? = this.viewModel
        var addressLayoutEnabled = false
        var statusTextVisibility = View.VISIBLE
        var errorMessage: String? = null
        var searchContainerVisibility = View.VISIBLE
        var progressBarVisibility = View.VISIBLE
        var address: String? = null
        var location: String? = null
        var connectButtonEnabled = false
        var ipAddress: String? = null
        var selectedDevice: Device? = null
        var addressTextVisibility = View.VISIBLE
        var searchButtonContainerVisibility = View.VISIBLE
        var searchButtonContainerEnabled = false
        var locationTextVisibility = View.VISIBLE
        // 0x7ff covers the nine field bits together with 0x200 and 0x400.
        if (dirtyFlags and 0x7ffL != 0L) {
            if (dirtyFlags and 0x601L != 0L) {
                var liveData: LiveData<*>? = null
                if (viewModel != null) {
                    liveData = viewModel.detecting
                }
                // Slot 0 makes later changes to detecting come back through onFieldChange as local
                // field id 0.
                updateLiveDataRegistration(0, liveData)
                // safeUnbox turns a null Boolean into false, so the address layout is enabled
                // until detecting is explicitly true.
                addressLayoutEnabled = !safeUnbox(
                    (if (liveData != null) liveData.value else null) as Boolean?
                )
            }
            if (dirtyFlags and 0x602L != 0L) {
                var liveData1: LiveData<*>? = null
                if (viewModel != null) {
                    liveData1 = viewModel.selectEnabled
                }
                updateLiveDataRegistration(1, liveData1)
                // Below, selectEnabled true hides _statusText and shows subtitleText. False does
                // the reverse, so exactly one of the two is visible.
                val selectEnabled = safeUnbox(
                    (if (liveData1 != null) liveData1.value else null) as Boolean?
                )
                if (dirtyFlags and 0x602L != 0L) {
                    dirtyFlags = if (selectEnabled) {
                        dirtyFlags or 0x101000L
                    } else {
                        dirtyFlags or 0x80800L
                    }
                }
                // These visibility values are computed only when this block runs, and they are
                // applied under the same 0x602 mask.
                statusTextVisibility = if (selectEnabled) View.GONE else View.VISIBLE
                addressTextVisibility = if (selectEnabled) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x604L != 0L) {
                var liveData2: LiveData<*>? = null
                if (viewModel != null) {
                    liveData2 = viewModel.registerEnabled
                }
                updateLiveDataRegistration(2, liveData2)
                // This value later enables _searchButtonContainer, not the connect button.
                searchButtonContainerEnabled = safeUnbox(
                    (if (liveData2 != null) liveData2.value else null) as Boolean?
                )
            }
            if (dirtyFlags and 0x608L != 0L) {
                var liveData3: LiveData<*>? = null
                if (viewModel != null) {
                    liveData3 = viewModel.ipInputEnabled
                }
                updateLiveDataRegistration(3, liveData3)
                // The connect button's enabled state comes from ipInputEnabled.
                connectButtonEnabled = safeUnbox(
                    (if (liveData3 != null) liveData3.value else null) as Boolean?
                )
            }
            if (dirtyFlags and 0x610L != 0L) {
                var liveData4: LiveData<*>? = null
                if (viewModel != null) {
                    liveData4 = viewModel.ipAddress
                }
                updateLiveDataRegistration(4, liveData4)
                // A null LiveData or a null value both give a null text.
                if (liveData4 != null) {
                    ipAddress = liveData4.value as String?
                } else {
                    ipAddress = null
                }
            }
            if (dirtyFlags and 0x620L != 0L) {
                var liveData5: LiveData<*>? = null
                if (viewModel != null) {
                    liveData5 = viewModel.error
                }
                updateLiveDataRegistration(5, liveData5)
                val error: ErrorDialogInfo?
                if (liveData5 != null) {
                    error = liveData5.value as ErrorDialogInfo?
                } else {
                    error = null
                }
                // With no error, errorMessage stays null, and setError(null) then removes any
                // error already shown on addressLayout.
                if (error != null) {
                    errorMessage = error.message
                }
            }
            if (dirtyFlags and 0x640L != 0L) {
                var liveData6: LiveData<*>? = null
                if (viewModel != null) {
                    liveData6 = viewModel.loading
                }
                updateLiveDataRegistration(6, liveData6)
                val loading = safeUnbox(
                    (if (liveData6 != null) liveData6.value else null) as Boolean?
                )
                if (dirtyFlags and 0x640L != 0L) {
                    dirtyFlags = if (loading) {
                        dirtyFlags or 0x10000L
                    } else {
                        dirtyFlags or 0x8000L
                    }
                }
                // The container is VISIBLE while loading is true and INVISIBLE otherwise, so it
                // still takes up layout space.
                searchContainerVisibility = if (loading) View.VISIBLE else View.INVISIBLE
            }
            if (dirtyFlags and 0x680L != 0L) {
                var liveData7: LiveData<*>? = null
                if (viewModel != null) {
                    liveData7 = viewModel.registered
                }
                updateLiveDataRegistration(7, liveData7)
                val registered = safeUnbox(
                    (if (liveData7 != null) liveData7.value else null) as Boolean?
                )
                if (dirtyFlags and 0x680L != 0L) {
                    dirtyFlags = if (registered) {
                        dirtyFlags or 0x400000L
                    } else {
                        dirtyFlags or 0x200000L
                    }
                }
                // The progress bar is VISIBLE only while registered is true.
                progressBarVisibility = if (registered) View.VISIBLE else View.INVISIBLE
            }
            if (dirtyFlags and 0x700L != 0L) {
                var liveData8: LiveData<*>? = null
                if (viewModel != null) {
                    liveData8 = viewModel.selectedDevice
                }
                updateLiveDataRegistration(8, liveData8)
                if (liveData8 != null) {
                    selectedDevice = liveData8.value as Device?
                } else {
                    selectedDevice = null
                }
                // Without a selected device, both texts become null, and the image and title
                // adapters receive null too.
                if (selectedDevice != null) {
                    address = selectedDevice.connector.address
                    location = selectedDevice.sysLocation
                } else {
                    location = null
                    address = null
                }
                val hasDevice = selectedDevice != null
                if (dirtyFlags and 0x700L != 0L) {
                    dirtyFlags = if (hasDevice) {
                        dirtyFlags or 0x40000L
                    } else {
                        dirtyFlags or 0x20000L
                    }
                }
                // A null location counts as length 0, so null and "" lead to the same result.
                val locationLength = if (location != null) location.length else 0
                searchButtonContainerVisibility = if (hasDevice) View.VISIBLE else View.INVISIBLE
                val locationEmpty = locationLength == 0
                if (dirtyFlags and 0x700L != 0L) {
                    dirtyFlags = if (locationEmpty) {
                        dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags or 0x2000L
                    }
                }
                // Example: location "" gives locationLength 0, so hintText is GONE, while "Lab"
                // gives length 3 and VISIBLE.
                locationTextVisibility = if (locationEmpty) View.GONE else View.VISIBLE
            }
        }
        // This writing section uses the same masks as the reading section, so each value is
        // applied only when it was computed in this pass.
        if (dirtyFlags and 0x608L != 0L) {
            connectButton.setEnabled(connectButtonEnabled)
        }
        // Only a full rebind attaches the click listener and the text watcher, so they are
        // installed once, not on every data change.
        if (dirtyFlags and 0x400L != 0L) {
            connectButton.setOnClickListener(searchClickListener)
            // Passing the watcher as the last argument connects the input's text changes to
            // IpAddressWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(_ipAddressInput, null, null, null, ipAddressWatcher)
        }
        if (dirtyFlags and 0x601L != 0L) {
            addressLayout.setEnabled(addressLayoutEnabled)
        }
        if (dirtyFlags and 0x620L != 0L) {
            addressLayout.setError(errorMessage)
        }
        // All five updates depend on selectedDevice, so one change to the selection refreshes the
        // image, the title, the address, the hint and the search button container together.
        if (dirtyFlags and 0x700L != 0L) {
            setDeviceImage(statusImage, selectedDevice)
            _searchButtonContainer.setVisibility(searchButtonContainerVisibility)
            titleText.bindDevice(selectedDevice)
            TextViewBindingAdapter.setText(subtitleText, address)
            hintText.setVisibility(locationTextVisibility)
            TextViewBindingAdapter.setText(hintText, location)
        }
        if (dirtyFlags and 0x640L != 0L) {
            _searchContainer.setVisibility(searchContainerVisibility)
        }
        if (dirtyFlags and 0x610L != 0L) {
            TextViewBindingAdapter.setText(_ipAddressInput, ipAddress)
        }
        if (dirtyFlags and 0x604L != 0L) {
            _searchButtonContainer.setEnabled(searchButtonContainerEnabled)
        }
        if (dirtyFlags and 0x602L != 0L) {
            _statusText.setVisibility(statusTextVisibility)
            subtitleText.setVisibility(addressTextVisibility)
        }
        if (dirtyFlags and 0x680L != 0L) {
            progressBar.setVisibility(progressBarVisibility)
        }
    }

    // Writes the edited text back into the view model (two-way binding)
    inner class IpAddressWatcher : InverseBindingListener {
        /**
         * Each text change writes the field's current string into ipAddress. That marks field 4
         * dirty, which later writes the same string back through setText. Nothing is written when
         * the view model or its ipAddress is null.
         */
        override fun onChange() {
            val ipAddressTextString = TextViewBindingAdapter.getTextString(_ipAddressInput)
            val ipAddress = viewModel
            if (ipAddress != null) {
                val ipAddressLiveData = ipAddress.ipAddress
                if (ipAddressLiveData != null) {
                    ipAddressLiveData.value = ipAddressTextString
                }
            }
        }
    }

    /**
     * sourceId is not checked, because id 1 is the only callback created. Nothing happens when no
     * view model is set.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        viewModel?.let { viewModel ->
            viewModel.tracker.debug("DeviceManualSearchViewModel::search()", null)
            GlobalContext.get().get<AnalyticsTracker>().logEvent(
                "location",
                mapOf("action" to "Enter IP Address", "label" to "search")
            )

            val ipAddressString = viewModel.ipAddress.value?.let { ipAddress ->

                ipAddress
                    .replace(",", ".")
                    .replace(",", ".")
            } ?: return

            // The pattern accepts exactly four dot-separated parts, each from 0 to 255 and at most
            // three digits, so "007" is accepted and "256" is not. A string that does not match
            // ends the click silently, with nothing reported.
            val ucPattern = "^((0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}(0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\$".toRegex()
            if (!ucPattern.matches(ipAddressString))
                return

            // postValue posts the change to the main thread. The previous selection is therefore
            // cleared without waiting inside this callback.
            viewModel.selectedDevice.postValue(null)
            // The search uses the cleaned address string, the view model's filter and the literal
            // 1.
            viewModel.deviceService.startSearch(ipAddressString, viewModel.filter, 1)
        }
    }

    companion object {
        /**
         * Maps view ids that have no binding tag to their slot in the mapBindings array. Only
         * R.id.logo is registered, in slot 12.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.logo, 12)
        }
    }

    /**
     * Only id 50 is accepted, and it goes through setViewModel so the dirty bit and the rebind
     * request are also set. Any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 50) {
            setViewModel(variable as DeviceManualSearchViewModel?)
            return true
        }
        return false
    }
}
