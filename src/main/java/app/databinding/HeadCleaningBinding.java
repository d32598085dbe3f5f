/*
 * Holds the views of a head cleaning screen, a clean button, two radio groups and their radio
 * buttons, together with the HeadCleaningViewModel that a subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class HeadCleaningBinding extends ViewDataBinding {
    public final AppCompatButton cleanButton;
    public final RadioGroup colorGroup;
    public final RadioButton draftRadio;
    public final RadioButton fastRadio;
    public final RadioButton mediumRadio;
    public final RadioGroup modeGroup;
    public final RadioButton customRadio;
    public final RadioButton blackCleaningRadio;
    public final RadioButton colorCleaningRadio;
    public HeadCleaningViewModel mViewModel;

    public abstract void setViewModel(HeadCleaningViewModel headCleaningViewModel);

    /**
     * The views are taken in a different order from the field declarations: clean button, color
     * group, mode group, then the draft, fast, black cleaning, custom, medium and color cleaning
     * radios; callers must follow this order.
     */
    public HeadCleaningBinding(DataBindingComponent component, View root, AppCompatButton cleanButton2, RadioGroup colorGroup2, RadioGroup modeGroup2, RadioButton draftRadio2, RadioButton fastRadio2, RadioButton blackCleaningRadio2, RadioButton customRadio2, RadioButton mediumRadio2, RadioButton colorCleaningRadio2) {
        // The third argument is ViewDataBinding's local field count, which sizes the slots a
        // subclass can register observers in.
        super(component, root, 9);
        this.cleanButton = cleanButton2;
        this.colorGroup = colorGroup2;
        this.modeGroup = modeGroup2;
        this.draftRadio = draftRadio2;
        this.fastRadio = fastRadio2;
        this.blackCleaningRadio = blackCleaningRadio2;
        this.customRadio = customRadio2;
        this.mediumRadio = mediumRadio2;
        this.colorCleaningRadio = colorCleaningRadio2;
    }
}
