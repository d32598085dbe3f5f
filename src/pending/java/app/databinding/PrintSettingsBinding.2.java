package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.print.PrintSettingsAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel;

/**
 * Base for the print settings screen, holding the list view and the text shown when the list is
 * empty. Subclasses fill in the two setters.
 */
public abstract class PrintSettingsBinding extends ViewDataBinding {

    // variables
    public PrintSettingsViewModel viewModel;
    public PrintSettingsAdapter printPresenter;

    // views
    public final AppCompatTextView emptyView;
    public final RecyclerView listView;

    public PrintSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatTextView emptyView
        , RecyclerView listView
        ) {
        // The third argument is the local field count, as in BaseBinding. Subclasses route ids 0
        // and 1 through j.
        super(bindingComponent, root, 2);
        this.emptyView = emptyView;
        this.listView = listView;
    }

    public abstract void setPrintPresenter(PrintSettingsAdapter printPresenter);
    public abstract void setViewModel(PrintSettingsViewModel viewModel);

}
