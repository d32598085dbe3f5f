/*
 * Abstract view binding for one scanned-image item. It exposes a floating action button, a
 * container, a title and a status icon. It holds nullable variables for the ScanImage, its index,
 * the total count and a ScanImageAdapter.ScanImageListener. A concrete subclass implements the
 * four setters; setActivity takes a ScanActivity, although no field of that type is declared here.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScanBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final ConstraintLayout container;
    public final AppCompatTextView titleText;
    public final AppCompatImageView statusIcon;
    // variables
    @androidx.annotation.Nullable
    public com.obvovan.mfc.ralvirex.model.scan.ScanImage mScanImage;
    @androidx.annotation.Nullable
    public Integer mIndex;
    @androidx.annotation.Nullable
    public Integer mCount;
    @androidx.annotation.Nullable
    public com.obvovan.mfc.ralvirex.view.scan.ScanImageAdapter.ScanImageListener mPresenter;

    public ScanBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , FloatingActionButton fab
        , ConstraintLayout container
        , AppCompatTextView titleText
        , AppCompatImageView statusIcon
        ) {
        // Two observed-field slots, indexes 0 and 1, are reserved in ViewDataBinding for the
        // subclass to use.
        super(_bindingComponent, _root, 2);
        this.fab = fab;
        this.container = container;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
    }
    public abstract void setActivity(@androidx.annotation.Nullable com.obvovan.mfc.ralvirex.view.scan.ScanActivity activity);
    /**
     * Index and count are nullable Integers, so an unset value reaches the subclass as null rather
     * than 0.
     */
    public abstract void setIndex(@androidx.annotation.Nullable Integer index);
    public abstract void setScanImage(@androidx.annotation.Nullable com.obvovan.mfc.ralvirex.model.scan.ScanImage scanImage);
    public abstract void setCount(@androidx.annotation.Nullable Integer count);
}
