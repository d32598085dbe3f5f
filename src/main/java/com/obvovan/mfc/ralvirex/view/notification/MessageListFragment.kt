/*
 * Lists notification messages and handles selecting one. onCreateView binds the view model and a
 * MessageListAdapter that reports selections back to this fragment. When the push token is not
 * registered, it shows a prompt to enable notifications just once. A MODAL_WEB message opens
 * FullScreenMessageActivity with its id and the LIST origin. A banner or untyped message is sent
 * to analytics, added to NotificationController and removed from NotificationStore.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.databinding.NotificationBinding
import app.dialog.MessageDialogFragment
import app.logging2.SettingsListener
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.notification.DisplayType
import com.obvovan.mfc.ralvirex.model.notification.Message
import com.obvovan.mfc.ralvirex.model.notification.NotificationController
import com.obvovan.mfc.ralvirex.model.notification.NotifyFrom
import com.obvovan.mfc.ralvirex.model.notification.PushTokenProvider
import com.obvovan.mfc.ralvirex.view.BaseFragment
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class MessageListFragment : BaseFragment() ,
    MessageListAdapter.MessageSelectListener {

    private val viewModel: MessageListViewModel by viewModel()
    lateinit var binding: NotificationBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding =
            DataBindingUtil.inflate<NotificationBinding>(
                inflater, R.layout.fragment_message_list, container, false
            )
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(viewModel)

        // The adapter receives this fragment for both constructor parameters, and selections come
        // back through onMessageSelected.
        dataBinding.setNotificationCallbacks(MessageListAdapter(this, this))
        // Pending bindings run now, so the view returned below already shows its bound values.
        dataBinding.executePendingBindings()
        binding = dataBinding


        val koin = GlobalContext.get()
        //プッシュトークンが未登録　かつ　通知設定画面誘導ダイアログを未だ表示していない場合
        val registered: Boolean? = MutableLiveData(koin.get<PushTokenProvider>().isRegistered()).value
        // Both false and null count as unregistered. The prompt is shown until the stored flag is
        // true, and the flag is set right after showing it, so it appears once.
        if (registered != true &&
            koin.get<PreferenceStore>().getBoolean("notification.show_notification_setting_dialog", null) != true
        ) {
            // The dialog is tagged with MainActivity's notificationSettingTag, which lets that
            // activity tell its buttons apart. Under any other host the tag is null.
            MessageDialogFragment(
                null,
                R.string.show_setting_turn_on_notification,
                null,
                null,
                null,
                null,
                R.string.action_cancel,
                null,
                R.string.action_setting
            ).show(parentFragmentManager, (activity as? MainActivity)?.notificationSettingTag)

            //表示済みフラグの立て
            koin.get<PreferenceStore>().putBoolean("notification.show_notification_setting_dialog", true)
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.notification_title)
        // Tapping the switch opens MessageConfigActivity instead of changing anything here.
        binding.enableSwitch.setOnClickListener {
            startActivity(Intent(requireContext(), MessageConfigActivity::class.java))
        }
    }

    override fun onMessageSelected(message: Message) {
        when (message.display) {
            DisplayType.MODAL_WEB -> {
                // These extra keys and the LIST value are the ones
                // FullScreenMessageActivity.onCreate reads.
                startActivity(
                    Intent(requireContext(), FullScreenMessageActivity::class.java)
                        .putExtra("FullScreenMessageActivity.message", message.messageId)
                        .putExtra("FullScreenMessageActivity.open_from", NotifyFrom.LIST.value)
                )
            }
            // A message without a display type is handled as a banner.
            DisplayType.BANNER,
            null -> {
                val koin = GlobalContext.get()
                AppHelpers.sendMessageNotification(koin.get<SettingsListener>(), message, NotifyFrom.LIST)
                koin.get<NotificationController>().addMessage(message)
                // The message is removed from the store only after it has been sent and added to
                // the controller.
                koin.get<NotificationStore>().removeMessage(message.messageId)
            }
        }
    }
}
