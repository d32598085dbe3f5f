/*
 * Binds the large-screen password layout to an InputPasswordViewModel. The constructor maps the
 * views, creates the text listener and calls invalidateAll. setViewModel, invalidateAll and
 * LiveData changes arriving through onFieldChange each set bits in dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-registers only the affected
 * LiveData sources and pushes their values into the buttons, progress bar, password field and
 * hint. Edits typed into the password field flow the other way, through PasswordTextListener, into
 * vm.password.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.galbeza.bloomsdk.wlansetup.AccessPoint;

public final class InputPasswordBindingSw600dpImpl extends InputPasswordBinding {

    /**
     * mapBindings puts the views with these ids at slots 7 to 10 of its 11-slot array. Slots 0 to
     * 6 hold the tagged views that the constructor casts.
     */
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.hint_text, 7);
        sparseIntArray.put(R.id.back_button, 8);
        sparseIntArray.put(R.id.back_button_icon, 9);
        sparseIntArray.put(R.id.next_button, 10);
    }

    /**
     * Created once in the constructor. It is attached to the password field on each full rebind
     * and reads viewModel at call time, so it keeps working after the model is replaced.
     */
    public final PasswordTextListener passwordListener;

    /**
     * Bit layout: 0x1 busy for the back button, 0x2 password, 0x4 busy for the progress bar, 0x8
     * can-connect, 0x10 selected access point, 0x20 password-enabled, 0x40 view model replaced,
     * 0x80 full invalidation. The field starts as all ones until the constructor's invalidateAll
     * narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public final TextInputEditText passwordInput;

    public InputPasswordBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    private InputPasswordBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[5],
                (TextInputLayout) bindings[3],
                (ProgressBar) bindings[6],
                (AppCompatTextView) bindings[1]);
        passwordListener = new PasswordTextListener();
        // Clears the tags the layout uses for binding lookup once the views are mapped, then
        // setRootTag links this binding to the root view.
        backButton.setTag(null);
        nextButton.setTag(null);
        passwordLayout.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        passwordInput = (TextInputEditText) bindings[4];
        passwordInput.setTag(null);
        progressBar.setTag(null);
        hintView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x80, so every view is written and the text watcher
        // installed even when no view model has been set yet.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        int passwordLayoutVisibility;
        boolean back;
        String password;
        int progressVisibility;
        boolean next;
        String hint;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being wiped.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        InputPasswordViewModel vm = viewModel;
        // Each mask adds 0x40 and 0x80 to one source bit, for example 193 = 0x80|0x40|0x1. A block
        // therefore reruns when its own LiveData changed, the model was replaced or the whole
        // binding was invalidated.
        if ((dirty & 255) != 0) {
            if ((dirty & 193) != 0) {
                // the back button is enabled while the view model is not busy
                final LiveData busyData = null != vm ? vm.isBusy() : null;
                // Busy is observed in two slots, 0 here and 2 below, so one busy change dirties
                // both the back button and the progress bar. safeUnbox turns a missing value into
                // false, so with no view model the back button ends up enabled.
                updateLiveDataRegistration(0, busyData);
                back = !ViewDataBinding.safeUnbox(null != busyData ? (Boolean) busyData.getValue() : null);
            } else {
                back = false;
            }
            if ((dirty & 194) != 0) {
                final LiveData passwordData = null != vm ? vm.password : null;
                updateLiveDataRegistration(1, passwordData);
                password = null != passwordData ? (String) passwordData.getValue() : null;
            } else {
                password = null;
            }
            if ((dirty & 196) != 0) {
                final LiveData busyData = null != vm ? vm.isBusy() : null;
                updateLiveDataRegistration(2, busyData);
                final boolean visible
                        = ViewDataBinding.safeUnbox(null != busyData ? (Boolean) busyData.getValue() : null);
                if ((dirty & 196) != 0) {
                    dirty |= visible ? 2048 : 1024;
                }
                // Busy shows the spinner. Not busy hides it with INVISIBLE, which keeps its layout
                // space.
                progressVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressVisibility = View.VISIBLE;
            }
            if ((dirty & 200) != 0) {
                final LiveData nextData = null != vm ? vm.getCanConnect() : null;
                updateLiveDataRegistration(3, nextData);
                next = ViewDataBinding.safeUnbox(null != nextData ? (Boolean) nextData.getValue() : null);
            } else {
                next = false;
            }
            if ((dirty & 208) != 0) {
                final LiveData accessPointData = null != vm ? vm.selectedAccessPoint : null;
                updateLiveDataRegistration(4, accessPointData);
                final AccessPoint accessPoint
                        = null != accessPointData ? (AccessPoint) accessPointData.getValue() : null;
                // The hint shows the SSID of the selected access point. It is set to null when
                // there is no model or no selection.
                hint = null != accessPoint ? accessPoint.getSsid() : null;
            } else {
                hint = null;
            }
            if ((dirty & 224) != 0) {
                final LiveData layoutData = null != vm ? vm.getPasswordEnabled() : null;
                updateLiveDataRegistration(5, layoutData);
                final boolean passwordEnabled = ViewDataBinding.safeUnbox(null != layoutData ? (Boolean) layoutData.getValue() : null);
                if ((dirty & 224) != 0) {
                    dirty |= passwordEnabled ? 512 : 256;
                }
                // The password layout is hidden, with INVISIBLE, unless the model reports password
                // entry as enabled. A null value counts as disabled.
                passwordLayoutVisibility = passwordEnabled ? View.VISIBLE : View.INVISIBLE;
            } else {
                passwordLayoutVisibility = View.VISIBLE;
            }
        } else {
            passwordLayoutVisibility = View.VISIBLE;
            back = false;
            password = null;
            progressVisibility = View.VISIBLE;
            next = false;
            hint = null;
        }

        // Example, the first pass with no view model and dirty = 0x80: the back button is enabled
        // and the next button disabled, the password layout and progress bar are invisible, the
        // password and hint text are null, and the watcher is installed.
        if (0 != (dirty & 193)) {
            backButton.setEnabled(back);
        }
        if (0 != (dirty & 200)) {
            nextButton.setEnabled(next);
        }
        if (0 != (dirty & 224)) {
            passwordLayout.setVisibility(passwordLayoutVisibility);
        }
        if (0 != (dirty & 194)) {
            // The setText adapter skips the write when the text already matches. Echoing back a
            // value the listener just stored therefore does not start an update loop.
            TextViewBindingAdapter.setText(passwordInput, password);
        }
        if (0 != (dirty & 128)) {
            // Installed only on full invalidation (0x80). A new view model does not reinstall the
            // watcher.
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordListener);
        }
        if (0 != (dirty & 196)) {
            progressBar.setVisibility(progressVisibility);
        }
        if (0 != (dirty & 208)) {
            TextViewBindingAdapter.setText(hintView, hint);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration and selects the matching
        // dirty bit. Slots 3 and 5 hold MediatorLiveData sources and the others hold
        // MutableLiveData.
        switch(localFieldId) {
            case 0:
                return onLiveDataChange((MutableLiveData) object, fieldId, 0x1L);
            case 1:
                return onLiveDataChange((MutableLiveData) object, fieldId, 0x2L);
            case 2:
                return onLiveDataChange((MutableLiveData) object, fieldId, 0x4L);
            case 3:
                return onLiveDataChange((MediatorLiveData) object, fieldId, 0x8L);
            case 4:
                return onLiveDataChange((MutableLiveData) object, fieldId, 0x10L);
            case 5:
                return onLiveDataChange((MediatorLiveData) object, fieldId, 0x20L);
        }
        return false;
    }

    // marks the binding dirty for the source that changed
    private boolean onLiveDataChange(MutableLiveData bean, int mode, long flag) {
        // fieldId 0 is the whole-object change that LiveData observers report. Any other id leaves
        // the flags untouched and returns false.
        switch (mode) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= flag;
                }
                return true;
        }
        return false;
    }

    /**
     * Same as the overload above, for sources cast to MediatorLiveData.
     */
    private boolean onLiveDataChange(MediatorLiveData bean, int mode, long flag) {
        switch (mode) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= flag;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final InputPasswordViewModel model) {
        // 0x40 is in every block mask, so replacing the model re-reads and re-registers all six
        // sources against it. 50 is the same id that setVariable accepts.
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    // writes the edited text back into the view model
    private final class PasswordTextListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // With a null model the edit is dropped. Otherwise the text becomes the new password
            // value, which sets bit 0x2 through slot 1 and leads to a rebind whose setText finds
            // the text unchanged.
            final String input = TextViewBindingAdapter.getTextString(passwordInput);
            final InputPasswordViewModel vm = viewModel;
            if (null != vm) {
                final LiveData passwordData = vm.password;
                if (null != passwordData) {
                    ((androidx.lifecycle.MutableLiveData) passwordData).setValue(input);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((InputPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
