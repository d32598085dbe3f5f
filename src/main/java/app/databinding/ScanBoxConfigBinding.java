/*
 * Abstract binding for a layout with three RadioGroups and two LinearLayoutCompat rows, plus a
 * ScanBoxConfigViewModel variable whose setter a subclass implements. The constructor only stores
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanBoxConfigViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanBoxConfigBinding extends ViewDataBinding {
  public final RadioGroup colorGroup;
  public final RadioGroup sizeGroup;
  public final LinearLayoutCompat firstRow;
  public final LinearLayoutCompat secondRow;
  public final RadioGroup modeGroup;
  /**
   * Holds the view model as last given to a subclass setter; the base class never reads it.
   */
  public ScanBoxConfigViewModel scanBoxViewModel;
  public abstract void setScanBoxViewModel(ScanBoxConfigViewModel scanBoxViewModel);
  public ScanBoxConfigBinding(DataBindingComponent component, View root, RadioGroup colorGroup,
      RadioGroup sizeGroup, LinearLayoutCompat firstRow, LinearLayoutCompat secondRow,
      RadioGroup modeGroup) {
    // Passes a fixed 1 to ViewDataBinding.
    super(component, root, 1);
    this.colorGroup = colorGroup;
    this.sizeGroup = sizeGroup;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.modeGroup = modeGroup;
  }
}
