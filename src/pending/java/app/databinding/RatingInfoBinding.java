/*
 * Holds the rating bar and check box of an info layout, together with the InfoViewModelState that
 * a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoViewModelState;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RatingInfoBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final RatingBar ratingBar;
    public InfoViewModelState mViewModel;

    public abstract void setViewModel(InfoViewModelState infoViewModelState);

    /**
     * Takes the rating bar before the check box, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public RatingInfoBinding(DataBindingComponent component, View root, RatingBar ratingBar, CheckBox checkBox) {
        // The 3 is passed to ViewDataBinding unchanged.
        super(component, root, 3);
        this.ratingBar = ratingBar;
        this.checkBox = checkBox;
    }
}
