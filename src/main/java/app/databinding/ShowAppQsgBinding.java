/*
 * Abstract base for a layout with an action button, a loading progress bar and a WebView for
 * content, leaving the view model setter to a concrete subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ShowAppQsgBinding extends ViewDataBinding {

    public ShowAppQsgViewModel showAppQsgViewModel;
    public final MaterialButton actionButton;
    public final ProgressBar loadingBar;
    public final WebView contentView;

    public ShowAppQsgBinding(androidx.databinding.DataBindingComponent
            bindingComponent, View root, MaterialButton actionButton, ProgressBar loadingBar,
            WebView contentView) {
        // Reserves two slots for observable fields that a subclass can register.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.loadingBar = loadingBar;
        this.contentView = contentView;
    }

    public abstract void setShowAppQsgViewModel(ShowAppQsgViewModel showAppQsgViewModel);
}
