/*
 * Binds a HomeUiState model and a fragment to one home list row. The label comes from the
 * labelName LiveData, the image from the imageName LiveData, and the two icon visibilities from
 * plain boolean fields. A tap on the inner layout passes the current model to the fragment's
 * onItemSelected. Every change ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings takes and clears those bits and writes only the views whose masks they
 * hit. The click callback must exist before the constructor's invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;
import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds one home list item with a label, an image, two status icons and a click target.
 */
public final class HomeItemBindingImpl extends HomeItemBindingBase  implements OnClickListener.ClickHandler {

    /**
     * Inner layout from slot 1. executeBindings attaches mCallback5 to it, so a tap on it reaches
     * onClick.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout mboundView1;
    /**
     * Slot 3 icon, driven by firstIconVisible. It turns INVISIBLE rather than GONE, so it keeps
     * its space in the row.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView3;
    /**
     * Slot 4 icon, driven the same way by secondIconVisible.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView4;
    /**
     * Routes clicks to this object's onClick with id 1.
     */
    public final OnClickListener mCallback5;

    public HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 through 5, which the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    /**
     * Takes the array from mapBindings. Slots 2 and 5 go to the base class as the image and label
     * views, slot 0 is the root FrameLayout, and slots 1, 3 and 4 are kept here.
     */
    private HomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        // Each mapped view's tag is cleared once its reference is held, then setRootTag links the
        // root to this binding.
        this.imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so the 0x10 pass in executeBindings() has a listener to attach.
        mCallback5 = new OnClickListener(this, 1);
        // Replaces the all-ones initial value with 0x10, which every mask in executeBindings() includes, so the
        // first pass writes every view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are replaced by 0x10, which still selects every
     * write.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, including 0x8 alone, though a fragment-only pass writes no view.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * The fragment is read only when a tap arrives, so its bit 0x8 leads to no view write. Id 3
     * matches the id setVariable routes here.
     */
    @Override
    public final void setFragment(HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    /**
     * Setting a model, null included, marks 0x4, which every data mask contains. The next pass
     * rereads label, image and icons and moves both LiveData registrations to the new model. Id 50
     * matches setVariable.
     */
    @Override
    public final void setViewModel(HomeUiState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    /**
     * Ids 0 and 1 match the slots executeBindings registers for the label and image LiveData. Any
     * other id returns false, reporting no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabelName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelImageName((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId equal to BR._all sets 0x1 and returns true. Other ids return false with the
     * flags unchanged.
     */
    private boolean onChangeViewModelLabelName(androidx.lifecycle.MutableLiveData ViewModelLabelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the image LiveData, setting 0x2.
     */
    private boolean onChangeViewModelImageName(androidx.lifecycle.MutableLiveData ViewModelImageName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Traced by trigger: a label change (0x1) hits only the 0x15 masks, so only the text is
     * rebound. An image change (0x2) hits only 0x16, so only loadImage runs. A new model (0x4) or
     * a full rebind (0x10) hits every mask. A fragment change (0x8) hits none.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means changes arriving mid-pass set new bits
        // for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeUiState ViewModel = mViewModel;
        String imageName = null;
        String labelName;
        int firstIconVisibility = View.VISIBLE;
        int secondIconVisibility;

        // 0x17 covers labelName, imageName, viewModel and full rebind; the fragment bit alone
        // skips all work.
        if ((dirtyFlags & 0x17L) != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                androidx.lifecycle.LiveData labelData;
                if (ViewModel != null) {
                    labelData = ViewModel.labelName;
                } else {
                    labelData = null;
                }
                // Passes null when there is no model, so slot 0 tracks the model read at the start
                // of this pass.
                updateLiveDataRegistration(0, labelData);
                if (labelData != null) {
                    // With no model or no LiveData, labelName stays null and
                    // bindStringResourceName is called with null.
                    labelName = (String) labelData.getValue();
                } else {
                    labelName = null;
                }
            } else {
                labelName = null;
            }
            // Icon flags are plain fields, so they are read only on a new model or a full rebind
            // (0x14). A null model hides both icons.
            long iconFlags = dirtyFlags & 0x14L;
            if (iconFlags != 0L) {
                boolean firstIconVisible;
                boolean secondIconVisible;
                if (ViewModel != null) {
                    firstIconVisible = ViewModel.firstIconVisible;
                    secondIconVisible = ViewModel.secondIconVisible;
                } else {
                    firstIconVisible = false;
                    secondIconVisible = false;
                }
                if (iconFlags != 0L) {
                    dirtyFlags |= firstIconVisible ? 64L : 32L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= secondIconVisible ? 256L : 128L;
                }
                // 0 is VISIBLE and 4 is INVISIBLE.
                firstIconVisibility = firstIconVisible ? View.VISIBLE : View.INVISIBLE;
                secondIconVisibility = secondIconVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                // Never written to a view, since the visibility writes also require 0x14. The
                // assignment only satisfies Java's definite-assignment rule.
                secondIconVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                androidx.lifecycle.LiveData imageData;
                if (ViewModel != null) {
                    imageData = ViewModel.imageName;
                } else {
                    imageData = null;
                }
                // Slot 1 is registered the same way. A null imageData leaves imageName null, and
                // loadImage then receives null.
                updateLiveDataRegistration(1, imageData);
                if (imageData != null) {
                    imageName = (String) imageData.getValue();
                }
            }
        } else {
            labelName = null;
            secondIconVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x16L) != 0L) {
            ImageViewBindingAdapter.loadImage(this.imageView, imageName);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener is attached only on a full rebind; it stays in place afterwards.
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.mboundView3.setVisibility(firstIconVisibility);
            this.mboundView4.setVisibility(secondIconVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindings.bindStringResourceName(this.labelText, labelName);
        }
    }

    /**
     * Passes whatever model is bound at tap time, possibly null. Without a fragment, the tap is
     * ignored.
     */
    @Override
    public final void onClick(int callbackArg_0) {
        // localize variables for thread safety
        HomeUiState ViewModel = mViewModel;
        DeviceSelectListener Fragment = mFragment;
        if (Fragment != null) {
            Fragment.onItemSelected(ViewModel);
        }
    }
    // dirty flags: 0x1 labelName, 0x2 imageName, 0x4 viewModel, 0x8 fragment, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Ids 3 and 50 go to the setters and return true, and other ids return false. A value of the
     * wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setFragment((HomeFragment) variable);
            return true;
        }
        if (50 == variableId) {
            setViewModel((HomeUiState) variable);
            return true;
        }
        return false;
    }
}
