/*
 * Binds a help screen's text view to the model name held in the view model's help-content
 * LiveData, for a layout with a scroll view root and two buttons. The constructor maps the four
 * views, clears their tags and calls invalidateAll, which schedules executeBindings. Setting the
 * view model, or a change in the observed LiveData, sets a bit in dirtyFlags and requests a
 * rebind. executeBindings reads and clears those bits, re-registers the LiveData observer and
 * writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

public final class SetupNoSupportHelpBindingSw600dpImpl extends SetupNoSupportHelpBinding {
    /**
     * Bit set of pending changes, guarded by this object's lock: 0x1 means the help-content
     * LiveData changed, 0x2 means the view model was replaced, and 0x4 means a full invalidation.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;
    public final AppCompatTextView textView;

    public SetupNoSupportHelpBindingSw600dpImpl(final DataBindingComponent component, final View view) {
        // Maps the inflated tree into a four-slot array: slot 0 is the scroll view, slot 1 the
        // text view, and slots 2 and 3 are the buttons listed in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, SetupNoSupportHelpBindingSw600dpImpl.sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private SetupNoSupportHelpBindingSw600dpImpl(final DataBindingComponent component, final View view, final Object[] bindings) {
        super(component, view, (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        this.dirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // runs stays pending for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SetupNoSupportHelpViewModel viewModel = this.viewModel;
        String message = null;
        // Any of the three bits makes this re-read the value. With no view model, no LiveData or a
        // null value, message stays null and the text is cleared.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData observableField = null;
            if (viewModel != null) {
                observableField = viewModel.getHelpContent();
            }
            // Slot 0 is the id that onFieldChange receives as localFieldId when this LiveData
            // emits.
            this.updateLiveDataRegistration(0, observableField);
            ConnectionSettings connectionSettings = null;
            if (observableField != null) {
                connectionSettings = (ConnectionSettings) observableField.getValue();
            }
            if (connectionSettings != null) {
                message = connectionSettings.getModelName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, message);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                final MutableLiveData observableField = (MutableLiveData) object;
                // Only field id 0 sets bit 0x1 and returns true, which asks the framework to
                // rebind. Other ids are ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        final long dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags | 0x1L);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(final SetupNoSupportHelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The 0x7 mask in executeBindings includes this bit.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131230990, 2);
        SetupNoSupportHelpBindingSw600dpImpl.sViewsWithIds.put(2131230926, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((SetupNoSupportHelpViewModel) variable);
            return true;
        }
        return false;
    }
}
