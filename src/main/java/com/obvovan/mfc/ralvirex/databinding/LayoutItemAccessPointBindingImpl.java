/*
 * Binds one access-point candidate to a list row. The SSID goes into textView51. The row's
 * availability sets the text color, the text background and whether the root FrameLayout is
 * clickable, and the selected flag sets the background of the inner view mboundView1. Setters and
 * invalidateAll record dirty bits under the instance lock (0x1 ap, 0x2 callback, 0x4 full refresh)
 * and request a rebind, and executeBindings rewrites the views only for 0x1 or 0x4. A tap on the
 * root reaches _internalCallbackOnClick through mCallback27, which reads the current ap and
 * callback at tap time, so changing the callback needs no view update.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LayoutItemAccessPointBindingImpl extends LayoutItemAccessPointBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public LayoutItemAccessPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout at 0, the inner View at 1 and the TextView at 2, which
        // the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemAccessPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.textView51.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4. Because 0x4 lies inside the 0x5 mask, the next
                // pass refreshes every view.
                mDirtyFlags = 0x4L;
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
        // Id 2 maps to ap and id 3 to callback. Any other id returns false and leaves state
        // unchanged.
        if (2 == variableId) {
            setAp((com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate) variable);
        }
        else if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAp(@Nullable com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate Ap) {
        this.mAp = Ap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 lies outside the 0x5 mask tested in executeBindings, so a callback change
            // alone leads to a pass that updates no view.
            mDirtyFlags |= 0x2L;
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
        // Taking and clearing the bits in one locked step means a setter running during this pass
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate ap = mAp;
        java.lang.String apAp = null;
        android.graphics.drawable.Drawable colorViewsViewGetContextRColorTransparentRColorDisableBackground = null;
        com.galbeza.bloomsdk.wlansetup.AccessPoint ap1 = null;
        boolean apAvailable = false;
        android.graphics.drawable.Drawable colorViewsViewGetContextRColorActiveCellRColorSecondaryBackground = null;
        com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener callback = mCallback;
        int apAvailableGetRootContextRColorTransparentRColorDisableBackground = 0;
        int apSelectedGetRootContextRColorActiveCellRColorSecondaryBackground = 0;
        int apAvailableGetRootContextRColorTextColorRColorDisableText = 0;
        boolean apSelected = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null ap, the locals keep their defaults: no SSID, and available and selected
            // both false. The row then renders as unavailable and unselected with no text, and it
            // is not clickable.
            if (ap != null) {
                // read ap.ap
                ap1 = ap.getAp();
                // read ap.available
                apAvailable = ap.getAvailable();
                // read ap.selected
                apSelected = ap.getSelected();
            }


            // The SSID is read only through a non-null inner AccessPoint. A candidate whose
            // getAp() returns null leaves the text null.
            if (ap1 != null) {
                // read ap.ap.ssid
                apAp = ap1.getSsid();
            }
                // read com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(),ap.available,R.color.transparent,R.color.disableBackground)
                apAvailableGetRootContextRColorTransparentRColorDisableBackground = com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(), apAvailable, R.color.transparent, R.color.disableBackground);
                // read com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(),ap.selected,R.color.activeCell,R.color.secondaryBackground)
                apSelectedGetRootContextRColorActiveCellRColorSecondaryBackground = com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(), apSelected, R.color.activeCell, R.color.secondaryBackground);
                // read androidx.databinding.adapters.Converters.convertColorToDrawable(com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(),ap.available,R.color.transparent,R.color.disableBackground))
                colorViewsViewGetContextRColorTransparentRColorDisableBackground = androidx.databinding.adapters.Converters.convertColorToDrawable(apAvailableGetRootContextRColorTransparentRColorDisableBackground);
                // read androidx.databinding.adapters.Converters.convertColorToDrawable(com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(),ap.selected,R.color.activeCell,R.color.secondaryBackground))
                colorViewsViewGetContextRColorActiveCellRColorSecondaryBackground = androidx.databinding.adapters.Converters.convertColorToDrawable(apSelectedGetRootContextRColorActiveCellRColorSecondaryBackground);
                // read com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(),ap.available,R.color.textColor,R.color.disableText)
                apAvailableGetRootContextRColorTextColorRColorDisableText = com.obvovan.mfc.ralvirex.view.binding.Res.toggleColor(getRoot().getContext(), apAvailable, R.color.textColor, R.color.disableText);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // setOnClick installs mCallback27 and then sets clickable to apAvailable. An
            // unavailable row keeps its listener but does not respond to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback27, apAvailable);
            // Only the selected flag drives this inner view's background; availability does not
            // affect it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, colorViewsViewGetContextRColorActiveCellRColorSecondaryBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView51, apAp);
            // The text color and the text background both follow availability, so an unavailable
            // row changes both together.
            this.textView51.setTextColor(apAvailableGetRootContextRColorTextColorRColorDisableText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView51, colorViewsViewGetContextRColorTransparentRColorDisableBackground);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ap
        com.obvovan.mfc.ralvirex.viewmodel.setup.AccessPointCandidate ap = mAp;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.setup.AccessPointAdapter.AccessPointSelectListener callback = mCallback;



        // Both fields are read once into locals before use. sourceId is not checked because
        // mCallback27 is the only listener this binding creates. A null callback drops the tap,
        // while a null ap is still passed on.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onAccessPointSelected(ap);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
