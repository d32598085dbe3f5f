package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import binding.BindingComponent;
import binding.BindingUtil2;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel;

/**
 * Holds the two buttons of the print-head check layout. Subclasses apply the view model in
 * setViewModel.
 */
public abstract class PrintHeadCheckBinding extends BindingUtil2 {
  public final AppCompatButton firstButton;
  
  public final AppCompatButton secondButton;
  
  public PrintHeadCheckViewModel viewModel;
  
  public PrintHeadCheckBinding(BindingComponent paramDataBindingComponent, View paramView, AppCompatButton paramAppCompatButton1, AppCompatButton paramAppCompatButton2) {
    // 2 is handed to the base constructor unchanged.
    super(paramDataBindingComponent, paramView, 2);
    this.firstButton = paramAppCompatButton1;
    this.secondButton = paramAppCompatButton2;
  }
  
  public abstract void setViewModel(PrintHeadCheckViewModel paramPrintHeadCheckViewModel);
}
