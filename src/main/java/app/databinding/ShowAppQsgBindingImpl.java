/*
 * Binds a screen holding a web view, a loading bar, a status layout and a button to two Boolean
 * LiveData fields of its view model. busy shows the status layout, and loading shows the loading
 * bar. setShowAppQsgViewModel or a LiveData change marks dirty bits and requests a rebind.
 * executeBindings swaps the bits out under the lock, reads and registers each matching field
 * again, and sets only the matching visibility.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel;
import com.google.android.material.button.MaterialButton;

public final class ShowAppQsgBindingImpl extends ShowAppQsgBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayoutCompat statusLayout;

    public ShowAppQsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills six slots. The id table places three views in slots 3 to 5, and the
        // constructor reads slots 0, 1, 2, 3 and 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ShowAppQsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The button, loading bar and web view go to the base class in that order, from slots 5, 1
        // and 3.
        super(bindingComponent, view, (MaterialButton) bindings[5], (ProgressBar) bindings[1], (WebView) bindings[3]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[2];
        this.statusLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        super.loadingBar.setTag(null);
        setRootTag(view);
        // Called last, so the 0x8 rebind it schedules finds every view field already assigned.
        invalidateAll();
    }

    private boolean onChangeShowAppQsgViewModelBusy(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Only change id 0 marks bit 0x1 and counts as handled; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeShowAppQsgViewModelLoading(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null view model, both slots are registered with null and both values unbox to
        // false. The status layout ends INVISIBLE and the loading bar GONE.
        ShowAppQsgViewModel showAppQsgViewModel = super.showAppQsgViewModel;
        long l2 = 0xFL & dirtyFlags;
        // Both start at 0, which is View.VISIBLE. A setter below runs only when its mask matched,
        // and by then this value has been overwritten.
        int statusVisibility = 0;
        int loadingVisibility = 0;
        if (l2 != 0L) {
            // 0xD is busy bit 0x1 plus 0x4 from the view model setter and 0x8 from invalidateAll;
            // 0xE does the same for loading bit 0x2. Example: a loading change sets 0x2, and 0x2 &
            // 0xD is 0, so only the loading bar is updated.
            long busyFlags = dirtyFlags & 0xDL;
            if (busyFlags != 0L) {
                androidx.lifecycle.LiveData liveData = showAppQsgViewModel != null ? showAppQsgViewModel.getBusy() : null;
                updateLiveDataRegistration(0, liveData);
                boolean isBusy = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (busyFlags != 0L) {
                    dirtyFlags |= isBusy ? 32L : 16L;
                }
                // INVISIBLE keeps the status layout's space when not busy, while the loading bar
                // uses GONE and gives up its space.
                statusVisibility = isBusy ? View.VISIBLE : View.INVISIBLE;
            }
            long loadingFlags = dirtyFlags & 0xEL;
            if (loadingFlags != 0L) {
                androidx.lifecycle.LiveData liveData = showAppQsgViewModel != null ? showAppQsgViewModel.getLoading() : null;
                updateLiveDataRegistration(1, liveData);
                boolean isLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 128L : 64L;
                }
                loadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xEL) != 0L) {
            super.loadingBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is needed, because both masks in executeBindings() include it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order must match the updateLiveDataRegistration(...) calls in executeBindings(): 0 is busy, 1 is loading.
        return localFieldId != 0 ? (localFieldId != 1 ? false : onChangeShowAppQsgViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId)) : onChangeShowAppQsgViewModelBusy((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    @Override
    public final void setShowAppQsgViewModel(ShowAppQsgViewModel showAppQsgViewModel) {
        // Bit 0x4 is in both masks, so a new view model refreshes both visibilities and registers
        // both slots again.
        super.showAppQsgViewModel = showAppQsgViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131231922, 3);
        sViewsWithIds.put(2131231907, 4);
        sViewsWithIds.put(2131230936, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setShowAppQsgViewModel((ShowAppQsgViewModel) variable);
            return true;
        }
        return false;
    }
}
