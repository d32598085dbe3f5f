/*
 * Binds a feedback row's rating bar and check box to three LiveData fields of the view model: the
 * current option, a rating value and a loading flag. Each LiveData, the view model itself and a
 * full invalidation own one bit in dirtyFlags. onFieldChange and setViewModel set bits and request
 * a rebind, and executeBindings clears them and updates only the views whose inputs changed. The
 * option's type decides which of the two views is visible, and the two listener fields are
 * attached to the views only on a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackOptionType;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoViewModelState;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import adapters.RatingBarListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import feedback.FeedbackOption;
import com.obvovan.mfc.ralvirex.BR;

public final class FeedbackRatingBinding extends RatingInfoBinding {
    /**
     * Bits: 0x1 option, 0x2 progress, 0x4 isLoading, 0x8 view model, 0x10 invalidateAll. The field
     * starts at zero, so nothing is bound until one of them is set.
     */
    public long dirtyFlags;
    public RatingChangeListener ratingListener;
    public CheckedChangeListener checkedListener;

    public FeedbackRatingBinding(final DataBindingComponent component, final View view, final RatingBar ratingBar, final CheckBox checkBox) {
        super(component, view, ratingBar, checkBox);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InfoViewModelState viewModel = this.viewModel;
        float floatValue = 0.0f;
        int ratingVisibility = View.VISIBLE;
        boolean checked = false;
        String label;
        int visibility;
        // Each mask combines one LiveData bit with 0x8 and 0x10: 0x19 covers the option, 0x1A the
        // rating value and 0x1C the loading flag. A new view model or a full invalidation
        // therefore refreshes all three.
        if ((dirtyFlags & 0x1FL) != 0x0L) {
            final long optionFlags = dirtyFlags & 0x19L;
            if (optionFlags != 0x0L) {
                LiveData observableField;
                if (viewModel != null) {
                    observableField = viewModel.opt;
                }
                else {
                    observableField = null;
                }
                this.updateLiveDataRegistration(0, observableField);
                FeedbackOption option;
                if (observableField != null) {
                    option = (FeedbackOption) observableField.getValue();
                }
                else {
                    option = null;
                }
                FeedbackOptionType type;
                if (option != null) {
                    type = option.getType();
                    label = option.getLabel();
                }
                else {
                    label = null;
                    type = null;
                }
                // Worked cases: RATE shows the rating bar and hides the check box, and CHOICE does
                // the reverse. A null option matches neither, so both views become INVISIBLE.
                final boolean isRate = type == FeedbackOptionType.RATE;
                final boolean isChoice = type == FeedbackOptionType.CHOICE;
                if (optionFlags != 0x0L) {
                    dirtyFlags |= isRate ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x19L) != 0x0L) {
                    dirtyFlags |= isChoice ? 0x100L : 0x80L;
                }
                ratingVisibility = isRate ? View.VISIBLE : View.INVISIBLE;
                visibility = isChoice ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                // These defaults are never written to the views, because the 0x19 block below runs
                // only when the branch above ran.
                visibility = View.VISIBLE;
                label = null;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                LiveData observableField2;
                if (viewModel != null) {
                    observableField2 = viewModel.progress;
                }
                else {
                    observableField2 = null;
                }
                this.updateLiveDataRegistration(1, observableField2);
                Float progress;
                if (observableField2 != null) {
                    progress = (Float) observableField2.getValue();
                }
                else {
                    progress = null;
                }
                // A null value leaves floatValue at 0, so the bar is reset to a zero rating.
                if (progress != null) {
                    floatValue = progress;
                }
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                LiveData observableField3;
                if (viewModel != null) {
                    observableField3 = viewModel.isLoading;
                }
                else {
                    observableField3 = null;
                }
                this.updateLiveDataRegistration(2, observableField3);
                // safeUnbox maps a null Boolean to false, so the box is left unchecked when no
                // loading value exists.
                checked = ViewDataBinding.safeUnbox(observableField3 != null ? (Boolean) observableField3.getValue() : null);
            }
        }
        else {
            visibility = View.VISIBLE;
            label = null;
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            final RatingBar ratingBar = super.ratingBar;
            // setRating is skipped when the bar already holds the value, which avoids a redundant
            // update.
            if (ratingBar.getRating() != floatValue) {
                ratingBar.setRating(floatValue);
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            super.ratingBar.setVisibility(ratingVisibility);
            // The label is passed as a resource name to TextViewBindings. It is null when there is
            // no option.
            TextViewBindings.bindStringResourceName(super.checkBox, label);
            super.checkBox.setVisibility(visibility);
        }
        // Only bit 0x10 from invalidateAll reaches this block, so a change to ratingListener or
        // checkedListener takes effect at the next full invalidation. A null rating listener
        // detaches the previous one.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            final RatingBar ratingBar2 = super.ratingBar;
            final RatingChangeListener ratingListener = this.ratingListener;
            if (ratingListener == null) {
                ratingBar2.setOnRatingBarChangeListener(null);
            }
            else {
                // RatingBarListener wraps the binding's own listener for the rating bar.
                ratingBar2.setOnRatingBarChangeListener(new RatingBarListener(ratingListener));
            }
            CompoundButtonBindingAdapter.setListeners(super.checkBox, null, this.checkedListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(super.checkBox, checked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the option, 1 is
        // progress and 2 is isLoading. Each case sets its bit and returns true so the framework
        // schedules a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                final MutableLiveData observableField = (MutableLiveData) object;
                // Only notifications carrying BR._all mark the field dirty. Other field ids return
                // false.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        final long dirtyFlags = this.dirtyFlags;
                        this.dirtyFlags = (dirtyFlags | 0x4L);
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final MutableLiveData observableField2 = (MutableLiveData) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final MutableLiveData observableField3 = (MutableLiveData) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setViewModel(final InfoViewModelState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // This is the same id 50 that setVariable accepts.
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (50 == variableId) {
            setViewModel((InfoViewModelState) variable);
            return true;
        }
        return false;
    }
}
