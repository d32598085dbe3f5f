/*
 * Abstract binding for a scan preview settings row that holds a root layout, a preview layout, and
 * title, subtitle, footer and action texts. Subclasses implement setViewModel and setHandler to
 * fill mViewModel and mHandler for the layout's expressions.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsActivity;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewSettingsAdapter.ScanPreviewSettingsListener;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettings;

public abstract class ScanPreviewSettingsItemBinding extends ViewDataBinding {

    public ScanPreviewSettings mViewModel;
    public ScanPreviewSettingsListener mHandler;

    public ScanPreviewSettingsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout previewLayout, AppCompatTextView footerText, AppCompatTextView actionText) {
        // The 0 passed on is the number of local observable fields, so this base tracks no
        // observable fields of its own.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.previewLayout = previewLayout;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(ScanPreviewSettings viewModel);

    /**
     * Takes a ScanPreviewSettingsActivity, while mHandler is typed as ScanPreviewSettingsListener.
     */
    public abstract void setHandler(ScanPreviewSettingsActivity handler);

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout previewLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView actionText;
}
