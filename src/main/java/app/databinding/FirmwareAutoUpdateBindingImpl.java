/*
 * Keeps the firmware auto-update views in step with four LiveData values from the view model. Each
 * LiveData is observed in its own slot, 0 to 3, and a change reported to onFieldChange sets that
 * slot's bit in dirtyFlags. Setting the view model sets bit 16, and invalidateAll sets bit 32.
 * requestRebind then leads to executeBindings, which takes and clears the flags, re-reads only the
 * values whose masks match, and pushes them to the button, the progress and options layouts and
 * two text views. Every read and write of the flags is synchronized on the binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.BR;

public final class FirmwareAutoUpdateBindingImpl extends FirmwareAutoUpdateBinding {
    /**
     * Maps the ids of views with no bound expression to slots 6 to 17 of the array that
     * mapBindings fills. Slots 0 to 5 hold the root and the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewIdIndexes = new SparseIntArray();
    // Bit flags of the bindings that still have to be evaluated
    public long dirtyFlags = -1L;
    /**
     * This is the only view bound here that the base class does not declare. executeBindings shows
     * it while sending is true and makes it INVISIBLE otherwise.
     */
    public final LinearLayoutCompat progressLayout;

    static {
        sViewIdIndexes.put(2131231208, 6);
        sViewIdIndexes.put(2131231701, 7);
        sViewIdIndexes.put(2131231613, 8);
        sViewIdIndexes.put(R.id.radio_off, 9);
        sViewIdIndexes.put(R.id.radio_auto_check, 10);
        sViewIdIndexes.put(R.id.radio_auto_check_and_update, 11);
        sViewIdIndexes.put(2131231138, 12);
        sViewIdIndexes.put(2131231207, 13);
        sViewIdIndexes.put(2131231924, 14);
        sViewIdIndexes.put(2131231923, 15);
        sViewIdIndexes.put(2131231876, 16);
        sViewIdIndexes.put(2131231875, 17);
    }

    public FirmwareAutoUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Lays out 18 slots, first the bound views and then those listed in sViewIdIndexes, and
        // passes the array to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewIdIndexes));
    }

    // Receives the views mapped from the layout, indexed by their position in it
    private FirmwareAutoUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order decides which view lands in each field, so a slot whose view type changes
        // in the layout fails here with a ClassCastException.
        super(bindingComponent, view, (AppCompatButton) bindings[4], (LinearLayoutCompat) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (RadioGroup) bindings[8], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[14]);
        // Clears the tags that mapBindings used to find the bound views.
        this.updateButton.setTag(null);
        this.optionsLayout.setTag(null);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[5];
        this.progressLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with 32 and requests the first pass, which reads all
        // four values.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A change reported while the views are
            // being updated then sets a fresh bit and leads to another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FirmwareAutoUpdateViewModel firmwareAutoUpdateViewModel = this.viewModel;
        int progressVisibility = View.VISIBLE;
        boolean updateEnabled = false;
        String timeRange = null;
        String settingsHex;
        int optionsVisibility;
        // Bits 1, 2, 4 and 8 are LiveData slots 0 to 3, 16 is a new view model and 32 is
        // invalidateAll, and 63 covers all six. Each mask below adds 16 and 32 to one slot bit.
        // For example, 49 is 32, 16 and 1, so a change of settingsHex alone re-reads only that
        // value.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                androidx.lifecycle.LiveData liveData = firmwareAutoUpdateViewModel != null ? firmwareAutoUpdateViewModel.getSettingsHex() : null;
                // Moves slot 0's observer onto this LiveData, or drops it when the view model is
                // null, so later changes come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    settingsHex = (String) liveData.getValue();
                } else {
                    settingsHex = null;
                }
            } else {
                settingsHex = null;
            }
            long j2 = j & 50;
            if (j2 != 0) {
                androidx.lifecycle.LiveData liveData2 = firmwareAutoUpdateViewModel != null ? firmwareAutoUpdateViewModel.getAvailable() : null;
                updateLiveDataRegistration(1, liveData2);
                // safeUnbox turns a null or missing value into false, so with no view model the
                // options layout becomes GONE.
                boolean available = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
                if (j2 != 0) {
                    if (available) {
                        j |= 128;
                    } else {
                        j |= 64;
                    }
                }
                if (!available) {
                    optionsVisibility = View.GONE;
                } else {
                    optionsVisibility = View.VISIBLE;
                }
            } else {
                optionsVisibility = View.VISIBLE;
            }
            long j3 = j & 52;
            if (j3 != 0) {
                androidx.lifecycle.LiveData liveData3 = firmwareAutoUpdateViewModel != null ? firmwareAutoUpdateViewModel.getSending() : null;
                updateLiveDataRegistration(2, liveData3);
                boolean sending = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if (j3 != 0) {
                    if (sending) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                // While sending, the button is disabled and the progress layout shown. Otherwise
                // the button is enabled and the progress layout is INVISIBLE, which keeps its
                // space.
                updateEnabled = !sending;
                if (!sending) {
                    progressVisibility = View.INVISIBLE;
                }
            }
            if ((j & 56) != 0) {
                androidx.lifecycle.LiveData liveData4 = firmwareAutoUpdateViewModel != null ? firmwareAutoUpdateViewModel.getTimeRange() : null;
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    timeRange = (String) liveData4.getValue();
                }
            }
        } else {
            // These defaults never reach a view, because every update below is guarded by the same
            // mask as the value it uses.
            optionsVisibility = View.VISIBLE;
            settingsHex = null;
        }
        if ((j & 52) != 0) {
            this.updateButton.setEnabled(updateEnabled);
            this.progressLayout.setVisibility(progressVisibility);
        }
        if ((j & 50) != 0) {
            this.optionsLayout.setVisibility(optionsVisibility);
        }
        if ((j & 49) != 0) {
            // settingsHex goes to titleText and timeRange goes to versionText. A null view model
            // passes null text to both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, settingsHex);
        }
        if ((j & 56) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, timeRange);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from an invalidateAll, a setter call or a LiveData change until
            // executeBindings clears the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask tested in executeBindings(), so all four bindings are re-read.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to its dirty bit. For example, a change of the sending LiveData
        // in slot 2 sets bit 4, so only the branches masked with 52 run. Only BR._all is accepted;
        // any other field id or slot returns false and marks nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        if (fieldId == BR._all) {
                            synchronized (this) {
                                this.dirtyFlags |= 8;
                            }
                            return true;
                        }
                    }
                } else {
                    if (fieldId == BR._all) {
                        synchronized (this) {
                            this.dirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setFirmwareViewModel(FirmwareAutoUpdateViewModel firmwareAutoUpdateViewModel) {
        // Sets bit 16, which every mask includes, so all four LiveData are re-read from the new
        // model and their observers move to it.
        this.viewModel = firmwareAutoUpdateViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // 50 is the same variable id that setVariable accepts.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is known, and other ids return false and change nothing. A value of the wrong
        // type makes the cast throw.
        if (50 == variableId) {
            setFirmwareViewModel((FirmwareAutoUpdateViewModel) variable);
            return true;
        }
        return false;
    }
}
