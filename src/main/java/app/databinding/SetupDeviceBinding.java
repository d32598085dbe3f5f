package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Base binding for the device setup screen. It holds status, title, summary, description and
 * footer texts, three buttons, and a progress area with two result icons and their texts.
 */
public abstract class SetupDeviceBinding extends ViewDataBinding
{
  public final AppCompatImageView statusIcon;
  public final AppCompatTextView titleText;
  public final AppCompatTextView summaryText;
  public final AppCompatTextView descriptionText;
  public final AppCompatTextView footerText;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final MaterialButton tertiaryButton;
  public final FrameLayout progressLayout;
  public final ProgressResultIcon resultIcon;
  public final AppCompatTextView resultText;
  public final ProgressResultIcon secondResultIcon;
  public final AppCompatTextView progressText;
  public final AppCompatTextView progressSubText;
  public SetupDeviceViewModel mViewModel;
  /**
   * @param bindingComponent The binding component.
   * @param view The view.
   * @param statusIcon The status icon.
   * @param titleText The title text.
   * @param summaryText The summary text.
   * @param descriptionText The description text.
   * @param footerText The footer text.
   * @param primaryButton The primary button.
   * @param secondaryButton The secondary button.
   * @param tertiaryButton The tertiary button.
   * @param progressLayout The progress layout.
   * @param resultIcon The result icon.
   * @param resultText The result text.
   * @param secondResultIcon The second result icon.
   * @param progressText The progress text.
   * @param progressSubText The progress sub text.
   */
  public SetupDeviceBinding(final DataBindingComponent bindingComponent, final View view, final AppCompatImageView statusIcon, final AppCompatTextView titleText, final AppCompatTextView summaryText, final AppCompatTextView descriptionText, final AppCompatTextView footerText, final MaterialButton primaryButton, final MaterialButton secondaryButton, final MaterialButton tertiaryButton, final FrameLayout progressLayout, final ProgressResultIcon resultIcon, final AppCompatTextView resultText, final ProgressResultIcon secondResultIcon, final AppCompatTextView progressText, final AppCompatTextView progressSubText) {
    // Four local field slots are reserved for the implementation to register observed fields.
    super(bindingComponent, view, 4);
    // Each view is stored exactly as the implementation passes it; none is checked for null here.
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.progressLayout = progressLayout;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.secondResultIcon = secondResultIcon;
    this.progressText = progressText;
    this.progressSubText = progressSubText;
  }
  /**
   * The view model may be null; the implementation decides what each view shows when it is.
   */
  public abstract void setViewModel(final /* 可空 */ SetupDeviceViewModel viewModel);
}
