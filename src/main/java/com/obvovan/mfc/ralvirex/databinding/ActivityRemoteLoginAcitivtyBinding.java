/*
 * Binds the remote login layout, R.layout.activity_remote_login_acitivty, to a
 * RemoteLoginViewModel kept in mVm, and exposes no view fields. Every static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and
 * the overloads without a component argument pass in DataBindingUtil.getDefaultComponent(). setVm
 * is abstract, so a subclass stores the model and schedules the rebind, while getVm returns what
 * was stored.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteLoginViewModel;

public abstract class ActivityRemoteLoginAcitivtyBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setVm stores a model, so getVm can return null.
   */
  @Bindable
  protected RemoteLoginViewModel mVm;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ActivityRemoteLoginAcitivtyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable RemoteLoginViewModel vm);

  @Nullable
  public RemoteLoginViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRemoteLoginAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteLoginAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteLoginAcitivtyBinding>inflateInternal(inflater, R.layout.activity_remote_login_acitivty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteLoginAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteLoginAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree comes back detached and is not
    // attached to any parent.
    return ViewDataBinding.<ActivityRemoteLoginAcitivtyBinding>inflateInternal(inflater, R.layout.activity_remote_login_acitivty, null, false, component);
  }

  public static ActivityRemoteLoginAcitivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteLoginAcitivtyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
    // builds the binding for the layout id given here.
    return (ActivityRemoteLoginAcitivtyBinding)bind(component, view, R.layout.activity_remote_login_acitivty);
  }
}
