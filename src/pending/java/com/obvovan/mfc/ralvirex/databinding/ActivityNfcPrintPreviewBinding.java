/*
 * Declares the binding for the NFC print preview layout: the view references a caller uses, plus
 * two bindable variables, an NfcPrintPreviewViewModel and an NfcPrintPreviewListAdapter. Instances
 * come from the static inflate and bind methods, which tie the binding to
 * R.layout.activity_nfc_print_preview. A subclass fills the view fields through the constructor
 * and supplies setVm and setAdapter.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Callers work with this abstract type; the concrete subclass that DataBindingUtil creates
 * supplies the setters and the binding logic.
 */
public abstract class ActivityNfcPrintPreviewBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected NfcPrintPreviewViewModel mVm;
    /**
     * The adapter is a bindable variable like the model, so the layout can use it in expressions,
     * for example to attach it to the preview list.
     */
    @Bindable
    protected NfcPrintPreviewListAdapter mAdapter;

    /**
     * Each view field is final and assigned once in the constructor, so it keeps pointing at the
     * same view for the binding's whole life.
     */
    @NonNull
    public final FloatingActionButton buttonAddPhotoAbnormal;
    @NonNull
    public final FloatingActionButton buttonAddPhotoNormal;
    @NonNull
    public final MaterialButton buttonSelectPage;
    @NonNull
    public final AppCompatImageButton buttonSettings;
    @NonNull
    public final AppCompatImageButton buttonZoomIn;
    @NonNull
    public final AppCompatImageButton buttonZoomOut;
    @NonNull
    public final AppCompatImageView deviceState;
    @NonNull
    public final ProgressButton executeButton;
    /**
     * Typed as a plain View because only its position in the layout is used, not any widget
     * behavior.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final AppCompatTextView modelName;
    @NonNull
    public final AppCompatImageView netState;
    @NonNull
    public final RecyclerView preview;
    @NonNull
    public final LinearLayoutCompat printDeviceStatus;
    @NonNull
    public final AppCompatTextView printParameter;
    @NonNull
    public final LinearProgressIndicator progress;

    /**
     * The views are passed in already found by the subclass; this constructor only stores them.
     * _localFieldCount tells the parent how many observed fields to track.
     */
    protected ActivityNfcPrintPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton buttonAddPhotoAbnormal
        , FloatingActionButton buttonAddPhotoNormal
        , MaterialButton buttonSelectPage
        , AppCompatImageButton buttonSettings
        , AppCompatImageButton buttonZoomIn
        , AppCompatImageButton buttonZoomOut
        , AppCompatImageView deviceState
        , ProgressButton executeButton
        , View guideline
        , AppCompatTextView modelName
        , AppCompatImageView netState
        , RecyclerView preview
        , LinearLayoutCompat printDeviceStatus
        , AppCompatTextView printParameter
        , LinearProgressIndicator progress
    ) {
        // The parent has to be set up first so it can track observed fields before any binding
        // work happens.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddPhotoAbnormal = buttonAddPhotoAbnormal;
        this.buttonAddPhotoNormal = buttonAddPhotoNormal;
        this.buttonSelectPage = buttonSelectPage;
        this.buttonSettings = buttonSettings;
        this.buttonZoomIn = buttonZoomIn;
        this.buttonZoomOut = buttonZoomOut;
        this.deviceState = deviceState;
        this.executeButton = executeButton;
        this.guideline = guideline;
        this.modelName = modelName;
        this.netState = netState;
        this.preview = preview;
        this.printDeviceStatus = printDeviceStatus;
        this.printParameter = printParameter;
        this.progress = progress;
    }

    /**
     * Subclasses store the model in mVm and trigger a rebind, so the getter below reads the last
     * value set.
     */
    public abstract void setVm(@Nullable NfcPrintPreviewViewModel Vm);
    @Nullable
    public NfcPrintPreviewViewModel getVm() {
        return mVm;
    }

    /**
     * Same contract as setVm, for mAdapter.
     */
    public abstract void setAdapter(@Nullable NfcPrintPreviewListAdapter Adapter);
    @Nullable
    public NfcPrintPreviewListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Uses the app's default DataBindingComponent. Passing attachToRoot as true adds the inflated
     * layout to root.
     */
    @NonNull
    public static ActivityNfcPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit component. Both inflate paths load
     * R.layout.activity_nfc_print_preview and return its binding.
     */
    @NonNull
    @Deprecated
    public static ActivityNfcPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNfcPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_nfc_print_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNfcPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent: null and false are passed, so the caller must attach the root
     * view itself.
     */
    @NonNull
    @Deprecated
    public static ActivityNfcPrintPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNfcPrintPreviewBinding>inflateInternal(inflater, R.layout.activity_nfc_print_preview, null, false, component);
    }
    /**
     * Binds a view that has already been inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityNfcPrintPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNfcPrintPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The parent looks up the binding for the given layout id; the cast relies on the view
        // having come from activity_nfc_print_preview.
        return (ActivityNfcPrintPreviewBinding)bind(component, view, R.layout.activity_nfc_print_preview);
    }
}
