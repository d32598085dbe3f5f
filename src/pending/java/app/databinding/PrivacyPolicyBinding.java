package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel;

import binding.BindingComponent;
import binding.BindingUtil2;

/**
 * Base holding the content container and the privacy policy view model.
 * PrivacyPolicyContentBinding forwards the model to an included layout.
 */
public abstract class PrivacyPolicyBinding extends BindingUtil2 {
  public final LinearLayoutCompat contentLayout;
  public InfoPrivacyPolicyViewModel privacyViewModel;
  public abstract void setPrivacyViewModel(InfoPrivacyPolicyViewModel privacyViewModel);
  public PrivacyPolicyBinding(BindingComponent component, View root,
      LinearLayoutCompat contentLayout) {
    super(component, root, 0);
    this.contentLayout = contentLayout;
  }
}
