/*
 * Binds each DeviceStateHolder to one switch-device row. The row binding gets the lifecycle owner,
 * the holder as its supply view model, and the activity as both owner and switch handler. The two
 * listener interfaces declare a click that takes the clicked view and a long click, and the layout
 * reaches them through the activity set on the binding.
 */
package com.obvovan.mfc.ralvirex.view.device;

import app.databinding.SupplyLevelBindingBase;

import android.view.View;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder;

public final class DeviceSwitchItemBinder extends BaseBindingAdapter<DeviceStateHolder, SupplyLevelBindingBase> {

    public interface DeviceSwitchClickListener {

        void onItemClick(View view, DeviceStateHolder deviceStateHolder);
    }

    public interface DeviceSwitchSelectListener {

        void onItemLongClick(DeviceStateHolder deviceStateHolder);
    }

    public final DeviceSwitchActivity activity;
    /**
     * All three fields take the same activity type, so one DeviceSwitchActivity can serve as
     * context, owner and listener.
     */
    public final DeviceSwitchActivity owner;
    public final DeviceSwitchActivity listener;

    public DeviceSwitchItemBinder(DeviceSwitchActivity context, DeviceSwitchActivity lifecycleOwner, DeviceSwitchActivity listener) {
        super(R.layout.layout_item_switch_device);
        activity = context;
        owner = lifecycleOwner;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(BaseBindingAdapter<DeviceStateHolder, SupplyLevelBindingBase>.BindingHolder holder, int position) {
        SupplyLevelBindingBase binding = holder.binding;
        binding.setLifecycleOwner(activity);
        binding.setSupplyViewModel(items.get(position));
        binding.setOwnerActivity(owner);
        binding.setSwitchActivity(listener);
        // The bindings are applied at once, so a reused row never shows the previous holder's
        // data.
        binding.executePendingBindings();
    }
}
