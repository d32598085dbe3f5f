/*
 * Declares the six views and five variables of one scan preview page. A subclass setter stores its
 * value, marks it dirty and requests a rebind, and executeBindings then reads these fields to
 * update the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.model.scan.ScanImage;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewActivity;
import com.obvovan.mfc.ralvirex.view.scan.ScanPreviewImageAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Abstract binding for one scan preview page. Subclasses implement the five setters and store the
 * values in the m-prefixed fields; setActivity stores the activity, as its page listener, in
 * mActivity.
 */
public abstract class ScanPreviewItemBinding extends ViewDataBinding {
    public Boolean mAutoCrop;
    public Integer mPageCount;
    public Integer mPageNumber;
    public ScanImage mScanImage;
    public ScanPreviewImageAdapter.ScanPreviewImageListener mActivity;
    /**
     * The implementation uses this as the save button: it is enabled and visible per
     * activity.selectedImages, and a click calls onImageChecked.
     */
    public final FloatingActionButton pageCount;
    /**
     * Used as the share button: it is driven by activity.imageStates, and a click calls
     * onImageSelected.
     */
    public final FloatingActionButton pageNumber;
    public final ConstraintLayout previewPage;
    /**
     * Shows the "pageCount/pageNumber" text and is visible only when autoCrop is off;
     * previewPageNumber gets the same text and the opposite visibility.
     */
    public final AppCompatTextView previewPageLabel;
    public final AppCompatTextView previewPageNumber;
    /**
     * Glide loads the scan image file into this view, and a click on it calls onImageRemoved.
     */
    public final AppCompatImageView scanResultImage;

    public abstract void setActivity(ScanPreviewActivity scanPreviewActivity);

    public abstract void setAutoCrop(Boolean autoCrop);

    public abstract void setPageCount(Integer pageCount);

    public abstract void setPageNumber(Integer pageNumber);

    public abstract void setScanImage(ScanImage scanImage);

    public ScanPreviewItemBinding(DataBindingComponent component, View root, FloatingActionButton pageCount, FloatingActionButton pageNumber, ConstraintLayout previewPage, AppCompatTextView previewPageLabel, AppCompatTextView previewPageNumber, AppCompatImageView scanResultImage) {
        // The 3 is passed to ViewDataBinding unchanged.
        super(component, root, 3);
        this.pageCount = pageCount;
        this.pageNumber = pageNumber;
        this.previewPage = previewPage;
        this.previewPageLabel = previewPageLabel;
        this.previewPageNumber = previewPageNumber;
        this.scanResultImage = scanResultImage;
    }
}
