/*
 * Gives typed access to the views of the activity_home_eula layout, a scroll view and a linear
 * layout, and holds the view model slot that a concrete subclass fills through setVm. Callers get
 * an instance in one of two ways: inflate the layout, or bind a view that is already inflated.
 * Every overload ends in ViewDataBinding with R.layout.activity_home_eula, using the default
 * binding component when the caller gives none.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeEULAViewModel;

public abstract class ActivityHomeEulaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat eulaLayout;

  @NonNull
  public final ScrollView eulaScrollView;

  @Bindable
  protected HomeEULAViewModel mVm;

  /**
   * Receives views the subclass has already located. The local field count tells the base class
   * how many observable slots to reserve.
   */
  protected ActivityHomeEulaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat eulaLayout, ScrollView eulaScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eulaLayout = eulaLayout;
    this.eulaScrollView = eulaScrollView;
  }

  public abstract void setVm(@Nullable HomeEULAViewModel vm);

  @Nullable
  public HomeEULAViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityHomeEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_eula, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityHomeEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_eula, null, false, bindingComponent);
  }

  /**
   * Wraps a view that must already hold the activity_home_eula layout, using the default binding
   * component.
   */
  public static ActivityHomeEulaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeEulaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityHomeEulaBinding)bind(bindingComponent, view, R.layout.activity_home_eula);
  }
}
