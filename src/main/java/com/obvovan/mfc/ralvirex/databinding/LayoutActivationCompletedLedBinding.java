/*
 * Gives typed access to the views of the LED activation-completed layout, with two nullable
 * Boolean properties for visibility and static factories that inflate or bind the layout. After
 * inflate or bind returns a concrete subclass, callers set visible and hasPushScan, and the
 * subclass records each change and applies it on the next binding pass. The image and text fields
 * come in a and d sets, and the layout has two container fields, frameLayout and frameLayoutd. A
 * subclass may pass null for a set its layout does not provide.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

/**
 * Only the two setters are abstract, so each subclass decides how a stored value reaches the
 * views. Reading the values back goes straight to the protected fields.
 */
public abstract class LayoutActivationCompletedLedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView9a;

  @NonNull
  public final AppCompatImageView appCompatImageView9d;

  @NonNull
  public final AppCompatTextView appCompatTextView11a;

  @NonNull
  public final AppCompatTextView appCompatTextView13d;

  @NonNull
  public final AppCompatTextView appCompatTextView15a;

  @NonNull
  public final AppCompatTextView appCompatTextView15d;

  @NonNull
  public final AppCompatTextView appCompatTextView17a;

  @NonNull
  public final AppCompatTextView appCompatTextView17d;

  @NonNull
  public final AppCompatButton buttonNextLed;

  @NonNull
  public final LinearLayoutCompat frameLayout;

  @NonNull
  public final LinearLayoutCompat frameLayoutd;

  /**
   * May be null, and the subclass's executeBindings then behaves as if it were false.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mHasPushScan;

  /**
   * Every view reference is stored without a null check, so a field passed null stays null for the
   * life of the binding. The subclass passes 0 for _localFieldCount.
   */
  protected LayoutActivationCompletedLedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView9a,
      AppCompatImageView appCompatImageView9d, AppCompatTextView appCompatTextView11a,
      AppCompatTextView appCompatTextView13d, AppCompatTextView appCompatTextView15a,
      AppCompatTextView appCompatTextView15d, AppCompatTextView appCompatTextView17a,
      AppCompatTextView appCompatTextView17d, AppCompatButton buttonNextLed,
      LinearLayoutCompat frameLayout, LinearLayoutCompat frameLayoutd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView9a = appCompatImageView9a;
    this.appCompatImageView9d = appCompatImageView9d;
    this.appCompatTextView11a = appCompatTextView11a;
    this.appCompatTextView13d = appCompatTextView13d;
    this.appCompatTextView15a = appCompatTextView15a;
    this.appCompatTextView15d = appCompatTextView15d;
    this.appCompatTextView17a = appCompatTextView17a;
    this.appCompatTextView17d = appCompatTextView17d;
    this.buttonNextLed = buttonNextLed;
    this.frameLayout = frameLayout;
    this.frameLayoutd = frameLayoutd;
  }

  /**
   * An implementation records the value in mVisible and requests a rebind instead of changing
   * views here.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  /**
   * Same contract as setVisible, backed by mHasPushScan.
   */
  public abstract void setHasPushScan(@Nullable Boolean hasPushScan);

  @Nullable
  public Boolean getHasPushScan() {
    return mHasPushScan;
  }

  /**
   * Passes the default binding component to the deprecated overload. attachToRoot decides whether
   * the new hierarchy is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static LayoutActivationCompletedLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivationCompletedLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActivationCompletedLedBinding>inflateInternal(inflater, R.layout.layout_activation_completed_led, root, attachToRoot, component);
  }

  /**
   * Builds the layout with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static LayoutActivationCompletedLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivationCompletedLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActivationCompletedLedBinding>inflateInternal(inflater, R.layout.layout_activation_completed_led, null, false, component);
  }

  /**
   * Wraps an existing hierarchy inflated from layout_activation_completed_led. The cast in the
   * overload below assumes the library maps that layout id to this type.
   */
  public static LayoutActivationCompletedLedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivationCompletedLedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutActivationCompletedLedBinding)bind(component, view, R.layout.layout_activation_completed_led);
  }
}
