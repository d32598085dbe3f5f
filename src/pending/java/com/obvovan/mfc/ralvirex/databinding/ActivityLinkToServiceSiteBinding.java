/*
 * Abstract data-binding class for the link-to-service-site screen. It holds the layout's button,
 * four ConstraintLayout sections, a status text, a WebView and the bindable
 * LinkToServiceSiteViewModel, and it offers static factories that inflate or bind the layout. A
 * concrete subclass supplies setVm and the binding logic.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel;

public abstract class ActivityLinkToServiceSiteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout layoutAuthentication;

  @NonNull
  public final ConstraintLayout layoutProcessing;

  @NonNull
  public final ConstraintLayout layoutRegistering;

  @NonNull
  public final ConstraintLayout layoutWebView;

  @NonNull
  public final AppCompatTextView textActivating;

  @NonNull
  public final WebView webView;

  /**
   * Read through getVm; setVm is abstract, so subclasses decide how the view model is stored and
   * rebound.
   */
  @Bindable
  protected LinkToServiceSiteViewModel mVm;

  /**
   * The views arrive already resolved by the subclass constructor; _localFieldCount tells the base
   * class how many observable fields the subclass may register.
   */
  protected ActivityLinkToServiceSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout layoutAuthentication,
      ConstraintLayout layoutProcessing, ConstraintLayout layoutRegistering,
      ConstraintLayout layoutWebView, AppCompatTextView textActivating, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.layoutAuthentication = layoutAuthentication;
    this.layoutProcessing = layoutProcessing;
    this.layoutRegistering = layoutRegistering;
    this.layoutWebView = layoutWebView;
    this.textActivating = textActivating;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable LinkToServiceSiteViewModel vm);

  @Nullable
  public LinkToServiceSiteViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLinkToServiceSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the returned instance is the concrete subclass
    // that inflateInternal picks for this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkToServiceSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_link_to_service_site under root, attaching it only if attachToRoot is
    // true.
    return ViewDataBinding.<ActivityLinkToServiceSiteBinding>inflateInternal(inflater, R.layout.activity_link_to_service_site, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkToServiceSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkToServiceSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityLinkToServiceSiteBinding>inflateInternal(inflater, R.layout.activity_link_to_service_site, null, false, component);
  }

  public static ActivityLinkToServiceSiteBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkToServiceSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_link_to_service_site; the layout id lets
    // the base class pick the matching binding class.
    return (ActivityLinkToServiceSiteBinding)bind(component, view, R.layout.activity_link_to_service_site);
  }
}
