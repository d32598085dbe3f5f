/*
 * Shows a device search screen that is driven by a view model's LiveData. A busy flag switches
 * between two SwipeRefreshLayouts, an error object fills a title and a message, and a pending flag
 * and a connecting flag set the visibility of a panel and a progress bar. An item list is passed
 * on to the RecyclerView. The setters for the view model and the item binder, and onFieldChange()
 * for the five LiveData slots, only OR dirty bits and request a rebind. executeBindings() then
 * reads each LiveData whose mask is hit, re-registers it in its slot and writes only the affected
 * views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.errors3.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.view.binding.RecyclerBindingAdaptersKt;
import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel;

import java.util.List;

public final class DeviceP2pSearchBindingImpl extends DeviceP2pSearchBinding {
    // bit flags of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1L;
    /**
     * Error panel title, filled from the error object's title.
     */
    public final AppCompatTextView mboundView4;
    /**
     * Error panel message, filled from the error object's message.
     */
    public final AppCompatTextView mboundView5;
    /**
     * Panel whose visibility follows the pending LiveData.
     */
    public final LinearLayoutCompat mboundView7;

    public DeviceP2pSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses eight slots, no included layouts and no extra id table; slot 0 is the root
        // FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private DeviceP2pSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 2, 1 and 3 become the base's progress bar, list and two refresh layouts.
        super(bindingComponent, root, (ProgressBar) bindings[6], (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[1], (SwipeRefreshLayout) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.firstRefreshLayout.setTag(null);
        this.secondRefreshLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() sets only the full-refresh bit 0x80, which every mask in executeBindings() includes, so the first
        // pass writes every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets a new
        // bit and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so a setter that runs during the pass does not
        // change which objects this pass uses.
        DeviceP2pSearchViewModel deviceViewModel = this.mDeviceViewModel;
        DeviceItemBinder deviceFragment = this.mDeviceFragment;
        int busyStartVisibility;
        List deviceItems;
        String errorTitle;
        int pendingVisibility;
        int connectingVisibility;
        String errorMessage;
        int busyBottomVisibility;
        // Bits: 0x1 busy, 0x2 error, 0x4 pending, 0x8 items, 0x10 connecting, 0x20 view model,
        // 0x40 item binder and 0x80 full refresh. Each LiveData mask is its own bit plus 0x20 and
        // 0x80, and 0xbf is the union of those five masks, so this block is skipped when only the
        // item binder changed.
        if ((0xbfL & dirtyFlags) != 0L) {
            long busyFlags = dirtyFlags & 0xa1L;
            if (busyFlags != 0L) {
                androidx.lifecycle.LiveData busy;
                // With a null view model the slot is still updated with null, which drops any
                // LiveData the slot held before.
                if (deviceViewModel != null) {
                    // read deviceViewModel.busy
                    busy = deviceViewModel.getBusy();
                } else {
                    busy = null;
                }
                // Slot 0 here pairs with case 0 in onFieldChange(), which sets bit 0x1. Keep the two
                // numberings aligned.
                updateLiveDataRegistration(0, busy);
                // A null LiveData and a null value both unbox to false.
                boolean busyValue = ViewDataBinding.safeUnbox(busy != null ? (Boolean) busy.getValue() : null);
                if (busyFlags != 0L) {
                    // These bits lie above 0xff, so none of the masks tested later in this method
                    // see them.
                    dirtyFlags |= busyValue ? 40960L : 20480L;
                }
                // Example: busy true gives GONE for the first layout and VISIBLE for the second;
                // false or null gives the reverse, so exactly one of the two is shown.
                busyStartVisibility = View.GONE;
                busyBottomVisibility = busyValue ? View.VISIBLE : View.GONE;
                if (!busyValue) {
                    busyStartVisibility = View.VISIBLE;
                }
            } else {
                // These are placeholders only: the two layouts are written only under mask 0xa1,
                // which also computes the real values.
                busyStartVisibility = View.VISIBLE;
                busyBottomVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                androidx.lifecycle.LiveData deviceViewModelErrorMessage;
                if (deviceViewModel != null) {
                    // read deviceViewModel.errorMessage
                    deviceViewModelErrorMessage = deviceViewModel.getErrorMessage();
                } else {
                    deviceViewModelErrorMessage = null;
                }
                // Slot 1 pairs with case 1 in onFieldChange(), which sets bit 0x2.
                updateLiveDataRegistration(1, deviceViewModelErrorMessage);
                ErrorDialogInfo errorInfo;
                if (deviceViewModelErrorMessage != null) {
                    errorInfo = (ErrorDialogInfo) deviceViewModelErrorMessage.getValue();
                } else {
                    errorInfo = null;
                }
                // A null error object clears both texts by passing null to setText().
                if (errorInfo != null) {
                    errorMessage = errorInfo.message;
                    errorTitle = errorInfo.title;
                } else {
                    errorTitle = null;
                    errorMessage = null;
                }
            } else {
                errorTitle = null;
                errorMessage = null;
            }
            long pendingFlags = dirtyFlags & 0xa4L;
            if (pendingFlags != 0L) {
                androidx.lifecycle.LiveData pending;
                if (deviceViewModel != null) {
                    // read deviceViewModel.pending
                    pending = deviceViewModel.getPending();
                } else {
                    pending = null;
                }
                // Slot 2 pairs with case 2, which sets bit 0x4.
                updateLiveDataRegistration(2, pending);
                boolean pendingValue = ViewDataBinding.safeUnbox(pending != null ? (Boolean) pending.getValue() : null);
                if (pendingFlags != 0L) {
                    dirtyFlags |= pendingValue ? 512L : 256L;
                }
                // False or null hides the panel with INVISIBLE, so it keeps its space in the
                // layout.
                if (!pendingValue) {
                    pendingVisibility = View.INVISIBLE;
                } else {
                    pendingVisibility = View.VISIBLE;
                }
            } else {
                pendingVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xa8L) != 0L) {
                androidx.lifecycle.LiveData deviceViewModelDeviceItems;
                if (deviceViewModel != null) {
                    // read deviceViewModel.deviceItems
                    deviceViewModelDeviceItems = deviceViewModel.getDeviceItems();
                } else {
                    deviceViewModelDeviceItems = null;
                }
                // Slot 3 pairs with case 3, which sets bit 0x8; a null list is handed on unchanged
                // to setDeviceItems() below.
                updateLiveDataRegistration(3, deviceViewModelDeviceItems);
                if (deviceViewModelDeviceItems != null) {
                    deviceItems = (List) deviceViewModelDeviceItems.getValue();
                } else {
                    deviceItems = null;
                }
            } else {
                deviceItems = null;
            }
            long connectingFlags = dirtyFlags & 0xb0L;
            if (connectingFlags != 0L) {
                androidx.lifecycle.LiveData connecting;
                if (deviceViewModel != null) {
                    // read deviceViewModel.connecting
                    connecting = deviceViewModel.getConnecting();
                } else {
                    connecting = null;
                }
                // Slot 4 pairs with case 4, which sets bit 0x10.
                updateLiveDataRegistration(4, connecting);
                boolean connectingValue = ViewDataBinding.safeUnbox(connecting != null ? (Boolean) connecting.getValue() : null);
                if (connectingFlags != 0L) {
                    dirtyFlags |= connectingValue ? 2048L : 1024L;
                }
                // False or null makes the progress bar INVISIBLE.
                connectingVisibility = connectingValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                connectingVisibility = View.VISIBLE;
            }
        } else {
            // These defaults are never written, because every write below that uses them is
            // guarded by a mask inside 0xbf.
            connectingVisibility = View.VISIBLE;
            pendingVisibility = View.VISIBLE;
            busyBottomVisibility = View.VISIBLE;
            busyStartVisibility = View.VISIBLE;
            errorTitle = null;
            errorMessage = null;
            deviceItems = null;
        }
        // 0xc0 holds only the item binder bit and the full refresh, so a new view model alone does
        // not reattach the adapter.
        long adapterFlags = dirtyFlags & 0xc0L;
        // batch finished
        if ((0xa2L & dirtyFlags) != 0L) {
            // The title and message share mask 0xa2, so they are always updated together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, errorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, errorMessage);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            this.mboundView7.setVisibility(pendingVisibility);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            this.progressBar.setVisibility(connectingVisibility);
        }
        if (adapterFlags != 0L) {
            // When both masks are hit, as on the full-refresh pass, this runs before
            // setDeviceItems() below.
            this.recyclerView.setAdapter(deviceFragment);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            RecyclerBindingAdaptersKt.setDeviceItems(this.recyclerView, deviceItems);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.firstRefreshLayout.setVisibility(busyStartVisibility);
            this.secondRefreshLayout.setVisibility(busyBottomVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value before the constructor
            // calls invalidateAll().
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; any single bits already pending are dropped, and 0x80 is
            // in every mask, so nothing is lost.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets its own bit only for fieldId 0. Any other field id or slot returns false
        // and leaves the flags unchanged. The cast throws ClassCastException on an object of the
        // wrong type: slot 0 expects MediatorLiveData, the others MutableLiveData.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MediatorLiveData deviceViewModelBusy = (androidx.lifecycle.MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData deviceViewModelErrorMessage = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                break;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData deviceViewModelPending = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                break;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData deviceViewModelDeviceItems = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                break;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData deviceViewModelConnecting = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setDeviceFragment(DeviceItemBinder deviceFragment) {
        // The field is written before the bit is set, so any pass that sees the bit also sees the
        // new binder.
        this.mDeviceFragment = deviceFragment;
        synchronized (this) {
            // Bit 0x40 is only in mask 0xc0, so this reruns setAdapter() and reads no LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setDeviceViewModel(DeviceP2pSearchViewModel deviceViewModel) {
        this.mDeviceViewModel = deviceViewModel;
        synchronized (this) {
            // Bit 0x20 is in all five LiveData masks but not in 0xc0, so every LiveData is read
            // from the new model and re-registered, while the adapter stays.
            mDirtyFlags |= 0x20L;
        }
        // The same id that setVariable() maps to this setter.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException; an unknown id returns false and
        // changes nothing.
        if (1 == variableId) {
            setDeviceFragment((DeviceItemBinder) variable);
            return true;
        }
        if (50 == variableId) {
            setDeviceViewModel((DeviceP2pSearchViewModel) variable);
            return true;
        }
        return false;
    }
}
