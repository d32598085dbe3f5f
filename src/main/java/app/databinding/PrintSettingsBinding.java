/*
 * Gives subclasses the device name text and settings list views, plus fields for the view model
 * and adapter that concrete bindings fill through the two abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.print.PrintSettingsAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel;

/**
 * Base for the print settings screen, holding the settings list and the printer's name. Subclasses fill in the two setters.
 */
public abstract class PrintSettingsBinding extends ViewDataBinding {

    // variables
    public PrintSettingsViewModel viewModel;
    public PrintSettingsAdapter printPresenter;

    // views
    public final AppCompatTextView deviceNameText;
    public final RecyclerView recyclerView;

    public PrintSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatTextView deviceNameText
        , RecyclerView recyclerView
        ) {
        // The count 2 is the number of local observable slots a subclass may register.
        super(bindingComponent, root, 2);
        this.deviceNameText = deviceNameText;
        this.recyclerView = recyclerView;
    }

    public abstract void setPrintPresenter(PrintSettingsAdapter printPresenter);
    public abstract void setViewModel(PrintSettingsViewModel viewModel);

}
