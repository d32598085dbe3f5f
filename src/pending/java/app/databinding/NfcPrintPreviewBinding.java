/*
 * Abstract binding for an NFC print preview screen. It holds print and share buttons, a container,
 * title and subtitle views and a preview image, plus three variables: a printing flag, an action
 * handler and the image info. Concrete subclasses supply the three abstract setters. The super
 * call passes 5 as the local field count, reserving five observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvovan.mfc.ralvirex.view.nfc.NfcPreviewAdapter.NfcPreviewAdapterCallbacks;
import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewActivity;
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintImageInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class NfcPrintPreviewBinding extends ViewDataBinding {
    /**
     * The six view references are final and fixed at construction; the three variables below start
     * as null.
     */
    public final FloatingActionButton fabPrint;
    public final FloatingActionButton fabShare;
    public final ConstraintLayout container;
    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatImageView previewImage;

    public Boolean printing;

    public NfcPreviewAdapterCallbacks actionHandler;

    public PrintImageInfo viewModel;

    public NfcPrintPreviewBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton fabPrint,
                                  FloatingActionButton fabShare, ConstraintLayout container, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView previewImage) {
        super(bindingComponent, root, 5);
        this.fabPrint = fabPrint;
        this.fabShare = fabShare;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.previewImage = previewImage;
    }

    public abstract void setActivity(NfcPrintPreviewActivity activity);

    /**
     * Takes a boxed Boolean, matching the nullable printing field.
     */
    public abstract void setPrinting(Boolean printing);

    public abstract void setViewModel(PrintImageInfo viewModel);
}
