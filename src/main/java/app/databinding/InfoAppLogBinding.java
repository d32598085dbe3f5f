/*
 * Abstract base for the app log info layout: it holds the title, switch, time, level and message
 * views and leaves setting the view model to a concrete subclass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel;

public abstract class InfoAppLogBinding extends ViewDataBinding {

    public InfoAppLogViewModel infoAppLogViewModel;
    public final AppCompatTextView titleText;
    public final SwitchCompat logSwitch;
    public final AppCompatTextView timeText;
    public final AppCompatTextView levelText;
    public final AppCompatTextView messageText;

    public InfoAppLogBinding(androidx.databinding.DataBindingComponent
            bindingComponent, View root, AppCompatTextView titleText, SwitchCompat logSwitch,
            AppCompatTextView timeText, AppCompatTextView levelText, AppCompatTextView messageText) {
        // The 2 reserves two slots for observable fields that a subclass can register.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.logSwitch = logSwitch;
        this.timeText = timeText;
        this.levelText = levelText;
        this.messageText = messageText;
    }

    public abstract void setInfoAppLogViewModel(InfoAppLogViewModel infoAppLogViewModel);
}
