/*
 * Abstract data binding for a copy screen layout, holding final references to eleven views and two
 * bindable variables: a view model and an item handler. A concrete subclass passes the views in
 * through the constructor and implements the two setters. The public variable fields can also be
 * assigned directly, which does not go through the setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.copy.CopyItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;

public abstract class CopyBinding extends ViewDataBinding {

    // variables
    public CopyViewModel viewModel;
    /**
     * Like viewModel above, it is public and non-final, so any caller can reassign either variable
     * without the abstract setters.
     */
    public CopyItemBinder copyHandler;

    // views
    public final MaterialButton abortButton;
    public final MaterialButton cancelButton;
    public final MaterialButton nextPageNoButton;
    public final AppCompatImageView imageView;
    public final ProgressButton progressButton;
    public final AppCompatImageView machineIcon;
    public final AppCompatImageView onlineIcon;
    public final ProgressBar progressBar;
    public final RecyclerView optionList;
    public final AppCompatTextView errorTitle;
    public final AppCompatTextView deviceName;

    public CopyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , MaterialButton abortButton
        , MaterialButton cancelButton
        , MaterialButton nextPageNoButton
        , AppCompatImageView imageView
        , ProgressButton progressButton
        , AppCompatImageView machineIcon
        , AppCompatImageView onlineIcon
        , ProgressBar progressBar
        , RecyclerView optionList
        , AppCompatTextView errorTitle
        , AppCompatTextView deviceName
        ) {
        // Declares 17 local fields, so implementations must handle ids 0–16 in onFieldChange. This count is
        // separate from the eleven views.
        super(bindingComponent, root, 17);
        // These are plain copies with no null checks, so a null view argument is stored as given.
        this.abortButton = abortButton;
        this.cancelButton = cancelButton;
        this.nextPageNoButton = nextPageNoButton;
        this.imageView = imageView;
        this.progressButton = progressButton;
        this.machineIcon = machineIcon;
        this.onlineIcon = onlineIcon;
        this.progressBar = progressBar;
        this.optionList = optionList;
        this.errorTitle = errorTitle;
        this.deviceName = deviceName;
    }

    /**
     * Each subclass decides how the new value is stored and when the layout rebinds.
     */
    public abstract void setCopyHandler(CopyItemBinder copyHandler);
    public abstract void setViewModel(CopyViewModel viewModel);

}
