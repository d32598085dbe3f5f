/*
 * Binds a HomeUiState to a home item, covering four views. The detail text goes through
 * TextViewBindings, and an icon is chosen from subtitle through ImageViewBindingAdapter. Two
 * images are shown or made INVISIBLE from hasError and darkMode, and a click on rootLayout hands
 * the current model to the handler's onItemSelected. detail and subtitle are LiveData observed as
 * fields 0 and 1, so their changes come back through onFieldChange as bits 0x1 and 0x2.
 * executeBindings() tests each group against its own mask, so a change rewrites only the views
 * that depend on it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.generated.callback.OnClickListener;

import com.obvovan.mfc.ralvirex.view.binding.ImageViewBindingAdapter;
import com.obvovan.mfc.ralvirex.view.binding.TextViewBindings;
import com.obvovan.mfc.ralvirex.view.home.DeviceSelectListener;
import com.obvovan.mfc.ralvirex.view.home.HomeFragment;
import com.obvovan.mfc.ralvirex.viewmodel.home.HomeUiState;

/**
 * Same bits as the portrait binding: 0x1 detail, 0x2 subtitle, 0x4 setViewModel, 0x8 setFragment,
 * and 0x10 from invalidateAll().
 */
public final class HomeFragmentLandscapeBindingImpl extends LargeHomeItemBinding implements OnClickListener.ClickHandler {

  // dirty flag
  public long dirtyFlags = -1L;

  // views
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconView;

  public final AppCompatImageView secondaryIconView;

  // listeners
  public final OnClickListener clickListener;

  public HomeFragmentLandscapeBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root) {
    // The 6 sizes the array to slots 0 to 5, each cast in the private constructor; no id table is
    // passed.
    this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 6, null, null));
  }

  private HomeFragmentLandscapeBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root, Object[] bindings) {
    // Slots 2 and 5 go to the superclass as imageView and textView, which the icon and text
    // adapters write.
    super(databindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[5]);

    // views
    imageView.setTag(null);

    ((FrameLayout) bindings[0]).setTag(null);

    rootLayout = (ConstraintLayout) bindings[1];
    rootLayout.setTag(null);

    iconView = (AppCompatImageView) bindings[3];
    iconView.setTag(null);

    secondaryIconView = (AppCompatImageView) bindings[4];
    secondaryIconView.setTag(null);

    textView.setTag(null);

    setRootTag(root);

    // Must exist before invalidateAll(), because the 0x10 pass sets it on rootLayout. Id 1 is the only source
    // id, and onClick ignores it.
    clickListener = new OnClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Index 0 is the detail LiveData and 1 the subtitle one, as registered in
        // executeBindings(); other indexes return false.
        return onFieldChangedViewModel((MutableLiveData) object, fieldId);
      case 1:
        return onFieldChangedViewModel1((MutableLiveData) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the flags under the lock means changes that arrive during the pass set
      // fresh bits for the next one.
      this.dirtyFlags = 0;
    }

    final HomeUiState viewModel = this.viewModel;
    int viewModelHasErrorInt0 = View.VISIBLE;
    int viewModelDarkModeInt0 = View.VISIBLE;
    java.lang.String viewModelDetail1 = null;
    boolean viewModelHasError = false;
    LiveData viewModelDetail = null;
    LiveData viewModelSubtitle = null;
    java.lang.String viewModelSubtitle1 = null;
    boolean viewModelDarkMode = false;

    // 0x17 is the union of the three group masks below; setFragment's 0x8 is outside it.
    if ((dirtyFlags & 0x17L) != 0) {

      // 0x15 = detail change 0x1 + setViewModel 0x4 + invalidateAll 0x10. E.g. a detail update
      // alone (0x1) runs only this group and the final text write.
      if ((dirtyFlags & 0x15L) != 0) {

        if (viewModel != null) {
          // read viewModel.detail
          viewModelDetail = viewModel.detail;
        }
        // Registering null when there is no view model drops any earlier observer at index 0.
        updateLiveDataRegistration(0, viewModelDetail);

        if (viewModelDetail != null) {
          // read the current value of viewModel.detail
          viewModelDetail1 = (String) viewModelDetail.getValue();
        }
      }
      // hasError and darkMode have no change bit. They refresh only on setViewModel or invalidateAll().
      if ((dirtyFlags & 0x14L) != 0) {

        // Without a view model both stay false, so both images become INVISIBLE.
        if (viewModel != null) {
          // read viewModel.hasError
          viewModelHasError = viewModel.hasError;
          // read viewModel.darkMode
          viewModelDarkMode = viewModel.darkMode;
        }
        if ((dirtyFlags & 0x14L) != 0) {
          if (viewModelHasError) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
        if ((dirtyFlags & 0x14L) != 0) {
          if (viewModelDarkMode) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }


        // read viewModel.hasError ? View.VISIBLE : View.INVISIBLE
        viewModelHasErrorInt0 = ((viewModelHasError) ? (View.VISIBLE) : (View.INVISIBLE));
        // read viewModel.darkMode ? View.VISIBLE : View.INVISIBLE
        viewModelDarkModeInt0 = ((viewModelDarkMode) ? (View.VISIBLE) : (View.INVISIBLE));
      }
      // 0x16 = subtitle change 0x2 + 0x4 + 0x10.
      if ((dirtyFlags & 0x16L) != 0) {

        if (viewModel != null) {
          // read viewModel.subtitle
          viewModelSubtitle = viewModel.subtitle;
        }
        updateLiveDataRegistration(1, viewModelSubtitle);

        if (viewModelSubtitle != null) {
          // read the current value of viewModel.subtitle
          viewModelSubtitle1 = (String) viewModelSubtitle.getValue();
        }
      }
    }
    // The adapter gets null when either the view model or the subtitle's value is null.
    if ((dirtyFlags & 0x16L) != 0) {
      ImageViewBindingAdapter.setServiceIconByName(this.imageView, viewModelSubtitle1);
    }
    // Only invalidateAll()'s bit sets the listener; clickListener is final, so later passes leave
    // the same one attached.
    if ((dirtyFlags & 0x10L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.iconView.setVisibility(viewModelHasErrorInt0);
      this.secondaryIconView.setVisibility(viewModelDarkModeInt0);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindings.bindStringResourceName(this.textView, viewModelDetail1);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    // Fields are read at click time, so the click passes the newest model, which may be null; with
    // no fragment set, nothing happens.
    final HomeUiState viewModelForListener = viewModel;
    final DeviceSelectListener homeHandlerForListener = homeHandler;

    if(homeHandlerForListener != null) {
      homeHandlerForListener.onItemSelected(viewModelForListener);
    }
  }

  private boolean onFieldChangedViewModel(MutableLiveData liveData0, int fieldId) {
    switch (fieldId) {
      // any property changed
      case 0: {
        synchronized(this) {
          // Detail is index 0; its bit 0x1 reaches only the 0x15 group.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFieldChangedViewModel1(MutableLiveData liveData1, int fieldId) {
    switch (fieldId) {
      // any property changed
      case 0: {
        synchronized(this) {
          // Subtitle is index 1; its bit 0x2 reaches only the 0x16 group.
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  // Methods for Properties
  @Override
  public final void setViewModel(HomeUiState ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in all three group masks, so a new model refreshes the text, the icon and both
      // images.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }
  @Override
  public final void setFragment(HomeFragment Fragment) {
    // 0x8 appears in no mask in executeBindings(). The handler is read in onClick.
    this.homeHandler = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces -1 with 0x10, the only bit that installs the click listener, so every group runs
      // on the first pass.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
