/*
 * Holds typed references to one layout's views (two AppCompat buttons, a material button, two
 * linear layouts and a web view) along with a view model that a concrete subclass binds through
 * setViewModel. The constructor stores each view in a final field, so these references cannot
 * change after construction.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class BenefitOfSuppliesServiceBinding extends ViewDataBinding {

    /**
     * Public and not final, and the constructor leaves it untouched, so it stays null until
     * something assigns it.
     */
    public BenefitOfSuppliesServiceViewModel viewModel;

    /**
     * Two pairs of arguments share a type: firstButton/secondButton are AppCompatButton and
     * firstLayout/secondLayout are LinearLayoutCompat. A swap within a pair still compiles and
     * binds the wrong view.
     */
    public BenefitOfSuppliesServiceBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatButton firstButton
        , MaterialButton materialButton, LinearLayoutCompat firstLayout, AppCompatButton secondButton
        , LinearLayoutCompat secondLayout, WebView webView) {
        // The last argument is the local field count that ViewDataBinding expects, and Java
        // requires this call to come before the fields are stored.
        super(_bindingComponent, _root, 6);
        this.firstButton = firstButton;
        this.materialButton = materialButton;
        this.firstLayout = firstLayout;
        this.secondButton = secondButton;
        this.secondLayout = secondLayout;
        this.webView = webView;
    }

    public final AppCompatButton firstButton;
    public final MaterialButton materialButton;
    public final LinearLayoutCompat firstLayout;
    public final AppCompatButton secondButton;
    public final LinearLayoutCompat secondLayout;
    public final WebView webView;
    /**
     * Abstract, so each concrete binding decides how the model reaches the views; nothing in this
     * class writes the viewModel field.
     */
    public abstract void setViewModel(BenefitOfSuppliesServiceViewModel ViewModel);

}
