/*
 * Declares the binding for the cartridge count setting layout. It holds the info text, the
 * page-count radio group with its two radio buttons, and a bindable view model reference. Concrete
 * subclasses supply setVm and the update logic. Static inflate and bind helpers create or attach
 * an instance for R.layout.activity_cartridge_count_setting, using either the default binding
 * component or a given one.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.CartridgeCountSettingViewModel;

public abstract class ActivityCartridgeCountSettingBinding extends ViewDataBinding {
  /**
   * The view references come from the subclass after it has mapped the layout, and being final
   * they never change for the life of the binding.
   */
  protected ActivityCartridgeCountSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cartridgeCountModeInfo,
      RadioGroup radioGroupPageCount, RadioButton radioPageCountIso,
      RadioButton radioPageCountUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartridgeCountModeInfo = cartridgeCountModeInfo;
    this.radioGroupPageCount = radioGroupPageCount;
    this.radioPageCountIso = radioPageCountIso;
    this.radioPageCountUsage = radioPageCountUsage;
  }

  @Bindable
  protected CartridgeCountSettingViewModel mVm;

  /**
   * @return The bound view model.
   */
  @Nullable
  public CartridgeCountSettingViewModel getVm() {
    return mVm;
  }

  /**
   * Sets the bound view model.
   *
   * @param vm The view model.
   */
  public abstract void setVm(@Nullable CartridgeCountSettingViewModel vm);

  @NonNull
  public final AppCompatTextView cartridgeCountModeInfo;

  @NonNull
  public final RadioGroup radioGroupPageCount;

  @NonNull
  public final RadioButton radioPageCountIso;

  @NonNull
  public final RadioButton radioPageCountUsage;

  /**
   * Inflates using the default component; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityCartridgeCountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartridgeCountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding attached to it, passing the
    // component on to the binding.
    return ViewDataBinding.<ActivityCartridgeCountSettingBinding>inflateInternal(inflater, R.layout.activity_cartridge_count_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCartridgeCountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartridgeCountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCartridgeCountSettingBinding>inflateInternal(inflater, R.layout.activity_cartridge_count_setting, null, false, component);
  }

  @NonNull
  public static ActivityCartridgeCountSettingBinding bind(@NonNull View view) {
    // Attaches to a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCartridgeCountSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_cartridge_count_setting.
    return (ActivityCartridgeCountSettingBinding)bind(component, view, R.layout.activity_cartridge_count_setting);
  }
}
