/*
 * Abstract binding base for a scan preview layout that keeps final references to two floating
 * action buttons, two material buttons, three image buttons, the root ConstraintLayout and a
 * thumbnail recycler view. The preview view model and image adapter variables are stored by
 * subclasses through the abstract setters and then applied to these views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewImageAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScanPreviewBinding extends ViewDataBinding {
    /**
     * Unlike the views, the two variables are not final, so they can be replaced after
     * construction.
     */
    public ScanPreviewViewModel previewViewModel;

    public ScanPreviewImageAdapter previewFragment;

    public final FloatingActionButton firstFab;
    public final FloatingActionButton secondFab;
    public final MaterialButton firstButton;
    public final AppCompatImageButton firstIconButton;
    public final MaterialButton secondButton;
    public final AppCompatImageButton secondIconButton;
    public final AppCompatImageButton thirdIconButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView thumbnailList;

    public ScanPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FloatingActionButton firstFab, FloatingActionButton secondFab, MaterialButton firstButton, AppCompatImageButton firstIconButton, MaterialButton secondButton, AppCompatImageButton secondIconButton, AppCompatImageButton thirdIconButton, ConstraintLayout rootLayout, RecyclerView thumbnailList) {
        // Seven is the number of slots the base class reserves for observables that a subclass
        // registers.
        super(bindingComponent, root, 7);

        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.firstButton = firstButton;
        this.firstIconButton = firstIconButton;
        this.secondButton = secondButton;
        this.secondIconButton = secondIconButton;
        this.thirdIconButton = thirdIconButton;
        this.rootLayout = rootLayout;
        this.thumbnailList = thumbnailList;
    }

    public abstract void setPreviewFragment(ScanPreviewImageAdapter adapter);

    public abstract void setPreviewViewModel(ScanPreviewViewModel viewModel);
}
