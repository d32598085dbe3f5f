/*
 * Declares the page-range screen's views: previous and next buttons around a page list, and an
 * apply button. It also holds a view model and an adapter field, which subclasses set through the
 * abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class PrintPageRangeBindingBase extends ViewDataBinding {
    public PrintPageRangeViewModel viewModel;
    public PrintPageRangeAdapter printFragment;
    public final AppCompatImageButton prevButton;
    public final MaterialButton applyButton;
    public final AppCompatImageButton nextButton;

    public final RecyclerView pagesList;

    public PrintPageRangeBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatImageButton appCompatImageButton, MaterialButton materialButton, AppCompatImageButton appCompatImageButton2, RecyclerView recyclerView) {
        // Reserves three local field slots, numbered 0 to 2, for the observables a subclass
        // registers.
        super(bindingComponent, view, 3);
        this.prevButton = appCompatImageButton;
        this.applyButton = materialButton;
        this.nextButton = appCompatImageButton2;
        this.pagesList = recyclerView;
    }

    /**
     * Abstract, so each subclass decides how a new adapter is stored and whether it triggers a
     * rebind.
     */
    public abstract void setPrintFragment(PrintPageRangeAdapter printPageRangeAdapter);

    public abstract void setViewModel(PrintPageRangeViewModel printPageRangeViewModel);
}
