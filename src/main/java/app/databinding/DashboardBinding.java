/*
 * Declares the dashboard binding's WebView and view model fields and leaves setViewModel to a
 * subclass such as DashboardBindingImpl, which stores the model and rebinds.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;

import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel;

public abstract class DashboardBinding extends ViewDataBinding {
  public final WebView webView;

  /**
   * Public and mutable; DashboardBindingImpl reads it in executeBindings().
   */
  public DashboardViewModel viewModel;

  public DashboardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, WebView webView) {
    // The 1 matches the single index, 0, that DashboardBindingImpl uses in updateLiveDataRegistration and onFieldChange.
    super(_bindingComponent, _root, 1);
    this.webView = webView;
  }

  public abstract void setViewModel(DashboardViewModel viewModel);
}
