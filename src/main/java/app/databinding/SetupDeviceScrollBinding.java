/*
 * Binds a setup-device layout whose root slot holds a ScrollView to a SetupDeviceViewModel,
 * setting view visibility and error text from the aborting, error, settledFlag and canRetry
 * LiveData values. The constructors find 24 views once and pass 14 of them to SetupDeviceBinding.
 * setViewModel(), invalidateAll() and the per-slot change handlers only OR bits into dirtyFlags
 * and request a rebind. executeBindings() takes the bits under lock, recomputes each group whose
 * mask is hit, registers that group's LiveData again and writes the results to the matching views.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import app.errors3.ErrorDialogInfo;

import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupDeviceViewModel;
import com.obvovan.mint.ProgressResultIcon;
import com.google.android.material.button.MaterialButton;

public final class SetupDeviceScrollBinding extends SetupDeviceBinding{

  /**
   * Maps view ids to binding slots 12 to 23. Slots must stay below the 24 passed to ViewDataBinding.mapBindings,
   * because the constructor reads bindings[0] to bindings[23].
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231271, 12);
    sViewsWithIds.put(2131231346, 13);
    sViewsWithIds.put(2131231593, 14);
    sViewsWithIds.put(2131231594, 15);
    sViewsWithIds.put(2131230815, 16);
    sViewsWithIds.put(2131231347, 17);
    sViewsWithIds.put(2131231600, 18);
    sViewsWithIds.put(2131231601, 19);
    sViewsWithIds.put(2131230816, 20);
    sViewsWithIds.put(2131231348, 21);
    sViewsWithIds.put(2131231596, 22);
    sViewsWithIds.put(2131231597, 23);
  }

  public final LinearLayoutCompat containerLayout;
  /**
   * Bits: 0x1 aborting, 0x2 error, 0x4 settledFlag, 0x8 canRetry, 0x10 view model, 0x20 full
   * refresh. Each group mask in executeBindings() is that group's own bit plus 0x30.
   */
  public long dirtyFlags;

  public SetupDeviceScrollBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // Slots 0 to 11 have no entry in sViewsWithIds; slots 12 to 23 are found through it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  // The layout's views are looked up once and then shared with the superclass
  private SetupDeviceScrollBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Passes slots 1 to 10 and 14, 15, 18 and 19 in the superclass parameter order, with slot 9
    // last; changing a slot's type or position means changing this cast list as well.
    super(bindingComponent, root, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (MaterialButton) bindings[8], (MaterialButton) bindings[7], (MaterialButton) bindings[10], (FrameLayout) bindings[2], (ProgressResultIcon) bindings[14], (AppCompatTextView) bindings[15], (ProgressResultIcon) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[9]);
    // A view of another type in any of these slots throws ClassCastException during construction.
    AppCompatImageView hintImage = (AppCompatImageView) bindings[16];
    AppCompatImageView helpImage = (AppCompatImageView) bindings[20];
    AppCompatImageView progressSpinnerIcon = (AppCompatImageView) bindings[12];
    LinearLayoutCompat progressLayoutSpinner = (LinearLayoutCompat) bindings[13];
    LinearLayoutCompat progressLayoutConnecting = (LinearLayoutCompat) bindings[17];
    LinearLayoutCompat progressLayoutSetup = (LinearLayoutCompat) bindings[21];
    ProgressResultIcon progressResultIconSpinner = (ProgressResultIcon) bindings[22];
    AppCompatTextView progressResultText = (AppCompatTextView) bindings[23];
    // Marks every bit until invalidateAll() narrows it to 0x20, which still makes the first executeBindings() pass recompute
    // all groups.
    this.dirtyFlags = -1L;
    // Clears the tag of every view that executeBindings() writes to, and of the ScrollView in slot
    // 0.
    this.statusIcon.setTag(null);
    this.titleText.setTag(null);
    this.summaryText.setTag(null);
    this.descriptionText.setTag(null);
    this.footerText.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.tertiaryButton.setTag(null);
    this.progressLayout.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    // Slot 11 is the one view this class keeps for itself; executeBindings() drives its visibility from
    // aborting.
    this.containerLayout = (LinearLayoutCompat) bindings[11];
    this.containerLayout.setTag(null);
    this.progressSubText.setTag(null);
    // Tags root with this binding so that the binding can be found again from the view.
    setRootTag(root);
    // Requests the first executeBindings(); until it runs, hasPendingBindings() returns true.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that every writer of dirtyFlags uses.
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
          dirtyFlags = 32;
      }
      requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slots 0 to 3 match the updateLiveDataRegistration calls for aborting, error, settledFlag and
    // canRetry. Each cast must match the runtime type of the LiveData registered in that slot, or
    // a change notification throws. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelAborting((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelError((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelSettledFlag((MediatorLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelCanRetry((MediatorLiveData) object, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0 sets the group's bit and returns true; other ids return false. The three
   * handlers below apply the same rule with bits 0x2, 0x4 and 0x8.
   */
  private boolean onChangeViewModelAborting(MutableLiveData ViewModelAborting,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelError(MutableLiveData ViewModelError,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSettledFlag(MediatorLiveData ViewModelSettledFlag,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanRetry(MediatorLiveData ViewModelCanRetry,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(final SetupDeviceViewModel ViewModel) {
    // The field is written before bit 0x10 is set, and 0x10 is in every group mask, so the
    // scheduled pass reads the new model for all four groups.
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x10;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags under lock, so changes that arrive while views are being written
    // set bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    final SetupDeviceViewModel viewModel = this.mViewModel;
    // Defaults belong to groups skipped in this pass; the apply blocks below use the same masks,
    // so these defaults never reach a view.
    int viewModelErrorVisibility = 0;
    String viewModelErrorFooter = null;
    String viewModelErrorDescription = null;
    int viewModelTertiaryButtonVisibility1 = 0;
    int viewModelFindNetworkVisibility = 0;
    int viewModelAbortingViewINVISIBLEViewVISIBLE = 0;
    int viewModelSettledFlagViewINVISIBLEViewVISIBLE = 0;
    int viewModelCanRetryViewINVISIBLEViewVISIBLE = 0;

    // Example: a canRetry change alone leaves 0x8. 0x8 & 0x31, 0x8 & 0x32 and 0x8 & 0x34 are all
    // 0, while 0x8 & 0x38 is nonzero, so only the canRetry group is recomputed and only
    // secondaryButton is written.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelAborting1 = null;

                if (viewModel != null) {
                    // read viewModel.aborting
                    viewModelAborting1 = viewModel.getAborting();
                }
                // Registering again moves the slot 0 observer onto the current model's LiveData;
                // with no model, null is passed and the slot observes nothing.
                updateLiveDataRegistration(0, viewModelAborting1);


                // read viewModel.aborting.getValue()
                boolean viewModelAborting = ViewDataBinding.safeUnbox(viewModelAborting1 != null ? (Boolean) viewModelAborting1.getValue() : null);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelAborting) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                viewModelAbortingViewINVISIBLEViewVISIBLE = ((viewModelAborting) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelError1 = null;
                ErrorDialogInfo viewModelError = null;

                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError1 = viewModel.getError();
                }
                // Slot 1 observes error, so a new value comes back as bit 0x2 through
                // onFieldChange(1, ...).
                updateLiveDataRegistration(1, viewModelError1);


                if (viewModelError1 != null) {
                    // read viewModel.error.getValue()
                    viewModelError = (ErrorDialogInfo) viewModelError1.getValue();
                }


                // A null model, null LiveData and null value all count as no error.
                boolean viewModelErrorNull = viewModelError == null;
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelErrorNull) {
                        dirtyFlags |= 0xa080L;
                }
                else {
                        dirtyFlags |= 0x5040L;
                }
            }


                // footerText gets the error's title and descriptionText gets its message; with no
                // error, both setText calls receive null.
                if (viewModelError != null) {
                    // read viewModel.error.getValue().title
                    viewModelErrorFooter = viewModelError.title;
                    // read viewModel.error.getValue().message
                    viewModelErrorDescription = viewModelError.message;
                }


                // With no error, statusIcon, titleText and progressLayout are GONE, summaryText is
                // VISIBLE, and tertiaryButton and progressSubText are INVISIBLE; an error turns
                // each of these the other way.
                viewModelErrorVisibility = ((viewModelErrorNull) ? (View.GONE) : (View.VISIBLE));
                viewModelTertiaryButtonVisibility1 = ((viewModelErrorNull) ? (View.INVISIBLE) : (View.VISIBLE));
                viewModelFindNetworkVisibility = ((viewModelErrorNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelSettledFlag1 = null;

                if (viewModel != null) {
                    // read viewModel.settledFlag
                    viewModelSettledFlag1 = viewModel.getSettledFlag();
                }
                // Slot 2 observes settledFlag; the cast in onFieldChange() expects a
                // MediatorLiveData there.
                updateLiveDataRegistration(2, viewModelSettledFlag1);


                // read viewModel.settledFlag.getValue()
                boolean viewModelSettledFlag = ViewDataBinding.safeUnbox(viewModelSettledFlag1 != null ? (Boolean) viewModelSettledFlag1.getValue() : null);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelSettledFlag) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // primaryButton is shown only while settledFlag holds true; null or false makes it
                // INVISIBLE.
                viewModelSettledFlagViewINVISIBLEViewVISIBLE = ((viewModelSettledFlag) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelCanRetry1 = null;

                if (viewModel != null) {
                    // read viewModel.canRetry
                    viewModelCanRetry1 = viewModel.getCanRetry();
                }
                // Slot 3 observes canRetry; the cast in onFieldChange() expects a MediatorLiveData
                // there.
                updateLiveDataRegistration(3, viewModelCanRetry1);


                // read viewModel.canRetry.getValue()
                boolean viewModelCanRetry = ViewDataBinding.safeUnbox(viewModelCanRetry1 != null ? (Boolean) viewModelCanRetry1.getValue() : null);
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelCanRetry) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // secondaryButton is shown only while canRetry holds true; otherwise it is
                // INVISIBLE and keeps its space.
                viewModelCanRetryViewINVISIBLEViewVISIBLE = ((viewModelCanRetry) ? (View.VISIBLE) : (View.INVISIBLE));
        }
    }
    // A view is written only when its group was recomputed in this pass, because each apply block
    // reuses that group's mask.
    if ((dirtyFlags & 0x32L) != 0) {

        this.statusIcon.setVisibility(viewModelErrorVisibility);
        this.titleText.setVisibility(viewModelErrorVisibility);
        this.summaryText.setVisibility(viewModelFindNetworkVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelErrorDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelErrorFooter);
        this.tertiaryButton.setVisibility(viewModelTertiaryButtonVisibility1);
        this.progressLayout.setVisibility(viewModelErrorVisibility);
        this.progressSubText.setVisibility(viewModelTertiaryButtonVisibility1);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        this.primaryButton.setVisibility(viewModelSettledFlagViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.secondaryButton.setVisibility(viewModelCanRetryViewINVISIBLEViewVISIBLE);
    }
    // When aborting has no value, ViewDataBinding.safeUnbox decides the result, so this is the branch to check if the
    // container shows unexpectedly.
    if ((dirtyFlags & 0x31L) != 0) {

        this.containerLayout.setVisibility(viewModelAbortingViewINVISIBLEViewVISIBLE);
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
