/*
 * Declares the abstract binding for layout_connect_setup_ap_manual. It exposes an image, three
 * buttons and a LinearLayoutCompat as public final view fields and keeps a ConnectSetupApViewModel
 * in mVm. The view fields are set once, in the constructor, from views the concrete subclass
 * resolves and passes in. Static inflate and bind factories create or attach the binding, and
 * setVm is left to the subclass.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutConnectSetupApManualBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView5;

  /**
   * The concrete binding enables or disables buttonConnected, buttonHelp and buttonSupportFAQ
   * together from the view model. buttonSupportFAQ also gets its visibility from it.
   */
  @NonNull
  public final MaterialButton buttonConnected;

  @NonNull
  public final MaterialButton buttonHelp;

  @NonNull
  public final MaterialButton buttonSupportFAQ;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat6;

  @Bindable
  protected ConnectSetupApViewModel mVm;

  /**
   * Stores each view exactly as handed over. The subclass picks them out of its bindings array and
   * casts them before calling.
   */
  protected LayoutConnectSetupApManualBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView5, MaterialButton buttonConnected,
      MaterialButton buttonHelp, MaterialButton buttonSupportFAQ,
      LinearLayoutCompat linearLayoutCompat6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView5 = appCompatImageView5;
    this.buttonConnected = buttonConnected;
    this.buttonHelp = buttonHelp;
    this.buttonSupportFAQ = buttonSupportFAQ;
    this.linearLayoutCompat6 = linearLayoutCompat6;
  }

  /**
   * The implementation sets dirty flags and requests a rebind, so the view texts and button states
   * follow the new model.
   */
  public abstract void setVm(@Nullable ConnectSetupApViewModel vm);

  @Nullable
  public ConnectSetupApViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutConnectSetupApManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectSetupApManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated layout to root.
    return ViewDataBinding.<LayoutConnectSetupApManualBinding>inflateInternal(inflater, R.layout.layout_connect_setup_ap_manual, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConnectSetupApManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConnectSetupApManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LayoutConnectSetupApManualBinding>inflateInternal(inflater, R.layout.layout_connect_setup_ap_manual, null, false, component);
  }

  public static LayoutConnectSetupApManualBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConnectSetupApManualBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_connect_setup_ap_manual for the cast to this type to hold.
    return (LayoutConnectSetupApManualBinding)bind(component, view, R.layout.layout_connect_setup_ap_manual);
  }
}
