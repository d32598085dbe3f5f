/*
 * Keeps the first setup screen in step with FirstSetupViewModel: searchingLive swaps between the
 * searching layout and the button, isQOrLater shows or hides the description, and three fixed
 * string resources fill the texts. Changes from the observed LiveData, setViewModel and
 * invalidateAll only set dirty bits under the object lock and request a rebind. executeBindings
 * later takes and clears those bits in one step and touches only the views whose mask matches.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel;
import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.BR;

/**
 * Binds FirstSetupViewModel's searchingLive and isQOrLater. Dirty bits: 0x1 is searchingLive, 0x2
 * means the view model was replaced, and 0x4 means a full rebind requested by invalidateAll().
 */
public final class FirstSetupBindingImpl extends FirstSetupBinding  {

    /**
     * Lets mapBindings place the views with these ids into slots 6, 7 and 8 of its nine-entry
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231322, 6);
        sViewsWithIds.put(2131230812, 7);
        sViewsWithIds.put(2131230860, 8);
    }
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayoutCompat searchingLayout;

    public FirstSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FirstSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.button.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.searchingLayout = (LinearLayoutCompat) bindings[5];
        this.searchingLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings pass, with 0x4 set, applies the texts and every
        // visibility after all fields are assigned.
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
                return onChangeViewModelSearchingLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchingLive(androidx.lifecycle.MutableLiveData ViewModelSearchingLive, int fieldId) {
        // Only a whole-value change counts, and returning true tells the base class the binding
        // went dirty; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(FirstSetupViewModel ViewModel) {
        // The field is stored before the 0x2 bit is raised, so an executeBindings() that sees the bit reads this
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Raises change id 50, the same id that setVariable routes to this method.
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
        // Read once so the whole pass works against one model even if setViewModel runs meanwhile.
        FirstSetupViewModel ViewModel = viewModel;
        int titleTextId = 0;
        int searchingVisibility;
        int buttonVisibility;
        int descriptionVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData searchingLive = ViewModel != null ? ViewModel.searchingLive : null;
            // Re-registering on every pass moves slot 0 onto the current model's searchingLive
            // after a swap; a null model leaves nothing observed.
            updateLiveDataRegistration(0, searchingLive);
            // safeUnbox turns a missing model or a null value into false, so the default is not
            // searching: button VISIBLE, searching layout INVISIBLE.
            boolean searching = ViewDataBinding.safeUnbox(searchingLive != null ? (Boolean) searchingLive.getValue() : null);
            // 272 is 0x110 and 136 is 0x88; both lie above the low three bits, so the masks tested
            // below give the same result.
            dirtyFlags |= searching ? 272L : 136L;
            searchingVisibility = searching ? View.VISIBLE : View.INVISIBLE;
            buttonVisibility = searching ? View.INVISIBLE : View.VISIBLE;
            // isQOrLater is a plain field that is not observed, so it is reread only on a model
            // swap or a full rebind; a searchingLive change alone keeps the description as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean isQOrLater = ViewModel != null ? ViewModel.isQOrLater : false;
                dirtyFlags |= isQOrLater ? 64L : 32L;
                descriptionVisibility = isQOrLater ? View.VISIBLE : View.GONE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        } else {
            descriptionVisibility = View.VISIBLE;
            searchingVisibility = View.VISIBLE;
            buttonVisibility = View.VISIBLE;
        }
        // The texts are fixed resources, so only invalidateAll's 0x4 rewrites them; setViewModel
        // does not.
        boolean textsDirty = (dirtyFlags & 0x4L) != 0;
        int descriptionTextId;
        int messageTextId;
        if (textsDirty) {
            descriptionTextId = R.string.first_setup_description;
            messageTextId = R.string.first_setup_message;
            titleTextId = R.string.first_setup_title;
        } else {
            // These zero ids never reach setText, because the same textsDirty check guards those
            // calls.
            descriptionTextId = 0;
            messageTextId = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: searchingLive turning true sets only 0x1, so the button goes INVISIBLE and
            // the searching layout VISIBLE while the texts and the description stay untouched.
            this.button.setVisibility(buttonVisibility);
            this.searchingLayout.setVisibility(searchingVisibility);
        }
        if (textsDirty) {
            this.titleView.setText(titleTextId);
            this.descriptionView.setText(descriptionTextId);
            this.messageView.setText(messageTextId);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.descriptionView.setVisibility(descriptionVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 50 is handled; false for any other id tells the caller this layout has no such
        // variable, and a value of the wrong type fails the cast.
        if (50 == variableId) {
            setViewModel((FirstSetupViewModel) variable);
            return true;
        }
        return false;
    }
}
