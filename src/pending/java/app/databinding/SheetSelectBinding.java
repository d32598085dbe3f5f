/*
 * Declares the abstract binding for a sheet-select row: it holds three views and declares three
 * bindable variables, with the setters left to subclasses.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetAdapter;
import com.obvovan.mfc.ralvirex.view.print.PrintExcelSheetSelectActivity;
import app.rasterizer.office.ExcelSheetInfo;

public abstract class SheetSelectBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView label;
    public final AppCompatImageView icon;

    /**
     * These fields are declared here but never written in this class, so they stay null until
     * something else assigns them.
     */
    public PrintExcelSheetAdapter.SheetSelectListener listener;

    public Integer select;

    public ExcelSheetInfo sheet;

    /**
     * The activity setter takes the activity type, while the matching field holds the adapter's
     * listener type.
     */
    public abstract void setActivity(PrintExcelSheetSelectActivity printExcelSheetSelectActivity);

    public abstract void setSelectedIndex(Integer selectedIndex);

    public abstract void setSheet(ExcelSheetInfo excelSheetInfo);

    /**
     * rootView is handed to the superclass. root is a separate ConstraintLayout stored in the
     * field of that name. The count 0 gives this base no local fields.
     */
    public SheetSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, ConstraintLayout root, TextView label, AppCompatImageView icon) {
        // The views are stored after the super call and are final, so they are fixed for the
        // binding's lifetime.
        super(bindingComponent, rootView, 0);
        this.root = root;
        this.label = label;
        this.icon = icon;
    }
}
