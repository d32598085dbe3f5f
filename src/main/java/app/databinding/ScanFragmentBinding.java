/*
 * Abstract binding for a scan screen. It holds two image buttons, a ProgressButton, two
 * RecyclerViews, a progress bar, a toolbar row and two text views, plus three variables (a
 * ScanViewModel and two adapters), each with an abstract setter. The constructor stores the views
 * in the order given, and a subclass decides how the variables reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.scan.ScanImageAdapter;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanViewModel;
import com.obvovan.mint.ProgressButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanFragmentBinding extends ViewDataBinding {
  public final AppCompatImageButton cancelButton;
  public final AppCompatImageButton startButton;
  public final ProgressButton progressButton;
  public final LinearLayoutCompat optionsLayout;
  /**
   * previewList and resultList share a type, so swapping them in a constructor call compiles but
   * binds the wrong list.
   */
  public final RecyclerView previewList;
  public final RecyclerView resultList;
  public final ProgressBar loadingBar;
  public final LinearLayoutCompat toolbarLayout;
  public final AppCompatTextView titleText;
  public final AppCompatTextView captionText;
  public ScanViewModel scanViewModel;
  /**
   * A ScanImageAdapter held under a listener name. Its setter is setScanListener, not
   * setScanItemListener, so callers have to use that name.
   */
  public ScanImageAdapter scanItemListener;
  public ScanResultAdapter scanItemAdapter;
  public abstract void setScanViewModel(ScanViewModel scanViewModel);
  public abstract void setScanListener(ScanImageAdapter scanItemListener);
  public abstract void setScanItemAdapter(ScanResultAdapter scanItemAdapter);
  public ScanFragmentBinding(DataBindingComponent component, View root,
      AppCompatImageButton cancelButton, AppCompatImageButton startButton,
      ProgressButton progressButton, LinearLayoutCompat optionsLayout, RecyclerView previewList,
      RecyclerView resultList, ProgressBar loadingBar, LinearLayoutCompat toolbarLayout,
      AppCompatTextView titleText, AppCompatTextView captionText) {
    // Passes a fixed 13 to ViewDataBinding.
    super(component, root, 13);
    this.cancelButton = cancelButton;
    this.startButton = startButton;
    this.progressButton = progressButton;
    this.optionsLayout = optionsLayout;
    this.previewList = previewList;
    this.resultList = resultList;
    this.loadingBar = loadingBar;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.captionText = captionText;
  }
}
