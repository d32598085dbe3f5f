package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel;

/**
 * Base of the privacy-policy text panel (layout_privacy_policy): the texts shown before and after
 * the policy is accepted, the US-only text, and the view model. InfoPrivacyPolicyBindingImpl
 * binds them; PrivacyPolicyContentBinding includes it.
 */
public abstract class InfoPrivacyPolicyBindingBase extends ViewDataBinding {
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView acceptedText;
    public final AppCompatTextView acceptedDetailText;
    public final AppCompatTextView usOnlyText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    protected InfoPrivacyPolicyViewModel viewModel;

    protected InfoPrivacyPolicyBindingBase(DataBindingComponent bindingComponent, View root, AppCompatTextView firstText,
            AppCompatTextView secondText, AppCompatTextView acceptedText, AppCompatTextView acceptedDetailText,
            AppCompatTextView usOnlyText, AppCompatTextView thirdText, AppCompatTextView fourthText) {
        // One observed field: the view model's accepted flag.
        super(bindingComponent, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
        this.acceptedText = acceptedText;
        this.acceptedDetailText = acceptedDetailText;
        this.usOnlyText = usOnlyText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setViewModel(InfoPrivacyPolicyViewModel viewModel);
}
