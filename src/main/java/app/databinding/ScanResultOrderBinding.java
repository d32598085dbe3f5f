/*
 * Abstract binding base for one scan result row with title, subtitle and value text, an icon, a
 * badge and an action button. Its variables are three LiveData values for order type, visibility
 * and enablement, plus the row item and an item action listener. Subclasses store them through the
 * abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.view.scan.ScanBoxAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanBoxFragment;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultItem;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanResultOrderType;

public abstract class ScanResultOrderBinding extends ViewDataBinding {
    /**
     * These three are held as LiveData rather than plain values; setting one replaces the LiveData
     * itself, not its current value.
     */
    public androidx.lifecycle.LiveData<ScanResultOrderType> mOrderTypeData;

    public ScanBoxAdapter.ItemActionListener mResultAdapter;

    public androidx.lifecycle.LiveData<Boolean> mVisibleData;

    public ScanResultItem mViewModel;

    public androidx.lifecycle.LiveData<Boolean> mEnabledData;

    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageButton actionButton;
    public final AppCompatTextView valueText;
    public final AppCompatImageView badgeImage;

    public ScanResultOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView subtitleText, AppCompatImageButton actionButton, AppCompatTextView valueText, AppCompatImageView badgeImage) {
        // The base class reserves six slots for observables that a subclass registers.
        super(bindingComponent, root, 6);

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
    }

    public abstract void setFragment(ScanBoxFragment fragment);

    public abstract void setEnabled(androidx.lifecycle.LiveData<Boolean> enabledData);

    public abstract void setVisible(androidx.lifecycle.LiveData<Boolean> visibleData);

    public abstract void setOrderType(androidx.lifecycle.LiveData<ScanResultOrderType> orderTypeData);

    public abstract void setScanViewModel(ScanResultItem viewModel);
}
