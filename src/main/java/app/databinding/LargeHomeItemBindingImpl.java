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
 * Dirty bits: 0x1 and 0x2 are set through j for field indexes 0 (detail) and 1 (subtitle), 0x4 by
 * setViewModel, 0x8 by setFragment, 0x10 by invalidateAll().
 */
public final class LargeHomeItemBindingImpl extends LargeHomeItemBinding implements OnClickListener.Listener {

  // dirty flag
  public long dirtyFlags = -1L;

  // views
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconView;

  public final AppCompatImageView secondaryIconView;

  // listeners
  public final OnClickListener clickListener;

  public LargeHomeItemBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root) {
    // Indexes 0 to 5 of the returned array are read. Slot 2 goes to the base class as imageView,
    // slot 5 as textView, and the others are cast below.
    this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 6, null, null));
  }

  private LargeHomeItemBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root, Object[] bindings) {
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

    // Assigned before invalidateAll() because the 0x10 pass hands this listener to rootLayout. Source id 1 is
    // the only one created, and onClick ignores it.
    clickListener = new OnClickListener(this, 1);

    // Replaces the -1 start value with 0x10, which every mask in executeBindings() includes, so the first pass
    // applies all bindings.
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 must stay the one passed to p for detail, and 1 the one for subtitle, or a change
    // would set the wrong bit.
    switch (localFieldId) {
      case 0:
        return onFieldChangedViewModel((MutableLiveData) object, fieldId);
      case 1:
        return onFieldChangedViewModel1((MutableLiveData) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // Flags are read and cleared under the lock, so bits set while this pass runs are kept for the
    // next pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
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

    // 0x17 covers every source bit except 0x8, so a fragment change alone reads nothing here.
    if ((dirtyFlags & 0x17L) != 0) {

      // 0x15 = 0x10 | 0x4 | 0x1: full refresh, new view model, or detail change.
      if ((dirtyFlags & 0x15L) != 0) {

        if (viewModel != null) {
          // read viewModel.detail
          viewModelDetail = viewModel.detail;
        }
        // Called even when viewModel is null, and then passes null for index 0.
        updateLiveDataRegistration(0, viewModelDetail);

        if (viewModelDetail != null) {
          // read the current value of viewModel.detail
          viewModelDetail1 = (String) viewModelDetail.getValue();
        }
      }
      // hasError and darkMode are plain fields with no change bit. A new value on the same view
      // model shows only after setViewModel or invalidateAll().
      if ((dirtyFlags & 0x14L) != 0) {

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
      // 0x16 = 0x10 | 0x4 | 0x2: full refresh, new view model, or subtitle change.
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
    if ((dirtyFlags & 0x16L) != 0) {
      // Receives null when viewModel, subtitle or its value is null.
      ImageViewBindingAdapter.setServiceIconByName(this.imageView, viewModelSubtitle1);
    }
    // Only the 0x10 pass sets the listener. setViewModel and setFragment never set it again.
    if ((dirtyFlags & 0x10L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // INVISIBLE keeps the icons' layout space, so showing or hiding them does not move other
      // views.
      this.iconView.setVisibility(viewModelHasErrorInt0);
      this.secondaryIconView.setVisibility(viewModelDarkModeInt0);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // A null viewModel, detail or value reaches bindStringResourceName as null.
      TextViewBindings.bindStringResourceName(this.textView, viewModelDetail1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Both fields are read at click time, so a fragment set after the last pass still gets the
    // click. viewModel may be null and is passed as is.
    final HomeUiState viewModelForListener = viewModel;
    final DeviceSelectListener homeHandlerForListener = homeHandler;

    // Without a fragment the click does nothing.
    if(homeHandlerForListener != null) {
      homeHandlerForListener.onItemSelected(viewModelForListener);
    }
  }

  /**
   * Only property id 0 sets 0x1 and returns true. Any other id leaves the flags alone.
   */
  private boolean onFieldChangedViewModel(MutableLiveData liveData0, int fieldId) {
    switch (fieldId) {
      // any property changed
      case 0: {
        synchronized(this) {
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
      dirtyFlags |= 0x4L;
    }
    // 50 is the id every setViewModel in these files passes.
    notifyPropertyChanged(50);
    requestRebind();
  }
  @Override
  public final void setFragment(HomeFragment Fragment) {
    // Bit 0x8 is in none of executeBindings()'s masks, because onClick reads homeHandler directly.
    this.homeHandler = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  /**
   * True while any bit is set, including the -1 start value.
   */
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
      // Assigns instead of ORing, which drops pending bits. That loses nothing, because 0x10 is in
      // every mask.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
