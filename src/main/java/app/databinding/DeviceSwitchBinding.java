/*
 * Abstract binding that holds a view model variable and a listener variable, plus four views: a
 * title, an action button, a list and a refresh layout. Subclasses implement the two setters. The
 * 4 passed to the superclass reserves four observable slots for subclasses to register in.
 */
package app.databinding;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSwitchViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSwitchBinding extends ViewDataBinding {

    // variables
    public DeviceSwitchViewModel mViewModel;
    public com.obvovan.mfc.ralvirex.view.device.DeviceSwitchItemBinder mListener;
    // views
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public DeviceSwitchBinding(DataBindingComponent bindingComponent, android.view.View root
        , androidx.appcompat.widget.AppCompatTextView TitleText
        , androidx.appcompat.widget.AppCompatButton ActionButton
        , androidx.recyclerview.widget.RecyclerView DeviceList
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout RefreshLayout
        ) {
        super(bindingComponent, root, 4);
        // The constructor only stores the views; both variables stay null until something assigns
        // them.
        this.titleText = TitleText;
        this.actionButton = ActionButton;
        this.deviceList = DeviceList;
        this.refreshLayout = RefreshLayout;
    }

    public abstract void setListener(com.obvovan.mfc.ralvirex.view.device.DeviceSwitchItemBinder Listener);

    public abstract void setViewModel(DeviceSwitchViewModel ViewModel);
}
