/*
 * Abstract data-binding base for a print settings row whose layout holds three groups of views: a
 * list row, a number row and a switch row, each with a root and a title. It keeps the view
 * references and the two bindable variables, and leaves their setters to a concrete subclass. Its
 * static inflate and bind factories all resolve to R.layout.layout_print_settings_item and cast
 * the result to this type.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings;

public abstract class LayoutPrintSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final AppCompatTextView listTitle;

  @NonNull
  public final AppCompatTextView listValue;

  @NonNull
  public final ConstraintLayout numberRoot;

  @NonNull
  public final AppCompatTextView numberTitle;

  @NonNull
  public final AppCompatTextView numberValue;

  @NonNull
  public final ConstraintLayout switchRoot;

  @NonNull
  public final AppCompatTextView switchTitle;

  @NonNull
  public final SwitchCompat switchWidget;

  /**
   * Returned by getSettings; how a new value is stored and pushed to the views is left to the
   * subclass.
   */
  @Bindable
  protected PrintSettings mSettings;

  @Bindable
  protected PrintSettingsListAdapter.SelectCallback mCallback;

  /**
   * Stores the view references; _localFieldCount, the number of observer slots the subclass uses,
   * is passed through to ViewDataBinding.
   */
  protected LayoutPrintSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout listRoot, AppCompatTextView listTitle, AppCompatTextView listValue,
      ConstraintLayout numberRoot, AppCompatTextView numberTitle, AppCompatTextView numberValue,
      ConstraintLayout switchRoot, AppCompatTextView switchTitle, SwitchCompat switchWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRoot = listRoot;
    this.listTitle = listTitle;
    this.listValue = listValue;
    this.numberRoot = numberRoot;
    this.numberTitle = numberTitle;
    this.numberValue = numberValue;
    this.switchRoot = switchRoot;
    this.switchTitle = switchTitle;
    this.switchWidget = switchWidget;
  }

  /**
   * Abstract: how a new value reaches the views is decided by the subclass.
   */
  public abstract void setSettings(@Nullable PrintSettings settings);

  @Nullable
  public PrintSettings getSettings() {
    return mSettings;
  }

  public abstract void setCallback(@Nullable PrintSettingsListAdapter.SelectCallback callback);

  @Nullable
  public PrintSettingsListAdapter.SelectCallback getCallback() {
    return mCallback;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static LayoutPrintSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take an explicit bindingComponent are deprecated; the other overloads pass
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static LayoutPrintSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ((LayoutPrintSettingsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_print_settings_item, null, false, bindingComponent)
        );
  }

  /**
   * root supplies layout parameters, and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static LayoutPrintSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPrintSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ((LayoutPrintSettingsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_print_settings_item, root, attachToRoot, bindingComponent)
        );
  }

  /**
   * Binds an already inflated view; for the cast to hold, the view must be the root of
   * layout_print_settings_item.
   */
  public static LayoutPrintSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPrintSettingsItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return ((LayoutPrintSettingsItemBinding)bind(bindingComponent, view, R.layout.layout_print_settings_item));
  }
}
