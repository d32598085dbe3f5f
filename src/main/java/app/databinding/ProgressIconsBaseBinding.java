package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the progress-icons panel binding; the subclass holds the views. */
public abstract class ProgressIconsBaseBinding extends ViewDataBinding {

    public ProgressIconsBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
