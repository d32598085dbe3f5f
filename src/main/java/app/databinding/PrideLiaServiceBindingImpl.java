/*
 * Switches the screen between its content and a busy indicator, and shows or hides the secondary
 * button, from two LiveData values that the view model exposes. Slot 0 observes the LiveData
 * returned by isUnavailable() and slot 1 the combinedBusy mediator; their callbacks, setViewModel
 * and invalidateAll only raise dirty bits under the lock and request a rebind. executeBindings
 * then takes all the bits at once, rereads each source whose mask is hit and updates just the
 * matching views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.remote.chargeservice.PrideLiaServiceViewModel;
import com.google.android.material.button.MaterialButton;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds PrideLiaServiceViewModel's buttonVisible and combinedBusy to the views. Dirty bits:
 * 0x1 is buttonVisible, 0x2 is combinedBusy, 0x4 means the view model was replaced, and 0x8 means
 * a full rebind requested by invalidateAll().
 */
public final class PrideLiaServiceBindingImpl extends PrideLiaServiceBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single entry sends the view with this id to slot 5 of the six-entry array that
        // mapBindings fills.
        sViewsWithIds.put(2131230943, 5);
    }
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work even before the constructor's invalidateAll() call
     * overwrites this.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayoutCompat busyLayout;

    public PrideLiaServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PrideLiaServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (WebView) bindings[1]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // busyLayout is slot 4 and the only view held here; the buttons and the WebView go to the
        // base class.
        this.busyLayout = (LinearLayoutCompat) bindings[4];
        this.busyLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Called last so the first pass, with 0x8 set, sets every visibility after all views are
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x8 alone passes every mask tested in
                // executeBindings().
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // isUnavailable() LiveData and 1 for combinedBusy.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCombinedBusy((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonVisible(androidx.lifecycle.MutableLiveData ViewModelButtonVisible, int fieldId) {
        // Only a whole-value change raises the bit, and returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCombinedBusy(androidx.lifecycle.MediatorLiveData ViewModelCombinedBusy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PrideLiaServiceViewModel ViewModel) {
        // The field is stored before the 0x4 bit is raised, so any executeBindings() that sees the bit also
        // reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Raises change id 50, the id that setVariable forwards here.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock. A change arriving while executeBindings() runs sets its bit
            // again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrideLiaServiceViewModel ViewModel = mViewModel;
        // Defaults to VISIBLE and becomes GONE only when combinedBusy is true, so with no model
        // the content shows.
        int busyHiddenVisibility = View.VISIBLE;
        int buttonVisibility;
        int busyVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8, meaning the source's own change, a model swap or a full
            // rebind; a combinedBusy change alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData buttonVisibleLive = ViewModel != null ? ViewModel.isUnavailable() : null;
                updateLiveDataRegistration(0, buttonVisibleLive);
                // A null model or value unboxes to false, which hides the secondary button with
                // GONE.
                boolean buttonVisible = ViewDataBinding.safeUnbox(buttonVisibleLive != null ? (Boolean) buttonVisibleLive.getValue() : null);
                // 128 is 0x80 and 64 is 0x40, both above the four bits that the later masks test.
                dirtyFlags |= buttonVisible ? 128L : 64L;
                buttonVisibility = buttonVisible ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
            }
            // 0xe is 0x2, 0x4 and 0x8, so a change from slot 0 alone leaves the busy state and its
            // views untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData combinedBusyLive = ViewModel != null ? ViewModel.getCombinedBusy() : null;
                updateLiveDataRegistration(1, combinedBusyLive);
                boolean combinedBusy = ViewDataBinding.safeUnbox(combinedBusyLive != null ? (Boolean) combinedBusyLive.getValue() : null);
                // 544 is 0x220 and 272 is 0x110, also above the low four bits.
                dirtyFlags |= combinedBusy ? 544L : 272L;
                busyVisibility = combinedBusy ? View.VISIBLE : View.GONE;
                if (combinedBusy) {
                    busyHiddenVisibility = View.GONE;
                }
            } else {
                busyVisibility = View.VISIBLE;
            }
        } else {
            buttonVisibility = View.VISIBLE;
            busyVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: combinedBusy true hides primaryButton and webView with GONE and shows
            // busyLayout; false or null does the reverse.
            this.primaryButton.setVisibility(busyHiddenVisibility);
            this.busyLayout.setVisibility(busyVisibility);
            this.webView.setVisibility(busyHiddenVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondaryButton.setVisibility(buttonVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is handled; other ids return false, and a value of the wrong type fails the
        // cast.
        if (50 == variableId) {
            setViewModel((PrideLiaServiceViewModel) variable);
            return true;
        }
        return false;
    }
}
