/*
 * Drives the home screen's three lists and the device indicator from a HomeViewModel and three
 * adapters, using a dirty-bit pass. Each setter and each LiveData change ORs a bit into
 * mDirtyFlags under the object lock, and the setters also request a rebind. executeBindings()
 * takes and clears the bits in one lock and redoes only the steps whose mask they hit. Each pass
 * attaches the adapters before it pushes the items. It re-registers both LiveData sources when it
 * reads them, so later value changes come back through onFieldChange().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.home.HomeDevicesIndicatorView;
import com.obvovan.mfc.ralvirex.view.home.HomeRecyclerViewKt;
import com.obvovan.mfc.ralvirex.view.home.HomeItemAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemLimitAdapter;
import com.obvovan.mfc.ralvirex.view.home.HomeItemOffsetAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeDeviceState;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;
import com.obvovan.mfc.ralvirex.BR;

/**
 * The home screen binding of fragment_home as HomeFragment uses it (written from the layout and
 * its callers; the generated one is missing): the device cards go to the device list with one
 * indicator dot each, the first menu items to the large list and the rest to the second list.
 * Dirty bits: 0x1 device items, 0x2 menu items, 0x4 view model, 0x8 adapters, 0x10 full pass.
 */
public class HomeBindingImpl extends HomeBinding {

    /**
     * Maps five view ids to slots 5 to 9; slots 0 to 4 are the root and the four views whose tags
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionButton, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.settingsButton, 7);
        sViewsWithIds.put(R.id.statusIcon, 8);
        sViewsWithIds.put(R.id.iconView, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces this with 0x10
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering slots 0 to 9 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[5]
            , (RecyclerView) bindings[1]
            , (HomeDevicesIndicatorView) bindings[2]
            , (View) bindings[6]
            , (AppCompatImageButton) bindings[7]
            , (RecyclerView) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.devicesList.setTag(null);
        this.devicesIndicator.setTag(null);
        this.recentList.setTag(null);
        this.secondList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because every mask in executeBindings() includes it: the next
            // pass sets the adapters and both item lists.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so values come in only through the typed setters below.
        return false;
    }

    @Override
    public void setDeviceItemHandler(HomeItemAdapter deviceItemHandler) {
        this.mDeviceItemHandler = deviceItemHandler;
        // All three adapters share 0x8, so setting any one of them reattaches all three and pushes
        // both item lists again.
        markDirty(0x8L);
    }

    @Override
    public void setDeviceCallbacks(HomeItemOffsetAdapter deviceCallbacks) {
        this.mDeviceCallbacks = deviceCallbacks;
        markDirty(0x8L);
    }

    @Override
    public void setMenuHandler(HomeItemLimitAdapter menuHandler) {
        this.mMenuHandler = menuHandler;
        markDirty(0x8L);
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        // 0x4 makes the next pass read both LiveData sources from the new model, but it leaves the
        // adapters as they are.
        markDirty(0x4L);
    }

    private void markDirty(long bit) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the device items, slot 1 the menu items; a whole-value change marks its bit.
        if (fieldId != BR._all || localFieldId > 1) return false;
        // For example, localFieldId 1 with BR._all sets 0x2, which falls only under mask 0x1e, so
        // just the menu lists are refreshed.
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one lock keeps any bit set while the pass runs for the
            // following pass.
            mDirtyFlags = 0;
        }
        // The model is read once here, so a setViewModel() made during the pass takes effect on
        // the next one.
        HomeViewModel viewModel = mViewModel;
        // The adapters are attached before their items are set, so the items land in them.
        if ((dirtyFlags & 0x18L) != 0) {
            devicesList.setAdapter(mDeviceItemHandler);
            recentList.setAdapter(mMenuHandler);
            secondList.setAdapter(mDeviceCallbacks);
        }
        // 0x1d is 0x10|0x8|0x4|0x1: a full pass, new adapters, a new model or new device items,
        // but not new menu items.
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<List<HomeDeviceState>> deviceItems = viewModel != null ? viewModel.getDeviceItems() : null;
            // Re-registering slot 0 on each pass moves the observer to the current model's
            // LiveData, or drops it when the model is null.
            updateLiveDataRegistration(0, deviceItems);
            List<HomeDeviceState> devices = deviceItems != null ? deviceItems.getValue() : null;
            HomeRecyclerViewKt.setItems(devicesList, devices);
            // A null list leaves the indicator at its previous count, while an empty list sets it
            // to 0.
            if (devices != null) {
                devicesIndicator.setIndicatorCount(devices.size());
            }
        }
        // 0x1e is 0x10|0x8|0x4|0x2, the same as the device mask but with menu items in place of
        // device items.
        if ((dirtyFlags & 0x1eL) != 0) {
            LiveData<List<HomeUiState>> menuItems = viewModel != null ? viewModel.getMenuItems() : null;
            updateLiveDataRegistration(1, menuItems);
            List<HomeUiState> menu = menuItems != null ? menuItems.getValue() : null;
            // Both lists receive the same menu list; any split between them is left to their
            // adapters.
            HomeRecyclerViewKt.setItems(recentList, menu);
            HomeRecyclerViewKt.setItems(secondList, menu);
        }
    }
}
