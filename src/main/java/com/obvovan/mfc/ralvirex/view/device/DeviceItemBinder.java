/*
 * Binds each DeviceState in the adapter's list to a device row, giving the binding the owner, the
 * state as its view model and the listener that handles the row's selection.
 */
package com.obvovan.mfc.ralvirex.view.device;

import app.databinding.DeviceStatusBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.BaseActivity;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceState;

public final class DeviceItemBinder extends BaseBindingAdapter {

    public interface DeviceItemListener {
        void onItemSelected(DeviceState deviceState);
    }

    public final BaseActivity owner;
    public final BaseActivity listener;

    public DeviceItemBinder(BaseActivity owner, DeviceItemListener listener) {
        super(R.layout.layout_item_device);

        this.owner = owner;
        // The listener is kept as a BaseActivity, so it must be an activity that also implements
        // DeviceItemListener, or this cast throws.
        this.listener = (BaseActivity) listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceStatusBinding binding = (DeviceStatusBinding) ((BindingViewHolder) holder).binding;
        binding.setLifecycleOwner(owner);
        binding.setDeviceViewModel((DeviceState) items.get(position));
        binding.setDeviceView((DeviceItemListener) listener);

        // The bindings are applied at once, so a recycled row does not show the previous device
        // until the next frame.
        binding.executePendingBindings();
    }
}
