/*
 * Drives two visibility states of a wide-screen layout from ShowAppQsgViewModel: a
 * LinearLayoutCompat follows the busy LiveData and the loading bar follows the loading LiveData.
 * onFieldChange, setShowAppQsgViewModel and invalidateAll set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings clears the flags and applies only the masks
 * they hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ShowAppQsgBindingSw600dpImpl extends ShowAppQsgBinding {
    /**
     * Slots 3 to 5 of the mapBindings array come from these ids; slots 0 to 2 are the tagged root,
     * loading bar and linear layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 busy LiveData, 2 loading LiveData, 4 new view model, 8 full invalidation.
     */
    public long mDirtyFlags;
    public final LinearLayoutCompat mboundView2;

    static {
        sViewsWithIds.put(2131231922, 3);
        sViewsWithIds.put(2131231907, 4);
        sViewsWithIds.put(2131230936, 5);
    }

    public ShowAppQsgBindingSw600dpImpl(DataBindingComponent _bindingComponent, View view) {
        this(_bindingComponent, view, ViewDataBinding.mapBindings(_bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ShowAppQsgBindingSw600dpImpl(DataBindingComponent _bindingComponent, View view, Object[] bindings) {
        // The base class receives slot 5 as a button, slot 1 as the progress bar and slot 3 as the
        // web view.
        super(_bindingComponent, view, (MaterialButton) bindings[5], (ProgressBar) bindings[1], (WebView) bindings[3]);
        View divider = (View) bindings[4];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.loadingBar.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 with bit 8 so the first pass sets both
        // visibilities.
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                // Only field id 0, reported for a LiveData value change, sets bit 1.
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
            default:
                return false;
        }
    }

    @Override
    public final void setShowAppQsgViewModel(ShowAppQsgViewModel ShowAppQsgViewModel) {
        this.showAppQsgViewModel = ShowAppQsgViewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a change that lands during the view updates
        // sets new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ShowAppQsgViewModel viewModel = this.showAppQsgViewModel;
        // Both default to 0, which is View.VISIBLE, and are changed only when their group is
        // dirty.
        int contentVisibility = 0;
        int loadingVisibility = 0;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd means busy change, new view model or full invalidation.
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.lifecycle.LiveData contentVisible;
                if (viewModel != null) {
                    contentVisible = viewModel.getBusy();
                } else {
                    contentVisible = null;
                }
                updateLiveDataRegistration(0, contentVisible);
                // A true busy value keeps the layout visible; false or null, via safeUnbox, makes
                // it INVISIBLE so it still holds its space.
                boolean visible = ViewDataBinding.safeUnbox(contentVisible != null ? (Boolean) contentVisible.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= visible ? 32L : 16L;
                }
                if (!visible) {
                    contentVisibility = View.INVISIBLE;
                }
            }
            // 0xe means loading change, new view model or full invalidation.
            if ((dirtyFlags & 0xeL) != 0L) {
                androidx.lifecycle.LiveData loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(1, loading);
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if ((dirtyFlags & 0xeL) != 0L) {
                    dirtyFlags |= isLoading ? 128L : 64L;
                }
                // Unlike the content layout, the bar uses GONE when not loading, so it takes no
                // layout space.
                if (!isLoading) {
                    loadingVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.mboundView2.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 50, the id setShowAppQsgViewModel notifies; other ids return false.
        if (50 == variableId) {
            setShowAppQsgViewModel((ShowAppQsgViewModel) variable);
            return true;
        }
        return false;
    }
}
