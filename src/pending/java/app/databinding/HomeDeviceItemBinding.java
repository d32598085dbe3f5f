/*
 * Binds one list item to a HomeUiState and a fragment listener. Two String LiveData values, detail
 * and subtitle, are observed on slots 0 and 1 and set bits 0x1 and 0x2. The hasError and darkMode
 * fields are plain values, read only when 0x4 (new view model) or 0x10 (full rebind) is set.
 * executeBindings() sets the image from subtitle, the text from detail and two icon visibilities,
 * and onItemClick(), the ClickListener.Callback method, hands the current view model to the
 * fragment.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.click.ClickListener;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;
import com.obvovan.mfc.ralvirex.BR;

public final class HomeDeviceItemBinding extends LargeHomeItemBinding   implements ClickListener.Callback {

    /**
     * These views have expressions but no id; mboundView1 receives the click listener.
     */
    public final ConstraintLayout mboundView1;
    public final AppCompatImageView statusView;
    public final AppCompatImageView darkModeIcon;
    public final ClickListener mCallback1;
    /* dirty flags:
        0x1L: viewModel.detail
        0x2L: viewModel.subtitle
        0x4L: viewModel
        0x8L: fragment
        0x10L: full rebind
    */
    public long mDirtyFlags = -1L;

    public HomeDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six tagged views land in slots 0 to 5: slot 0 is the root FrameLayout, and slots 2 and 5
        // go to the base class as imageView and textView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }
    private HomeDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
            );
        this.imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.statusView = (AppCompatImageView) bindings[3];
        this.statusView.setTag(null);
        this.darkModeIcon = (AppCompatImageView) bindings[4];
        this.darkModeIcon.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() marks the full rebind, which is the only pass that installs it on
        // mboundView1.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setFragment(HomeFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 0x8 is in none of the masks in executeBindings(), so a new fragment changes no view;
        // onItemClick() reads mFragment when the click happens.
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setViewModel(HomeUiState viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetail(androidx.lifecycle.MutableLiveData viewModelDetail, int fieldId) {
        // BR._all is the whole-value change id that LiveData observers report; any other id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HomeUiState viewModel = mViewModel;
        String viewModelSubtitleGetValue = null;
        String viewModelDetailGetValue = null;
        int statusViewVisibility = View.VISIBLE;
        int darkModeIconVisibility = View.VISIBLE;

        // 0x17 covers every bit except the fragment's 0x8, so a change to the fragment alone skips
        // all reads.
        if ((dirtyFlags & 0x17L) != 0L) {
            // 0x15 is detail, view model or full rebind. Example: only subtitle emits, so the bits
            // are 0x2; 0x15 and 0x14 fail, 0x16 passes, and only the image is reset from the new
            // subtitle.
            if ((dirtyFlags & 0x15L) != 0L) {
                LiveData viewModelDetail;
                if (viewModel != null) {
                    viewModelDetail = viewModel.detail;
                } else {
                    viewModelDetail = null;
                }
                updateLiveDataRegistration(0, viewModelDetail);
                if (viewModelDetail != null) {
                    viewModelDetailGetValue = (String) viewModelDetail.getValue();
                }
            }
            long stateFlags = dirtyFlags & 0x14L;
            if (stateFlags != 0L) {
                boolean viewModelHasError;
                boolean viewModelDarkMode;
                // These are plain fields, not LiveData, so a change to them shows only after
                // setViewModel() or invalidateAll(); a null model makes both icons INVISIBLE,
                // which keeps their space.
                if (viewModel != null) {
                    viewModelHasError = viewModel.hasError;
                    viewModelDarkMode = viewModel.darkMode;
                } else {
                    viewModelHasError = false;
                    viewModelDarkMode = false;
                }
                if (stateFlags != 0L) {
                    dirtyFlags |= viewModelHasError ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x14L) != 0L) {
                    dirtyFlags |= viewModelDarkMode ? 0x100L : 0x80L;
                }
                statusViewVisibility = viewModelHasError ? View.VISIBLE : View.INVISIBLE;
                darkModeIconVisibility = viewModelDarkMode ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                LiveData viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            // A null subtitle, from a null model or an unset LiveData, is still passed to
            // setServiceIconByName().
            ImageViewBindingAdapter.setServiceIconByName(this.imageView, viewModelSubtitleGetValue);
        }
        // Installing once is enough because mCallback1 is final and never replaced.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.statusView.setVisibility(statusViewVisibility);
            this.darkModeIcon.setVisibility(darkModeIconVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindings.bindStringResourceName(this.textView, viewModelDetailGetValue);
        }
    }

    @Override
    public final void onItemClick(int callbackArg1) {
        // The fields are read at click time, so the latest model and fragment are used; with no
        // fragment the click is dropped, and a null model is passed through as is.
        HomeUiState viewModel = mViewModel;
        DeviceSelectListener fragment = mFragment;
        if (fragment != null) {
            fragment.onItemSelected(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 selects the fragment and 50 the view model, the ids that each setter reports through
        // notifyPropertyChanged().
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
