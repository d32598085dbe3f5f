package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Adds nothing to ViewDataBinding and only forwards its constructor arguments.
 */
public abstract class InfoChinaThirdPartyBinding extends ViewDataBinding {

  public InfoChinaThirdPartyBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }
}
