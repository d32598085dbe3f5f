/*
 * Keeps one list row's checkbox in step with a HomeUiState and forwards row clicks to a listener.
 * Setters and LiveData callbacks mark bits in dirtyFlags and a rebind is requested;
 * executeBindings then takes and clears the bits and updates only the affected views. Bit 1 marks
 * a detail change, 2 a visible change, 4 a new view model, 8 a new listener and 16 the initial
 * bind. Container clicks go through clickListener to _internalCallbackOnClick.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeActivity;
import com.obvovan.mfc.ralvirex.view.home.HomeCustomizeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;
import com.obvovan.mfc.ralvirex.R;

public final class HomeCustomizeItemBindingImpl extends HomeCustomizeItemBinding implements OnClickListener.Listener {

    /**
     * Maps the handle view's id to slot 3, so mapBindings puts that view at bindings[3], which the
     * constructor passes on as the image view.
     */
    public static final SparseIntArray checkboxIdMap;
    public final FrameLayout container;
    public final OnClickListener clickListener;
    public long dirtyFlags;

    static {
        checkboxIdMap = new SparseIntArray();
        checkboxIdMap.put(R.id.handleView, 3);
    }

    public HomeCustomizeItemBindingImpl(androidx.databinding.DataBindingComponent
            bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                checkboxIdMap));
    }

    private HomeCustomizeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatCheckBox) bindings[2], (AppCompatImageView) bindings[3]);
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll(), because the initial bind (16) attaches it to the container.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so a listener or view model set after binding is
        // still used; without a listener the click does nothing, and a null view model is passed
        // through.
        HomeUiState viewModel = this.mHomeViewModel;
        HomeCustomizeAdapter.CustomizeItemListener activity = this.mHomeListener;
        if (activity != null) {
            activity.onItemSelected(viewModel);
        }
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        boolean visible = false;
        java.lang.String detail = null;
        // Snapshot and clear under the lock so a change arriving during this pass sets fresh bits
        // and gets its own rebind instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeUiState viewModel = this.mHomeViewModel;
        // 23 is 16|4|2|1, any change; 21 narrows to what affects the detail and 22 to what affects
        // visible. Example: only the visible LiveData fires, flags is 2, 2&21 is 0 so the detail
        // text is left alone while 2&22 re-reads visible.
        if ((flags & 23L) != 0) {
            androidx.lifecycle.LiveData visibleVisible = null;
            if ((flags & 21L) != 0) {
                androidx.lifecycle.LiveData detailDetail = null;
                if (viewModel != null) {
                    detailDetail = viewModel.detail;
                }
                // Slot 0 observes the detail LiveData so its updates come back through
                // onFieldChange; registering null when there is no view model drops the old
                // observation.
                updateLiveDataRegistration(0, detailDetail);
                detail = detailDetail != null ? (String) detailDetail.getValue() : null;
            }
            if ((flags & 22L) != 0) {
                if (viewModel != null) {
                    visibleVisible = viewModel.visible;
                }
                updateLiveDataRegistration(1, visibleVisible);
                // safeUnbox turns a null value into false, so with no view model the box is
                // unchecked.
                visible = ViewDataBinding.safeUnbox(visibleVisible != null ? (Boolean) visibleVisible.getValue() : null);
            }
        }
        if ((flags & 22L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, visible);
        }
        if ((flags & 21L) != 0) {
            TextViewBindings.bindStringResourceName(this.checkBox, detail);
        }
        // Only the initial-bind bit attaches the listener, so it is set once per invalidateAll
        // rather than on each data change.
        if ((flags & 16L) != 0) {
            this.container.setOnClickListener(this.clickListener);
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
            // Assigns rather than ORs: bit 16 is in every mask, so it already covers any bits
            // pending before.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots used in executeBindings; a true result tells the
        // base binding a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return this.onChangeHomeViewModelDetail((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return this.onChangeHomeViewModelVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private final boolean onChangeHomeViewModelDetail(androidx.lifecycle.MutableLiveData<java.lang.String> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private final boolean onChangeHomeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> observableField, int fieldChangeId) {
        if (
                fieldChangeId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setActivity(HomeCustomizeActivity activity) {
        // Bit 8 is in no mask of executeBindings(), so this triggers no view update. onClick picks up the new
        // listener on the next click.
        this.mHomeListener = activity;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setHomeViewModel(HomeUiState uiState) {
        // Bit 4 is in both masks 21 and 22, so a new view model re-reads and re-registers both its
        // LiveData fields.
        this.mHomeViewModel = uiState;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 50 select the two setters; any other id returns false, and a value of the
        // wrong type fails the cast.
        if (3 == variableId) {
            setActivity((HomeCustomizeActivity) variable);
            return true;
        }
        if (50 == variableId) {
            setHomeViewModel((HomeUiState) variable);
            return true;
        }
        return false;
    }
}
