/*
 * Keeps the scan preview screen's views in step with a ScanPreviewViewModel and a
 * ScanPreviewListAdapter. Setting either variable, or a change in one of the seven LiveData values
 * the view model exposes, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits under the object lock, re-reads and re-observes only the LiveData
 * whose bit (or the vm or full-refresh bit) is set, and pushes the results onto the views. The
 * bits are 0x1 canZoomOut, 0x2 images, 0x4 label, 0x8 hasImage, 0x10 canZoomIn, 0x20 processing,
 * 0x40 canShare, 0x80 vm, 0x100 adapter and 0x200 full refresh. Clicks on the two zoom buttons
 * come back through _internalCallbackOnClick and go to the view model.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two zoom-button listeners can route clicks back here
 * by a numeric source id.
 */
public class ActivityScanPreviewBindingImpl extends ActivityScanPreviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, each mapped to its slot in the bindings
        // array: guideline, toggleButton, formatJpeg and formatPdf take slots 11 to 14, after the
        // bound views in 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.toggleButton, 12);
        sViewsWithIds.put(R.id.formatJpeg, 13);
        sViewsWithIds.put(R.id.formatPdf, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container that is visible only while vm.hasImage is false.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;
    /**
     * Zoom-in button: enabled from canZoomIn, and its click reaches vm.zoomIn through source id 1.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView4;
    /**
     * Zoom-out button: enabled from canZoomOut, and its click reaches vm.zoomOut through source id
     * 2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageButton mboundView5;
    /**
     * Progress indicator, visible only while vm.processing is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Both click listeners are made once in the constructor and never change, so executeBindings
     * attaches them only on a full refresh.
     */
    private final android.view.View.OnClickListener mCallback33;

    /**
     * mapBindings walks root and fills a 15-slot array, finding bound views by their binding tags
     * and the rest through sViewsWithIds; the private constructor then casts each slot to its view
     * type.
     */
    public ActivityScanPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityScanPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of LiveData slots watched through
        // updateLiveDataRegistration and onFieldChange, numbered 0 to 6.
        super(bindingComponent, root, 7
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[12]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so the
        // tag is free once binding is set up.
        this.buttonAddScan.setTag(null);
        this.buttonAddScan2.setTag(null);
        this.buttonEditLabel.setTag(null);
        this.buttonShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.preview.setTag(null);
        this.textView3.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        // Source ids 1 and 2 select the branch taken in _internalCallbackOnClick.
        mCallback33 = new OnClickListener(this, 2);
        // Leaves only the full-refresh bit set, so the first executeBindings reads every LiveData
        // and attaches the click listeners and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 alone already makes every branch in
                // executeBindings run, because every mask there includes it.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 routes to the view model and 1 to the adapter; any other id returns false, so the
        // caller learns the variable does not belong to this layout.
        if (45 == variableId) {
            setVm((com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel Vm) {
        // Only marks bit 0x80; the new view model's LiveData is looked up and observed on the next
        // pass. Example: after setVm alone, dirty is 0x80, which is non-zero against every
        // LiveData mask (0x281, 0x282 and so on), so all seven values are re-read, while 0x80 &
        // 0x300 is zero, so the adapter is not set again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter Adapter) {
        // Bit 0x100 is tested only by the 0x300 check, so a new adapter is re-attached to preview
        // without re-reading any LiveData.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; these cases must stay
        // numbered like those calls, or a change would mark the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCanZoomOut((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmImages((androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage>>) object, fieldId);
            case 2 :
                return onChangeVmLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmHasImage((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCanZoomIn((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmProcessing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmCanShare((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCanZoomOut(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanZoomOut, int fieldId) {
        // For LiveData the field id is 0 when its value changes, and returning true reports that a
        // rebind is needed. Each handler sets only its own bit; a new canZoomOut value sets 0x1,
        // so the next pass runs only the 0x281 read and the mboundView5 update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImages(androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage>> VmImages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasImage(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmHasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanZoomIn(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanZoomIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProcessing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmProcessing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanShare(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> VmCanShare, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass uses one vm and one adapter even if a
        // setter runs meanwhile.
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel vm = mVm;
        com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter adapter = mAdapter;
        java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage> vmImagesGetValue = null;
        int buttonAddScan2Visibility = 0;
        int mboundView2Visibility = 0;
        boolean vmCanZoomInGetValue = false;
        boolean vmProcessingNot = false;
        java.lang.String scanLabelText = null;
        boolean vmCanZoomOutGetValue = false;
        boolean vmCanShareGetValue = false;
        int mboundView6Visibility = 0;

        // 0x2ff is every bit except the adapter bit 0x100, so a change of adapter alone reads no
        // LiveData.
        if ((dirtyFlags & 0x2ffL) != 0) {

            if ((dirtyFlags & 0x281L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomOut = null;
                if (vm != null) {
                    // read vm.canZoomOut()
                    vmCanZoomOut = vm.getCanZoomOut();
                }
                // Moves the observer in slot 0 onto this LiveData and drops the old one; with a
                // null vm it just removes it. safeUnbox turns a null value into false, so the
                // zoom-out button stays disabled until a value exists.
                updateLiveDataRegistration(0, vmCanZoomOut);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canZoomOut().getValue())
                vmCanZoomOutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanZoomOut != null ? vmCanZoomOut.getValue() : null);
            }

            if ((dirtyFlags & 0x282L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<com.obvovan.mfc.ralvirex.model.scan.ScanImage>> vmImages = null;
                if (vm != null) {
                    // read vm.images()
                    vmImages = vm.getImages();
                }
                // The list stays null when vm, the LiveData or its value is null, and that null is
                // passed to setItems unchanged.
                updateLiveDataRegistration(1, vmImages);

                if (vmImages != null) {
                    // read vm.images().getValue()
                    vmImagesGetValue = vmImages.getValue();
                }
            }

            if ((dirtyFlags & 0x284L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmLabel = null;
                java.lang.String vmLabelGetValue = null;
                if (vm != null) {
                    // read vm.label()
                    vmLabel = vm.getLabel();
                }
                updateLiveDataRegistration(2, vmLabel);

                // The text is the string resource, ": " and the label value; Java string
                // concatenation writes a null value as the word null. Example: label "Scan 1"
                // gives the resource text followed by ": Scan 1".
                if (vmLabel != null) {
                    // read vm.label().getValue()
                    vmLabelGetValue = vmLabel.getValue();
                }
                // read @string/scan_preview_scan_label + ": " + vm.label().getValue()
                scanLabelText = getRoot().getContext().getString(R.string.scan_preview_scan_label) + ": " + vmLabelGetValue;
            }

            // hasImage drives two opposite visibilities: true shows buttonAddScan2 and hides
            // mboundView2, false does the reverse, so exactly one of the two is visible; INVISIBLE
            // rather than GONE keeps their space in the layout.
            if ((dirtyFlags & 0x288L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmHasImage = null;
                if (vm != null) {
                    // read vm.hasImage()
                    vmHasImage = vm.getHasImage();
                }
                updateLiveDataRegistration(3, vmHasImage);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasImage().getValue())
                boolean vmHasImageGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmHasImage != null ? vmHasImage.getValue() : null);
                if((dirtyFlags & 0x288L) != 0) {
                    if(vmHasImageGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // read vm.hasImage().getValue() ? View.VISIBLE : View.INVISIBLE
                buttonAddScan2Visibility = ((vmHasImageGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read vm.hasImage().getValue() ? View.INVISIBLE : View.VISIBLE
                mboundView2Visibility = ((vmHasImageGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x290L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanZoomIn = null;
                if (vm != null) {
                    // read vm.canZoomIn()
                    vmCanZoomIn = vm.getCanZoomIn();
                }
                updateLiveDataRegistration(4, vmCanZoomIn);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canZoomIn().getValue())
                vmCanZoomInGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanZoomIn != null ? vmCanZoomIn.getValue() : null);
            }

            // processing true disables buttonAddScan, buttonAddScan2 and buttonEditLabel and shows
            // mboundView6; a null value counts as false, which leaves the buttons enabled and the
            // bar hidden.
            if ((dirtyFlags & 0x2a0L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmProcessing = null;
                if (vm != null) {
                    // read vm.processing()
                    vmProcessing = vm.getProcessing();
                }
                updateLiveDataRegistration(5, vmProcessing);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.processing().getValue())
                boolean vmProcessingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProcessing != null ? vmProcessing.getValue() : null);
                if((dirtyFlags & 0x2a0L) != 0) {
                    if(vmProcessingGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read vm.processing().getValue() ? View.VISIBLE : View.INVISIBLE
                mboundView6Visibility = ((vmProcessingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !vm.processing().getValue()
                vmProcessingNot = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!vmProcessingGetValue));
            }

            if ((dirtyFlags & 0x2c0L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> vmCanShare = null;
                if (vm != null) {
                    // read vm.canShare()
                    vmCanShare = vm.getCanShare();
                }
                updateLiveDataRegistration(6, vmCanShare);

                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canShare().getValue())
                vmCanShareGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanShare != null ? vmCanShare.getValue() : null);
            }
        }

        // Each view update uses the same mask as the read that produced its value, so a view
        // changes only when one of its inputs, the vm or a full refresh is dirty.
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.buttonAddScan.setEnabled(vmProcessingNot);
            this.buttonAddScan2.setEnabled(vmProcessingNot);
            this.buttonEditLabel.setEnabled(vmProcessingNot);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.buttonAddScan2.setVisibility(buttonAddScan2Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.buttonShare.setEnabled(vmCanShareGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.mboundView4.setEnabled(vmCanZoomInGetValue);
        }
        // The listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView4.setOnClickListener(mCallback32);
            this.mboundView5.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.mboundView5.setEnabled(vmCanZoomOutGetValue);
        }
        // 0x300 means adapter or full refresh. This runs before setItems, so in a pass where both
        // are dirty the adapter is on preview before the list is passed in.
        if ((dirtyFlags & 0x300L) != 0) {
            this.preview.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Static helper on ScanPreviewListAdapter that receives the RecyclerView and the list,
            // which may be null.
            com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.setItems(this.preview, vmImagesGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, scanLabelText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is the number given to each OnClickListener: 1 from mboundView4, 2 from
        // mboundView5. vm is read into a local once and null-checked, so a click with no view
        // model does nothing.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.zoomIn();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.zoomOut();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
