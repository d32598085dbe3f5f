/*
 * Binds a SetupNoSupportHelpViewModel to a help screen with one text view and two buttons. The
 * model name from the view model's help content LiveData goes into the text view, and the buttons
 * are only handed to the base class. setViewModel and onFieldChange set dirty bits and request a
 * rebind, and executeBindings clears the bits under the lock, re-registers the LiveData in slot 0
 * and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

/**
 * Shows the model name from helpContent in mboundView1. Dirty bits: 1 is helpContent, 2 is a new view
 * model and 4 is a full rebind.
 */
public final class SetupNoSupportHelpBindingImpl extends SetupNoSupportHelpBinding {
    /**
     * Puts R.id.setup_no_support_help_bottom at slot 2 and the view with the numeric id at slot 3;
     * the constructor passes slot 3 as firstButton and slot 2 as secondButton.
     */
    public static final SparseIntArray indexByViewId;
    public long dirtyFlags = -1;
    public final AppCompatTextView mboundView1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        indexByViewId = sparseIntArray;
        sparseIntArray.put(R.id.setup_no_support_help_bottom, 2);
        indexByViewId.put(2131230926, 3);
    }

    public SetupNoSupportHelpBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, indexByViewId));
    }

    private SetupNoSupportHelpBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        ((ScrollView) bindings[0]).setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.mboundView1 = appCompatTextView;
        appCompatTextView.setTag(null);
        setRootTag(view);
        // Sets bit 4, so the first executeBindings writes the text even before a view model is
        // set; the text is then null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the help content LiveData registered in executeBindings, is observed, and
        // only a fieldId of 0 marks bit 1.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SetupNoSupportHelpViewModel setupNoSupportHelpViewModel) {
        this.viewModel = setupNoSupportHelpViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Announces the change under the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String modelNameText;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetupNoSupportHelpViewModel setupNoSupportHelpViewModel = this.viewModel;
        String modelName = null;
        // Mask 7 covers all three bits, so any change re-reads the help content. Example: the
        // LiveData emits settings with a model name, bit 1 is set, j is 1 and j & 7 is 1, so
        // mboundView1 shows that name; a null view model, LiveData or value writes null instead.
        if ((j & 7) != 0) {
            LiveData liveData = setupNoSupportHelpViewModel != null ? setupNoSupportHelpViewModel.getHelpContent() : null;
            // Re-registering slot 0 on each pass moves the observer to the LiveData of the current
            // view model after it is replaced.
            updateLiveDataRegistration(0, liveData);
            ConnectionSettings value = liveData != null ? (ConnectionSettings) liveData.getValue() : null;
            if (value != null) {
                modelName = value.getModelName();
            }
            modelNameText = modelName;
        } else {
            modelNameText = null;
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelNameText);
        }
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
