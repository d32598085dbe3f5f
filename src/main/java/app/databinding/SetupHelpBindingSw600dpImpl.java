/*
 * Binds a SetupHelpViewModel to a help screen through three LiveData values. The WLAN setup
 * network fills the title, status, message and note texts and one button's label; the feature flag
 * shows or hides the fourth button; and the validating flag shows the helpDivider layout and
 * disables the fourth button. setViewModel and onFieldChange only set bits in dirtyFlags and
 * request a rebind, and executeBindings takes and clears the bits under the lock, re-registers
 * each LiveData in its slot and updates only the views whose bits are set. Bits 1, 2 and 4 follow
 * the LiveData in slots 0, 1 and 2, bit 8 is a new view model and bit 16 is a full rebind.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger;
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

public final class SetupHelpBindingSw600dpImpl extends SetupHelpBinding {
    /**
     * Gives mapBindings the slots for two views found by id: R.id.helpTipsLayout goes to slot 8
     * and the view with the numeric id goes to slot 9.
     */
    public static final SparseIntArray indexByViewId;
    public long dirtyFlags = -1;
    public final AppCompatTextView helpTitle;
    public final AppCompatTextView helpStatus;
    public final AppCompatTextView helpMessage;
    public final AppCompatTextView helpNote;
    public final LinearLayoutCompat helpDivider;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        indexByViewId = sparseIntArray;
        sparseIntArray.put(R.id.helpTipsLayout, 8);
        indexByViewId.put(2131230926, 9);
    }

    public SetupHelpBindingSw600dpImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, indexByViewId));
    }

    private SetupHelpBindingSw600dpImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base class gets the buttons from slots 9, 3, 8 and 6 in that order; slots 1, 2, 4, 5
        // and 7 become this class's text views and layout, and slot 0 is the root FrameLayout.
        super(dataBindingComponent, view, (MaterialButton) bindings[9], (MaterialButton) bindings[3], (MaterialButton) bindings[8], (MaterialButton) bindings[6]);
        this.secondButton.setTag(null);
        this.fourthButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.helpTitle = appCompatTextView;
        appCompatTextView.setTag(null);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];
        this.helpStatus = appCompatTextView2;
        appCompatTextView2.setTag(null);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) bindings[4];
        this.helpMessage = appCompatTextView3;
        appCompatTextView3.setTag(null);
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) bindings[5];
        this.helpNote = appCompatTextView4;
        appCompatTextView4.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[7];
        this.helpDivider = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit and lies inside each of the masks 25, 26 and 28, so every
            // bound view is refreshed.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 set bits 1, 2 and 4, matching the slot numbers registered in
        // executeBindings. A change counts only when fieldId is 0; anything else returns false
        // without marking the binding dirty.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            } else {
                MutableLiveData liveData2 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            MutableLiveData liveData3 = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SetupHelpViewModel setupHelpViewModel) {
        this.viewModel = setupHelpViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Announces the change under the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int validatingVisibility;
        int i2;
        int fourthButtonVisibility;
        int dividerVisibility;
        long j;
        String modelName;
        SetupNetwork setupNetwork;
        String deviceApName;
        String triggerMessage;
        String triggerButtonTitle;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetupHelpViewModel setupHelpViewModel = this.viewModel;
        String apNameText = null;
        // Masks: 25 is the setup network, view model or full rebind; 26 is the feature flag plus
        // those two; 28 is the validating flag plus those two; 31 is any bit.
        if ((31 & j) != 0) {
            if ((25 & j) != 0) {
                LiveData wlanSetupInfoLive = setupHelpViewModel != null ? setupHelpViewModel.getWlanSetupInfo() : null;
                updateLiveDataRegistration(0, wlanSetupInfoLive);
                if (wlanSetupInfoLive != null) {
                    setupNetwork = (SetupNetwork) wlanSetupInfoLive.getValue();
                } else {
                    setupNetwork = null;
                }
                // The network may be null here, and the trigger below may be null too; both go to
                // the SetupHelpActivity helpers as they are.
                deviceApName = SetupHelpActivity.getApNameForDevice(getRoot().getContext(), setupNetwork);
                ConnectionSettings settings;
                if (setupNetwork != null) {
                    settings = setupNetwork.getModel();
                } else {
                    settings = null;
                }
                SetupModeTrigger trigger;
                // A missing network or model leaves modelName and trigger null, so the title is
                // written as null and the trigger helpers get a null trigger.
                if (settings != null) {
                    modelName = settings.getModelName();
                    trigger = settings.getTrigger();
                } else {
                    trigger = null;
                    modelName = null;
                }
                String messageForTrigger = SetupHelpActivity.getMessageForTrigger(getRoot().getContext(), trigger);
                triggerButtonTitle = SetupHelpActivity.getTitleForTrigger(getRoot().getContext(), trigger);
                triggerMessage = messageForTrigger;
            } else {
                triggerMessage = null;
                modelName = null;
                setupNetwork = null;
                deviceApName = null;
                triggerButtonTitle = null;
            }
            if ((j & 26) != 0) {
                LiveData featureAvailableLive = setupHelpViewModel != null ? setupHelpViewModel.getFeatureAvailable() : null;
                updateLiveDataRegistration(1, featureAvailableLive);
                // safeUnbox turns a null view model, LiveData or value into false, which makes the
                // fourth button INVISIBLE, so it still takes up its space in the layout.
                boolean isFeatureAvailable = ViewDataBinding.safeUnbox(featureAvailableLive != null ? (Boolean) featureAvailableLive.getValue() : null);
                if ((j & 26) != 0) {
                    if (isFeatureAvailable) {
                        j |= 256;
                    } else {
                        j |= 128;
                    }
                }
                if (isFeatureAvailable) {
                    fourthButtonVisibility = View.VISIBLE;
                } else {
                    fourthButtonVisibility = View.INVISIBLE;
                }
            } else {
                fourthButtonVisibility = 0;
            }
            if ((j & 28) != 0) {
                LiveData validatingLive = setupHelpViewModel != null ? setupHelpViewModel.getValidating() : null;
                updateLiveDataRegistration(2, validatingLive);
                boolean isValidating = ViewDataBinding.safeUnbox(validatingLive != null ? (Boolean) validatingLive.getValue() : null);
                if ((j & 28) != 0) {
                    if (isValidating) {
                        j |= 64;
                    } else {
                        j |= 32;
                    }
                }
                if (isValidating) {
                    i2 = View.VISIBLE;
                } else {
                    i2 = View.INVISIBLE;
                }
                int i5 = i2;
                // i2 is reused: it held the visibility and now becomes the enabled flag, 1 when
                // not validating and 0 while validating.
                i2 = isValidating ? 0 : 1;
                validatingVisibility = i5;
            } else {
                i2 = 0;
                validatingVisibility = 0;
            }
        } else {
            triggerButtonTitle = null;
            validatingVisibility = 0;
            i2 = 0;
            fourthButtonVisibility = 0;
            modelName = null;
            setupNetwork = null;
            deviceApName = null;
            triggerMessage = null;
        }
        if ((j & 25) != 0) {
            Context context = getRoot().getContext();
            // apNameText is built from the R.string.wlan_qrcode_target resource and the same
            // network, apart from deviceApName, which goes to helpNote.
            apNameText = SetupHelpActivity.buildApName(context, R.string.wlan_qrcode_target, setupNetwork);
        }
        if ((j & 25) != 0) {
            dividerVisibility = validatingVisibility;
            // All five texts come from the same network snapshot: trigger title on the second
            // button, then model name, trigger message, apNameText and device AP name.
            TextViewBindingAdapter.setText(this.secondButton, triggerButtonTitle);
            TextViewBindingAdapter.setText(this.helpTitle, modelName);
            TextViewBindingAdapter.setText(this.helpStatus, triggerMessage);
            TextViewBindingAdapter.setText(this.helpMessage, apNameText);
            TextViewBindingAdapter.setText(this.helpNote, deviceApName);
        } else {
            dividerVisibility = validatingVisibility;
        }
        // Example: validating emits true, bit 4 is set and j is 4, so j & 28 is 4: helpDivider
        // becomes VISIBLE and the fourth button is disabled, while j & 25 and j & 26 are 0, so the
        // texts and the button's visibility stay as they were.
        if ((j & 28) != 0) {
            this.fourthButton.setEnabled(i2 != 0);
            this.helpDivider.setVisibility(dividerVisibility);
        }
        if ((26 & j) != 0) {
            // Visibility and enabled state of the fourth button come from different LiveData
            // values, so each changes without touching the other.
            this.fourthButton.setVisibility(fourthButtonVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((SetupHelpViewModel) variable);
            return true;
        }
        return false;
    }
}
