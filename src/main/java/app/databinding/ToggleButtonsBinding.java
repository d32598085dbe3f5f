/*
 * Binds a single MaterialButton toggle to two nullable Boolean variables, selected and pressed.
 * Each is set through an abstract setter that a concrete subclass implements, and both are null
 * after construction.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public abstract class ToggleButtonsBinding extends ViewDataBinding {
  @Nullable
  public Boolean mSelected;

  @Nullable
  public Boolean mPressed;

  @NonNull
  public final MaterialButton toggleButton;

  public ToggleButtonsBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull MaterialButton toggleButton) {
    super(_bindingComponent, _root, 0);
    this.toggleButton = toggleButton;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setPressed(@Nullable Boolean pressed);
}
