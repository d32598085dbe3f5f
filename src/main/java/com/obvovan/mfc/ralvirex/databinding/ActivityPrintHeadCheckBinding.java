/*
 * Defines the typed binding for the activity_print_head_check layout. It exposes that layout's two
 * buttons as final fields and holds one bindable view model. The view model's setter is abstract
 * and is implemented by ActivityPrintHeadCheckBindingImpl. The static inflate and bind methods
 * pass the layout id to the ViewDataBinding helpers. The overloads that take no component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.PrintHeadCheckViewModel;

public abstract class ActivityPrintHeadCheckBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected PrintHeadCheckViewModel mVm;

    protected ActivityPrintHeadCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton headCheckMoveToCleaning, AppCompatButton headCheckStart
    ) {
        // The local field count tells the base class how many observable slots to track. The Impl
        // passes 2, one for each LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.headCheckMoveToCleaning = headCheckMoveToCleaning;
        this.headCheckStart = headCheckStart;
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton headCheckMoveToCleaning;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton headCheckStart;
    // variable getters
    @Nullable
    public PrintHeadCheckViewModel getVm() {
        return mVm;
    }
    // setters abstract
    public abstract void setVm(@Nullable PrintHeadCheckViewModel Vm);

    public static ActivityPrintHeadCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintHeadCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityPrintHeadCheckBinding>inflateInternal(inflater, R.layout.activity_print_head_check, root, attachToRoot, component);
    }
    public static ActivityPrintHeadCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintHeadCheckBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root has no parent until
        // the caller adds it, for example through setContentView.
        return ViewDataBinding.<ActivityPrintHeadCheckBinding>inflateInternal(inflater, R.layout.activity_print_head_check, null, false, component);
    }
    public static ActivityPrintHeadCheckBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrintHeadCheckBinding bind(View view, Object component) {
        return (ActivityPrintHeadCheckBinding)bind(component, view, R.layout.activity_print_head_check);
    }
}
