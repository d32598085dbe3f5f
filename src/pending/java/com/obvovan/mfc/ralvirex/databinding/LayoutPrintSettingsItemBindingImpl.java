/*
 * Binds one print-setting row to its views: a PrintSettings value picks which of three sub-rows
 * (switch, number, or list/button) is shown, passes its enabled state and title to each, and sends
 * taps on any of them to a selection callback. Setters record what changed in a bit mask and
 * request a rebind. executeBindings later takes the mask under a lock and updates only the views
 * its set bits call for. Bit 0x1 marks settings, 0x2 the callback, and 0x4 a full refresh, which
 * alone attaches the four click listeners; the callback itself is read at tap time, not at bind
 * time.
 */
package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvovan.mfc.ralvirex.BR;

public class LayoutPrintSettingsItemBindingImpl extends LayoutPrintSettingsItemBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings gets neither an include table nor a view-id table for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPrintSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects ten views from the inflated tree: slot 0 is the root FrameLayout, and slots 1
        // to 9 become the views passed to the superclass in that exact order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutPrintSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            );
        this.listRoot.setTag(null);
        this.listTitle.setTag(null);
        this.listValue.setTag(null);
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.numberRoot.setTag(null);
        this.numberTitle.setTag(null);
        this.numberValue.setTag(null);
        this.switchRoot.setTag(null);
        this.switchTitle.setTag(null);
        this.switchWidget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before this call, because the 0x4 bit it sets makes the first
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already drives both the settings work (mask
                // 0x5) and the listener work, so earlier bits add nothing.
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
        // Returns false for any id other than settings or callback, so a caller can tell this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.settings == variableId) {
            setSettings((com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettings(@Nullable com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // Settings bit; it falls inside the 0x5 mask, so the next executeBindings redoes
            // visibility, enabled state, titles and values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter.SelectCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Callback bit; no branch of executeBindings tests 0x2, so this schedules a rebind
            // that changes no views, while taps read the new callback directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during binding sets fresh
            // bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings settings = mSettings;
        boolean settingsVisible = false;
        boolean settingsEnable = false;
        com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType settingsType1 = null;
        int settingsTitleId = 0;
        boolean settingsTypeNumber = false;
        boolean settingsButton = false;
        boolean settingsTypeList = false;
        boolean settingsTypeSwitch = false;
        int switchVisibility = 0;
        int numberVisibility = 0;
        int listVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With null settings the type stays null, enable false and titleId 0, so all three
                // sub-rows end up GONE and disabled.
                if (settings != null) {
                    // read settings.type
                    settingsType1 = settings.getType();
                    // read settings.enable
                    settingsEnable = settings.getEnable();
                    // read settings.titleId
                    settingsTitleId = settings.getTitleId();
                }
                settingsTypeSwitch = (settingsType1) == (com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType.SWITCH);
                settingsTypeNumber = (settingsType1) == (com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType.NUMBER);
                settingsTypeList = (settingsType1) == (com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType.LIST);
                settingsButton = (settingsType1) == (com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsType.BUTTON);

                // settings.visible is only read for a known row type
                if (settings != null && (settingsTypeSwitch || settingsTypeNumber || settingsTypeList || settingsButton)) {
                    settingsVisible = settings.getVisible();
                }

                // read settings.visible && (settings.type == SWITCH) ? View.VISIBLE : View.GONE
                switchVisibility = ((settingsVisible) && (settingsTypeSwitch)) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read settings.visible && (settings.type == NUMBER) ? View.VISIBLE : View.GONE
                numberVisibility = ((settingsVisible) && (settingsTypeNumber)) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read settings.visible && (settings.type == LIST || settings.type == BUTTON) ? View.VISIBLE : View.GONE
                listVisibility = ((settingsVisible) && ((settingsTypeList) || (settingsButton))) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Every sub-row gets the title and enabled state whether shown or not; only visibility
        // differs by type, and the root takes the same enabled flag.
        if ((dirtyFlags & 0x5L) != 0) {

            this.listRoot.setVisibility(listVisibility);
            this.listRoot.setEnabled(settingsEnable);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextId(this.listTitle, settingsTitleId);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setPrintSettingsValue(this.listValue, settings);
            this.rootView.setEnabled(settingsEnable);
            this.switchRoot.setEnabled(settingsEnable);
            this.switchRoot.setVisibility(switchVisibility);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextId(this.switchTitle, settingsTitleId);
            com.obvovan.mfc.ralvirex.view.binding.SwitchMaterialBindingAdapter.setPrintSettingsEnable(this.switchWidget, settings);
            this.switchWidget.setEnabled(settingsEnable);
            this.numberRoot.setVisibility(numberVisibility);
            this.numberRoot.setEnabled(settingsEnable);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setTextId(this.numberTitle, settingsTitleId);
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setPrintSettingsValue(this.numberValue, settings);
        }
        // Listeners are attached only on a full refresh; the fields are final, so one attachment
        // serves for the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            this.listRoot.setOnClickListener(mCallback1);
            this.numberRoot.setOnClickListener(mCallback4);
            this.switchRoot.setOnClickListener(mCallback2);
            this.switchWidget.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 4 (list row, switch row, switch widget, number row) all act alike and report
        // the whole settings object, not which view was tapped.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                // settings
                com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettings settings = mSettings;
                // callback
                com.obvovan.mfc.ralvirex.view.print.PrintSettingsListAdapter.SelectCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                        callback.onSelected(settings);
                }
                break;
            }
        }
    }
}
