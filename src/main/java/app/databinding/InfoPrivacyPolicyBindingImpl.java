/*
 * Shows one set of privacy texts before acceptance and another after it, driven by the view
 * model's accepted LiveData, and shows a further text only when the current region code is US.
 * Observer callbacks, setViewModel and invalidateAll just raise dirty bits under the lock and
 * request a rebind. executeBindings then takes all the bits at once and updates only the views
 * whose mask matches.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.model.data.RegionInfo;
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel;

import java.util.Locale;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds InfoPrivacyPolicyViewModel's accepted flag and region to the texts. Dirty bits: 0x1 is
 * accepted, 0x2 means the view model was replaced, and 0x4 means a full rebind requested by invalidateAll().
 */
public final class InfoPrivacyPolicyBindingImpl extends InfoPrivacyPolicyBindingBase  {

    /**
     * Every bit starts set, so hasPendingBindings() reports pending work before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final AppCompatTextView fifthText;
    public final AppCompatTextView sixthText;
    public final AppCompatTextView seventhText;

    public InfoPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills an eleven-entry array from the root's view tree with no id table; the constructor
        // below casts every slot from 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }
    private InfoPrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[1]
            );
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Slots 2 to 4 are held here, while the other texts are passed to the base constructor.
        this.fifthText = (AppCompatTextView) bindings[2];
        this.fifthText.setTag(null);
        this.sixthText = (AppCompatTextView) bindings[3];
        this.sixthText.setTag(null);
        this.seventhText = (AppCompatTextView) bindings[4];
        this.seventhText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.acceptedText.setTag(null);
        this.acceptedDetailText.setTag(null);
        this.usOnlyText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        // Runs as the last step, so the first pass with 0x4 sets every visibility once all fields
        // exist.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing because 0x4 alone passes every mask tested in
                // executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccepted((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccepted(androidx.lifecycle.MutableLiveData ViewModelAccepted, int fieldId) {
        // Only a whole-value change marks 0x1, and returning true tells the base class a rebind is
        // due.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(InfoPrivacyPolicyViewModel ViewModel) {
        // The field is stored before the 0x2 bit is raised, so a executeBindings() that sees the bit reads this
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Raises change id 50, the id that setVariable forwards here.
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during executeBindings() sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoPrivacyPolicyViewModel ViewModel = viewModel;
        // Starts VISIBLE and flips to GONE only when accepted is true, so with no model the
        // not-accepted texts show.
        int notAcceptedVisibility = View.VISIBLE;
        int usOnlyVisibility;
        int acceptedVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            // The region is read through a plain getter and is not observed, so only a model swap
            // or a full rebind rechecks it; a change to accepted alone keeps usOnlyText as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                RegionInfo currentRegion = ViewModel != null ? ViewModel.getCurrentRegion() : null;
                String code = currentRegion != null ? currentRegion.getCode() : null;
                // Locale.US keeps the upper-casing free of locale-specific rules, so a code of
                // "us" becomes "US" and matches; a null region or code gives false and GONE.
                String upperCode = code != null ? code.toUpperCase(Locale.US) : null;
                boolean isUs = upperCode != null ? upperCode.equals("US") : false;
                // 16 is 0x10 and 8 is 0x8, both above the low three bits, so the masks below are
                // unaffected.
                dirtyFlags |= isUs ? 16L : 8L;
                usOnlyVisibility = isUs ? View.VISIBLE : View.GONE;
            } else {
                usOnlyVisibility = View.VISIBLE;
            }
            // Unlike the region, accepted is read and re-registered on slot 0 for any of the three
            // bits, so a swap moves the observer onto the new model's LiveData.
            androidx.lifecycle.LiveData acceptedLive = ViewModel != null ? ViewModel.getAccepted() : null;
            updateLiveDataRegistration(0, acceptedLive);
            boolean accepted = ViewDataBinding.safeUnbox(acceptedLive != null ? (Boolean) acceptedLive.getValue() : null);
            // 320 is 0x140 and 160 is 0xA0, again outside the bits that the later masks test.
            dirtyFlags |= accepted ? 320L : 160L;
            acceptedVisibility = accepted ? View.VISIBLE : View.GONE;
            if (accepted) {
                notAcceptedVisibility = View.GONE;
            }
        } else {
            usOnlyVisibility = View.VISIBLE;
            acceptedVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: accepted true makes the seven not-accepted texts GONE and makes
            // acceptedText and acceptedDetailText VISIBLE; false or null reverses that.
            this.fifthText.setVisibility(notAcceptedVisibility);
            this.sixthText.setVisibility(notAcceptedVisibility);
            this.seventhText.setVisibility(notAcceptedVisibility);
            this.firstText.setVisibility(notAcceptedVisibility);
            this.secondText.setVisibility(notAcceptedVisibility);
            this.acceptedText.setVisibility(acceptedVisibility);
            this.acceptedDetailText.setVisibility(acceptedVisibility);
            this.thirdText.setVisibility(notAcceptedVisibility);
            this.fourthText.setVisibility(notAcceptedVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.usOnlyText.setVisibility(usOnlyVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is handled; any other id returns false, and a value of the wrong type fails
        // the cast.
        if (50 == variableId) {
            setViewModel((InfoPrivacyPolicyViewModel) variable);
            return true;
        }
        return false;
    }
}
