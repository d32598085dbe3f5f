/*
 * Holds the status image view of a device item, plus the DeviceState and DeviceItemListener that a
 * subclass fills through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DeviceStatusBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public DeviceState mDeviceViewModel;
    public DeviceItemBinder.DeviceItemListener mDeviceView;

    public abstract void setDeviceView(DeviceItemBinder.DeviceItemListener deviceItemListener);

    public abstract void setDeviceViewModel(DeviceState deviceState);

    /**
     * The image view is the only view this base class keeps; the two variables stay null until
     * their setters run.
     */
    public DeviceStatusBinding(DataBindingComponent component, View root, AppCompatImageView imageView2) {
        // The 2 is passed to ViewDataBinding unchanged.
        super(component, root, 2);
        this.imageView = imageView2;
    }
}
