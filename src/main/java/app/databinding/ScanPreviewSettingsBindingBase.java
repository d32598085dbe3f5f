/*
 * Abstract binding for a scan preview settings screen that holds a view model, an adapter variable
 * and one RecyclerView, with one observable slot reserved through the superclass constructor.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel;

public abstract class ScanPreviewSettingsBindingBase extends ViewDataBinding {
    /**
     * Both variables are null until they are assigned.
     */
    public ScanPreviewSettingsViewModel settingsViewModel;
    public ScanPreviewSettingsAdapter scanAdapter;
    public final RecyclerView previewList;

    public ScanPreviewSettingsBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView previewList) {
        super(bindingComponent, root, 1);
        this.previewList = previewList;
    }

    public abstract void setScanAdapter(ScanPreviewSettingsAdapter scanAdapter);

    public abstract void setViewModel(ScanPreviewSettingsViewModel settingsViewModel);
}
