/*
 * Binds the access-point setup screen to a ConnectSetupApViewModel. It observes three LiveData
 * values from the view model: the selected SetupNetwork, a setup-done flag and an in-progress
 * flag. From them it sets the title and subtitle text, the enabled state of the three buttons and
 * the visibility of the third button. onFieldChange, setViewModel and invalidateAll record changes
 * as bits in dirtyFlags. executeBindings takes and clears those bits under the object lock, then
 * refreshes only the views whose inputs are marked. With no view model set, every LiveData reads
 * as null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork;
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Holds eight mapped view slots: 0 is the root ConstraintLayout, 1 and 2 the title and subtitle, 3
 * to 5 the buttons handed to the superclass, and 6 and 7 views found by id rather than by tag.
 */
public final class ConnectSetupApBinding2 extends ConnectSetupApBinding {

    /**
     * Maps view ids to binding slots for the views found by id; it is filled once in the static
     * block and handed to mapBindings by the public constructor.
     */
    public static final SparseIntArray VIEW_BINDING_VIEW_IDS;

    /**
     * Bits of pending change: 0x1 selected network, 0x2 setup done, 0x4 in progress, 0x8 view
     * model replaced, 0x10 full refresh. All bits start set until the constructor's invalidateAll
     * narrows them to 0x10; every read and write is under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public ConnectSetupApBinding2(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and fills an eight-entry array, using tags for
        // slots 0 to 5 and VIEW_BINDING_VIEW_IDS for slots 6 and 7; the null means there are no
        // included layouts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null,
                ConnectSetupApBinding2.VIEW_BINDING_VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private ConnectSetupApBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[5]);

        AppCompatImageView wlanWarnImg;
        wlanWarnImg = (AppCompatImageView) bindings[6];

        LinearLayoutCompat dialogRoot;
        dialogRoot = (LinearLayoutCompat) bindings[7];

        // The tags only served mapBindings in locating these views, so they are cleared once the
        // views are bound.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);

        this.subtitleText = (AppCompatTextView) bindings[2];
        this.subtitleText.setTag(null);

        // setRootTag stores this binding on the root view, and invalidateAll schedules a first
        // full pass so the views show view-model state from the start.
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparse = new SparseIntArray();

        sparse.put(2131230814, 6);
        sparse.put(2131231345, 7);

        VIEW_BINDING_VIEW_IDS = sparse;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The bits are copied and cleared in one locked step, so a change flagged while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        androidx.lifecycle.LiveData netField;
        androidx.lifecycle.LiveData reconfirmLive;
        boolean isBusy = false;
        String subtitle = null;
        androidx.lifecycle.LiveData inProgLive;
        ConnectSetupApViewModel vm = this.viewModel;
        String title = null;

        SetupNetwork net = null;
        int retryVis = View.VISIBLE;
        // Each mask pairs one LiveData bit with 0x8 and 0x10: 0x19 for the network, 0x1a for setup
        // done, 0x1c for in progress. Example: after setViewModel the flags are 0x8, which matches
        // all three. A setup-done change alone gives 0x2, so only the 0x1a block runs and the text
        // and enabled state stay as they are.
        if ((0x1fL & flags) != 0L) {

            if ((flags & 0x19L) != 0L) {
                if (vm != null) {
                    netField = vm.getSelectedNetwork();
                } else {
                    netField = null;
                }
                // Registers the LiveData under local field id 0, so its later changes reach
                // onFieldChange(0, ...) and set bit 0x1.
                updateLiveDataRegistration(0, netField);

                if (netField != null) {
                    net = (SetupNetwork) netField.getValue();
                } else {
                    net = null;
                }

                // A null view model, a null LiveData and a null value all reach buildApTitle as a
                // null network.
                subtitle = ConnectSetupApActivity.buildApTitle(getRoot().getContext(), net);
            }

            if ((flags & 0x1aL) != 0L) {

                if (vm != null) {
                    reconfirmLive = vm.getSetupDone();
                } else {
                    reconfirmLive = null;
                }
                updateLiveDataRegistration(1, reconfirmLive);

                Boolean val = reconfirmLive != null ? (Boolean) reconfirmLive.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing value hides the third
                // button.
                boolean flag3 = ViewDataBinding.safeUnbox(val);

                if ((flags & 0x1aL) != 0L) {
                    flags |= flag3 ? 0x40L : 0x20L;
                }

                // INVISIBLE rather than GONE keeps the button's space in the layout while setup is
                // not done.
                retryVis = flag3 ? View.VISIBLE : View.INVISIBLE;
            }

            if ((flags & 0x1cL) != 0L) {

                if (vm != null) {
                    inProgLive = vm.getInProgress();
                } else {
                    inProgLive = null;
                }
                updateLiveDataRegistration(2, inProgLive);

                Boolean val = inProgLive != null ? (Boolean) inProgLive.getValue() : null;
                // True only while the in-progress value is false or null; an in-progress value of
                // true disables all three buttons.
                isBusy = !ViewDataBinding.safeUnbox(val);
            }
        }

        boolean enableButtons = isBusy;

        // This runs outside the 0x1f block, but 0x19 lies inside 0x1f, so net has already been
        // read whenever this runs.
        if ((flags & 0x19L) != 0L) {
            title = ConnectSetupApActivity.SetupApStrings
                    .buildApLabel(getRoot().getContext(), 2131821874, net);
        }

        // Uses the same mask as the in-progress block, so the false default of isBusy never
        // reaches the buttons.
        if ((flags & 0x1cL) != 0L) {
            this.firstButton.setEnabled(enableButtons);
            this.secondButton.setEnabled(enableButtons);
            this.thirdButton.setEnabled(enableButtons);
        }

        // Uses the same mask that computed retryVis, so its VISIBLE default is never applied
        // without a fresh value.
        if ((flags & 0x1aL) != 0L) {
            this.thirdButton.setVisibility(retryVis);
        }

        if ((flags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any change bit is raised until the next executeBindings clears
            // it.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed in: 0x10 alone lies in every mask, so the
            // next pass recomputes everything.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (fieldId 0) on one of the three registered slots marks its
        // bit and returns true; any other field id breaks out and returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;

            case 1:
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;

            case 2:
                if (fieldId != 0) {
                    break;
                }
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;

            default:
                return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(ConnectSetupApViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0x8 lies in all three masks, so a new view model makes the next pass re-read and
            // re-register every LiveData.
            this.dirtyFlags |= 0x8L;
        }
        // 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false and changes nothing.
        if (50 == variableId) {
            setViewModel((ConnectSetupApViewModel) variable);
            return true;
        }
        return false;
    }
}
