/*
 * Shows or hides a FrameLayout container from the view model's Boolean LiveData, visibility.
 * setViewModel sets bit 0x2 and requests a rebind. executeBindings() reads visibility and
 * registers it as observed field 0, so later values return through onFieldChange as bit 0x1. It
 * then writes VISIBLE for true or GONE for false or null. The constructor's invalidateAll() forces
 * the first pass.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.DashboardViewModel;

/**
 * Bits: 0x1 comes from a visibility change, 0x2 from setViewModel, and 0x4 from invalidateAll(). The mask 0x7
 * covers all three.
 */
public final class DashboardBindingImpl extends DashboardBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These two keys fill slots 3 and 2, which the constructor reads as the ProgressBar and the
    // WebView.
    sViewsWithIds.put(2131231590, 3);
    sViewsWithIds.put(2131231922, 2);
  }

  // views
  public final FrameLayout container;

  public DashboardBindingImpl(androidx.databinding.DataBindingComponent databindingComponent, View root) {
    this(databindingComponent, root, ViewDataBinding.mapBindings(databindingComponent, root, 4, null, sViewsWithIds));
  }

  private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The WebView in slot 2 becomes the superclass's webView field.
    super(bindingComponent, root, (WebView) bindings[2]);
    // view with an id but without bindings
    ProgressBar progressBar = (ProgressBar) bindings[3];

    // views
    ((ConstraintLayout) bindings[0]).setTag(null);

    this.container = (FrameLayout) bindings[1];
    this.container.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Index 0 is the only registration, made in executeBindings() for viewModel.visibility;
        // other indexes return false and cause no rebind.
        return onFieldChangedViewModelVisibility((MutableLiveData) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final DashboardViewModel viewModel = this.viewModel;
    LiveData viewModelVisibility = null;
    int viewModelVisibilityInt0 = View.VISIBLE;
    java.lang.Boolean viewModelVisibilityGetValue = null;
    boolean viewModelVisibilitySafeUnboxViewModelVisibilityGetValue = false;

    if ((dirtyFlags & 0x7L) != 0) {

      // With no view model, null is registered, which drops any earlier observer, and the value
      // reads false, so the container turns GONE.
      if (viewModel != null) {
        // read viewModel.visibility
        viewModelVisibility = viewModel.visibility;
      }
      // Re-registering on each pass moves the observer when setViewModel swaps in a model with a
      // different LiveData.
      updateLiveDataRegistration(0, viewModelVisibility);


      if (viewModelVisibility != null) {
        // read the current value of viewModel.visibility
        viewModelVisibilityGetValue = (Boolean) viewModelVisibility.getValue();
      }

      // read safeUnbox of that value
      viewModelVisibilitySafeUnboxViewModelVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelVisibilitySafeUnboxViewModelVisibilityGetValue) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

  // read visibility value ? View.VISIBLE : View.GONE
  viewModelVisibilityInt0 = ((viewModelVisibilitySafeUnboxViewModelVisibilityGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // E.g. visibility holding TRUE gives VISIBLE; null or FALSE gives GONE, so the container
      // takes no space.
      this.container.setVisibility(viewModelVisibilityInt0);
    }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;


  private boolean onFieldChangedViewModelVisibility(MutableLiveData visibility, int fieldId) {
    switch (fieldId) {
      // any property changed
      case 0: {
        synchronized(this) {
          // fieldId 0 is what a LiveData change reports. Bit 0x1 falls inside 0x7, and returning
          // true lets the base class schedule a rebind.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(DashboardViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(50);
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
      // Replaces the all-ones start value so the first pass runs with only 0x4.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
