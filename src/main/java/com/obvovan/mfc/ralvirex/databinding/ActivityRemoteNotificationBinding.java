/*
 * Declares the views and the bindable view model shared by the concrete bindings of the
 * activity_remote_notification layout, plus static factories that inflate or bind that layout. A
 * subclass looks the views up and passes them to the constructor, which stores each one once in a
 * final field. Subclasses implement setVm. getVm returns whatever was last stored in mVm, or null
 * before any set. The shorter factory overloads pass DataBindingUtil's default component to the
 * deprecated overloads that take an explicit component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteNotificationViewModel;

public abstract class ActivityRemoteNotificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton agree;

  @NonNull
  public final AppCompatButton cancelUpdatingProcess;

  @NonNull
  public final AppCompatTextView consent;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected RemoteNotificationViewModel mVm;

  /**
   * _localFieldCount tells the base class how many LiveData slots a subclass may register. The two
   * Impl classes pass 3, one per observed source.
   */
  protected ActivityRemoteNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton agree, AppCompatButton cancelUpdatingProcess,
      AppCompatTextView consent, AppCompatTextView detail, AppCompatImageView image,
      ScrollView root, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.cancelUpdatingProcess = cancelUpdatingProcess;
    this.consent = consent;
    this.detail = detail;
    this.image = image;
    this.root = root;
    this.title = title;
  }

  public abstract void setVm(@Nullable RemoteNotificationViewModel vm);

  @Nullable
  public RemoteNotificationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRemoteNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_remote_notification and returns the binding as
    // this type. root and attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<ActivityRemoteNotificationBinding>inflateInternal(inflater, R.layout.activity_remote_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is left unattached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityRemoteNotificationBinding>inflateInternal(inflater, R.layout.activity_remote_notification, null, false, component);
  }

  @NonNull
  public static ActivityRemoteNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRemoteNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view of this layout that already exists instead of inflating a new one, using the
    // given component.
    return (ActivityRemoteNotificationBinding)bind(component, view, R.layout.activity_remote_notification);
  }
}
