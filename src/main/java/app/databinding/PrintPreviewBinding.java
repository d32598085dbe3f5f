/*
 * Stores the print preview screen's views in public final fields, so code holding the binding
 * reaches them without lookups. The listener and viewModel fields are the only mutable state, and
 * an implementing subclass fills and acts on them through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.print.PrintPreviewAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintPreviewViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the print preview layout binding. It holds the views the subclass passes in, plus the
 * adapter listener and view model set through the abstract setters.
 */
public abstract class PrintPreviewBinding extends ViewDataBinding {
    public final AppCompatImageButton deleteButton;
    public final ProgressButton printProgressButton;
    public final LinearLayoutCompat footerLayout;
    /**
     * The base constructor never writes this field, so it stays null until a subclass assigns it,
     * as setListener does in the shown subclass.
     */
    public PrintPreviewAdapter listener;
    public final MaterialButton printButton;
    public final LinearLayoutCompat menuLayout;
    public final AppCompatTextView pageCountText;
    public final RecyclerView pageList;
    public final AppCompatImageView previewImage;
    public final LinearProgressIndicator progressIndicator;
    public final AppCompatTextView statusText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageButton nextPageButton;
    public final AppCompatImageButton rotateButton;
    public final FloatingActionButton primaryFab;
    public final LinearLayoutCompat actionBarLayout;

    public final AppCompatImageButton previousPageButton;

    public final FloatingActionButton secondaryFab;
    /**
     * This is also null after construction. executeBindings in the shown subclass treats a null
     * view model as false or null values for every field.
     */
    public PrintPreviewViewModel viewModel;

    /**
     * An implementation must store the argument in listener itself, because the base only declares
     * that field.
     */
    public abstract void setListener(PrintPreviewAdapter printPreviewAdapter);

    /**
     * As with setListener, the implementation is responsible for assigning viewModel.
     */
    public abstract void setViewModel(PrintPreviewViewModel printPreviewViewModel);

    /**
     * Argument order decides which view each field holds. Many neighbouring parameters share a
     * type, such as the image buttons, text views and layouts, so a swap still compiles but binds
     * the wrong view.
     */
    public PrintPreviewBinding(DataBindingComponent _bindingComponent, View _root, FloatingActionButton primaryFab, FloatingActionButton secondaryFab, AppCompatImageButton deleteButton, MaterialButton printButton, AppCompatImageButton previousPageButton, AppCompatImageButton nextPageButton, AppCompatImageButton rotateButton, AppCompatImageView previewImage, ProgressButton printProgressButton, AppCompatTextView pageCountText, AppCompatImageView thumbnailImage, LinearLayoutCompat actionBarLayout, LinearLayoutCompat menuLayout, RecyclerView pageList, LinearLayoutCompat footerLayout, AppCompatTextView statusText, LinearProgressIndicator progressIndicator) {
        // Reserves 15 observed-field slots for the subclass's LiveData registrations.
        super(_bindingComponent, _root, 15);
        // Assignments follow the parameter order, not the field declaration order above, so adding
        // a view needs a matching parameter, field and assignment together.
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.deleteButton = deleteButton;
        this.printButton = printButton;
        this.previousPageButton = previousPageButton;
        this.nextPageButton = nextPageButton;
        this.rotateButton = rotateButton;
        this.previewImage = previewImage;
        this.printProgressButton = printProgressButton;
        this.pageCountText = pageCountText;
        this.thumbnailImage = thumbnailImage;
        this.actionBarLayout = actionBarLayout;
        this.menuLayout = menuLayout;
        this.pageList = pageList;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        // Every final field must be assigned in this constructor, because Java rejects one that
        // leaves a final field unset.
        this.progressIndicator = progressIndicator;
    }
}
