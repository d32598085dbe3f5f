/*
 * Declares the typed view holder for the activity_setup_device layout, with sixteen final view
 * fields, a bindable SetupDeviceViewModel slot and static factories. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_setup_device, and the library returns a
 * concrete subclass that fills the fields and implements setVm. Callers inflate or bind first,
 * then call setVm so the layout's expressions have a model to read. The two subclasses in this
 * document differ only in the type of their root view.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.google.android.material.button.MaterialButton;

public abstract class ActivitySetupDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView6;

  @NonNull
  public final AppCompatImageView appCompatImageView7;

  @NonNull
  public final AppCompatTextView appCompatTextView7;

  @NonNull
  public final AppCompatTextView appCompatTextView8;

  @NonNull
  public final AppCompatTextView appCompatTextView9;

  @NonNull
  public final MaterialButton buttonReenterPassword;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat7;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat8;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat9;

  /**
   * One of three icon and label pairs (connect, setup, register). No binding expression in the
   * subclasses writes to these views, so they are only reached through these fields.
   */
  @NonNull
  public final ProgressResultIcon progressConnectIcon;

  @NonNull
  public final AppCompatTextView progressConnectLabel;

  @NonNull
  public final ProgressResultIcon progressRegisterIcon;

  @NonNull
  public final AppCompatTextView progressRegisterLabel;

  @NonNull
  public final ProgressResultIcon progressSetupIcon;

  @NonNull
  public final AppCompatTextView progressSetupLabel;

  /**
   * Read by getVm and by the subclasses' executeBindings. In the shown code only setVm writes it,
   * and setVm also marks the rebind; assigning the field directly would leave the views showing
   * the old model.
   */
  @Bindable
  protected SetupDeviceViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, which is four LiveData
   * there. The view arguments arrive already cast from the subclass's bindings array and are
   * stored as they are.
   */
  protected ActivitySetupDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7,
      AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8,
      AppCompatTextView appCompatTextView9, MaterialButton buttonReenterPassword,
      MaterialButton buttonRetry, LinearLayoutCompat linearLayoutCompat7,
      LinearLayoutCompat linearLayoutCompat8, LinearLayoutCompat linearLayoutCompat9,
      ProgressResultIcon progressConnectIcon, AppCompatTextView progressConnectLabel,
      ProgressResultIcon progressRegisterIcon, AppCompatTextView progressRegisterLabel,
      ProgressResultIcon progressSetupIcon, AppCompatTextView progressSetupLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView6 = appCompatImageView6;
    this.appCompatImageView7 = appCompatImageView7;
    this.appCompatTextView7 = appCompatTextView7;
    this.appCompatTextView8 = appCompatTextView8;
    this.appCompatTextView9 = appCompatTextView9;
    this.buttonReenterPassword = buttonReenterPassword;
    this.buttonRetry = buttonRetry;
    this.linearLayoutCompat7 = linearLayoutCompat7;
    this.linearLayoutCompat8 = linearLayoutCompat8;
    this.linearLayoutCompat9 = linearLayoutCompat9;
    this.progressConnectIcon = progressConnectIcon;
    this.progressConnectLabel = progressConnectLabel;
    this.progressRegisterIcon = progressRegisterIcon;
    this.progressRegisterLabel = progressRegisterLabel;
    this.progressSetupIcon = progressSetupIcon;
    this.progressSetupLabel = progressSetupLabel;
  }

  /**
   * Implementations store the model, set its dirty bit and schedule a rebind. With null, every
   * visibility expression unboxes to false, so both buttons and the content layout become
   * INVISIBLE.
   */
  public abstract void setVm(@Nullable SetupDeviceViewModel vm);

  @Nullable
  public SetupDeviceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupDeviceBinding>inflateInternal(inflater, R.layout.activity_setup_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySetupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false only inflates the tree; it is not added to any
    // container.
    return ViewDataBinding.<ActivitySetupDeviceBinding>inflateInternal(inflater, R.layout.activity_setup_device, null, false, component);
  }

  public static ActivitySetupDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivitySetupDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated. The cast holds only when the view was inflated
    // from activity_setup_device.
    return (ActivitySetupDeviceBinding)bind(component, view, R.layout.activity_setup_device);
  }
}
