/*
 * Keeps the views of one entry screen in step with an EntryViewModel: each of thirteen LiveData
 * fields on the view model drives a checked state, an enabled state, a visibility or a text.
 * Changes are recorded as bits in mDirtyFlags. onFieldChange sets the bit of a changed LiveData,
 * setViewModel sets the view-model bit, invalidateAll sets the full-rebind bit, and each of these
 * has requestRebind schedule executeBindings. executeBindings takes and clears the flags under the
 * object's lock. It then re-reads only the LiveData whose own bit, the view-model bit or the
 * full-rebind bit is set, re-registers observers for them, and writes only the views tied to those
 * bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.BR;

public final class EntryBindingImpl extends EntryBinding {
    /**
     * Maps layout view ids to slots 14-24 of the 25-slot array that mapBindings fills. The
     * constructor passes slots 18-23 to the superclass as plain view references, while slots 1-13
     * hold the views bound to data.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // One bit per observed LiveData (0-12), 0x2000 for the view model, 0x4000 for a full rebind
    public long mDirtyFlags = -1;
    /**
     * Bound to array slots 12, 13 and 7 and shown or hidden by primaryVisible, secondaryVisible
     * and tertiaryVisible respectively.
     */
    public final LinearLayoutCompat layoutPrimary;
    public final LinearLayoutCompat layoutSecondary;
    public final LinearLayoutCompat layoutTertiary;

    static {
        // Each slot number here must agree with the index the constructor reads. For example,
        // auth_user goes to slot 21, which is handed to the superclass.
        sViewsWithIds.put(R.id.background_outer, 14);
        sViewsWithIds.put(R.id.region, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.favorite, 17);
        sViewsWithIds.put(R.id.checked_area, 18);
        sViewsWithIds.put(R.id.data_area, 19);
        sViewsWithIds.put(R.id.save_prompt, 20);
        sViewsWithIds.put(R.id.auth_user, 21);
        sViewsWithIds.put(R.id.auth_password, 22);
        sViewsWithIds.put(R.id.auth_x_subscription_key, 23);
        sViewsWithIds.put(R.id.mailbox, 24);
    }

    public EntryBindingImpl(DataBindingComponent bindingComponent, View rootComponent) {
        // mapBindings walks the view tree under rootComponent and collects 25 views into an array,
        // which the private constructor then unpacks.
        this(bindingComponent, rootComponent, ViewDataBinding.mapBindings(bindingComponent, rootComponent, 25, null, sViewsWithIds));
    }

    private EntryBindingImpl(DataBindingComponent bindingComponent, View rootComponent, Object[] bindings) {
        // Arguments are positional, so the slot index chosen for each one decides which view ends
        // up in which superclass field.
        super(bindingComponent, rootComponent, (ConstraintLayout) bindings[2], (AppCompatButton) bindings[11], (MaterialCheckBox) bindings[4], (MaterialCheckBox) bindings[8], (MaterialCheckBox) bindings[6], (MaterialCheckBox) bindings[10], (MaterialCheckBox) bindings[9], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[22], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[18], (LinearLayoutCompat) bindings[5], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[3]);
        // Clears the tag the layout put on each data-bound view, and on the root at slot 0 further
        // down.
        this.footerLayout.setTag(null);
        this.submitButton.setTag(null);
        this.autoConnectCheckBox.setTag(null);
        this.secureCheckBox.setTag(null);
        this.hiddenCheckBox.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.showPasswordCheckBox.setTag(null);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layoutPrimary = (LinearLayoutCompat) bindings[12];
        this.layoutPrimary.setTag(null);
        this.layoutSecondary = (LinearLayoutCompat) bindings[13];
        this.layoutSecondary.setTag(null);
        this.layoutTertiary = (LinearLayoutCompat) bindings[7];
        this.layoutTertiary.setTag(null);
        this.buttonRow.setTag(null);
        this.labelText3.setTag(null);
        // setRootTag links this binding to its root view. invalidateAll then marks everything
        // dirty and schedules the first bind.
        setRootTag(rootComponent);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets a fresh bit and triggers a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EntryViewModel entryViewModel = this.viewModel;
        boolean optionChecked;
        boolean extraChecked;
        int sectionVisibility;
        int contentVisibility;
        int secondaryVisibility;
        String regionName;
        boolean masterChecked;
        int optionLayoutVisibility;
        boolean additionalChecked;
        int primaryVisibility;
        boolean actionEnabled;
        int tertiaryVisibility;
        boolean dependentChecked;
        // 32767 is bits 0-14: any LiveData bit, the view-model bit or the full-rebind bit.
        if ((dirtyFlags & 32767) != 0) {
            // Each mask is the LiveData's own bit plus 0x6000. For example, 24577 is 0x6001, which
            // matches a change to optionChecked (bit 0), a new view model (bit 13) or
            // invalidateAll (bit 14).
            if ((dirtyFlags & 24577) != 0) {
                LiveData liveData = entryViewModel != null ? entryViewModel.optionChecked : null;
                // Moves the observer for local field 0 onto the current LiveData. When the view
                // model is null, liveData is null and the observer is dropped.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null view model, null LiveData or null value into false, so
                // the secure box is unchecked in all three cases.
                optionChecked = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                optionChecked = false;
            }
            if ((dirtyFlags & 24578) != 0) {
                LiveData liveData2 = entryViewModel != null ? entryViewModel.extraChecked : null;
                updateLiveDataRegistration(1, liveData2);
                extraChecked = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
            } else {
                extraChecked = false;
            }
            if ((dirtyFlags & 24580) != 0) {
                LiveData liveData3 = entryViewModel != null ? entryViewModel.sectionVisible : null;
                updateLiveDataRegistration(2, liveData3);
                boolean visible = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if ((dirtyFlags & 24580) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 4194304 : dirtyFlags | 2097152;
                }
                // A false or missing sectionVisible value gives GONE. For example, a null view
                // model leaves footerLayout hidden.
                sectionVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                sectionVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 24584) != 0) {
                LiveData liveData4 = entryViewModel != null ? entryViewModel.contentVisible : null;
                updateLiveDataRegistration(3, liveData4);
                boolean visible = ViewDataBinding.safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
                if ((dirtyFlags & 24584) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 262144 : dirtyFlags | 131072;
                }
                contentVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 24592) != 0) {
                LiveData liveData5 = entryViewModel != null ? entryViewModel.secondaryVisible : null;
                updateLiveDataRegistration(4, liveData5);
                boolean visible = ViewDataBinding.safeUnbox(liveData5 != null ? (Boolean) liveData5.getValue() : null);
                if ((dirtyFlags & 24592) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 16777216 : dirtyFlags | 8388608;
                }
                // Unlike the other visibility flags, this one maps false to INVISIBLE, so
                // layoutSecondary keeps its space in the layout when hidden.
                secondaryVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                secondaryVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 24608) != 0) {
                LiveData liveData6 = entryViewModel != null ? entryViewModel.region : null;
                updateLiveDataRegistration(5, liveData6);
                RegionInfo regionInfo = liveData6 != null ? (RegionInfo) liveData6.getValue() : null;
                // regionName stays null if the view model, the LiveData or its RegionInfo value is
                // null. In that case labelText3 is set to null text.
                regionName = regionInfo != null ? regionInfo.getName() : null;
            } else {
                regionName = null;
            }
            if ((dirtyFlags & 24640) != 0) {
                LiveData liveData7 = entryViewModel != null ? entryViewModel.masterChecked : null;
                updateLiveDataRegistration(6, liveData7);
                masterChecked = ViewDataBinding.safeUnbox(liveData7 != null ? (Boolean) liveData7.getValue() : null);
            } else {
                masterChecked = false;
            }
            if ((dirtyFlags & 24704) != 0) {
                LiveData liveData8 = entryViewModel != null ? entryViewModel.optionLayoutVisible : null;
                updateLiveDataRegistration(7, liveData8);
                boolean visible = ViewDataBinding.safeUnbox(liveData8 != null ? (Boolean) liveData8.getValue() : null);
                if ((dirtyFlags & 24704) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 1048576 : dirtyFlags | 524288;
                }
                optionLayoutVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                optionLayoutVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 24832) != 0) {
                LiveData liveData9 = entryViewModel != null ? entryViewModel.additionalChecked : null;
                updateLiveDataRegistration(8, liveData9);
                additionalChecked = ViewDataBinding.safeUnbox(liveData9 != null ? (Boolean) liveData9.getValue() : null);
            } else {
                additionalChecked = false;
            }
            if ((dirtyFlags & 25088) != 0) {
                LiveData liveData10 = entryViewModel != null ? entryViewModel.primaryVisible : null;
                updateLiveDataRegistration(9, liveData10);
                boolean visible = ViewDataBinding.safeUnbox(liveData10 != null ? (Boolean) liveData10.getValue() : null);
                if ((dirtyFlags & 25088) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 67108864 : dirtyFlags | 33554432;
                }
                primaryVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                primaryVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 25600) != 0) {
                // actionEnabled is local field 10, which onFieldChange treats as a
                // MediatorLiveData.
                LiveData liveData11 = entryViewModel != null ? entryViewModel.actionEnabled : null;
                updateLiveDataRegistration(10, liveData11);
                actionEnabled = ViewDataBinding.safeUnbox(liveData11 != null ? (Boolean) liveData11.getValue() : null);
            } else {
                actionEnabled = false;
            }
            if ((dirtyFlags & 26624) != 0) {
                LiveData liveData12 = entryViewModel != null ? entryViewModel.tertiaryVisible : null;
                updateLiveDataRegistration(11, liveData12);
                boolean visible = ViewDataBinding.safeUnbox(liveData12 != null ? (Boolean) liveData12.getValue() : null);
                if ((dirtyFlags & 26624) != 0) {
                    dirtyFlags = visible ? dirtyFlags | 65536 : dirtyFlags | 32768;
                }
                tertiaryVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                tertiaryVisibility = View.VISIBLE;
            }
            // 28672 is 0x7000: dependentChecked's bit 12 plus the view-model and full-rebind bits.
            if ((dirtyFlags & 28672) != 0) {
                LiveData liveData13 = entryViewModel != null ? entryViewModel.dependentChecked : null;
                updateLiveDataRegistration(12, liveData13);
                dependentChecked = ViewDataBinding.safeUnbox(liveData13 != null ? (Boolean) liveData13.getValue() : null);
            } else {
                dependentChecked = false;
            }
        } else {
            // These defaults are never written to a view. Every setter below is guarded by a mask
            // that includes at least one of bits 0-14, and none of those bits is set in this
            // branch.
            optionChecked = false;
            extraChecked = false;
            sectionVisibility = View.VISIBLE;
            contentVisibility = View.VISIBLE;
            secondaryVisibility = View.VISIBLE;
            regionName = null;
            masterChecked = false;
            optionLayoutVisibility = View.VISIBLE;
            additionalChecked = false;
            primaryVisibility = View.VISIBLE;
            actionEnabled = false;
            tertiaryVisibility = View.VISIBLE;
            dependentChecked = false;
        }
        if ((dirtyFlags & 24580) != 0) {
            this.footerLayout.setVisibility(sectionVisibility);
        }
        if ((dirtyFlags & 25600) != 0) {
            this.submitButton.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 24640) != 0) {
            // masterChecked drives two views: it checks the box held in autoConnectCheckBox and
            // enables the box held in hiddenCheckBox.
            CompoundButtonBindingAdapter.setChecked(this.autoConnectCheckBox, masterChecked);
            this.hiddenCheckBox.setEnabled(masterChecked);
        }
        if ((dirtyFlags & 24577) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secureCheckBox, optionChecked);
        }
        if ((dirtyFlags & 28672) != 0) {
            // hiddenCheckBox's checked state comes from bit 12, while its enabled state comes from
            // bit 6 above. A change to either LiveData updates only its own property.
            CompoundButtonBindingAdapter.setChecked(this.hiddenCheckBox, dependentChecked);
        }
        if ((dirtyFlags & 24578) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, extraChecked);
        }
        if ((dirtyFlags & 24832) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, additionalChecked);
        }
        if ((dirtyFlags & 24584) != 0) {
            // contentVisible (bit 3) is applied to rootLayout. For example, when only that
            // LiveData changes, flags are 0x0008, and only this setter's mask 24584 matches.
            this.rootLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 25088) != 0) {
            this.layoutPrimary.setVisibility(primaryVisibility);
        }
        if ((dirtyFlags & 24592) != 0) {
            this.layoutSecondary.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 26624) != 0) {
            this.layoutTertiary.setVisibility(tertiaryVisibility);
        }
        if ((dirtyFlags & 24704) != 0) {
            this.buttonRow.setVisibility(optionLayoutVisibility);
        }
        if ((dirtyFlags & 24608) != 0) {
            TextViewBindingAdapter.setText(this.labelText3, regionName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        MutableLiveData mutableLiveData;
        MediatorLiveData mediatorLiveData;
        boolean changed;
        switch (localFieldId) {
            case 0:
                mutableLiveData = (MutableLiveData) object;
                // Only BR._all counts as a change. Any other fieldId leaves the flags untouched
                // and returns false.
                changed = fieldId == BR._all;
                break;
            case 1:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 2:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 3:
                // Local fields 3 and 10 (contentVisible and actionEnabled) are cast to
                // MediatorLiveData, while the rest are cast to MutableLiveData.
                mediatorLiveData = (MediatorLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 4:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 5:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 6:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 7:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 8:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 9:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 10:
                mediatorLiveData = (MediatorLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 11:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            case 12:
                mutableLiveData = (MutableLiveData) object;
                changed = fieldId == BR._all;
                break;
            default:
                // Ids outside 0-12 were never registered by this binding, so they are ignored.
                return false;
        }
        if (changed) {
            synchronized (this) {
                // Marks only the changed LiveData. For example, id 5 sets bit value 32, which
                // matches only mask 24608, so the next pass rewrites only labelText3. Returning
                // true asks the base class to schedule that pass.
                this.mDirtyFlags |= 1 << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EntryViewModel entryViewModel) {
        this.viewModel = entryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        // 50 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setViewModel((EntryViewModel) variable);
            return true;
        }
        return false;
    }
}
