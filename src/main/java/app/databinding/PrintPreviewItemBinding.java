package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity;
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base for the print preview page bindings. It holds the final fab, text and image views, plus the
 * page callbacks (the screen), the page and the printing state as public fields for subclasses to
 * read during binding.
 */
public abstract class PrintPreviewItemBinding extends ViewDataBinding {

  public PrintPreviewAdapter.PrintPreviewCallbacks printSettings;
  public PrintImageInfo printPreviewViewModel;
  public Boolean isPrinting;
  public final FloatingActionButton firstFab;
  public final FloatingActionButton secondFab;
  public final ConstraintLayout contentLayout;
  public final AppCompatTextView titleView;
  public final AppCompatTextView pageCountView;
  public final AppCompatImageView previewImage;


  public PrintPreviewItemBinding(DataBindingComponent _bindingComponent, View _root,
      FloatingActionButton firstFab, FloatingActionButton secondFab,
      ConstraintLayout contentLayout, AppCompatTextView titleView,
      AppCompatTextView pageCountView, AppCompatImageView previewImage) {
    super(_bindingComponent, _root, 5);
    this.firstFab = firstFab;
    this.secondFab = secondFab;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.pageCountView = pageCountView;
    this.previewImage = previewImage;
  }
  public abstract void setViewModel(PrintImageInfo viewModel);
  public abstract void setPrinting(Boolean isPrinting);
  /**
   * The activity is passed only through this setter; no field for it is declared here.
   */
  public abstract void setActivity(PrintPreviewActivity activity);
}
