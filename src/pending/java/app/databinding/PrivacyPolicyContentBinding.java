/*
 * Concrete PrivacyPolicyBinding whose ScrollView root wraps a LinearLayoutCompat that includes a
 * nested layout binding in slot 2. Its own state is one view model: setPrivacyViewModel marks bit
 * 1. executeBindings passes the view model down to the included binding and then flushes that
 * binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner each also reach
 * the included binding, so the pair behaves as one unit.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PrivacyPolicyContentBinding extends PrivacyPolicyBinding {
    /**
     * Three slots in all. The static block records one include, named layout_privacy_policy,
     * inside slot 1 and placed at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedIndex = new ViewDataBinding.IncludedLayouts(3);

    static {
        String[] names = {"layout_privacy_policy"};
        includedIndex.setIncludes(1, names, new int[]{2}, new int[]{2131427523});
    }

    public PrivacyPolicyContentBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includedIndex, null));
    }

    private PrivacyPolicyContentBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, (LinearLayoutCompat) views[1]);
        this.contentLayout.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        // The included binding keeps a back reference to this one.
        this.includedLayout = (InfoPrivacyPolicyBindingBase) views[2];
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        invalidateAll();
    }

    public final InfoPrivacyPolicyBindingBase includedLayout;
    /**
     * Bit 1 means the view model changed and bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // Invalidating the child as well means a full rebind here also redraws the included
        // layout.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the synchronized block, so this object's lock is not held while
        // the child is queried.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPrivacyViewModel(InfoPrivacyPolicyViewModel privacyViewModel) {
        this.privacyViewModel = privacyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InfoPrivacyPolicyViewModel viewModel = this.privacyViewModel;
        // 3 covers a new view model and a full rebind. The child is flushed on every pass, even
        // when neither bit is set, so its own pending changes are applied too.
        if ((flags & 0x3L) != 0) {
            this.includedLayout.setViewModel(viewModel);
        }
        this.includedLayout.executePendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the same owner down, so the included binding uses the same lifecycle owner as
        // this one.
        this.includedLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (50 == variableId) {
            setPrivacyViewModel((InfoPrivacyPolicyViewModel) variable);
            return true;
        }
        return false;
    }
}
