/*
 * Drives three views from one Boolean LiveData returned by the view model's getCombinedEnabled().
 * executeBindings() registers it as observed field 0, so each new value comes back through
 * onFieldChange as bit 0x1 and triggers another pass. True makes the button and web view INVISIBLE
 * and shows the container; false or null makes them VISIBLE and the container GONE. The
 * constructor takes its views as arguments and does not call invalidateAll(). Because dirtyFlags
 * starts at 0, no pass is pending until setViewModel or invalidateAll().
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import com.obvovan.mfc.ralvirex.viewmodel.remote.bplusservice.TeaserOfBplusServiceViewModel;

/**
 * Bits: 0x1 comes from a combinedEnabled change (index 0 in onFieldChange), 0x2 from setViewModel, and 0x4
 * from invalidateAll(). The mask 0x7 covers all three.
 */
public final class TeaserOfBplusServiceBindingImpl extends TeaserOfBplusServiceBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131230943, 4);
  }

  public TeaserOfBplusServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      AppCompatButton actionButton, LinearLayoutCompat container, WebView webView) {
    super(bindingComponent, root, actionButton, container, webView);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object target, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The cast requires the object registered at index 0 to be a MediatorLiveData; other
        // indexes return false.
        return onFieldChangedViewModelCombinedEnabled((MediatorLiveData) target, fieldId);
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

    final TeaserOfBplusServiceViewModel viewModel = this.viewModel;
    LiveData viewModelCombinedEnabled = null;
    int viewModelCombinedEnabledInt0 = 0;
    int viewModelCombinedEnabledInt1 = 0;
    java.lang.Boolean viewModelCombinedEnabledGetValue = null;
    boolean viewModelCombinedEnabledSafeUnboxViewModelCombinedEnabledGetValue = false;

    if ((dirtyFlags & 0x7L) != 0) {

      // A null view model registers null, which removes any observer, and the value then reads
      // false.
      if (viewModel != null) {
        // read viewModel.combinedEnabled
        viewModelCombinedEnabled = viewModel.getCombinedEnabled();
      }
      // Runs on every pass, so a new view model's LiveData replaces the old one's observation.
      updateLiveDataRegistration(0, viewModelCombinedEnabled);


      if (viewModelCombinedEnabled != null) {
        // read the current value of viewModel.combinedEnabled
        viewModelCombinedEnabledGetValue = (Boolean) viewModelCombinedEnabled.getValue();
      }

      // read safeUnbox of that value
      viewModelCombinedEnabledSafeUnboxViewModelCombinedEnabledGetValue = ViewDataBinding.safeUnbox(viewModelCombinedEnabledGetValue);
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelCombinedEnabledSafeUnboxViewModelCombinedEnabledGetValue) {
          dirtyFlags |= 0x50L;
        } else {
          dirtyFlags |= 0x28L;
        }
      }

  // read combinedEnabled value ? View.INVISIBLE : View.VISIBLE
  viewModelCombinedEnabledInt0 = ((viewModelCombinedEnabledSafeUnboxViewModelCombinedEnabledGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
  // read combinedEnabled value ? View.VISIBLE : View.GONE
  viewModelCombinedEnabledInt1 = ((viewModelCombinedEnabledSafeUnboxViewModelCombinedEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    // E.g. with value TRUE the button is INVISIBLE, the container VISIBLE and the web view
    // INVISIBLE; with FALSE they are VISIBLE, GONE and VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {
      this.button.setVisibility(viewModelCombinedEnabledInt0);
      this.container.setVisibility(viewModelCombinedEnabledInt1);
      this.webView.setVisibility(viewModelCombinedEnabledInt0);
    }
  }
  // dirty flag
  public long dirtyFlags;


  private boolean onFieldChangedViewModelCombinedEnabled(MediatorLiveData combinedEnabled, int fieldId) {
    switch (fieldId) {
      // any property changed
      case 0: {
        synchronized(this) {
          // Bit 0x1 is inside 0x7, so the next pass re-reads the value; returning true lets the
          // base class schedule it.
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(TeaserOfBplusServiceViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x2 also passes 0x7, so a new model re-registers and re-reads combinedEnabled.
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
      // Assigns rather than ORs; 0x4 alone is enough to pass the 0x7 mask.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
