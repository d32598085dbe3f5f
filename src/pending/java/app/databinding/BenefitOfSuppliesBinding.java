/*
 * Binds the supplies-service benefit screen to BenefitOfSuppliesServiceViewModel: action,
 * secondary and tertiary buttons, benefit and data info layouts, a web view and a status text. Six
 * LiveData fields of the view model are registered as local fields 0 to 5; a change to field n
 * sets bit 1 << n in dirtyFlags, setViewModel sets 64 and invalidateAll sets 128. executeBindings
 * takes the bits, re-reads each LiveData whose mask holds its own bit, 64 or 128, and applies only
 * the views tied to those masks. The data info flag drives several views at once: it hides the
 * action button and web view, shows the data info layout and suppresses the secondary button.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.extension.ContextExtensions;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel;
import com.obvovan.mfc.ralvirex.viewmodel.remote.suppliesservice.BenefitOfSuppliesServiceViewModel;
import com.google.android.material.button.MaterialButton;

public final class BenefitOfSuppliesBinding extends BenefitOfSuppliesServiceBinding {

    /**
     * Status line that shows the firmware update step, taken from slot 6 of the mapped views.
     */
    public final AppCompatTextView statusTextView;

    /**
     * Pending-change bits, read and written only under synchronized (this).
     */
    public long dirtyFlags;

    public BenefitOfSuppliesBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Maps eight views; the private constructor's casts fix which slot holds which view (0
        // root, 1 web view, 6 status text).
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private BenefitOfSuppliesBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (AppCompatButton) bindings[3], (MaterialButton) bindings[4], (LinearLayoutCompat) bindings[2], (AppCompatButton) bindings[7], (LinearLayoutCompat) bindings[5], (WebView) bindings[1]);
        // invalidateAll() replaces this with 128, so the first executeBindings() recomputes everything.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.benefitInfoLayout.setTag(null);
        this.tertiaryButton.setTag(null);
        this.dataInfoLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.statusTextView = (AppCompatTextView) bindings[6];
        this.statusTextView.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // ViewDataBinding
    public final void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel = this.viewModel;
        String str = null;
        int benefitInfoVisibility;
        int tertiaryButtonVisibility;
        LiveData dataInfoVisibleLive;
        Boolean dataInfoVisibleValue;
        int hiddenByDataInfoVisibility;
        SpecialFirmUpdatableViewModel.FirmwareUpdateStep firmwareUpdateStep;
        boolean secondaryButtonVisible;
        Boolean actionLabelSwitch;
        int dataInfoLayoutVisibility;
        // 0xff covers all eight external bits; when it is zero every value falls back to defaults
        // that no setter below applies.
        if ((j2 & 0xffL) != 0) {
            // 0xc1 is bit 1 (benefitInfoHidden changed) plus 64 and 128, so a new view model or
            // full invalidation also re-reads it; the same pattern holds for 0xc2, 0xc4, 0xc8 and
            // 0xe0.
            long j3 = j2 & 0xc1L;
            if (j3 != 0) {
                LiveData liveData = benefitOfSuppliesServiceViewModel != null ? benefitOfSuppliesServiceViewModel.benefitInfoHidden : null;
                updateLiveDataRegistration(0, liveData);
                boolean zM = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j3 != 0) {
                    j2 |= zM ? 131072L : 65536L;
                }
                // benefitInfoHidden true removes the benefit layout with GONE; a null or false
                // value shows it.
                if (zM) {
                    benefitInfoVisibility = View.GONE;
                } else {
                    benefitInfoVisibility = View.VISIBLE;
                }
            } else {
                benefitInfoVisibility = View.VISIBLE;
            }
            long j4 = j2 & 0xc2L;
            if (j4 != 0) {
                LiveData liveData = benefitOfSuppliesServiceViewModel != null ? benefitOfSuppliesServiceViewModel.tertiaryButtonVisible : null;
                updateLiveDataRegistration(1, liveData);
                boolean zM = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j4 != 0) {
                    j2 |= zM ? 2048L : 1024L;
                }
                // Unlike the benefit flag, the tertiary button shows only when its LiveData is
                // true; null reads as false and gives GONE.
                if (!zM) {
                    tertiaryButtonVisibility = View.GONE;
                } else {
                    tertiaryButtonVisibility = View.VISIBLE;
                }
            } else {
                tertiaryButtonVisibility = View.VISIBLE;
            }
            long j5 = j2 & 0xc4L;
            if (j5 != 0) {
                if (benefitOfSuppliesServiceViewModel != null) {
                    dataInfoVisibleLive = benefitOfSuppliesServiceViewModel.dataInfoVisible;
                } else {
                    dataInfoVisibleLive = null;
                }
                // Registered as local field 2 here; the same registration is repeated below when
                // the secondary button needs this value.
                updateLiveDataRegistration(2, dataInfoVisibleLive);
                if (dataInfoVisibleLive != null) {
                    dataInfoVisibleValue = (Boolean) dataInfoVisibleLive.getValue();
                } else {
                    dataInfoVisibleValue = null;
                }
                boolean zM = ViewDataBinding.safeUnbox(dataInfoVisibleValue);
                if (j5 != 0) {
                    if (zM) {
                        j2 |= 0x8200L;
                    } else {
                        j2 |= 0x4100L;
                    }
                }
                // Example: dataInfoVisible true gives INVISIBLE for the action button and web view
                // and VISIBLE for the data info layout; false gives VISIBLE and GONE.
                if (zM) {
                    hiddenByDataInfoVisibility = View.INVISIBLE;
                } else {
                    hiddenByDataInfoVisibility = View.VISIBLE;
                }
                if (!zM) {
                    dataInfoLayoutVisibility = View.GONE;
                } else {
                    dataInfoLayoutVisibility = View.VISIBLE;
                }
            } else {
                dataInfoVisibleLive = null;
                dataInfoVisibleValue = null;
                hiddenByDataInfoVisibility = View.VISIBLE;
                dataInfoLayoutVisibility = View.VISIBLE;
            }
            // The step is passed on as is, including null, to the status binding below.
            if ((j2 & 0xc8L) != 0) {
                LiveData liveData = benefitOfSuppliesServiceViewModel != null ? benefitOfSuppliesServiceViewModel.firmwareUpdateStep : null;
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    firmwareUpdateStep = (SpecialFirmUpdatableViewModel.FirmwareUpdateStep) liveData.getValue();
                } else {
                    firmwareUpdateStep = null;
                }
            } else {
                firmwareUpdateStep = null;
            }
            // 0xd4 adds bit 4 to bit 16's mask, because the secondary button depends on both its
            // own flag and dataInfoVisible.
            long j6 = j2 & 0xd4L;
            if (j6 != 0) {
                LiveData liveData = benefitOfSuppliesServiceViewModel != null ? benefitOfSuppliesServiceViewModel.secondaryButtonVisible : null;
                updateLiveDataRegistration(4, liveData);
                secondaryButtonVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j6 != 0) {
                    if (secondaryButtonVisible) {
                        // Local bit 0x2000 records that secondaryButtonVisible is true; it makes
                        // the block below read dataInfoVisible and never reaches dirtyFlags.
                        j2 |= 0x2000L;
                    } else {
                        j2 |= 0x1000L;
                    }
                }
            } else {
                secondaryButtonVisible = false;
            }
            if ((j2 & 0xe0L) != 0) {
                LiveData liveData = benefitOfSuppliesServiceViewModel != null ? benefitOfSuppliesServiceViewModel.actionLabelSwitch : null;
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    actionLabelSwitch = (Boolean) liveData.getValue();
                } else {
                    actionLabelSwitch = null;
                }
            } else {
                actionLabelSwitch = null;
            }
        } else {
            dataInfoVisibleLive = null;
            dataInfoVisibleValue = null;
            firmwareUpdateStep = null;
            actionLabelSwitch = null;
            benefitInfoVisibility = View.VISIBLE;
            tertiaryButtonVisibility = View.VISIBLE;
            hiddenByDataInfoVisibility = View.VISIBLE;
            secondaryButtonVisible = false;
            dataInfoLayoutVisibility = View.VISIBLE;
        }
        // Recomputed only under 0xe0: actionLabelSwitch, possibly null, and two string resource
        // ids go to ContextExtensions.selectString, and the result becomes the action button text;
        // otherwise str2 stays null and is not applied.
        String str2 = (j2 & 0xe0L) != 0
                ? ContextExtensions.selectString(this.d.getContext(), actionLabelSwitch, 2131821537, 2131821540) : str;
        int showSecondary;
        // Runs only when secondaryButtonVisible was true; it reads dataInfoVisible from the view
        // model when present, else from the value captured above, and sets showSecondary to its
        // negation.
        if ((j2 & 0x2000L) != 0) {
            if (benefitOfSuppliesServiceViewModel != null) {
                dataInfoVisibleLive = benefitOfSuppliesServiceViewModel.dataInfoVisible;
            }
            updateLiveDataRegistration(2, dataInfoVisibleLive);
            // safeUnbox maps null to false, so a missing data info value lets the secondary button
            // show.
            boolean zM = ViewDataBinding.safeUnbox(dataInfoVisibleLive != null ? (Boolean) dataInfoVisibleLive.getValue() : dataInfoVisibleValue);
            if ((j2 & 0xc4L) != 0) {
                if (zM) {
                    j2 |= 0x8200L;
                } else {
                    j2 |= 0x4100L;
                }
            }
            showSecondary = 1;
            if (zM) {
                showSecondary = 0;
            }
        } else {
            showSecondary = 0;
        }
        long j7 = j2 & 0xd4L;
        int secondaryButtonVisibility;
        if (j7 != 0) {
            // showSecondary stays 1 only when secondaryButtonVisible is true and dataInfoVisible
            // is false. Example: both true gives 0, so the button becomes INVISIBLE, not GONE.
            if (!secondaryButtonVisible) {
                showSecondary = 0;
            }
            if (j7 != 0) {
                j2 |= showSecondary != 0 ? 524288L : 262144L;
            }
            secondaryButtonVisibility = showSecondary != 0 ? View.VISIBLE : View.INVISIBLE;
        } else {
            secondaryButtonVisibility = View.VISIBLE;
        }
        if ((j2 & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, str2);
        }
        // One mask drives three views, since all of them follow dataInfoVisible.
        if ((j2 & 0xc4L) != 0) {
            this.actionButton.setVisibility(hiddenByDataInfoVisibility);
            this.dataInfoLayout.setVisibility(dataInfoLayoutVisibility);
            this.webView.setVisibility(hiddenByDataInfoVisibility);
        }
        if ((j2 & 0xd4L) != 0) {
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((j2 & 0xc1L) != 0) {
            this.benefitInfoLayout.setVisibility(benefitInfoVisibility);
        }
        if ((j2 & 0xc2L) != 0) {
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        // Calls TextViewBindings.bindFirmwareUpdateStep with the step, which is null when there is
        // no view model or no value.
        if ((j2 & 0xc8L) != 0) {
            TextViewBindings.bindFirmwareUpdateStep(this.statusTextView, firmwareUpdateStep);
        }
    }

    @Override // ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone passes every mask from 0xc1 to 0xe0, so the next pass refreshes all
            // views.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Cast types follow the registrations: indexes 1 and 2 are cast to MediatorLiveData and the
     * others to MutableLiveData, so any other LiveData type at those indexes throws
     * ClassCastException.
     */
    @Override // ViewDataBinding
    public final boolean j(Object object, int localFieldId, int fieldId) {
        // Field id n marks bit 1 << n, e.g. id 3 marks 8. Ids above 5 or a nonzero fieldId are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            MutableLiveData liveData = (MutableLiveData) object;
                            if (fieldId != 0) {
                                return false;
                            }
                            synchronized (this) {
                                this.dirtyFlags |= 32;
                            }
                            return true;
                        }
                        MutableLiveData liveData2 = (MutableLiveData) object;
                        if (fieldId != 0) {
                            return false;
                        }
                        synchronized (this) {
                            this.dirtyFlags |= 16;
                        }
                        return true;
                    }
                    MutableLiveData liveData3 = (MutableLiveData) object;
                    if (fieldId != 0) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                MediatorLiveData liveData4 = (MediatorLiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            MediatorLiveData liveData5 = (MediatorLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        MutableLiveData liveData6 = (MutableLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 64, which is in every mask, so the next pass re-reads and registers all six
     * LiveData of the new model; notifies property id 50.
     */
    @Override // app.databinding.BenefitOfSuppliesServiceBinding
    public final void setViewModel(BenefitOfSuppliesServiceViewModel benefitOfSuppliesServiceViewModel) {
        this.viewModel = benefitOfSuppliesServiceViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }
}
