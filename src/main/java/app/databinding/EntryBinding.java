/*
 * Declares the data-binding base for an entry form bound to an EntryViewModel through the abstract
 * setViewModel. The form has a root and a footer ConstraintLayout, a submit button, five check
 * boxes, seven text views and a button row. The constructor stores each view it is handed and
 * reserves thirteen observable local-field slots. The implementing class registers its sources in
 * those slots and writes their values into these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class EntryBinding extends ViewDataBinding {

    public final MaterialCheckBox autoConnectCheckBox;
    public final LinearLayoutCompat buttonRow;
    public final MaterialCheckBox secureCheckBox;
    public final MaterialCheckBox hiddenCheckBox;
    public final ConstraintLayout footerLayout;
    public final AppCompatTextView hintText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView labelText1;
    public final AppCompatTextView labelText2;
    public final AppCompatTextView labelText3;
    public final AppCompatButton submitButton;
    public final MaterialCheckBox rememberCheckBox;
    public final AppCompatTextView messageText;
    public final ConstraintLayout rootLayout;
    public final MaterialCheckBox showPasswordCheckBox;
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public EntryViewModel viewModel;

    /**
     * Views arrive in a different order from the field declarations, and each is stored in the
     * field of the same name. A caller must therefore pass them in exactly this parameter order:
     * swapping two views of the same type would compile but bind the wrong widget.
     */
    public EntryBinding(DataBindingComponent bindingComponent, View root,
                            ConstraintLayout rootLayout,
                            AppCompatButton submitButton,
                            MaterialCheckBox rememberCheckBox,
                            MaterialCheckBox showPasswordCheckBox,
                            MaterialCheckBox autoConnectCheckBox,
                            MaterialCheckBox hiddenCheckBox,
                            MaterialCheckBox secureCheckBox,
                            AppCompatTextView titleText,
                            AppCompatTextView subtitleText,
                            AppCompatTextView hintText,
                            ConstraintLayout footerLayout,
                            AppCompatTextView messageText,
                            LinearLayoutCompat buttonRow,
                            AppCompatTextView labelText1,
                            AppCompatTextView labelText2,
                            AppCompatTextView labelText3) {
        // Thirteen slots are reserved with ViewDataBinding for observed sources. A subclass may
        // register ids 0 to 12 only.
        super(bindingComponent, root, 13);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.autoConnectCheckBox = autoConnectCheckBox;
        this.hiddenCheckBox = hiddenCheckBox;
        this.secureCheckBox = secureCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
        this.buttonRow = buttonRow;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
    }

    public abstract void setViewModel(EntryViewModel model);
}
