/*
 * Keeps the device settings screen's two buttons and progress bar in step with three Boolean
 * LiveData values on the view model. A LiveData emission or a new view model only ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings() later takes and clears those bits under the
 * lock, re-reads only the affected values, re-registers observers on slots 0 to 2, and touches
 * only views whose masks match. onFieldChange() maps each slot number back to its bit, so slot
 * order must match the updateLiveDataRegistration() calls.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel;

public final class DeviceAllSettingBindingImpl extends DeviceAllSettingBinding   {

    /**
     * When this map is passed to mapBindings(), it places three id-only views, which have no
     * expressions, in binding slots 4 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131231922, 4);
        sViewsWithIds.put(2131230943, 5);
        sViewsWithIds.put(2131231642, 6);
    }
    /* dirty flags:
        0x1L: viewModel.loading
        0x2L: viewModel.busy
        0x4L: viewModel.connected
        0x8L: viewModel
        0x10L: full rebind
    */
    public long mDirtyFlags;

    /**
     * Each mask is one property bit plus 0x8 (new view model) and 0x10 (full rebind), so replacing
     * the model or invalidating refreshes every view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a change flagged while this pass runs lands in
        // the fresh mDirtyFlags and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceAllSettingViewModel viewModel = mViewModel;
        int progressBarVisibility = View.VISIBLE;
        boolean viewModelBusyGet = false;
        boolean viewModelConnectedGet = false;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is loading, view model or full rebind. Example: loading emits true, giving 0x1;
            // 0x1 & 0x19 is nonzero, so the bar becomes VISIBLE, while the busy and connected
            // blocks are skipped.
            long loadingFlags = dirtyFlags & 0x19L;
            if (loadingFlags != 0L) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                // Points observer slot 0 at the current model's loading LiveData, so a later
                // emission reaches onFieldChange() with id 0.
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null value or a missing LiveData into false, so the bar stays
                // GONE until loading is true.
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= loading ? 0x40L : 0x20L;
                }
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData viewModelBusy;
                if (viewModel != null) {
                    viewModelBusy = viewModel.busy;
                } else {
                    viewModelBusy = null;
                }
                // Slot 1 must match case 1 in onFieldChange(), which raises 0x2 for the back
                // button.
                updateLiveDataRegistration(1, viewModelBusy);
                viewModelBusyGet = ViewDataBinding.safeUnbox(viewModelBusy != null ? (Boolean) viewModelBusy.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData viewModelConnected;
                if (viewModel != null) {
                    viewModelConnected = viewModel.connected;
                } else {
                    viewModelConnected = null;
                }
                updateLiveDataRegistration(2, viewModelConnected);
                viewModelConnectedGet = ViewDataBinding.safeUnbox(viewModelConnected != null ? (Boolean) viewModelConnected.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.backButton.setEnabled(viewModelBusyGet);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.settingsButton.setEnabled(viewModelConnectedGet);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Setting 0x10 alone replaces any pending bits, because 0x10 is in every mask and so covers
     * them.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot ids are the ones passed to updateLiveDataRegistration(); any other id returns false, so
     * nothing is marked dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelConnected((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks the bit; the busy and connected handlers use
     * the same test.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusy(androidx.lifecycle.MutableLiveData viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(androidx.lifecycle.MutableLiveData viewModelConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The field is written before 0x8 is raised so the pass it triggers reads the new model; 50 is
     * the same id that setVariable() accepts.
     */
    @Override
    public final void setViewModel(DeviceAllSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    public DeviceAllSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageButton backButton,
            AppCompatImageButton settingsButton, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, backButton, settingsButton, progressBar, webView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((DeviceAllSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
