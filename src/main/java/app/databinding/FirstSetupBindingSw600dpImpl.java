/*
 * Binds the large-screen first-setup layout to FirstSetupViewModel: a button, a searching layout
 * and title, description and message texts. Bits in dirtyFlags mark what changed (1 the
 * searchingLive value, 2 the view model, 4 a full invalidation), and executeBindings uses them to
 * update only the affected views. The searching flag swaps the button and the searching layout,
 * isQOrLater decides whether the description is shown, and the three texts are fixed string
 * resources set on full invalidation.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel;
import com.obvovan.mfc.ralvirex.BR;

public final class FirstSetupBindingSw600dpImpl extends FirstSetupBinding {

    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array (6 to 8) so mapBindings can find them.
     */
    public static final SparseIntArray viewsWithIds;

    public final LinearLayoutCompat searchingLayout;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131231322, 6);
        viewsWithIds.put(R.id.image_logo, 7);
        viewsWithIds.put(R.id.text_extra, 8);
    }

    public FirstSetupBindingSw600dpImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // Maps nine views; slots 0 to 5 hold the bound views and 6 to 8 the id-only views listed
        // in viewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FirstSetupBindingSw600dpImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (AppCompatButton) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        AppCompatImageView imageView = (AppCompatImageView) bindings[7];
        AppCompatTextView textView = (AppCompatTextView) bindings[8];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[6];
        // invalidateAll() replaces this with 4, so the first executeBindings() sets the fixed texts.
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[5];
        this.searchingLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.messageView.setTag(null);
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
        FirstSetupViewModel firstSetupViewModel = this.viewModel;
        // Mask 7 covers every bit, so any change re-reads searchingLive and registers the current
        // view model's LiveData under local field 0; a null view model or value reads as not
        // searching.
        long j3 = j2 & 7;
        int titleText = 0;
        int layoutVisibility;
        int buttonVisibility;
        int descriptionVisibility;
        if (j3 != 0) {
            LiveData liveData = firstSetupViewModel == null ? null : firstSetupViewModel.searchingLive;
            updateLiveDataRegistration(0, liveData);
            boolean searching = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            if (j3 != 0) {
                j2 |= searching ? 272L : 136L;
            }
            layoutVisibility = View.INVISIBLE;
            // Example: searching true gives the button INVISIBLE and searchingLayout VISIBLE, and
            // false gives the reverse.
            buttonVisibility = searching ? View.INVISIBLE : View.VISIBLE;
            if (searching) {
                layoutVisibility = View.VISIBLE;
            }
            // isQOrLater is read only when the view model changed or on full invalidation, not on
            // a LiveData change; a null view model hides the description.
            long j4 = j2 & 6;
            if (j4 != 0) {
                boolean qOrLater = firstSetupViewModel != null ? firstSetupViewModel.isQOrLater : false;
                if (j4 != 0) {
                    j2 |= qOrLater ? 64L : 32L;
                }
                if (!qOrLater) {
                    descriptionVisibility = View.GONE;
                } else {
                    descriptionVisibility = View.VISIBLE;
                }
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        } else {
            descriptionVisibility = View.VISIBLE;
            layoutVisibility = View.VISIBLE;
            buttonVisibility = View.VISIBLE;
        }
        // Bit 4 is the only trigger for the fixed texts; titleText stays 0 otherwise but is not
        // used then.
        long j5 = 4 & j2;
        int descriptionText;
        int footerText;
        if (j5 != 0) {
            descriptionText = R.string.first_setup_description;
            footerText = R.string.first_setup_message;
            titleText = R.string.first_setup_title;
        } else {
            descriptionText = 0;
            footerText = 0;
        }
        if ((7 & j2) != 0) {
            this.button.setVisibility(buttonVisibility);
            this.searchingLayout.setVisibility(layoutVisibility);
        }
        if (j5 != 0) {
            this.titleView.setText(titleText);
            this.descriptionView.setText(descriptionText);
            this.messageView.setText(footerText);
        }
        // Same mask as the one that computed descriptionVisibility. Example: dirtyFlags 1 updates
        // the button and searching layout but neither the texts nor the description.
        if ((j2 & 6) != 0) {
            this.descriptionView.setVisibility(descriptionVisibility);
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
            // Replaces pending bits with 4 alone, which still passes masks 7, 6 and 4, so every
            // view is set.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 marks bit 1; anything else is ignored.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) object;
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Marks bit 2 so the next pass re-reads both searchingLive and isQOrLater from the new view
     * model, and notifies property id 50.
     */
    @Override // app.databinding.FirstSetupBinding
    public final void setViewModel(FirstSetupViewModel firstSetupViewModel) {
        this.viewModel = firstSetupViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 50 is accepted; a value that is not a FirstSetupViewModel throws on the
        // cast.
        if (50 == variableId) {
            setViewModel((FirstSetupViewModel) variable);
            return true;
        }
        return false;
    }
}
