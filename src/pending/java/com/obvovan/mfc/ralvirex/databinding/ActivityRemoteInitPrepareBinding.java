/*
 * Binds the remote init prepare layout, R.layout.activity_remote_init_prepare, to a
 * RemoteInitPrepareViewModel kept in mVm, and exposes no view fields. Every static inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, and the overloads without a component argument pass in
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so a subclass stores the model and
 * schedules the rebind, while getVm returns what was stored.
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
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitPrepareViewModel;

public abstract class ActivityRemoteInitPrepareBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass's setVm stores a model, so getVm can return null.
   */
  @Bindable
  protected RemoteInitPrepareViewModel mVm;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
   * from it.
   */
  protected ActivityRemoteInitPrepareBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable RemoteInitPrepareViewModel vm);

  @Nullable
  public RemoteInitPrepareViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityRemoteInitPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteInitPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRemoteInitPrepareBinding>inflateInternal(inflater, R.layout.activity_remote_init_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRemoteInitPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemoteInitPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree comes back detached and is not
    // attached to any parent.
    return ViewDataBinding.<ActivityRemoteInitPrepareBinding>inflateInternal(inflater, R.layout.activity_remote_init_prepare, null, false, component);
  }

  public static ActivityRemoteInitPrepareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemoteInitPrepareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout, because ViewDataBinding.bind
    // builds the binding for the layout id given here.
    return (ActivityRemoteInitPrepareBinding)bind(component, view, R.layout.activity_remote_init_prepare);
  }
}
