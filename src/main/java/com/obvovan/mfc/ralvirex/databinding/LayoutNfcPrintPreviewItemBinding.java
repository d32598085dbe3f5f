/*
 * Declares the typed view handles and the bindable variables for one NFC print preview row: a
 * thumbnail, two counter text views, and edit and delete buttons inside a ConstraintLayout.
 * Callers get an instance through inflate or bind, then pass in an item, a size flag and a select
 * callback through the abstract setters. A subclass supplies the setter bodies and pushes the
 * values into the views. Each getter returns whatever its setter last stored.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The class is abstract so that the layout's concrete binding can supply the setter bodies, while
 * the view fields stay final and are fixed at construction.
 */
public abstract class LayoutNfcPrintPreviewItemBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton deleteButton;

    @NonNull
    public final FloatingActionButton editButton;

    @NonNull
    public final ConstraintLayout previewItem;

    @NonNull
    public final AppCompatTextView textView42;

    @NonNull
    public final AppCompatTextView textView43;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * Backing fields for the four bindable variables. The abstract setters assign them and the
     * getters read them back, so each getter returns null until its setter has run.
     */
    @Bindable
    protected PrintPreviewItem mItem;

    @Bindable
    protected Boolean mLarge;

    @Bindable
    protected NfcPrintPreviewListAdapter.SelectCallback mCallback;

    @Bindable
    protected Boolean mHasEditButton;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for this binding.
     * The view arguments arrive in an order that the subclass chooses from the inflated layout.
     */
    protected LayoutNfcPrintPreviewItemBinding(Object _bindingComponent,
            View _root, int _localFieldCount, FloatingActionButton deleteButton,
            FloatingActionButton editButton, ConstraintLayout previewItem,
            AppCompatTextView textView42, AppCompatTextView textView43,
            AppCompatImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.previewItem = previewItem;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.thumbnail = thumbnail;
    }

    public abstract void setItem(@Nullable PrintPreviewItem item);

    @Nullable
    public PrintPreviewItem getItem() {
        return mItem;
    }

    public abstract void setLarge(@Nullable Boolean large);

    @Nullable
    public Boolean getLarge() {
        return mLarge;
    }

    public abstract void setCallback(@Nullable NfcPrintPreviewListAdapter.SelectCallback callback);

    @Nullable
    public NfcPrintPreviewListAdapter.SelectCallback getCallback() {
        return mCallback;
    }

    public abstract void setHasEditButton(@Nullable Boolean hasEditButton);

    @Nullable
    public Boolean getHasEditButton() {
        return mHasEditButton;
    }

    /**
     * Uses the default binding component. With attachToRoot true the new row is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit binding component. The non-deprecated ones forward
     * the default component to them.
     */
    @Deprecated
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutNfcPrintPreviewItemBinding>inflateInternal(inflater, R.layout.layout_nfc_print_preview_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row is not attached and gets no parent layout parameters.
     */
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutNfcPrintPreviewItemBinding>inflateInternal(inflater, R.layout.layout_nfc_print_preview_item, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from layout_nfc_print_preview_item instead of
     * inflating a new one.
     */
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutNfcPrintPreviewItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutNfcPrintPreviewItemBinding)bind(component, view, R.layout.layout_nfc_print_preview_item);
    }
}
