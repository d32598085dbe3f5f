/*
 * Connects a password entry screen to InputPasswordViewModel through data binding. Six LiveData
 * values from the view model are observed in numbered slots. A change in slot n reaches
 * onFieldChange, which sets dirty bit 1 << n. The next executeBindings pass then reads only the
 * groups whose masks touch the set bits and pushes their values into the buttons, the password
 * field, the progress bar and the hint text. setViewModel and invalidateAll set the wider bits 64
 * and 128, which every group mask contains, while typed edits flow back through passwordWatcher
 * into the view model's password.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galbeza.bloomsdk.wlansetup.AccessPoint;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Password entry binding: six LiveData slots on InputPasswordViewModel drive the buttons, the
 * field, the progress bar and the hint.
 */
public final class InputPasswordBindingImpl extends InputPasswordBinding {
    /**
     * View ids mapped to slots 7-10. The 11 passed to ViewDataBinding.i covers slots 0-10.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    public final androidx.databinding.InverseBindingListener passwordWatcher;
    // Bits 0-5: observed LiveData, 64: view model, 128: full rebind.
    public long dirtyFlags;
    /**
     * Taken from slot 4 of the mapped bindings and assigned before invalidateAll at the end of the
     * constructor asks for the first pass, so the watcher and executeBindings find it set.
     */
    public final TextInputEditText passwordEdit;

    static {
        sViewIdMap.put(R.id.subtitleOption, 7);
        sViewIdMap.put(R.id.btnOption, 8);
        sViewIdMap.put(R.id.icon, 9);
        sViewIdMap.put(R.id.title, 10);
    }

    public InputPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-entry array from the view tree under root: slots 0 to 6 hold the
        // views the private constructor casts, and ids from sViewIdMap fill slots 7 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private InputPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[5],
                (TextInputLayout) bindings[3],
                (ProgressBar) bindings[6],
                (AppCompatTextView) bindings[1]);
        // Writes the edited text back into the view model's password.
        this.passwordWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // Edits are dropped while there is no view model or its password LiveData is null.
                String value = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(InputPasswordBindingImpl.this.passwordEdit);
                InputPasswordViewModel viewModel = InputPasswordBindingImpl.this.viewModel;
                if (viewModel != null) {
                    LiveData passwordObservable = viewModel.password;
                    if (passwordObservable != null) {
                        ((androidx.lifecycle.MutableLiveData) passwordObservable).setValue(value);
                    }
                }
            }
        };
        // -1 marks every bit pending while the views are still being set up; invalidateAll at the
        // end of the constructor replaces it with 128.
        this.dirtyFlags = -1;
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.passwordLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.passwordEdit = (TextInputEditText) bindings[4];
        this.passwordEdit.setTag(null);
        this.progressBar.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 alone is enough because every output mask includes it.
            this.dirtyFlags = 128;
        }
        // The views are not touched here; requestRebind asks the framework for a pass, and
        // executeBindings does the work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the 128 left by the constructor, so a fresh
            // binding reports pending work until its first pass has run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Returning true tells the framework the binding changed so it schedules a rebind,
                // while any fieldId other than BR._all leaves the flags alone. Example: when the
                // password LiveData in slot 1 changes, case 1 sets bit 2, and the next pass runs
                // only groups whose masks include 2, which is just the password group with mask
                // 194.
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            // executeBindings registers only slots 0 to 5, so any other slot reports no change.
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        LiveData mutableLiveData;
        LiveData mutableLiveData2;
        LiveData mutableLiveData3;
        LiveData mutableLiveData4;
        LiveData mutableLiveData5;
        String subtitle;
        int subtitleOptionVisibility;
        boolean okButtonEnabled;
        int progressVisibility;
        String password;
        boolean backButtonEnabled;
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during this pass survive for the
            // next.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputPasswordViewModel viewModel = this.viewModel;
        // 255 spans bits 1 through 128. With all of them clear, the else branch sets defaults,
        // none of the output checks below pass, and no view changes.
        if ((255 & flags) != 0) {
            // 193 is 128 | 64 | 1, so this group runs on a full rebind, a new view model, or a
            // change in slot 0.
            if ((193 & flags) != 0) {
                // isLoading fills slot 0 here and slot 2 below. Each slot dirties only its own
                // output bit.
                if (viewModel != null) {
                    mutableLiveData3 = viewModel.isBusy();
                } else {
                    mutableLiveData3 = null;
                }
                updateLiveDataRegistration(0, mutableLiveData3);
                // A null view model or a null value unboxes to false, so the back button is
                // enabled unless the busy value is true.
                Boolean boxLoading = mutableLiveData3 != null ? (Boolean) mutableLiveData3.getValue() : null;
                // The back button is enabled as the inverse of the isLoading result.
                backButtonEnabled = !ViewDataBinding.safeUnbox(boxLoading);
            } else {
                // Defaults in these else branches are never written to a view, since each output
                // check below uses the same mask that skipped its group here.
                backButtonEnabled = false;
            }
            if ((194 & flags) != 0) {
                if (viewModel != null) {
                    mutableLiveData2 = viewModel.password;
                } else {
                    mutableLiveData2 = null;
                }
                // Each call moves the slot's observer to the LiveData passed, or drops it when
                // that is null, so a slot follows a replaced view model.
                updateLiveDataRegistration(1, mutableLiveData2);
                password = mutableLiveData2 != null ? (String) mutableLiveData2.getValue() : null;
            } else {
                password = null;
            }
            if ((196 & flags) != 0) {
                if (viewModel != null) {
                    mutableLiveData = viewModel.isBusy();
                } else {
                    mutableLiveData = null;
                }
                updateLiveDataRegistration(2, mutableLiveData);
                // With no view model or no value, busy is false and the progress bar becomes
                // INVISIBLE.
                boolean busy = ViewDataBinding.safeUnbox(mutableLiveData != null ? (Boolean) mutableLiveData.getValue() : null);
                if ((196 & flags) != 0) {
                    if (busy) {
                        flags |= 2048;
                    } else {
                        flags |= 1024;
                    }
                }
                // The progress bar shows while loading and is otherwise INVISIBLE (4), keeping its
                // space.
                if (busy) {
                    progressVisibility = View.VISIBLE;
                } else {
                    progressVisibility = View.INVISIBLE;
                }
            } else {
                progressVisibility = View.VISIBLE;
            }
            if ((200 & flags) != 0) {
                if (viewModel != null) {
                    mutableLiveData3 = viewModel.getCanConnect();
                } else {
                    mutableLiveData3 = null;
                }
                updateLiveDataRegistration(3, mutableLiveData3);
                // A missing canConnect value unboxes to false, which keeps the next button
                // disabled.
                okButtonEnabled = ViewDataBinding.safeUnbox(mutableLiveData3 != null ? (Boolean) mutableLiveData3.getValue() : null);
            } else {
                okButtonEnabled = false;
            }
            if ((208 & flags) != 0) {
                if (viewModel != null) {
                    mutableLiveData5 = viewModel.selectedAccessPoint;
                } else {
                    mutableLiveData5 = null;
                }
                updateLiveDataRegistration(4, mutableLiveData5);
                AccessPoint accessPoint = mutableLiveData5 != null ? (AccessPoint) mutableLiveData5.getValue() : null;
                // With no access point, hintView gets null text.
                if (accessPoint != null) {
                    subtitle = accessPoint.getSsid();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((224 & flags) != 0) {
                if (viewModel != null) {
                    mutableLiveData4 = viewModel.getPasswordEnabled();
                } else {
                    mutableLiveData4 = null;
                }
                updateLiveDataRegistration(5, mutableLiveData4);
                // Without a view model or value this is false, so the password layout starts
                // INVISIBLE.
                boolean passwordInputShown = ViewDataBinding.safeUnbox(mutableLiveData4 != null ? (Boolean) mutableLiveData4.getValue() : null);
                if ((224 & flags) != 0) {
                    if (passwordInputShown) {
                        flags |= 512;
                    } else {
                        flags |= 256;
                    }
                }
                // The password layout is INVISIBLE (4) unless isPasswordInputVisible holds.
                if (passwordInputShown) {
                    subtitleOptionVisibility = View.VISIBLE;
                } else {
                    subtitleOptionVisibility = View.INVISIBLE;
                }
            } else {
                subtitleOptionVisibility = View.VISIBLE;
            }
        } else {
            subtitleOptionVisibility = View.VISIBLE;
            backButtonEnabled = false;
            progressVisibility = View.VISIBLE;
            password = null;
            okButtonEnabled = false;
            subtitle = null;
        }
        if ((193 & flags) != 0) {
            this.backButton.setEnabled(backButtonEnabled);
        }
        if ((200 & flags) != 0) {
            // Example: after setViewModel the flags are 64; 200 & 64 is nonzero, so the button
            // takes the new view model's canConnect value.
            this.nextButton.setEnabled(okButtonEnabled);
        }
        if ((flags & 224) != 0) {
            this.passwordLayout.setVisibility(subtitleOptionVisibility);
        }
        if ((194 & flags) != 0) {
            // Pushes the LiveData password into the field. The watcher carries edits the other
            // way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, password);
        }
        // After setViewModel alone the flags are 64, and 128 & 64 is 0, so the watcher attached
        // earlier is left in place.
        if ((128 & flags) != 0) {
            // The watcher is installed only on a full rebind, not on each view-model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.passwordWatcher);
        }
        if ((196 & flags) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((208 & flags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, subtitle);
        }
    }

    @Override
    public void setViewModel(InputPasswordViewModel viewModel) {
        // Bit 64 is in every output mask, so a new view model refetches all six LiveData slots.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        // 50 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (50 == variableId) {
            setViewModel((InputPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
