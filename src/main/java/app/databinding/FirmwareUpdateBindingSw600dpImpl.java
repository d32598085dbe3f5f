/*
 * Binds a firmware update layout to a FirmwareUpdateViewModel and shows the container layout only
 * while the model's isUpdating LiveData holds true. The public constructor finds the views by
 * walking root, and the private one keeps the container and marks the whole layout dirty.
 * setViewModel() and the LiveData changes reported through onFieldChange() each OR a bit into
 * dirtyFlags and ask for a rebind. executeBindings() takes and clears those bits under lock,
 * registers the current LiveData in observer slot 0 and sets the container's visibility.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareUpdateViewModel;
import com.obvovan.mfc.ralvirex.BR;

public final class FirmwareUpdateBindingSw600dpImpl extends FirmwareUpdateBinding{

  /**
   * View ids map to slots 2 to 7. The constructor reads bindings[0] to bindings[7], within the 8
   * passed to ViewDataBinding.i.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231077, 2);
    sViewsWithIds.put(2131231822, 3);
    sViewsWithIds.put(2131231828, 4);
    sViewsWithIds.put(2131231271, 5);
    sViewsWithIds.put(2131231832, 6);
    sViewsWithIds.put(2131231833, 7);
  }

  public final LinearLayoutCompat containerLayout;
  /**
   * Bits 0x1 isBusy, 0x2 view model, 0x4 whole layout. Mask 0x7 in executeBindings() covers all three.
   */
  public long dirtyFlags;

  /**
   * Walks root once and fills 8 slots: slots 0 and 1 have no entry in sViewsWithIds, and slots 2
   * to 7 are found through it.
   */
  public FirmwareUpdateBindingSw600dpImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // The layout's views are looked up once before the superclass is set up
  private FirmwareUpdateBindingSw600dpImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The 1 reserves one observable slot, and the isUpdating LiveData is registered there as slot
    // 0.
    super(bindingComponent, root, 1);
    // These casts only check each slot's view type; if the layout puts another view type in one of
    // these slots, construction throws ClassCastException.
    ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
    AppCompatImageView iconImage = (AppCompatImageView) bindings[5];
    AppCompatTextView titleText = (AppCompatTextView) bindings[3];
    AppCompatTextView messageText = (AppCompatTextView) bindings[4];
    AppCompatTextView warnComfirmDeviceText = (AppCompatTextView) bindings[6];
    AppCompatTextView cofirmButton = (AppCompatTextView) bindings[7];
    // Starts with every bit set; invalidateAll() then replaces this with 0x4 alone.
    this.dirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.containerLayout = (LinearLayoutCompat) bindings[1];
    this.containerLayout.setTag(null);
    // Tags root with this binding so that the binding can be found again from the view.
    setRootTag(root);
    // Requests the first executeBindings(); until it runs, dirtyFlags is 0x4 and
    // hasPendingBindings() returns true.
    invalidateAll();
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
          dirtyFlags = 4;
      }
      requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 matches updateLiveDataRegistration(0, ...) in executeBindings(); every other slot reports no change.
        return onChangeViewModelIsBusy((MutableLiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id returns
   * false, so no rebind follows from it.
   */
  private boolean onChangeViewModelIsBusy(MutableLiveData ViewModelIsBusy,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(final FirmwareUpdateViewModel ViewModel) {
    // The field is written before the bit is set, so the pass that requestRebind() schedules reads
    // the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags under lock, so a change that arrives while the views are being
    // updated sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    final FirmwareUpdateViewModel viewModel = this.mViewModel;
    int viewModelIsBusyViewVISIBLEViewINVISIBLE = View.VISIBLE;
    LiveData viewModelIsBusy1 = null;

    // Any of the three bits recomputes the one value. For example, an isUpdating change leaves
    // only 0x1, and 0x1 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isBusy
                    viewModelIsBusy1 = viewModel.isUpdating;
                }
                // Registering again on every pass moves the observer onto the current model's
                // LiveData; with no model, null is passed and slot 0 observes nothing.
                updateLiveDataRegistration(0, viewModelIsBusy1);


                // read viewModel.isBusy.getValue()
                boolean viewModelIsBusy = ViewDataBinding.safeUnbox(viewModelIsBusy1 != null ? (Boolean) viewModelIsBusy1.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsBusy) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // A null model, LiveData or value unboxes to false, so the container becomes
                // INVISIBLE and, unlike GONE, keeps its space in the layout.
                viewModelIsBusyViewVISIBLEViewINVISIBLE = ((viewModelIsBusy) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.containerLayout.setVisibility(viewModelIsBusyViewVISIBLEViewINVISIBLE);
    }
  }

    /**
     * Returns false for every id; the view model is set only through setViewModel().
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
