/*
 * Binds one spreadsheet sheet entry to a row made of a container, a name label and a thumbnail,
 * and passes taps on the row to a selection callback. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The name and thumbnail come from the
 * sheet info object; the index and callback are read only when the row is clicked.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutPrintExcelSheetItemBindingImpl extends LayoutPrintExcelSheetItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no extra views to
     * collect by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits of pending changes: 0x1 sheet info, 0x2 index, 0x4 callback, 0x8 full refresh. The
     * field starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    public LayoutPrintExcelSheetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array: index 0 is the container, 1 the
        // thumbnail image and 2 the name label, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPrintExcelSheetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.excelSheetItem.setTag(null);
        this.sheetName.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll so that the first executeBindings has it
        // ready to attach.
        mCallback54 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x8 bit is needed, because both masks in executeBindings include it, so
                // every view refreshes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 12, 19 and 3 select the sheet info, index and callback. Any other id returns false
        // and stores nothing.
        if (12 == variableId) {
            setExcelSheetInfo((app.rasterizer.office.ExcelSheetInfo) variable);
        }
        else if (19 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExcelSheetInfo(@Nullable app.rasterizer.office.ExcelSheetInfo ExcelSheetInfo) {
        this.mExcelSheetInfo = ExcelSheetInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Index has no view of its own, so this bit matches no mask in executeBindings; the
            // new value takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass marks its bit again for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.rasterizer.office.ExcelSheetInfo excelSheetInfo = mExcelSheetInfo;
        java.lang.Integer index = mIndex;
        com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.SelectCallback callback = mCallback;
        java.lang.String excelSheetInfoThumbnail = null;
        java.lang.String excelSheetInfoSheetName = null;

        // Mask 0x9 is sheet info or full refresh. With null sheet info, both strings stay null and
        // are passed on to the views as null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (excelSheetInfo != null) {
                    // read excelSheetInfo.thumbnail
                    excelSheetInfoThumbnail = excelSheetInfo.getThumbnail();
                    // read excelSheetInfo.sheetName
                    excelSheetInfoSheetName = excelSheetInfo.getSheetName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.excelSheetItem.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetName, excelSheetInfoSheetName);
            com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.srcFilePath(this.thumbnail, excelSheetInfoThumbnail);
        }
    }
    /**
     * Copies index and callback into locals once, so a setter can't swap them between the null
     * check and the call. sourceId is not checked because this row has one listener. A missing
     * callback drops the click, and a null index is passed through as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // index
        java.lang.Integer index = mIndex;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter.SelectCallback callback = mCallback;
        // callback != null
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.selected(index);
        }
    }

    /* flag mapping
        flag 0 (0x1L): excelSheetInfo
        flag 1 (0x2L): index
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
