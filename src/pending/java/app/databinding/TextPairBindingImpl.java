/*
 * Fills the two text views of a license row from the LicenseEntry given to setTextModel. The
 * setter or invalidateAll sets a bit in mDirtyFlags and requests a rebind, and executeBindings
 * then copies and clears the flags under the lock and writes both texts. Nothing is observed, so
 * fields changed in place on the same entry show only after the setter or invalidateAll runs
 * again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.licenses.LicenseEntry;

public final class TextPairBindingImpl extends TextPairBinding   {

    // 0x1L: textModel, 0x2L: full rebind
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under one lock means a setter call made during the bind sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LicenseEntry textModel = mTextModel;
        // 0x3 is the setter bit plus the full-rebind bit; outside it neither text is touched.
        long textModelFlags = dirtyFlags & 0x3L;
        String textModelFirstText;
        String textModelSecondText;

        // A null model writes null to both views together, so no text is left over from a previous
        // entry.
        if (textModelFlags != 0L && textModel != null) {
            textModelFirstText = textModel.firstText;
            textModelSecondText = textModel.secondText;
        } else {
            textModelFirstText = null;
            textModelSecondText = null;
        }
        if (textModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, textModelFirstText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, textModelSecondText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because the full-rebind bit alone passes the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setTextModel(LicenseEntry textModel) {
        this.mTextModel = textModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    /**
     * mDirtyFlags starts at 0 here, so hasPendingBindings is false and nothing is drawn until
     * setTextModel or invalidateAll runs.
     */
    public TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, firstText, secondText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            setTextModel((LicenseEntry) variable);
            return true;
        }
        // Any id other than 26 is reported as not handled.
        return false;
    }
}
