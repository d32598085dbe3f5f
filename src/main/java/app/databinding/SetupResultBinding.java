/*
 * Abstract binding for a setup result screen that holds its text views, two material buttons, and
 * result, progress and error icons. A subclass implements setViewModel to fill mViewModel, which
 * the layout's expressions read.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.obvovan.mint.ResultIcon;
import com.google.android.material.button.MaterialButton;

public abstract class SetupResultBinding extends ViewDataBinding {

    public SetupResultViewModel mViewModel;

    public SetupResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleText, AppCompatTextView detailText, AppCompatTextView statusText, AppCompatTextView actionText, MaterialButton primaryButton, MaterialButton secondaryButton, ResultIcon resultIcon, ProgressResultIcon progressIcon, AppCompatTextView noteText, ResultIcon errorIcon, AppCompatTextView footerText) {
        // The 3 given to ViewDataBinding sets how many observable fields the binding can register
        // for change tracking. Each view reference is stored once here and is final.
        super(bindingComponent, root, 3);
        this.titleText = titleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.resultIcon = resultIcon;
        this.progressIcon = progressIcon;
        this.noteText = noteText;
        this.errorIcon = errorIcon;
        this.footerText = footerText;
    }

    public abstract void setViewModel(SetupResultViewModel viewModel);

    /**
     * The fields are declared in a different order from the constructor parameters, so each view
     * is matched by name in the assignments above.
     */
    public final AppCompatTextView actionText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView titleText;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ResultIcon resultIcon;
    public final ProgressResultIcon progressIcon;
    public final AppCompatTextView noteText;
    public final ResultIcon errorIcon;
    public final AppCompatTextView footerText;
    public final AppCompatTextView statusText;
}
