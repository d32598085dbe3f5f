package app.databinding;

import android.view.View;

import app.info.ReleaseNoteItem;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel;

/**
 * Base for a release note binding. Unlike the other bases, it takes the count as a parameter and
 * passes it through unchanged.
 */
public abstract class ReleaseNoteBindingBase extends h0.i {
    public InfoReleaseNoteViewModel releaseNoteViewModel;
    public ReleaseNoteItem releaseNoteItem;

    public abstract void setReleaseNoteItem(ReleaseNoteItem releaseNoteItem);

    public abstract void setViewModel(InfoReleaseNoteViewModel releaseNoteViewModel);

    public ReleaseNoteBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
