/*
 * Gives typed, non-null references to the entry screen's views and a bindable EntryViewModel slot.
 * An instance comes from one of the inflate methods, which create views from
 * R.layout.activity_entry, or from bind on a view tree already inflated from it. Each of these
 * calls goes through a ViewDataBinding method given that layout id. After that, the concrete
 * binding takes the model through setVm and refreshes the views from it.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivityEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonDeny;

  @NonNull
  public final LinearLayoutCompat buttonMoveRegionSetting;

  @NonNull
  public final AppCompatButton buttonOK;

  @NonNull
  public final AppCompatButton buttonOK2;

  @NonNull
  public final LinearLayoutCompat eulaLayout;

  @NonNull
  public final SwitchMaterial switchNotificationAgreement;

  /**
   * Holds the model most recently passed to setVm and is null before the first call; getVm returns
   * it as is, and the concrete binding reads it when it refreshes the views.
   */
  @Bindable
  protected EntryViewModel mVm;

  protected ActivityEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonDeny, LinearLayoutCompat buttonMoveRegionSetting,
      AppCompatButton buttonOK, AppCompatButton buttonOK2, LinearLayoutCompat eulaLayout,
      SwitchMaterial switchNotificationAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDeny = buttonDeny;
    this.buttonMoveRegionSetting = buttonMoveRegionSetting;
    this.buttonOK = buttonOK;
    this.buttonOK2 = buttonOK2;
    this.eulaLayout = eulaLayout;
    this.switchNotificationAgreement = switchNotificationAgreement;
  }

  /**
   * Left to the concrete binding, which stores the model and schedules a refresh; null is allowed
   * and leaves every model-driven view in its false or empty state.
   */
  public abstract void setVm(@Nullable EntryViewModel vm);

  @Nullable
  public EntryViewModel getVm() {
    return mVm;
  }

  /**
   * Convenience form that supplies the app-wide default binding component; with attachToRoot true
   * the inflated tree is added to root.
   */
  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass its own binding component, which may be null, and inflates
   * R.layout.activity_entry with it.
   */
  @NonNull
  @Deprecated
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEntryBinding>inflateInternal(inflater, R.layout.activity_entry, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must place the returned root view
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEntryBinding>inflateInternal(inflater, R.layout.activity_entry, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_entry instead of inflating a new one; the
   * cast assumes the view came from that layout.
   */
  public static ActivityEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEntryBinding)bind(component, view, R.layout.activity_entry);
  }
}
