/*
 * Base for a guidance screen binding that holds an action button, a page indicator and a
 * ViewPager2, plus a view model that subclasses set through setViewModel and getViewModel returns.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.obvovan.mfc.ralvirex.view.control.PageIndicatorView;
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteGuidanceViewModel;

/**
 * The constructor sets only the three final views. The view model starts null; setViewModel sets it.
 */
public abstract class RemoteGuidanceBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final PageIndicatorView pageIndicator;

  public final ViewPager2 pager;

  /**
   * Protected so the implementing subclass can assign it in setViewModel.
   */
  protected RemoteGuidanceViewModel mViewModel;

  public RemoteGuidanceBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppCompatButton actionButton, PageIndicatorView pageIndicator, ViewPager2 pager) {
    // Reserves three observed field indexes for the subclass to register.
    super(_bindingComponent, _root, 3);
    this.actionButton = actionButton;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
  }

  public abstract void setViewModel(RemoteGuidanceViewModel viewModel);

  public RemoteGuidanceViewModel getViewModel() {
    return mViewModel;
  }
}
