/*
 * Abstract binding that holds one LinearLayoutCompat and an InfoPrivacyPolicyViewModel variable.
 * PrivacyPolicyContentBinding implements the setter and passes the view model to an included
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
  public final LinearLayoutCompat contentLayout;
  public InfoPrivacyPolicyViewModel privacyViewModel;
  public abstract void setPrivacyViewModel(InfoPrivacyPolicyViewModel privacyViewModel);
  public PrivacyPolicyBinding(DataBindingComponent component, View root,
      LinearLayoutCompat contentLayout) {
    // No observable local fields; the view model is tracked only through dirty bits.
    super(component, root, 0);
    this.contentLayout = contentLayout;
  }
}
