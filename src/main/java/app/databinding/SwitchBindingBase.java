/*
 * Abstract binding for a page with two icons, a title, a subtitle and an action button, whose
 * visibility follows two Boolean variables. ActivationCompletedLedBinding supplies the views and
 * passes null for some of them.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public abstract class SwitchBindingBase extends ViewDataBinding {
    /**
     * Nullable; ActivationCompletedLedBinding treats a null value the same as false.
     */
    public Boolean pageVisible;
    public Boolean contentVisible;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatButton actionButton;

    public SwitchBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView iconStart,
            AppCompatImageView iconEnd, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatButton actionButton) {
        // The 0 agrees with ActivationCompletedLedBinding.onFieldChange(), which reports no field changes.
        super(bindingComponent, root, 0);
        // References are stored as given; null is accepted and not checked.
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    public abstract void setContentVisible(Boolean contentVisible);

    public abstract void setPageVisible(Boolean pageVisible);
}
