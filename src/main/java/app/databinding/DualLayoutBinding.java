package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding with only top and bottom layouts; it has no variables and observes no fields, so it
 * never needs a rebind.
 */
public abstract class DualLayoutBinding extends ViewDataBinding
{
  public final ConstraintLayout topLayout;
  public final ConstraintLayout bottomLayout;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   * @param topLayout The top layout.
   * @param bottomLayout The bottom layout.
   */
  public DualLayoutBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout topLayout, final ConstraintLayout bottomLayout) {
    super(bindingComponent, view, 0);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
  }
}
