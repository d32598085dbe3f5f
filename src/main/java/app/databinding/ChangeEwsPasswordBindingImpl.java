/*
 * Keeps a password-change form in step with a ChangeEWSPasswordViewModel. Ten LiveData fields
 * drive the confirm button's enabled state, the show-password toggle, both edit texts, the two row
 * containers and the two status icons, and the two edit texts write back into the view model.
 * setViewModel, invalidateAll and onFieldChange only set bits in dirtyFlags under the object's
 * lock and ask for a rebind. executeBindings then takes and clears those bits, re-reads and
 * re-registers each field whose mask matches, and writes only the matching views. The constructor
 * must end with invalidateAll so the first pass reads everything and attaches the text watchers.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the password form of ChangeEWSPasswordViewModel. Bits 0x1 to 0x200 follow slots 0 to 9:
 * confirmButtonEnabled, confirmPasswordValid, containerTwoVisible, confirmPassword, password,
 * passwordValid, passwordIconVisible, passwordToggleChecked, containerOneVisible,
 * confirmIconVisible. 0x400 marks a new view model and 0x800 a full rebind.
 */
public final class ChangeEwsPasswordBindingImpl extends ChangeEwsPasswordBinding {
    /**
     * Guarded by this object's monitor everywhere except its first assignment in the constructor;
     * any nonzero value makes hasPendingBindings report true.
     */
    public long dirtyFlags;
    public final TextInputEditText passwordEditText;
    public final TextInputEditText confirmPasswordEditText;
    public final LinearLayoutCompat containerTwo;
    /**
     * Both listeners are built once per binding and are only hooked to the edit texts on a pass
     * that carries 0x800.
     */
    public final InverseBindingListener passwordTextListener;
    public final InverseBindingListener confirmPasswordTextListener;
    /**
     * Filled by the static block at the end of the class, which runs at class initialisation,
     * before any constructor can read it.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat containerOne;

    public ChangeEwsPasswordBindingImpl(final DataBindingComponent component, final View view) {
        // mapBindings fills 21 slots, and slots 9 to 20 come from the ids in sViewsWithIds. Slots
        // 12 and 14 go to the super constructor as the two input layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, null, ChangeEwsPasswordBindingImpl.sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private ChangeEwsPasswordBindingImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        // Slots 7 and 5 go up as the button and the toggle, and slots 1 and 3 as the two image
        // views, so these indices must agree with the layout mapping.
        super(component, view, (MaterialButton) bindings[7], (AppCompatToggleButton) bindings[5],
                (TextInputLayout) bindings[12], (TextInputLayout) bindings[14],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);
        // Each edit of passwordEditText is written into viewModel.getNewPassword(). With a null view model
        // or field, the edit is not stored.
        this.passwordTextListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Runs on each text change once setTextWatcher has attached this listener during a
                // full-rebind pass.
                final String text = TextViewBindingAdapter.getTextString(ChangeEwsPasswordBindingImpl.this.passwordEditText);
                // mViewModel is read at change time, so after setViewModel swaps models the edits
                // go to the new one.
                final ChangeEWSPasswordViewModel viewModel = ChangeEwsPasswordBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> password = viewModel.getNewPassword();
                    if (password != null) {
                        // getNewPassword() is the field registered in slot 4, so this setValue
                        // comes back through onFieldChange as bit 0x10, and the next pass sets
                        // that text into passwordEditText again.
                        password.setValue(text);
                    }
                }
            }
        };
        // Each edit of confirmPasswordEditText is written into viewModel.getConfirmPassword(), under
        // the same null rule.
        this.confirmPasswordTextListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                final String text = TextViewBindingAdapter.getTextString(ChangeEwsPasswordBindingImpl.this.confirmPasswordEditText);
                final ChangeEWSPasswordViewModel viewModel = ChangeEwsPasswordBindingImpl.this.mViewModel;
                if (viewModel != null) {
                    final MutableLiveData<String> confirmPassword = viewModel.getConfirmPassword();
                    if (confirmPassword != null) {
                        // Likewise for the slot 3 field: the write returns as bit 0x8, and a later
                        // pass sets confirmPasswordEditText from it.
                        confirmPassword.setValue(text);
                    }
                }
            }
        };
        // All bits stay set only until invalidateAll at the end narrows the flags to 0x800.
        this.dirtyFlags = -1L;
        // Clearing the tags drops the layout's binding tags from views that this binding now
        // holds.
        super.confirmButton.setTag(null);
        super.passwordToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The two edit texts and the two containers are the only mapped views this subclass keeps
        // as its own fields.
        this.passwordEditText = (TextInputEditText) bindings[2];
        this.passwordEditText.setTag(null);
        this.confirmPasswordEditText = (TextInputEditText) bindings[4];
        this.confirmPasswordEditText.setTag(null);
        this.containerOne = (LinearLayoutCompat) bindings[6];
        this.containerOne.setTag(null);
        this.containerTwo = (LinearLayoutCompat) bindings[8];
        this.containerTwo.setTag(null);
        super.passwordIcon.setTag(null);
        super.confirmIcon.setTag(null);
        // setRootTag records this binding on the root view.
        this.setRootTag(view);
        // Replaces the all-ones value with 0x800 and requests the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change that arrives during binding is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once per pass without the lock. When it is null, every slot is
        // registered with null, which drops its earlier listener, and every value falls back to
        // false or null.
        final ChangeEWSPasswordViewModel viewModel = this.mViewModel;
        // Each local gets a value on every path, so the write phase never reads one unset; the
        // value only matters when its write mask matches.
        Drawable confirmDrawable;
        int containerTwoVisibility;
        String confirmPassword;
        String password;
        int confirmIconVisibility;
        int passwordIconVisibility;
        boolean toggleChecked;
        Drawable passwordDrawable;
        boolean confirmEnabled;
        int containerOneVisibility;
        // Each mask pairs one field bit with 0x400 and 0x800, e.g. 0xC01 covers
        // confirmButtonEnabled, a new view model or a full rebind. When a field's bit is clear,
        // its local keeps a default and its view is not touched.
        if ((dirtyFlags & 0xFFFL) != 0x0L) {
            // Example: submit enablement changes, onFieldChange sets 0x1, and 0x1 & 0xC01 is
            // nonzero. This block then re-reads the field and the write phase calls setEnabled,
            // while the other nine blocks keep their defaults and their views are left alone.
            if ((dirtyFlags & 0xC01L) != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    // Whatever getSubmitEnabled returns must be a MediatorLiveData, because
                    // onFieldChange casts the slot 0 object to that type.
                    observableField = viewModel.getSubmitEnabled();
                }
                else {
                    observableField = null;
                }
                // The slot number must match the case in onFieldChange, where slot n sets bit 1 <<
                // n. Changing one without the other routes updates to the wrong views.
                this.updateLiveDataRegistration(0, observableField);
                // safeUnbox maps a null field or value to false, so the button is disabled when
                // nothing is known.
                confirmEnabled = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
            }
            else {
                confirmEnabled = false;
            }
            // Slot 1 holds getConfirmPasswordValid(), which onFieldChange also casts to
            // MediatorLiveData.
            final long confirmValidFlags = dirtyFlags & 0xC02L;
            if (confirmValidFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getConfirmPasswordValid();
                }
                else {
                    observableField = null;
                }
                // Registration is redone on every pass that re-reads the field, so swapping models
                // moves the listener from the old field to the new one.
                this.updateLiveDataRegistration(1, observableField);
                final boolean confirmValid = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (confirmValidFlags != 0x0L) {
                    dirtyFlags |= confirmValid ? 8192L : 4096L;
                }
                // Both icons pick from the same two drawables by their validity flag. A missing
                // flag counts as invalid.
                confirmDrawable = confirmValid
                        ? ContextExtensions.getDrawableCompat(super.confirmIcon.getContext(), 2131165464)
                        : ContextExtensions.getDrawableCompat(super.confirmIcon.getContext(), 2131165588);
            }
            else {
                confirmDrawable = null;
            }
            // Slot 2 is confirmRowVisible, read as a field rather than through a getter;
            // onFieldChange expects a MutableLiveData here.
            final long containerTwoFlags = dirtyFlags & 0xC04L;
            if (containerTwoFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.confirmRowVisible;
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(2, observableField);
                // Example: with confirmRowVisible holding null, safeUnbox gives false and
                // containerTwo becomes INVISIBLE, keeping its space.
                final boolean visible = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (containerTwoFlags != 0x0L) {
                    dirtyFlags |= visible ? 524288L : 262144L;
                }
                // The containers hide with 4 (View.INVISIBLE) and keep their space, while both
                // icons hide with 8 (View.GONE).
                if (!visible) {
                    containerTwoVisibility = View.INVISIBLE;
                }
                else {
                    containerTwoVisibility = View.VISIBLE;
                }
            }
            else {
                // This default is never written out, since the matching visibility write tests the
                // same 0xC04 mask.
                containerTwoVisibility = View.VISIBLE;
            }
            // Slots 3 and 4 carry the raw text with no unboxing; a null view model or value leaves
            // the text null.
            if ((dirtyFlags & 0xC08L) != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getConfirmPassword();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(3, observableField);
                if (observableField != null) {
                    confirmPassword = (String) observableField.getValue();
                }
                else {
                    confirmPassword = null;
                }
            }
            else {
                confirmPassword = null;
            }
            if ((dirtyFlags & 0xC10L) != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getNewPassword();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(4, observableField);
                // A null LiveData leaves the text null, and that null is still passed to setText
                // when 0xC10 matches.
                if (observableField != null) {
                    password = (String) observableField.getValue();
                }
                else {
                    password = null;
                }
            }
            else {
                password = null;
            }
            // Slot 5 is getNewPasswordValid(); its drawable is chosen the same way as
            // confirmIcon's, from the same two drawable ids.
            final long passwordValidFlags = dirtyFlags & 0xC20L;
            if (passwordValidFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getNewPasswordValid();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(5, observableField);
                // A null model or value counts as invalid, so passwordIcon shows the same drawable
                // it shows for an invalid password.
                final boolean passwordValid = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (passwordValidFlags != 0x0L) {
                    dirtyFlags |= passwordValid ? 131072L : 65536L;
                }
                if (passwordValid) {
                    passwordDrawable = ContextExtensions.getDrawableCompat(super.passwordIcon.getContext(), 2131165464);
                }
                else {
                    passwordDrawable = ContextExtensions.getDrawableCompat(super.passwordIcon.getContext(), 2131165588);
                }
            }
            else {
                passwordDrawable = null;
            }
            final long passwordIconFlags = dirtyFlags & 0xC40L;
            // Starts at 8, so confirmIcon is gone unless confirmIconVisible is true. The reset to
            // 0 below only happens when the icon's visibility is not applied.
            confirmIconVisibility = View.GONE;
            // Slot 6, getNewPasswordNonEmpty(), drives passwordIcon's visibility: false or null
            // gives GONE, and true gives VISIBLE.
            if (passwordIconFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getNewPasswordNonEmpty();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(6, observableField);
                final boolean visible = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (passwordIconFlags != 0x0L) {
                    dirtyFlags |= visible ? 2097152L : 1048576L;
                }
                if (!visible) {
                    passwordIconVisibility = View.GONE;
                }
                else {
                    passwordIconVisibility = View.VISIBLE;
                }
            }
            else {
                // Not applied, for the same reason as above: the write tests 0xC40.
                passwordIconVisibility = View.VISIBLE;
            }
            // Slot 7, getPasswordVisible(), sets the toggle's checked state; null counts as
            // unchecked.
            if ((dirtyFlags & 0xC80L) != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getPasswordVisible();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(7, observableField);
                toggleChecked = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
            }
            else {
                toggleChecked = false;
            }
            // 0xD00 is bit 0x100 of slot 8, passwordRowVisible, plus 0x400 and 0x800; this row
            // hides with INVISIBLE like the other container.
            final long containerOneFlags = dirtyFlags & 0xD00L;
            if (containerOneFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.passwordRowVisible;
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(8, observableField);
                final boolean visible = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (containerOneFlags != 0x0L) {
                    dirtyFlags |= visible ? 32768L : 16384L;
                }
                if (!visible) {
                    containerOneVisibility = View.INVISIBLE;
                }
                else {
                    containerOneVisibility = View.VISIBLE;
                }
            }
            else {
                containerOneVisibility = View.VISIBLE;
            }
            // 0xE00 adds slot 9's bit 0x200; the field comes from getConfirmPasswordNonEmpty() and
            // is cast to MediatorLiveData in onFieldChange.
            final long confirmIconFlags = dirtyFlags & 0xE00L;
            if (confirmIconFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.getConfirmPasswordNonEmpty();
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(9, observableField);
                final boolean visible = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
                if (confirmIconFlags != 0x0L) {
                    dirtyFlags |= visible ? 8388608L : 4194304L;
                }
                // Only a true value lifts the GONE default; false and null both keep confirmIcon
                // gone.
                if (visible) {
                    confirmIconVisibility = View.VISIBLE;
                }
            }
            else {
                confirmIconVisibility = View.VISIBLE;
            }
        }
        else {
            // None of the twelve low bits is set, and every write mask below lies within 0xFFF, so
            // these defaults are never applied to a view.
            containerOneVisibility = View.VISIBLE;
            confirmEnabled = false;
            passwordIconVisibility = View.VISIBLE;
            passwordDrawable = null;
            confirmDrawable = null;
            containerTwoVisibility = View.VISIBLE;
            confirmIconVisibility = View.VISIBLE;
            confirmPassword = null;
            password = null;
            toggleChecked = false;
        }
        // Each view is written only when its mask matches, so views whose fields did not change
        // are left as they are.
        if ((dirtyFlags & 0xC01L) != 0x0L) {
            super.confirmButton.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0xC80L) != 0x0L) {
            // With a null view model the toggle is forced unchecked, since safeUnbox turned the
            // missing value into false.
            CompoundButtonBindingAdapter.setChecked(super.passwordToggle, toggleChecked);
        }
        if ((dirtyFlags & 0xC10L) != 0x0L) {
            // On the first pass no watcher is attached yet, so this initial text does not come
            // back through passwordTextListener.
            TextViewBindingAdapter.setText(this.passwordEditText, password);
        }
        // Text watchers are attached only on a full rebind, which the constructor triggers through
        // invalidateAll. On that pass the password text is set before the watchers are attached
        // and the confirm text after.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            // Only the after-change listener is given, and the adapter replaces any watcher it
            // attached before, so a second full rebind does not stack watchers.
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.passwordTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEditText, null, null, null, this.confirmPasswordTextListener);
        }
        if ((dirtyFlags & 0xC08L) != 0x0L) {
            // On a full rebind the watcher is already attached at this point. If this changes the
            // text, the listener writes it back into getConfirmPassword(), which marks 0x8 for
            // another pass.
            TextViewBindingAdapter.setText(this.confirmPasswordEditText, confirmPassword);
        }
        if ((dirtyFlags & 0xD00L) != 0x0L) {
            this.containerOne.setVisibility(containerOneVisibility);
        }
        if ((dirtyFlags & 0xC04L) != 0x0L) {
            this.containerTwo.setVisibility(containerTwoVisibility);
        }
        if ((dirtyFlags & 0xC20L) != 0x0L) {
            // Each icon's drawable and visibility use different masks, so a validity change swaps
            // the drawable without touching whether the icon is shown.
            super.passwordIcon.setImageDrawable(passwordDrawable);
        }
        if ((dirtyFlags & 0xC40L) != 0x0L) {
            // Shown or gone by slot 6 alone; hiding with GONE lets the row close up, unlike the
            // INVISIBLE containers.
            super.passwordIcon.setVisibility(passwordIconVisibility);
        }
        if ((dirtyFlags & 0xC02L) != 0x0L) {
            super.confirmIcon.setImageDrawable(confirmDrawable);
        }
        if ((dirtyFlags & 0xE00L) != 0x0L) {
            // confirmIcon's visibility follows slot 9 only, while its drawable follows slot 1.
            super.confirmIcon.setVisibility(confirmIconVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x400 from setViewModel and 0x800 from invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x800 is set. Every mask contains it, so all ten fields are re-read and
            // re-registered and the watchers are attached.
            this.dirtyFlags = 2048L;
        }
        // requestRebind schedules executeBindings, and the flags set above decide what that pass
        // touches.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot localFieldId sets bit 1 << localFieldId, e.g. slot 9 sets 0x200. Only field id 0 marks the binding dirty,
        // and other ids return false.
        switch (localFieldId) {
            // Slots outside 0 to 9 are never registered by executeBindings, so they report no
            // change.
            default: {
                return false;
            }
            case 9: {
                // This cast requires slot 9's field to be a MediatorLiveData; any other type
                // throws ClassCastException here.
                final MediatorLiveData observableField10 = (MediatorLiveData) object;
                // fieldId 0 is what a LiveData value change reports. Returning true lets the
                // caller request the rebind, so this case sets 0x200 but schedules nothing by
                // itself.
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags10 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags10 | 0x200L);
                        return true;
                    }
                }
                return false;
            }
            case 8: {
                // Slots 8, 7, 4, 3 and 2 are cast to MutableLiveData and slots 9, 6, 5, 1 and 0 to
                // MediatorLiveData; every case follows the same pattern with its own bit.
                final MutableLiveData observableField = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags | 0x100L);
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                final MutableLiveData observableField2 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags2 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags2 | 0x80L);
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                final MediatorLiveData observableField6 = (MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags3 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags3 | 0x40L);
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                final MediatorLiveData observableField7 = (MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags4 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags4 | 0x20L);
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final MutableLiveData observableField3 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags5 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags5 | 0x10L);
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                final MutableLiveData observableField4 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags6 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags6 | 0x8L);
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final MutableLiveData observableField5 = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags7 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags7 | 0x4L);
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final MediatorLiveData observableField8 = (MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags8 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags8 | 0x2L);
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final MediatorLiveData observableField9 = (MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags9 = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags9 | 0x1L);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(final ChangeEWSPasswordViewModel viewModel) {
        // The model is stored before the bit is set, so the pass that sees 0x400 reads this model;
        // the lock guards only the flags, and executeBindings reads mViewModel outside it.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every field mask, so a new view model re-reads all ten fields. The text
            // watchers are not reattached.
            this.dirtyFlags |= 0x400L;
        }
        // Reports the change under the same id 50 that setVariable accepts.
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131231822, 9);
        // Of slots 9 to 20, only 12 and 14 are passed on, to the super constructor; the others are
        // mapped but not kept.
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231828, 10);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231565, 11);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231160, 12);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231687, 13);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231161, 14);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231919, 15);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231920, 16);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231921, 17);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231562, 18);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131231832, 19);
        ChangeEwsPasswordBindingImpl.sViewsWithIds.put(2131230943, 20);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding unchanged.
        if (50 == variableId) {
            setViewModel((ChangeEWSPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
