/*
 * Abstract binding for a setup mode start screen that holds its animation, logo, title,
 * description, three buttons and footer views plus the StartSetupModeViewModel a subclass binds.
 * The constructor only stores the views it is given and forwards the component and root to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class StartSetupModeBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once by the constructor.
     */
    public final LottieAnimationView animationView;
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView footerText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final AppCompatTextView titleText;
    public StartSetupModeViewModel viewModel;

    public abstract void setViewModel(StartSetupModeViewModel startSetupModeViewModel);

    public StartSetupModeBinding(DataBindingComponent _bindingComponent, View _root, LottieAnimationView animationView, AppCompatImageView logoImage, AppCompatTextView titleText, AppCompatTextView descriptionText, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, AppCompatTextView footerText) {
        // Two local field slots are reserved for view model values a subclass observes.
        super(_bindingComponent, _root, 2);
        this.animationView = animationView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.footerText = footerText;
    }
}
