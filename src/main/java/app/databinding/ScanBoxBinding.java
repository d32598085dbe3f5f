/*
 * Holds the views of a scan list screen: two buttons, a progress bar and a recycler view. It also
 * keeps the adapter and view model, which a subclass binds to those views through setAdapter and
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.scan.ScanBoxAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ScanBoxBinding extends ViewDataBinding {
   public ScanBoxAdapter adapter;
   public final MaterialButton leftButton;
   public final RecyclerView itemList;
   public final ProgressBar progressBar;
   public final MaterialButton rightButton;
   public ScanBoxViewModel viewModel;

   public ScanBoxBinding(DataBindingComponent bindingComponent, View root, MaterialButton leftButton, MaterialButton rightButton, ProgressBar progressBar, RecyclerView itemList) {
      // Reserves eight observable slots for live values the subclass registers.
      super(bindingComponent, root, 8);
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.progressBar = progressBar;
      this.itemList = itemList;
   }

   public abstract void setAdapter(ScanBoxAdapter adapter);

   public abstract void setViewModel(ScanBoxViewModel viewModel);
}
