/*
 * Abstract data-binding base for one row of the home customization list. It holds the check box
 * and image view passed in by a concrete subclass, plus the row listener and home UI state that
 * the layout's binding expressions read. The activity and view model setters are left for the
 * generated subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeActivity;
import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

public abstract class HomeCustomizeItemBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;
  
  public final AppCompatImageView imageView;
  
  public HomeCustomizeAdapter.CustomizeItemListener mHomeListener;
  
  public HomeUiState mHomeViewModel;
  
  public HomeCustomizeItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatCheckBox paramAppCompatCheckBox, AppCompatImageView paramAppCompatImageView) {
    // The trailing 2 is the number of observable local fields this binding tracks, which sizes the
    // base class's change-listener slots.
    super(paramDataBindingComponent, paramView, 2);
    this.checkBox = paramAppCompatCheckBox;
    this.imageView = paramAppCompatImageView;
  }
  
  public abstract void setActivity(HomeCustomizeActivity paramHomeCustomizeActivity);
  
  public abstract void setHomeViewModel(HomeUiState paramHomeUiState);
}
