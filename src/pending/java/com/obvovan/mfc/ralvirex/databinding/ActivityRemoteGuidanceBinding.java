/*
 * Binds the remote guidance layout, R.layout.activity_remote_guidance, to a
 * RemoteGuidanceViewModel kept in mVm. It exposes three of its views: a cancel button, a page
 * indicator and a ViewPager2. The views arrive already resolved through the constructor and stay
 * fixed in final fields. setVm is abstract, so a subclass stores the model and schedules the
 * rebind, while getVm returns the stored value, which is null until set. The overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.control.PageIndicatorView;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel;

public abstract class ActivityRemoteGuidanceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelUpdatingProcess;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected RemoteGuidanceViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass will register.
   */
  protected ActivityRemoteGuidanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelUpdatingProcess, PageIndicatorView pageIndicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelUpdatingProcess = cancelUpdatingProcess;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable RemoteGuidanceViewModel vm);

  @Nullable
  public RemoteGuidanceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRemoteGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteGuidanceBinding>inflateInternal(inflater, R.layout.activity_remote_guidance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is not attached anywhere.
    return ViewDataBinding.<ActivityRemoteGuidanceBinding>inflateInternal(inflater, R.layout.activity_remote_guidance, null, false, component);
  }

  public static ActivityRemoteGuidanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteGuidanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_remote_guidance.
    return (ActivityRemoteGuidanceBinding)bind(component, view, R.layout.activity_remote_guidance);
  }
}
