/*
 * Binds two password fields, their rule layouts and status icons, a show-password toggle and a
 * confirm button to ten LiveData fields of ChangeEWSPasswordViewModel, with the two text fields
 * bound both ways. Each LiveData change notification sets one bit in mDirtyFlags under the
 * instance lock, and setViewModel and invalidateAll set wider bits and ask for a rebind.
 * executeBindings then takes and clears the flags, re-reads and re-registers only the LiveData
 * whose bits are set, and writes only the matching views. Typed text flows back through the two
 * InverseBindingListener fields into the view model's password and confirmPassword, whose own
 * notifications then flag those fields for the next pass.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.BR;

public final class EwsPasswordBinding extends ChangeEWSPasswordBindingBase {

    /**
     * Maps layout view ids to slots 9 to 20 of the 21-slot bindings array. Slots 0 to 8 are the
     * views the constructor below takes and untags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131231822, 9);
        sViewsWithIds.put(2131231828, 10);
        sViewsWithIds.put(2131231565, 11);
        sViewsWithIds.put(2131231160, 12);
        sViewsWithIds.put(2131231687, 13);
        sViewsWithIds.put(2131231161, 14);
        sViewsWithIds.put(2131231919, 15);
        sViewsWithIds.put(2131231920, 16);
        sViewsWithIds.put(2131231921, 17);
        sViewsWithIds.put(2131231562, 18);
        sViewsWithIds.put(2131231832, 19);
        sViewsWithIds.put(2131230943, 20);
    }

    /**
     * Slots 2 and 4 of the bindings array. Each field gets its text from the view model and sends
     * typed text back through the matching callback near the end of the class.
     */
    public final TextInputEditText firstPasswordInput;
    /**
     * Slots 8 and 6. These two layouts are only ever switched between visible and invisible, never
     * gone, so the space they take stays reserved.
     */
    public final LinearLayoutCompat confirmRuleLayout;
    public final LinearLayoutCompat passwordRuleLayout;
    public final TextInputEditText secondPasswordInput;
    /**
     * Bits 1 to 512 each mark one view-model field, matching indices 0 to 9 in onFieldChange(). Bit 1024 marks
     * a new view model and 2048 a full rebind. The starting value of -1 is replaced by 2048 when
     * the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    /**
     * ViewDataBinding.mapBindings walks the inflated root and fills a 21-slot array, placing views
     * either by their binding tag or by the id map above. That array is then handed to the private
     * constructor.
     */
    public EwsPasswordBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, null, sViewsWithIds));
    }

    /**
     * Java runs the two callback field initializers after super() returns and before the rest of
     * this body. Both callbacks therefore exist before the first rebind attaches them.
     */
    private EwsPasswordBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 12 and 14 are the two TextInputLayouts found through the id map. Unlike slots 0 to
        // 8, they are passed to the base class without having their tags cleared here.
        super(component, root,
                (MaterialButton) bindings[7], (AppCompatToggleButton) bindings[5],
                (TextInputLayout) bindings[12], (TextInputLayout) bindings[14],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3]);
        // Each view taken from slots 0 to 8 has its tag cleared once it has been placed in the
        // array.
        this.confirmButton.setTag(null);
        this.passwordToggle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstPasswordInput = (TextInputEditText) bindings[2];
        this.firstPasswordInput.setTag(null);
        this.secondPasswordInput = (TextInputEditText) bindings[4];
        this.secondPasswordInput.setTag(null);
        this.passwordRuleLayout = (LinearLayoutCompat) bindings[6];
        this.passwordRuleLayout.setTag(null);
        this.confirmRuleLayout = (LinearLayoutCompat) bindings[8];
        this.confirmRuleLayout.setTag(null);
        this.passwordIcon.setTag(null);
        this.confirmIcon.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // Sets the flags to 2048, so the first pass matches every mask, writes every view and
        // attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        Drawable confirmIconDrawable;
        Drawable passwordIconDrawable;
        String passwordText;
        String confirmPasswordText;
        boolean confirmButtonEnabled;
        boolean passwordToggleChecked;
        int confirmIconVisibility;
        int passwordRuleVisibility;
        int passwordIconVisibility;
        int confirmRuleVisibility;
        // A local copy of the flags for this pass. The branch bits ORed in below (4096 up to
        // 8388608) only ever touch this copy, never mDirtyFlags.
        long j2;
        // The flags are read and cleared under the lock, so a change flagged while this pass runs
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once per pass. With a null view model every value stays at its default: false, null
        // or 0.
        ChangeEWSPasswordViewModel viewModel = this.viewModel;
        // 4095 covers bits 0 to 11, every flag this binding sets.
        if ((j2 & 4095) != 0) {
            // 3073 is 2048 | 1024 | 1. The button is therefore refreshed on a full rebind, on a
            // new view model or when field 0 changes. Every later mask follows the same pattern
            // with its own field bit: 3074 uses bit 2, 3076 bit 4, and so on up to 3584 with bit
            // 512.
            if ((j2 & 3073) != 0) {
                LiveData confirmEnabled = viewModel != null ? viewModel.confirmEnabled : null;
                // The index passed here is the same one onFieldChange() switches on, so each change reaches
                // the right flag.
                updateLiveDataRegistration(0, confirmEnabled);
                // safeUnbox turns a null value into false. A LiveData that has never been set
                // therefore leaves the confirm button disabled.
                confirmButtonEnabled = ViewDataBinding.safeUnbox(confirmEnabled != null ? (Boolean) confirmEnabled.getValue() : null);
            } else {
                confirmButtonEnabled = false;
            }
            // Field 1 only chooses which drawable confirmIcon shows. Whether that icon is visible
            // is decided separately by field 9 under mask 3584.
            if ((j2 & 3074) != 0) {
                LiveData confirmPasswordValid = viewModel != null ? viewModel.confirmPasswordValid : null;
                updateLiveDataRegistration(1, confirmPasswordValid);
                boolean confirmValid = ViewDataBinding.safeUnbox(confirmPasswordValid != null ? (Boolean) confirmPasswordValid.getValue() : null);
                if ((j2 & 3074) != 0) {
                    j2 |= confirmValid ? 8192 : 4096;
                }
                // Both icons share the same pair of drawables, one for a valid field and the other
                // for an invalid one.
                if (confirmValid) {
                    confirmIconDrawable = ContextExtensions.getDrawableCompat(this.confirmIcon.getContext(), 2131165464);
                } else {
                    confirmIconDrawable = ContextExtensions.getDrawableCompat(this.confirmIcon.getContext(), 2131165588);
                }
            } else {
                confirmIconDrawable = null;
            }
            // A null view model or null value gives false, which hides the confirm rule layout as
            // View.INVISIBLE.
            if ((j2 & 3076) != 0) {
                LiveData confirmRuleVisible = viewModel != null ? viewModel.confirmRuleVisible : null;
                updateLiveDataRegistration(2, confirmRuleVisible);
                boolean confirmRuleShown = ViewDataBinding.safeUnbox(confirmRuleVisible != null ? (Boolean) confirmRuleVisible.getValue() : null);
                if ((j2 & 3076) != 0) {
                    j2 |= confirmRuleShown ? 524288 : 262144;
                }
                // Rule layouts become invisible (4) rather than gone (8), so they keep their
                // space. The icons below use gone.
                if (confirmRuleShown) {
                    confirmRuleVisibility = View.VISIBLE;
                } else {
                    confirmRuleVisibility = View.INVISIBLE;
                }
            } else {
                confirmRuleVisibility = View.VISIBLE;
            }
            if ((j2 & 3080) != 0) {
                LiveData confirmPassword = viewModel != null ? viewModel.confirmPassword : null;
                updateLiveDataRegistration(3, confirmPassword);
                // A null LiveData gives null text, and that null is still written to the second
                // field when mask 3080 matches.
                if (confirmPassword != null) {
                    confirmPasswordText = (String) confirmPassword.getValue();
                } else {
                    confirmPasswordText = null;
                }
            } else {
                confirmPasswordText = null;
            }
            if ((j2 & 3088) != 0) {
                LiveData password = viewModel != null ? viewModel.password : null;
                updateLiveDataRegistration(4, password);
                if (password != null) {
                    passwordText = (String) password.getValue();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
            // Same valid and invalid drawable pair as the confirm icon, chosen here from
            // passwordValid for passwordIcon.
            if ((j2 & 3104) != 0) {
                LiveData passwordValid = viewModel != null ? viewModel.passwordValid : null;
                updateLiveDataRegistration(5, passwordValid);
                boolean passwordIsValid = ViewDataBinding.safeUnbox(passwordValid != null ? (Boolean) passwordValid.getValue() : null);
                if ((j2 & 3104) != 0) {
                    j2 |= passwordIsValid ? 131072 : 65536;
                }
                if (passwordIsValid) {
                    passwordIconDrawable = ContextExtensions.getDrawableCompat(this.passwordIcon.getContext(), 2131165464);
                } else {
                    passwordIconDrawable = ContextExtensions.getDrawableCompat(this.passwordIcon.getContext(), 2131165588);
                }
            } else {
                passwordIconDrawable = null;
            }
            // Decides only whether passwordIcon is visible or GONE. The drawable it shows comes
            // from field 5 above.
            if ((j2 & 3136) != 0) {
                LiveData passwordIconVisible = viewModel != null ? viewModel.passwordIconVisible : null;
                updateLiveDataRegistration(6, passwordIconVisible);
                boolean passwordIconShown = ViewDataBinding.safeUnbox(passwordIconVisible != null ? (Boolean) passwordIconVisible.getValue() : null);
                if ((j2 & 3136) != 0) {
                    j2 |= passwordIconShown ? 2097152 : 1048576;
                }
                if (passwordIconShown) {
                    passwordIconVisibility = View.VISIBLE;
                } else {
                    passwordIconVisibility = View.GONE;
                }
            } else {
                passwordIconVisibility = View.VISIBLE;
            }
            // passwordVisible drives only the toggle's checked state. Nothing in this pass changes
            // how the text fields display their text.
            if ((j2 & 3200) != 0) {
                LiveData passwordVisible = viewModel != null ? viewModel.passwordVisible : null;
                updateLiveDataRegistration(7, passwordVisible);
                passwordToggleChecked = ViewDataBinding.safeUnbox(passwordVisible != null ? (Boolean) passwordVisible.getValue() : null);
            } else {
                passwordToggleChecked = false;
            }
            // 3328 is 2048 | 1024 | 256.
            if ((j2 & 3328) != 0) {
                LiveData passwordRuleVisible = viewModel != null ? viewModel.passwordRuleVisible : null;
                updateLiveDataRegistration(8, passwordRuleVisible);
                boolean passwordRuleShown = ViewDataBinding.safeUnbox(passwordRuleVisible != null ? (Boolean) passwordRuleVisible.getValue() : null);
                if ((j2 & 3328) != 0) {
                    j2 |= passwordRuleShown ? 32768 : 16384;
                }
                if (passwordRuleShown) {
                    passwordRuleVisibility = View.VISIBLE;
                } else {
                    passwordRuleVisibility = View.INVISIBLE;
                }
            } else {
                passwordRuleVisibility = View.VISIBLE;
            }
            // 3584 is 2048 | 1024 | 512. A false or null value makes confirmIcon GONE, so it gives
            // up its space, unlike the rule layouts.
            if ((j2 & 3584) != 0) {
                LiveData confirmIconVisible = viewModel != null ? viewModel.confirmIconVisible : null;
                updateLiveDataRegistration(9, confirmIconVisible);
                boolean confirmIconShown = ViewDataBinding.safeUnbox(confirmIconVisible != null ? (Boolean) confirmIconVisible.getValue() : null);
                if ((j2 & 3584) != 0) {
                    j2 |= confirmIconShown ? 8388608 : 4194304;
                }
                if (confirmIconShown) {
                    confirmIconVisibility = View.VISIBLE;
                } else {
                    confirmIconVisibility = View.GONE;
                }
            } else {
                confirmIconVisibility = View.VISIBLE;
            }
        } else {
            // Nothing below is written on this path, because every write is guarded by a mask that
            // also includes bits 1024 and 2048, and all of those bits were clear here.
            confirmIconVisibility = View.VISIBLE;
            confirmButtonEnabled = false;
            passwordToggleChecked = false;
            confirmRuleVisibility = View.VISIBLE;
            passwordRuleVisibility = View.VISIBLE;
            passwordIconVisibility = View.VISIBLE;
            confirmPasswordText = null;
            passwordText = null;
            passwordIconDrawable = null;
            confirmIconDrawable = null;
        }
        // All reads finish before any view is written, and each write uses exactly the mask of its
        // read. A default from a skipped branch is therefore never applied to a view.
        if ((j2 & 3073) != 0) {
            this.confirmButton.setEnabled(confirmButtonEnabled);
        }
        if ((j2 & 3200) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.passwordToggle, passwordToggleChecked);
        }
        // Typing in this field runs firstPasswordCallback, which sets password, which raises bit
        // 16. The next pass then writes that same text back here under mask 3088.
        if ((j2 & 3088) != 0) {
            TextViewBindingAdapter.setText(this.firstPasswordInput, passwordText);
        }
        // The text listeners are only attached on a full rebind
        if ((j2 & 2048) != 0) {
            // Only the last argument is supplied, so each text change calls the callback and
            // nothing else. Because this needs bit 2048, a new view model on its own does not
            // re-attach the watchers.
            TextViewBindingAdapter.setTextWatcher(this.firstPasswordInput, null, null, null, this.firstPasswordCallback);
            TextViewBindingAdapter.setTextWatcher(this.secondPasswordInput, null, null, null, this.secondPasswordCallback);
        }
        if ((j2 & 3080) != 0) {
            TextViewBindingAdapter.setText(this.secondPasswordInput, confirmPasswordText);
        }
        // Fields 8 and 2 drive the two rule layouts, and each layout is written only under its own
        // mask.
        if ((j2 & 3328) != 0) {
            this.passwordRuleLayout.setVisibility(passwordRuleVisibility);
        }
        if ((j2 & 3076) != 0) {
            this.confirmRuleLayout.setVisibility(confirmRuleVisibility);
        }
        if ((j2 & 3104) != 0) {
            this.passwordIcon.setImageDrawable(passwordIconDrawable);
        }
        if ((j2 & 3136) != 0) {
            this.passwordIcon.setVisibility(passwordIconVisibility);
        }
        // Drawable and visibility are written under different masks. A change in
        // confirmPasswordValid alone swaps the image without touching visibility.
        if ((j2 & 3074) != 0) {
            this.confirmIcon.setImageDrawable(confirmIconDrawable);
        }
        if ((j2 & 3584) != 0) {
            this.confirmIcon.setVisibility(confirmIconVisibility);
        }
    }

    /**
     * True while any change is still waiting for executeBindings().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags rather than ORing into them. Pending field bits are dropped, but 2048
     * matches every mask, so the next pass refreshes all views anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration in executeBindings, and each
     * case casts to the LiveData subtype that index is registered with. An index outside 0 to 9
     * returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmEnabled((MediatorLiveData) object, fieldId);
            case 1:
                return onChangeViewModelConfirmPasswordValid((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelConfirmRuleVisible((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelConfirmPassword((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelPassword((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelPasswordValid((MediatorLiveData) object, fieldId);
            case 6:
                return onChangeViewModelPasswordIconVisible((MediatorLiveData) object, fieldId);
            case 7:
                return onChangeViewModelPasswordVisible((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelPasswordRuleVisible((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelConfirmIconVisible((MediatorLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only notification id 0 marks the field dirty. Any other id is reported as unhandled, and the
     * same holds for every handler below.
     */
    private boolean onChangeViewModelConfirmEnabled(MediatorLiveData confirmEnabled, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 feeds mask 3074, the confirmIcon drawable.
     */
    private boolean onChangeViewModelConfirmPasswordValid(MediatorLiveData confirmPasswordValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 feeds mask 3076, the confirm rule layout's visibility.
     */
    private boolean onChangeViewModelConfirmRuleVisible(MutableLiveData confirmRuleVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 feeds mask 3080. This handler fires after secondPasswordCallback writes typed text, so
     * the text makes a round trip back into the second field.
     */
    private boolean onChangeViewModelConfirmPassword(MutableLiveData confirmPassword, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 feeds mask 3088, the first field's text, and is reached the same way from
     * firstPasswordCallback.
     */
    private boolean onChangeViewModelPassword(MutableLiveData password, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 32 feeds mask 3104, the passwordIcon drawable.
     */
    private boolean onChangeViewModelPasswordValid(MediatorLiveData passwordValid, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 64 feeds mask 3136, passwordIcon's visibility.
     */
    private boolean onChangeViewModelPasswordIconVisible(MediatorLiveData passwordIconVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 128 feeds mask 3200, the toggle's checked state.
     */
    private boolean onChangeViewModelPasswordVisible(MutableLiveData passwordVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 256 feeds mask 3328, the password rule layout's visibility.
     */
    private boolean onChangeViewModelPasswordRuleVisible(MutableLiveData passwordRuleVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 512 feeds mask 3584, confirmIcon's visibility.
     */
    private boolean onChangeViewModelConfirmIconVisible(MediatorLiveData confirmIconVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public final void setViewModel(ChangeEWSPasswordViewModel changeEWSPasswordViewModel) {
        // The field is assigned outside the lock. Only the dirty bit is set under it.
        this.viewModel = changeEWSPasswordViewModel;
        synchronized (this) {
            // Bit 1024 is part of every field mask. The next pass therefore re-reads all ten
            // LiveData and moves every registration index to the new model, or clears them when
            // the model is null.
            this.mDirtyFlags |= 1024;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    // Writes text typed into the first field back to the view model
    public final InverseBindingListener firstPasswordCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The view model is read when the callback runs, not when it is attached. A model set
            // later through setViewModel still receives typed text even though the watchers are
            // not re-attached.
            String text = TextViewBindingAdapter.getTextString(EwsPasswordBinding.this.firstPasswordInput);
            // If the view model or its password field is null, the typed text is dropped.
            ChangeEWSPasswordViewModel viewModel = EwsPasswordBinding.this.viewModel;
            if (viewModel != null) {
                LiveData password = viewModel.password;
                if (password != null) {
                    password.setValue(text);
                }
            }
        }
    };

    // Writes text typed into the second field back to the view model
    public final InverseBindingListener secondPasswordCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Mirrors the first callback, but writes into confirmPassword, which raises bit 8 and
            // refreshes the second field on the next pass.
            String text = TextViewBindingAdapter.getTextString(EwsPasswordBinding.this.secondPasswordInput);
            // If the view model or its confirmPassword field is null, the typed text is dropped.
            ChangeEWSPasswordViewModel viewModel = EwsPasswordBinding.this.viewModel;
            if (viewModel != null) {
                LiveData confirmPassword = viewModel.confirmPassword;
                if (confirmPassword != null) {
                    confirmPassword.setValue(text);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 50 is accepted, and any other id returns false. A value of another type
        // makes the cast throw a ClassCastException, while a null is passed through as a null view
        // model.
        if (50 == variableId) {
            setViewModel((ChangeEWSPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
