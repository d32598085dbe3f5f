/*
 * Binds the benefit-of-supplies-service layout to Java references: it holds six view fields and a
 * bindable view model field, and every static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id
 * R.layout.activity_benefit_of_supplies_service. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. A concrete
 * subclass must implement setVm, which stores the model that getVm later returns.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityBenefitOfSuppliesServiceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonGoSuppliesService;

  @NonNull
  public final MaterialButton buttonLater;

  @NonNull
  public final LinearLayoutCompat buttonLayout;

  @NonNull
  public final AppCompatButton cancelUpdatingProcess;

  @NonNull
  public final LinearLayoutCompat layoutUpdatingProcess;

  @NonNull
  public final WebView webView;

  /**
   * Only the subclass's setVm writes this field, so getVm returns null until setVm has been
   * called.
   */
  @Bindable
  protected BenefitOfSuppliesServiceViewModel mVm;

  /**
   * The _localFieldCount argument tells ViewDataBinding how many observable fields this binding
   * tracks; the view arguments are stored as they are passed.
   */
  protected ActivityBenefitOfSuppliesServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonGoSuppliesService, MaterialButton buttonLater,
      LinearLayoutCompat buttonLayout, AppCompatButton cancelUpdatingProcess,
      LinearLayoutCompat layoutUpdatingProcess, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGoSuppliesService = buttonGoSuppliesService;
    this.buttonLater = buttonLater;
    this.buttonLayout = buttonLayout;
    this.cancelUpdatingProcess = cancelUpdatingProcess;
    this.layoutUpdatingProcess = layoutUpdatingProcess;
    this.webView = webView;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind so the views reflect it.
   */
  public abstract void setVm(@Nullable BenefitOfSuppliesServiceViewModel vm);

  @Nullable
  public BenefitOfSuppliesServiceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityBenefitOfSuppliesServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenefitOfSuppliesServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument makes inflateInternal return this binding type, so no cast is needed here.
    return ViewDataBinding.<ActivityBenefitOfSuppliesServiceBinding>inflateInternal(inflater, R.layout.activity_benefit_of_supplies_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBenefitOfSuppliesServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenefitOfSuppliesServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a parent.
    return ViewDataBinding.<ActivityBenefitOfSuppliesServiceBinding>inflateInternal(inflater, R.layout.activity_benefit_of_supplies_service, null, false, component);
  }

  @NonNull
  public static ActivityBenefitOfSuppliesServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenefitOfSuppliesServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, since bind looks up the
    // binding by that layout id.
    return (ActivityBenefitOfSuppliesServiceBinding)bind(component, view, R.layout.activity_benefit_of_supplies_service);
  }
}
