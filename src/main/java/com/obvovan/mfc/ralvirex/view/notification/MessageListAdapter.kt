/*
 * Shows each Message of the adapter's item list as a message-row layout. The fragment passed in
 * serves as the row's lifecycle owner and as its listener, and each row gets a model-name suffix
 * for the device the message targets.
 */
package com.obvovan.mfc.ralvirex.view.notification

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBindingBase
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.findDeviceBySerial
import com.obvovan.mfc.ralvirex.extension.getModelName
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.view.binding.BaseBindingAdapter
import org.koin.core.context.GlobalContext

/**
 * [RecyclerView.Adapter] that displays [Message] items
 */
class MessageListAdapter(
    val lifecycleOwner: MessageListFragment,
    val listener: MessageListFragment
) : BaseBindingAdapter<Message, MessageItemBindingBase>(R.layout.layout_item_message) {

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.apply {
            lifecycleOwner = this@MessageListAdapter.lifecycleOwner
            setMessage(items[position])
            // Looks up the message's target serial in the DeviceRegistry fetched from Koin's
            // global context. When no device matches, the row gets an empty suffix, so no model
            // name is shown.
            val target = findDeviceBySerial(
                GlobalContext.get().get<DeviceRegistry>(),
                items[position].target
            )
            setSuffix(if (target != null) target.getModelName() else "")
            setListener(listener)
            // Applies the bindings now instead of on the next frame, so a reused holder never
            // briefly shows the previous row's data.
            executePendingBindings()
        }
    }

    interface MessageSelectListener {
        fun onMessageSelected(message: Message)
    }

}
