/*
 * Declares the title and message text views of a copy screen, plus its callbacks and view model
 * fields, for a concrete subclass that supplies both TextViews and implements the two setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import com.obvovan.mfc.ralvirex.view.copy.CopyActivity;
import com.obvovan.mfc.ralvirex.view.copy.CopyItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyItem;

public abstract class CopyActivityBinding extends ViewDataBinding {

    public CopyItemBinder.CopyItemCallbacks callbacks;
    public CopyItem viewModel;

    public CopyActivityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView titleText
        , TextView messageText) {
        // The 1 reserves one observable slot in ViewDataBinding for the subclass to register into.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public final TextView titleText;
    public final TextView messageText;
    public abstract void setActivity(CopyActivity CopyActivity);
    public abstract void setViewModel(CopyItem ViewModel);

}
