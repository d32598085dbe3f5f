/*
 * Concrete DeviceOptInBinding that observes two LiveData values of a DeviceOptInViewModel:
 * logStatus in local field 0 and loading in local field 1. When either LiveData changes,
 * onFieldChange sets its dirty bit. setViewModel sets bit 4 and invalidateAll sets bit 8.
 * executeBindings re-registers each LiveData it reads and shows the status FrameLayout only while
 * loading is true. It also updates the switch when bit 1, 4 or 8 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceOptInViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DeviceOptInContentBinding extends DeviceOptInBinding {
    /**
     * Maps one view id to slot 3, the label text; slots 0 to 2 are located without this map.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final FrameLayout scanStatus;
    /**
     * Bit 1 means logStatus changed, bit 2 loading changed, bit 4 the view model was replaced and
     * bit 8 a full rebind. Bits 16 and 32 are set only inside executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(2131231533, 3);
    }

    public DeviceOptInContentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idToIndex));
    }

    private DeviceOptInContentBinding(DataBindingComponent component, View root, Object[] views) {
        // Slot 3 becomes labelText and slot 1 becomes optInSwitch. Slot 0 is the root and slot 2
        // the status FrameLayout.
        super(component, root, (AppCompatTextView) views[3],
                (SwitchCompat) views[1]);
        ((FrameLayout) views[0]).setTag(null);
        this.scanStatus = (FrameLayout) views[2];
        this.scanStatus.setTag(null);
        this.optInSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The case numbers are the local field ids passed to updateLiveDataRegistration in
        // executeBindings, so the two have to stay paired.
        switch (i) {
            case 0:
                return onChangeLogStatus((MutableLiveData) obj, i2);

            case 1:
                return onChangeLoading((MutableLiveData) obj, i2);
        }
        return false;
    }

    private boolean onChangeLogStatus(MutableLiveData field, int i) {
        // Only field id 0 means the LiveData value itself changed. Other ids return false, which
        // requests no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeLoading(MutableLiveData field, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public void setViewModel(DeviceOptInViewModel deviceOptInViewModel) {
        this.deviceOptInViewModel = deviceOptInViewModel;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags = flags | 4L;
            this.dirtyFlags = flags;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceOptInViewModel viewModel = this.deviceOptInViewModel;
        int scanStatusVisibility = View.VISIBLE;
        boolean logEnabled = false;
        if ((flags & 15) != 0) {
            // 13 is bits 1, 4 and 8, so a logStatus change, a new view model or a full rebind all
            // reread logStatus. A loading-only change (flags 2) does not.
            if ((flags & 13) != 0) {
                LiveData liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.logStatus;
                }
                // Registering on every pass lets a swapped view model's LiveData replace the old
                // one in slot 0; passing null clears the slot.
                updateLiveDataRegistration(0, liveData);
                logEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            // 14 is bits 2, 4 and 8, the mirror of 13 for the loading LiveData.
            if ((flags & 14) != 0) {
                LiveData loading = null;
                if (viewModel != null) {
                    loading = viewModel.loading;
                }
                updateLiveDataRegistration(1, loading);
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);

                if ((flags & 14) != 0) {
                    if (isLoading) {
                        flags = flags | 32L;
                    } else {
                        flags = flags | 16L;
                    }
                }
                // Example: if loading holds false or null, safeUnbox gives false, so the
                // FrameLayout is GONE and takes no space. A true value keeps it VISIBLE.
                if (!isLoading) {
                    scanStatusVisibility = View.GONE;
                }
            }
        }
        if ((flags & 14) != 0) {
            this.scanStatus.setVisibility(scanStatusVisibility);
        }
        if ((flags & 13) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.optInSwitch, flag);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 is the same id that setViewModel passes to notifyPropertyChanged.
        if (50 == variableId) {
            setViewModel((DeviceOptInViewModel) variable);
            return true;
        }
        return false;
    }
}
