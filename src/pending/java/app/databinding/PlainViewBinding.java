package app.databinding;

import android.view.View;

import binding.BindingUtil2;

/**
 * Base with no views or variables of its own. It only forwards the constructor arguments.
 */
public abstract class PlainViewBinding extends BindingUtil2 {
    public PlainViewBinding(Object component, View root, int i) {
        super(component, root, i);
    }
}
