package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/** Base of the item binding that shows the icon named by value in iconView. */
public abstract class ImageUrlBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public String value;

    public ImageUrlBinding(Object bindingComponent, View root, AppCompatImageView iconView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
    }

    public abstract void setValue(String value);
}
