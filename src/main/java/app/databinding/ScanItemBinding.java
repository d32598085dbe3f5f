/*
 * Abstract binding for a scan option row with a title, a detail text and a ConstraintLayout.
 * ScanActionBinding is the concrete subclass that fills these views from a ScanOptionNode and
 * routes clicks to clickListener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.scan.ScanActivity;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanItemBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;
  public final AppCompatTextView detailText;
  public final ConstraintLayout rootLayout;
  public ScanOptionNode scanViewModel;
  /**
   * Typed as the adapter's listener interface while its setter takes a ScanActivity, so any
   * ScanActivity stored here is used only through that interface.
   */
  public ScanResultAdapter.ScanResultListener clickListener;
  public abstract void setScanItemViewModel(ScanOptionNode scanViewModel);
  public abstract void setScanActivity(ScanActivity scanActivity);
  public ScanItemBinding(DataBindingComponent component, View root, AppCompatTextView titleText,
      AppCompatTextView detailText, ConstraintLayout rootLayout) {
    super(component, root, 0);
    this.titleText = titleText;
    this.detailText = detailText;
    this.rootLayout = rootLayout;
  }
}
