/*
 * Abstract data binding for a teaser screen, holding a button, a container and a WebView plus one
 * public view model variable. A subclass implements the setter and supplies the views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel;

public abstract class TeaserOfBplusServiceBinding extends ViewDataBinding {

    // variables
    public TeaserOfBplusServiceViewModel viewModel;

    // views
    public final AppCompatButton button;
    public final LinearLayoutCompat container;
    public final WebView webView;

    public TeaserOfBplusServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatButton button
        , LinearLayoutCompat container
        , WebView webView
        ) {
        // One local field. Implementations handle only id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // There are no null checks, so each view is stored as given.
        this.button = button;
        this.container = container;
        this.webView = webView;
    }

    /**
     * Assigning the public viewModel field directly does not go through this setter or any rebind
     * it performs.
     */
    public abstract void setViewModel(TeaserOfBplusServiceViewModel viewModel);

}
