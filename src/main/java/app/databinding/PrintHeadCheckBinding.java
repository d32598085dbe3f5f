/*
 * Abstract binding for a print head check screen that keeps the two buttons and the view model the
 * layout binds against. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel;

public abstract class PrintHeadCheckBinding extends ViewDataBinding {
  public final AppCompatButton firstButton;
  
  public final AppCompatButton secondButton;
  
  public PrintHeadCheckViewModel viewModel;
  
  public PrintHeadCheckBinding(DataBindingComponent paramDataBindingComponent, View paramView, AppCompatButton paramAppCompatButton1, AppCompatButton paramAppCompatButton2) {
    // The 2 asks the base class to reserve two observable field slots for change tracking.
    super(paramDataBindingComponent, paramView, 2);
    this.firstButton = paramAppCompatButton1;
    this.secondButton = paramAppCompatButton2;
  }
  
  public abstract void setViewModel(PrintHeadCheckViewModel paramPrintHeadCheckViewModel);
}
