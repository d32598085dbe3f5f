/*
 * Exposes the version and condition text views of the activity_info_app_version layout and holds
 * the view model slot. A concrete subclass's setVm fills that slot, and the subclass then writes
 * both views from the model. Instances come from inflating the layout or from binding an already
 * inflated view. All overloads route to ViewDataBinding with R.layout.activity_info_app_version,
 * using the default binding component when none is passed.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel;

public abstract class ActivityInfoAppVersionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textCondition;

  @NonNull
  public final AppCompatTextView textVersion;

  /**
   * Null until a subclass's setVm stores a model; getVm returns it unchanged.
   */
  @Bindable
  protected InfoAppVersionViewModel mVm;

  /**
   * The two views arrive already cast by the subclass. The local field count sizes the base
   * class's table of observed values.
   */
  protected ActivityInfoAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textCondition, AppCompatTextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textCondition = textCondition;
    this.textVersion = textVersion;
  }

  public abstract void setVm(@Nullable InfoAppVersionViewModel vm);

  @Nullable
  public InfoAppVersionViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityInfoAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityInfoAppVersionBinding)ViewDataBinding.<ActivityInfoAppVersionBinding>inflateInternal(inflater, R.layout.activity_info_app_version, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the root view in a
   * hierarchy.
   */
  @NonNull
  public static ActivityInfoAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityInfoAppVersionBinding)ViewDataBinding.<ActivityInfoAppVersionBinding>inflateInternal(inflater, R.layout.activity_info_app_version, null, false, bindingComponent);
  }

  /**
   * Wraps a view that already holds the activity_info_app_version layout, using the default
   * binding component.
   */
  public static ActivityInfoAppVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoAppVersionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityInfoAppVersionBinding)bind(bindingComponent, view, R.layout.activity_info_app_version);
  }
}
