package com.obvovan.mfc.ralvirex.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives row clicks through a callback.OnClickListener created with source id 1. That is the
 * only id, so sourceId is not checked.
 */
public class LayoutItemMessageBindingImpl extends LayoutItemMessageBinding implements com.obvovan.mfc.ralvirex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public LayoutItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 6 tagged views: [0] FrameLayout root, [1] ConstraintLayout row, [2]
        // unread marker, [3] title, [4] date, [5] body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.messageBody.setTag(null);
        this.messageDate.setTag(null);
        this.messageTitle.setTag(null);
        this.unread.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.obvovan.mfc.ralvirex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is rebind all. It is part of masks 0xb and 0xa, so every section of
                // executeBindings runs.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // The ids are 24 for model, 20 for item and 5 for click. Any other id returns false.
        if (24 == variableId) {
            setModel((java.lang.String) variable);
        }
        else if (20 == variableId) {
            setItem((com.obvovan.mfc.ralvirex.model.notification.Message) variable);
        }
        else if (5 == variableId) {
            setClick((com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable java.lang.String Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.obvovan.mfc.ralvirex.model.notification.Message Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 is in none of the masks tested in executeBindings. A new callback is used
            // because the click handler reads mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String model = mModel;
        com.obvovan.mfc.ralvirex.model.notification.Message item = mItem;
        java.lang.String messageBodyMessage = null;
        java.util.Date itemDate = null;
        java.lang.String itemTitle = null;
        int unreadReadViewGONEUnreadViewVISIBLE = 0;
        com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback click = mClick;
        boolean itemRead = false;
        java.lang.String messageBodyMessageJavaLangStringModel = null;

        // Mask 0xb covers model, item and rebind all, because the body text depends on both item
        // and model.
        if ((dirtyFlags & 0xbL) != 0) {
                // Concatenation writes a null part as the text "null". For example, message "Done"
                // with model null gives "Done null".
                if (item != null) {
                    // read item.message
                    messageBodyMessage = item.getMessage();
                }


                    // read (item.message) + (" ") + (model)
                    messageBodyMessageJavaLangStringModel = (messageBodyMessage) + (" ");
                    // read ((item.message) + (" ")) + (model)
                    messageBodyMessageJavaLangStringModel = messageBodyMessageJavaLangStringModel + (model);
            // Mask 0xa covers item and rebind all. The date, title and read state depend only on
            // item.
            if ((dirtyFlags & 0xaL) != 0) {
                // A null item leaves itemRead false, so the unread marker stays VISIBLE while the
                // date and title are cleared.
                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.read
                    itemRead = item.getRead();
                    // read item.title
                    itemTitle = item.getTitle();
                }
                // Records on the local copy which value item.read had. mDirtyFlags was already
                // zeroed above and is not touched here.
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemRead) {
                            dirtyFlags |= 0x20L;
                        }
                        else {
                            dirtyFlags |= 0x10L;
                        }
                }


                // read item.read ? View.GONE : View.VISIBLE
                unreadReadViewGONEUnreadViewVISIBLE = ((itemRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The row's listener is set only on a full rebind and then stays attached across item
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, messageBodyMessageJavaLangStringModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The date goes through the app's own TextViewBindingAdapter.setMessageDate, not the
            // androidx setText.
            com.obvovan.mfc.ralvirex.view.binding.TextViewBindingAdapter.setMessageDate(this.messageDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, itemTitle);
            // GONE removes a read message's marker from layout entirely, rather than leaving an
            // invisible gap.
            this.unread.setVisibility(unreadReadViewGONEUnreadViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter.SelectCallback click = mClick;
        // item
        com.obvovan.mfc.ralvirex.model.notification.Message item = mItem;



        // mClick and mItem are copied to locals first, so the null check and the call see the same
        // callback. With no callback the click is ignored, and a null item is still passed on.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.selected(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): item
        flag 2 (0x4L): click
        flag 3 (0x8L): rebind all
        flag 4 (0x10L): item.read is false
        flag 5 (0x20L): item.read is true
    flag mapping end*/
}
