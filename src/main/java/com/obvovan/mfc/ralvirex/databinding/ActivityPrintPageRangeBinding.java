/*
 * Defines the typed binding for activity_print_page_range. It exposes five views: the select-all
 * and unselect-all image buttons, the range button, a guideline and the pagePreview RecyclerView.
 * It also holds two bindable variables, a PrintPageRangeViewModel and a PrintPageRangeAdapter.
 * Both setters are abstract; ActivityPrintPageRangeBindingImpl stores each value, marks its dirty
 * bit and schedules a rebind that sets the adapter on pagePreview. The inflate and bind factories
 * hand the layout id to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel;

public abstract class ActivityPrintPageRangeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PrintPageRangeViewModel mVm;
    /**
     * Kept separate from mVm so the adapter can be swapped without re-reading any view-model data;
     * the Impl tracks it with its own dirty bit.
     */
    @Bindable
    protected PrintPageRangeAdapter mAdapter;

    /**
     * The view arguments arrive already resolved from the layout and are assigned below in the
     * same order.
     */
    protected ActivityPrintPageRangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton buttonSelectAll, com.google.android.material.button.MaterialButton buttonSpecifyRange, androidx.appcompat.widget.AppCompatImageButton buttonUnselectAll, View guideline, androidx.recyclerview.widget.RecyclerView pagePreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSelectAll = buttonSelectAll;
        this.buttonSpecifyRange = buttonSpecifyRange;
        this.buttonUnselectAll = buttonUnselectAll;
        this.guideline = guideline;
        this.pagePreview = pagePreview;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton buttonSelectAll;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSpecifyRange;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton buttonUnselectAll;
    /**
     * Typed as a plain View, so only generic View calls are available on it.
     */
    @NonNull
    public final View guideline;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pagePreview;
    // variable getters
    @Nullable
    public PrintPageRangeViewModel getVm() {
        return mVm;
    }
    @Nullable
    public PrintPageRangeAdapter getAdapter() {
        return mAdapter;
    }
    // setters abstract
    public abstract void setVm(@Nullable PrintPageRangeViewModel Vm);
    /**
     * Setting the adapter only reattaches it to pagePreview; the page list from the view model is
     * delivered separately.
     */
    public abstract void setAdapter(@Nullable PrintPageRangeAdapter Adapter);

    public static ActivityPrintPageRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintPageRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityPrintPageRangeBinding>inflateInternal(inflater, R.layout.activity_print_page_range, root, attachToRoot, component);
    }
    public static ActivityPrintPageRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintPageRangeBinding inflate(LayoutInflater inflater, Object component) {
        // Same as the three-argument form with a null parent: the caller attaches the returned
        // root itself.
        return ViewDataBinding.<ActivityPrintPageRangeBinding>inflateInternal(inflater, R.layout.activity_print_page_range, null, false, component);
    }
    public static ActivityPrintPageRangeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintPageRangeBinding bind(View view, Object component) {
        return (ActivityPrintPageRangeBinding)bind(component, view, R.layout.activity_print_page_range);
    }
}
