package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.print.PrintSettingsActivity;
import com.obvovan.mfc.ralvirex.view.print.PrintSettingsAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for one print settings row: two title and subtitle pairs, a third layout with a
 * title, and a switch.
 */
public abstract class PrintSettingItemBindingBase extends ViewDataBinding
{
  public final ConstraintLayout firstLayout;
  public final AppCompatTextView firstTitle;
  public final AppCompatTextView firstSubtitle;
  public final ConstraintLayout secondLayout;
  public final AppCompatTextView secondTitle;
  public final AppCompatTextView secondSubtitle;
  public final ConstraintLayout thirdLayout;
  public final AppCompatTextView thirdTitle;
  public final SwitchCompat switchControl;
  public PrintSettingsEntry printSettingsViewModel;
  public PrintSettingsAdapter.PrintSettingsCallbacks printSettingsHandler;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   * @param firstLayout The 1st layout.
   * @param firstTitle The 1st title.
   * @param firstSubtitle The 1st subtitle.
   * @param secondLayout The 2nd layout.
   * @param secondTitle The 2nd title.
   * @param secondSubtitle The 2nd subtitle.
   * @param thirdLayout The 3rd layout.
   * @param thirdTitle The title of the 3rd item.
   * @param switchControl The switch.
   */
  public PrintSettingItemBindingBase(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout firstLayout, final AppCompatTextView firstTitle, final AppCompatTextView firstSubtitle, final ConstraintLayout secondLayout, final AppCompatTextView secondTitle, final AppCompatTextView secondSubtitle, final ConstraintLayout thirdLayout, final AppCompatTextView thirdTitle, final SwitchCompat switchControl) {
    // Zero observed fields; rows change only through the two setters below.
    super(bindingComponent, view, 0);
    this.firstLayout = firstLayout;
    this.firstTitle = firstTitle;
    this.firstSubtitle = firstSubtitle;
    this.secondLayout = secondLayout;
    this.secondTitle = secondTitle;
    this.secondSubtitle = secondSubtitle;
    this.thirdLayout = thirdLayout;
    this.thirdTitle = thirdTitle;
    this.switchControl = switchControl;
  }
  /**
   * Both values may be null; the implementation decides how each row is shown then.
   */
  public abstract void setActivity(final /* 可空 */ PrintSettingsActivity printSettingsHandler);
  public abstract void setViewModel(final /* 可空 */ PrintSettingsEntry printSettingsViewModel);
}
