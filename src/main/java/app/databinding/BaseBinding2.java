package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Adds nothing to ViewDataBinding and only forwards its constructor arguments.
 */
public abstract class BaseBinding2 extends ViewDataBinding {

  public BaseBinding2(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
