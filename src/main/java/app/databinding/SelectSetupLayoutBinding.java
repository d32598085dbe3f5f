/*
 * Binds the setup model selection layout to its view model and an adapter. loading sets the
 * visibility of the title, list and divider; modelNames feeds the list; modelName fills the text
 * field; and the adapter is installed on the RecyclerView. The LiveData sources use slots 0 to 2
 * with bits 1, 2 and 4; the view model uses 8, the listener 16 and full invalidation 32. The
 * setters and onFieldChange only set bits and request a rebind, and executeBindings consumes them
 * and touches only the affected views. Field edits return to modelName through textListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

import com.obvovan.mfc.ralvirex.view.binding.RecyclerBindingAdaptersKt;
import com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class SelectSetupLayoutBinding extends SelectSetupModelBinding {
    /**
     * Maps ids to slots 5 to 11 of the twelve-element bindings array; slots 0 to 4 are tagged
     * views taken out in the constructor.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131231322, 5);
        VIEW_INDEX_MAP.put(2131230812, 6);
        VIEW_INDEX_MAP.put(2131230860, 7);
        VIEW_INDEX_MAP.put(2131231107, 8);
        VIEW_INDEX_MAP.put(2131231502, 9);
        VIEW_INDEX_MAP.put(2131231674, 10);
        VIEW_INDEX_MAP.put(2131231812, 11);
    }

    // Writes the edited model name back into the view model
    public final InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no view model, or a null modelName, the edit is discarded.
            String text = TextViewBindingAdapter.getTextString(SelectSetupLayoutBinding.this.inputField);
            SelectSetupModelViewModel viewModel = SelectSetupLayoutBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData modelName = viewModel.getModelName();
                if (modelName != null) {
                    modelName.setValue(text);
                }
            }
        }
    };
    // Dirty bits: 1 loading, 2 modelNames, 4 modelName, 8 viewModel, 16 listener, 32 everything
    public long dirtyFlags = -1;

    public SelectSetupLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_INDEX_MAP));
    }

    private SelectSetupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings order is fixed by the layout: 3 is the title, 5 the content layout, 4 the
        // list, 1 the input field and 2 the divider.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[5], (RecyclerView) bindings[4], (TextInputEditText) bindings[1], (View) bindings[2]);
        this.titleText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.modelList.setTag(null);
        this.inputField.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 32, which reads every source, sets the adapter and attaches
        // the watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelModelNames((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
        // Only field id 0 marks the source dirty; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelModelNames(androidx.lifecycle.MediatorLiveData ViewModelModelNames, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelModelName(androidx.lifecycle.MutableLiveData ViewModelModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setListener(SelectSetupModelAdapter listener) {
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // 1 is the listener's variable id, the same one setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SelectSetupModelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        boolean loadingValue;
        List modelNamesResult = null;
        String modelNameResult = null;
        int viewModelLoadingIntVisibilityViewVISIBLEViewGONE = 0;
        long dirtyFlags3 = 0;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectSetupModelViewModel viewModel = this.mViewModel;
        SelectSetupModelAdapter listener2 = this.mListener;
        // 47 is 32, 8, 4, 2 and 1 together. A listener-only change (16) skips every source read.
        if ((dirtyFlags2 & 47) != 0) {
            // 41 is 32, 8 and 1. Because 8 appears in all three masks, setViewModel alone reloads
            // every source.
            if ((dirtyFlags2 & 41) != 0) {
                androidx.lifecycle.LiveData loading = null;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, loading);
                loadingValue = safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                // Records 128 when loading and 64 otherwise, in the local copy only, so
                // hasPendingBindings never sees these bits.
                if ((dirtyFlags2 & 41) != 0) {
                    if (loadingValue) {
                        dirtyFlags3 = 128;
                    } else {
                        dirtyFlags3 = 64;
                    }
                    dirtyFlags2 |= dirtyFlags3;
                }
                // A null loading value unboxes to false, giving GONE, so the views take no space.
                viewModelLoadingIntVisibilityViewVISIBLEViewGONE = loadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags2 & 42) != 0) {
                androidx.lifecycle.LiveData modelNames = null;
                if (viewModel != null) {
                    modelNames = viewModel.getModelNames();
                }
                // Observes modelNames in slot 1 so that list changes reach onFieldChange case 1.
                updateLiveDataRegistration(1, modelNames);
                if (modelNames != null) {
                    modelNamesResult = (List) modelNames.getValue();
                }
            }
            if ((dirtyFlags2 & 44) != 0) {
                androidx.lifecycle.MutableLiveData modelName = null;
                if (viewModel != null) {
                    modelName = viewModel.getModelName();
                }
                updateLiveDataRegistration(2, modelName);
                if (modelName != null) {
                    modelNameResult = (String) modelName.getValue();
                }
            }
        }
        // All three views share one visibility value.
        if ((41 & dirtyFlags2) != 0) {
            this.titleText.setVisibility(viewModelLoadingIntVisibilityViewVISIBLEViewGONE);
            this.modelList.setVisibility(viewModelLoadingIntVisibilityViewVISIBLEViewGONE);
            this.divider.setVisibility(viewModelLoadingIntVisibilityViewVISIBLEViewGONE);
        }
        // 48 is 32 and 16: the adapter is replaced on a listener change or full invalidation, not
        // on view model changes.
        if ((dirtyFlags2 & 48) != 0) {
            this.modelList.setAdapter(listener2);
        }
        if ((dirtyFlags2 & 42) != 0) {
            // setSetupItems may receive null when the view model or its value is null.
            RecyclerBindingAdaptersKt.setSetupItems(this.modelList, modelNamesResult);
        }
        if ((44 & dirtyFlags2) != 0) {
            TextViewBindingAdapter.setText(this.inputField, modelNameResult);
        }
        if ((32 & dirtyFlags2) != 0) {
            // The watcher is attached only on full invalidation.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 1 and 50 are handled; any other id returns false.
        if (1 == variableId) {
            setListener((SelectSetupModelAdapter) variable);
            return true;
        }
        if (50 == variableId) {
            setViewModel((SelectSetupModelViewModel) variable);
            return true;
        }
        return false;
    }
}
