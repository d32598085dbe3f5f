package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.view.home.BasketInColorView;
import com.obvovan.mfc.ralvirex.viewmodel.dialog.BasketInViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the basket dialog: an icon, a label, an action button and four color views in a
 * container.
 */
public abstract class BasketInBinding extends ViewDataBinding
{
  public final AppCompatImageView icon;
  public final LinearLayoutCompat container;
  public final AppCompatButton actionButton;
  public final BasketInColorView colorView1;
  public final BasketInColorView colorView2;
  public final BasketInColorView colorView3;
  public final BasketInColorView colorView4;
  public final AppCompatTextView label;
  public BasketInViewModel mViewModel;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   * @param icon The icon.
   * @param container The container.
   * @param actionButton The action button.
   * @param colorView1 The 1st color view.
   * @param colorView2 The 2nd color view.
   * @param colorView3 The 3rd color view.
   * @param colorView4 The 4th color view.
   * @param label The label.
   */
  public BasketInBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView icon, final LinearLayoutCompat container, final AppCompatButton actionButton, final BasketInColorView colorView1, final BasketInColorView colorView2, final BasketInColorView colorView3, final BasketInColorView colorView4, final AppCompatTextView label) {
    // Ten local field slots are reserved for the implementation to register observed fields.
    super(bindingComponent, view, 10);
    this.icon = icon;
    this.container = container;
    this.actionButton = actionButton;
    this.colorView1 = colorView1;
    this.colorView2 = colorView2;
    this.colorView3 = colorView3;
    this.colorView4 = colorView4;
    this.label = label;
  }
  /**
   * The view model may be null; the implementation binds whatever value was set most recently.
   */
  public abstract void setViewModel(final /* 可空 */ BasketInViewModel viewModel);
}
