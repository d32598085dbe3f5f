/*
 * Holds typed references to the views of the activity_scan_box_config layout and one bound
 * ScanBoxConfigViewModel. Instances come only from the static inflate and bind methods. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work through ViewDataBinding. The concrete
 * ActivityScanBoxConfigBindingImpl fills the view fields through the protected constructor and
 * implements setVm. That setter stores the model and schedules a rebind that shows or hides the
 * date and size selection panels.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel;

/**
 * Abstract because setVm has no body here, so callers get a concrete subclass from the static
 * factories rather than constructing this type.
 */
public abstract class ActivityScanBoxConfigBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton date120;

  @NonNull
  public final RadioButton date30;

  @NonNull
  public final RadioButton date360;

  @NonNull
  public final RadioButton date60;

  @NonNull
  public final RadioGroup dateGroup;

  @NonNull
  public final RadioButton optionDate;

  @NonNull
  public final RadioButton optionDisable;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton optionSize;

  /**
   * Panel whose visibility follows the model's option: the subclass makes it VISIBLE only for DATE
   * and GONE otherwise, so it takes no space when hidden.
   */
  @NonNull
  public final LinearLayoutCompat selectionDate;

  /**
   * Same rule as selectionDate, but keyed on the SIZE option.
   */
  @NonNull
  public final LinearLayoutCompat selectionSize;

  @NonNull
  public final RadioButton size100;

  @NonNull
  public final RadioButton size1000;

  @NonNull
  public final RadioButton size200;

  @NonNull
  public final RadioButton size500;

  @NonNull
  public final RadioGroup sizeGroup;

  /**
   * Read by getVm and written by setVm in the subclass; null until a model is set.
   */
  @Bindable
  protected ScanBoxConfigViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityScanBoxConfigBindingImpl passes 1, for the model's option LiveData. The view
   * parameters come in alphabetical name order, not layout order, and are stored as given without
   * checks.
   */
  protected ActivityScanBoxConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton date120, RadioButton date30, RadioButton date360,
      RadioButton date60, RadioGroup dateGroup, RadioButton optionDate, RadioButton optionDisable,
      RadioGroup optionGroup, RadioButton optionSize, LinearLayoutCompat selectionDate,
      LinearLayoutCompat selectionSize, RadioButton size100, RadioButton size1000,
      RadioButton size200, RadioButton size500, RadioGroup sizeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date120 = date120;
    this.date30 = date30;
    this.date360 = date360;
    this.date60 = date60;
    this.dateGroup = dateGroup;
    this.optionDate = optionDate;
    this.optionDisable = optionDisable;
    this.optionGroup = optionGroup;
    this.optionSize = optionSize;
    this.selectionDate = selectionDate;
    this.selectionSize = selectionSize;
    this.size100 = size100;
    this.size1000 = size1000;
    this.size200 = size200;
    this.size500 = size500;
    this.sizeGroup = sizeGroup;
  }

  public static ActivityScanBoxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result depends on whatever
    // default has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBoxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses LayoutInflater's rules: with attachToRoot false, a non-null root only supplies layout
    // parameters; with true, the inflated view is also added to root.
    return ViewDataBinding.<ActivityScanBoxConfigBinding>inflateInternal(inflater, R.layout.activity_scan_box_config, root, attachToRoot, component);
  }

  public static ActivityScanBoxConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBoxConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container, so the inflated root gets no layout parameters from one.
    return ViewDataBinding.<ActivityScanBoxConfigBinding>inflateInternal(inflater, R.layout.activity_scan_box_config, null, false, component);
  }

  public static ActivityScanBoxConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanBoxConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_scan_box_config layout; the cast relies on
    // bind returning this binding type for that layout id.
    return (ActivityScanBoxConfigBinding)bind(component, view, R.layout.activity_scan_box_config);
  }

  @Nullable
  public ScanBoxConfigViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable ScanBoxConfigViewModel vm);
}
