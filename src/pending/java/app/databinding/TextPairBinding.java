package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.licenses.LicenseEntry;

/**
 * Shows two texts from a LicenseEntry. The 0 given to super matches TextPairBindingImpl, whose onFieldChange()
 * always returns false.
 */
public abstract class TextPairBinding extends ViewDataBinding  {

    // views
    public final TextView firstText;
    public final TextView secondText;
    // variables
    public LicenseEntry mTextModel;

    public TextPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , TextView firstText
        , TextView secondText
    ) {
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setTextModel(LicenseEntry textModel);

}
