/*
 * Carries the view references and the two bound variables for the NFC print preview screen.
 * NfcPrintPreviewBindingImpl builds it from the views that mapBindings finds and implements both
 * setters, which mark dirty bits and request a rebind. The getters return the stored fields, and
 * executeBindings reads them through those getters to write the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.nfc.NfcPrintPreviewListAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.nfc.NfcPrintPreviewViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Base of the activity_nfc_print_preview binding (NfcPrintPreviewBindingImpl implements it): the
 * views under the names NfcPrintPreviewActivity and its observers use, and the listener (preview
 * list adapter) and viewModel variables.
 */
public abstract class NfcPrintPreviewBinding3 extends ViewDataBinding {
    /**
     * Both FABs are enabled only while the view model's printReady value is true. secondFab is
     * also set to GONE when retryVisible is false.
     */
    public final FloatingActionButton firstFab;
    public final FloatingActionButton secondFab;
    /**
     * primaryButton, progressButton and progressIndicator come from the untagged slots 14, 16 and
     * 13, and executeBindings never writes them.
     */
    public final MaterialButton primaryButton;
    /**
     * Enabled from retryEnabled together with recyclerView. The second button follows abortEnabled
     * and the third follows scalingEnabled.
     */
    public final AppCompatImageButton firstImageButton;
    public final AppCompatImageButton secondImageButton;
    public final AppCompatImageButton thirdImageButton;
    /**
     * Both images receive the communication and machine status from latestStatuses, and both
     * statuses are null when the snapshot is null.
     */
    public final AppCompatImageView operatorImage;
    public final ProgressButton progressButton;
    public final AppCompatTextView titleText;
    public final AppCompatImageView logoImage;
    public final RecyclerView recyclerView;
    public final AppCompatTextView roundedsquircle;
    public final LinearProgressIndicator progressIndicator;

    /**
     * Assigned to recyclerView as its adapter. Preview images are pushed into it only while it is
     * the attached adapter.
     */
    protected NfcPrintPreviewListAdapter mListener;
    /**
     * With a null view model every boolean reads false, so both containers and secondFab become
     * GONE and the preview becomes INVISIBLE.
     */
    protected NfcPrintPreviewViewModel mViewModel;

    protected NfcPrintPreviewBinding3(DataBindingComponent bindingComponent, View root,
            FloatingActionButton firstFab, FloatingActionButton secondFab, MaterialButton primaryButton,
            AppCompatImageButton firstImageButton, AppCompatImageButton secondImageButton,
            AppCompatImageButton thirdImageButton, AppCompatImageView operatorImage, ProgressButton progressButton,
            AppCompatTextView titleText, AppCompatImageView logoImage, RecyclerView recyclerView,
            AppCompatTextView roundedsquircle, LinearProgressIndicator progressIndicator) {
        // 12 observed LiveData of the view model (local ids 0 to 11 in NfcPrintPreviewBindingImpl).
        super(bindingComponent, root, 12);
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.primaryButton = primaryButton;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
        this.operatorImage = operatorImage;
        this.progressButton = progressButton;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.recyclerView = recyclerView;
        this.roundedsquircle = roundedsquircle;
        this.progressIndicator = progressIndicator;
    }

    public NfcPrintPreviewListAdapter getListener() {
        return mListener;
    }

    public abstract void setListener(NfcPrintPreviewListAdapter listener);

    public NfcPrintPreviewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(NfcPrintPreviewViewModel viewModel);
}
