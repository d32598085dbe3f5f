/*
 * Holds typed references to the message configuration layout's button, two checkboxes and two
 * switches, plus a bindable slot for a MessageConfigViewModel. Every inflate overload ends in
 * inflateInternal with R.layout.activity_message_config, and the bind overloads attach to a view
 * tree that is already inflated. setVm is abstract, so a subclass supplies how a new view model
 * reaches the views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivityMessageConfigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonOpenSetting;

  @NonNull
  public final MaterialCheckBox checkBoxCoupon;

  @NonNull
  public final MaterialCheckBox checkBoxService;

  @NonNull
  public final SwitchMaterial switchNotificationAgreement;

  @NonNull
  public final SwitchMaterial switchNotificationEnabled;

  @Bindable
  protected MessageConfigViewModel mVm;

  /**
   * The views arrive already located and cast by the caller, and _localFieldCount tells the base
   * class how many observed fields it must track.
   */
  protected ActivityMessageConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonOpenSetting, MaterialCheckBox checkBoxCoupon,
      MaterialCheckBox checkBoxService, SwitchMaterial switchNotificationAgreement,
      SwitchMaterial switchNotificationEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenSetting = buttonOpenSetting;
    this.checkBoxCoupon = checkBoxCoupon;
    this.checkBoxService = checkBoxService;
    this.switchNotificationAgreement = switchNotificationAgreement;
    this.switchNotificationEnabled = switchNotificationEnabled;
  }

  public abstract void setVm(@Nullable MessageConfigViewModel vm);

  @Nullable
  public MessageConfigViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMessageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMessageConfigBinding>inflateInternal(inflater, R.layout.activity_message_config, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMessageConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMessageConfigBinding>inflateInternal(inflater, R.layout.activity_message_config, null, false, bindingComponent);
  }

  public static ActivityMessageConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageConfigBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from activity_message_config; the cast assumes the binding found for it
    // is of this type.
    return (ActivityMessageConfigBinding)bind(bindingComponent, view, R.layout.activity_message_config);
  }
}
