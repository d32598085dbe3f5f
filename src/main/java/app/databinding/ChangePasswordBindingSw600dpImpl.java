/*
 * Binds a password-change layout to a ChangePasswordViewModel. onFieldChange sends each of nine
 * LiveData slots to a handler that ORs that slot's bit into dirtyFlags under the object lock.
 * setViewModel adds 512 and invalidateAll sets 1024, and both then request a rebind.
 * executeBindings takes and clears the bits, recomputes the values whose masks match, and then
 * writes each one to its view. The two InverseBindingListeners, built in the constructor and
 * attached as text watchers on the 1024 pass, copy typed text back into the view model.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds ChangePasswordViewModel to this screen's views. Each dirty bit is one change source: bits
 * 1 to 256 are the nine LiveData fields, in the same order as localFieldId 0 to 8 in onFieldChange(). Bit 512 means
 * the view model was replaced and bit 1024 means a full initial bind.
 */
public final class ChangePasswordBindingSw600dpImpl extends ChangePasswordBinding {

    /**
     * Maps view ids to slots 8 to 19 of the bindings array. Slots 0 to 7 are not listed here and
     * are the views the constructor reads by index.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * The row from slot 7, whose visibility follows isSending.
     */
    public final LinearLayoutCompat contentLayout;
    /**
     * The confirm field from slot 4. It is written from getConfirmPassword() and read back by
     * confirmPasswordListener.
     */
    public final TextInputEditText confirmPasswordInput;
    /**
     * The new-password field from slot 2, paired with getPassword() and newPasswordListener.
     */
    public final TextInputEditText newPasswordInput;
    /**
     * Both listeners are built in the constructor before the field views are assigned. That order
     * works because they read the views only when a text change fires.
     */
    public final androidx.databinding.InverseBindingListener newPasswordListener;
    public final androidx.databinding.InverseBindingListener confirmPasswordListener;
    /**
     * Pending change bits, read and written only under this object's lock. The constructor sets
     * -1, and invalidateAll then replaces it with 1024 before any pass.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Every slot listed here is cast in the constructor. Slots 11 and 13 go to the superclass
        // as the two TextInputLayouts, and the other ten go only into local variables.
        viewIdMap.put(2131231822, 8);
        viewIdMap.put(2131231828, 9);
        viewIdMap.put(2131231565, 10);
        viewIdMap.put(2131231160, 11);
        viewIdMap.put(2131231687, 12);
        viewIdMap.put(2131231161, 13);
        viewIdMap.put(2131231919, 14);
        viewIdMap.put(2131231920, 15);
        viewIdMap.put(2131231921, 16);
        viewIdMap.put(2131231562, 17);
        viewIdMap.put(2131231832, 18);
        viewIdMap.put(2131230943, 19);
    }

    /**
     * Builds the binding over an already inflated root by collecting its views into one array for
     * the private constructor.
     */
    public ChangePasswordBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the highest slot used, 19, plus one. It must grow if a higher slot
        // is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private ChangePasswordBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 5 and 6 are among the views read by index, while 11 and 13 come from
        // viewIdMap. A view of another type at any of these slots throws ClassCastException here.
        super(bindingComponent, root, (MaterialButton) bindings[6], (AppCompatToggleButton) bindings[5],
                (TextInputLayout) bindings[11], (TextInputLayout) bindings[13], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[3]);
        // Type checks for the mapped views that this binding does not keep
        ConstraintLayout buttonArea = (ConstraintLayout) bindings[19];
        AppCompatTextView noticeText = (AppCompatTextView) bindings[17];
        LinearLayoutCompat passwordArea = (LinearLayoutCompat) bindings[10];
        LinearLayoutCompat confirmArea = (LinearLayoutCompat) bindings[12];
        AppCompatTextView titleText = (AppCompatTextView) bindings[8];
        AppCompatTextView descriptionText = (AppCompatTextView) bindings[9];
        AppCompatTextView noteText = (AppCompatTextView) bindings[18];
        ConstraintLayout ruleLayout = (ConstraintLayout) bindings[14];
        AppCompatImageView ruleIcon = (AppCompatImageView) bindings[15];
        AppCompatTextView ruleText = (AppCompatTextView) bindings[16];
        // Two-way path from the field back to the model. With no view model, or a null password
        // LiveData, the typed text is dropped.
        this.newPasswordListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // Runs once per text change after the 1024 pass attaches it. It reads the field's
                // current text as a String.
                String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangePasswordBindingSw600dpImpl.this.newPasswordInput);
                androidx.lifecycle.MutableLiveData liveData = null;
                // mViewModel is read on each call, so after setViewModel the same listener writes
                // to the new model.
                ChangePasswordViewModel viewModel = ChangePasswordBindingSw600dpImpl.this.mViewModel;
                if (viewModel != null) {
                    liveData = viewModel.getPassword();
                }
                if (liveData != null) {
                    // setValue must be called on the main thread. The change returns as bit 16,
                    // and the next pass calls setText with equal contents, which
                    // TextViewBindingAdapter.setText does not apply.
                    liveData.setValue(newText);
                }
            }
        };
        // Same as the new-password listener, but writes to confirmPassword.
        this.confirmPasswordListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ChangePasswordBindingSw600dpImpl.this.confirmPasswordInput);
                androidx.lifecycle.MutableLiveData liveData = null;
                ChangePasswordViewModel viewModel = ChangePasswordBindingSw600dpImpl.this.mViewModel;
                if (viewModel != null) {
                    liveData = viewModel.getConfirmPassword();
                }
                if (liveData != null) {
                    // The change returns as bit 8, and mask 1544 then rewrites the confirm field
                    // with the same text.
                    liveData.setValue(newText);
                }
            }
        };
        // All bits are set here, and invalidateAll at the end of the constructor replaces them
        // with 1024.
        this.dirtyFlags = -1L;
        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.submitButton.setTag(null);
        this.showPasswordToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.newPasswordInput = (TextInputEditText) bindings[2];
        this.newPasswordInput.setTag(null);
        this.confirmPasswordInput = (TextInputEditText) bindings[4];
        this.confirmPasswordInput.setTag(null);
        this.contentLayout = (LinearLayoutCompat) bindings[7];
        this.contentLayout.setTag(null);
        this.passwordIcon.setTag(null);
        this.confirmIcon.setTag(null);
        // Every view field above must be assigned before invalidateAll() marks the first bind, because executeBindings()
        // writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Defaults for values whose mask stays clear. The write phase checks the same masks, so
        // none of these defaults reaches a view.
        long flags = 0L;
        Object passwordIconDrawable = null;
        int confirmIconVisibility = View.VISIBLE;
        int contentVisibility = View.VISIBLE;
        java.lang.String confirmPasswordText = null;
        java.lang.String passwordText = null;
        int passwordIconVisibility = View.VISIBLE;
        Object confirmIconDrawable = null;
        boolean canSubmit = false;
        boolean passwordsValid = false;
        // Take the pending bits and clear them under the same lock the change handlers use. A
        // change that arrives during this pass sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, after the bits are taken. A setViewModel during this pass sets 512 again and
        // triggers another pass.
        com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel viewModel = this.mViewModel;
        // 2047 is bits 1 through 1024 together, so any pending change enters this block.
        if ((flags & 2047L) != 0) {
            // Reused by every block below. Each block reassigns it when a view model is present,
            // and it stays null when there is none.
            androidx.lifecycle.MutableLiveData liveData = null;
            // 1537 = 1024 + 512 + 1: the initial bind, a new view model, or a canSubmit change.
            if ((flags & 1537L) != 0) {
                // For example, setViewModel alone leaves flags at 512, which every block mask
                // contains, so all nine LiveData are re-read and registered against the new model.
                if (viewModel != null) {
                    liveData = viewModel.getCanSubmit();
                }
                // A null LiveData makes updateLiveDataRegistration stop observing whatever slot 0
                // held, for instance after the view model is set to null.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox maps a null Boolean to false, so the button stays disabled until
                // canSubmit holds true.
                canSubmit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            // 1538 = 1024 + 512 + 2. The confirm icon uses the same two drawables as the password
            // icon.
            if (
                    (flags & 1538L) != 0) {
                boolean isConfirmValidated = false;
                if (viewModel != null) {
                    liveData = viewModel.isConfirmValidated();
                }
                updateLiveDataRegistration(1, liveData);
                isConfirmValidated = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 1538L) != 0l) {
                    flags |= isConfirmValidated ? 4096 : 2048;
                }
                // True picks the first drawable. False, a null value or no view model picks the
                // second.
                confirmIconDrawable = isConfirmValidated ? ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165464) : ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165588);
            }
            if ((flags & 1540L) != 0) {
                boolean isSending = false;
                if (viewModel != null) {
                    liveData = viewModel.isSending();
                }
                updateLiveDataRegistration(2, liveData);
                // No view model or no value counts as not sending, which makes the row INVISIBLE.
                isSending = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 1540L) != 0) {
                    flags |= isSending ? 65536 : 32768;
                }
                // Views.VISIBLE (0) only while sending. Otherwise INVISIBLE (4), which hides the
                // content but keeps its layout space.
                contentVisibility = isSending ? View.VISIBLE : View.INVISIBLE;
            }
            if (
                    (flags & 1544L) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(3, liveData);
                // Without a view model this stays null, and setText then receives null.
                confirmPasswordText = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((flags & 1552L) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getPassword();
                }
                // Keeping slot 4 registered is what turns a write from newPasswordListener into
                // bit 16 on the next pass.
                updateLiveDataRegistration(4, liveData);
                passwordText = liveData != null ? (String) liveData.getValue() : null;
            }
            if ((flags & 1568L) != 0) {
                boolean isPasswordValidated = false;
                if (viewModel != null) {
                    liveData = viewModel.isPasswordValidated();
                }
                updateLiveDataRegistration(5, liveData);
                isPasswordValidated = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 1568L) != 0) {
                    flags |= isPasswordValidated ? 16384 : 8192;
                }
                // The same pair of drawables as the confirm icon, chosen by isPasswordValidated.
                passwordIconDrawable = isPasswordValidated ? ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165464) : ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165588);
            }
            if ((flags & 1600L) != 0) {
                boolean isPasswordFilled = false;
                if (viewModel != null) {
                    liveData = viewModel.isPasswordFilled();
                }
                updateLiveDataRegistration(6, liveData);
                isPasswordFilled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 1600L) != 0) {
                    flags |= isPasswordFilled ? 262144 : 131072;
                }
                // GONE (8) removes the icon from the layout while the field is empty. The same
                // rule applies to the confirm icon through bit 256.
                passwordIconVisibility = isPasswordFilled ? View.VISIBLE : View.GONE;
            }
            if (
                    (flags & 1664L) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getPasswordsValid();
                }
                updateLiveDataRegistration(7, liveData);
                // Drives the show-password toggle's checked state, not the submit button, which
                // follows canSubmit.
                passwordsValid = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            if (
                    (flags & 1792L) != 0) {
                boolean isConfirmFilled = false;
                if (viewModel != null) {
                    liveData = viewModel.isConfirmFilled();
                }
                updateLiveDataRegistration(8, liveData);
                // A missing LiveData or a missing value counts as false, so the confirm icon is
                // GONE.
                isConfirmFilled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((flags & 1792L) != 0) {
                    flags |= isConfirmFilled ? 1048576 : 524288;
                }
                confirmIconVisibility = isConfirmFilled ? View.VISIBLE : View.GONE;
            }
        }
        // All values are read first and the views are written afterwards, each under the same mask
        // that computed its value.
        if ((flags & 1537L) != 0) {
            // Only mask 1537 reaches this write. For example, a password edit alone leaves flags
            // at 16, so only mask 1552 (1024 + 512 + 16) matches and only the new-password text is
            // written.
            this.submitButton.setEnabled(canSubmit);
        }
        if ((flags & 1664L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value fires no checked-change event.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPasswordToggle, passwordsValid);
        }
        if (
                (flags & 1552L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, passwordText);
        }
        // Only bit 1024 attaches the text listeners. Replacing the view model (512) re-reads the
        // values but keeps the listeners in place.
        if ((flags & 1024L) != 0) {
            // The three nulls mean there are no before, during or after callbacks; only the
            // inverse listener hears the change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordListener);
        }
        if (
                (flags & 1544L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPasswordText);
        }
        if ((flags & 1540L) != 0) {
            // Written on a full pass, on a new view model or on an isSending change, which is what
            // mask 1540 (1024 + 512 + 4) covers.
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((flags & 1568L) != 0) {
            // The password icon gets two writes from two masks: the drawable under 1568 and the
            // visibility under 1600.
            this.passwordIcon.setImageDrawable((android.graphics.drawable.Drawable) passwordIconDrawable);
        }
        if (
                (flags & 1600L) != 0) {
            this.passwordIcon.setVisibility(passwordIconVisibility);
        }
        if ((flags & 1538L) != 0) {
            this.confirmIcon.setImageDrawable((android.graphics.drawable.Drawable) confirmIconDrawable);
        }
        if ((flags & 1792L) != 0) {
            // Each write here touches a different view property, so the order of these writes does
            // not change the result.
            this.confirmIcon.setVisibility(confirmIconVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears 1024. It is true again each time
            // a handler or setViewModel sets a bit.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 1024 rather than adding it. Nothing is lost, because
            // 1024 is part of every mask in executeBindings().
            this.dirtyFlags = 1024L;
        }
        // Asks for executeBindings to run later; nothing is written to the views inside this call.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must match
        // the slot numbers in executeBindings. Any id outside 0 to 8 returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelCanSubmit((androidx.lifecycle.MediatorLiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelIsConfirmValidated((androidx.lifecycle.MediatorLiveData) object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelIsSending((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelConfirmPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelIsPasswordValidated((androidx.lifecycle.MediatorLiveData) object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelIsPasswordFilled((androidx.lifecycle.MediatorLiveData) object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelPasswordsValid((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelIsConfirmFilled((androidx.lifecycle.MediatorLiveData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldChangeId 0 marks the field dirty. Every other change id returns false and leaves
     * the flags untouched. The handlers below follow the same rule with their own bit.
     */
    private final boolean onChangeViewModelCanSubmit(androidx.lifecycle.MediatorLiveData observable, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 1 is tested only by mask 1537, which controls the submit button's enabled
                // state.
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsConfirmValidated(androidx.lifecycle.MediatorLiveData observable, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 2 is tested by mask 1538, which sets the confirm icon's drawable.
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsSending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 4 is tested by mask 1540, which sets the row's visibility.
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelConfirmPassword(androidx.lifecycle.MutableLiveData<java.lang.String> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 8 is tested by mask 1544, which sets the confirm field's text.
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 16 is tested by mask 1552, which sets the new-password field's text.
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsPasswordValidated(androidx.lifecycle.MediatorLiveData observable, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 32 is tested by mask 1568, which sets the password icon's drawable.
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsPasswordFilled(androidx.lifecycle.MediatorLiveData observable, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 64 is tested by mask 1600, which sets the password icon's visibility.
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelPasswordsValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 128 is tested by mask 1664, which sets the toggle's checked state.
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsConfirmFilled(androidx.lifecycle.MediatorLiveData observable, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                // Bit 256 is tested by mask 1792, which sets the confirm icon's visibility.
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ChangePasswordViewModel variable) {
        // Assigned before bit 512 is set under the lock, so a pass that takes 512 reads this
        // model.
        this.mViewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        // Tells this binding's property-change callbacks that variable id 50 changed.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the only id this binding accepts. The cast throws ClassCastException if the value
        // is another type, while null passes through to setViewModel.
        if (50 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
