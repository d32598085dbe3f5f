/*
 * Declares the typed view references and the view-model slot for the firmware check result layout,
 * while the subclass supplies setVm and the binding logic. The static bind and inflate methods go
 * through the data binding library with layout_check_fw_result, so they return the binding created
 * for that layout. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LayoutCheckFwResultBinding extends ViewDataBinding
{
    public final AppCompatImageView appCompatImageView;
    public final AppCompatImageView appCompatImageView2;
    public final AppCompatImageView appCompatImageView3;
    public final AppCompatTextView appCompatTextView;
    public final AppCompatTextView appCompatTextView2;
    public final MaterialButton buttonComplete;
    public final ConstraintLayout layoutCheckFwResult;
    public final LinearLayoutCompat linearLayoutCompat3;
    public final AppCompatTextView textView11;
    public final AppCompatTextView textView6;
    
    /**
     * Marked bindable so that notifyPropertyChanged on its id reaches observers of this binding;
     * the subclass's setVm assigns it.
     */
    @Bindable
    protected DeviceSelectionCheckFWViewModel mVm;
    
    /**
     * All view fields are final and fixed for the life of the binding; the constructor stores each
     * argument as given and does not check for null.
     */
    protected LayoutCheckFwResultBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatImageView appCompatImageView, final AppCompatImageView appCompatImageView2, final AppCompatImageView appCompatImageView3, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final MaterialButton buttonComplete, final ConstraintLayout layoutCheckFwResult, final LinearLayoutCompat linearLayoutCompat3, final AppCompatTextView textView11, final AppCompatTextView textView6) {
        super(bindingComponent, view, localFieldCount);
        this.appCompatImageView = appCompatImageView;
        this.appCompatImageView2 = appCompatImageView2;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextView2 = appCompatTextView2;
        this.buttonComplete = buttonComplete;
        this.layoutCheckFwResult = layoutCheckFwResult;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.textView11 = textView11;
        this.textView6 = textView6;
    }
    
    /**
     * The view is expected to be the root of layout_check_fw_result, because that layout id is
     * what the library binds against.
     */
    public static LayoutCheckFwResultBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutCheckFwResultBinding bind(final View view, final Object component) {
        return (LayoutCheckFwResultBinding)bind(component, view, R.layout.layout_check_fw_result);
    }
    
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    public static LayoutCheckFwResultBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * When attachToRoot is true, the inflated root is attached to viewGroup.
     */
    public static LayoutCheckFwResultBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static LayoutCheckFwResultBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final Object component) {
        // With a null viewGroup, as in the two-argument overload, the root is inflated without
        // parent layout params.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_check_fw_result, viewGroup, attachToRoot, component);
    }
    
    @Deprecated
    public static LayoutCheckFwResultBinding inflate(final LayoutInflater layoutInflater, final Object component) {
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_check_fw_result, null, false, component);
    }
    
    /**
     * Returns the last model passed to setVm, or null before one is set.
     */
    public DeviceSelectionCheckFWViewModel getVm() {
        return this.mVm;
    }
    
    /**
     * The implementation stores the model, marks bit 0x8 dirty, notifies id 45 and requests a
     * rebind.
     */
    public abstract void setVm(final DeviceSelectionCheckFWViewModel p0);
}
