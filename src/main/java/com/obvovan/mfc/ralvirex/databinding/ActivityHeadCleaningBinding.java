/*
 * Gives typed, non-null access to the head cleaning screen's start button, its two radio groups
 * and six radio buttons, and to a bindable HeadCleaningViewModel slot. An instance is obtained by
 * inflating R.layout.activity_head_cleaning or by binding a view already inflated from it. Every
 * overload ends in one of two ViewDataBinding calls with that layout id, and the public forms fill
 * in the default binding component. The concrete subclass that implements setVm decides how the
 * model reaches the views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel;

public abstract class ActivityHeadCleaningBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton headCleaningStart;

  @NonNull
  public final RadioGroup radioGroupPurgeColor;

  @NonNull
  public final RadioGroup radioGroupPurgeIntensity;

  @NonNull
  public final RadioButton radioPurgeAll;

  @NonNull
  public final RadioButton radioPurgeBlack;

  @NonNull
  public final RadioButton radioPurgeColor;

  @NonNull
  public final RadioButton radioPurgeNormal;

  @NonNull
  public final RadioButton radioPurgePower;

  @NonNull
  public final RadioButton radioPurgeSuperPower;

  /**
   * Last model handed to setVm; it stays null until the first call, and getVm returns it
   * unchanged.
   */
  @Bindable
  protected HeadCleaningViewModel mVm;

  /**
   * View arguments arrive in the same order as the fields and are stored in final fields, so the
   * set of views stays fixed for the life of the binding.
   */
  protected ActivityHeadCleaningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton headCleaningStart, RadioGroup radioGroupPurgeColor,
      RadioGroup radioGroupPurgeIntensity, RadioButton radioPurgeAll, RadioButton radioPurgeBlack,
      RadioButton radioPurgeColor, RadioButton radioPurgeNormal, RadioButton radioPurgePower,
      RadioButton radioPurgeSuperPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headCleaningStart = headCleaningStart;
    this.radioGroupPurgeColor = radioGroupPurgeColor;
    this.radioGroupPurgeIntensity = radioGroupPurgeIntensity;
    this.radioPurgeAll = radioPurgeAll;
    this.radioPurgeBlack = radioPurgeBlack;
    this.radioPurgeColor = radioPurgeColor;
    this.radioPurgeNormal = radioPurgeNormal;
    this.radioPurgePower = radioPurgePower;
    this.radioPurgeSuperPower = radioPurgeSuperPower;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mVm; the annotation allows
   * null.
   */
  public abstract void setVm(@Nullable HeadCleaningViewModel vm);

  @Nullable
  public HeadCleaningViewModel getVm() {
    return mVm;
  }

  /**
   * Convenience form that uses the default binding component; when attachToRoot is true the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityHeadCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component, possibly null, and inflates
   * R.layout.activity_head_cleaning with it.
   */
  @NonNull
  @Deprecated
  public static ActivityHeadCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadCleaningBinding>inflateInternal(inflater, R.layout.activity_head_cleaning, root, attachToRoot, component);
  }

  /**
   * Gives no parent and attaches nothing, so the caller must place the returned root view itself.
   */
  @NonNull
  public static ActivityHeadCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadCleaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadCleaningBinding>inflateInternal(inflater, R.layout.activity_head_cleaning, null, false, component);
  }

  /**
   * Binds an existing view rather than inflating; the cast holds only for a view inflated from
   * R.layout.activity_head_cleaning.
   */
  public static ActivityHeadCleaningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller pass its own component, which may be null.
   */
  @Deprecated
  public static ActivityHeadCleaningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHeadCleaningBinding)bind(component, view, R.layout.activity_head_cleaning);
  }
}
