/*
 * Declares the view and variable holders for one scan preview list item: six views from
 * layout_scan_preview_item and six bindable values covering a large flag, an image, an index, a
 * count, a select callback and an edit-button flag. Getters read the protected fields directly,
 * while every setter is abstract, so a concrete subclass decides how a new value reaches the
 * views. The static inflate and bind helpers create or attach an instance; each overload without a
 * component argument passes DataBindingUtil's default component on to its deprecated counterpart.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutScanPreviewItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton deleteButton;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton editButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout previewItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView42;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView43;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    // variables
    @Bindable
    protected Boolean mLarge;
    @Bindable
    protected com.obvovan.mfc.ralvirex.model.scan.ScanImage mImage;
    @Bindable
    protected Integer mIndex;
    @Bindable
    protected Integer mCount;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback mCallback;
    @Bindable
    protected Boolean mHasEditButton;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the six views are stored in the order the
     * caller passes them, so that order must match the parameter list.
     */
    protected LayoutScanPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton deleteButton
        , com.google.android.material.floatingactionbutton.FloatingActionButton editButton
        , androidx.constraintlayout.widget.ConstraintLayout previewItem
        , androidx.appcompat.widget.AppCompatTextView textView42
        , androidx.appcompat.widget.AppCompatTextView textView43
        , androidx.appcompat.widget.AppCompatImageView thumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.previewItem = previewItem;
        this.textView42 = textView42;
        this.textView43 = textView43;
        this.thumbnail = thumbnail;
    }
    /**
     * Each setter is abstract, so how a value is stored and shown belongs to the concrete
     * subclass; the matching getter here only reads the field.
     */
    public abstract void setLarge(@Nullable Boolean Large);
    @Nullable
    public Boolean getLarge() {
        return mLarge;
    }
    public abstract void setImage(@Nullable com.obvovan.mfc.ralvirex.model.scan.ScanImage Image);
    @Nullable
    public com.obvovan.mfc.ralvirex.model.scan.ScanImage getImage() {
        return mImage;
    }
    public abstract void setIndex(@Nullable Integer Index);
    @Nullable
    public Integer getIndex() {
        return mIndex;
    }
    public abstract void setCount(@Nullable Integer Count);
    @Nullable
    public Integer getCount() {
        return mCount;
    }
    public abstract void setCallback(@Nullable com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback Callback);
    @Nullable
    public com.obvovan.mfc.ralvirex.view.scan.ScanPreviewListAdapter.SelectCallback getCallback() {
        return mCallback;
    }
    public abstract void setHasEditButton(@Nullable Boolean HasEditButton);
    @Nullable
    public Boolean getHasEditButton() {
        return mHasEditButton;
    }
    @NonNull
    public static LayoutScanPreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, LayoutInflater adds the inflated item to root at once; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutScanPreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutScanPreviewItemBinding>inflateInternal(inflater, R.layout.layout_scan_preview_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutScanPreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, since the overload it reaches passes null
        // and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutScanPreviewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutScanPreviewItemBinding>inflateInternal(inflater, R.layout.layout_scan_preview_item, null, false, component);
    }
    public static LayoutScanPreviewItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutScanPreviewItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on view being the root of layout_scan_preview_item, because the library
        // looks the binding up by that layout id.
        return (LayoutScanPreviewItemBinding)bind(component, view, R.layout.layout_scan_preview_item);
    }
}
