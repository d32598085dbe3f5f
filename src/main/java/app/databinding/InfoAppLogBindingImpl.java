/*
 * Binds a logging screen to two Boolean LiveData fields of its view model: loggingEnabled drives a
 * switch, and sending shows or hides three text views. Setting the view model or a LiveData change
 * marks dirty bits and requests a rebind. executeBindings swaps the bits out under the lock and
 * updates only the views whose masks match. The switch's own changes flow back through the stored
 * SwitchCheckedListener, which is attached on a full rebind.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel;
import com.obvovan.mfc.ralvirex.BR;

public final class InfoAppLogBindingImpl extends InfoAppLogBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Passed to setListeners on a pass that carries bit 0x8 from invalidateAll.
     */
    public SwitchCheckedListener switchListener;
    /**
     * Has no initializer, so it starts at 0. Nothing is pending until invalidateAll() or
     * setInfoAppLogViewModel runs.
     */
    public long mDirtyFlags;

    public InfoAppLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView appCompatTextView, SwitchCompat switchCompat, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        // Unlike the other bindings here, this constructor neither maps views nor calls
        // invalidateAll. The views come from the caller, and nothing is bound until invalidateAll
        // or setInfoAppLogViewModel runs.
        super(bindingComponent, view, appCompatTextView, switchCompat, appCompatTextView2, appCompatTextView3, appCompatTextView4);
    }

    private boolean onChangeInfoAppLogViewModelLoggingEnabled(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Only the whole-object id BR._all counts; any other field id returns false without
        // marking bit 0x1.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeInfoAppLogViewModelSending(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoAppLogViewModel infoAppLogViewModel = super.infoAppLogViewModel;
        // 0xF covers bits 0x1 and 0x2 from the LiveData handlers, 0x4 from the view model setter
        // and 0x8 from invalidateAll. Masks 0xD and 0xE each add one field bit to 0x4 and 0x8.
        // Example: a sending change sets 0x2, and 0x2 & 0xD is 0, so the switch is left alone and
        // only the text visibilities run.
        long l2 = 0xFL & l;
        boolean loggingEnabled = false;
        // Starts VISIBLE and becomes GONE only when sending is false, so the three texts show only
        // while sending.
        int textVisibility = View.VISIBLE;
        if (l2 != 0L) {
            if ((l & 0xDL) != 0L) {
                androidx.lifecycle.LiveData liveData = infoAppLogViewModel != null ? infoAppLogViewModel.getLoggingEnabled() : null;
                updateLiveDataRegistration(0, liveData);
                // A null view model or value unboxes to false, which unchecks the switch.
                loggingEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            long l3 = l & 0xEL;
            if (l3 != 0L) {
                androidx.lifecycle.LiveData liveData = infoAppLogViewModel != null ? infoAppLogViewModel.getSending() : null;
                updateLiveDataRegistration(1, liveData);
                boolean sending = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (l3 != 0L) {
                    l |= sending ? 32L : 16L;
                }
                if (!sending) {
                    textVisibility = View.GONE;
                }
            }
        }
        if ((l & 0xDL) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(super.logSwitch, loggingEnabled);
        }
        // The listener is attached only on the full-rebind bit set by invalidateAll(), not when the view model
        // changes.
        if ((l & 0x8L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(super.logSwitch, null, switchListener);
        }
        if ((l & 0xEL) != 0L) {
            super.timeText.setVisibility(textVisibility);
            super.levelText.setVisibility(textVisibility);
            super.messageText.setVisibility(textVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough because both masks include it, and it is the only bit that
            // attaches the switch listener.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is loggingEnabled and slot 1 is sending, matching the registration order in
        // executeBindings; any other slot returns false.
        return localFieldId != 0 ? (localFieldId != 1 ? false : onChangeInfoAppLogViewModelSending((androidx.lifecycle.MutableLiveData) object, fieldId)) : onChangeInfoAppLogViewModelLoggingEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    @Override
    public final void setInfoAppLogViewModel(InfoAppLogViewModel infoAppLogViewModel) {
        super.infoAppLogViewModel = infoAppLogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131230867, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setInfoAppLogViewModel((InfoAppLogViewModel) variable);
            return true;
        }
        return false;
    }
}
