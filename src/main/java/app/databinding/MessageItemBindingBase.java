/*
 * Holds the four views of a message list item, which a subclass constructor passes in and which
 * stay fixed for the binding's life. It also declares abstract setters for its three variables, so
 * a subclass must supply all binding logic that reads them.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.model.notification.Message;
import com.obvovan.mfc.ralvirex.view.notification.MessageListFragment;

/**
 * Base of the message list item binding (layout_item_message), written from MessageItemBinding:
 * its four views and the three variables it binds (suffix, message, listener).
 */
public abstract class MessageItemBindingBase extends ViewDataBinding {

    // views
    public final AppCompatTextView messageView;
    public final AppCompatTextView timeView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView unreadIcon;
    // variables
    protected String mSuffix;
    /**
     * Nothing in this class writes the variable fields, so they stay null until a subclass setter
     * fills them.
     */
    protected Message mMessage;
    protected MessageListFragment mListener;

    public MessageItemBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatTextView messageView
        , AppCompatTextView timeView
        , AppCompatTextView titleView
        , AppCompatImageView unreadIcon
    ) {
        // Zero local fields means this base registers no observable fields or LiveData for change
        // callbacks.
        super(bindingComponent, root, 0);
        this.messageView = messageView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.unreadIcon = unreadIcon;
    }

    public abstract void setSuffix(String suffix);

    public abstract void setMessage(Message message);

    public abstract void setListener(MessageListFragment listener);
}
