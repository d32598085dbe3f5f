/*
 * Data-binding base for the information screen layout, exposing the ScrollView and the clickable
 * text views and LinearLayoutCompat rows of R.layout.activity_information as public final fields,
 * plus one bindable view model. The protected constructor only stores the views it is given and
 * passes the binding component, root and local field count on to ViewDataBinding. Like the
 * release-note binding, the static inflate factories inflate the layout, with or without a parent,
 * and the bind factories wrap an already inflated view; the shorter forms fill in
 * DataBindingUtil's default component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel;

public abstract class ActivityInformationBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null, fixed for the binding's lifetime, so a replaced view
   * in the hierarchy is not picked up here.
   */
  @NonNull
  public final AppCompatTextView buttonMoveAppVersion;

  @NonNull
  public final AppCompatTextView buttonMoveEULA;

  @NonNull
  public final AppCompatTextView buttonMoveFeedback;

  @NonNull
  public final AppCompatTextView buttonMoveLicense;

  @NonNull
  public final AppCompatTextView buttonMovePrivacyPolicy;

  /**
   * Typed as LinearLayoutCompat rather than a text view, so TextView methods are not available on
   * this field.
   */
  @NonNull
  public final LinearLayoutCompat buttonMoveRegionSetting;

  @NonNull
  public final AppCompatTextView buttonMoveReleaseNote;

  @NonNull
  public final LinearLayoutCompat buttonMoveStorage;

  @NonNull
  public final AppCompatTextView buttonNotificationSetting;

  @NonNull
  public final LinearLayoutCompat buttonShowAppCard;

  @NonNull
  public final LinearLayoutCompat buttonShowAppLabel;

  @NonNull
  public final LinearLayoutCompat buttonShowAppNenga;

  @NonNull
  public final LinearLayoutCompat buttonShowAppPSP;

  @NonNull
  public final LinearLayoutCompat buttonShowAppSupport;

  @NonNull
  public final AppCompatTextView buttonShowMoreApp;

  @NonNull
  public final AppCompatTextView buttonShowSupportSite;

  @NonNull
  public final AppCompatTextView buttonShowSupportedModels;

  /**
   * The only ScrollView field, wrapping the scrollable content.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Stored only through setVm; reading it never triggers a rebind.
   */
  @Bindable
  protected InformationViewModel mVm;

  /**
   * Many parameters share the type AppCompatTextView or LinearLayoutCompat, so passing two of them
   * in the wrong order compiles but wires the wrong views.
   */
  protected ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView buttonMoveAppVersion, AppCompatTextView buttonMoveEULA,
      AppCompatTextView buttonMoveFeedback, AppCompatTextView buttonMoveLicense,
      AppCompatTextView buttonMovePrivacyPolicy,
      LinearLayoutCompat buttonMoveRegionSetting,
      AppCompatTextView buttonMoveReleaseNote, LinearLayoutCompat buttonMoveStorage,
      AppCompatTextView buttonNotificationSetting,
      LinearLayoutCompat buttonShowAppCard, LinearLayoutCompat buttonShowAppLabel,
      LinearLayoutCompat buttonShowAppNenga,
      LinearLayoutCompat buttonShowAppPSP, LinearLayoutCompat buttonShowAppSupport,
      AppCompatTextView buttonShowMoreApp, AppCompatTextView buttonShowSupportSite,
      AppCompatTextView buttonShowSupportedModels, ScrollView scrollView) {
    // _localFieldCount tells the base class how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMoveAppVersion = buttonMoveAppVersion;
    this.buttonMoveEULA = buttonMoveEULA;
    this.buttonMoveFeedback = buttonMoveFeedback;
    this.buttonMoveLicense = buttonMoveLicense;
    this.buttonMovePrivacyPolicy = buttonMovePrivacyPolicy;
    this.buttonMoveRegionSetting = buttonMoveRegionSetting;
    this.buttonMoveReleaseNote = buttonMoveReleaseNote;
    this.buttonMoveStorage = buttonMoveStorage;
    this.buttonNotificationSetting = buttonNotificationSetting;
    this.buttonShowAppCard = buttonShowAppCard;
    this.buttonShowAppLabel = buttonShowAppLabel;
    this.buttonShowAppNenga = buttonShowAppNenga;
    this.buttonShowAppPSP = buttonShowAppPSP;
    this.buttonShowAppSupport = buttonShowAppSupport;
    this.buttonShowMoreApp = buttonShowMoreApp;
    this.buttonShowSupportSite = buttonShowSupportSite;
    this.buttonShowSupportedModels = buttonShowSupportedModels;
    this.scrollView = scrollView;
  }

  public abstract void setVm(InformationViewModel vm);

  public InformationViewModel getVm() {
    // Returns the last value given to setVm, or null if none was set.
    return mVm;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so no parent layout params are applied.
    return ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_information, null, false, component);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_information.
    return (ActivityInformationBinding) bind(component, view, R.layout.activity_information);
  }
}
