/*
 * Defines the binding type for the share-error screen: it holds the image, two text views and OK
 * button found in the activity_share_error layout, plus the ShareErrorViewModel assigned through
 * setVm. Every inflate and bind entry point funnels into ViewDataBinding's inflateInternal or bind
 * with that same layout id, using DataBindingUtil's default component when none is given. A
 * concrete subclass supplies setVm and the actual binding work.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.print.ShareErrorViewModel;

public abstract class ActivityShareErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView8;

  @NonNull
  public final AppCompatTextView appCompatTextView11;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatButton buttonOK;

  @Bindable
  protected ShareErrorViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track; the
   * views arrive already located in the inflated hierarchy and are stored unchanged.
   */
  protected ActivityShareErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView8, AppCompatTextView appCompatTextView11,
      AppCompatTextView appCompatTextView12, AppCompatButton buttonOK) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView8 = appCompatImageView8;
    this.appCompatTextView11 = appCompatTextView11;
    this.appCompatTextView12 = appCompatTextView12;
    this.buttonOK = buttonOK;
  }

  /**
   * Left to the concrete binding, which decides whether assigning a view model also schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable ShareErrorViewModel vm);

  @Nullable
  public ShareErrorViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityShareErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is the inflated layout itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareErrorBinding>inflateInternal(inflater, R.layout.activity_share_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent is given and nothing is attached.
    return ViewDataBinding.<ActivityShareErrorBinding>inflateInternal(inflater, R.layout.activity_share_error, null, false, component);
  }

  @NonNull
  public static ActivityShareErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShareErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating; the cast only holds if the view
    // came from activity_share_error.
    return (ActivityShareErrorBinding)bind(component, view, R.layout.activity_share_error);
  }
}
