/*
 * Drives two views of an edit screen from three Boolean LiveData on EditViewModel: busy, ready and
 * toneInProgress. setViewModel and onFieldChange set bits in dirtyFlags and ask for a rebind, and
 * executeBindings then takes and clears those bits under the lock and recomputes both views. The
 * button is enabled only when busy is true, ready is false and toneInProgress is false, and in
 * exactly that case tabContainer turns INVISIBLE; otherwise it stays VISIBLE. ready is read only
 * while busy is true, and toneInProgress only while busy is true and ready is false.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.edit.ImageEditor;
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Edit screen binding: the button's enabled state and tabContainer's visibility derive from three
 * LiveData flags on EditViewModel: busy (the image is set up), ready (the editor is loading) and
 * toneInProgress (the tone variants are being made), as created/editing/loading in the layout's
 * other binding.
 */
public final class ImageEditBinding extends EditBinding {
    /**
     * View ids mapped to binding slots 3-7. The highest slot, 7, is one below the 8 passed to
     * ViewDataBinding.i.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();
    // Bits 0-2: observed LiveData, 8: view model, 16: full rebind.
    public long dirtyFlags;
    public final LinearLayoutCompat tabContainer;

    static {
        // The private constructor reads slots 0-2 as the root, the button and tabContainer, which
        // are found through their binding tags rather than through entries in this map.
        sViewIdMap.put(R.id.container_view, 3);
        sViewIdMap.put(R.id.button, 4);
        sViewIdMap.put(R.id.tab_layout, 5);
        sViewIdMap.put(R.id.round_button, 6);
        sViewIdMap.put(R.id.view_more, 7);
    }

    public ImageEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns an array of 8 slots, filling slots 3-7 from
        // sViewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    // The views are looked up once and handed to the super constructor.
    private ImageEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the button, slot 4 the tab_layout view and slot 3 the container_view
        // ImageEditor; slots 5-7 are not kept.
        super(bindingComponent, root,
                (MaterialButton) bindings[1],
                (TabLayout) bindings[4],
                (ImageEditor) bindings[3]);
        // All bits are set first; invalidateAll below narrows the value to 16, which still lies
        // inside the 31 mask that executeBindings checks.
        this.dirtyFlags = -1;
        // The null tags replace the binding markers once the views have been found.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tabContainer = (LinearLayoutCompat) bindings[2];
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits, but 16 alone is the full-rebind bit,
            // so executeBindings still rereads every LiveData it needs.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the stored flags count; the higher bits that executeBindings sets exist only in
            // its local copy.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is busy, 1 is ready and
        // 2 is toneInProgress, mapped to bits 1, 2 and 4.
        switch (localFieldId) {
            case 0:
                // Only changes reported as BR._all mark the field dirty; returning true asks for a
                // rebind.
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        LiveData observableField;
        LiveData observableField2;
        LiveData observableField3;
        long flags;
        // VISIBLE stays when busy is false.
        int tabContainerVis = View.VISIBLE;
        synchronized (this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass set
            // fresh bits for the next one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditViewModel viewModel = this.viewModel;
        boolean isReady;
        // 31 covers the values 1 to 16: any observed LiveData, the view model or a full rebind;
        // with none of them set, no view is touched.
        if ((31 & flags) != 0) {
            if (viewModel != null) {
                observableField = viewModel.getBusy();
            } else {
                observableField = null;
            }
            updateLiveDataRegistration(0, observableField);
            // safeUnbox turns a null value into false, and a null view model yields a null
            // LiveData, so both read as not busy.
            isReady = ViewDataBinding.safeUnbox(observableField != null ? (Boolean) observableField.getValue() : null);
            if ((31 & flags) != 0) {
                if (isReady) {
                    // 1280 is 1024|256 and 640 is 512|128: bits 256 and 1024 stand for busy true,
                    // bits 128 and 512 for busy false.
                    flags |= 1280;
                } else {
                    flags |= 640;
                }
            }
        } else {
            isReady = false;
        }
        boolean tabsVisible = true;
        boolean optionShown;
        boolean readyWithoutOption;
        // ready is read and its LiveData registered only when busy is true; otherwise optionShown
        // stays false.
        if ((flags & 1280) != 0) {
            if (viewModel != null) {
                observableField3 = viewModel.getReady();
            } else {
                observableField3 = null;
            }
            updateLiveDataRegistration(1, observableField3);
            optionShown = ViewDataBinding.safeUnbox(observableField3 != null ? (Boolean) observableField3.getValue() : null);
            if ((flags & 1024) != 0) {
                if (optionShown) {
                    // 16384 marks ready true and 8192 marks ready false.
                    flags |= 16384;
                } else {
                    flags |= 8192;
                }
            }
            if ((flags & 256) != 0) {
                // Example: busy true and ready false give readyWithoutOption true.
                readyWithoutOption = !optionShown;
            } else {
                readyWithoutOption = false;
            }
        } else {
            optionShown = false;
            readyWithoutOption = false;
        }
        if ((31 & flags) != 0) {
            if (!isReady) {
                readyWithoutOption = false;
            }
            if ((31 & flags) != 0) {
                if (readyWithoutOption) {
                    // 4096 marks busy true with ready false, the same case as 8192, so the 12288
                    // test below (4096|8192) reads toneInProgress only then.
                    flags |= 4096;
                } else {
                    flags |= 2048;
                }
            }
        } else {
            readyWithoutOption = false;
        }
        boolean subOptionShown;
        boolean buttonEnabled;
        if ((flags & 12288) != 0) {
            if (viewModel != null) {
                observableField2 = viewModel.getToneInProgress();
            } else {
                observableField2 = null;
            }
            updateLiveDataRegistration(2, observableField2);
            subOptionShown = ViewDataBinding.safeUnbox(observableField2 != null ? (Boolean) observableField2.getValue() : null);
            if ((flags & 4096) != 0) {
                // Example: busy true, ready false and toneInProgress false give true;
                // toneInProgress true gives false.
                buttonEnabled = !subOptionShown;
            } else {
                buttonEnabled = false;
            }
        } else {
            subOptionShown = false;
            buttonEnabled = false;
        }
        // A pass with no bit in 31, or any case other than busy true with ready false, leaves the
        // button disabled.
        if ((31 & flags) == 0 || !readyWithoutOption) {
            buttonEnabled = false;
        }
        int tabsVisibility;
        // Bit 1024 means busy is true; the tabs then show when ready or toneInProgress is true.
        // Example: busy true, ready false and toneInProgress true give VISIBLE.
        if ((1024 & flags) != 0) {
            if (!optionShown) {
                tabsVisible = subOptionShown;
            }
            if ((1024 & flags) != 0) {
                if (tabsVisible) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if (!tabsVisible) {
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                tabsVisibility = View.INVISIBLE;
            } else {
                tabsVisibility = View.VISIBLE;
            }
        } else {
            tabsVisibility = View.VISIBLE;
        }
        // When busy is false, tabContainer keeps the VISIBLE it was given at the start.
        if ((31 & flags) != 0 && isReady) {
            tabContainerVis = tabsVisibility;
        }
        if ((31 & flags) != 0) {
            this.button.setEnabled(buttonEnabled);
            this.tabContainer.setVisibility(tabContainerVis);
        }
    }

    @Override
    public void setViewModel(EditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 falls inside the 31 mask, so the next pass rereads busy, and ready and
            // toneInProgress as needed, from the new model and registers their LiveData.
            this.dirtyFlags |= 8;
        }
        // 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and changes nothing.
        if (50 == variableId) {
            setViewModel((EditViewModel) variable);
            return true;
        }
        return false;
    }
}
