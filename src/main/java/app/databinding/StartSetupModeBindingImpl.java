/*
 * Drives a setup-mode screen from two LiveData values of a view model. A ConnectionSettings value
 * picks the texts, the logo and which views show, and a Boolean toggles the buttons while
 * connecting. setViewModel, LiveData changes routed through onFieldChange, and invalidateAll each
 * set a bit in dirtyFlags and request a rebind. executeBindings takes the bits, recomputes the
 * settings group for bits 1, 4 or 8 and the connecting group for bits 2, 4 or 8, then writes only
 * the groups it recomputed. A change to one LiveData therefore leaves the other group's views
 * untouched.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.view.setup.StartSetupModeActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.StartSetupModeViewModel;
import com.google.android.material.button.MaterialButton;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

public final class StartSetupModeBindingImpl extends StartSetupModeBinding {

    /**
     * Shown only while connecting, which is the opposite of the primary button.
     */
    public final LinearLayoutCompat buttonsLayout;
    // Bits: 1 = devices changed, 2 = isConnecting changed, 4 = view model set, 8 = everything invalidated.
    public long dirtyFlags = -1L;

    public StartSetupModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps the inflated layout into ten slots with no include layouts and no id-only views,
        // and the private constructor reads slots 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private StartSetupModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (LottieAnimationView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[9]
            , (AppCompatTextView) bindings[3]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to find the view. This
        // covers the eight base views, the root ConstraintLayout and buttonsLayout.
        this.animationView.setTag(null);
        this.logoImage.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.buttonsLayout = (LinearLayoutCompat) bindings[8];
        this.buttonsLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets bit 8 so the first pass computes both groups even before a view model exists. With
        // a null view model, that pass shows the logo and animation, hides the description and
        // secondary button, and enables the buttons.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed because bit 8 alone already forces every
            // group to recompute.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(StartSetupModeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids must match those used in executeBindings(): 0 for devices and 1 for isConnecting. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevices((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsConnecting((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. Returning true makes ViewDataBinding schedule a rebind,
     * and bit 1 limits that pass to the settings group.
     */
    private boolean onChangeViewModelDevices(androidx.lifecycle.MutableLiveData viewModelDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Same as the devices handler, but bit 2 selects only the connecting group, so the texts and
     * logo are not rebuilt when just isConnecting changes.
     */
    private boolean onChangeViewModelIsConnecting(androidx.lifecycle.MutableLiveData viewModelIsConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StartSetupModeViewModel viewModel = this.viewModel;
        // 0xd covers bits 1, 4 and 8. For example, if only isConnecting changed the snapshot is
        // 0x2, so 0x2 & 0xd is 0 and the settings group is skipped.
        long settingsDirty = dirtyFlags & 0xdL;
        int titlePrimaryRes;
        int otherDrawableRes;
        int footerTertiaryRes;
        int softwareButtonDrawableRes;
        int titleTertiaryRes;
        int footerPrimaryRes;
        int footerSecondaryRes;
        int titleSecondaryRes;
        // Both branches assign every id to satisfy Java's definite-assignment rule. The zeros are
        // never read, because the texts and logo are built only inside the settings branch.
        if (settingsDirty != 0L) {
            titlePrimaryRes = R.string.setup_mode_title_panel_menu;
            otherDrawableRes = R.drawable.setup_mode_logo;
            footerTertiaryRes = R.string.setup_mode_footer_touch_panel;
            softwareButtonDrawableRes = R.drawable.setup_mode_logo_touch_panel;
            titleTertiaryRes = R.string.setup_mode_title_touch_panel;
            footerPrimaryRes = R.string.setup_mode_footer_panel_menu;
            footerSecondaryRes = R.string.setup_mode_footer_panel_button;
            titleSecondaryRes = R.string.setup_mode_title_panel_button;
        } else {
            footerSecondaryRes = 0;
            titleSecondaryRes = 0;
            titlePrimaryRes = 0;
            otherDrawableRes = 0;
            footerTertiaryRes = 0;
            softwareButtonDrawableRes = 0;
            titleTertiaryRes = 0;
            footerPrimaryRes = 0;
        }
        Boolean isConnectingDefault = null;
        int logoVisibility;
        boolean buttonsEnabled;
        int primaryButtonVisibility;
        int descriptionVisibility;
        int animationVisibility;
        String footerString;
        String titleString;
        Drawable logoDrawable;
        int buttonsLayoutVisibility;
        // 0xf is the union of both group masks, so when it is clear nothing is recomputed and both
        // write blocks are skipped.
        if ((dirtyFlags & 0xfL) != 0L) {
            if (settingsDirty != 0L) {
                androidx.lifecycle.LiveData viewModelDevices;
                if (viewModel != null) {
                    viewModelDevices = viewModel.devices;
                } else {
                    viewModelDevices = null;
                }
                // Id 0 is the one onFieldChange routes to onChangeViewModelDevices.
                updateLiveDataRegistration(0, viewModelDevices);
                ConnectionSettings settings;
                // A null view model or an unset LiveData value leaves settings null, which makes
                // the trigger null and both trigger flags false.
                if (viewModelDevices != null) {
                    settings = (ConnectionSettings) viewModelDevices.getValue();
                } else {
                    settings = null;
                }
                SetupModeTrigger trigger;
                if (settings != null) {
                    trigger = settings.getTrigger();
                } else {
                    trigger = null;
                }
                boolean physicalButtonLed = trigger == SetupModeTrigger.PHYSICAL_BUTTON_LED;
                boolean softwareButtonLcd = trigger == SetupModeTrigger.SOFTWARE_BUTTON_LCD;
                // buildSetupModeText receives all three resource ids and the settings, which may
                // be null here, and it decides how to combine them.
                titleString = StartSetupModeActivity.buildSetupModeText(getRoot().getContext(), titlePrimaryRes, titleSecondaryRes, titleTertiaryRes, settings);
                footerString = StartSetupModeActivity.buildSetupModeText(getRoot().getContext(), footerPrimaryRes, footerSecondaryRes, footerTertiaryRes, settings);
                if (settingsDirty != 0L) {
                    dirtyFlags |= physicalButtonLed ? 10240L : 5120L;
                }
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= softwareButtonLcd ? 512L : 256L;
                }
                // LED trigger: show description and second button, hide logo
                if (physicalButtonLed) {
                    descriptionVisibility = View.VISIBLE;
                } else {
                    descriptionVisibility = View.GONE;
                }
                // For a PHYSICAL_BUTTON_LED trigger the logo is INVISIBLE and the animation
                // VISIBLE. For SOFTWARE_BUTTON_LCD the logo is VISIBLE and the animation GONE. Any
                // other trigger shows both.
                logoVisibility = physicalButtonLed ? View.INVISIBLE : View.VISIBLE;
                animationVisibility = softwareButtonLcd ? View.GONE : View.VISIBLE;
                logoDrawable = ContextExtensions.selectDrawable(getRoot().getContext(), softwareButtonLcd, softwareButtonDrawableRes, otherDrawableRes);
            } else {
                logoDrawable = null;
                titleString = null;
                footerString = null;
                animationVisibility = 0;
                logoVisibility = 0;
                descriptionVisibility = 0;
            }
            // 0xe covers bits 2, 4 and 8, so the connecting group also recomputes when the view
            // model is replaced.
            long connectingDirty = dirtyFlags & 0xeL;
            if (connectingDirty != 0L) {
                androidx.lifecycle.LiveData viewModelIsConnecting;
                if (viewModel != null) {
                    viewModelIsConnecting = viewModel.isConnecting;
                } else {
                    viewModelIsConnecting = null;
                }
                // Id 1 is the one onFieldChange routes to onChangeViewModelIsConnecting.
                updateLiveDataRegistration(1, viewModelIsConnecting);
                // A null LiveData or a null value unboxes to false, which enables the buttons.
                boolean connecting = ViewDataBinding.safeUnbox(viewModelIsConnecting != null ? (Boolean) viewModelIsConnecting.getValue() : isConnectingDefault);
                if (connectingDirty != 0L) {
                    dirtyFlags |= connecting ? 160L : 80L;
                }
                // When connecting is true, all three buttons are disabled, the primary button is
                // hidden and buttonsLayout is shown. When it is false, the reverse happens.
                buttonsEnabled = !connecting;
                primaryButtonVisibility = connecting ? View.INVISIBLE : View.VISIBLE;
                buttonsLayoutVisibility = connecting ? View.VISIBLE : View.INVISIBLE;
            } else {
                buttonsEnabled = false;
                primaryButtonVisibility = 0;
                buttonsLayoutVisibility = 0;
            }
        } else {
            logoDrawable = null;
            titleString = null;
            footerString = null;
            descriptionVisibility = 0;
            buttonsLayoutVisibility = 0;
            logoVisibility = 0;
            animationVisibility = 0;
            buttonsEnabled = false;
            primaryButtonVisibility = 0;
        }
        // secondaryButton gets its visibility from this group and its enabled state from the
        // connecting group below, so each of those two properties follows a different LiveData.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.animationView.setVisibility(animationVisibility);
            this.logoImage.setVisibility(logoVisibility);
            this.logoImage.setImageDrawable(logoDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
            this.descriptionText.setVisibility(descriptionVisibility);
            this.secondaryButton.setVisibility(descriptionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerString);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.primaryButton.setEnabled(buttonsEnabled);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.secondaryButton.setEnabled(buttonsEnabled);
            this.tertiaryButton.setEnabled(buttonsEnabled);
            this.buttonsLayout.setVisibility(buttonsLayoutVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 must match the id setViewModel notifies, and a value of another type fails the
        // cast with ClassCastException.
        if (50 == variableId) {
            setViewModel((StartSetupModeViewModel) variable);
            return true;
        }
        return false;
    }
}
