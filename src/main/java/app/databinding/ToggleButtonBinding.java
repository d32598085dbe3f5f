package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with one button whose enabled and visible states follow two Boolean variables.
 * The fixed 0 passed to ViewDataBinding applies to every subclass.
 */
public abstract class ToggleButtonBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  public Boolean visibleFlag;
  public Boolean enabledFlag;
  public abstract void setEnabledFlag(Boolean flag);
  public abstract void setVisibleFlag(Boolean flag);
  public ToggleButtonBinding(DataBindingComponent component, View root, MaterialButton actionButton) {
    super(component, root, 0);
    this.actionButton = actionButton;
  }
}
