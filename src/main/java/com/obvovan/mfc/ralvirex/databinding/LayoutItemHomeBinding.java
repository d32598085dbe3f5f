/*
 * Declares the binding for R.layout.layout_item_home. It holds imageView3, textView7 and the
 * bindable vm and callback fields, and leaves setVm and setCallback to the subclass. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.obvovan.mfc.ralvirex.view.home.HomeItemClickListener;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeItemViewModel;

public abstract class LayoutItemHomeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView7;
    @Bindable
    protected HomeItemViewModel mVm;
    @Bindable
    protected HomeItemClickListener mCallback;

    /**
     * The views arrive already mapped from the subclass, and _localFieldCount is the number of
     * observable fields it tracks.
     */
    protected LayoutItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    androidx.appcompat.widget.AppCompatImageView imageView3, androidx.appcompat.widget.AppCompatTextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView3 = imageView3;
        this.textView7 = textView7;
    }

    public abstract void setVm(@Nullable HomeItemViewModel vm);

    @Nullable
    public HomeItemViewModel getVm() {
        return mVm;
    }

    public abstract void setCallback(@Nullable HomeItemClickListener callback);

    @Nullable
    public HomeItemClickListener getCallback() {
        return mCallback;
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout parameters and the caller adds
     * the view itself, as with LayoutInflater.
     */
    @NonNull
    public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemHomeBinding>inflateInternal(inflater, R.layout.layout_item_home, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, the form to use when no container is at hand.
     */
    @NonNull
    public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutItemHomeBinding>inflateInternal(inflater, R.layout.layout_item_home, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_item_home instead of inflating a new one.
     */
    public static LayoutItemHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutItemHomeBinding)bind(component, view, R.layout.layout_item_home);
    }
}
