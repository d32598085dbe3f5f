/*
 * Binds a HeadCleaningViewModel's Boolean LiveData values to a head cleaning screen. They decide
 * which radio buttons, labels and groups are shown, whether the progress bar is visible and
 * whether the clean button is enabled. Change callbacks and setters only set bits in dirtyFlags
 * and ask for a rebind. executeBindings later takes those bits, recomputes only the values whose
 * masks match, re-registers the LiveData it read and writes the results to the views.
 * invalidateAll, called at the end of construction, makes the first pass a full one.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.device.maintenance.HeadCleaningViewModel;
import com.obvovan.mfc.ralvirex.BR;

public final class HeadCleaningBindingImpl extends HeadCleaningBinding {

    /**
     * These views are reached only by this implementation and are taken from the bindings array in
     * the constructor; the button, groups and radios live in the base class.
     */
    public final View divider;
    public final AppCompatTextView errorLabel;
    public final AppCompatTextView finishLabel;
    public final AppCompatTextView footerLabel;
    public final AppCompatTextView hintLabel;
    public final ProgressBar progressBar;
    public final AppCompatTextView progressLabel;
    public final AppCompatTextView startLabel;

    // Pending rebind flags
    public long dirtyFlags = -1L;

    /**
     * mapBindings fills an 18-slot array, indexes 0 to 17, with the tagged views of root, and the
     * private constructor reads its views from those slots.
     */
    public HeadCleaningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, null));
    }
    /**
     * The base-class views are cast from fixed slots: the clean button from 17, the groups from 3
     * and 9, and the radios from 6, 4, 5, 10, 12 and 14.
     */
    private HeadCleaningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatButton) bindings[17],
            (RadioGroup) bindings[3],
            (RadioGroup) bindings[9],
            (RadioButton) bindings[6],
            (RadioButton) bindings[4],
            (RadioButton) bindings[5],
            (RadioButton) bindings[10],
            (RadioButton) bindings[12],
            (RadioButton) bindings[14]
            );
        // Clearing each view's tag after mapping removes the markers that mapBindings used to find
        // it.
        this.cleanButton.setTag(null);
        final ScrollView mboundView0;
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        this.colorGroup.setTag(null);
        this.divider = (View) bindings[7];
        this.divider.setTag(null);
        this.errorLabel = (AppCompatTextView) bindings[16];
        this.errorLabel.setTag(null);
        this.finishLabel = (AppCompatTextView) bindings[15];
        this.finishLabel.setTag(null);
        this.footerLabel = (AppCompatTextView) bindings[8];
        this.footerLabel.setTag(null);
        this.hintLabel = (AppCompatTextView) bindings[2];
        this.hintLabel.setTag(null);
        this.modeGroup.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.progressLabel = (AppCompatTextView) bindings[13];
        this.progressLabel.setTag(null);
        this.radioCustom.setTag(null);
        this.radioDraft.setTag(null);
        this.radioFast.setTag(null);
        this.radioHigh.setTag(null);
        this.radioMedium.setTag(null);
        this.radioNormal.setTag(null);
        this.startLabel = (AppCompatTextView) bindings[11];
        this.startLabel.setTag(null);
        // Links root to this binding. invalidateAll then marks everything dirty, so the first pass
        // binds every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x400 is part of every mask tested in executeBindings, so any
     * pending bits it drops are recomputed anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the time between a change callback and the pass
     * that clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 is in every mask, so a new view model, or null, recomputes each value and
     * re-registers against that model's LiveData.
     */
    @Override
    public final void setViewModel(HeadCleaningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORed so that bits from pending LiveData changes are kept.
            dirtyFlags |= 0x200L;
        }
        // 50 is the same id that setVariable accepts, so listeners observing that property hear of
        // the new view model.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    /**
     * Each localFieldId is the slot passed to updateRegistration in executeBindings, and its
     * handler sets the matching bit. Slots 0 to 8 give 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80
     * and 0x100 for cleaningDisabled, normalVisible, highVisible, mediumVisible, fastVisible,
     * optionsHidden, customVisible, draftVisible and processing. An unknown slot returns false and
     * marks nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCleaningDisabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelNormalVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelHighVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMediumVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelFastVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelOptionsHidden((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelCustomVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelDraftVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelProcessing((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCleaningDisabled(androidx.lifecycle.MutableLiveData viewModelCleaningDisabled, int fieldId) {
        // Only a whole-value change, fieldId BR._all, marks the bit, and returning true lets the
        // caller schedule a rebind; the same rule holds in each handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormalVisible(androidx.lifecycle.MutableLiveData viewModelNormalVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighVisible(androidx.lifecycle.MutableLiveData viewModelHighVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediumVisible(androidx.lifecycle.MutableLiveData viewModelMediumVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFastVisible(androidx.lifecycle.MutableLiveData viewModelFastVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOptionsHidden(androidx.lifecycle.MutableLiveData viewModelOptionsHidden, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomVisible(androidx.lifecycle.MutableLiveData viewModelCustomVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDraftVisible(androidx.lifecycle.MutableLiveData viewModelDraftVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProcessing(androidx.lifecycle.MutableLiveData viewModelProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass works with one view model even if setViewModel runs
        // meanwhile; when it is null, every LiveData read below stays null.
        HeadCleaningViewModel viewModel = mViewModel;
        boolean cleanButtonEnabled = false;
        int radioNormalVisibility;
        int highVisibility;
        int mediumVisibility;
        int radioFastVisibility;
        int optionsVisibility;
        int customVisibility;
        int radioDraftVisibility;
        boolean notProcessing;
        int progressBarVisibility;

        // 0x7ff covers bits 0x1 to 0x400. If none is set, the else branch gives defaults and no
        // view is written, since every later write needs one of those bits.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // 0x602 is normalVisible's own bit plus the view model and invalidate bits; the six
            // blocks after this one follow the same pattern with their own bit.
            if ((dirtyFlags & 0x602L) != 0L) {
                androidx.lifecycle.LiveData viewModelNormalVisible = null;
                if (viewModel != null) {
                    // read viewModel.normalVisible
                    viewModelNormalVisible = viewModel.normalVisible;
                }
                // Registers the LiveData in slot 1 so its changes come back through onFieldChange;
                // with a null view model, null is passed.
                updateRegistration(1, viewModelNormalVisible);
                boolean normalVisible = ViewDataBinding.unboxBoolean(viewModelNormalVisible != null ? (Boolean) viewModelNormalVisible.getValue() : null);
                if ((dirtyFlags & 0x602L) != 0L) {
                    // Branch bits like these are ORed into the local copy only and record which
                    // value was taken; of them, only 0x40000 is tested later in this pass.
                    dirtyFlags |= normalVisible ? 0x400000L : 0x200000L;
                }
                radioNormalVisibility = normalVisible ? View.VISIBLE : View.GONE;
            } else {
                radioNormalVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                androidx.lifecycle.LiveData viewModelHighVisible = null;
                if (viewModel != null) {
                    // read viewModel.highVisible
                    viewModelHighVisible = viewModel.highVisible;
                }
                updateRegistration(2, viewModelHighVisible);
                boolean highVisible = ViewDataBinding.unboxBoolean(viewModelHighVisible != null ? (Boolean) viewModelHighVisible.getValue() : null);
                if ((dirtyFlags & 0x604L) != 0L) {
                    dirtyFlags |= highVisible ? 0x1000000L : 0x800000L;
                }
                highVisibility = highVisible ? View.VISIBLE : View.GONE;
            } else {
                highVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                androidx.lifecycle.LiveData viewModelMediumVisible = null;
                if (viewModel != null) {
                    // read viewModel.mediumVisible
                    viewModelMediumVisible = viewModel.mediumVisible;
                }
                updateRegistration(3, viewModelMediumVisible);
                boolean mediumVisible = ViewDataBinding.unboxBoolean(viewModelMediumVisible != null ? (Boolean) viewModelMediumVisible.getValue() : null);
                if ((dirtyFlags & 0x608L) != 0L) {
                    dirtyFlags |= mediumVisible ? 0x1000L : 0x800L;
                }
                mediumVisibility = mediumVisible ? View.VISIBLE : View.GONE;
            } else {
                mediumVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                androidx.lifecycle.LiveData viewModelFastVisible = null;
                if (viewModel != null) {
                    // read viewModel.fastVisible
                    viewModelFastVisible = viewModel.fastVisible;
                }
                updateRegistration(4, viewModelFastVisible);
                boolean fastVisible = ViewDataBinding.unboxBoolean(viewModelFastVisible != null ? (Boolean) viewModelFastVisible.getValue() : null);
                if ((dirtyFlags & 0x610L) != 0L) {
                    dirtyFlags |= fastVisible ? 0x10000000L : 0x8000000L;
                }
                radioFastVisibility = fastVisible ? View.VISIBLE : View.GONE;
            } else {
                radioFastVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                androidx.lifecycle.LiveData viewModelOptionsHidden = null;
                if (viewModel != null) {
                    // read viewModel.optionsHidden
                    viewModelOptionsHidden = viewModel.optionsHidden;
                }
                updateRegistration(5, viewModelOptionsHidden);
                boolean optionsHidden = ViewDataBinding.unboxBoolean(viewModelOptionsHidden != null ? (Boolean) viewModelOptionsHidden.getValue() : null);
                if ((dirtyFlags & 0x620L) != 0L) {
                    dirtyFlags |= optionsHidden ? 0x100000L : 0x80000L;
                }
                // Inverted compared with the blocks around it: optionsHidden true yields GONE for
                // the six option views written below.
                optionsVisibility = optionsHidden ? View.GONE : View.VISIBLE;
            } else {
                optionsVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                androidx.lifecycle.LiveData viewModelCustomVisible = null;
                if (viewModel != null) {
                    // read viewModel.customVisible
                    viewModelCustomVisible = viewModel.customVisible;
                }
                updateRegistration(6, viewModelCustomVisible);
                boolean customVisible = ViewDataBinding.unboxBoolean(viewModelCustomVisible != null ? (Boolean) viewModelCustomVisible.getValue() : null);
                if ((dirtyFlags & 0x640L) != 0L) {
                    dirtyFlags |= customVisible ? 0x10000L : 0x8000L;
                }
                customVisibility = customVisible ? View.VISIBLE : View.GONE;
            } else {
                customVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                androidx.lifecycle.LiveData viewModelDraftVisible = null;
                if (viewModel != null) {
                    // read viewModel.draftVisible
                    viewModelDraftVisible = viewModel.draftVisible;
                }
                updateRegistration(7, viewModelDraftVisible);
                boolean draftVisible = ViewDataBinding.unboxBoolean(viewModelDraftVisible != null ? (Boolean) viewModelDraftVisible.getValue() : null);
                if ((dirtyFlags & 0x680L) != 0L) {
                    dirtyFlags |= draftVisible ? 0x4000000L : 0x2000000L;
                }
                radioDraftVisibility = draftVisible ? View.VISIBLE : View.GONE;
            } else {
                radioDraftVisibility = View.VISIBLE;
            }
            // 0x701 adds cleaningDisabled's bit 0x1 to processing's mask, because deciding whether
            // to read cleaningDisabled needs processing read again. Example: if only
            // cleaningDisabled changed, the flags are 0x1. This block still reads processing,
            // 0x700 fails so the progress bar is left alone, and if processing is false, bit
            // 0x40000 is set so cleaningDisabled is read below.
            if ((dirtyFlags & 0x701L) != 0L) {
                androidx.lifecycle.LiveData viewModelProcessing = null;
                if (viewModel != null) {
                    // read viewModel.processing
                    viewModelProcessing = viewModel.processing;
                }
                updateRegistration(8, viewModelProcessing);
                boolean processing = ViewDataBinding.unboxBoolean(viewModelProcessing != null ? (Boolean) viewModelProcessing.getValue() : null);
                if ((dirtyFlags & 0x700L) != 0L) {
                    dirtyFlags |= processing ? 0x4000L : 0x2000L;
                }
                // the progress bar keeps its space while idle
                progressBarVisibility = ((dirtyFlags & 0x700L) != 0L && !processing) ? View.INVISIBLE : View.VISIBLE;
                notProcessing = !processing;
                if ((dirtyFlags & 0x701L) != 0L) {
                    dirtyFlags |= notProcessing ? 0x40000L : 0x20000L;
                }
            } else {
                progressBarVisibility = View.VISIBLE;
                notProcessing = false;
            }
        } else {
            radioNormalVisibility = View.VISIBLE;
            highVisibility = View.VISIBLE;
            mediumVisibility = View.VISIBLE;
            radioFastVisibility = View.VISIBLE;
            optionsVisibility = View.VISIBLE;
            customVisibility = View.VISIBLE;
            radioDraftVisibility = View.VISIBLE;
            progressBarVisibility = View.VISIBLE;
            notProcessing = false;
        }
        // cleaningDisabled is only read while nothing is processing
        boolean notCleaningDisabled;
        // Because 0x40000 comes only from notProcessing, a pass where processing is true neither
        // reads nor re-registers slot 0, and notCleaningDisabled falls back to false.
        if ((dirtyFlags & 0x40000L) != 0L) {
            androidx.lifecycle.LiveData viewModelCleaningDisabled = null;
            if (viewModel != null) {
                // read viewModel.cleaningDisabled
                viewModelCleaningDisabled = viewModel.cleaningDisabled;
            }
            updateRegistration(0, viewModelCleaningDisabled);
            notCleaningDisabled = !ViewDataBinding.unboxBoolean(viewModelCleaningDisabled != null ? (Boolean) viewModelCleaningDisabled.getValue() : null);
        } else {
            notCleaningDisabled = false;
        }
        // Worked case: processing false and cleaningDisabled false give notProcessing true and
        // notCleaningDisabled true, so the button is enabled. If processing is true,
        // cleanButtonEnabled stays false whatever cleaningDisabled holds.
        if ((dirtyFlags & 0x701L) != 0L && notProcessing) {
            cleanButtonEnabled = notCleaningDisabled;
        }
        if ((dirtyFlags & 0x701L) != 0L) {
            this.cleanButton.setEnabled(cleanButtonEnabled);
        }
        // Written only when processing, the view model or a full invalidate has changed; a pass
        // caused by cleaningDisabled alone leaves the bar as it was.
        if ((dirtyFlags & 0x700L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // Each view is written only when its own LiveData bit, 0x200 or 0x400 is set, so unrelated
        // changes leave its visibility untouched.
        if ((dirtyFlags & 0x604L) != 0L) {
            this.startLabel.setVisibility(highVisibility);
            this.radioHigh.setVisibility(highVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            this.progressLabel.setVisibility(mediumVisibility);
            this.radioMedium.setVisibility(mediumVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            this.finishLabel.setVisibility(customVisibility);
            this.radioCustom.setVisibility(customVisibility);
        }
        // optionsHidden drives both radio groups together with the labels and the divider around
        // them.
        if ((dirtyFlags & 0x620L) != 0L) {
            this.errorLabel.setVisibility(optionsVisibility);
            this.hintLabel.setVisibility(optionsVisibility);
            this.divider.setVisibility(optionsVisibility);
            this.footerLabel.setVisibility(optionsVisibility);
            this.colorGroup.setVisibility(optionsVisibility);
            this.modeGroup.setVisibility(optionsVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.radioNormal.setVisibility(radioNormalVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.radioFast.setVisibility(radioFastVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            this.radioDraft.setVisibility(radioDraftVisibility);
        }
    }

    /**
     * Accepts only variable id 50, the view model. The cast throws ClassCastException for an
     * object of another type, and any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((HeadCleaningViewModel) variable);
            return true;
        }
        return false;
    }
}
