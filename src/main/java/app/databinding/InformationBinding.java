/*
 * Holds the views for a device information screen as an abstract data-binding class, along with a
 * nullable InformationViewModel variable. The views are model, serial, firmware, address and name
 * texts, rows for wifi, status, page, toner and paper, counter, date and error texts, and the
 * enclosing ScrollView. A concrete subclass supplies every view through the constructor and
 * implements setViewModel. The views stay fixed for the binding's life.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel;

public abstract class InformationBinding extends ViewDataBinding {
  // views
  @NonNull
  public final AppCompatTextView modelText;

  @NonNull
  public final AppCompatTextView serialText;

  @NonNull
  public final AppCompatTextView firmwareText;

  @NonNull
  public final AppCompatTextView ipText;

  @NonNull
  public final AppCompatTextView macText;

  @NonNull
  public final LinearLayoutCompat wifiRow;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat nameRow;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final LinearLayoutCompat statusRow;

  @NonNull
  public final LinearLayoutCompat pageRow;

  @NonNull
  public final LinearLayoutCompat tonerRow;

  @NonNull
  public final LinearLayoutCompat paperRow;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final ScrollView scrollView;

  // variables
  @Nullable
  public InformationViewModel viewModel;

  /**
   * Parameters are matched by position and several share a type, so a caller that swaps two text
   * views or two rows compiles cleanly but binds the wrong view.
   */
  public InformationBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root,
      @NonNull AppCompatTextView modelText, @NonNull AppCompatTextView serialText,
      @NonNull AppCompatTextView firmwareText, @NonNull AppCompatTextView ipText,
      @NonNull AppCompatTextView macText, @NonNull LinearLayoutCompat wifiRow,
      @NonNull AppCompatTextView nameText, @NonNull LinearLayoutCompat nameRow,
      @NonNull AppCompatTextView locationText, @NonNull LinearLayoutCompat statusRow,
      @NonNull LinearLayoutCompat pageRow, @NonNull LinearLayoutCompat tonerRow,
      @NonNull LinearLayoutCompat paperRow, @NonNull AppCompatTextView counterText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView errorText,
      @NonNull ScrollView scrollView) {
    // Reserves 11 observable-field slots in the base class; each binding class sets this count
    // independently of the others.
    super(_bindingComponent, _root, 11);
    this.modelText = modelText;
    this.serialText = serialText;
    this.firmwareText = firmwareText;
    this.ipText = ipText;
    this.macText = macText;
    this.wifiRow = wifiRow;
    this.nameText = nameText;
    this.nameRow = nameRow;
    this.locationText = locationText;
    this.statusRow = statusRow;
    this.pageRow = pageRow;
    this.tonerRow = tonerRow;
    this.paperRow = paperRow;
    this.counterText = counterText;
    this.dateText = dateText;
    this.errorText = errorText;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable InformationViewModel viewModel);
}
