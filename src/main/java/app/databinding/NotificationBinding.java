/*
 * Abstract binding base for a notification screen with a message list and an enable switch; it
 * holds a list adapter as callbacks and a view model, which implementations set through the two
 * abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.notification.MessageListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageListViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class NotificationBinding extends ViewDataBinding  {

    // views
    public final RecyclerView messageList;
    public final SwitchMaterial enableSwitch;
    // variables
    public MessageListAdapter mNotificationCallbacks;
    public MessageListViewModel mViewModel;

    public NotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , RecyclerView messageList
        , SwitchMaterial enableSwitch
    ) {
        // Reserves four observed-field slots for the implementation's registrations.
        super(bindingComponent, root, 4);
        this.messageList = messageList;
        this.enableSwitch = enableSwitch;
    }
    public abstract void setNotificationCallbacks(MessageListAdapter notificationCallbacks);
    public abstract void setViewModel(MessageListViewModel viewModel);

}
