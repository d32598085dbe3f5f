/*
 * Declares the typed handle for the feedback row layout, exposing its rating bar and check box and
 * holding the FeedbackItemViewModel bound to it. Instances come from the static inflate and bind
 * methods, which pass R.layout.layout_item_feedback to ViewDataBinding, and the concrete subclass
 * implements setVm.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.info.FeedbackItemViewModel;

public abstract class LayoutItemFeedbackBinding extends ViewDataBinding {
  /**
   * Both views are set once in the constructor and never reassigned.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final CheckBox switch2;

  /**
   * Stays null until setVm is called, and getVm returns it as stored.
   */
  @Bindable
  protected FeedbackItemViewModel mVm;

  protected LayoutItemFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingBar, CheckBox switch2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.switch2 = switch2;
  }

  public abstract void setVm(@Nullable FeedbackItemViewModel vm);

  @Nullable
  public FeedbackItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root at once; with false, root
    // only supplies layout params.
    return (LayoutItemFeedbackBinding)ViewDataBinding.<LayoutItemFeedbackBinding>inflateInternal(inflater, R.layout.layout_item_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return (LayoutItemFeedbackBinding)ViewDataBinding.<LayoutItemFeedbackBinding>inflateInternal(inflater, R.layout.layout_item_feedback, null, false, component);
  }

  public static LayoutItemFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_item_feedback hierarchy for the cast to
    // match.
    return (LayoutItemFeedbackBinding)bind(component, view, R.layout.layout_item_feedback);
  }
}
