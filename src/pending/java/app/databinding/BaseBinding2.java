package app.databinding;

import android.view.View;

/**
 * Adds nothing to h0.i and only forwards its constructor arguments.
 */
public abstract class BaseBinding2 extends h0.i {

  public BaseBinding2(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
