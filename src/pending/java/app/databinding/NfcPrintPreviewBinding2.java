/*
 * Binds one print-preview page to its views: the page's view model, an activity that supplies five
 * Boolean LiveData objects and takes the click callbacks, and a printing flag. Setters and
 * LiveData changes only set bits in dirtyFlags and request a rebind. executeBindings() later
 * clears those bits and rebuilds only the values whose masks they hit. onCallback() turns clicks
 * on the three views into adapter callback calls. The activity reference is the one state shared
 * by the bind pass and the click path.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPreviewAdapter;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds the NFC print preview: three click callbacks, five LiveData sources taken from
 * actionHandler, and the printing flag. Every mask tested in executeBindings() contains 512, so a full rebind
 * refreshes every view.
 */
public final class NfcPrintPreviewBinding2 extends NfcPrintPreviewBinding implements OnClickListener.ClickHandler {
    // Bits 0-4: observed LiveData, 32/64/128: variables, 512: full rebind.
    public long dirtyFlags;
    /**
     * Ids 1-3 are the sourceId values onCallback switches on: 1 is attached to previewImage, 2 to
     * fabPrint and 3 to fabShare.
     */
    public final OnClickListener callback1;
    public final OnClickListener callback2;
    public final OnClickListener callback3;

    /**
     * The count 6 matches the six indices, 0 to 5, that the private constructor reads from the
     * returned array.
     */
    public NfcPrintPreviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // The views are looked up once and handed to the super constructor.
    private NfcPrintPreviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the layout is expected to hold there; a different
        // view at an index would fail here with a ClassCastException.
        super(
                bindingComponent,
                root,
                (FloatingActionButton) bindings[2],
                (FloatingActionButton) bindings[3],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[1]);
        // -1 sets every bit, but invalidateAll() below replaces it with 512 before the constructor returns.
        this.dirtyFlags = -1L;
        // Each bound view's tag is cleared after the views have been looked up, and setRootTag
        // then tags the root with this binding.
        this.fabPrint.setTag(null);
        this.fabShare.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() marks the full rebind, so the pass that attaches them never finds
        // them null.
        this.callback1 = new OnClickListener(this, 1);
        this.callback2 = new OnClickListener(this, 2);
        this.callback3 = new OnClickListener(this, 3);
        // Schedules the first bind pass; until a setter runs, that pass sees null variables and
        // binds their defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are replaced, not ORed, because 512 is in every mask and so already covers
            // any bits that were pending.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including one set by a setter whose rebind has not run yet.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // scaling, 1 slide, 2 preview, 3 selection, 4 fit. Each maps to bit 1 << id, so a change
        // to the slide data sets 2 and redoes the 578 block. Only BR._all counts as a change; any
        // other fieldId returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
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
            case 3:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onCallback(int sourceId) {
        PrintImageInfo viewModel;
        NfcPreviewAdapter.NfcPreviewAdapterCallbacks actionHandler;
        // The view model and handler are read from the fields at click time, not captured at bind
        // time, so a click uses the latest values. The view model is passed on even when it is
        // null, and a click with no handler does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    actionHandler.onPreviewOpened(viewModel);
                    return;
                }
                return;
            case 2:
                viewModel = this.viewModel;
                actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    actionHandler.onPreviewRemoved(viewModel);
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                actionHandler = this.actionHandler;
                if (actionHandler != null) {
                    actionHandler.onPreviewEdit(viewModel);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final void executeBindings() {
        LiveData slideData;
        LiveData scalingData;
        LiveData selectionData;
        LiveData fitData;
        LiveData previewData;
        int titleVisibility;
        int printContainerVisibility;
        long flags;
        String title = null;
        String path = null;
        // Snapshot and clear under the lock, so a setter running during this pass leaves its bit
        // for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once, after the flags are cleared, so each branch below works
        // from the same values.
        PrintImageInfo viewModel = this.viewModel;
        NfcPreviewAdapter.NfcPreviewAdapterCallbacks actionHandler = this.actionHandler;
        // These defaults reach a view only if their mask bit is set, because each setter call
        // below is gated by the same mask that computes its value.
        int containerVisibility = View.VISIBLE;
        float printImgAlpha = 0.0f;
        boolean fitEnabled = false;
        float shareImgAlpha = 0.0f;
        int subtitleVisibility = View.VISIBLE;
        boolean slideEnabled = false;
        boolean previewEnabled = false;
        Boolean printing = this.printing;
        // 544 is 512 | 32, so the text and image are redone on a full rebind or a new view model.
        if ((544 & flags) != 0) {
            int total = 0;
            int index = 0;
            if (viewModel != null) {
                total = viewModel.getTotal();
                index = viewModel.getIndex();
                path = viewModel.getPath();
            }
            // One-based position: index 0 of 3 gives "1/3". With no view model both stay 0 and the
            // text is "1/0".
            title = ((index + 1) + "/") + total;
        }
        // 607 is 512 | 64 | 31: a full rebind, a new activity, or a change to any of the five
        // LiveData bits.
        if ((607 & flags) != 0) {
            // Bit 64 (new activity) refetches all five LiveData objects, because actionHandler is
            // their only source.
            if ((577 & flags) != 0) {
                // 577 is 512 | 64 | 1. Registering under id 0 makes later changes to this LiveData
                // arrive in onFieldChange as case 0.
                if (actionHandler != null) {
                    scalingData = actionHandler.getScalingData();
                } else {
                    scalingData = null;
                }
                updateLiveDataRegistration(0, scalingData);
                Boolean printable;
                if (scalingData != null) {
                    printable = (Boolean) scalingData.getValue();
                } else {
                    printable = null;
                }
                // safeUnbox turns null into false, so a missing handler, a missing LiveData and a
                // null value all leave previewImage disabled.
                previewEnabled = ViewDataBinding.safeUnbox(printable);
            }
            // 578 is 512 | 64 | 2, the slide-data bit, which drives fabPrint's enabled state and
            // alpha.
            if ((578 & flags) != 0) {
                if (actionHandler != null) {
                    slideData = actionHandler.getSlideData();
                } else {
                    slideData = null;
                }
                updateLiveDataRegistration(1, slideData);
                Boolean itemFile;
                if (slideData != null) {
                    itemFile = (Boolean) slideData.getValue();
                } else {
                    itemFile = null;
                }
                slideEnabled = ViewDataBinding.safeUnbox(itemFile);
                if ((578 & flags) != 0) {
                    if (slideEnabled) {
                        flags |= 32768;
                    } else {
                        flags |= 16384;
                    }
                }
                // A disabled fabPrint is dimmed to 0.3 rather than hidden.
                if (slideEnabled) {
                    printImgAlpha = 1.0f;
                } else {
                    printImgAlpha = 0.3f;
                }
            }
            // 580 is 512 | 64 | 4, the preview-data bit, which drives fabShare's visibility.
            if ((580 & flags) != 0) {
                if (actionHandler != null) {
                    previewData = actionHandler.getPreviewData();
                } else {
                    previewData = null;
                }
                updateLiveDataRegistration(2, previewData);
                Boolean previewValue;
                if (previewData != null) {
                    previewValue = (Boolean) previewData.getValue();
                } else {
                    previewValue = null;
                }
                boolean previewPrint = ViewDataBinding.safeUnbox(previewValue);
                if ((580 & flags) != 0) {
                    if (previewPrint) {
                        flags |= 2048;
                    } else {
                        flags |= 1024;
                    }
                }
                // 4 is View.INVISIBLE, so fabShare keeps its layout space when the preview data is
                // false.
                if (!previewPrint) {
                    containerVisibility = View.INVISIBLE;
                }
            }
            // 584 is 512 | 64 | 8, the selection-data bit.
            if ((584 & flags) != 0) {
                if (actionHandler != null) {
                    selectionData = actionHandler.getSelectionData();
                } else {
                    selectionData = null;
                }
                updateLiveDataRegistration(3, selectionData);
                Boolean itemFile2;
                if (selectionData != null) {
                    itemFile2 = (Boolean) selectionData.getValue();
                } else {
                    itemFile2 = null;
                }
                boolean selectionEnabled = ViewDataBinding.safeUnbox(itemFile2);
                if ((584 & flags) != 0) {
                    if (selectionEnabled) {
                        flags |= 524288;
                    } else {
                        flags |= 262144;
                    }
                }
                // This value is applied to fabPrint's visibility, not to subtitleView.
                if (!selectionEnabled) {
                    subtitleVisibility = View.INVISIBLE;
                } else {
                    subtitleVisibility = View.VISIBLE;
                }
            }
            // 592 is 512 | 64 | 16. The fit data enables fabShare and, like the slide data for
            // fabPrint, gives an alpha of 1.0 when true and 0.3 when false.
            if ((592 & flags) != 0) {
                if (actionHandler != null) {
                    fitData = actionHandler.getFitData();
                } else {
                    fitData = null;
                }
                updateLiveDataRegistration(4, fitData);
                Boolean itemFile3;
                if (fitData != null) {
                    itemFile3 = (Boolean) fitData.getValue();
                } else {
                    itemFile3 = null;
                }
                fitEnabled = ViewDataBinding.safeUnbox(itemFile3);
                if ((592 & flags) != 0) {
                    if (fitEnabled) {
                        flags |= 2097152;
                    } else {
                        flags |= 1048576;
                    }
                }
                if (fitEnabled) {
                    shareImgAlpha = 1.0f;
                } else {
                    shareImgAlpha = 0.3f;
                }
            }
        }
        // Only this branch depends on printing. Printing hides titleView and shows subtitleView,
        // and not printing does the reverse. Without a 640 bit neither is applied.
        if ((640 & flags) != 0) {
            // A null printing value unboxes to false. Traced through the calls below, that gives
            // titleView VISIBLE and subtitleView INVISIBLE.
            boolean isPrinting = ViewDataBinding.safeUnbox(printing);
            if ((640 & flags) != 0) {
                if (isPrinting) {
                    flags |= 139264;
                } else {
                    flags |= 69632;
                }
            }
            if (isPrinting) {
                titleVisibility = View.VISIBLE;
            } else {
                titleVisibility = View.INVISIBLE;
            }
            if (isPrinting) {
                printContainerVisibility = View.INVISIBLE;
            } else {
                printContainerVisibility = View.VISIBLE;
            }
        } else {
            // These values are never applied, because the setters that would use them are gated by
            // the same 640 mask.
            printContainerVisibility = View.VISIBLE;
            titleVisibility = View.VISIBLE;
        }
        // When the slide data is false, fabPrint is disabled and dimmed to 0.3 in the same pass.
        if ((578 & flags) != 0) {
            this.fabPrint.setEnabled(slideEnabled);
            if (ViewDataBinding.n >= 11) {
                this.fabPrint.setAlpha(printImgAlpha);
            }
        }
        // Listeners are attached only on a full rebind. Variable and LiveData changes never
        // reattach them.
        if ((512 & flags) != 0) {
            this.fabPrint.setOnClickListener(this.callback2);
            this.fabShare.setOnClickListener(this.callback3);
            this.previewImage.setOnClickListener(this.callback1);
        }
        // When the selection data is false, fabPrint becomes INVISIBLE and keeps its layout space.
        if ((584 & flags) != 0) {
            this.fabPrint.setVisibility(subtitleVisibility);
        }
        if ((592 & flags) != 0) {
            this.fabShare.setEnabled(fitEnabled);
            if (ViewDataBinding.n >= 11) {
                this.fabShare.setAlpha(shareImgAlpha);
            }
        }
        // fabShare's visibility depends on the preview data only, separately from the fit data
        // that enables it.
        if ((580 & flags) != 0) {
            this.fabShare.setVisibility(containerVisibility);
        }
        if ((flags & 640) != 0) {
            this.titleView.setVisibility(printContainerVisibility);
            this.subtitleView.setVisibility(titleVisibility);
        }
        if ((544 & flags) != 0) {
            // Both text views get the same position text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, title);
            // path stays null when there is no view model and is passed to the adapter unchanged.
            ImageViewBindingAdapter.setImageFromFile(this.previewImage, path);
        }
        // previewImage is enabled from the scaling data, independent of the click handler being
        // set.
        if ((577 & flags) != 0) {
            this.previewImage.setEnabled(previewEnabled);
        }
    }

    @Override
    public void setViewModel(PrintImageInfo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setActivity(NfcPrintPreviewActivity activity) {
        this.actionHandler = activity;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setPrinting(Boolean printing) {
        this.printing = printing;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setViewModel((PrintImageInfo) variable);
            return true;
        }
        if (3 == variableId) {
            setActivity((NfcPrintPreviewActivity) variable);
            return true;
        }
        if (24 == variableId) {
            setPrinting((Boolean) variable);
            return true;
        }
        return false;
    }
}
