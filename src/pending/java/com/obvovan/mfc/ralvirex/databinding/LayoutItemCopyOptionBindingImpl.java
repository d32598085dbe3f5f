/*
 * Binds one copy option row: the option's name, its optional value and whether the row can be
 * tapped. Taps become callback.onOptionSelected(data). Setters and the callback's OptionsEnabled
 * LiveData set bits in mDirtyFlags and request a rebind, and executeBindings takes the bits under
 * the lock and updates only the views they affect. Bit 0x1 means OptionsEnabled changed, 0x2 a new
 * callback, 0x4 new data and 0x8 a full refresh. The row is enabled only when data.isEnabled is
 * true and the callback's OptionsEnabled value is true.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel;

public class LayoutItemCopyOptionBindingImpl extends LayoutItemCopyOptionBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback43;

    public LayoutItemCopyOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root, and 1 and 2 become textView68 and
        // textView69.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemCopyOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observation slot, 0, for the callback's OptionsEnabled LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView68.setTag(null);
        this.textView69.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xf and 0xc, so it triggers every update in
                // executeBindings, including attaching the click listener.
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
        // Ids 3 and 7 map to callback and data; anything else returns false so the caller knows
        // the variable was not taken.
        if (3 == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback) variable);
        }
        else if (7 == variableId) {
            setData((com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // A new callback affects only the enabled state, since 0x2 is part of 0xf but not of
            // 0xc.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // New data refreshes both texts and the enabled state, as 0x4 is in both 0xc and 0xf.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches the updateLiveDataRegistration call for callback.OptionsEnabled.
                return onChangeCallbackOptionsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallbackOptionsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> CallbackOptionsEnabled, int fieldId) {
        switch (fieldId) {
            // Only the LiveData's own value change, field id 0, marks the row dirty.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock lets changes made during this pass
            // schedule their own rebind.
            mDirtyFlags = 0;
        }
        CopyOptionListAdapter.SelectCallback callback = mCallback;
        CopyOptionViewModel data = mData;
        java.lang.String dataDisplayValue = null;
        java.lang.String dataDisplayName = null;
        int dataDisplayNameVisibleInt = 0;
        boolean booleanDataIsEnabled = false;
        LiveData<Boolean> callbackOptionsEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCallbackOptionsEnabled = false;
        boolean valueData = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                boolean booleanDataGetHasDisplayValue = false;
                // With null data the name and value stay null and hasDisplayValue stays false, so
                // the value text is hidden.
                if (data != null) {
                    // read data.hasDisplayValue, data.displayName and data.displayValue
                    booleanDataGetHasDisplayValue = data.getHasDisplayValue();
                    dataDisplayName = data.getDisplayName();
                    dataDisplayValue = data.getDisplayValue();
                }
                if(booleanDataGetHasDisplayValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read data.hasDisplayValue ? View.VISIBLE : View.GONE
                dataDisplayNameVisibleInt = ((booleanDataGetHasDisplayValue) ? (0) : (8));
            }

                    // read data.isEnabled
                    booleanDataIsEnabled = (data != null) ? data.isEnabled() : false;
            if ((dirtyFlags & 0xfL) != 0) {
                // Recording the isEnabled outcome as 0x20 or 0x10 on the local copy lets the next
                // step read the callback's LiveData only when the option is enabled.
                if(booleanDataIsEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read callback.OptionsEnabled
                callbackOptionsEnabled = (callback) != null ? callback.getOptionsEnabled() : null;
                // When data is disabled, this registration is skipped for the pass and the row is
                // disabled whatever OptionsEnabled holds.
                updateLiveDataRegistration(0, callbackOptionsEnabled);
                // read androidx.databinding.ViewDataBinding.safeUnbox(callback.OptionsEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxCallbackOptionsEnabled = ViewDataBinding.safeUnbox(callbackOptionsEnabled != null ? callbackOptionsEnabled.getValue() : null);
        }
        // For example, isEnabled true with OptionsEnabled holding true gives an enabled row.
        // isEnabled true with OptionsEnabled holding null unboxes to false and disables the row.
        // isEnabled false disables it without consulting the callback.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read data.isEnabled ? androidx.databinding.ViewDataBinding.safeUnbox(callback.OptionsEnabled) : false
                    valueData = ((booleanDataIsEnabled) ? (androidxDatabindingViewDataBindingSafeUnboxCallbackOptionsEnabled) : (false));
        }

        if ((dirtyFlags & 0xfL) != 0) {
                // Runs on any bit, so any setter, LiveData change or full refresh recomputes the
                // enabled state.
                this.mboundView0.setEnabled(valueData);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Attached only on a full refresh, because the listener itself reads callback and
                // data at tap time.
                this.mboundView0.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView68, dataDisplayName);
            // Only the value text's visibility is driven here; the name text just receives its
            // string.
            this.textView69.setVisibility(dataDisplayNameVisibleInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView69, dataDisplayValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.obvovan.mfc.ralvirex.view.copy.CopyOptionListAdapter.SelectCallback callback = mCallback;
        // data
        com.obvovan.mfc.ralvirex.viewmodel.copy.CopyOptionViewModel data = mData;



        // Locals keep callback and data fixed between the null check and the call. With no
        // callback the tap is ignored, while null data is still passed on, and sourceId is not
        // checked because only listener id 1 exists.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onOptionSelected(data);
        }
    }
}
