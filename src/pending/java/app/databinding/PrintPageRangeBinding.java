/*
 * Declares the data-binding base for one page-range row: a toggle button, a label, a layout and an
 * icon. Abstract setters supply an activity, a start and an end page, and a PrintPageRangeItem.
 * The constructor stores the four views and reserves no observable slots, so new values reach the
 * row only when something calls its setters or sets its public fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeActivity;
import com.obvovan.mfc.ralvirex.view.print.PrintPageRangeAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPageRangeItem;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PrintPageRangeBinding extends ViewDataBinding {

    public final AppCompatToggleButton pageRangeToggle;
    public final AppCompatTextView pageRangeLabel;
    public final ConstraintLayout pageRangeLayout;
    public final AppCompatImageView pageRangeIcon;
    /**
     * Boxed types allow null as a value distinct from any page number.
     */
    public Integer startPage;
    public Integer endPage;
    public PrintPageRangeAdapter.PageClickListener pageRangeState;
    public PrintPageRangeItem viewModel;

    public PrintPageRangeBinding(DataBindingComponent bindingComponent, View root,
                                    AppCompatToggleButton pageRangeToggle,
                                    AppCompatTextView pageRangeLabel,
                                    ConstraintLayout pageRangeLayout,
                                    AppCompatImageView pageRangeIcon) {
        // Zero local fields, so this binding registers no LiveData or observable objects and never
        // gets field-change callbacks.
        super(bindingComponent, root, 0);
        this.pageRangeToggle = pageRangeToggle;
        this.pageRangeLabel = pageRangeLabel;
        this.pageRangeLayout = pageRangeLayout;
        this.pageRangeIcon = pageRangeIcon;
    }

    /**
     * Unlike the other setters, this one has no matching field in this class, so where the
     * activity is kept is up to the implementation.
     */
    public abstract void setActivity(PrintPageRangeActivity activity);

    public abstract void setStartPage(Integer start);

    public abstract void setEndPage(Integer end);

    public abstract void setViewModel(PrintPageRangeItem item);

}
