/*
 * Drives a print head check screen from two LiveData values on its view model, isChecking and
 * isPrintable. Bits 1 and 2 mark changes to those values, 4 a new view model and 8 the initial
 * bind; setters and callbacks set them, and executeBindings clears and recomputes. The first
 * button is enabled while checking, the second only while neither printable nor checking, and the
 * progress bar is visible only while printing is possible.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel;

public final class PrintHeadCheckBindingImpl extends PrintHeadCheckBinding {

    public final ProgressBar progressBar;
    public long dirtyFlags;

    public PrintHeadCheckBindingImpl(androidx.databinding.DataBindingComponent
            bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                null));
    }

    private PrintHeadCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the first button and slot 2 the second.
        super(bindingComponent, root, (AppCompatButton) bindings[3], (AppCompatButton) bindings[2]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        boolean isCheckingValue = false;
        boolean secondButtonEnabled = false;
        int progressVisibility = View.VISIBLE;
        boolean notPrintable = false;
        boolean notChecking = false;
        java.lang.Boolean checkingValue = null;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isCheckingModelIsChecking = null;
        // 15 is any change; 13 (8|4|1) is what affects the checking value and 14 (8|4|2) what
        // affects the progress bar, while isPrintable is re-read and re-registered for any of
        // them.
        if ((flags & 15L) != 0) {
            if ((flags & 13L) != 0) {
                if (viewModel != null) {
                    isCheckingModelIsChecking = viewModel.isChecking();
                }
                updateLiveDataRegistration(0, isCheckingModelIsChecking);
                checkingValue = isCheckingModelIsChecking != null ? isCheckingModelIsChecking.getValue() : null;
                isCheckingValue = ViewDataBinding.safeUnbox(checkingValue);
            }
            androidx.lifecycle.LiveData isPrintableIsPrintable = null;
            if (viewModel != null) {
                isPrintableIsPrintable = viewModel.isPrintable();
            }
            updateLiveDataRegistration(1, isPrintableIsPrintable);
            // A null LiveData or null value counts as not printable.
            boolean printable = ViewDataBinding.safeUnbox(isPrintableIsPrintable != null ? (Boolean) isPrintableIsPrintable.getValue() : null);
            if ((flags & 14L) != 0) {
                flags |= printable ? 32 : 16;
            }
            // Example: a new view model with isPrintable false gives flags 4; 4&14 is nonzero, so
            // the progress bar becomes invisible, and bit 128 is set below.
            if ((flags & 14L) != 0 && !printable) {
                progressVisibility = View.INVISIBLE;
            }
            notPrintable = !printable;
            if ((flags & 15L) != 0) {
                if (printable) {
                    flags |= 64;
                } else {
                    // Bit 128 is a local marker that makes the next block read the checking value.
                    flags |= 128;
                }
            }
        }
        // The checking state decides the second button only while printing is not possible
        if ((flags & 128) != 0) {
            if (viewModel != null) {
                isCheckingModelIsChecking = viewModel.isChecking();
            }
            updateLiveDataRegistration(0, isCheckingModelIsChecking);
            // Re-registers slot 0 even when mask 13 already did; a null LiveData gives false, so
            // notChecking is then true.
            isCheckingValue = ViewDataBinding.safeUnbox(isCheckingModelIsChecking != null ? isCheckingModelIsChecking.getValue() : checkingValue);
            notChecking = !isCheckingValue;
        }
        if ((flags & 15) != 0) {
            if (notPrintable) {
                // Continuing the example with isChecking false: notChecking is true, so the second
                // button is enabled; had isPrintable been true it would stay disabled.
                secondButtonEnabled = notChecking;
            }
        }
        if ((flags & 13) != 0) {
            // Gated by 13, so a printable-only change leaves this button as it was.
            this.firstButton.setEnabled(isCheckingValue);
        }
        if ((flags & 15) != 0) {
            this.secondButton.setEnabled(secondButtonEnabled);
        }
        // Gated by 14, so a checking-only change (flags 1) does not touch the progress bar.
        if ((flags & 14) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in masks 13, 14 and 15, so the first pass sets every view.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the slots registered for isChecking and isPrintable; a true result asks
        // for a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModelIsChecking((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelIsPrintable((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private final boolean onChangeViewModelIsChecking(androidx.lifecycle.MutableLiveData<java.lang.Boolean> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeViewModelIsPrintable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PrintHeadCheckViewModel variable) {
        // Bit 4 is in all three masks, so a new view model re-reads and re-registers both values.
        this.viewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 50 is the view model's variable id; other ids return false.
        if (50 == variableId) {
            setViewModel((PrintHeadCheckViewModel) variable);
            return true;
        }
        return false;
    }
}
