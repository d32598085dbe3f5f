package com.obvovan.mfc.ralvirex.view.notification

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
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
) : BaseBindingAdapter(R.layout.layout_item_message) {

    override fun h(holder: RecyclerView.D_2, position: Int) {
        // The holder has to be a BindingViewHolder with a MessageItemBinding, or these casts
        // throw.
        val bh = holder as BaseBindingAdapter.BindingViewHolder
        (bh.binding as MessageItemBinding).apply {
            n(lifecycleOwner)
            r(items[position] as Message)
            // The device registry is fetched from Koin on every bind and searched by the message's
            // target serial.
            val target = findDeviceBySerial(
                GlobalContext.get().get<DeviceRegistry>(),
                (items[position] as Message).target
            )
            // A message with no matching registered device gets an empty string, never null.
            s(if (target != null) getModelName(target) else "")
            q(listener)
            e()
        }
    }

    interface MessageSelectListener {
        fun onMessageSelected(message: Message)
    }

}
