/*
 * Abstract data-binding holder for a setup screen where the user picks a model. It keeps a title,
 * a content container, a list, a text input field and a divider. Subclasses must implement setters
 * for a SelectSetupModelViewModel and for a listener typed as SelectSetupModelAdapter.
 */
package app.databinding;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SelectSetupModelViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectSetupModelBinding extends ViewDataBinding {

    // variables
    public SelectSetupModelViewModel mViewModel;
    /**
     * The listener variable is typed as the list's adapter class.
     */
    public com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelAdapter mListener;
    // views
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView modelList;
    public final com.google.android.material.textfield.TextInputEditText inputField;
    public final android.view.View divider;

    /**
     * The five view arguments map by position to titleText, contentLayout, modelList, inputField
     * and divider.
     */
    public SelectSetupModelBinding(DataBindingComponent bindingComponent, android.view.View root
        , androidx.appcompat.widget.AppCompatTextView TitleText
        , androidx.constraintlayout.widget.ConstraintLayout ContentLayout
        , androidx.recyclerview.widget.RecyclerView ModelList
        , com.google.android.material.textfield.TextInputEditText InputField
        , android.view.View Divider
        ) {
        // Reserves 3 local observable field slots for the subclass's change tracking.
        super(bindingComponent, root, 3);
        this.titleText = TitleText;
        this.contentLayout = ContentLayout;
        this.modelList = ModelList;
        this.inputField = InputField;
        this.divider = Divider;
    }

    /**
     * Subclasses decide how the adapter listener is stored and applied.
     */
    public abstract void setListener(com.obvovan.mfc.ralvirex.view.setup.SelectSetupModelAdapter listener);

    public abstract void setViewModel(SelectSetupModelViewModel viewModel);
}
