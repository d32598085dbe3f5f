/*
 * Declares the typed handle for the user confirm LCD layout: six view references and one bindable
 * visible flag whose setter is abstract. The views form an e set and an f set. Each concrete
 * binding fills one set and passes null for the other, so callers must null-check any of them
 * before use. inflate builds the layout_user_confirm_lcd layout and bind wraps a view already
 * built from it.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutUserConfirmLcdBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView9e;

  @NonNull
  public final AppCompatImageView appCompatImageView9f;

  @NonNull
  public final AppCompatTextView appCompatTextView13e;

  @NonNull
  public final AppCompatTextView appCompatTextView13f;

  @NonNull
  public final AppCompatTextView appCompatTextView15e;

  @NonNull
  public final AppCompatTextView appCompatTextView15f;

  /**
   * Null is accepted, and both subclasses treat it like false, hiding the root with INVISIBLE.
   */
  @Bindable
  protected Boolean mVisible;

  /**
   * Each subclass passes null for the three views that its layout variant does not contain.
   */
  protected LayoutUserConfirmLcdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView9e, AppCompatImageView appCompatImageView9f,
      AppCompatTextView appCompatTextView13e, AppCompatTextView appCompatTextView13f,
      AppCompatTextView appCompatTextView15e, AppCompatTextView appCompatTextView15f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView9e = appCompatImageView9e;
    this.appCompatImageView9f = appCompatImageView9f;
    this.appCompatTextView13e = appCompatTextView13e;
    this.appCompatTextView13f = appCompatTextView13f;
    this.appCompatTextView15e = appCompatTextView15e;
    this.appCompatTextView15f = appCompatTextView15f;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the caller adds the returned root
   * view itself.
   */
  @NonNull
  public static LayoutUserConfirmLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserConfirmLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutUserConfirmLcdBinding>inflateInternal(inflater, R.layout.layout_user_confirm_lcd, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutUserConfirmLcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserConfirmLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutUserConfirmLcdBinding>inflateInternal(inflater, R.layout.layout_user_confirm_lcd, null, false, component);
  }

  /**
   * Expects the root view of a layout_user_confirm_lcd inflation.
   */
  public static LayoutUserConfirmLcdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserConfirmLcdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutUserConfirmLcdBinding)bind(component, view, R.layout.layout_user_confirm_lcd);
  }
}
