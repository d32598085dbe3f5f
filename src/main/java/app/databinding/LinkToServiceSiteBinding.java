/*
 * Declares the data-binding base for a screen holding an action button, four constraint panels and
 * a WebView, bound to a LinkToServiceSiteViewModel through the abstract setViewModel. The
 * constructor only stores the views it receives and reserves three observable local-field slots,
 * and which of them get used is left to the implementing class.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.remote.LinkToServiceSiteViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class LinkToServiceSiteBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final ConstraintLayout panelLayout1;
    public final ConstraintLayout panelLayout2;
    public final ConstraintLayout panelLayout3;
    public final ConstraintLayout panelLayout4;
    public final WebView serviceWebView;
    /**
     * Not assigned here, so it stays null until assigned elsewhere.
     */
    public LinkToServiceSiteViewModel viewModel;

    public LinkToServiceSiteBinding(DataBindingComponent bindingComponent, View root,
                                       AppCompatButton actionButton,
                                       ConstraintLayout panelLayout1,
                                       ConstraintLayout panelLayout2,
                                       ConstraintLayout panelLayout3,
                                       ConstraintLayout panelLayout4,
                                       WebView serviceWebView) {
        // Three slots are reserved for observed sources, so an implementation may register ids 0
        // to 2.
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.panelLayout1 = panelLayout1;
        this.panelLayout2 = panelLayout2;
        this.panelLayout3 = panelLayout3;
        this.panelLayout4 = panelLayout4;
        this.serviceWebView = serviceWebView;
    }

    public abstract void setViewModel(LinkToServiceSiteViewModel model);
}
