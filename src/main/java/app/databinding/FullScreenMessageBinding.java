/*
 * Holds the action button and web view of a full-screen message layout, plus the
 * FullScreenMessageViewModel that a subclass sets.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import com.obvovan.mfc.ralvirex.viewmodel.notification.FullScreenMessageViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FullScreenMessageBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final WebView webView;
    public FullScreenMessageViewModel viewModel;

    public abstract void setViewModel(FullScreenMessageViewModel fullScreenMessageViewModel);

    public FullScreenMessageBinding(DataBindingComponent component, View root, AppCompatButton actionButton2, WebView webView2) {
        // 2 matches the two LiveData slots, 0 and 1, that FullScreenMessageBindingImpl registers.
        super(component, root, 2);
        this.actionButton = actionButton2;
        this.webView = webView2;
    }
}
