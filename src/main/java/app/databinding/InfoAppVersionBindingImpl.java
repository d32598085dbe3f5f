package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.obvovan.mfc.ralvirex.BR;

public final class InfoAppVersionBindingImpl extends InfoAppVersionBinding {
    /**
     * Bits: 1 update flag, 2 build text, 4 version text, 8 new view model, 16 full invalidation.
     * It starts at zero since the constructor neither sets it nor calls invalidateAll, so nothing
     * is bound until setViewModel or invalidateAll runs.
     */
    public long mDirtyFlags;

    public InfoAppVersionBindingImpl(DataBindingComponent _bindingComponent, View _root, AppCompatTextView versionTagText, AppCompatTextView updateBadge, AppCompatTextView copyrightText) {
        super(_bindingComponent, _root, versionTagText, updateBadge, copyrightText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                // Only a whole-value change, BR._all, marks bit 1; other field ids are ignored.
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 1;
                }
                return true;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 2;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData changed = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags = this.mDirtyFlags | 4;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(InfoAppVersionViewModel InfoAppVersionViewModel) {
        this.viewModel = InfoAppVersionViewModel;
        synchronized (this) {
            // Bit 8 lies in every mask, so a new view model refreshes all three views.
            this.mDirtyFlags = this.mDirtyFlags | 8;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InfoAppVersionViewModel viewModel = this.viewModel;
        String versionTagString = null;
        int versionTagVisibility = View.VISIBLE;
        int updateBadgeVisibility = View.VISIBLE;
        String copyrightTextString = null;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x18 means new view model or full invalidation only, since the prefix and label are
            // plain getters that nothing observes.
            if ((dirtyFlags & 0x18L) != 0L) {
                String versionPrefix;
                String versionLabel;
                if (viewModel != null) {
                    versionPrefix = viewModel.getVersionPrefix();
                    versionLabel = viewModel.getCopyrightText();
                } else {
                    versionPrefix = null;
                    versionLabel = null;
                }
                boolean prefixEmpty;
                if (versionPrefix != null) {
                    prefixEmpty = versionPrefix.isEmpty();
                } else {
                    // A null prefix counts as non-empty, so the tag stays visible.
                    prefixEmpty = false;
                }
                if ((dirtyFlags & 0x18L) != 0L) {
                    dirtyFlags |= prefixEmpty ? 256L : 128L;
                }
                // Concatenation writes null values as the text null; for example prefix beta and
                // label X give [beta]X, while an empty prefix hides the tag with GONE.
                versionTagString = "[" + versionPrefix + "]" + versionLabel;
                versionTagVisibility = prefixEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.lifecycle.LiveData hasUpdate;
                if (viewModel != null) {
                    hasUpdate = viewModel.getHasUpdate();
                } else {
                    hasUpdate = null;
                }
                // Swaps observation slot 0 to the current LiveData, or clears it when the view
                // model is null; a null value unboxes to false, hiding the badge.
                updateLiveDataRegistration(0, hasUpdate);
                boolean updateAvailable = ViewDataBinding.safeUnbox(hasUpdate != null ? (Boolean) hasUpdate.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0L) {
                    dirtyFlags |= updateAvailable ? 64L : 32L;
                }
                if (!updateAvailable) {
                    updateBadgeVisibility = View.GONE;
                }
            }
            // 0x1e covers build text, version text, new view model or full invalidation; both
            // LiveData values are re-registered together, so a change in either rebuilds the whole
            // string.
            if ((dirtyFlags & 0x1eL) != 0L) {
                androidx.lifecycle.LiveData buildText;
                androidx.lifecycle.LiveData versionText;
                if (viewModel != null) {
                    buildText = viewModel.getBuildText();
                    versionText = viewModel.getVersionText();
                } else {
                    versionText = null;
                    buildText = null;
                }
                updateLiveDataRegistration(1, buildText);
                updateLiveDataRegistration(2, versionText);
                String buildString = buildText != null ? (String) buildText.getValue() : null;
                String versionString = null;
                if (versionText != null) {
                    versionString = (String) versionText.getValue();
                }
                // For example version 1.2 and build 34 give a first line ending in 1.2 (34),
                // followed by two fixed lines; a missing value prints as null.
                copyrightTextString = "Sample Mobile Connect " + versionString + " (" + buildString
                        + ")\n@2021 Sample Corp.\n All Rights Reserved";
            }
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.versionTagText, versionTagString);
            this.versionTagText.setVisibility(versionTagVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.updateBadge.setVisibility(updateBadgeVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            TextViewBindingAdapter.setText(this.copyrightText, copyrightTextString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 50, the same id setViewModel notifies; other ids return false.
        if (50 == variableId) {
            setViewModel((InfoAppVersionViewModel) variable);
            return true;
        }
        return false;
    }
}
