/*
 * Binds a device search screen to a view model's LiveData. A mediator flag switches between two
 * SwipeRefreshLayouts, and an error state fills a title and a message. A ready flag shows or hides
 * a panel. A searching flag shows the progress bar and disables the empty text and both refresh
 * layouts, and an item list goes to the RecyclerView. The view model and adapter setters, and
 * onFieldChange() for the five registered LiveData slots, only OR dirty bits and request a rebind.
 * executeBindings() then recomputes only what the set bits need and writes only the matching
 * views.
 */
package app.databinding;

import com.obvovan.mfc.ralvirex.R;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.errors3.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.view.binding.RecyclerBindingAdaptersKt;
import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class DeviceSearchBinding extends DeviceSearchBindingBase {
    /**
     * Maps four layout ids to slots 9 to 12 of the thirteen-entry array; slots 10, 11 and 12
     * become the cancel, primary and secondary buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit flags of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1L;
    /**
     * Error title text, filled from the error state's title.
     */
    public final AppCompatTextView mboundView5;
    /**
     * Error message text, filled from the error state's message.
     */
    public final AppCompatTextView mboundView6;
    /**
     * Panel whose visibility follows isReady.
     */
    public final LinearLayoutCompat mboundView8;

    static {
        sViewsWithIds.put(R.id.device_search_title, 9);
        sViewsWithIds.put(R.id.device_search_cancel_button, 10);
        sViewsWithIds.put(R.id.device_search_refresh_button, 11);
        sViewsWithIds.put(R.id.device_search_skip_button, 12);
    }

    public DeviceSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses thirteen slots; the last four are found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private DeviceSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: 3 is the empty text, 11, 12 and 10 are
        // the primary, secondary and cancel buttons, 7 is the progress bar, 2 is the list, and 1
        // and 4 are the two refresh layouts.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[3]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[10]
            , (ProgressBar) bindings[7]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[4]
            );
        this.emptyText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayoutCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBar.setTag(null);
        this.deviceList.setTag(null);
        this.refreshLayout.setTag(null);
        this.pullRefreshLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x80 alone and writes every bound view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during the pass leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The variables are read once, so a setter that runs mid-pass does not change which
        // objects this pass uses.
        DeviceSearchViewModel viewModel = this.viewModel;
        DeviceItemBinder deviceAdapter = this.deviceAdapter;
        int refreshVisibility;
        int readyVisibility;
        String viewModelErrorStateTitle;
        List viewModelDeviceItemsGetValue;
        int pullRefreshVisibility;
        String viewModelErrorStateMessage;
        boolean controlsEnabled;
        int progressVisibility;
        // Bits: 0x1 mediator, 0x2 error state, 0x4 isReady, 0x8 items, 0x10 isSearching, 0x20 view
        // model, 0x40 adapter and 0x80 full refresh. Each LiveData mask joins its own bit with
        // 0x20 and 0x80. Example: if only isSearching changes, the flags are 0x10; 0x10 & 0xbf
        // passes, but only mask 0xb0 matches, so only the searching values are recomputed and
        // written.
        if ((0xbfL & dirtyFlags) != 0L) {
            long mediatorFlags = dirtyFlags & 0xa1L;
            if (mediatorFlags != 0L) {
                androidx.lifecycle.LiveData viewModelMediator;
                // With a null view model the slot is updated with null, which drops the LiveData
                // it held before.
                if (viewModel != null) {
                    // read viewModel.mediator
                    viewModelMediator = viewModel.getMediator();
                } else {
                    viewModelMediator = null;
                }
                // Slot 0 pairs with case 0 in onFieldChange(), which sets bit 0x1. Keep the numbers aligned.
                updateLiveDataRegistration(0, viewModelMediator);
                // A null LiveData and a null value both unbox to false.
                boolean mediatorValue = ViewDataBinding.safeUnbox(viewModelMediator != null ? (Boolean) viewModelMediator.getValue() : null);
                if (mediatorFlags != 0L) {
                    // These bits lie above 0xff, so no mask tested below includes them.
                    dirtyFlags |= mediatorValue ? 40960L : 20480L;
                }
                // Example: mediator true shows pullRefreshLayout and hides refreshLayout with
                // GONE; false or null does the opposite.
                refreshVisibility = View.GONE;
                if (mediatorValue) {
                    pullRefreshVisibility = View.VISIBLE;
                } else {
                    pullRefreshVisibility = View.GONE;
                }
                if (!mediatorValue) {
                    refreshVisibility = View.VISIBLE;
                }
            } else {
                // These are placeholders only, written nowhere outside mask 0xa1, which computes
                // the real values.
                refreshVisibility = View.VISIBLE;
                pullRefreshVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                androidx.lifecycle.LiveData viewModelErrorState;
                if (viewModel != null) {
                    // read viewModel.errorState
                    viewModelErrorState = viewModel.getErrorState();
                } else {
                    viewModelErrorState = null;
                }
                // Slot 1 pairs with case 1 in onFieldChange(), which sets bit 0x2.
                updateLiveDataRegistration(1, viewModelErrorState);
                ErrorDialogInfo viewModelErrorStateValue;
                if (viewModelErrorState != null) {
                    viewModelErrorStateValue = (ErrorDialogInfo) viewModelErrorState.getValue();
                } else {
                    viewModelErrorStateValue = null;
                }
                // A null error state sets both texts to null.
                if (viewModelErrorStateValue != null) {
                    viewModelErrorStateMessage = viewModelErrorStateValue.message;
                    viewModelErrorStateTitle = viewModelErrorStateValue.title;
                } else {
                    viewModelErrorStateMessage = null;
                    viewModelErrorStateTitle = null;
                }
            } else {
                viewModelErrorStateMessage = null;
                viewModelErrorStateTitle = null;
            }
            long readyFlags = dirtyFlags & 0xa4L;
            if (readyFlags != 0L) {
                androidx.lifecycle.LiveData viewModelIsReady;
                if (viewModel != null) {
                    // read viewModel.isReady
                    viewModelIsReady = viewModel.isReady();
                } else {
                    viewModelIsReady = null;
                }
                // Slot 2 pairs with case 2, which sets bit 0x4.
                updateLiveDataRegistration(2, viewModelIsReady);
                boolean isReadyValue = ViewDataBinding.safeUnbox(viewModelIsReady != null ? (Boolean) viewModelIsReady.getValue() : null);
                if (readyFlags != 0L) {
                    dirtyFlags |= isReadyValue ? 512L : 256L;
                }
                // False or null hides the panel with INVISIBLE, so it keeps its layout space.
                if (!isReadyValue) {
                    readyVisibility = View.INVISIBLE;
                } else {
                    readyVisibility = View.VISIBLE;
                }
            } else {
                readyVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xa8L) != 0L) {
                androidx.lifecycle.LiveData viewModelDeviceItems;
                if (viewModel != null) {
                    // read viewModel.deviceItems
                    viewModelDeviceItems = viewModel.getDeviceItems();
                } else {
                    viewModelDeviceItems = null;
                }
                // Slot 3 pairs with case 3, which sets bit 0x8; a null list is passed on
                // unchanged.
                updateLiveDataRegistration(3, viewModelDeviceItems);
                if (viewModelDeviceItems != null) {
                    viewModelDeviceItemsGetValue = (List) viewModelDeviceItems.getValue();
                } else {
                    viewModelDeviceItemsGetValue = null;
                }
            } else {
                viewModelDeviceItemsGetValue = null;
            }
            long searchingFlags = dirtyFlags & 0xb0L;
            if (searchingFlags != 0L) {
                androidx.lifecycle.LiveData viewModelIsSearching;
                if (viewModel != null) {
                    // read viewModel.isSearching
                    viewModelIsSearching = viewModel.isSearching();
                } else {
                    viewModelIsSearching = null;
                }
                // Slot 4 pairs with case 4, which sets bit 0x10.
                updateLiveDataRegistration(4, viewModelIsSearching);
                boolean isSearchingValue = ViewDataBinding.safeUnbox(viewModelIsSearching != null ? (Boolean) viewModelIsSearching.getValue() : null);
                if (searchingFlags != 0L) {
                    dirtyFlags |= isSearchingValue ? 2048L : 1024L;
                }
                // Example: searching true disables the controls and shows the progress bar; false
                // or null enables them and makes the bar INVISIBLE.
                controlsEnabled = !isSearchingValue;
                progressVisibility = isSearchingValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressVisibility = View.VISIBLE;
                // The false placeholder is never applied, because the setEnabled() calls share
                // mask 0xb0 with the branch that computes the real value.
                controlsEnabled = false;
            }
        } else {
            progressVisibility = View.VISIBLE;
            controlsEnabled = false;
            pullRefreshVisibility = View.VISIBLE;
            refreshVisibility = View.VISIBLE;
            viewModelErrorStateTitle = null;
            readyVisibility = View.VISIBLE;
            viewModelErrorStateMessage = null;
            viewModelDeviceItemsGetValue = null;
        }
        // 0xc0 holds only the adapter bit and the full refresh, so a new view model alone leaves
        // the adapter in place.
        long adapterFlags = dirtyFlags & 0xc0L;
        // batch finished
        if ((dirtyFlags & 0xb0L) != 0L) {
            // The two refresh layouts get their enabled state here from isSearching and their
            // visibility under 0xa1 from the mediator, so two different LiveData drive them.
            this.emptyText.setEnabled(controlsEnabled);
            this.progressBar.setVisibility(progressVisibility);
            this.refreshLayout.setEnabled(controlsEnabled);
            this.pullRefreshLayout.setEnabled(controlsEnabled);
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelErrorStateTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelErrorStateMessage);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            this.mboundView8.setVisibility(readyVisibility);
        }
        if (adapterFlags != 0L) {
            this.deviceList.setAdapter(deviceAdapter);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            // When both masks are hit, this runs after setAdapter() above.
            RecyclerBindingAdaptersKt.setDeviceItems(this.deviceList, viewModelDeviceItemsGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            this.refreshLayout.setVisibility(refreshVisibility);
            this.pullRefreshLayout.setVisibility(pullRefreshVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; pending single bits are dropped, and 0x80 already lies in
            // every mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A bit is set only for fieldId 0 in slots 0 to 4, and anything else returns false. The
        // cast throws ClassCastException on a wrong type: slot 0 expects MediatorLiveData, the others MutableLiveData.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MediatorLiveData viewModelMediator = (androidx.lifecycle.MediatorLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                break;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData viewModelErrorState = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                break;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData viewModelIsReady = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                break;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData viewModelDeviceItems = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                break;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData viewModelIsSearching = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void setDeviceAdapter(DeviceItemBinder deviceAdapter) {
        this.deviceAdapter = deviceAdapter;
        synchronized (this) {
            // Bit 0x40 is only in mask 0xc0, so only setAdapter() reruns.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(DeviceSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 hits every LiveData mask, so all five are re-read from the new model and
            // re-registered, replacing the old ones in their slots.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException; an unknown id returns false.
        if (1 == variableId) {
            setDeviceAdapter((DeviceItemBinder) variable);
            return true;
        }
        if (50 == variableId) {
            setViewModel((DeviceSearchViewModel) variable);
            return true;
        }
        return false;
    }
}
