/*
 * Binds one device row. executeBindings reads the DeviceState's device and selected LiveData,
 * registers them in slots 0 and 1, and writes the icon, name, location and selected mark.
 * onFieldChange marks those two values dirty when their LiveData changes. Setters and
 * invalidateAll only set bits and request a rebind, so views change in the next executeBindings
 * pass. The click listener is installed only on a full rebind and reads the current fields when
 * the row is tapped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.galbeza.bloomsdk.device.Device;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState;

/**
 * The device row (layout_item_device) as the search screens' DeviceItemBinder binds it: the
 * device's icon, name and location, the selected mark, and a tap on the row passed to the
 * screen's listener with the row's state. Written from its callers (the first commit holds no
 * implementation of DeviceStatusBinding). Dirty bits: 0x1 device, 0x2 selected, 0x4 state set,
 * 0x8 listener set, 0x10 full rebind.
 */
public final class DeviceStatusBindingImpl extends DeviceStatusBinding {

    private long mDirtyFlags = -1L;
    private final View selectedMark;
    private final TextView nameText;
    private final TextView locationText;

    public DeviceStatusBindingImpl(DataBindingComponent component, View root) {
        // Six slots are mapped, and the constructor reads indices 0 to 4, so this count must stay
        // above 4.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private DeviceStatusBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AppCompatImageView) bindings[2]);
        this.imageView.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.selectedMark = (View) bindings[1];
        this.selectedMark.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.locationText = (TextView) bindings[4];
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits safely, because 0x10 is in all three
            // masks used by executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so both variables can only be set through the typed setters.
        return false;
    }

    @Override
    public void setDeviceViewModel(DeviceState deviceState) {
        this.mDeviceViewModel = deviceState;
        synchronized (this) {
            // Bit 0x4 is in both the 0x15 and 0x16 masks, so a new state rereads both the device
            // and the selected value.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setDeviceView(DeviceItemBinder.DeviceItemListener deviceItemListener) {
        this.mDeviceView = deviceItemListener;
        synchronized (this) {
            // Bit 0x8 is in no mask. The click lambda reads mDeviceView at tap time, so a new
            // listener takes effect without reinstalling it.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are registered. Slot 0 sets 0x1 for the device and slot 1 sets 0x2
        // for selected.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceState state = mDeviceViewModel;
        // 0x15 = 0x10 | 0x4 | 0x1. With a null state, device is null, and both adapters receive
        // null.
        if ((dirtyFlags & 0x15L) != 0) {
            MutableLiveData<Device> deviceData = state != null ? state.getDeviceLiveData() : null;
            updateLiveDataRegistration(0, deviceData);
            Device device = deviceData != null ? deviceData.getValue() : null;
            String location = device != null ? device.getSysLocation() : null;
            ImageViewBindingAdapter.setDeviceImage(this.imageView, device);
            TextViewBindingAdapter.setFriendlyName(this.nameText, device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, location);
            // A null or empty location, such as "", makes the text GONE so it frees its space.
            this.locationText.setVisibility(location == null || location.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            MutableLiveData<Boolean> selected = state != null ? state.isSelected() : null;
            updateLiveDataRegistration(1, selected);
            boolean isSelected = ViewDataBinding.safeUnbox(selected != null ? selected.getValue() : null);
            // A null value unboxes to false, which gives INVISIBLE, and the mark keeps its space.
            this.selectedMark.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Both fields are read when the row is tapped, so the click passes whatever state is
            // set at that moment.
            getRoot().setOnClickListener(v -> {
                DeviceItemBinder.DeviceItemListener listener = mDeviceView;
                if (listener != null) {
                    listener.onItemSelected(mDeviceViewModel);
                }
            });
        }
    }
}
