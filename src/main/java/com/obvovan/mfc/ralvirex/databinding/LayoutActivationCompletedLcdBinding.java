/*
 * Gives typed access to the views of the LCD activation-completed layout, holds two nullable
 * Boolean properties that control their visibility, and offers static factories that inflate or
 * bind the layout. Callers get an instance from inflate or bind, then call setVisible and
 * setHasPushScan. The concrete subclass stores each value, marks it dirty, and later copies it
 * into the views. The view fields come in two parallel sets, with b and c suffixes, and a subclass
 * may fill one set and pass null for the other.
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
 * Abstract because the two setters must be implemented by a subclass that also schedules the view
 * update. The getters here only read the protected fields back.
 */
public abstract class LayoutActivationCompletedLcdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView9b;

  @NonNull
  public final AppCompatImageView appCompatImageView9c;

  @NonNull
  public final AppCompatTextView appCompatTextView12b;

  @NonNull
  public final AppCompatTextView appCompatTextView13c;

  @NonNull
  public final AppCompatTextView appCompatTextView15b;

  @NonNull
  public final AppCompatTextView appCompatTextView15c;

  @NonNull
  public final AppCompatTextView appCompatTextView17b;

  @NonNull
  public final AppCompatTextView appCompatTextView17c;

  @NonNull
  public final AppCompatButton buttonNextLcd;

  @NonNull
  public final LinearLayoutCompat frameLayout;

  /**
   * Nullable on purpose: the subclasses' executeBindings reads null the same as false.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mHasPushScan;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclasses
   * pass 0. Each view argument is stored exactly as given, null included.
   */
  protected LayoutActivationCompletedLcdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView9b,
      AppCompatImageView appCompatImageView9c, AppCompatTextView appCompatTextView12b,
      AppCompatTextView appCompatTextView13c, AppCompatTextView appCompatTextView15b,
      AppCompatTextView appCompatTextView15c, AppCompatTextView appCompatTextView17b,
      AppCompatTextView appCompatTextView17c, AppCompatButton buttonNextLcd,
      LinearLayoutCompat frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView9b = appCompatImageView9b;
    this.appCompatImageView9c = appCompatImageView9c;
    this.appCompatTextView12b = appCompatTextView12b;
    this.appCompatTextView13c = appCompatTextView13c;
    this.appCompatTextView15b = appCompatTextView15b;
    this.appCompatTextView15c = appCompatTextView15c;
    this.appCompatTextView17b = appCompatTextView17b;
    this.appCompatTextView17c = appCompatTextView17c;
    this.buttonNextLcd = buttonNextLcd;
    this.frameLayout = frameLayout;
  }

  /**
   * An implementation must store the value in mVisible and request a rebind. The views change only
   * when the pending bindings run, not inside this call.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setHasPushScan(@Nullable Boolean hasPushScan);

  @Nullable
  public Boolean getHasPushScan() {
    return mHasPushScan;
  }

  /**
   * Uses the library's default binding component. With attachToRoot true the inflated hierarchy is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static LayoutActivationCompletedLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivationCompletedLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActivationCompletedLcdBinding>inflateInternal(inflater, R.layout.layout_activation_completed_lcd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutActivationCompletedLcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActivationCompletedLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActivationCompletedLcdBinding>inflateInternal(inflater, R.layout.layout_activation_completed_lcd, null, false, component);
  }

  /**
   * Wraps a hierarchy that was already inflated from layout_activation_completed_lcd. The cast in
   * the overload below relies on the library returning this type for that layout id.
   */
  public static LayoutActivationCompletedLcdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActivationCompletedLcdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutActivationCompletedLcdBinding)bind(component, view, R.layout.layout_activation_completed_lcd);
  }
}
