/*
 * Abstract binding for one release note entry. It holds the entry and a view model as variables
 * that subclasses set through the two abstract setters.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import app.info.ReleaseNoteItem;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel;

public abstract class ReleaseNoteBindingBase extends ViewDataBinding {
    public InfoReleaseNoteViewModel releaseNoteViewModel;
    public ReleaseNoteItem releaseNoteItem;

    public abstract void setReleaseNoteItem(ReleaseNoteItem releaseNoteItem);

    public abstract void setViewModel(InfoReleaseNoteViewModel releaseNoteViewModel);

    /**
     * The subclass chooses the observable slot count and passes it straight through to the
     * superclass.
     */
    public ReleaseNoteBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
