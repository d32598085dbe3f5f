/*
 * Declares the NFC main screen's three layouts, two view groups, five image buttons, five images
 * and four texts, plus the view model field, for a concrete subclass to fill and bind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcMainViewModel;

/**
 * The constructor only stores view references; which views arrive in each parameter and what
 * drives them is decided by the subclass that passes them in.
 */
public abstract class NfcMainBinding extends ViewDataBinding {

    public final Group firstGroup;
    public final AppCompatImageButton firstButton;
    public final AppCompatImageView firstImage;
    public final AppCompatTextView firstText;
    public final AppCompatImageButton secondButton;
    public final AppCompatImageView secondImage;
    public final AppCompatTextView secondText;
    public final AppCompatImageButton thirdButton;
    public final AppCompatImageView thirdImage;
    public final AppCompatTextView thirdText;
    public final Group secondGroup;
    public final AppCompatImageButton fourthButton;
    public final AppCompatImageView fourthImage;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final AppCompatTextView fourthText;
    public final AppCompatImageButton fifthButton;
    public final AppCompatImageView fifthImage;
    /**
     * Unlike the views, this field is not final, so it can be replaced after construction;
     * setViewModel is the declared entry point for that.
     */
    public NfcMainViewModel viewModel;

    public NfcMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , Group firstGroup, AppCompatImageButton firstButton, AppCompatImageView firstImage, AppCompatTextView firstText
        , AppCompatImageButton secondButton, AppCompatImageView secondImage, AppCompatTextView secondText
        , AppCompatImageButton thirdButton, AppCompatImageView thirdImage, AppCompatTextView thirdText, Group secondGroup
        , AppCompatImageButton fourthButton, AppCompatImageView fourthImage, ConstraintLayout firstLayout, ConstraintLayout secondLayout
        , ConstraintLayout thirdLayout, AppCompatTextView fourthText, AppCompatImageButton fifthButton, AppCompatImageView fifthImage
        ) {
        // Reserves seven observable slots, into which a subclass can register view model sources
        // by index.
        super(bindingComponent, root, 7);
        // All nineteen view fields are final and assigned only here, so they stay fixed for the
        // life of the binding.
        this.firstGroup = firstGroup;
        this.firstButton = firstButton;
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.secondButton = secondButton;
        this.secondImage = secondImage;
        this.secondText = secondText;
        this.thirdButton = thirdButton;
        this.thirdImage = thirdImage;
        this.thirdText = thirdText;
        this.secondGroup = secondGroup;
        this.fourthButton = fourthButton;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthText = fourthText;
        this.fifthButton = fifthButton;
        this.fifthImage = fifthImage;
    }
    /**
     * Declared abstract, so each concrete binding decides how a new model is stored and when its
     * views are refreshed.
     */
    public abstract void setViewModel(NfcMainViewModel ViewModel);

}
