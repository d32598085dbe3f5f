/*
 * Concrete binding for one scan option row: a FrameLayout root holding a ConstraintLayout with a
 * title and a detail text. setScanItemViewModel and setScanActivity record a ScanOptionNode and a
 * click target and mark dirty bits. executeBindings copies the node's text resources, enabled
 * state and checked state into the views, and on a full rebind it installs the single click
 * handler. A click on the row goes through OnClickListener to _internalCallbackOnClick, which
 * passes the current node to the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.scan.ScanActivity;
import com.obvovan.mfc.ralvirex.view.scan.ScanResultAdapter;
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionNode;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

public final class ScanActionBinding extends ScanItemBinding implements OnClickListener.Listener {
    public final FrameLayout frameLayout;
    public final OnClickListener clickHandler;
    /**
     * Bit 1 means the click listener changed, bit 2 the node changed and bit 4 a full rebind. The
     * value is -1 until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1L;

    public ScanActionBinding(DataBindingComponent component, View root) {
        // Passing null for the id map means all four views are located by their binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4,
                null, null));
    }

    private ScanActionBinding(DataBindingComponent component, View root, Object[] views) {
        // Slot order matters: 1 is the ConstraintLayout row, 2 the title, 3 the detail text and 0
        // the outer FrameLayout.
        super(component, root, (AppCompatTextView) views[2],
                (AppCompatTextView) views[3], (ConstraintLayout) views[1]);
        this.frameLayout = (FrameLayout) views[0];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once and reused; executeBindings attaches it only when bit 4 is set.
        this.clickHandler = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setScanItemViewModel(ScanOptionNode scanViewModel) {
        this.scanViewModel = scanViewModel;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags |= 2L;
            this.dirtyFlags = flags;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setScanActivity(ScanActivity scanActivity) {
        // Stored as a ScanResultAdapter.ScanResultListener, so ScanActivity has to implement that
        // interface for this assignment to compile.
        this.clickListener = scanActivity;
        synchronized (this) {
            long flags = this.dirtyFlags;
            flags |= 1L;
            this.dirtyFlags = flags;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ScanOptionNode scanViewModel = this.scanViewModel;
        int titleId = 0;
        boolean flag = false;
        int textId = 0;
        int visibility = 0;
        // 6 covers a node change and a full rebind. A listener-only change (flags 1) skips every
        // view update here, because the listener is read at click time.
        if ((flags & 6) != 0) {
            boolean visible = false;
            // With a null node every value stays 0 or false: resource ids 0, enabled false, and
            // the row hidden as GONE.
            if (scanViewModel != null) {
                textId = scanViewModel.getValueRes();
                flag = scanViewModel.getEnabled();
                titleId = scanViewModel.getTitleRes();
                visible = scanViewModel.getChecked();
            }
            if ((flags & 6) != 0) {
                if (visible) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            if (!visible) {
                visibility = View.GONE;
            }
            if ((6 & flags) != 0) {
                this.frameLayout.setEnabled(flag);
                TextViewBindings.bindTextResource(this.titleText, titleId);
                TextViewBindings.bindTextResource(this.detailText, textId);
                this.rootLayout.setVisibility(visibility);
                this.rootLayout.setEnabled(flag);
            }
        }
        // Only a full rebind attaches the handler. Later setters never need to reattach it,
        // because it reads both fields when the row is clicked.
        if ((flags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        ScanResultAdapter.ScanResultListener listener = this.clickListener;
        ScanOptionNode viewModel = this.scanViewModel;
        // A null listener drops the click. A null node is still passed through when a listener is
        // set.
        if (listener != null) {
            listener.onItemSelected(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (27 == variableId) {
            setScanItemViewModel((ScanOptionNode) variable);
            return true;
        }
        if (3 == variableId) {
            setScanActivity((ScanActivity) variable);
            return true;
        }
        return false;
    }
}
