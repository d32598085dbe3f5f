/*
 * Binds a change-password screen to its view model's LiveData fields in both directions. On the
 * way out, setViewModel or a LiveData change sets dirty bits and requestRebind schedules
 * executeBindings. That method swaps the bits out under the lock, reads each field whose mask
 * matches and registers its LiveData in a numbered slot. It then updates the submit button, the
 * toggle, both text inputs, the two icons and the container. On the way back, the two inverse
 * listeners, attached only on a full rebind, write typed text into the password and
 * confirm-password LiveData. onFieldChange maps each slot number to a handler that marks that
 * field's bit.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangePasswordBindingSw600dpLandImpl extends ChangePasswordBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Follows the isSending value: VISIBLE while sending, INVISIBLE otherwise.
     */
    public final LinearLayoutCompat containerLayout;
    // Pushes the text of the first input back into the view model's password
    public final androidx.databinding.InverseBindingListener firstInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // getTextString reads the input's current text. If there is no view model or no
            // password LiveData, the text is dropped.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            ChangePasswordViewModel viewModel = ChangePasswordBindingSw600dpLandImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData password = viewModel.getPassword();
                if (password != null) {
                    // Writing here sets bit 0x10 through slot 4, and the next pass calls setText
                    // on this same input. TextViewBindingAdapter.setText skips text that has not
                    // changed, so the round trip does not reset what the user typed.
                    password.setValue(text);
                }
            }
        }
    };

    public final TextInputEditText firstInput;
    // Pushes the text of the second input back into the view model's confirm password
    public final androidx.databinding.InverseBindingListener secondInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Mirrors the first listener for the second input and the confirmPassword LiveData,
            // which is observed in slot 3.
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            ChangePasswordViewModel viewModel = ChangePasswordBindingSw600dpLandImpl.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData confirmPassword = viewModel.getConfirmPassword();
                if (confirmPassword != null) {
                    confirmPassword.setValue(text);
                }
            }
        }
    };

    public final TextInputEditText secondInput;
    /**
     * Starts with every bit set. The invalidateAll() call at the end of construction overwrites it with 0x400.
     */
    public long mDirtyFlags = -1L;

    public ChangePasswordBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills twenty slots. The static table puts views found by id into slots 8 to
        // 19, and the constructor takes slots 0 to 7 plus the two TextInputLayouts at 11 and 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private ChangePasswordBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order in this call fixes which view becomes which field: 6 is the submit
        // button, 5 the toggle, 11 and 13 the input layouts, and 1 and 3 the two icons.
        super(bindingComponent, view, (MaterialButton) bindings[6], (AppCompatToggleButton) bindings[5], (TextInputLayout) bindings[11], (TextInputLayout) bindings[13], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        // Each view that was matched by a binding tag has that tag cleared once it is stored in a
        // field.
        super.submitButton.setTag(null);
        super.showPasswordToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) bindings[2];
        this.firstInput = textInputEditText;
        textInputEditText.setTag(null);
        TextInputEditText textInputEditText2 = (TextInputEditText) bindings[4];
        this.secondInput = textInputEditText2;
        textInputEditText2.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[7];
        this.containerLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        super.passwordIcon.setTag(null);
        super.confirmIcon.setTag(null);
        setRootTag(view);
        // invalidateAll() runs last, after every view field is set, so the 0x400 rebind it marks can reach all
        // of them.
        invalidateAll();
    }

    /**
     * All nine handlers share one shape. Only change id 0 sets the field's bit and returns true;
     * any other id is reported as unhandled and leaves the flags alone. The bit must match the
     * mask executeBindings() tests for the same field.
     */
    private boolean onChangePasswordViewModelCanSubmit(androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Flags change only under this lock. A bit set while executeBindings() runs is therefore kept for the
        // next pass instead of being lost in its swap.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 3 leads here; bit 0x8 refreshes the second input's text, which the second listener also
     * writes.
     */
    private boolean onChangePasswordViewModelConfirmPassword(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 8 leads here; bit 0x100 sets the confirm icon's visibility.
     */
    private boolean onChangePasswordViewModelIsConfirmFilled(androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 1 leads here; bit 0x2 picks the confirm icon's drawable again.
     */
    private boolean onChangePasswordViewModelIsConfirmValidated(androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 6 leads here; bit 0x40 sets the password icon's visibility.
     */
    private boolean onChangePasswordViewModelIsPasswordFilled(androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 2 leads here; bit 0x4 sets the container's visibility.
     */
    private boolean onChangePasswordViewModelIsSending(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 4 leads here; bit 0x10 refreshes the first input's text, closing the first listener's
     * round trip.
     */
    private boolean onChangePasswordViewModelPassword(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 5 leads here; bit 0x20 picks the password icon's drawable again.
     */
    private boolean onChangePasswordViewModelPasswordsValid(androidx.lifecycle.MediatorLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 7 leads here; bit 0x80 sets the toggle's checked state.
     */
    private boolean onChangePasswordViewModelShowPassword(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once into a local. If it is null, every getter below is skipped,
        // each slot is registered with null, and the values fall back to false or null.
        ChangePasswordViewModel changePasswordViewModel = super.mViewModel;
        Drawable confirmDrawable;
        int sendingVisibility;
        String confirmPassword;
        String password;
        int confirmIconVisibility;
        int passwordIconVisibility;
        boolean showPassword;
        Drawable passwordDrawable;
        boolean canSubmit;
        // 0x7FF covers the nine field bits, 0x200 from setViewModel and 0x400 from invalidateAll.
        // Every later mask is one field bit plus 0x600, so a new view model or a full rebind
        // refreshes everything, while one LiveData change touches only its own views. Example: a
        // canSubmit change sets 0x1, only 0x601 matches, and submitButton.setEnabled is the only
        // setter that runs.
        if ((0x7FFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.getCanSubmit() : null;
                // Registers the LiveData under slot 0, which onFieldChange() routes back to the canSubmit
                // handler and bit 0x1. Slot, handler and bit must agree for every field. A null
                // view model registers null.
                updateLiveDataRegistration(0, liveData);
                // The cast expects a Boolean value, and safeUnbox turns null into false. The
                // submit button therefore stays disabled until canSubmit holds true.
                canSubmit = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                canSubmit = false;
            }
            long confirmValidatedFlags = dirtyFlags & 0x602L;
            if (confirmValidatedFlags != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.isConfirmValidated() : null;
                // Slot 1 must line up with the isConfirmValidated handler that onFieldChange calls
                // for that slot.
                updateLiveDataRegistration(1, liveData);
                boolean confirmValidated = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (confirmValidatedFlags != 0L) {
                    dirtyFlags |= confirmValidated ? 4096L : 2048L;
                }
                // Picks one of two drawable resources from the confirmValidated value, loading it
                // through the confirm icon's context.
                confirmDrawable = confirmValidated ? ContextExtensions.getDrawable(super.confirmIcon.getContext(), 2131165464)
                        : ContextExtensions.getDrawable(super.confirmIcon.getContext(), 2131165588);
            } else {
                confirmDrawable = null;
            }
            long sendingFlags = dirtyFlags & 0x604L;
            if (sendingFlags != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.isSending() : null;
                updateLiveDataRegistration(2, liveData);
                boolean sending = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (sendingFlags != 0L) {
                    dirtyFlags |= sending ? 65536L : 32768L;
                }
                // While sending, the container is VISIBLE; otherwise it is INVISIBLE and still
                // keeps its space in the layout.
                sendingVisibility = sending ? View.VISIBLE : View.INVISIBLE;
            } else {
                sendingVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.getConfirmPassword() : null;
                updateLiveDataRegistration(3, liveData);
                // A null view model or LiveData gives null text, and setText then writes that null
                // into the second input.
                confirmPassword = liveData != null ? (String) liveData.getValue() : null;
            } else {
                confirmPassword = null;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.getPassword() : null;
                updateLiveDataRegistration(4, liveData);
                password = liveData != null ? (String) liveData.getValue() : null;
            } else {
                password = null;
            }
            long passwordsValidFlags = dirtyFlags & 0x620L;
            if (passwordsValidFlags != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.getPasswordsValid() : null;
                updateLiveDataRegistration(5, liveData);
                boolean passwordsValid = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (passwordsValidFlags != 0L) {
                    dirtyFlags |= passwordsValid ? 16384L : 8192L;
                }
                // passwordsValid picks the password icon's drawable in the same way that
                // confirmValidated picks the confirm icon's.
                if (passwordsValid) {
                    passwordDrawable = ContextExtensions.getDrawable(super.passwordIcon.getContext(), 2131165464);
                } else {
                    passwordDrawable = ContextExtensions.getDrawable(super.passwordIcon.getContext(), 2131165588);
                }
            } else {
                passwordDrawable = null;
            }
            long passwordFilledFlags = dirtyFlags & 0x640L;
            // Starts as GONE, so a false isConfirmFilled hides the confirm icon; only a true value
            // switches it to VISIBLE below.
            confirmIconVisibility = View.GONE;
            if (passwordFilledFlags != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.isPasswordFilled() : null;
                updateLiveDataRegistration(6, liveData);
                boolean passwordFilled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (passwordFilledFlags != 0L) {
                    dirtyFlags |= passwordFilled ? 262144L : 131072L;
                }
                // A filled password shows its icon. An empty one uses GONE, so the icon takes no
                // space.
                passwordIconVisibility = passwordFilled ? View.VISIBLE : View.GONE;
            } else {
                passwordIconVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.getPasswordsValid() : null;
                updateLiveDataRegistration(7, liveData);
                showPassword = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                showPassword = false;
            }
            long confirmFilledFlags = dirtyFlags & 0x700L;
            if (confirmFilledFlags != 0L) {
                androidx.lifecycle.LiveData liveData = changePasswordViewModel != null ? changePasswordViewModel.isConfirmFilled() : null;
                updateLiveDataRegistration(8, liveData);
                boolean confirmFilled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (confirmFilledFlags != 0L) {
                    dirtyFlags |= confirmFilled ? 1048576L : 524288L;
                }
                if (confirmFilled) {
                    confirmIconVisibility = View.VISIBLE;
                }
            } else {
                confirmIconVisibility = View.VISIBLE;
            }
        } else {
            // This branch runs only when no bit within 0x7FF is set. Every setter below tests a
            // mask inside 0x7FF, so none of these defaults is ever applied.
            passwordDrawable = null;
            canSubmit = false;
            passwordIconVisibility = View.VISIBLE;
            confirmDrawable = null;
            sendingVisibility = View.VISIBLE;
            password = null;
            confirmPassword = null;
            confirmIconVisibility = View.VISIBLE;
            showPassword = false;
        }
        // Each setter runs only when its own mask matches, so views whose fields did not change
        // keep their current state.
        if ((dirtyFlags & 0x601L) != 0L) {
            super.submitButton.setEnabled(canSubmit);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // The adapter's setChecked leaves the toggle alone when it already has that checked
            // state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(super.showPasswordToggle, showPassword);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(firstInput, password);
        }
        // Input listeners are attached only on a full rebind (0x400), once after invalidateAll(), not on each
        // view model change.
        if ((dirtyFlags & 0x400L) != 0L) {
            // The null arguments mean no before, on or after text callbacks; only the inverse
            // listener is told about each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(firstInput, null, null, null, firstInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, secondInputListener);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondInput, confirmPassword);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            containerLayout.setVisibility(sendingVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            super.passwordIcon.setImageDrawable(passwordDrawable);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            super.passwordIcon.setVisibility(passwordIconVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            super.confirmIcon.setImageDrawable(confirmDrawable);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            super.confirmIcon.setVisibility(confirmIconVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set by a handler while a pass is
            // running.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x400 alone is enough because every mask in executeBindings
            // includes it, and it is the only bit that attaches the text watchers.
            this.mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 8 follow the updateLiveDataRegistration order in executeBindings. Each cast
        // must match the LiveData type its handler takes, and an unknown slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            return onChangePasswordViewModelPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
                        }
                        if (localFieldId == 5) {
                            return onChangePasswordViewModelPasswordsValid((androidx.lifecycle.MediatorLiveData) object, fieldId);
                        }
                        if (localFieldId == 6) {
                            return onChangePasswordViewModelIsPasswordFilled((androidx.lifecycle.MediatorLiveData) object, fieldId);
                        }
                        if (localFieldId == 7) {
                            return onChangePasswordViewModelShowPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
                        }
                        if (localFieldId != 8) {
                            return false;
                        }
                        return onChangePasswordViewModelIsConfirmFilled((androidx.lifecycle.MediatorLiveData) object, fieldId);
                    }
                    return onChangePasswordViewModelConfirmPassword((androidx.lifecycle.MutableLiveData) object, fieldId);
                }
                return onChangePasswordViewModelIsSending((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            return onChangePasswordViewModelIsConfirmValidated((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return onChangePasswordViewModelCanSubmit((androidx.lifecycle.MediatorLiveData) object, fieldId);
    }

    @Override
    public final void setViewModel(ChangePasswordViewModel changePasswordViewModel) {
        // Setting 0x200 makes every mask match, so the next pass reads all nine fields again.
        // updateLiveDataRegistration then points each slot at the new view model's LiveData.
        this.mViewModel = changePasswordViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that property id 50 changed, before the rebind is
        // requested.
        notifyPropertyChanged(50);
        requestRebind();
    }

    static {
        // During mapBindings, each view id listed here is stored in the slot paired with it.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131231822, 8);
        sViewsWithIds.put(2131231828, 9);
        sViewsWithIds.put(2131231565, 10);
        sViewsWithIds.put(2131231160, 11);
        sViewsWithIds.put(2131231687, 12);
        sViewsWithIds.put(2131231161, 13);
        sViewsWithIds.put(2131231919, 14);
        sViewsWithIds.put(2131231920, 15);
        sViewsWithIds.put(2131231921, 16);
        sViewsWithIds.put(2131231562, 17);
        sViewsWithIds.put(2131231832, 18);
        sViewsWithIds.put(2131230943, 19);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is handled; any other id returns false and leaves the binding unchanged.
        if (50 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
