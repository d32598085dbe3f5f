package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

/**
 * Base of an included panel binding (ServiceSetupBinding once held it as stepFiveView); its
 * implementation is set whether the device panel is an LED one (ServiceSetupBindingImpl calls
 * setLedPanel).
 */
public abstract class LedPanelBinding extends ViewDataBinding {
    public Boolean ledPanel;

    public LedPanelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLedPanel(Boolean ledPanel);
}
