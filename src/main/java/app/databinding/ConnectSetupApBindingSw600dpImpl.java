/*
 * Binds a setup screen's three buttons and two text views to a view model's selected network,
 * setup-done and in-progress LiveData. Each LiveData change reaches onFieldChange and sets one bit
 * of mDirtyFlags (0x1 network, 0x2 setup done, 0x4 in progress), setViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes and clears those bits under the lock and re-reads
 * only the values whose bits are set. It then re-registers observers on the LiveData it read and
 * pushes the results to the views.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.obvovan.mfc.ralvirex.R;
import com.obvovan.mfc.ralvirex.view.setup.ConnectSetupApActivity;
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel;
import com.galbeza.bloomsdk.wlansetup.waw3.SetupNetwork;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ConnectSetupApBindingSw600dpImpl extends ConnectSetupApBinding {
  /**
   * Ids of the progress and labels views, which mapBindings places into slots 6 and 7 of its
   * eight-slot array; the constructor keeps only slots 0 to 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.labels, 7);
  }
  /**
   * Starts with every bit set, so the binding counts as pending during construction; the
   * constructor's invalidateAll then replaces it with 0x10.
   */
  public long mDirtyFlags = -1;
  public final AppCompatTextView messageText;
  public final AppCompatTextView detailText;

  public ConnectSetupApBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and fills an eight-entry array: the root layout in slot 0, the two
    // texts in 1 and 2, and the three buttons in 3 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ConnectSetupApBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (MaterialButton) bindings[3],
        (MaterialButton) bindings[4],
        (MaterialButton) bindings[5]);
    // Clears the lookup tags mapBindings read from these views; they are not needed once each view
    // sits in its field.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.messageText = (AppCompatTextView) bindings[1];
    this.messageText.setTag(null);
    this.detailText = (AppCompatTextView) bindings[2];
    this.detailText.setTag(null);

    // Records this binding on the root view, then invalidateAll schedules the first full bind
    // through requestRebind.
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0
    // selected network, 1 setup done, 2 in progress.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSelectedNetwork((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelSetupDone((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelInProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSelectedNetwork(androidx.lifecycle.MutableLiveData viewModelSelectedNetwork, int fieldId) {
    // Only fieldId 0 marks the bit and returns true; any other id leaves the flags alone and
    // returns false, and the two handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSetupDone(androidx.lifecycle.MutableLiveData viewModelSetupDone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInProgress(androidx.lifecycle.MutableLiveData viewModelInProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(ConnectSetupApViewModel viewModel) {
    // The field is written outside the lock, and only the dirty bit is set under it. Bit 0x8 is in
    // every value mask (0x19, 0x1a, 0x1c), so a new view model re-reads all three LiveData;
    // property id 50 is then announced to this binding's listeners.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(50);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the same lock the setters use, so a change arriving while views are
    // updated sets a fresh bit and stays pending for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.inProgress
    LiveData<Boolean> viewModelInProgress = null;
    // viewModel.setupDone
    LiveData<Boolean> viewModelSetupDone = null;
    // viewModel.selectedNetwork
    LiveData<SetupNetwork> viewModelSelectedNetwork = null;
    // viewModel
    ConnectSetupApViewModel viewModel = this.viewModel;
    // buildApTitle
    String buildApTitle = null;
    // viewModel.selectedNetwork.getValue()
    SetupNetwork viewModelSelectedNetworkValue = null;
    // viewModel.setupDone.getValue()
    Boolean viewModelSetupDoneValue = null;
    // !ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
    boolean viewModelInProgressValueInverse = false;
    // ViewDataBinding.safeUnbox(viewModel.setupDone.getValue())
    boolean viewModelSetupDoneValueInt4Cons2 = false;
    // viewModel.inProgress.getValue()
    Boolean viewModelInProgressValue = null;
    // looseApLabel
    String looseApLabel = null;
    // visibility of the third button
    int viewModelSetupDoneValueIntCons4Cons2 = View.VISIBLE;

    // 0x1f covers all five bits, and each inner block tests its own value bit plus 0x8 and 0x10;
    // for example, a change to inProgress alone (0x4) runs only the 0x1c block.
    if ((dirtyFlags & 0x1fL) != 0) {



        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedNetwork
                    viewModelSelectedNetwork = viewModel.getSelectedNetwork();
                }
            // Called even when the LiveData is null, which drops any observer left under field id
            // 0 on an earlier view model's LiveData.
            updateLiveDataRegistration(0, viewModelSelectedNetwork);


            // The network value stays null when the view model or its LiveData is null, and that
            // null is what buildApTitle and the label builder receive.
            if (viewModelSelectedNetwork != null) {
                // read viewModel.selectedNetwork.getValue()
                viewModelSelectedNetworkValue = viewModelSelectedNetwork.getValue();
            }


            // read buildApTitle(viewModel.selectedNetwork.getValue())
            buildApTitle = ConnectSetupApActivity.buildApTitle(getRoot().getContext(), viewModelSelectedNetworkValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.setupDone
                    viewModelSetupDone = viewModel.getSetupDone();
                }
            updateLiveDataRegistration(1, viewModelSetupDone);


            // A null LiveData or value unboxes to false, which makes the third button INVISIBLE
            // (keeping its space in the layout) rather than VISIBLE.
            if (viewModelSetupDone != null) {
                // read viewModel.setupDone.getValue()
                viewModelSetupDoneValue = viewModelSetupDone.getValue();
            }


            // read ViewDataBinding.safeUnbox(viewModel.setupDone.getValue())
            viewModelSetupDoneValueInt4Cons2 = ViewDataBinding.safeUnbox(viewModelSetupDoneValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSetupDoneValueInt4Cons2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read ViewDataBinding.safeUnbox(viewModel.setupDone.getValue()) ? View.VISIBLE : View.INVISIBLE
                viewModelSetupDoneValueIntCons4Cons2 = viewModelSetupDoneValueInt4Cons2 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress = viewModel.getInProgress();
                }
            updateLiveDataRegistration(2, viewModelInProgress);


            // Buttons are enabled when not in progress, and a null value unboxes to false and
            // leaves them enabled; for example, inProgress true gives false and disables all
            // three.
            if (viewModelInProgress != null) {
                // read viewModel.inProgress.getValue()
                viewModelInProgressValue = viewModelInProgress.getValue();
            }


            // read ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
            viewModelInProgressValueInverse = ViewDataBinding.safeUnbox(viewModelInProgressValue);
            // read !ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
            viewModelInProgressValueInverse = !viewModelInProgressValueInverse;
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The label builder gets the same network value as the title, together with a fixed
        // integer argument and the root's context.
        Context context = getRoot().getContext();
        // read looseApLabel(viewModel.selectedNetwork.getValue())
        looseApLabel = ConnectSetupApActivity.SetupApStrings.buildApLabel(context, 2131821874, viewModelSelectedNetworkValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.firstButton.setEnabled(viewModelInProgressValueInverse);
        this.secondButton.setEnabled(viewModelInProgressValueInverse);
        this.thirdButton.setEnabled(viewModelInProgressValueInverse);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The VISIBLE default above is never applied on its own, because this setter runs only
        // under the same 0x1a mask that computed the value.
        this.thirdButton.setVisibility(viewModelSetupDoneValueIntCons4Cons2);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Both texts are updated together whenever the network bit, the view model bit or a full
        // invalidate is set.
        TextViewBindingAdapter.setText(this.messageText, looseApLabel);
        TextViewBindingAdapter.setText(this.detailText, buildApTitle);
    }

  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable by id, so the view model must be supplied through setViewModel.
        return false;
    }
}
