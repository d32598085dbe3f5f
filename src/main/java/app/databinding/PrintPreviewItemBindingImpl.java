/*
 * Binds one print preview page item: the page image, a title text, a page-count text and two
 * floating action buttons. Three inputs drive it, each with its own dirty bit: the page's
 * PrintImageInfo (32), the PrintPreviewActivity used as PrintPreviewCallbacks (64) and the
 * printing flag (128). The callbacks also supply five LiveData, observed in slots 0 to 4 with bits
 * 1 to 16, whose changes arrive through onFieldChange. executeBindings takes the flags, recomputes
 * only the values whose masks match and updates the views, while clicks on the image and both
 * buttons reach _internalCallbackOnClick, which forwards the current page to the callbacks.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Implements OnClickListener.Listener so the three OnClickListener fields can hand clicks back to
 * this binding by id.
 */
public final class PrintPreviewItemBindingImpl extends PrintPreviewItemBinding implements OnClickListener.Listener {
    /**
     * Each listener is built once in the constructor and attached on a pass where bit 512 is set.
     * Each carries the id that _internalCallbackOnClick switches on.
     */
    public final OnClickListener callback3;
    public final OnClickListener callback1;
    public final OnClickListener callback2;
    // Bit flags of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;

    public PrintPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots and no id map are needed, because every view in the item is a bound view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private PrintPreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the slot order of the layout, so a slot whose view type changes there
        // fails here with a ClassCastException.
        super(bindingComponent, view, (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[2], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[1]);
        // Clears the tags that mapBindings used to find the views.
        this.firstFab.setTag(null);
        this.secondFab.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        this.pageCountView.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(view);
        // Ids 3, 1 and 2 go to firstFab, previewImage and secondFab in executeBindings(), and handleCallback
        // picks the callback by the same id. These are created before invalidateAll() asks for the first
        // rebind, which attaches them.
        this.callback3 = new OnClickListener(this, 3);
        this.callback1 = new OnClickListener(this, 1);
        this.callback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    PrintImageInfo printImageInfo = this.printPreviewViewModel;
                    PrintPreviewAdapter.PrintPreviewCallbacks printPreviewCallbacks = this.printSettings;
                    if (printPreviewCallbacks != null) {
                        printPreviewCallbacks.onPageClick(printImageInfo);
                    }
                }
            } else {
                PrintImageInfo printImageInfo2 = this.printPreviewViewModel;
                PrintPreviewAdapter.PrintPreviewCallbacks printPreviewCallbacks2 = this.printSettings;
                if (printPreviewCallbacks2 != null) {
                    printPreviewCallbacks2.onPageSelected(printImageInfo2);
                }
            }
        } else {
            PrintImageInfo printImageInfo3 = this.printPreviewViewModel;
            PrintPreviewAdapter.PrintPreviewCallbacks printPreviewCallbacks3 = this.printSettings;
            if (printPreviewCallbacks3 != null) {
                printPreviewCallbacks3.onPageLongClick(printImageInfo3);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Takes and clears the flags under the lock, so a change arriving during this pass
            // sets a new bit and leads to another pass.
            this.dirtyFlags = 0L;
        }
        PrintImageInfo printImageInfo = this.printPreviewViewModel;
        PrintPreviewAdapter.PrintPreviewCallbacks printPreviewCallbacks = this.printSettings;
        Boolean printing = this.isPrinting;
        String imagePath;
        String pageText;
        // Bits 1 to 16 are LiveData slots 0 to 4, 32 is the item, 64 the activity, 128 printing
        // and 512 invalidateAll. Every mask adds 512 to its inputs. For example, 544 is 512 and
        // 32, so a new item rebuilds only the texts and the image.
        if ((j & 544) != 0) {
            int total;
            int index;
            if (printImageInfo != null) {
                total = printImageInfo.getTotal();
                index = printImageInfo.getIndex();
                imagePath = printImageInfo.getPath();
            } else {
                total = 0;
                index = 0;
                imagePath = null;
            }
            // Shows the index one-based, so index 0 of 5 gives "1/5". A null item gives index and
            // total 0, so "1/0".
            String prefix = index + 1 + "/";
            pageText = prefix + total;
        } else {
            imagePath = null;
            pageText = null;
        }
        boolean imageEnabled;
        boolean firstFabEnabled;
        int secondFabVisibility;
        int firstFabVisibility;
        boolean secondFabEnabled;
        float firstFabAlpha;
        float secondFabAlpha;
        // 607 is 512, 64 and the five slot bits, so a new activity re-reads all five LiveData and
        // moves their observers to it.
        if ((607 & j) != 0) {
            if ((j & 577) != 0) {
                androidx.lifecycle.LiveData liveData = printPreviewCallbacks != null ? printPreviewCallbacks.getLifecycleOwner() : null;
                // Slot 0 follows the LiveData from getLifecycleOwner(). Its Boolean enables the
                // image and counts as false when null or missing.
                updateLiveDataRegistration(0, liveData);
                imageEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                imageEnabled = false;
            }
            long j2 = j & 578;
            if (j2 != 0) {
                androidx.lifecycle.LiveData pageStateA = printPreviewCallbacks != null ? printPreviewCallbacks.getPageStateA() : null;
                updateLiveDataRegistration(1, pageStateA);
                firstFabEnabled = ViewDataBinding.safeUnbox(pageStateA != null ? (Boolean) pageStateA.getValue() : null);
                if (j2 != 0) {
                    j |= firstFabEnabled ? 32768L : 16384L;
                }
                // An enabled first button is drawn fully opaque, and a disabled one stays visible
                // at alpha 0.3.
                if (firstFabEnabled) {
                    firstFabAlpha = 1.0f;
                } else {
                    firstFabAlpha = 0.3f;
                }
            } else {
                firstFabEnabled = false;
                firstFabAlpha = 0.0f;
            }
            // pageStateC sets the second button's visibility and pageStateD the first's, while
            // pageStateA and pageStateB set their enabled state. A false or null visibility value
            // removes the button with GONE.
            long j3 = j & 580;
            if (j3 != 0) {
                androidx.lifecycle.LiveData pageStateC = printPreviewCallbacks != null ? printPreviewCallbacks.getPageStateC() : null;
                updateLiveDataRegistration(2, pageStateC);
                boolean secondFabShown = ViewDataBinding.safeUnbox(pageStateC != null ? (Boolean) pageStateC.getValue() : null);
                if (j3 != 0) {
                    j |= secondFabShown ? 8192L : 4096L;
                }
                if (!secondFabShown) {
                    secondFabVisibility = View.GONE;
                } else {
                    secondFabVisibility = View.VISIBLE;
                }
            } else {
                secondFabVisibility = View.VISIBLE;
            }
            long j4 = j & 584;
            if (j4 != 0) {
                androidx.lifecycle.LiveData pageStateD = printPreviewCallbacks != null ? printPreviewCallbacks.getPageStateD() : null;
                updateLiveDataRegistration(3, pageStateD);
                boolean firstFabShown = ViewDataBinding.safeUnbox(pageStateD != null ? (Boolean) pageStateD.getValue() : null);
                if (j4 != 0) {
                    j |= firstFabShown ? 2097152L : 1048576L;
                }
                if (!firstFabShown) {
                    firstFabVisibility = View.GONE;
                } else {
                    firstFabVisibility = View.VISIBLE;
                }
            } else {
                firstFabVisibility = View.VISIBLE;
            }
            long j5 = j & 592;
            if (j5 != 0) {
                androidx.lifecycle.LiveData pageStateB = printPreviewCallbacks != null ? printPreviewCallbacks.getPageStateB() : null;
                updateLiveDataRegistration(4, pageStateB);
                secondFabEnabled = ViewDataBinding.safeUnbox(pageStateB != null ? (Boolean) pageStateB.getValue() : null);
                if (j5 != 0) {
                    j |= secondFabEnabled ? 524288L : 262144L;
                }
                secondFabAlpha = secondFabEnabled ? 1.0f : 0.3f;
            } else {
                secondFabAlpha = 0.0f;
                secondFabEnabled = false;
            }
        } else {
            // These defaults never reach a view, because each setter below is guarded by the same
            // mask as the value it uses.
            secondFabAlpha = 0.0f;
            firstFabAlpha = 0.0f;
            imageEnabled = false;
            secondFabEnabled = false;
            firstFabEnabled = false;
            secondFabVisibility = View.VISIBLE;
            firstFabVisibility = View.VISIBLE;
        }
        long j6 = j & 640;
        int pageCountVisibility;
        int titleVisibility;
        if (j6 != 0) {
            // A null printing flag counts as false.
            boolean showPageCount = ViewDataBinding.safeUnbox(printing);
            if (j6 != 0) {
                j |= showPageCount ? 133120L : 66560L;
            }
            // Exactly one of the two texts is visible, and both hold the same text. Printing shows
            // pageCountView and hides titleView with INVISIBLE, which keeps its space; not
            // printing does the reverse.
            pageCountVisibility = showPageCount ? View.VISIBLE : View.INVISIBLE;
            titleVisibility = showPageCount ? View.INVISIBLE : View.VISIBLE;
        } else {
            pageCountVisibility = View.VISIBLE;
            titleVisibility = View.VISIBLE;
        }
        if ((j & 578) != 0) {
            this.firstFab.setEnabled(firstFabEnabled);
            // View.setAlpha exists from API level 11 onward, hence the check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.firstFab.setAlpha(firstFabAlpha);
            }
        }
        // Only invalidateAll sets bit 512, so the listeners are attached on the first pass and
        // after each full invalidation, not on every change.
        if ((512 & j) != 0) {
            this.firstFab.setOnClickListener(this.callback3);
            this.secondFab.setOnClickListener(this.callback2);
            this.previewImage.setOnClickListener(this.callback1);
        }
        if ((j & 584) != 0) {
            this.firstFab.setVisibility(firstFabVisibility);
        }
        if ((j & 592) != 0) {
            this.secondFab.setEnabled(secondFabEnabled);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                this.secondFab.setAlpha(secondFabAlpha);
            }
        }
        if ((j & 580) != 0) {
            this.secondFab.setVisibility(secondFabVisibility);
        }
        if ((j & 640) != 0) {
            this.titleView.setVisibility(titleVisibility);
            this.pageCountView.setVisibility(pageCountVisibility);
        }
        if ((j & 544) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageCountView, pageText);
            // The image is loaded from the item's path, which is null when no item is set.
            ImageViewBindingAdapter.setImageFromFile(this.previewImage, imagePath);
        }
        if ((j & 577) != 0) {
            this.previewImage.setEnabled(imageEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from an invalidateAll, a setter call or a LiveData change until
            // executeBindings clears the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 512 is part of every mask tested in executeBindings(), so this re-evaluates every binding and
            // overwrites any pending bits.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps slots 0 to 4 to bits 1, 2, 4, 8 and 16. For example, a pageStateB change in slot 4
        // sets bit 16, so only the 592 branches run and update the second button's enabled state
        // and alpha. Any field id other than BR._all, or an unknown slot, returns false and marks
        // nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            if (fieldId == BR._all) {
                                synchronized (this) {
                                    this.dirtyFlags |= 16;
                                }
                                return true;
                            }
                        }
                    } else {
                        if (fieldId == BR._all) {
                            synchronized (this) {
                                this.dirtyFlags |= 8;
                            }
                            return true;
                        }
                    }
                } else {
                    if (fieldId == BR._all) {
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setActivity(PrintPreviewActivity printPreviewActivity) {
        // Stores the activity as the callbacks object. Bit 64 makes the next pass re-read all five
        // LiveData from it, and click handlers read this field when a click happens.
        this.printSettings = printPreviewActivity;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        // The ids 3, 22 and 24 used here and below are the variable ids that setVariable maps to
        // these three setters.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setViewModel(PrintImageInfo printImageInfo) {
        // Bit 32 refreshes only the texts and the image; the buttons' states come from the
        // callbacks.
        this.printPreviewViewModel = printImageInfo;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setPrinting(Boolean isPrinting) {
        this.isPrinting = isPrinting;
        synchronized (this) {
            // Bit 128 only swaps which of the two texts is visible.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 3, 22 and 24 return false, so the caller learns that this layout has no
        // such variable. A value of the wrong type makes its cast throw.
        if (3 == variableId) {
            setActivity((PrintPreviewActivity) variable);
            return true;
        }
        if (22 == variableId) {
            setViewModel((PrintImageInfo) variable);
            return true;
        }
        if (24 == variableId) {
            setPrinting((Boolean) variable);
            return true;
        }
        return false;
    }
}
