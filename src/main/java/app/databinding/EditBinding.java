/*
 * Abstract binding for an editing screen. It holds a button, a tab strip, an image editor view and
 * an editing view model, and leaves setViewModel to subclasses. The super call passes 3 as the
 * local field count, reserving three observable slots for the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.edit.ImageEditor;
import com.obvovan.mfc.ralvirex.viewmodel.edit.EditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class EditBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TabLayout tabs;
    public final ImageEditor editor;

    public EditViewModel viewModel;

    public EditBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, TabLayout tabs, ImageEditor editor) {
        super(bindingComponent, root, 3);
        this.button = button;
        this.tabs = tabs;
        this.editor = editor;
    }

    public abstract void setViewModel(EditViewModel viewModel);

}
