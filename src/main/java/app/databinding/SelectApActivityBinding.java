/*
 * Holds the status text view and the listener and state references for a subclass that implements
 * both setters. The 0 passed to the superclass reserves no observable slots, so changes are picked
 * up only when a setter runs.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import com.obvovan.mfc.ralvirex.view.setup.SelectApActivity;
import com.obvovan.mfc.ralvirex.view.setup.SelectApAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ApSetupState;

public abstract class SelectApActivityBinding extends ViewDataBinding{

  public final TextView statusText;
  public SelectApAdapter.SelectApListener mActivity;
  public ApSetupState mViewModel;
  public SelectApActivityBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView statusText) {
    super(bindingComponent, root, 0);
    this.statusText = statusText;
  }
  public abstract void setActivity(final SelectApActivity activity);
  public abstract void setViewModel(final ApSetupState viewModel);
}
