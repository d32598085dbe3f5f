/*
 * Declares the shared base for print preview bindings. A subclass constructor passes in thirteen
 * fixed views, which are stored as final fields. The listener and view model stay open as mutable
 * slots, and each subclass must implement their setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.nfc.NfcPreviewAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the print preview views, plus the listener and view model that subclasses bind.
 */
public abstract class PrintPreviewBindingBase extends ViewDataBinding {
    public final FloatingActionButton firstFab;
    public final AppCompatImageButton firstImageButton;
    public final AppCompatTextView footerText;
    public final AppCompatImageView imageView;
    public final AppCompatImageView logoImage;
    /**
     * Null until setListener assigns it; unlike the view fields it can be replaced at any time.
     */
    public NfcPreviewAdapter listener;
    public final ProgressButton progressButton;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialButton primaryButton;
    public final RecyclerView recyclerView;
    public final FloatingActionButton secondFab;
    public final AppCompatImageButton secondImageButton;
    public final AppCompatImageButton thirdImageButton;
    public final AppCompatTextView titleText;
    /**
     * Null until setViewModel assigns it, so subclass binding code must handle a missing view
     * model.
     */
    public NfcPrintPreviewViewModel viewModel;

    /**
     * Arguments are taken by position. A subclass must pass its views in exactly this order, or
     * they land in the wrong fields. Only listener and viewModel can change after construction.
     */
    public PrintPreviewBindingBase(androidx.databinding.DataBindingComponent dataBindingComponent, View view, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, MaterialButton materialButton, AppCompatImageButton appCompatImageButton, AppCompatImageButton appCompatImageButton2, AppCompatImageButton appCompatImageButton3, AppCompatImageView appCompatImageView, ProgressButton progressButton, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView2, LinearProgressIndicator linearProgressIndicator) {
        // The third argument is the local field count of ViewDataBinding, so a subclass may
        // register observed fields only with ids 0 to 11.
        super(dataBindingComponent, view, 12);
        // Fields are filled in parameter order, not declaration order; e.g. the third argument, a
        // MaterialButton, becomes primaryButton, and the tenth, an image view, becomes logoImage.
        this.firstFab = floatingActionButton;
        this.secondFab = floatingActionButton2;
        this.primaryButton = materialButton;
        this.firstImageButton = appCompatImageButton;
        this.secondImageButton = appCompatImageButton2;
        this.thirdImageButton = appCompatImageButton3;
        this.imageView = appCompatImageView;
        this.progressButton = progressButton;
        this.titleText = appCompatTextView;
        this.logoImage = appCompatImageView2;
        this.recyclerView = recyclerView;
        this.footerText = appCompatTextView2;
        this.progressIndicator = linearProgressIndicator;
    }

    /**
     * Subclasses must implement this; the base class only declares the field it writes.
     */
    public abstract void setListener(NfcPreviewAdapter adapter);

    /**
     * Subclasses must implement this; the base class supplies only the viewModel field.
     */
    public abstract void setViewModel(NfcPrintPreviewViewModel viewModel);
}
