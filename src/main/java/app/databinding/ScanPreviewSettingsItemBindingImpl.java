/*
 * Binds one ScanPreviewSettings entry to two alternative layouts: rootLayout with titleText and
 * subtitleText shows for type INPUT, previewLayout with footerText and actionText shows for type
 * LIST, and a layout whose type does not match is GONE. The setters OR dirty bits (1 view model, 2
 * handler, 4 full rebind) and request a rebind. executeBindings snapshots and clears those bits,
 * then recomputes visibility, enabled state and text from the view model. A click on either layout
 * goes through an OnClickListener into _internalCallbackOnClick, which hands the current view
 * model to the stored handler. No observables are registered, so only setViewModel or
 * invalidateAll refreshes the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsActivity;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsAdapter.ScanPreviewSettingsListener;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettings;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsType;

public final class ScanPreviewSettingsItemBindingImpl extends ScanPreviewSettingsItemBinding implements OnClickListener.Listener {

    @Nullable
    public final OnClickListener androidDatabindingUtilFragmentListenerAndroidDatabindingOnClick;

    @Nullable
    public final OnClickListener androidDatabindingOnClickCardLayout;

    /**
     * Starts at -1 with every bit pending until the constructor's invalidateAll replaces it with
     * 0x4.
     */
    public long dirtyFlags = -1L;

    public ScanPreviewSettingsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds seven tagged views, and the private constructor reads indexes 0 to 6 of
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ScanPreviewSettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);

        rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        previewLayout.setTag(null);
        footerText.setTag(null);
        actionText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);

        // Ids 1 and 2 reach onClick as its type. previewLayout gets id 1 and rootLayout gets id
        // 2.
        androidDatabindingUtilFragmentListenerAndroidDatabindingOnClick = new OnClickListener(this, 1);
        androidDatabindingOnClickCardLayout = new OnClickListener(this, 2);
        // Invalidating after both listeners exist lets the first pass attach them.
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int type, View view) {
        // Both ids run the same code, so either layout reports a click the same way. The view
        // model and handler are read at click time, so a handler set later works without a rebind,
        // and a null view model is passed on.
        switch (type) {
            case 1: {
                final ScanPreviewSettings viewModel = this.mViewModel;
                final ScanPreviewSettingsListener handler = this.mHandler;
                if (handler != null) {
                    handler.onSettingSelected(viewModel);
                }
                break;
            }
            case 2: {
                final ScanPreviewSettings viewModel = this.mViewModel;
                final ScanPreviewSettingsListener handler = this.mHandler;
                if (handler != null) {
                    handler.onSettingSelected(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is registered through updateLiveDataRegistration here, so no observable change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits set during the pass for a later rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ScanPreviewSettings viewModel = this.mViewModel;

        int viewModelValue = 0;
        boolean viewModelNotNull = false;
        boolean viewModelIsList = false;
        ScanPreviewSettingsType viewModelType = null;
        int listVisibility = 0;
        int inputVisibility = 0;
        boolean viewModelIsInput = false;
        // 0x5 means bit 1 (new view model) or bit 4 (full rebind); bit 2 from setHandler alone
        // recomputes nothing. Example: a null view model leaves the type null, so neither isList
        // nor isInput holds, both layouts become GONE and disabled, and bindTextResource receives
        // 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                viewModelValue = viewModel.getValue();
                viewModelType = viewModel.getType();
                viewModelNotNull = true;
            }
            viewModelIsList = (viewModelType) == (ScanPreviewSettingsType.LIST);
            viewModelIsInput = (viewModelType) == (ScanPreviewSettingsType.INPUT);
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelIsList) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelIsInput) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        boolean shownWithViewModel = false;
        // The local copy gets bit 0x10 or 0x100 only when the type is LIST or INPUT, so the null
        // check runs just for a matching type; otherwise shownWithViewModel stays false.
        if ((dirtyFlags & 0x110L) != 0) {
            shownWithViewModel = viewModel != null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: type INPUT with a view model gives listShown false and inputShown true, so
            // rootLayout is VISIBLE and previewLayout is GONE.
            boolean listShown = viewModelIsList ? shownWithViewModel : false;
            boolean inputShown = viewModelIsInput ? shownWithViewModel : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (listShown) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (inputShown) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            listVisibility = listShown ? View.VISIBLE : View.GONE;
            inputVisibility = inputShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // rootLayout serves INPUT and previewLayout serves LIST. Both get the same title and
            // state text, so either one can be shown. Both are disabled without a view model.
            this.rootLayout.setEnabled(viewModelNotNull);
            this.rootLayout.setVisibility(inputVisibility);
            TextViewBindings.bindTextResource(this.titleText, viewModelValue);
            TextViewBindings.bindScanState(this.subtitleText, viewModel);
            this.previewLayout.setEnabled(viewModelNotNull);
            this.previewLayout.setVisibility(listVisibility);
            TextViewBindings.bindTextResource(this.footerText, viewModelValue);
            TextViewBindings.bindScanState(this.actionText, viewModel);
        }
        // Only a full rebind attaches the listeners; the same listener objects serve every later
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.androidDatabindingOnClickCardLayout);
            this.previewLayout.setOnClickListener(this.androidDatabindingUtilFragmentListenerAndroidDatabindingOnClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ScanPreviewSettings viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ScanPreviewSettingsActivity activity) {
        this.mHandler = activity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (33 == variableId) {
            setViewModel((ScanPreviewSettings) variable);
            return true;
        }
        if (3 == variableId) {
            setHandler((ScanPreviewSettingsActivity) variable);
            return true;
        }
        return false;
    }
}
