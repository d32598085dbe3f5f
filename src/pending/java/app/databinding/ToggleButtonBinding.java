package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import binding.BindingComponent;
import binding.BindingUtil2;

/**
 * Base for a layout with one button whose enabled and visible states follow two Boolean variables.
 * The fixed 0 passed to BindingUtil2 applies to every subclass.
 */
public abstract class ToggleButtonBinding extends BindingUtil2 {
  public final MaterialButton actionButton;
  public Boolean visibleFlag;
  public Boolean enabledFlag;
  public abstract void setEnabledFlag(Boolean flag);
  public abstract void setVisibleFlag(Boolean flag);
  public ToggleButtonBinding(BindingComponent component, View root, MaterialButton actionButton) {
    super(component, root, 0);
    this.actionButton = actionButton;
  }
}
