/*
 * Defines the typed binding for the layout_item_message item. It exposes four views, the body,
 * date and title text views and an unread image view, and three bindable variables: a notification
 * Message, a String model and a SelectCallback. Like the other item bindings, the static inflate
 * and bind methods pass R.layout.layout_item_message to the ViewDataBinding helpers and cast the
 * result. The abstract setters leave it to a concrete subclass to store each value and refresh the
 * views.
 */
package com.obvovan.mfc.ralvirex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.R;

public abstract class LayoutItemMessageBinding extends ViewDataBinding {
    /**
     * These views are handed in by the subclass constructor and are final, so they stay the same
     * for the life of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageBody;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView unread;
    /**
     * The last values given to the setters are stored here, and the getters return them unchanged,
     * including null.
     */
    @Bindable
    protected com.obvovan.mfc.ralvirex.model.notification.Message mItem;
    @Bindable
    protected java.lang.String mModel;
    @Bindable
    protected com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback mClick;

    /**
     * The view arguments are stored in the order body, date, title and unread. A subclass must
     * pass them in that order, because all three text views have the same type and a mix-up would
     * not be caught.
     */
    protected LayoutItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView messageBody
        , androidx.appcompat.widget.AppCompatTextView messageDate
        , androidx.appcompat.widget.AppCompatTextView messageTitle
        , androidx.appcompat.widget.AppCompatImageView unread
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageBody = messageBody;
        this.messageDate = messageDate;
        this.messageTitle = messageTitle;
        this.unread = unread;
    }
    /**
     * Implementations are expected to store the item in mItem, just as setModel and setClick are
     * expected to fill mModel and mClick.
     */
    public abstract void setItem(@Nullable com.obvovan.mfc.ralvirex.model.notification.Message Item);
    @Nullable
    public com.obvovan.mfc.ralvirex.model.notification.Message getItem() {
        return mItem;
    }

    public abstract void setModel(@Nullable java.lang.String Model);
    @Nullable
    public java.lang.String getModel() {
        return mModel;
    }

    public abstract void setClick(@Nullable com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback Click);
    @Nullable
    public com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback getClick() {
        return mClick;
    }

    /**
     * Inflation uses the default component and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemMessageBinding>inflateInternal(inflater, R.layout.layout_item_message, root, attachToRoot, component);
    }
    /**
     * This overload inflates with no parent and without attaching.
     */
    @NonNull
    public static LayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutItemMessageBinding>inflateInternal(inflater, R.layout.layout_item_message, null, false, component);
    }
    /**
     * Wraps a view inflated from layout_item_message. The cast in the overload below fails if the
     * view holds a binding of another type.
     */
    @NonNull
    public static LayoutItemMessageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutItemMessageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (LayoutItemMessageBinding)bind(component, view, R.layout.layout_item_message);
    }
}
