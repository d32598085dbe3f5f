/*
 * Abstract base for the device search binding. It holds the two binding variables and the views
 * that the subclass constructor hands in, and it declares the setters that subclasses implement.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvovan.mfc.ralvirex.view.device.DeviceItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class DeviceSearchBindingBase extends ViewDataBinding {
    /**
     * DeviceSearchBinding.executeBindings() reads this field. Assign it through setViewModel(),
     * because writing the field directly sets no dirty bit and starts no pass.
     */
    public DeviceSearchViewModel viewModel;
    /**
     * DeviceSearchBinding passes this to deviceList.setAdapter(); set it through
     * setDeviceAdapter() for the same reason.
     */
    public DeviceItemBinder deviceAdapter;
    public final AppCompatTextView emptyText;
    /**
     * In DeviceSearchBinding this comes from the layout's refresh button id; secondaryButton comes
     * from the skip button id, and cancelButton from the cancel button id.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton cancelButton;
    public final ProgressBar progressBar;
    public final RecyclerView deviceList;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout pullRefreshLayout;

    public DeviceSearchBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView emptyText,
            MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton cancelButton,
            ProgressBar progressBar, RecyclerView deviceList, SwipeRefreshLayout refreshLayout,
            SwipeRefreshLayout pullRefreshLayout) {
        // The 5 matches the five observable slots, 0 to 4, that DeviceSearchBinding.onFieldChange() handles.
        super(bindingComponent, root, 5);
        this.emptyText = emptyText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
        this.deviceList = deviceList;
        this.refreshLayout = refreshLayout;
        this.pullRefreshLayout = pullRefreshLayout;
    }

    public abstract void setDeviceAdapter(DeviceItemBinder deviceAdapter);

    public abstract void setViewModel(DeviceSearchViewModel viewModel);
}
