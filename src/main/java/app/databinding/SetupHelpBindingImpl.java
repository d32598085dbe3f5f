/*
 * Drives the setup help screen from three LiveData values of SetupHelpViewModel. The setup network
 * info fills the title, message, AP name and device texts and the second button's label,
 * validating shows or hides the fourth button, and ready enables or disables all four buttons and
 * shows the ready layout. Observer callbacks, setViewModel and invalidateAll only raise dirty bits
 * under the lock and request a rebind. executeBindings takes the bits at once, rereads each source
 * whose mask is hit and sets only the matching views, using SetupHelpActivity's static helpers to
 * turn the network info into text.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galbeza.bloomsdk.wlansetup.SetupModeTrigger;
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.setup.SetupHelpActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupHelpViewModel;
import com.google.android.material.button.MaterialButton;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

/**
 * Binds SetupHelpViewModel's setupStatus, isValidating and isReady. Dirty bits: 0x1 is
 * setupStatus, 0x2 is isValidating, 0x4 is isReady, 0x8 means the view model was replaced, and
 * 0x10 means a full rebind requested by invalidateAll().
 */
public final class SetupHelpBindingImpl extends SetupHelpBinding  {

    /**
     * Every bit starts set, so hasPendingBindings() is true from the start; the constructor's
     * invalidateAll() then replaces the value with 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    public final AppCompatTextView titleView;
    public final AppCompatTextView messageView;
    public final AppCompatTextView apNameView;
    public final AppCompatTextView deviceView;
    public final LinearLayoutCompat readyLayout;

    public SetupHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a ten-entry array from the root's view tree with no id table; the constructor
        // casts every slot from 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }
    /**
     * The buttons come from slots 7, 4, 2 and 8 in first-to-fourth order, and slot 0 is the root
     * FrameLayout.
     */
    private SetupHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[8]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (AppCompatTextView) bindings[3];
        this.messageView.setTag(null);
        this.apNameView = (AppCompatTextView) bindings[5];
        this.apNameView.setTag(null);
        this.deviceView = (AppCompatTextView) bindings[6];
        this.deviceView.setTag(null);
        this.readyLayout = (LinearLayoutCompat) bindings[9];
        this.readyLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass with 0x10 binds every view after all fields are assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x10 alone passes every mask tested in
                // executeBindings().
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 for setup info, 1 for
        // validating and 2 for ready.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSetupStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsValidating((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsReady((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSetupStatus(androidx.lifecycle.MutableLiveData ViewModelSetupStatus, int fieldId) {
        // Only a change reported with field id 0 raises the bit and returns true so that a rebind
        // is scheduled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsValidating(androidx.lifecycle.MutableLiveData ViewModelIsValidating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsReady(androidx.lifecycle.MutableLiveData ViewModelIsReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SetupHelpViewModel ViewModel) {
        // The field is stored before the 0x8 bit is raised, so an executeBindings() that sees the bit reads this
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Raises change id 50, the id that setVariable forwards here.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during executeBindings() sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single model even if setViewModel runs meanwhile.
        SetupHelpViewModel ViewModel = viewModel;
        // Stays false unless the ready value is read below, where it becomes the opposite of
        // isReady.
        boolean buttonsEnabled = false;
        String apNameText = null;
        SetupNetwork setupStatusValue;
        String deviceApName;
        String triggerTitle;
        String triggerMessage;
        String triggerButtonTitle;
        int validatingVisibility;
        int readyVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x1, 0x8 and 0x10, meaning a setup info change, a model swap or a full
            // rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.wlanSetupInfo
                androidx.lifecycle.LiveData setupStatusLive = ViewModel != null ? ViewModel.getWlanSetupInfo() : null;
                updateLiveDataRegistration(0, setupStatusLive);
                setupStatusValue = setupStatusLive != null ? (SetupNetwork) setupStatusLive.getValue() : null;
                // The helper gets the current context and the value, which is null when there is
                // no model or no value yet.
                deviceApName = SetupHelpActivity.getApNameForDevice(getRoot().getContext(), setupStatusValue);
                ConnectionSettings model = setupStatusValue != null ? setupStatusValue.getModel() : null;
                SetupModeTrigger trigger;
                // Without network info or its model, both the title and the trigger are null, and
                // the two trigger helpers below still run with a null trigger.
                if (model != null) {
                    triggerTitle = model.getModelName();
                    trigger = model.getTrigger();
                } else {
                    trigger = null;
                    triggerTitle = null;
                }
                triggerMessage = SetupHelpActivity.getMessageForTrigger(getRoot().getContext(), trigger);
                triggerButtonTitle = SetupHelpActivity.getTitleForTrigger(getRoot().getContext(), trigger);
            } else {
                triggerButtonTitle = null;
                triggerTitle = null;
                setupStatusValue = null;
                triggerMessage = null;
                deviceApName = null;
            }
            // 0x1a is 0x2, 0x8 and 0x10, so only a validating change, a swap or a full rebind
            // rereads this value.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.validating
                androidx.lifecycle.LiveData isValidatingLive = ViewModel != null ? ViewModel.getValidating() : null;
                updateLiveDataRegistration(1, isValidatingLive);
                boolean isValidating = ViewDataBinding.safeUnbox(isValidatingLive != null ? (Boolean) isValidatingLive.getValue() : null);
                // 256 is 0x100 and 128 is 0x80, both above the five bits that the masks below
                // test.
                dirtyFlags |= isValidating ? 256L : 128L;
                validatingVisibility = isValidating ? View.VISIBLE : View.INVISIBLE;
            } else {
                // 0 equals View.VISIBLE, but it is never applied because the setter is guarded by
                // the same mask.
                validatingVisibility = 0;
            }
            // 0x1c is 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.ready
                androidx.lifecycle.LiveData isReadyLive = ViewModel != null ? ViewModel.getReady() : null;
                updateLiveDataRegistration(2, isReadyLive);
                boolean isReady = ViewDataBinding.safeUnbox(isReadyLive != null ? (Boolean) isReadyLive.getValue() : null);
                dirtyFlags |= isReady ? 64L : 32L;
                readyVisibility = isReady ? View.VISIBLE : View.INVISIBLE;
                // Example: isReady true disables all four buttons and shows readyLayout; false or
                // null enables them and makes the layout INVISIBLE.
                buttonsEnabled = !isReady;
            } else {
                readyVisibility = 0;
            }
        } else {
            readyVisibility = 0;
            validatingVisibility = 0;
            triggerButtonTitle = null;
            triggerTitle = null;
            setupStatusValue = null;
            triggerMessage = null;
            deviceApName = null;
        }
        // Uses the same mask as the setup info read, so when this is true setupStatusValue holds
        // the value just read, not a fallback null.
        boolean setupStatusDirty = (dirtyFlags & 0x19L) != 0;
        if (setupStatusDirty) {
            Context context = getRoot().getContext();
            // Built only when setup info is dirty; otherwise apNameText stays null and is not
            // applied.
            apNameText = SetupHelpActivity.buildApName(context, R.string.setup_help_ap_name_label, setupStatusValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.firstButton.setEnabled(buttonsEnabled);
            this.secondButton.setEnabled(buttonsEnabled);
            this.thirdButton.setEnabled(buttonsEnabled);
            this.fourthButton.setEnabled(buttonsEnabled);
            this.readyLayout.setVisibility(readyVisibility);
        }
        if (setupStatusDirty) {
            // The secondButton text follows setup info while its enabled state follows ready, so
            // the two change on different bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, triggerButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, triggerTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, triggerMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.apNameView, apNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceView, deviceApName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: validating true makes the fourth button VISIBLE; false or null makes it
            // INVISIBLE, which keeps its space in the layout.
            this.fourthButton.setVisibility(validatingVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is handled; other ids return false, and a value of the wrong type fails the
        // cast.
        if (50 == variableId) {
            setViewModel((SetupHelpViewModel) variable);
            return true;
        }
        return false;
    }
}
