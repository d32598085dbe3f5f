/*
 * Keeps the password change screen in step with ChangeEWSPasswordViewModel through one shared bit
 * set, dirtyFlags. onFieldChange marks a slot bit when one of ten observed LiveData values
 * changes. setViewModel and invalidateAll mark the view model bit and the full-rebind bit.
 * executeBindings reads and clears those bits, then refreshes only the views whose group matched.
 * The two inverse listeners carry data the other way, copying typed text from the password inputs
 * back into the view model, and the constructor must end with invalidateAll so the first pass sets
 * every view and attaches those listeners.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds ChangeEWSPasswordViewModel to the password change screen, with two-way text for both
 * password fields. LiveData slots 0 to 9 set bits 0x1 to 0x200, 0x400 is the view model and 0x800
 * is a full rebind. Each group's mask is its slot bit plus 0xc00. For example, slot 4 (new
 * password text) gives 0x10 | 0xc00 = 0xc10.
 */
public final class ChangeEWSPasswordBinding extends ChangeEwsPasswordBinding {

    /**
     * Maps views that carry an id but no binding to indices 9 to 20 of the bindings array.
     * mapBindings is sized 21, so these fit after the bound views at 0 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Taken from bindings[8]. Only its visibility is bound, driven by confirmRowVisible in slot 2
     * and written when the 0xc04 mask matches.
     */
    @NonNull
    public final LinearLayoutCompat confirmRow;

    /**
     * Taken from bindings[4]. Its text is bound both ways: slot 3 pushes the stored text in, and
     * confirmPasswordListener writes each edit back out.
     */
    @NonNull
    public final TextInputEditText confirmPasswordInput;

    /**
     * Taken from bindings[6]. Its visibility follows passwordRowVisible in slot 8, under the 0xd00
     * mask.
     */
    @NonNull
    public final LinearLayoutCompat passwordRow;

    /**
     * Taken from bindings[2]. It is bound both ways with slot 4 and newPasswordListener, under the
     * 0xc10 mask.
     */
    @NonNull
    public final TextInputEditText newPasswordInput;

    /**
     * The inverse listeners copy what the user types back into the view model. executeBindings
     * attaches them.
     */
    @NonNull
    public final InverseBindingListener newPasswordListener;

    /**
     * Reads mViewModel at each call, not when the watcher is attached. Edits therefore go to
     * whichever view model is set at the moment of typing.
     */
    @NonNull
    public final InverseBindingListener confirmPasswordListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 before
     * any pass runs. Every read and write of this field happens under synchronized (this).
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the layout under root and fills a 21-entry array. Tagged bound views go at
     * their tag index, and the ids in sViewsWithIds go at 9 to 20.
     */
    public ChangeEWSPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ChangeEWSPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the confirm button (7), the toggle (5), the two TextInputLayouts
        // (12 and 14, both from sViewsWithIds) and the two icons (1 and 3). Indices 2, 4, 6 and 8
        // are kept in this class's own fields.
        super(bindingComponent, root, (MaterialButton) bindings[7], (AppCompatToggleButton) bindings[5], (TextInputLayout) bindings[12], (TextInputLayout) bindings[14], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);

        // Both listeners are assigned before invalidateAll is called at the end of the
        // constructor, so they exist by the time the full-rebind pass attaches them.
        newPasswordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs from a text watcher on the main thread, where MutableLiveData.setValue is
                // allowed. The new value comes back through slot 4 and triggers a rebind, which
                // calls setText with the same text.
                String newPasswordInputEtNewPass = TextViewBindingAdapter.getTextString(newPasswordInput);
                // Copied to a local, so the null check and the getNewPassword call act on the same
                // reference.
                ChangeEWSPasswordViewModel xViewModel = mViewModel;
                // With no view model or no LiveData, the typed text is not stored anywhere.
                if (xViewModel != null) {
                    // This is the same LiveData that slot 4 observes in executeBindings, so the
                    // user's edit and the bound value meet in one place.
                    MutableLiveData<String> xNewPasswordText = xViewModel.getNewPassword();
                    if (xNewPasswordText != null) {
                        xNewPasswordText.setValue(newPasswordInputEtNewPass);
                    }
                }
            }
        };
        confirmPasswordListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same as the listener above, but for the confirm field, feeding slot 3.
                String confirmPasswordInputEtConfirmPass = TextViewBindingAdapter.getTextString(confirmPasswordInput);
                ChangeEWSPasswordViewModel xViewModel = mViewModel;
                if (xViewModel != null) {
                    // getConfirmPassword is also what slot 3 registers, so this write marks bit
                    // 0x8 on the next change notice.
                    MutableLiveData<String> xConfirmPasswordText = xViewModel.getConfirmPassword();
                    if (xConfirmPasswordText != null) {
                        xConfirmPasswordText.setValue(confirmPasswordInputEtConfirmPass);
                    }
                }
            }
        };
        // mapBindings has already used these tags to place each view in the array, so they are
        // cleared once the views are captured.
        this.confirmButton.setTag(null);
        this.passwordToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.confirmPasswordInput = (TextInputEditText) bindings[4];
        this.confirmPasswordInput.setTag(null);
        this.confirmRow = (LinearLayoutCompat) bindings[8];
        this.confirmRow.setTag(null);
        this.newPasswordInput = (TextInputEditText) bindings[2];
        this.newPasswordInput.setTag(null);
        this.passwordRow = (LinearLayoutCompat) bindings[6];
        this.passwordRow.setTag(null);
        this.confirmIcon.setTag(null);
        this.passwordIcon.setTag(null);
        // Stores this binding on the root view, which is how data binding lookups on that view
        // find it later.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, which fills every view and
        // attaches both text watchers.
        invalidateAll();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes, with
     * localFieldId equal to the slot given at registration. Returning true tells the base class
     * that a rebind is needed. Each case only ORs in its own bit, so several changes before one
     * pass merge into a single refresh.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slots: 0 confirmEnabled, 1 confirmIconChecked, 2 confirmRowVisible, 3
        // confirmPasswordText, 4 newPasswordText, 5 passwordIconChecked, 6 passwordIconVisible, 7
        // passwordToggleChecked, 8 passwordRowVisible, 9 confirmIconVisible. The casts must match
        // these types. fieldId 0 means the value changed.
        switch (localFieldId) {
            case 0: {
                // Slot 0 marks bit 0x1, which only the 0xc01 group reads, so a change here
                // refreshes just the confirm button's enabled state.
                @SuppressWarnings("unchecked") final MediatorLiveData<Boolean> field =
                        (MediatorLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                @SuppressWarnings("unchecked") final MediatorLiveData<Boolean> field =
                        (MediatorLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
            case 2: {
                @SuppressWarnings("unchecked") final MutableLiveData<Boolean> field =
                        (MutableLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                    return true;
                }
                break;
            }
            case 3: {
                @SuppressWarnings("unchecked") final MutableLiveData<String> field =
                        (MutableLiveData<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                break;
            }
            // Example: the user types in the new password field, the listener sets getNewPassword,
            // and this case ORs in 16 (0x10). On the next pass 0x10 & 0xc10 is non-zero, so only
            // the new password text is rewritten.
            case 4: {
                @SuppressWarnings("unchecked") final MutableLiveData<String> field =
                        (MutableLiveData<String>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 16L;
                    }
                    return true;
                }
                break;
            }
            case 5: {
                @SuppressWarnings("unchecked") final MediatorLiveData<Boolean> field =
                        (MediatorLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 32L;
                    }
                    return true;
                }
                break;
            }
            case 6: {
                @SuppressWarnings("unchecked") final MediatorLiveData<Boolean> field =
                        (MediatorLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 64L;
                    }
                    return true;
                }
                break;
            }
            case 7: {
                @SuppressWarnings("unchecked") final MutableLiveData<Boolean> field =
                        (MutableLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 128L;
                    }
                    return true;
                }
                break;
            }
            case 8: {
                @SuppressWarnings("unchecked") final MutableLiveData<Boolean> field =
                        (MutableLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 256L;
                    }
                    return true;
                }
                break;
            }
            // 512 is 0x200, matched only by the 0xe00 mask, so this slot drives just the confirm
            // icon's visibility.
            case 9: {
                @SuppressWarnings("unchecked") final MediatorLiveData<Boolean> field =
                        (MediatorLiveData<Boolean>) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    return true;
                }
                break;
            }
        }
        // Reached for a slot outside 0 to 9, or for a non-zero fieldId in a known slot. No bit is
        // set and no rebind follows.
        return false;
    }

    /**
     * Works in two phases. First it reads each group's LiveData only when that group's slot, the
     * view model bit or the rebind bit is set. Then it writes each view under the same mask that
     * computed its value. A default left unchanged, such as VISIBLE or null, is therefore never
     * written to a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take and clear the bits under the lock, so changes during this pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every group in this pass sees the same view model even if setViewModel
        // runs meanwhile.
        final ChangeEWSPasswordViewModel viewModel = this.mViewModel;

        Drawable confirmIconDrawable = null;
        int confirmRowVisibility = View.VISIBLE;
        String confirmPasswordTextValue = null;
        String newPasswordTextValue = null;
        Drawable passwordIconDrawable = null;
        int passwordIconVisibility = View.VISIBLE;
        boolean passwordToggleCheckedValue = false;
        int passwordRowVisibility = View.VISIBLE;
        int confirmIconVisibility = View.VISIBLE;
        boolean confirmEnabledValue = false;
        // 0xfff covers all ten slots, the view model and a full rebind.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Example: if only slot 3 changed, the flags are 0x8, and 0x8 & 0xc01 is 0. This group
            // is skipped and the button keeps whatever state it had.
            if ((dirtyFlags & 0xc01L) != 0) {
                LiveData<Boolean> confirmEnabled = null;
                if (viewModel != null) {
                    confirmEnabled = viewModel.getSubmitEnabled();
                }
                // Each group re-registers its slot so the observer follows the current view model.
                // A null view model registers null.
                updateLiveDataRegistration(0, confirmEnabled);
                // safeUnbox turns a null value into false, so the confirm button stays disabled
                // until the view model sets true.
                confirmEnabledValue = safeUnbox(confirmEnabled != null ? confirmEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<Boolean> confirmIconChecked = null;
                if (viewModel != null) {
                    // getConfirmPasswordValid decides which of the two drawables the confirm icon
                    // shows. A null LiveData or a null value unboxes to false.
                    confirmIconChecked = viewModel.getConfirmPasswordValid();
                }
                updateLiveDataRegistration(1, confirmIconChecked);
                boolean confirmIconCheckedValue = safeUnbox(confirmIconChecked != null ? confirmIconChecked.getValue() : null);
                if ((dirtyFlags & 0xc02L) != 0) {
                    if (confirmIconCheckedValue) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // Icon drawable follows the checked state
                confirmIconDrawable = confirmIconCheckedValue ?
                        ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165464) :
                        ContextExtensions.getDrawable(this.confirmIcon.getContext(), 2131165588);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                LiveData<Boolean> confirmRowVisible = null;
                if (viewModel != null) {
                    // confirmRowVisible is read as a field, not through a getter. A null LiveData
                    // or value unboxes to false, which makes the row INVISIBLE.
                    confirmRowVisible = viewModel.confirmRowVisible;
                }
                updateLiveDataRegistration(2, confirmRowVisible);
                boolean confirmRowVisibleValue = safeUnbox(confirmRowVisible != null ? confirmRowVisible.getValue() : null);
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (confirmRowVisibleValue) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                // The rows use INVISIBLE and keep their space. The icons below use GONE and
                // collapse.
                confirmRowVisibility = confirmRowVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<String> confirmPasswordText = null;
                if (viewModel != null) {
                    confirmPasswordText = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(3, confirmPasswordText);
                // Unlike the Boolean groups, a missing LiveData or value stays null here and is
                // handed to setText as null.
                if (confirmPasswordText != null) {
                    confirmPasswordTextValue = confirmPasswordText.getValue();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> newPasswordText = null;
                if (viewModel != null) {
                    newPasswordText = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(4, newPasswordText);
                if (newPasswordText != null) {
                    newPasswordTextValue = newPasswordText.getValue();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Boolean> passwordIconChecked = null;
                if (viewModel != null) {
                    // getNewPasswordValid selects the password icon's drawable, in the same way
                    // slot 1 does for the confirm icon.
                    passwordIconChecked = viewModel.getNewPasswordValid();
                }
                updateLiveDataRegistration(5, passwordIconChecked);
                boolean passwordIconCheckedValue = safeUnbox(passwordIconChecked != null ? passwordIconChecked.getValue() : null);
                if ((dirtyFlags & 0xc20L) != 0) {
                    if (passwordIconCheckedValue) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if (passwordIconCheckedValue) {
                    // Both icons choose between the same two drawables according to their checked
                    // state.
                    passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165464);
                } else {
                    passwordIconDrawable = ContextExtensions.getDrawable(this.passwordIcon.getContext(), 2131165588);
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<Boolean> passwordIconVisible = null;
                if (viewModel != null) {
                    // The password icon shows only while getNewPasswordNonEmpty is true. A false
                    // or missing value gives GONE.
                    passwordIconVisible = viewModel.getNewPasswordNonEmpty();
                }
                updateLiveDataRegistration(6, passwordIconVisible);
                boolean passwordIconVisibleValue = safeUnbox(passwordIconVisible != null ? passwordIconVisible.getValue() : null);
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (passwordIconVisibleValue) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                passwordIconVisibility = passwordIconVisibleValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                LiveData<Boolean> passwordToggleChecked = null;
                if (viewModel != null) {
                    // getPasswordVisible drives the toggle's checked state. A missing value leaves
                    // the toggle unchecked.
                    passwordToggleChecked = viewModel.getPasswordVisible();
                }
                updateLiveDataRegistration(7, passwordToggleChecked);
                passwordToggleCheckedValue = safeUnbox(passwordToggleChecked != null ? passwordToggleChecked.getValue() : null);
            }
            // Slot 8 is 0x100, so its mask is 0x100 | 0xc00 = 0xd00. Slot 9 gives 0xe00 in the
            // same way.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData<Boolean> passwordRowVisible = null;
                if (viewModel != null) {
                    // Read as a field, like confirmRowVisible. A missing value hides the row with
                    // INVISIBLE.
                    passwordRowVisible = viewModel.passwordRowVisible;
                }
                updateLiveDataRegistration(8, passwordRowVisible);
                boolean passwordRowVisibleValue = safeUnbox(passwordRowVisible != null ? passwordRowVisible.getValue() : null);
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (passwordRowVisibleValue) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                passwordRowVisibility = passwordRowVisibleValue ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<Boolean> confirmIconVisible = null;
                if (viewModel != null) {
                    // getConfirmPasswordNonEmpty controls whether the confirm icon is shown. A
                    // missing value gives GONE.
                    confirmIconVisible = viewModel.getConfirmPasswordNonEmpty();
                }
                updateLiveDataRegistration(9, confirmIconVisible);
                boolean confirmIconVisibleValue = safeUnbox(confirmIconVisible != null ? confirmIconVisible.getValue() : null);
                if ((dirtyFlags & 0xe00L) != 0) {
                    if (confirmIconVisibleValue) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
                confirmIconVisibility = confirmIconVisibleValue ? View.VISIBLE : View.GONE;
            }
        }
        // Writes start here, after every read has finished. Each write is guarded by the mask of
        // the group that computed its value.
        if ((dirtyFlags & 0xc01L) != 0) {
            this.confirmButton.setEnabled(confirmEnabledValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // setChecked leaves the button untouched when it already has that state, so no
            // checked-change listener fires without need.
            CompoundButtonBindingAdapter.setChecked(this.passwordToggle, passwordToggleCheckedValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // setText skips the field when its content already matches. This stops the echo from
            // the inverse listener from resetting the cursor while the user types.
            TextViewBindingAdapter.setText(this.newPasswordInput, newPasswordTextValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The watchers are attached only on a full rebind, which invalidateAll requests from
            // the constructor.
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, confirmPasswordListener);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // This runs after the watcher is attached. When it changes the field, the watcher
            // writes the same text back into confirmPasswordText.
            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPasswordTextValue);
        }
        // With no view model, both rows end up INVISIBLE, because both visibility values unbox
        // from null to false.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.passwordRow.setVisibility(passwordRowVisibility);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.confirmRow.setVisibility(confirmRowVisibility);
        }
        // The drawable (0xc20) and the visibility (0xc40) of passwordIcon come from different
        // slots. A change to one slot leaves the other property untouched.
        if ((dirtyFlags & 0xc20L) != 0) {
            this.passwordIcon.setImageDrawable(passwordIconDrawable);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.passwordIcon.setVisibility(passwordIconVisibility);
        }
        // The confirm icon follows the same split: its drawable comes from slot 1, and its
        // visibility from slot 9 under 0xe00.
        if ((dirtyFlags & 0xc02L) != 0) {
            this.confirmIcon.setImageDrawable(confirmIconDrawable);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.confirmIcon.setVisibility(confirmIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until a pass clears the bits, and again after any change
        // notice or setViewModel call.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x800 alone enters every branch.
            dirtyFlags = 0x800L;
        }
        // Schedules a pass rather than running executeBindings directly.
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChangeEWSPasswordViewModel viewModel) {
        // Assigned outside the lock. executeBindings and both listeners read mViewModel
        // afterwards.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every mask, so a new view model refreshes all views and re-registers all
            // ten slots.
            dirtyFlags |= 0x400L;
        }
        // 50 is the only id that setVariable accepts, so observers of that property learn that the
        // view model was replaced.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    static {
        // Runs once, when the class loads, so the table is filled before any constructor passes it
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Only indices 12 and 14 are passed on to the superclass, as the two TextInputLayouts. The
        // other ids are placed in the array but no field in this class keeps them.
        sViewsWithIds.put(R.id.change_password_toolbar, 9);
        sViewsWithIds.put(R.id.change_password_root, 10);
        sViewsWithIds.put(R.id.checks, 11);
        sViewsWithIds.put(R.id.change_password_layout, 12);
        sViewsWithIds.put(R.id.change_password_confirm_row, 13);
        sViewsWithIds.put(R.id.confirm_password_layout, 14);
        sViewsWithIds.put(R.id.model_name, 15);
        sViewsWithIds.put(R.id.ip_address, 16);
        sViewsWithIds.put(R.id.port_number, 17);
        sViewsWithIds.put(R.id.description, 18);
        sViewsWithIds.put(R.id.instruction, 19);
        sViewsWithIds.put(R.id.msg_password_not_match, 20);
    }

    /**
     * Any id other than 50 returns false and leaves the binding unchanged. A value of another type
     * fails the cast with ClassCastException before setViewModel runs.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((ChangeEWSPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
