package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceAllSettingViewModel;

/**
 * Base for the device settings screen with a web view. The 3 passed to super matches the three
 * LiveData indices 0 to 2 that DeviceAllSettingBindingImpl handles in onFieldChange().
 */
public abstract class DeviceAllSettingBinding extends ViewDataBinding  {

    // views
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton settingsButton;
    public final ProgressBar progressBar;
    public final WebView webView;
    // variables
    public DeviceAllSettingViewModel mViewModel;

    public DeviceAllSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatImageButton backButton
        , AppCompatImageButton settingsButton
        , ProgressBar progressBar
        , WebView webView
    ) {
        super(bindingComponent, root, 3);
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }
    public abstract void setViewModel(DeviceAllSettingViewModel viewModel);

}
