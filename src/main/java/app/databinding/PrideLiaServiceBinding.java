/*
 * Holds a layout's two buttons, its WebView and the view model reference for a subclass that
 * implements setViewModel(). The 2 passed to the superclass reserves two observable slots for
 * LiveData that the subclass registers.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class PrideLiaServiceBinding extends ViewDataBinding{

  public final AppCompatButton primaryButton;
  public final MaterialButton secondaryButton;
  public final WebView webView;
  public PrideLiaServiceViewModel mViewModel;
  public PrideLiaServiceBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final AppCompatButton primaryButton, final MaterialButton secondaryButton, final WebView webView) {
    super(bindingComponent, root, 2);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.webView = webView;
  }
  public abstract void setViewModel(final PrideLiaServiceViewModel ViewModel);
}
