/*
 * Abstract data-binding base for a layout with two icon-and-label pairs and a confirm button. The
 * constructor stores the five views, and a concrete subclass implements the two flag setters and
 * pushes the flags into views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {
  public final AppCompatImageView firstIcon;
  public final AppCompatImageView secondIcon;
  public final AppCompatTextView firstLabel;
  public final AppCompatTextView secondLabel;
  public final AppCompatButton confirmButton;
  public Boolean firstFlag;
  public Boolean secondFlag;
  public abstract void setFirstFlag(Boolean flag);
  public abstract void setSecondFlag(Boolean flag);
  public ButtonPairBinding(DataBindingComponent component, View root,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatTextView firstLabel,
      AppCompatTextView secondLabel, AppCompatButton confirmButton) {
    // Zero tells ViewDataBinding there are no observable local fields to track, so both flags are
    // plain Boolean properties that change only through their setters.
    super(component, root, 0);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.confirmButton = confirmButton;
  }
}
