/*
 * Abstract binding for one supply level row. It keeps a state holder and two listener variables, a
 * level view, three icons and a level text, and it reserves six observable slots in the
 * superclass. Subclasses implement three setters, two of which take the same activity type rather
 * than a listener type.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchActivity;
import com.obvovan.mfc.ralvirex.view.device.DeviceSwitchItemBinder;
import com.obvovan.mfc.ralvirex.view.device.MiniSuppliesLevelView;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceStateHolder;

public abstract class SupplyLevelBindingBase extends ViewDataBinding {
    public DeviceStateHolder supplyViewModel;
    public DeviceSwitchItemBinder.DeviceSwitchClickListener supplyListener;
    public DeviceSwitchItemBinder.DeviceSwitchSelectListener switchListener;
    public final MiniSuppliesLevelView supplyLevelView;
    public final AppCompatImageView lowIcon;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView levelText;
    public final AppCompatImageView alertIcon;

    public SupplyLevelBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, MiniSuppliesLevelView supplyLevelView,
            AppCompatImageView lowIcon, AppCompatImageView statusIcon, AppCompatTextView levelText,
            AppCompatImageView alertIcon) {
        // The six slots are for subclasses to register observables in; this class registers none.
        super(bindingComponent, root, 6);
        // Only the views are stored here; all three variables start as null.
        this.supplyLevelView = supplyLevelView;
        this.lowIcon = lowIcon;
        this.statusIcon = statusIcon;
        this.levelText = levelText;
        this.alertIcon = alertIcon;
    }

    public abstract void setOwnerActivity(DeviceSwitchActivity ownerActivity);

    public abstract void setSwitchActivity(DeviceSwitchActivity switchActivity);

    public abstract void setSupplyViewModel(DeviceStateHolder supplyViewModel);
}
