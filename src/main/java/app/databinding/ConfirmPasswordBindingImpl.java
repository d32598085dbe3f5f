/*
 * Binds a password confirmation layout to ConfirmPasswordViewModel in both directions. Changes to
 * observed LiveData reach onFieldChange, and it, setViewModel and invalidateAll each set a bit in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears the
 * flags, then updates only the views whose masks match. Typing in the password field flows back
 * through an inverse listener into the view model's password LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ConfirmPasswordBindingImpl extends ConfirmPasswordBinding {
    /**
     * Gives slots 4 to 7 of the mapBindings array to views located by id; slots 0 to 3 are the
     * tagged views bound below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final InverseBindingListener mboundView1androidTextAttrChanged;
    /**
     * Bits: 1 password-valid LiveData, 2 submitting LiveData, 4 password LiveData, 8 new view
     * model, 16 full invalidation.
     */
    public long mDirtyFlags;
    public final TextInputEditText mboundView1;
    public final LinearLayoutCompat mboundView3;

    static {
        sViewsWithIds.put(2131231822, 4);
        sViewsWithIds.put(2131231160, 5);
        sViewsWithIds.put(2131231828, 6);
        sViewsWithIds.put(2131230991, 7);
    }

    public ConfirmPasswordBindingImpl(DataBindingComponent _bindingComponent, View view) {
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ConfirmPasswordBindingImpl(DataBindingComponent _bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes the submit button and slot 7 the cancel button in the base class.
        super(_bindingComponent, view, (MaterialButton) bindings[2], (MaterialButton) bindings[7]);
        TextInputLayout passwordLayout = (TextInputLayout) bindings[5];
        AppCompatTextView titleText = (AppCompatTextView) bindings[4];
        AppCompatTextView messageText = (AppCompatTextView) bindings[6];
        // Writes the edited password text back into the view model
        this.mboundView1androidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(ConfirmPasswordBindingImpl.this.mboundView1);
                ConfirmPasswordViewModel viewModel = ConfirmPasswordBindingImpl.this.viewModel;
                // A missing view model or password LiveData drops the edit silently.
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                    if (viewModelPassword != null) {
                        viewModelPassword.setValue(callbackArg_0);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayoutCompat) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(view);
        // Starts with bit 16 so the first executeBindings fills every view and attaches the text
        // watcher.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // The slot 0 registration must hold a MediatorLiveData or this cast throws.
                androidx.lifecycle.MediatorLiveData changed = (androidx.lifecycle.MediatorLiveData) object;
                // Only field id 0, the id reported for a LiveData value change, marks bit 1; other
                // ids leave the flags alone.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 1;
                }
                return true;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 2;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 4;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(ConfirmPasswordViewModel ConfirmPasswordViewModel) {
        this.viewModel = ConfirmPasswordViewModel;
        synchronized (this) {
            // Bit 8 falls inside every value mask, so a new view model rebinds the enabled state,
            // visibility and text, but not the watcher, which needs bit 16.
            this.mDirtyFlags = this.mDirtyFlags | 8;
        }
        // Notifies with the same id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock so changes made during the view updates
            // set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfirmPasswordViewModel viewModel = this.viewModel;
        boolean submitEnabled = false;
        int submitVisibility = View.VISIBLE;
        int processingVisibility = View.VISIBLE;
        String password = null;
        // 0x1f is the union of all five bits; with none set nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 means valid-password change, new view model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.lifecycle.LiveData enabled;
                if (viewModel != null) {
                    enabled = viewModel.isPasswordValid();
                } else {
                    enabled = null;
                }
                // Rebinds observation slot 0 to the current LiveData; a null value, as when the
                // view model is null, clears the slot, and safeUnbox then turns null into a
                // disabled button.
                updateLiveDataRegistration(0, enabled);
                submitEnabled = ViewDataBinding.safeUnbox(enabled != null ? (Boolean) enabled.getValue() : null);
            }
            // 0x1a covers submitting change, new view model or full invalidation.
            if ((dirtyFlags & 0x1aL) != 0L) {
                androidx.lifecycle.LiveData processing;
                if (viewModel != null) {
                    processing = viewModel.isSubmitting();
                } else {
                    processing = null;
                }
                updateLiveDataRegistration(1, processing);
                boolean isProcessing = ViewDataBinding.safeUnbox(processing != null ? (Boolean) processing.getValue() : null);
                if ((dirtyFlags & 0x1aL) != 0L) {
                    dirtyFlags |= isProcessing ? 320L : 160L;
                }
                // While processing the submit button is hidden and the progress layout shown
                processingVisibility = isProcessing ? View.VISIBLE : View.INVISIBLE;
                submitVisibility = isProcessing ? View.INVISIBLE : View.VISIBLE;
            }
            // 0x1c covers password change, new view model or full invalidation; a null view model
            // leaves password null, which clears the field.
            if ((dirtyFlags & 0x1cL) != 0L) {
                androidx.lifecycle.LiveData viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                } else {
                    viewModelPassword = null;
                }
                updateLiveDataRegistration(2, viewModelPassword);
                if (viewModelPassword != null) {
                    password = (String) viewModelPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.submitButton.setVisibility(submitVisibility);
            this.mboundView3.setVisibility(processingVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so a
            // value echoed back by the inverse listener does not reset what the user is typing.
            TextViewBindingAdapter.setText(this.mboundView1, password);
        }
        // Only bit 16 attaches the watcher, so it is installed once per invalidation and not on
        // every view model or value change.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, this.mboundView1androidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 50 is the only variable this binding accepts; any other id returns false.
        if (50 == variableId) {
            setViewModel((ConfirmPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
