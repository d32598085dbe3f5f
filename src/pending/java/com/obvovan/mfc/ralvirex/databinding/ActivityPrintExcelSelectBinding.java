/*
 * Declares the binding for the Excel sheet selection layout: public fields for its sheet list and
 * progress indicator, bindable view-model and adapter fields, and static factories. inflate and
 * bind resolve the activity_print_excel_select layout through ViewDataBinding and return a binding
 * of this type. A subclass supplies setVm and setAdapter, and the getters return the stored
 * fields.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintExcelSelectViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityPrintExcelSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView excelSheetsInfo;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * These fields are read back through getVm and getAdapter, and both are null until set.
   */
  @Bindable
  protected PrintExcelSelectViewModel mVm;

  @Bindable
  protected PrintExcelSheetAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ActivityPrintExcelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView excelSheetsInfo, LinearProgressIndicator progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.excelSheetsInfo = excelSheetsInfo;
    this.progress = progress;
  }

  public abstract void setVm(@Nullable PrintExcelSelectViewModel vm);

  @Nullable
  public PrintExcelSelectViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable PrintExcelSheetAdapter adapter);

  @Nullable
  public PrintExcelSheetAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityPrintExcelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component, the one set
    // application-wide with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintExcelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrintExcelSelectBinding>inflateInternal(inflater, R.layout.activity_print_excel_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrintExcelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrintExcelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and never attaches, so the caller adds the root view
    // itself.
    return ViewDataBinding.<ActivityPrintExcelSelectBinding>inflateInternal(inflater, R.layout.activity_print_excel_select, null, false, component);
  }

  public static ActivityPrintExcelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrintExcelSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from
    // activity_print_excel_select.
    return (ActivityPrintExcelSelectBinding)bind(component, view, R.layout.activity_print_excel_select);
  }
}
