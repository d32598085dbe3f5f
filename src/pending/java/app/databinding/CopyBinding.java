package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvovan.mfc.ralvirex.view.copy.CopyItemBinder;
import com.obvovan.mfc.ralvirex.viewmodel.copy.CopyViewModel;
import com.obvovan.mint.ProgressButton;
import com.google.android.material.button.MaterialButton;

/**
 * Base for the copy screen. It holds eleven views plus a CopyViewModel and a CopyItemBinder
 * handler.
 */
public abstract class CopyBinding extends ViewDataBinding {

    // variables
    public CopyViewModel viewModel;
    public CopyItemBinder copyHandler;

    // views
    public final MaterialButton button;
    public final MaterialButton copyButton;
    public final MaterialButton fileCopyButton;
    public final AppCompatImageView image;
    public final ProgressButton progress;
    public final AppCompatImageView progress1;
    public final AppCompatImageView progress2;
    public final ProgressBar progress4;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textView;
    public final AppCompatTextView textView2;

    public CopyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , MaterialButton button
        , MaterialButton copyButton
        , MaterialButton fileCopyButton
        , AppCompatImageView image
        , ProgressButton progress
        , AppCompatImageView progress1
        , AppCompatImageView progress2
        , ProgressBar progress4
        , RecyclerView recyclerView
        , AppCompatTextView textView
        , AppCompatTextView textView2
        ) {
        // Declares 17 local fields, so implementations must handle ids 0–16 in j. This count is
        // separate from the eleven views.
        super(bindingComponent, root, 17);
        this.button = button;
        this.copyButton = copyButton;
        this.fileCopyButton = fileCopyButton;
        this.image = image;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress4 = progress4;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    public abstract void setCopyHandler(CopyItemBinder copyHandler);
    public abstract void setViewModel(CopyViewModel viewModel);

}
