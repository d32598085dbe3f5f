/*
 * Gives typed access to the views of the activity_nfc_main layout and holds one bindable variable,
 * an NfcMainViewModel kept in mVm. For each of the nfc, wifi, locPer and locSev prefixes there is
 * a status image, a title text and a settings image button. Three Group widgets are also held
 * (nfcGroup, wifiGroup, locGroup), along with caption and detail texts, a progress bar inside
 * progressRoot, and the ngRoot container with its ngDetail text. Instances come from inflate or
 * bind, which use the default component unless a deprecated overload is given one. A subclass must
 * pass every view to the constructor and implement setVm; getVm only reads the field.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel;

public abstract class ActivityNfcMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView caption;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final Group locGroup;

  @NonNull
  public final AppCompatImageButton locPerSettings;

  @NonNull
  public final AppCompatImageView locPerStatus;

  @NonNull
  public final AppCompatTextView locPerTitle;

  @NonNull
  public final AppCompatImageButton locSevSettings;

  @NonNull
  public final AppCompatImageView locSevStatus;

  @NonNull
  public final AppCompatTextView locSevTitle;

  @NonNull
  public final AppCompatImageView mark;

  @NonNull
  public final Group nfcGroup;

  @NonNull
  public final AppCompatImageButton nfcSettings;

  @NonNull
  public final AppCompatImageView nfcStatus;

  @NonNull
  public final AppCompatTextView nfcTitle;

  @NonNull
  public final AppCompatTextView ngDetail;

  @NonNull
  public final ConstraintLayout ngRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressRoot;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Group wifiGroup;

  @NonNull
  public final AppCompatImageButton wifiSettings;

  @NonNull
  public final AppCompatImageView wifiStatus;

  @NonNull
  public final AppCompatTextView wifiTitle;

  @Bindable
  protected NfcMainViewModel mVm;

  /**
   * The subclass passes all 24 views in this fixed order, and each one is stored as-is in the
   * field of the same name.
   */
  protected ActivityNfcMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView caption, AppCompatTextView detail, Group locGroup,
      AppCompatImageButton locPerSettings, AppCompatImageView locPerStatus,
      AppCompatTextView locPerTitle, AppCompatImageButton locSevSettings,
      AppCompatImageView locSevStatus, AppCompatTextView locSevTitle, AppCompatImageView mark,
      Group nfcGroup, AppCompatImageButton nfcSettings, AppCompatImageView nfcStatus,
      AppCompatTextView nfcTitle, AppCompatTextView ngDetail, ConstraintLayout ngRoot,
      ProgressBar progressBar, ConstraintLayout progressRoot, ConstraintLayout root,
      AppCompatTextView title, Group wifiGroup, AppCompatImageButton wifiSettings,
      AppCompatImageView wifiStatus, AppCompatTextView wifiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caption = caption;
    this.detail = detail;
    this.locGroup = locGroup;
    this.locPerSettings = locPerSettings;
    this.locPerStatus = locPerStatus;
    this.locPerTitle = locPerTitle;
    this.locSevSettings = locSevSettings;
    this.locSevStatus = locSevStatus;
    this.locSevTitle = locSevTitle;
    this.mark = mark;
    this.nfcGroup = nfcGroup;
    this.nfcSettings = nfcSettings;
    this.nfcStatus = nfcStatus;
    this.nfcTitle = nfcTitle;
    this.ngDetail = ngDetail;
    this.ngRoot = ngRoot;
    this.progressBar = progressBar;
    this.progressRoot = progressRoot;
    this.root = root;
    this.title = title;
    this.wifiGroup = wifiGroup;
    this.wifiSettings = wifiSettings;
    this.wifiStatus = wifiStatus;
    this.wifiTitle = wifiTitle;
  }

  /**
   * Must be implemented by the concrete binding. Because getVm returns mVm directly, an
   * implementation that does not store vm there makes getVm keep returning the old value or null.
   */
  public abstract void setVm(@Nullable NfcMainViewModel vm);

  @Nullable
  public NfcMainViewModel getVm() {
    // Returns whatever setVm last stored, or null if setVm has not been called.
    return mVm;
  }

  @NonNull
  public static ActivityNfcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_nfc_main. When attachToRoot is true the new hierarchy is added to root;
    // when it is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityNfcMainBinding>inflateInternal(inflater, R.layout.activity_nfc_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNfcMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNfcMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent until the caller
    // adds it.
    return ViewDataBinding.<ActivityNfcMainBinding>inflateInternal(inflater, R.layout.activity_nfc_main, null, false, component);
  }

  public static ActivityNfcMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNfcMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_nfc_main.
    return (ActivityNfcMainBinding)bind(component, view, R.layout.activity_nfc_main);
  }
}
