/*
 * Declares the typed binding for the message-list layout. It exposes two bound views, a
 * RecyclerView and a notification-agreement switch, plus bindable slots for a MessageListViewModel
 * and a MessageListAdapter. Every static inflate and bind overload resolves to
 * R.layout.fragment_message_list. Both setters are abstract, so the concrete binding decides how a
 * stored value reaches the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentMessageListBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial switchNotificationAgreement;

  /**
   * Both bindable fields start null. The getters return them directly, so code that reads them
   * before a value has been stored sees null.
   */
  @Bindable
  protected MessageListViewModel mVm;

  @Bindable
  protected MessageListAdapter mAdapter;

  protected FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwitchMaterial switchNotificationAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchNotificationAgreement = switchNotificationAgreement;
  }

  public abstract void setVm(@Nullable MessageListViewModel vm);

  @Nullable
  public MessageListViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable MessageListAdapter adapter);

  @Nullable
  public MessageListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both inflate paths end in inflateInternal with the same layout id. attachToRoot true adds
    // the inflated root to root, and false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageListBinding>inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from fragment_message_list instead of
    // inflating a new one.
    return (FragmentMessageListBinding)bind(component, view, R.layout.fragment_message_list);
  }
}
