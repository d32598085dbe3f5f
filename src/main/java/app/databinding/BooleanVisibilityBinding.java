/*
 * Binds one Boolean to the visibility of a single LinearLayoutCompat. setValue or setVariable
 * stores the value, sets a dirty bit and asks for a rebind, and executeBindings later shows the
 * view for true and makes it INVISIBLE for false or null. The dirtyFlags word is the state these
 * methods share: bit 1 means the value changed and bit 2 means everything must be rebound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class BooleanVisibilityBinding extends BaseBooleanBinding {
    /**
     * Read and written inside synchronized (this) blocks after construction; the constructor
     * replaces the starting -1 with 2 through invalidateAll, so the first executeBindings always
     * applies a visibility.
     */
    public long dirtyFlags = -1;
    public final LinearLayoutCompat visibilityView;

    public BooleanVisibilityBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a one-slot array, and slot 0 is cast to the LinearLayoutCompat that
        // this binding drives.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private BooleanVisibilityBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        this.visibilityView = linearLayoutCompat;
        linearLayoutCompat.setTag((Object) null);
        setRootTag(view);
        // Sets bit 2, so the view gets a visibility on the first pass even if setValue is never
        // called; with no value it is made INVISIBLE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setValue(Boolean bool) {
        this.value = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces the change under the same variable id that setVariable accepts.
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        int visibility;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean value = this.value;
        // Mask 3 covers both bits. Example: after setValue(false) alone j is 1, so j & 3 is 1 and
        // the view becomes INVISIBLE; with j equal to 0 the view is left as it is.
        long j2 = j & 3;
        if (j2 != 0) {
            // safeUnbox turns a null value into false, so a null value hides the view.
            boolean valueUnboxed = ViewDataBinding.safeUnbox(value);
            if (j2 != 0) {
                if (valueUnboxed) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            if (valueUnboxed) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
        } else {
            visibility = View.VISIBLE;
        }
        if ((j & 3) != 0) {
            this.visibilityView.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (49 == variableId) {
            setValue((Boolean) variable);
            return true;
        }
        return false;
    }
}
