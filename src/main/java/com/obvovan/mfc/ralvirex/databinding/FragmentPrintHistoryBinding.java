/*
 * Declares the typed binding for the print-history layout. It holds the one bound TextView and a
 * nullable view model, and offers static inflate and bind entry points that all resolve to
 * R.layout.fragment_print_history. setVm is abstract, so a concrete subclass must store the view
 * model and drive the layout expressions. Callers inflate or bind first, then set the view model
 * so the layout has data.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintHistoryViewModel;

public abstract class FragmentPrintHistoryBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView2;

  /**
   * Backing field for the bindable vm property. getVm returns it directly, so it reads null until
   * a view model has been stored.
   */
  @Bindable
  protected PrintHistoryViewModel mVm;

  protected FragmentPrintHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView2 = textView2;
  }

  public abstract void setVm(@Nullable PrintHistoryViewModel vm);

  @Nullable
  public PrintHistoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on. As with LayoutInflater.inflate, attachToRoot true
    // adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintHistoryBinding>inflateInternal(inflater, R.layout.fragment_print_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not attached. Its root
    // layout params are not resolved against any container.
    return ViewDataBinding.<FragmentPrintHistoryBinding>inflateInternal(inflater, R.layout.fragment_print_history, null, false, component);
  }

  @NonNull
  public static FragmentPrintHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrintHistoryBinding)bind(component, view, R.layout.fragment_print_history);
  }
}
