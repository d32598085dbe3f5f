/*
 * Binds one home-list entry to its views: the view model's detail LiveData sets labelText through
 * a string resource name, its subtitle LiveData picks the imageView icon, hasError and darkMode
 * show or hide two icons, and a tap on rootLayout hands the view model to the fragment. The
 * setters and onFieldChange only OR bits into dirtyFlags and request a rebind. executeBindings
 * later snapshots those bits and refreshes only the views whose bits are set. Both LiveData
 * objects are re-registered on each pass that reads them, so their later changes come back through
 * onFieldChange.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;
import com.obvovan.mfc.ralvirex.BR;

public final class HomeItemBinding extends HomeItemBaseBinding implements OnClickListener.Listener {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @Nullable
    public final OnClickListener clickListener;

    /**
     * Pending-work bits: 1 is a detail change, 2 a subtitle change, 4 a new view model, 8 a new
     * fragment and 0x10 a full rebind. The field starts at -1, so every bit is pending until the
     * constructor's invalidateAll narrows it to 0x10, which every mask in executeBindings
     * includes.
     */
    public long dirtyFlags = -1L;

    public HomeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the tagged views as an array, and the private constructor reads
        // indexes 0 to 5 of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5]);

        imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        this.firstIcon = (AppCompatImageView) bindings[3];
        firstIcon.setTag(null);
        this.secondIcon = (AppCompatImageView) bindings[4];
        secondIcon.setTag(null);
        labelText.setTag(null);
        setRootTag(root);

        // Id 1 comes back as the source id. There is only one listener, so the click ignores it.
        clickListener = new OnClickListener(this, 1);
        // Invalidating last, after clickListener exists, lets the first pass attach it to
        // rootLayout.
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time, so a fragment set after binding gets clicks without
        // a rebind, and a null view model is passed on as is.
        final HomeUiState viewModel = this.mViewModel;
        final DeviceSelectListener fragment = this.mFragment;
        if (fragment != null) {
            fragment.onItemSelected(viewModel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                @SuppressWarnings("unchecked") final MutableLiveData<String> field =
                        (MutableLiveData<String>) observable;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            }
            case 1: {
                @SuppressWarnings("unchecked") final MutableLiveData<String> field =
                        (MutableLiveData<String>) observable;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while views are updated
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final HomeUiState viewModel = this.mViewModel;

        LiveData<String> detail = null;
        String detailValue = null;
        boolean hasError = false;
        boolean darkMode = false;
        LiveData<String> subtitle = null;
        String subtitleValue = null;
        int firstIconVisibility = View.VISIBLE;
        int secondIconVisibility = View.VISIBLE;
        // 0x17 covers every bit that feeds a view-model value. Bit 8 alone, from setFragment,
        // skips all of it because the click callback reads the fragment itself.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    detail = viewModel.detail;
                }
                // Registering under local id 0 routes later detail changes to onFieldChange case
                // 0. With no view model a null is registered and detailValue stays null.
                updateLiveDataRegistration(0, detail);
                if (detail != null) {
                    detailValue = detail.getValue();
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (viewModel != null) {
                    hasError = viewModel.hasError;
                    darkMode = viewModel.darkMode;
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (hasError) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x14L) != 0) {
                    if (darkMode) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: hasError true and darkMode false show firstIcon and make secondIcon
                // INVISIBLE, so it still keeps its space. With no view model both icons are
                // INVISIBLE.
                firstIconVisibility = hasError ? View.VISIBLE : View.INVISIBLE;
                secondIconVisibility = darkMode ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                }
                updateLiveDataRegistration(1, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.getValue();
                }
            }
        }
        // A subtitle change (bit 2) updates only the icon, and a detail change (bit 1) only the
        // label below.
        if ((dirtyFlags & 0x16L) != 0) {
            ImageViewBindingAdapter.setServiceIconByName(this.imageView, subtitleValue);
        }
        // Only a full rebind attaches the listener; the listener object never changes, so later
        // passes skip it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.firstIcon.setVisibility(firstIconVisibility);
            this.secondIcon.setVisibility(secondIconVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindings.bindStringResourceName(this.labelText, detailValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable HomeFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable HomeUiState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setFragment((HomeFragment) variable);
            return true;
        }
        if (50 == variableId) {
            setViewModel((HomeUiState) variable);
            return true;
        }
        return false;
    }
}
