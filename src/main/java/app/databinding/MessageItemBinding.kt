/*
 * Binds one message row. Each setter stores its variable, sets a bit in mDirtyFlags and asks for a
 * rebind, and executeBindings later reads and clears those bits so that only the affected views
 * are refreshed. The message text and suffix go into messageView, and the date, title and read
 * state go into timeView, titleView and unreadIcon. A click on the row goes through mCallback1 to
 * _internalCallbackOnClick, which hands the current message to the listener.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener
import app.helpers.MultiDispatcher
import com.obvovan.mfc.ralvirex.model.notification.FlexibleZonedDateTime
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.view.notification.MessageListFragment
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Views come from fixed slots of the mapped binding array: slot 0 is the root frame and slot 1 is
 * the row container, so the layout must keep this order.
 */
class MessageItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : MessageItemBindingBase(
    bindingComponent,
    root,
    bindings[5] as AppCompatTextView,
    bindings[4] as AppCompatTextView,
    bindings[3] as AppCompatTextView,
    bindings[2] as AppCompatImageView
), OnClickListener.Listener {

    /* flag mapping
        flag 0 (0x1L): suffix
        flag 1 (0x2L): message
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): message.isRead false
        flag 5 (0x20L): message.isRead true
    flag mapping end*/
    var mDirtyFlags = -1L
    val messageListItem: ConstraintLayout
    /**
     * It is built once with id 1 and reused; the click handler below never reads that id.
     */
    val mCallback1: OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null))

    init {
        (bindings[0] as FrameLayout).setTag(null)
        messageListItem = bindings[1] as ConstraintLayout
        messageListItem.setTag(null)
        messageView.setTag(null)
        timeView.setTag(null)
        titleView.setTag(null)
        unreadIcon.setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = OnClickListener(this, 1)
        // This sets only the 0x8 bit, which every mask in executeBindings includes, so the first
        // pass binds all views even before any variable is set.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setSuffix(suffix: String?) {
        this.mSuffix = suffix
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // The ids passed here (26, 22, 6) are the ones setVariable dispatches on, so both paths
        // reach the same setter.
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setMessage(message: Message?) {
        this.mMessage = message
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    override fun setListener(listener: MessageListFragment?) {
        this.mListener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * It returns false for every change, so only the setters and invalidateAll can mark this
     * binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Flags are copied and cleared in one locked step, so a setter that runs during binding
        // sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val suffix = mSuffix
        val message = mMessage
        var isReadMessage = false
        var messageMessage: String? = null
        var messageTitle: String? = null
        var messageDate: FlexibleZonedDateTime? = null
        var concatStringsMessageMessageMSuffix: String? = null
        var isReadMessageIsReadMessageVISIBLEVGONE = View.VISIBLE

        // 0xb covers suffix, message and full rebind; a suffix-only change skips the date, title
        // and read reads but still rebuilds the message text.
        if ((dirtyFlags and 0xbL) != 0L) {
            // 0xa covers message and full rebind; with a null message isReadMessage stays false
            // and the unread icon stays visible.
            if ((dirtyFlags and 0xaL) != 0L) {
                if (message != null) {
                    // read message.date
                    messageDate = message.date
                    // read message.isRead
                    isReadMessage = message.read
                    // read message.title
                    messageTitle = message.title
                }
                if ((dirtyFlags and 0xaL) != 0L) {
                    if (isReadMessage) {
                        dirtyFlags = dirtyFlags or 0x20L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                }
                // read isRead ? View.GONE : View.VISIBLE
                if (isReadMessage) {
                    isReadMessageIsReadMessageVISIBLEVGONE = View.GONE
                }
            }

            // message.message is read outside the 0xa block because a suffix-only change still
            // needs the current text.
            if (message != null) {
                // read message.message
                messageMessage = message.message
            }
            // The message text gets a trailing space before the suffix is joined; a null message
            // gives just " " here.
            concatStringsMessageMessageMSuffix = MultiDispatcher.concatStrings(messageMessage.orEmpty() + " ", suffix)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            this.messageListItem.setOnClickListener(mCallback1)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, concatStringsMessageMessageMSuffix)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            val timeView = this.timeView
            if (messageDate == null) {
                timeView.text = ""
            } else {
                // "Today" is judged in the device's default zone: both the stored instant and the
                // current date are converted to it before comparing.
                val date = messageDate.toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime().toLocalDate()
                // today's messages show only the time, older ones only the date
                val text: String = if (LocalDate.now(ZoneId.systemDefault()) == date) {
                    // For example, a message from earlier today at 09:05:03 local time shows
                    // 09:05:03.
                    messageDate.toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault()).toLocalTime()
                        .format(DateTimeFormatter.ofPattern("HH:mm:ss"))
                } else {
                    messageDate.toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }
                timeView.text = text
            }
            TextViewBindingAdapter.setText(this.titleView, messageTitle)
            // Read messages hide the icon with GONE, so it takes no space.
            this.unreadIcon.visibility = isReadMessageIsReadMessageVISIBLEVGONE
        }
    }

    /**
     * Listener and message are read into locals once, so a concurrent setter cannot swap either
     * between the null check and the call.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        // listener
        val listener = mListener
        // message
        val message = mMessage

        // With no listener the click is dropped; a null message is passed on as is.
        if (listener != null) {
            listener.onMessageSelected(message)
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 26) {
            setSuffix(variable as String?)
            return true
        }
        if (variableId == 22) {
            setMessage(variable as Message?)
            return true
        }
        if (variableId == 6) {
            setListener(variable as MessageListFragment?)
            return true
        }
        return false
    }
}
