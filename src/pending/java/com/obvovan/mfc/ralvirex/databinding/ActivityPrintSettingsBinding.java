/*
 * Binds the print settings layout to a PrintSettingsViewModel in mVm and a
 * PrintSettingsListAdapter in mSettingsAdapter. It exposes three views: the model name text, the
 * row that holds it, and the settings RecyclerView. The constructor receives those views already
 * resolved and keeps them in final fields, so they stay the same for the life of the binding. Both
 * setters are abstract, so a subclass stores the value and schedules the rebind. Each getter
 * returns what was stored, which is null before the first set.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel;

public abstract class ActivityPrintSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView modelName;

  @NonNull
  public final LinearLayoutCompat modelNameRoot;

  /**
   * In the subclass this list receives both the adapter and the settings list during
   * executeBindings.
   */
  @NonNull
  public final RecyclerView settings;

  @Bindable
  protected PrintSettingsViewModel mVm;

  @Bindable
  protected PrintSettingsListAdapter mSettingsAdapter;

  /**
   * The subclass passes in views it has already taken from the mapped layout tree, so none is
   * looked up here.
   */
  protected ActivityPrintSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView modelName, LinearLayoutCompat modelNameRoot, RecyclerView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelName = modelName;
    this.modelNameRoot = modelNameRoot;
    this.settings = settings;
  }

  public abstract void setVm(@Nullable PrintSettingsViewModel vm);

  @Nullable
  public PrintSettingsViewModel getVm() {
    return mVm;
  }

  public abstract void setSettingsAdapter(@Nullable PrintSettingsListAdapter settingsAdapter);

  @Nullable
  public PrintSettingsListAdapter getSettingsAdapter() {
    return mSettingsAdapter;
  }

  @NonNull
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintSettingsBinding>inflateInternal(inflater, R.layout.activity_print_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is not attached anywhere.
    return ViewDataBinding.<ActivityPrintSettingsBinding>inflateInternal(inflater, R.layout.activity_print_settings, null, false, component);
  }

  public static ActivityPrintSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind builds for this layout id, so a view from any
    // other layout fails at the cast.
    return (ActivityPrintSettingsBinding)bind(component, view, R.layout.activity_print_settings);
  }
}
